/*
 * Title-screen panel that stacks three image buttons inside its rectangle and turns a fired button
 * into a call on TitleActivity. The constructor gives each button the full panel width and a third
 * of its height. It chains each later button's y from the button before it, and then shrinks every
 * button to 95 percent. eventAction passes the MotionEvent to the buttons in index order and acts
 * on the first one whose flag is set, clearing that flag so the press is handled once. draw paints
 * all three buttons and update does nothing.
 */
package com.beldavan.reversivs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton2;
import com.beldavan.baseobject.RectangleObject;

public class MenuPanel01 extends RectangleObject {

	private	ImageButton2 image_buttons[] = new ImageButton2[3];

	private static final int STAGE_BATTLE = 0;
	private static final int RECORDS = 1;
	private static final int SETTINGS = 2;

	private static final int BUTTONS = 3;

	public MenuPanel01(float x, float y, float width, float height, Context context) {
		super(x, y, width, height);

		Resources r = context.getResources();

		float ibw = getw();
		// For a panel 300 high, ibh is 100, so each row is 100 high and the first button's y is
		// getImagey() + 50.
		float ibh = geth()/MenuPanel01.BUTTONS;

		Drawable[] ids = new Drawable[]{
				r.getDrawable(R.drawable.titlebt_stage)			// STAGE_BATTLE
				,r.getDrawable(R.drawable.titlebt_records)		// RECORDS
				,r.getDrawable(R.drawable.titlebt_setting)		// SETTINGS
		};

		Drawable button_o_id = r.getDrawable(R.drawable.filterbt_wh2);
		Drawable button_c_id = r.getDrawable(R.drawable.filterbt_bk2);

		this.image_buttons[MenuPanel01.STAGE_BATTLE] = new ImageButton2(getx(), getImagey()+((ibh)/2f), ibw, ibh, ids[MenuPanel01.STAGE_BATTLE], button_o_id, button_c_id);

		// Each y comes from the previous button's getImageh() plus half a row, so buttons must be
		// built in index order, and ids must stay in the same order as the index constants.
		for(int i = 1;i<MenuPanel01.BUTTONS;i++){
			this.image_buttons[i] = new ImageButton2(getx(), image_buttons[i-1].getImageh()+((ibh)/2f), ibw, ibh, ids[i], button_o_id, button_c_id);
		}

		// Shrinking runs only after every position has been passed to a constructor, so the 95
		// percent size does not feed back into the y values worked out above.
		for(int i = 0;i<MenuPanel01.BUTTONS;i++){
			this.image_buttons[i].setwh(
					this.image_buttons[i].getw()*0.95f
					,this.image_buttons[i].geth()*0.95f
					);
		}
	}

	@Override
	public void update() {

	}

	public void eventAction(MotionEvent e, TitleActivity mTitleActivity){
		// -1 means no button fired; it matches no case, so the switch then does nothing.
		int selected = -1;
		for (int i = 0; i < MenuPanel01.BUTTONS; i++) {
			this.image_buttons[i].eventAction(e);

			if (this.image_buttons[i].getButton_flg() == true) {
				this.image_buttons[i].setButton_flg(false);
				selected = i;
				// Breaking here means buttons after the one that fired do not receive this event
				// at all.
				break;
			}
		}

		switch(selected){
		case MenuPanel01.STAGE_BATTLE:		// ステージバトルボタン
			mTitleActivity.onStageBattleButton();
			break;
		case MenuPanel01.RECORDS:		// 戦績ボタン
			mTitleActivity.onRecordsButton();
			break;
		case MenuPanel01.SETTINGS:			// 設定ボタン
			mTitleActivity.onSettingsButton();
			break;
		}

	}
	@Override
	public void draw(Canvas canvas) {
		for(int i = 0;i<MenuPanel01.BUTTONS;i++){
			this.image_buttons[i].draw(canvas);
		}
	}
}
