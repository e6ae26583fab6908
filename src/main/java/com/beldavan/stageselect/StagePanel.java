/*
 * A single stage tile: a square image button with a caption text box below it, tied to one Stage.
 * The constructor sizes and places both parts, and sets the caption and the enabled state from the
 * stage. draw colours the caption by the button's state. The state and flag accessors delegate to
 * the inner ImageButton2, so besides the stage the panel keeps no state of its own.
 */
package com.beldavan.stageselect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.ImageButton2;
import com.beldavan.baseobject.RectangleObject;
import com.beldavan.baseobject.TextBox;
import com.beldavan.reversir.database.dto.Stage;

public class StagePanel extends RectangleObject {

    private ImageButton2 image_button2;
    private TextBox text_box;
    private Stage stage;

    // コンストラクタ
    // buttony はimagey+imageh/2をセットします
    public StagePanel(float x, float y, float w, float h,
            Drawable image, Drawable image_on, Drawable image_off, Paint paint, Stage stage){

        super(x, y, w, h);

        setStage(stage);

        // The button is square, with a side equal to the smaller of the panel width and 70% of its
        // height. A 100 by 200 panel gives a 100 by 100 button, and a 200 by 100 panel gives a 70
        // by 70 one.
        float button_width = Math.min(getw(), geth()*0.7F);
        float button_height = button_width;
        float button_y     = getImagey() + 0.5F*button_height;

        image_button2 = new ImageButton2(getx(), button_y, button_width, button_height,
                image, image_on, image_off);

        // The caption takes 30% of the panel height and sits just below the button, with its
        // centre half a caption height past the button's getImageh().
        float text_height = geth() * 0.3F;
        float text_y = image_button2.getImageh() + 0.5F*text_height;

        text_box = new TextBox(
                getx(), text_y, button_width, text_height, "no data", paint);

        // A released stage shows its Japanese name, and a locked one shows "? ? ?" so its name is
        // not revealed.
        if(stage != null){
            if(stage.getStageRelease() == 1){
                text_box.setText(stage.getStageNameJP());
            }else{
                text_box.setText("? ? ?");
            }
            // Any stage, released or not, enables the button. Only a null stage gets BUTTON_OFF.
            image_button2.setButton_state(ImageButton2.BUTTON);
        }else{
            text_box.setText("no data");
            image_button2.setButton_state(ImageButton2.BUTTON_OFF);
        }

    }

    // 現在のサイズに合わせてボタンとテキストを再配置
    public void setSize(){

        // Unlike the constructor, this makes the button span the full width at 70% of the height,
        // so after setSize the button is no longer forced square.
        float button_height = 0.7F*geth();
        float button_y     = getImagey() + 0.5F*button_height;

        // ボタン位置およびサイズを再設定
        image_button2.setxywh(getx(), button_y, getw(), button_height);

        float text_height = geth() * 0.3F;
        float text_y = image_button2.getImageh() + 0.5F*text_height;

        text_box.setxywh(getx(), text_y, getw(), text_height);

    }


    // ボタンが押された処理
    public void eventAction(MotionEvent event){
        // Only events inside the panel are sorted by action type; all others are ignored.
        if (isHit(event.getX(),event.getY())) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:   downAction(event);   break;
                case MotionEvent.ACTION_UP:     upAction(event);     break;
                case MotionEvent.ACTION_MOVE:   moveAction(event);   break;
                case MotionEvent.ACTION_CANCEL: cancelAction(event); break;
                default: break;
            }
        }
    }


    private void downAction(MotionEvent event){

    }

    private void upAction(MotionEvent event){

    }

    private void moveAction(MotionEvent event){

    }

    private void cancelAction(MotionEvent event){


    }

    public void update(){

        if(getButtonState() == ImageButton2.BUTTON_OFF){

        }

    }

    public void draw(final Canvas canvas){

        // The button state picks the text colour: BUTTON white, BUTTON_ON yellow, BUTTON_OFF
        // translucent grey. The paint is reset to white after each tinted draw so later draws
        // start from white.
        switch (getButtonState()) {

            case ImageButton2.BUTTON:
                image_button2.draw(canvas);
                text_box.draw(canvas);
                break;
            case ImageButton2.BUTTON_ON:
                image_button2.draw(canvas);
                text_box.getPaint().setColor(Color.argb(255,255,255,0));
                text_box.draw(canvas);
                text_box.getPaint().setColor(Color.argb(255,255,255,255));
                break;
            case ImageButton2.BUTTON_OFF:
                image_button2.draw(canvas);
                text_box.getPaint().setColor(Color.argb(155,155,155,155));
                text_box.draw(canvas);
                text_box.getPaint().setColor(Color.argb(255,255,255,255));
                break;
            // Any other state draws neither the button nor the caption.
            default:
                break;
        }

    }


    /**
     * These accessors read and write the inner button, so the panel's state and flag are always
     * the button's own.
     */
    public void setButtonState(int button_state) {
        image_button2.setButton_state(button_state);
    }

    public int getButtonState() {
        return image_button2.getButton_state();
    }

    public void setButtonFlg(boolean button_flg) {
        image_button2.setButton_flg(button_flg);
    }

    public boolean getButtonFlg() {
        return image_button2.getButton_flg();
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Replacing the stage does not refresh the caption or the button state; setText and
     * setButtonState do that.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void setImage(Drawable image) {
        image_button2.setImage(image);
    }

    public void setText(String text) {
        text_box.setText(text);
    }


}
