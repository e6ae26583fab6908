/*
 * Draws the stage-select screen on a SurfaceView from a background thread, and turns touches into
 * stage changes and button actions. The constructor stacks four parts from top to bottom: stage
 * image, info box, stage tab and button panel. ini restores the last active stage from
 * SharedPreferences, and surfaceCreated starts a thread that redraws every part about every 50 ms.
 * touchEvent and draw are synchronized on the view so that a touch's updates and a frame don't
 * interleave, and surfaceDestroyed saves the active stage and stops the thread.
 */
package com.beldavan.stageselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.baseobject.ImagePanel;
import com.beldavan.reversivs.R;

public class StageSelectView extends SurfaceView implements SurfaceHolder.Callback,Runnable {

    private final StageSelectActivity activity;

    private SurfaceHolder main_holder;
    /**
     * This is non-null while the render loop should run; it is volatile so the loop sees
     * surfaceDestroyed clearing it.
     */
    private volatile Thread main_thread;
    private Canvas main_canvas;
    private int main_pixelformat;
    private int view_width;
    private int view_height;

    ImagePanel  background;
    StageImage stage_image;
    InfoBox    info_box;
    StageTab01 stage_tab01;
    ButtonPanel button_panel;

    public StageSelectView(Context context, float f_view_width, float f_view_height){

        super(context);

        view_width = (int)f_view_width;
        view_height = (int)f_view_height;

        activity = (StageSelectActivity)context;

        getHolder().addCallback(this);
        getHolder().setFixedSize(view_width, view_height);
        setFocusable(true);

        Resources r = context.getResources();

        float h;
        float h_y;

        background = new ImagePanel(f_view_width * 0.5F, f_view_height * 0.5F,
                f_view_width, f_view_height, r.getDrawable(R.drawable.bg_main));

        // The bands take 24%, 12%, 56% and 8% of the height, which sums to 100%, and each centre
        // is half its band plus the bands above it. For an 800-pixel view, the centres are at 96,
        // 240, 512 and 768.
        h   = f_view_height*0.24F;
        h_y = h * 0.5F;
        stage_image = new StageImage(f_view_width * 0.5F, h_y, f_view_width, h, context);

        h = f_view_height*0.12F;
        h_y = h * 0.5F + f_view_height*0.24F;
        info_box   = new InfoBox(f_view_width * 0.5F, h_y, f_view_width, h, activity);
        info_box.setwh(info_box.getw()*0.98F, info_box.geth()*0.96F);

        h = f_view_height*0.56F;
        h_y = h * 0.5F + f_view_height*(0.24F + 0.12F);
        stage_tab01 = new StageTab01(f_view_width * 0.5F, h_y, f_view_width, h, activity);
        stage_tab01.setwh(stage_tab01.getw()*0.98F, stage_tab01.geth()*0.98F);

        h = f_view_height*0.08F;
        h_y = h * 0.5F + f_view_height*(0.24F + 0.12F + 0.56F );
        button_panel = new ButtonPanel(f_view_width * 0.5F, h_y, f_view_width, h, context);

        ini();

    }


    /**
     * 各変数の初期化を行います。
     */
    public void ini() {

        //ステージImage設定
        SharedPreferences pref =
            activity.getSharedPreferences(StageSelectActivity.ACTIVE_STAGE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The saved row id defaults to 0 when nothing has been stored, and it is narrowed to int
        // for the tab.
        stage_tab01.ini((int)pref.getLong(StageSelectActivity.ACTIVE_STAGE_ID, 0));

        info_box.update(stage_tab01.getActiveButtonsStage());
        stage_image.update(stage_tab01.getActiveButtonsStage(),activity);


    }


    @Override
    public void run() {
        // Any exception in a frame is dropped and the loop goes on; the 50 ms sleep caps the frame
        // rate near 20 per second.
        while(main_thread != null){
            try{
                update();
                draw();
            } catch (Exception e) {}

            try{ Thread.sleep(50); } catch (Exception e) {}
        }
    }


    public void update(){

    }


    public synchronized void draw(){

        main_canvas = main_holder.lockCanvas();

        // The background is drawn first so the other parts paint over it.
        background.draw(main_canvas);

        stage_image.draw(main_canvas);
        info_box.draw(main_canvas);
        stage_tab01.draw(main_canvas);
        button_panel.draw(main_canvas);


        // キャンバスの更新
        main_holder.unlockCanvasAndPost(main_canvas);

    }

    public synchronized boolean touchEvent(MotionEvent event){

        // The tab handles the touch first, so the image, info box and button panel all see the
        // active stage it leaves.
        stage_tab01.eventAction(event);
        stage_image.update(stage_tab01.getActiveButtonsStage(),activity);
        info_box.update(stage_tab01.getActiveButtonsStage());

        button_panel.eventAction(event, activity, stage_tab01.getActiveButtonsStage());

        return false;
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size and format are recorded only while the render thread exists.
        if(main_thread != null){
            view_width = width;
            view_height = height;
            main_pixelformat = format;
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // スレッド生成
        main_holder = holder;
        main_thread = new Thread(this);
        main_thread.start();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {

        SharedPreferences pref = activity.getSharedPreferences(StageSelectActivity.ACTIVE_STAGE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The row id saved here is what ini reads back the next time the view is created.
        editor.putLong(StageSelectActivity.ACTIVE_STAGE_ID, stage_tab01.getActiveButtonsStage().getRowid());
        editor.commit();

        // スレッド停止
        Thread thread = main_thread;
        // main_thread is cleared before join so the run loop ends; joining first would wait
        // forever.
        main_thread = null;
        try{ thread.join(); } catch (InterruptedException e) {}
    }

}
