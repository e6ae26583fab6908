/*
 * Builds a bottom row of four image buttons (previous, OK, back, next) and routes a touch to the
 * matching StageSelectActivity callback. The constructor lays the buttons out left to right, each
 * a quarter of the panel width. eventAction feeds the event to the buttons in index order and acts
 * on the first one whose flag is set. draw paints all four in that same order.
 */
package com.beldavan.stageselect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton2;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

public class ButtonPanel extends RectangleObject {

    /**
     * These are indexes into both image_buttons and images, and BUTTONS is their count; the layout
     * loop and the eventAction switch rely on PREV to NEXT being 0 to 3.
     */
    private static final int PREV  = 0;
    private static final int OK    = 1;
    private static final int BACK  = 2;
    private static final int NEXT  = 3;
    private static final int BUTTONS   = 4;

    private ImageButton2[] image_buttons = new ImageButton2[BUTTONS];

    public ButtonPanel(float x, float y, float w, float h, final Context context){
        super(x,y,w,h);

        Resources r = context.getResources();

        // Each button is a quarter of the panel width and the full panel height; a panel 400 wide
        // gives buttons 100 wide.
        float button_width = getw() / BUTTONS;
        float button_height  = geth();


        Drawable[] images=
            { r.getDrawable(R.drawable.bt_prev),
              r.getDrawable(R.drawable.bt_ok),
              r.getDrawable(R.drawable.bt_back),
              r.getDrawable(R.drawable.bt_next)};
        Drawable image_on  =  r.getDrawable(R.drawable.filterbt_wh1);
        Drawable image_off =  r.getDrawable(R.drawable.filterbt_bk1);

        image_buttons[PREV ] = new ImageButton2(
                getImagex() + button_width / 2F, gety(),
                button_width, button_height, images[PREV], image_on, image_off);

        // Each later button is placed at the previous button's getImagew() plus half a button
        // width, so the array must be filled in index order.
        for (int i = OK; i < BUTTONS; i++) {
            image_buttons[i] = new ImageButton2(
                    image_buttons[i - 1].getImagew() + button_width / 2F,
                    gety(), button_width, button_height, images[i], image_on, image_off);
        }

        // PREV and NEXT start in BUTTON_OFF, unlike OK and BACK.
        image_buttons[PREV].setButton_state(ImageButton2.BUTTON_OFF);
        image_buttons[NEXT].setButton_state(ImageButton2.BUTTON_OFF);

    }


    public void eventAction(MotionEvent event, final StageSelectActivity activity, Stage stage){

        int i;

        // Only the first button whose flag is set is cleared and handled, and the loop stops
        // there, so later buttons don't see this event. If no flag is set, i ends at BUTTONS and
        // the switch falls to default.
        for (i = 0; i < BUTTONS; i++) {
            image_buttons[i].eventAction(event);
            if (image_buttons[i].getButton_flg()) {
                image_buttons[i].setButton_flg(false);
                break;
            }
        }

        switch (i) {
        case PREV:
            activity.onPrevButton();
            break;
        case OK:
            // OK opens the game only for a stage whose release value is 1; on any other stage the
            // press is used up with no action.
            if (stage.getStageRelease() == 1) {
                activity.onOkButton(stage.getRowid());
            }
            break;
        case BACK:
            activity.onBackButton();
            break;
        case NEXT:
            activity.onNextButton();
            break;
        default:
            break;
        }

    }

    public void update(){

    }

    public void draw(final Canvas canvas){

        for (int i = 0; i < BUTTONS; i++) {
            image_buttons[i].draw(canvas);
        }

    }

}
