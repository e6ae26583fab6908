/*
 * Holds one player's side of a two-color board game: its piece color, human or CPU type, AI id,
 * name, piece count, pass flag and pass count, plus the panels that show its portrait, info box
 * and piece icon. The constructor only loads a drawable, so player_ini must run before draw,
 * because it builds every panel that draw paints and loads the character whose English name is
 * drawn. update copies the board's count for this player's color into nbPieces, which draw then
 * renders. The layout is mirrored for CPU01 against every other type.
 */
package com.beldavan.game;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImagePanel;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversir.database.CharacterDao;
import com.beldavan.reversivs.R;

public class Player extends RectangleObject {
	//view
	//定位图标
	public ImagePanel  player_image;// 定位棋子图标
	public ImagePanel  player_image_m;// 图片
	private Drawable player_back; // 框
	private ImagePanel  player_info; // 人物信息框
 
	private ImagePanel  player_type; // 玩家状态
	
	 //static const
	public static final int HUMAN=0;
	private static final int AIS=2;
	private static final int TYPES=2;
	public static final int CPU01=1;
	public static final int EASY = 0;// 低级
	public static final int NORMAL = 1;// 中级

	//define
	// property
	private int color_id;// 1:black, 2:white
	/**
	 * Compared only against HUMAN and CPU01, so any other value gets no status image and is laid
	 * out and colored like a human.
	 */
	public int type_id; // 0 human, 1 cpu
	private String name;
	public int ai_id; // ai type
	//option
	private final int[] characterImageIds = {
			R.drawable.chara0
			, R.drawable.chara1
			, R.drawable.chara2
			, R.drawable.chara3
			, R.drawable.chara4
			, R.drawable.chara5
	};

	// setting
	private boolean pass_flg;
	private int nbPieces; // number of pieces on board
	/**
	 * Nothing in this class changes this after player_ini resets it to zero; only setNbPasses
	 * does.
	 */
	private int nbPasses;
	private com.beldavan.reversir.database.dto.Character character;


	/**
	 * All ImagePanel fields stay null here, so calling draw before player_ini fails.
	 */
	public Player(float x, float y, float w, float h,GameActivity activity) {
		super(x, y, w, h);
		this.player_back = activity.getResources().getDrawable(
				R.drawable.info_box);
	}

	public void player_ini(int color, int type, String name, int ai, GameActivity activity) {
		this.setColor(color);
		this.setType(type);
		this.setName(name);
		this.setAI(ai);

		Resources r = activity.getResources();
		// The icon starts half the panel height square, then is scaled to 80%: a height of 200
		// gives 100, then 80. Its final place and size are set again at the end of this method.
		float image_width = 0.5f * this.geth();
		this.player_image = new ImagePanel(this.getImagex() + 0.75f
				* image_width, this.getImagey() + 0.5f * image_width,
				image_width, image_width, null);

		this.player_image.setwh(this.player_image.getw() * 0.8f, this.player_image.geth() * 0.8f);
		// A color other than BLACK or WHITE leaves the piece icon without an image.
		if (color == Piece.BLACK)
			this.player_image.setImage(r.getDrawable(R.drawable.piece_b1));// black
		else if (color == Piece.WHITE)
			this.player_image.setImage(r.getDrawable(R.drawable.piece_w1));// white

		this.player_type = new ImagePanel(this.getx(), this.getImagey()
				+ this.geth() * 0.75f, this.getw(), this.geth() * 0.5f, null);
		this.player_type.setwh(this.player_type.getw()*0.9f, this.player_type.geth() * 0.8f);
		
		if (type == HUMAN)
			this.player_type.setImage(r.getDrawable(R.drawable.info_player));
		else if (type == CPU01)
			this.player_type.setImage(r.getDrawable(R.drawable.info_cpu));

		// Resets to the opening state: two pieces each, no pass flag and no passes counted.
		this.setPassFlg(false);
		this.setNbPieces(2);
		this.setNbPasses(0);

		float image_height2=Math.min(this.getw(),this.geth());
		// Keeps a 225:194 width-to-height ratio on the shorter side: a side of 194 gives a
		// portrait 225 wide.
		float image_width2 = 225f * image_height2 / 194f;
		float image_x;
		// CPU01 places the portrait relative to getImagew and every other type relative to
		// getImagex, which mirrors the two players' sides.
		if (type == CPU01)
			image_x = this.getImagew() - 0.5f * image_width2;
		else
			image_x = this.getImagex() + 0.5f * image_width2;
		float image_y = this.getImageh() - 0.5f * image_height2;
		
		this.player_image_m = new ImagePanel(image_x, image_y, image_width2,
				image_height2, null);
		if (type == CPU01) {
			// A CPU takes its character from the activity, while any other type loads the record
			// whose id is HUMAN (0). In both cases the character number indexes characterImageIds,
			// so it must be 0 to 5 or the lookup throws.
			character = activity.character;
			this.player_image_m.setImage(r
					.getDrawable(characterImageIds[character.getCharacterNo().intValue()]));
		} else {
			CharacterDao characterDao = new CharacterDao(activity);
			character = characterDao.load((long)Player.HUMAN);
			this.player_image_m.setImage(r
					.getDrawable(characterImageIds[character.getCharacterNo().intValue()]));
		}
		
		// The info box is 24% of the panel height, centred vertically on getImageh.
		float info_height = 0.24f*this.geth();
		
		float info_y = this.getImageh() - 0.5f * info_height;
		
		this.player_info = new ImagePanel(this.getx(), info_y, this.getw(),
				info_height, null);
		this.player_info.setwh(this.player_info.getw() * 0.94f, this.player_info.geth() * 0.92f);
		
		if (type == CPU01) {
			this.player_info.setImage(r
					.getDrawable(R.drawable.info_box2));
		} else {
			this.player_info.setImage(r
					.getDrawable(R.drawable.info_box1));
		}

		// The piece icon is a square as tall as the scaled info box, drawn at 80%. For CPU01 it
		// sits near the box's getImagex end, and for any other type near its getImagew end.
		float piece_height = this.player_info.geth() ;
		float piece_width = piece_height;
		float piece_x;
		if (type == CPU01)
			piece_x = this.player_info.getImagex() + 0.6f * piece_width;
		else
			piece_x = this.player_info.getImagew() - 0.6f * piece_width;
		float piece_y = this.player_info.gety();
		this.player_image.setxy(piece_x, piece_y);
		this.player_image.setwh(0.8f*piece_width,0.8f*piece_height);

	}

