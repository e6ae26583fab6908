/*
 * Second title-screen panel with free battle, ranking and more-games buttons, laid out in three
 * equal rows across the full panel width. Each later button's y is chained from the one before it,
 * and all three are then scaled to 95 percent. Unlike the first panel, the free battle button is
 * set to BUTTON_OFF after building. On a touch, the first button whose flag is set after its own
 * eventAction has that flag cleared. Its index then picks onPlayButton, onRankingButton or
 * onMoreButton on TitleActivity.
 */
package com.beldavan.reversivs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton2;
import com.beldavan.baseobject.RectangleObject;

public class MenuPanel02 extends RectangleObject {

	private	ImageButton2 image_buttons[] = new ImageButton2[3];

	private static final int FREE_BATTLE = 0;
	private static final int RANKING = 1;
	private static final int MORE_GAME = 2;

	private static final int BUTTONS = 3;

	public MenuPanel02(float x, float y, float width, float height, Context context) {
		super(x, y, width, height);

		Resources r = context.getResources();

		float ibw = getw();
		float ibh = geth()/BUTTONS;

		Drawable[] ids = new Drawable[]{
				r.getDrawable(R.drawable.titlebt_free)			// FREE_BATTLE
				,r.getDrawable(R.drawable.titlebt_ranking)		// RANKING
				,r.getDrawable(R.drawable.titlebt_more)			// MORE_GAME
		};

		Drawable button_o_id = r.getDrawable(R.drawable.filterbt_wh2);
		Drawable button_c_id = r.getDrawable(R.drawable.filterbt_bk2);

		// Only this first button is placed from the panel's own getImagey(): a panel 240 high
		// gives rows of 80 and a first y of getImagey() + 40.
		this.image_buttons[FREE_BATTLE] = new ImageButton2(getx(), getImagey()+((ibh)/2f), ibw, ibh, ids[FREE_BATTLE], button_o_id, button_c_id);

		// Later buttons take their y from the previous button's getImageh(), so the array must be
		// filled in index order.
		for(int i = 1;i<MenuPanel02.BUTTONS;i++){
			this.image_buttons[i] = new ImageButton2(getx(), image_buttons[i-1].getImageh()+((ibh)/2f), ibw, ibh, ids[i], button_o_id, button_c_id);
		}

		// The scaling comes after all positions are fixed, so it changes each button's size but
		// not the y values already passed in.
		for(int i = 0;i<BUTTONS;i++){
			this.image_buttons[i].setwh(
					this.image_buttons[i].getw()*0.95f
					,this.image_buttons[i].geth()*0.95f
					);
		}

		// Only the free battle button starts in BUTTON_OFF. The other two keep their default state.
		this.image_buttons[FREE_BATTLE].setButton_state(ImageButton2.BUTTON_OFF);
	}

	@Override
	public void update() {

	}

	public void eventAction(MotionEvent e, TitleActivity mTitleActivity){
		// -1 stands for no button fired; no case matches it, so nothing is called.
		int selected = -1;
		for (int i = 0; i < BUTTONS; i++) {
			this.image_buttons[i].eventAction(e);

			if (this.image_buttons[i].getButton_flg() == true) {
				this.image_buttons[i].setButton_flg(false);
				selected = i;
				// Stopping at the first flagged button keeps the buttons after it from seeing this
				// event, so at most one action runs per touch.
				break;
			}
		}

		switch(selected){
		case FREE_BATTLE:		// フリーバトルボタン
			mTitleActivity.onPlayButton();
			break;
		case RANKING:		// ランキングボタン
			mTitleActivity.onRankingButton();
			break;
		case MORE_GAME:		// その他のゲームボタン
			mTitleActivity.onMoreButton();
			break;
		}

	}
	@Override
	public void draw(Canvas canvas) {
		for(int i = 0;i<BUTTONS;i++){
			this.image_buttons[i].draw(canvas);
		}
	}
}
