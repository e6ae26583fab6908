/*
 * Shows the player's record against five opponent levels, using the stage rows with ids 0 to 4.
 * onCreate does all the work. It hides the title and status bar, loads the layout and applies one
 * asset font. Then, for each level, it loads a Stage through a new StageDao and fills in the
 * counts and a win rate written like 0.66. The analytics fields set in onCreate are used later by
 * onResume, the Back key and the two buttons, which either close this screen or open MoreActivity.
 */
package com.beldavan.records;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldavan.analytics.Analytics;
import com.beldavan.more.MoreActivity;
import com.beldavan.reversir.database.StageDao;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

/**
 * 戦績画面
 */
public class RecordsActivity extends Activity implements View.OnClickListener {

    /**
     * Created in onCreate, which Android runs before onResume or any input handler, so every later
     * tracking call finds it set.
     */
    private Analytics tracker;
    /**
     * Sent with each page view, and used as the prefix of each event label, e.g. page +
     * "_button_Back" gives "Records_button_Back".
     */
    private String page = null;
    /**
     * Category shared by the Back key event and the two button events.
     */
    private String category = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The window feature below is requested before setContentView, as Android requires;
        // requesting it after the content is set throws.
        super.onCreate(savedInstanceState);

        //デフォルトタイトルを非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //ステータスバーを非表示
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //ソフトキーボードを常に非表示
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //タイトルを設定
        setTitle("Records");

        //xmlからViewを読み込む
        setContentView(R.layout.records);

