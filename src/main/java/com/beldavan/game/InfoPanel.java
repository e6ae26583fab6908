/*
 * Shows whose turn it is, or the final result, in a text box next to a player image. update reads
 * the board status each call. While the game is in play it shows the current player's image and
 * name, and it re-arms result_unsaved. At the first update after the game ends, it recounts both
 * players' pieces and records one win, loss or draw for players[0] on activity.stage through
 * StageDao. When players[0] wins, it also sends a score. draw paints the box, then the image, then
 * the text.
 */
package com.beldavan.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImagePanel;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversir.database.StageDao;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

public class InfoPanel extends RectangleObject {

/**
 * Short outcome label from players[0]'s side, set only by update; nothing in this class reads it.
 */
String text01;
	// 対戦結果をまだ保存していない間はtrue
	public boolean result_unsaved = true;
	
	private String info_text;
	private int info_count;
	private ImagePanel player_image;

	private Drawable info_back;

	//コンストラクタ
	public InfoPanel(float x, float y, float w, float h, Context context) {
		super(x, y, w, h);
		result_unsaved = true;
		
		Resources r = context.getResources();
		info_back = r.getDrawable(R.drawable.text_box);
		
		// The image is a square with the panel height as its side, centred 0.75 heights from the
		// left and half a height down, then scaled to 60%; e.g. a 100-high panel gives a 60×60
		// image.
		float image_width = this.geth();
		
		this.player_image = new ImagePanel(
				this.getImagex() + image_width * 0.75f,
				this.getImagey() + image_width * 0.5f, 
				image_width, 
				image_width, 
				null);
		this.player_image.setwh(this.player_image.getw() * 0.6f, this.player_image.geth() * 0.6f);
		this.info_count = 0;
		this.info_text = "";
		this.text01 = "Win";
		
	}

	public void ini(int kind,int size,String message,Context context) {
	}	

	//----- タッチイベント処理 ----------------------
	public void eventAction(MotionEvent event,GameActivity activity) {
	}

	//----- 更新 ---------------------------
	public void update(MainBoard bo,Players pl,GameActivity activity) {
		// The activity's stage record is changed in place and then saved, so its counters carry
		// over between games.
		Stage stage= activity.stage;
		if (bo.getStatus() == MainBoard.PLAY) {
			this.player_image.setImage(pl.getImage());
			this.info_text = " " + pl.getName() + " turn";
			// Resetting the flag while play goes on lets the next finished game record its own
			// result.
			result_unsaved = true;
		} else if (bo.getStatus() == MainBoard.END) {
			// update keeps running every frame while the status stays END, and this flag keeps the
			// result from being counted and saved more than once.
			if (result_unsaved) {
				// The last move may have come after the players last counted their pieces.
				pl.players[0].update(bo);
				pl.players[1].update(bo);
				// players[0] owns the record: fewer pieces than players[1] is a loss, more is a
				// win, and equal is a draw.
				if (pl.players[0].getNbPieces() == pl.players[1].getNbPieces()) {
					this.player_image.setImage(null);
					this.info_text = " Drow ";
					this.text01 = " Drow ";
					stage.setStageDraw(stage.getStageDraw()+1);
					StageDao stagedao= new StageDao(activity);
					stagedao.save(stage);										
					
				} else if (pl.players[0].getNbPieces() < pl.players[1].getNbPieces()) {
					this.player_image.setImage(pl.players[1].player_image.main_bg);
					this.info_text = " " + pl.players[1].getName() + " win";
					this.text01 = " Lose ";
					stage.setStageLose(stage.getStageLose()+1);
					StageDao stagedao= new StageDao(activity);
					stagedao.save(stage);					
				} else if (pl.players[0].getNbPieces() > pl.players[1].getNbPieces()) {
					this.player_image.setImage(pl.players[0].player_image.main_bg);
					this.info_text = " " + pl.players[0].getName() + " win";
					this.text01 = " Win ";
					stage.setStageWin(stage.getStageWin()+1);
					StageDao stagedao= new StageDao(activity);
					stagedao.save(stage);
					// The score is 10 × players[0]'s piece count × (stage number + 1); e.g. 40
					// pieces on stage 2 sends 10×40×3 = 1200.
					activity.sendRecord(activity, 
							10*pl.players[0].getNbPieces()*(stage.getStageNo()+1));					
				}
				// This is cleared after every branch, including a draw, so a finished game is
				// saved only once.
				result_unsaved = false;
			}
		}
	}
	
	//----- 描画 ----------------------------
	public void draw(Canvas canvas,Paint mpaint,ImagePanel mainback,MainBoard gameboard) {
		draw(canvas, info_back);
		this.player_image.draw(canvas);
		// The text size is half the panel height and the baseline sits two-thirds down; e.g. a
		// height of 90 gives size 45 and a baseline 60 below the top.
		mpaint.setTextSize(this.geth() * 1/2);
		canvas.drawText(info_text, player_image.getImagew(), this.getImagey() + this.geth() * 2/3, mpaint);
	}
}
