/*
 * Hosts the stage-select screen as a full-screen activity. Its vertical layout puts the
 * StageSelectView above an ad strip one tenth of the display high. The view calls back into
 * onPrevButton, onOkButton, onBackButton and onNextButton, and each sends an analytics event; OK
 * also launches GameActivity for the chosen stage, and Back closes the screen. onResume reloads
 * the stage tab and refreshes the info box and stage image, so returning to this screen shows
 * current records.
 */
package com.beldavan.stageselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beldavan.analytics.Analytics;
import com.beldavan.game.GameActivity;
import com.beldavan.reversir.database.StageDao;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversir.database.dto.User;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;

import jp.Adlantis.Android.AdlantisView;

public class StageSelectActivity extends Activity {

    private StageSelectView stageSelectView;
    private User user;
    private List<Stage> stages;

    private LinearLayout main_layout;
    private LinearLayout stageSelectView_layout;
    private LinearLayout ad_layout;
    private float        adh;

    private AdlantisView      adView;

    private Analytics tracker; // Analytics
    private String page;      // ページ名
    private String category;


    /**
     * Used both as the SharedPreferences file name and as the key under which StageSelectView
     * saves the active stage's row id.
     */
    public static final String ACTIVE_STAGE_ID = "com.beldavan.stageselect.stage";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        //-------------------------------------------------------
        // Analytics 設定
        //-------------------------------------------------------
        // オブジェクト初期化
        tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
        // ページ名
        page = "StageSelect";
        category = "StageSelect";


        //-------------------------------------------------------
        // 画面サイズ定義
        //-------------------------------------------------------

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();


        ///////////////////////////////////////////////////////////////////////|
        // Layout と レイアウト設定

        adh = display.getHeight()/10F;

        //-------------------------------------------------------
        // 広告表示 設定
        //-------------------------------------------------------
        // レイアウト
        ad_layout = new LinearLayout(this);
        ad_layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                (int)adh));

        //------------------------------------------------------------------
        // Adlantis

        adView = new AdlantisView(this);
        adView.setVisibility(View.VISIBLE);
        ad_layout.addView(adView);


        //-------------------------------------------------------
        // StageSelectView
        //-------------------------------------------------------
        // レイアウト
        stageSelectView_layout = new LinearLayout(this);
        stageSelectView_layout.setLayoutParams(new LinearLayout.LayoutParams(
                display.getWidth(), display.getHeight()-(int)adh));

        // ビュー
        stageSelectView = new StageSelectView(this, display.getWidth() + 2, display.getHeight()-(int)adh + 2);
        stageSelectView_layout.addView(stageSelectView);

        // メイン
        main_layout = new LinearLayout(this);
        // The vertical order puts the stage view on top and the ad strip beneath it.
        main_layout.setOrientation(LinearLayout.VERTICAL);
        main_layout.addView(stageSelectView_layout);
        main_layout.addView(ad_layout);
        setContentView(main_layout);

    }


    public void onResume() {
        super.onResume();

        //-------------------------------------------------------
        // Analytics
        //-------------------------------------------------------
        // ページビューを送信
        tracker.trackPageView(page);

        if(stageSelectView != null){

            // The reload comes first so the info box and stage image below read the refreshed
            // active stage.
            stageSelectView.stage_tab01.reload(this);
            stageSelectView.info_box.update(stageSelectView.stage_tab01.getActiveButtonsStage());
            stageSelectView.stage_image.update(stageSelectView.stage_tab01.getActiveButtonsStage(),this);

        }


    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onTouchEvent(MotionEvent event) {

        // Touches go to the view before default handling, and the result of default handling is
        // returned.
        stageSelectView.touchEvent(event);

        return super.onTouchEvent(event);
    }


    public void onPrevButton(){
        //------------------------------------------------------------------------
        //Analytics
        // イベントを送信
        tracker.trackEvent(category, "Click",   page+"_button_Prev", 1);
    }


    public void onOkButton(long stage_id) {
        //------------------------------------------------------------------------
        //Analytics
        // イベントを送信
        tracker.trackEvent(category, "Click",   page+"_button_Ok",   1);
        // The label adds 1 to the row id, so row id 0 is reported as "StageSelect_to_Stage1".
        tracker.trackEvent(category, "Select",  page+"_to_Stage" + (1 + stage_id),  1);

        Intent intent = new Intent(this, GameActivity.class);
        // GameActivity reads the chosen stage's row id under KEY_STAGE_ID.
        intent.putExtra(GameActivity.KEY_STAGE_ID, stage_id);
        startActivity(intent);

    }

    public void onBackButton() {
        //------------------------------------------------------------------------
        //Analytics
        // イベントを送信
        tracker.trackEvent(category, "Click",   page+"_button_Back",   1);

        finish();
    }

    public void onNextButton(){
        //------------------------------------------------------------------------
        //Analytics
        // イベントを送信
        tracker.trackEvent(category, "Click",   page+"_button_Next",   1);
    }


    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only a back-key press acts here: it logs the event and finishes the activity. The method
        // never calls super and returns false for every key event.
        switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN:
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                //------------------------------------------------------------------------
                //Analytics
                // イベントを送信
                tracker.trackEvent(category, "Click",   page+"_key_Back",   1);

                finish();
                break;
            default:
                break;
            }
            break;
        }

        return false;
    }


    public User getMainUser(){

        // Each of these helpers builds a new DAO on every call and returns its load or list
        // result.
        UserDao dao = new UserDao(this);
        return dao.load(User.MAIN_USER_ID);
    }

    public Stage getStage(Long stage_id){

        StageDao dao = new StageDao(this);
        return dao.load(stage_id);

    }

    public List<Stage> getStages(){

        StageDao dao = new StageDao(this);
        return dao.list();

    }

}
