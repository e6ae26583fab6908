/*
 * Draws the title screen on a SurfaceView: a full-size background image and two menu panels,
 * redrawn by a worker thread about every 50 ms. The thread is started in surfaceCreated and
 * stopped in surfaceDestroyed. main_thread serves both as the thread handle and as the loop's run
 * flag. Touches relayed by TitleActivity go to both panels together with the activity reference.
 */
package com.beldavan.reversivs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.baseobject.ImagePanel;

public class TitleView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	
	/**
	 * volatile so the render loop sees the null written by surfaceDestroyed on the UI thread and
	 * exits.
	 */
	private volatile Thread main_thread;		// 実行状態チェック用スレッド
	private int view_width;						// 画面幅格納変数
	private int view_height;					// 画面高さ格納変数
	private int main_pixelformat;
	private SurfaceHolder main_holder; 			// 描画用ホルダー
	private Canvas main_canvas; 				// メインキャンバス

	private final TitleActivity activity;
	
    ImagePanel background;
    MenuPanel01 menu_panel_01;
    MenuPanel02 menu_panel_02;
    private int ad_height;

	public TitleView(Context context, int width, int height, int ad_height) {
		super(context);
		view_width = width;
		view_height = height;
		this.ad_height = ad_height;
		// The cast requires that the context be a TitleActivity; the panels receive it in
		// touchEvent.
		activity = (TitleActivity)context;
		// メイン描画用ホルダーへの登録
		getHolder().addCallback(this);
		getHolder().setFixedSize(width,height);
		// このビューをフォーカス可能にする
		setFocusable(true);
		
		Resources r = context.getResources();
		
		background = new ImagePanel(width /2, height /2, width, height, r.getDrawable(R.drawable.bg_title));
		//                                                 ↑横位置はウィンドウの横幅の半分
		//                                                       ↑縦位置もウィンドウの縦幅の半分

		menu_panel_01 = new MenuPanel01(width*0.25f, height*0.65f, width*0.5f, height*0.25f, context );
		//             ↑MenuPanel01の横幅をウィンドウの幅の半分に

        float menu_panel_02_y = (menu_panel_01.gety() + menu_panel_01.geth()/6.0f);
        // Placed a sixth of panel 1's height below panel 1's y. For a gety() of 520 and geth() of
        // 200, y is 520 + 33.3 = 553.3, with x at three quarters of the width.
        menu_panel_02 = new MenuPanel02(width*0.75f, menu_panel_02_y, width*0.5f, height*0.25f, context);
	}

	@Override
	/**
	 * スレッド起動メソッド
	 */
	public void run() {
		while(main_thread != null){
			try{
				update();
				draw();
			}catch(Exception e){}
			try{
				// A 50 ms pause after each frame caps drawing at roughly 20 frames per second.
				Thread.sleep(50);
			}catch(Exception e){}
		}
	}
	
	/**
	 * 状態更新メソッド
	 */
	public void update(){
	}
	
	/**
	 * 描画メソッド
	 */
	public void draw(){
		// lockCanvas and unlockCanvasAndPost must pair up. The draw order puts the background
		// first so both panels appear on top of it.
		main_canvas = main_holder.lockCanvas();
        background.draw(main_canvas);
        menu_panel_01.draw(main_canvas);
        menu_panel_02.draw(main_canvas);
		main_holder.unlockCanvasAndPost(main_canvas);
	}
	
	/**
	 * イベントメソッド
	 * メニューパネルにタッチイベントを渡す
	 * @param event MotionEvent
	 */
	public boolean touchEvent(MotionEvent event) {
		// Both panels always receive the event, and the result is always false.
		boolean touch = false ;
		menu_panel_01.eventAction(event, activity);
		menu_panel_02.eventAction(event, activity);
		return touch;
	}
	
	/**
	 * 画面状態が変更された場合
	 */
	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		// Size and format are recorded only while the render thread exists.
		if(main_thread != null){
			view_width = width;
			view_height = height;
			main_pixelformat = format;
		}
	}
 	
	/**
	 * 画面状態が生成された場合
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// The holder is stored before the thread starts, so the first draw() already has it.
		main_holder = holder; 
		main_thread = new Thread(this);
		main_thread.start();
	}

	/**
	 * 画面状態が解除された場合
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nulling the field ends the loop after its current pass, and join blocks until then, so
		// no frame is drawn after the surface is gone.
		Thread thread = main_thread;
		main_thread = null;
		try{
			thread.join();
		}catch(InterruptedException e){}
	}
}