        //Google Analytics
        tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), RecordsActivity.this);
        page = "Records";
        category = "Records";

        //フォント
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/JohnHancockCP.otf");

        // The three header labels only get the font here; their text comes from the layout.
        TextView textAiDiff = (TextView) findViewById(R.id.text_ai_difficulty);
        textAiDiff.setTypeface(tf);

        TextView textWinNum = (TextView) findViewById(R.id.text_win_number);
        textWinNum.setTypeface(tf);

        TextView textPer = (TextView) findViewById(R.id.text_percentage);
        textPer.setTypeface(tf);

        //レベル１
        Stage stage = new StageDao(this).load(0L);

        //名前
        TextView textAiLv01 = (TextView) findViewById(R.id.text_ai_level01);
        // Level 1 is the stage row with id 0, and levels 2 to 5 below use ids 1 to 4, the ids
        // DatabaseOpenHelper seeds.
        textAiLv01.setTypeface(tf);

        //勝ち数、負け数、引き分け数
        TextView textWinTime01 = (TextView) findViewById(R.id.text_win_number_level01);
        // Shown as wins, losses, draws, e.g. "3 / 1 / 0", although the stage table stores draws
        // before losses.
        textWinTime01.setText(stage.getStageWin() + " / " + stage.getStageLose()
                + " / " + stage.getStageDraw());

        //勝率
        float total = stage.getStageWin() + stage.getStageDraw() + stage.getStageLose();
        // total is a float, so the division below is floating point. With int counts, any record
        // short of all wins would truncate to 0. par is the rate in percent: a whole percent such
        // as 29 wins of 100 games comes out exact, where win / total * 100 falls just below it.
        double par;
        // With no games played, par is set to 0 directly, so the label reads "0.00".
        if (total == 0) {
            par = 0;
        } else {
            par = stage.getStageWin() * 100 / total;
        }
        // The cast truncates rather than rounds. For example, 2 wins of 3 games gives 66.666..., so
        // per is 66 and the label shows "0.66".
        int per = (int) par;
        // The whole percent is written as a two-digit fraction: per 7 gives "0.07", per 45 gives
        // "0.45" and per 100 gives "1.00".
        String percentage;
        // Single-digit percents need the extra zero; without it 7 would read "0.7", which looks
        // like 70%.
        if (per < 10) {
            percentage = "0.0" + per;
        } else if (per >= 100) {
            percentage = "1.00";
        } else {
            percentage = "0." + per;
        }
        TextView textPer01 = (TextView) findViewById(R.id.text_percentage_level01);
        textPer01.setText(percentage);

        //レベル２
        stage = new StageDao(this).load(1L);

        //名前
        TextView textAiLv02 = (TextView) findViewById(R.id.text_ai_level02);
        textAiLv02.setTypeface(tf);

        //勝ち数、負け数、引き分け数
        TextView textWinTime02 = (TextView) findViewById(R.id.text_win_number_level02);
        textWinTime02.setText(stage.getStageWin() + " / " + stage.getStageLose()
                + " / " + stage.getStageDraw());

        //勝率
        total = stage.getStageWin() + stage.getStageDraw() + stage.getStageLose();
        if (total == 0) {
            par = 0;
        } else {
            par = stage.getStageWin() * 100 / total;
        }
        per = (int) par;
        if (per < 10) {
            percentage = "0.0" + per;
        } else if (per >= 100) {
            percentage = "1.00";
        } else {
            percentage = "0." + per;
        }
        TextView textPer02 = (TextView) findViewById(R.id.text_percentage_level02);
        textPer02.setText(percentage);

        //レベル３
        stage = new StageDao(this).load(2L);

        //名前
        TextView textAiLv03 = (TextView) findViewById(R.id.text_ai_level03);
        textAiLv03.setTypeface(tf);

        //勝ち数、負け数、引き分け数
        TextView textWinTime03 = (TextView) findViewById(R.id.text_win_number_level03);
        textWinTime03.setText(stage.getStageWin() + " / " + stage.getStageLose()
                + " / " + stage.getStageDraw());

        //勝率
        total = stage.getStageWin() + stage.getStageDraw() + stage.getStageLose();
        if (total == 0) {
            par = 0;
        } else {
            par = stage.getStageWin() * 100 / total;
        }
        per = (int) par;
        if (per < 10) {
            percentage = "0.0" + per;
        } else if (per >= 100) {
            percentage = "1.00";
        } else {
            percentage = "0." + per;
        }
        TextView textPer03 = (TextView) findViewById(R.id.text_percentage_level03);
        textPer03.setText(percentage);

        //レベル４
        stage = new StageDao(this).load(3L);

        //名前
        TextView textAiLv04 = (TextView) findViewById(R.id.text_ai_level04);
        textAiLv04.setTypeface(tf);

        //勝ち数、負け数、引き分け数
        TextView textWinTime04 = (TextView) findViewById(R.id.text_win_number_level04);
        textWinTime04.setText(stage.getStageWin() + " / " + stage.getStageLose()
                + " / " + stage.getStageDraw());

        //勝率
        total = stage.getStageWin() + stage.getStageDraw() + stage.getStageLose();
        if (total == 0) {
            par = 0;
        } else {
            par = stage.getStageWin() * 100 / total;
        }
        per = (int) par;
        if (per < 10) {
            percentage = "0.0" + per;
        } else if (per >= 100) {
            percentage = "1.00";
        } else {
            percentage = "0." + per;
        }
        TextView textPer04 = (TextView) findViewById(R.id.text_percentage_level04);
        textPer04.setText(percentage);

        //レベル５
        stage = new StageDao(this).load(4L);

        //名前
        TextView textAiLv05 = (TextView) findViewById(R.id.text_ai_level05);
        textAiLv05.setTypeface(tf);

        //勝ち数、負け数、引き分け数
        TextView textWinTime05 = (TextView) findViewById(R.id.text_win_number_level05);
        textWinTime05.setText(stage.getStageWin() + " / " + stage.getStageLose()
                + " / " + stage.getStageDraw());

        //勝率
        total = stage.getStageWin() + stage.getStageDraw() + stage.getStageLose();
        if (total == 0) {
            par = 0;
        } else {
            par = stage.getStageWin() * 100 / total;
        }
        per = (int) par;
        if (per < 10) {
            percentage = "0.0" + per;
        } else if (per >= 100) {
            percentage = "1.00";
        } else {
            percentage = "0." + per;
        }
        TextView textPer05 = (TextView) findViewById(R.id.text_percentage_level05);
        textPer05.setText(percentage);

        //ボタン
        TextView text = (TextView) findViewById(R.id.back_button);
        text.setTypeface(tf);
        // Both buttons send taps to onClick, which tells them apart by view id.
        text.setOnClickListener(this);

        //ボタン
        text = (TextView) findViewById(R.id.more_button);
        text.setTypeface(tf);
        text.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time this screen comes to the front, including on return from MoreActivity, so
        // one visit can log several page views.
        tracker.trackPageView(page);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        //ボタンが押されたときのみ処理
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Key-up and other actions pass straight through, so one Back press logs one event,
            // not two.
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            //戻るボタン
            case KeyEvent.KEYCODE_BACK:
                // Tracking runs before finish, and the key event is still passed to the superclass
                // afterwards.
                tracker.trackEvent(category, "Click", page + "_key_Back", 1); // 押すと反応ボタン

                //記録画面終了
                this.finish();
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        //判別
        switch (v.getId()) {
            //「back」がタッチされた
            case R.id.back_button:

                // finish closes this screen, so control goes back to whatever activity opened it.
                tracker.trackEvent(category, "Click", page + "_button_Back", 1); // 押すと反応ボタン

                //記録画面終了
                this.finish();
                break;
            //「more」がタッチされた
            case R.id.more_button:

                tracker.trackEvent(category, "Click", page + "_button_More", 1); // 押すと反応ボタン

                //他のアプリ＆アプリボタン画面へ
                Intent intent = new Intent(this, MoreActivity.class);
                // This screen is not finished here and stays beneath MoreActivity until the user
                // comes back.
                startActivity(intent);
                break;
        }
    }
}
