/*
 * Holds one cell's stone colour (NONE, BLACK, WHITE or SHADOW) and plays a two-stage flip
 * animation when a stone changes colour. setColor and changeColor set color_id and queue the
 * colour in next_id. Each update compares next_id with previous_id, waits out act_weight, then
 * steps action_id from NO_ACTION to CHANGE_ACTION01 to CHANGE_ACTION02 and back to NO_ACTION,
 * copying next_id into previous_id at the end. draw picks the image from the action stage and
 * previous_id, or from color_id when no action is running. The images are static and shared by all
 * pieces.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversivs.R;

/**
 * 駒クラス
 */
public class Piece extends RectangleObject
{
	//決めごと色静的進行
	public final static int NONE = 0;
	public final static int BLACK = 1;
	public final static int WHITE = 2;
	public final static int SHADOW = 3;
	private static final int COLORS = 4;
	
	//決めごと画像静的進行
	private static final int IMAGES = 8;
	private static final int IMAGE_BLANK = 0;	// 空白
	private static final int IMAGE_SHADOW = 1;	// 影
	private static final int IMAGE_BLACK = 2;	// 置き駒（黒）
	/**
	 * The B2W images are used when the previous colour was BLACK, and the W2B images when it was
	 * WHITE.
	 */
	private static final int IMAGE_B2W1 = 3;	// 黒→白Ａ
	private static final int IMAGE_B2W2 = 4;	// 黒→白Ｂ
	private static final int IMAGE_WHITE = 5;	// 置き駒（白）
	private static final int IMAGE_W2B1 = 6;	// 白→黒Ａ
	private static final int IMAGE_W2B2 = 7;	// 白→黒Ｂ
	
	//決めごとアクション静的進行
	public static final int NO_ACTION = 0;		// アクションなし
	private static final int CHANGE_ACTION01 = 1;	// アクション１
	private static final int CHANGE_ACTION02 = 2;	// アクション２
	private static final int ACTIONS = 3;	// アクション数
	
	//変数の宣言
	private static Drawable[] images;
	public int action_id;
	private int color_id;
	/**
	 * previous_id is the colour shown after the last finished animation; next_id is the colour
	 * still to be shown, or 0 when nothing is queued.
	 */
	private int previous_id;
	private int next_id;
	private int image_id;
	/**
	 * Number of update calls left before the next animation step; act_lag counts down alongside it
	 * and stops at -10.
	 */
	private int act_weight;
	private int act_lag;

	//コンストラクタ
	public Piece(float x,float y,float w,float h,Context context) {
		super(x,y,w,h);
		Resources r = context.getResources();
		
		//静的変数ＩＭＧ全駒準備
		this.images = new Drawable[IMAGES];
		// The blank slot is null, so draw skips empty cells.
		this.images[Piece.IMAGE_BLANK] = null;//初期、移動したときのＩｎＩｔ	
		this.images[Piece.IMAGE_SHADOW] = r.getDrawable(R.drawable.piece_shadow);//移動可能
		this.images[Piece.IMAGE_BLACK] = r.getDrawable(R.drawable.piece_b1);//設置(黒)
		this.images[Piece.IMAGE_B2W1] = r.getDrawable(R.drawable.piece_b2);//黒→白Ａ
		this.images[Piece.IMAGE_B2W2] = r.getDrawable(R.drawable.piece_b3);//黒→白Ｂ
		this.images[Piece.IMAGE_WHITE] = r.getDrawable(R.drawable.piece_w1);//設置(白）
		this.images[Piece.IMAGE_W2B1]= r.getDrawable(R.drawable.piece_w2);//白→黒Ａ
		this.images[Piece.IMAGE_W2B2] = r.getDrawable(R.drawable.piece_w3);//白→黒Ｂ
		
		this.piece_ini();
	}

