/*
 * Renders a text panel over an info_box background with the chosen stage's number, name,
 * win/draw/lose counts and winning percentage. update turns a Stage into three strings held in
 * fields. draw writes those strings with one white, anti-aliased paint that uses an asset font.
 * Until update runs with a stage, draw shows only empty text.
 */
package com.beldavan.stageselect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

public class InfoBox extends RectangleObject {

    private Drawable panel_back;
    private Paint paint;
    /**
     * These strings stay empty until the first update with a non-null stage, and a null stage
     * leaves the previous strings in place.
     */
    private String text01 = "";
    private String text02 = "";
    private String text03 = "";
    
    public InfoBox(float x, float y, float w, float h, final Context context){
        super(x,y,w,h);

        Resources r = context.getResources();
        panel_back = r.getDrawable(R.drawable.info_box);

        paint = new Paint();
        paint.setColor(Color.argb(255,255,255,255));
        paint.setTypeface(
                Typeface.createFromAsset(context.getAssets(),"fonts/JohnHancockCP.otf"));
        paint.setAntiAlias(true);

    }

    public void eventAction(MotionEvent event, final StageSelectActivity activity){
    }

    public void update(final Stage stage){
        if(stage != null){
            text01 = "Stage " + stage.getStageNo();
            if(stage.getStageRelease() == 1){
                // The Japanese stage name is shown only for a stage whose release value is 1, so a
                // locked stage shows just its number.
                text01 += "  " + stage.getStageNameJP();
            }

            int win  = stage.getStageWin();
            int lose = stage.getStageLose();
            int draw = stage.getStageDraw();

            double ratio = 0;

            // total is a float so 100 * win / total divides in floating point. In int arithmetic
            // anything below all wins would give 0. Example: 3 wins, 1 loss gives 75, in percent,
            // and a whole percent such as 29 wins of 100 games comes out exact.
            float total = win + lose + draw;
            // With no games played, the ratio stays 0 so there is no division by zero, and the
            // line reads "0.00".
            if(total == 0){
                ratio = 0;
            }else{
                ratio = 100 * win / total;
            }

            text02 = "Win/Draw/Lose : " + win + "/" + draw+"/" + lose + " ";
            // per is the ratio truncated to a whole percent and written as a two-digit fraction. 7
            // gives "0.07", 75 gives "0.75", and 100 gives "1.00".
            int per = (int) ratio;
            // Example: 2 wins in 3 games gives 66.67, which is truncated to 66 and shown as
            // "0.66".
            if(per >= 100){
                text03 = "Winning Percentage : 1.00";
            }else if(per < 10){
                text03 = "Winning Percentage : 0.0" + per;
            }else{
                text03 = "Winning Percentage : 0." + per;
            }


        }
    }

    public void draw(final Canvas canvas){

        //-----------------------------------------
        //情報
        //-----------------------------------------
        draw(canvas, panel_back);
        // Text size and baselines scale with the box height. The title is 30% of the height and
        // the two stat lines are 15%, each placed up from getImageh() and indented by 1% of the
        // width.
        paint.setTextSize(geth() * 0.30F    );
        canvas.drawText(text01,
                getImagex() + getw() * 0.01F, getImageh() - geth() * 0.65F, paint);

        paint.setTextSize(geth() * 0.15F);
        canvas.drawText(text02,
                getImagex() + getw() * 0.01F, getImageh() - geth() * 0.30F, paint);
        canvas.drawText(text03,
                getImagex() + getw() * 0.01F, getImageh() - geth() * 0.1F, paint);
    }

}
