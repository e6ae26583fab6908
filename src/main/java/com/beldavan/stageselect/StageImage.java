/*
 * Shows a picture for the chosen stage. update swaps the drawable to the stage's artwork when the
 * stage is released, or to a filter image when it is not, and draw paints whichever drawable is
 * current. Until the first update with a non-null stage, it shows the info_box background.
 */
package com.beldavan.stageselect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.beldavan.baseobject.RectangleObject;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

public class StageImage extends RectangleObject {

    private Drawable panel_back;

    // 0 は未解放ステージ用
    final private int[] stageImageIds = {
            R.drawable.black_filter,
            R.drawable.stage1,
            R.drawable.stage2,
            R.drawable.stage3,
            R.drawable.stage4,
            R.drawable.stage5,
    };



    public StageImage(float x, float y, float w, float h, final Context context){
        super(x,y,w,h);
        panel_back = context.getResources().getDrawable(R.drawable.info_box);
    }


    public void eventAction(MotionEvent event, final StageSelectActivity activity){
    }


    public void update(final Stage stage, final Context context){

        // A null stage keeps the current image; otherwise each update loads a fresh drawable from
        // resources.
        if(stage != null){
            Resources r = context.getResources();

            if(stage.getStageRelease() == 1){
                // getStageImageID() is used directly as an index, so it must be 1 to 5 to pick
                // artwork. A value of 0 gives the filter image, and any other value throws
                // ArrayIndexOutOfBoundsException.
                panel_back = r.getDrawable(stageImageIds[stage.getStageImageID()]);
            }else{
                panel_back = r.getDrawable(stageImageIds[0]);
            }

        }

    }

    public void draw(final Canvas canvas){

        //-----------------------------------------
        //情報
        //-----------------------------------------
        draw(canvas, panel_back);

    }

}