	/**
	 * Must be called after each change to the board, or the count drawn by draw goes stale.
	 */
	public void update(MainBoard board) {
		this.setNbPieces(board.getNbPieces(this.getColor()));
	}

	public void draw(Canvas canvas,Paint paint) {
		this.player_image_m.draw(canvas);
		this.player_info.draw(canvas);
		this.player_image.draw(canvas);
		
		// Text height follows the final piece icon size, so player_ini must have run.
		paint.setTextSize(player_image.geth()*0.8f);
		// The CPU box gets black text and every other type gets white.
		if(this.type_id == CPU01){
			paint.setColor(Color.argb(255, 0, 0, 0));
		}else{
			paint.setColor(Color.argb(255, 255, 255, 255));
		}
		// The count is drawn inside the piece icon, inset an eighth of its width from its left
		// edge.
		canvas.drawText("" + this.getNbPieces(),
				this.player_image.getImagex() + this.player_image.getw() / 8,
				this.player_image.getImageh() - this.player_image.geth() / 4
				, paint);
		
		// The name is always white, whatever color the count used.
		paint.setColor(Color.argb(255, 255, 255, 255));
		// Only CPU01 names start at the icon's getImagew. Every other type's name starts at the
		// info box's getImagex, matching the mirrored layout.
		if(this.type_id == CPU01){
			canvas.drawText(" "
					+ this.character.getCharacterNameEN(), this.player_image.getImagew()
					, this.player_image.getImageh() - this.player_image.geth() / 4
					, paint);
		}else{
			canvas.drawText(" "
					+ this.character.getCharacterNameEN(), this.player_info.getImagex()
					, this.player_image.getImageh() - this.player_image.geth() / 4
					, paint);
		}

	}

	public void eventAction(MotionEvent event,GameActivity activity) {
	}

	// setter getter
	public void setColor(int color) {
		this.color_id = color;
	}

	public int getColor() {
		return this.color_id;
	}

	public void setType(int type) {
		this.type_id = type;
	}

	public int getType() {
		return this.type_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setAI(int ai) {
		this.ai_id = ai;
	}

	public int getAI() {
		return this.ai_id;
	}

	public void setPassFlg(boolean pass) {
		this.pass_flg = pass;
	}

	public boolean getPassFlg() {
		return this.pass_flg;
	}

	public void setNbPieces(int nbPieces) {
		this.nbPieces = nbPieces;
	}

	public int getNbPieces() {
		return this.nbPieces;
	}

	public void setNbPasses(int nbPasses) {
		this.nbPasses = nbPasses;
	}

	public int getNbPasses() {
		return this.nbPasses;
	}

}
