/*
 * Shows a stage-selection tab: a background drawable with a 4-by-5 grid of StagePanel buttons
 * filled, in iteration order, from the activity's stage list. Released stages show their own icon;
 * locked stages and unfilled slots show a question icon. Touches make one panel active by setting
 * its state and flag, and getActiveButtonsStage returns the stage of the flagged panel. reload
 * re-reads the list into the same panels, and draw paints the background and then each panel.
 */
package com.beldavan.stageselect;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton2;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

import java.util.Iterator;


public class StageTab01 extends RectangleObject{


	private RectangleObject button_layout;//ボタンのレイアウト
	/**
	 * The size must equal STAGE_ROW * STAGE_COLUMN, because the constructor and reload fill it row
	 * by row.
	 */
	private StagePanel []stage_buttons = new StagePanel[20];//ステージ選択のボタン
	private final int STAGE_ROW = 4;
	private final int	STAGE_COLUMN = 5;
	
	private Drawable panel_back;//背景
	private Paint paint;//文字を描くペイント
	
	
	
	public StageTab01(float xx, float yy, float ww, float hh, StageSelectActivity activity){
		
		super(xx,yy,ww,hh);
		//Drawableを取得するためのResourseインスタンス
		Resources r = activity.getResources();
		//右側のパネルをセット
		panel_back = r.getDrawable(R.drawable.tab_stage);
		
		// One Paint, white, anti-aliased, with the asset font, is passed to every panel for
		// drawing its text.
		paint = new Paint(); 
		paint.setColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
		paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/JohnHancockCP.otf"));
		paint.setAntiAlias(true);
		//フォントサイズ
		paint.setTextSize( geth()*0.5f );
		
		
		//ステージボタン用画像
		Drawable image_on = r.getDrawable(R.drawable.icon_select);
		Drawable image_off = r.getDrawable(R.drawable.black_filter);
		
		//ボタンのレイアウトデータを作成
		//xx,yy は右のパネルの左上
		button_layout = new RectangleObject(xx, yy+0.045f*ww, 0.95f*ww, 0.88f*hh);
		float pw = button_layout.getw()/STAGE_COLUMN;
		float ph = button_layout.geth()/STAGE_ROW;
		
		//ステージリストを取得する
		Iterator<Stage> it = activity.getStages().iterator();
		int count = 0;
		for(int i=0;i<STAGE_ROW;i++){
			for(int j=0;j<STAGE_COLUMN;j++){
				// Rows after the first are placed from the panel STAGE_COLUMN slots back, which is
				// the same column one row up.
				float y = (i==0)?button_layout.getImagey()+0.5f*ph
						:stage_buttons[count-STAGE_COLUMN].getImageh()+0.5f*ph;
				// The first column starts half a cell from the grid's left; later columns are
				// placed from the panel just built.
				float x = (j==0)?button_layout.getImagex()+0.5f*pw
						:stage_buttons[count-1].getImagew()+0.5f*pw;
				
				
				Drawable image;
				
				Stage stage = null;
				if(it.hasNext()){
					stage = it.next();
					// A release value of 1 means the stage is open; getStageImageID must be 0 to 5
					// to index stageImageIds, which is already set because field initializers run
					// before the constructor body.
					if(stage.getStageRelease() == 1){
						image = r.getDrawable(stageImageIds[stage.getStageImageID()]);
					}else{
						image = r.getDrawable(R.drawable.icon_ques);
					}
				}else{
					image = r.getDrawable(R.drawable.icon_ques);
				}
				// Slots past the end of the list get a null stage.
				stage_buttons[count] = new StagePanel( x, y, pw, ph, image,
						image_on, image_off, paint, stage );
				count++;
			}
		}
	}
	
	/**
	 * active_button_id must be 0 to 19; the chosen panel starts active so getActiveButtonsStage
	 * finds a flag.
	 */
	public void ini(int active_button_id){
		stage_buttons[active_button_id].setButtonState(ImageButton2.BUTTON_ON);
		stage_buttons[active_button_id].setButtonFlg(true);
	}
	
	//ステージボタンをリロードする
	//読み込んだステージの内どれがロックされているのかなどの状態を読み込む
	public void reload(StageSelectActivity activity){
		Resources r = activity.getResources();
		
		int count = 0;
		Iterator<Stage> it = activity.getStages().iterator();
		
		for(int i=0;i<STAGE_ROW;i++){
			for(int j=0;j<STAGE_COLUMN;j++){
				if(it.hasNext()){
					
					Stage stage = it.next();
					// Slots past the end of the list keep the stage they held before, which is
					// null from the constructor.
					stage_buttons[count].setStage(stage);
					
					if(stage.getStageRelease() == 1){
						stage_buttons[count].setImage(r.getDrawable(stageImageIds[stage.getStageImageID()]));
						// Only released stages get their Japanese name as panel text.
						stage_buttons[count].setText(stage.getStageNameJP());
					}else{
						stage_buttons[count].setImage(r.getDrawable(R.drawable.icon_ques));
					}
				}else{
					stage_buttons[count].setImage(r.getDrawable(R.drawable.icon_ques));
				}
				count++;
			}
		}
	}
	
	//アクティブなボタンのステージ情報を返す
	public Stage getActiveButtonsStage(){
		int i =0;
		// If no panel is flagged, i reaches 20 and the next line throws
		// ArrayIndexOutOfBoundsException.
		while(i < stage_buttons.length && !stage_buttons[i].getButtonFlg()){
			i++;
		}
		return stage_buttons[i].getStage();
	}
	
	//ステージ画像のリソースID
	private final int[] stageImageIds = {
			/*0*/	R.drawable.icon_ques,
			/*1*/	R.drawable.icon_stage1,
			/*2*/	R.drawable.icon_stage2,
			/*3*/	R.drawable.icon_stage3,
			/*4*/	R.drawable.icon_stage4,
			/*5*/	R.drawable.icon_stage5
	};
	
	public void eventAction(MotionEvent event) {
		for(int i=0;i<stage_buttons.length;i++){
			if(stage_buttons[i].isHit(event.getX(), event.getY())){
				// Panels in BUTTON_OFF neither react to touch nor get cleared below.
				if(stage_buttons[i].getButtonState()!=ImageButton2.BUTTON_OFF){
					// Only press and move select; other actions are ignored.
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						//アクティブ状態にあるものを非アクティブにして回る
						for(int j=0;j<stage_buttons.length;j++){
							if(stage_buttons[j].getButtonState()!=ImageButton2.BUTTON_OFF){
								stage_buttons[j].setButtonState(ImageButton2.BUTTON);
								stage_buttons[j].setButtonFlg(false);
							}
						}

						//アクティブ状態にする
						switch(stage_buttons[i].getButtonState()){
						case ImageButton2.BUTTON://ボタン非アクティブ
							stage_buttons[i].setButtonState(ImageButton2.BUTTON_ON);
							stage_buttons[i].setButtonFlg(true);
							break;
						case ImageButton2.BUTTON_ON://ボタンアクティブ
							stage_buttons[i].setButtonState(ImageButton2.BUTTON);
							stage_buttons[i].setButtonFlg(false);
							break;
						}
						break;
					}
				}
			}
		}
	}


	@Override
	public void update() {
		
	}


	@Override
	public void draw(Canvas canvas) {
		// The background is drawn first so the panels appear on top of it.
		draw(canvas,panel_back);//背景描画
		
		for(int i=0;i<stage_buttons.length;i++){
			stage_buttons[i].draw(canvas);
		}
	}	
}