	//----- ゲーム準備（初期化）処理 ----------------------
	public void piece_ini(){
		//駒アクションクリア
		this.action_id = Piece.NO_ACTION;
		// previous_id ends as IMAGE_BLANK, which equals NONE (0), so the next setColor() shows the
		// new colour without a flip animation.
		this.setAct_weight(0);
		this.act_lag = 0;
		
		//静的駒色情報
		this.color_id = Piece.NONE;
		
		//静的駒移動情報
		//遷移元情報
		this.previous_id = Piece.IMAGE_BLANK;
		//遷移先情報
		this.next_id = Piece.IMAGE_BLANK;
		
		//静的駒最終画像インデックス（色は別途）（画像制御でのみ使用）
		this.image_id = Piece.IMAGE_BLANK;
	}
	
	
	//----- 更新 ---------------------------
	//アクション起動後のアクション終了待ち状態（つながらない）
	public void update() {
		// Trace of black becoming white, with previous BLACK and next WHITE: a step to
		// CHANGE_ACTION01, one frame waiting out the weight, a step to CHANGE_ACTION02, another
		// wait, then back to NO_ACTION with previous set to WHITE. Each stage takes two update
		// calls, and MainBoard counts the piece as moving until action_id is NO_ACTION again.
		if(this.getAct_weight() <= 0){
			//アクション待ち時間がなければ
			switch(this.action_id){//アクション中以外であれば遷移チェック
				//次のアクションへ以降させる？
				case Piece.NO_ACTION:
					// next_id shares the value 0 with NO_ACTION and NONE, and 0 means nothing is
					// pending.
					if(this.next_id != Piece.NO_ACTION 
							&& this.next_id != this.previous_id){//最初のアクションは、遷移先情報を使う。
							//初回アクション
						if(this.previous_id == Piece.NONE){
							// The first colour on an empty cell is taken over directly, with no
							// flip frames.
							this.action_id = Piece.NO_ACTION;
							this.setAct_weight(1);
							this.act_lag = 0;
							this.previous_id = this.next_id;
							this.next_id = Piece.NO_ACTION;
							return;
						}else{
							//初回アクション
							this.action_id = Piece.CHANGE_ACTION01;
							this.setAct_weight(1);
							this.act_lag = 0;
						}
					}
					break;
				case Piece.CHANGE_ACTION01://次のアクションは２
					//次のアクションID、ウェイトを設定、変数の初期化
					this.action_id = Piece.CHANGE_ACTION02;
					this.setAct_weight(1);
					this.act_lag = 0;
					break;
				case Piece.CHANGE_ACTION02://アクション終了チェック
					this.action_id = Piece.NO_ACTION;
					this.setAct_weight(1);
					this.act_lag = 0;
					this.previous_id = this.next_id;
					this.next_id = Piece.NO_ACTION;
					break;
			}
		}else{
			if(this.getAct_weight() > -10){
				//アクション待ち中は、ウェイトをデクリメント
				this.setAct_weight(this.getAct_weight() - 1);
			}
			if(this.act_lag > -10){
				//アクション途中の待ち用
				this.act_lag--;
			}
		}
		
		if(this.act_lag == 0){
			switch(this.action_id){
				case Piece.CHANGE_ACTION01:
					//未使用
					break;
			}
		}
	}

	

	
	//----- 描画 ----------------------------
	//描画
	public void draw(Canvas canvas) {
		Drawable image = Piece.images[IMAGE_BLANK];
		
		// During the flip stages the image depends only on previous_id; any other previous colour
		// leaves image null, and the code below handles that.
		switch(this.action_id){
			case Piece.NO_ACTION:
				switch(this.color_id){
					case Piece.BLACK:
						image = Piece.images[IMAGE_BLACK];
						break;
					case Piece.WHITE:
						image = Piece.images[IMAGE_WHITE];
						break;
					case Piece.SHADOW:
						image = Piece.images[IMAGE_SHADOW];
						break;
					case Piece.NONE:
						image = Piece.images[IMAGE_BLANK];
						break;
				}
				break;
			case Piece.CHANGE_ACTION01:
				switch(this.previous_id){
					case Piece.BLACK:
						image =Piece.images[IMAGE_B2W1];
						break;
					case Piece.WHITE:
						image =Piece.images[IMAGE_W2B1];
						break;
					case Piece.NONE:
						image = Piece.images[IMAGE_BLANK];
						break;
				}
				break;
			case Piece.CHANGE_ACTION02:
				switch(this.previous_id){
					case Piece.BLACK:
						image =Piece.images[IMAGE_B2W2];
						break;
					case Piece.WHITE:
						image = Piece.images[IMAGE_W2B2];
						break;
					case Piece.NONE:
						// null makes the stone fall back to its final colour below.
						image = null;
						break;
				}
				break;
		}
		
		// Also covers a shadow cell that became a stone, where previous_id is SHADOW and no flip
		// frames exist, so the new colour shows at once.
		if(image == null){
			if(this.color_id == Piece.BLACK){
				image = Piece.images[IMAGE_BLACK];
			}else if(this.color_id == Piece.WHITE){
				image = Piece.images[IMAGE_WHITE];
			}
		}
		
		if(image != null){
			draw(canvas, image);
		}
	}

	
	//----- アクセサ・セッター ---------------------------
	public void setColor(int color) {
		this.color_id = color;
		// Queuing the colour in next_id makes the next update animate from previous_id to it.
		this.next_id = color_id;
	}
	
	public void changeColor(int color) {
		// Has the same effect as setColor; MainBoard calls this one for flips and for clearing
		// shadows.
		this.color_id = color;
		this.next_id = color;
	}
	
	public int getColor() {
		return this.color_id;
	}
	
	public void setAction(int action) {
		this.action_id = action;
	}
	
	public int getAction() {
		return this.action_id;
	}
	
	public void setNext(int n_id) {
		this.next_id = n_id;
	}
	
	public int getNext() {
		return this.next_id;
	}
	
	public void setAct_weight(int action_weight) {
		this.act_weight = action_weight;
	}
	
	public int getAct_weight() {
		return this.act_weight;
	}

}
