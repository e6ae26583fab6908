/*
 * Draws a strip of four equal-width image buttons on a background: new, undo, redo and back. Every
 * touch event goes to all four buttons first. The buttons are then checked in the order new, undo,
 * redo, back. The first one with its flag raised has the flag cleared and its matching
 * GameActivity handler called. At most one action runs per event.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversivs.R;

/**
 * メインパネルクラス
 */
public class MainPanel extends RectangleObject
{
	//ボタン定数
	private static final int NEW = 0;
	private static final int UNDO = 1;
	private static final int REDO = 2;
	private static final int BACK = 3;
	private static final int BUTTONS = 4;

	//変数
	private ImageButton[] buttons = new ImageButton[BUTTONS];
	private Drawable panel_back;

	//コンストラクタ（パネル作成）
	public MainPanel(float x,float y,float w,float h,Context context) {
		super(x,y,w,h);
		Resources r = context.getResources();
		
		//パネルBGの作成
		this.panel_back = r.getDrawable(R.drawable.black_filter);
		
		//ボタンの作成
		float button_width = this.getw() / BUTTONS;
		float button_height = this.geth();
		// Each row has three images, listed in the order of the button constants: the plain image,
		// its _on image, and the plain image again.
		Drawable[][] images = {
						{r.getDrawable(R.drawable.menu1),r.getDrawable(R.drawable.menu1_on),r.getDrawable(R.drawable.menu1)},
						{r.getDrawable(R.drawable.menu2),r.getDrawable(R.drawable.menu2_on),r.getDrawable(R.drawable.menu2)},
						{r.getDrawable(R.drawable.menu3),r.getDrawable(R.drawable.menu3_on),r.getDrawable(R.drawable.menu3)},
						{r.getDrawable(R.drawable.menu4),r.getDrawable(R.drawable.menu4_on),r.getDrawable(R.drawable.menu4)}
					};
		this.buttons[MainPanel.NEW] = new ImageButton(
						this.getImagex() + button_width / 2,
						this.gety(),
						button_width,
						button_height,
						images[MainPanel.NEW]);
		// Each button's x is taken from the previous button's getImagew() plus half a button
		// width, the same half-width offset NEW gets from the panel's left edge, so the buttons
		// chain from left to right.
		this.buttons[MainPanel.UNDO] = new ImageButton(
						this.buttons[MainPanel.NEW].getImagew() + button_width / 2,
						this.gety(),
						button_width,
						button_height,
						images[MainPanel.UNDO]);
		this.buttons[MainPanel.REDO] = new ImageButton(
						this.buttons[MainPanel.UNDO].getImagew() + button_width / 2,
						this.gety(),
						button_width,
						button_height,
						images[MainPanel.REDO]);
		this.buttons[MainPanel.BACK] = new ImageButton(
						this.buttons[MainPanel.REDO].getImagew() + button_width / 2,
						this.gety(),
						button_width,
						button_height,
						images[MainPanel.BACK]);
	}

	//----- タッチイベント処理 ----------------------
	public void eventAction(MotionEvent event,MainBoard bo,GameActivity activity,Players pl) {
		// All four buttons get every event, so each keeps its own touch state even when another
		// button fires.
		this.buttons[MainPanel.NEW].eventAction(event);
		this.buttons[MainPanel.UNDO].eventAction(event);
		this.buttons[MainPanel.REDO].eventAction(event);
		this.buttons[MainPanel.BACK].eventAction(event);
		
		// The flag is cleared before the handler runs so that the same press does not fire again
		// on a later event.
		if(this.buttons[MainPanel.NEW].getButton_flg()){
			this.buttons[MainPanel.NEW].setButton_flg(false);
			activity.onNewButton(bo,pl);
		}else
		if(this.buttons[MainPanel.UNDO].getButton_flg()){
			this.buttons[MainPanel.UNDO].setButton_flg(false);
			activity.onUndoButton(bo,pl);
		}else
		if(this.buttons[MainPanel.REDO].getButton_flg()){
			this.buttons[MainPanel.REDO].setButton_flg(false);
			activity.onRedoButton(bo,pl);
		}else
		if(this.buttons[MainPanel.BACK].getButton_flg()){
			this.buttons[MainPanel.BACK].setButton_flg(false);
			activity.onBackButton();
		}
	}
	
	//----- 更新 ---------------------------
	public void update()
	{
		
	}
	
	//----- 描画 ----------------------------
	public void draw(Canvas canvas) {
		// The background is drawn first so that the buttons appear on top of it.
		draw(canvas, this.panel_back);
		this.buttons[MainPanel.NEW].draw(canvas);
		this.buttons[MainPanel.UNDO].draw(canvas);
		this.buttons[MainPanel.REDO].draw(canvas);
		this.buttons[MainPanel.BACK].draw(canvas);
	}
}
