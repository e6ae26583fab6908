/*
 * Builds the full-screen title screen: a RelativeLayout holds the TitleView drawing surface
 * filling the screen and, pinned to the bottom, an ad strip one tenth of the display height tall.
 * Every touch the activity receives goes to TitleView, which passes this activity on to its menu
 * panels. Each public on*Button method logs an analytics click and then either starts one other
 * activity or opens the exit dialog. Before building the layout, onCreate also syncs the stored
 * device ID of the main user record. The hardware Back key and onBackButton share the confirmation
 * dialog, and only its Ok button finishes the activity.
 */
package com.beldavan.reversivs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beldavan.analytics.Analytics;
import com.beldavan.game.GameActivity;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.records.RecordsActivity;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.database.dto.User;
import com.beldavan.settings.SettingsActivity;
import com.beldavan.stageselect.StageSelectActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import jp.Adlantis.Android.AdlantisView;

public class TitleActivity extends Activity {

	private static final int RLFP = ViewGroup.LayoutParams.FILL_PARENT;
	private static final int RLWC = ViewGroup.LayoutParams.WRAP_CONTENT;
	private static final int LLFP = LinearLayout.LayoutParams.FILL_PARENT;
	private static final int LLWC = LinearLayout.LayoutParams.WRAP_CONTENT;
	/**
	 * View ID of the ad strip's container. The same value is also passed as the anchor of its
	 * ALIGN_PARENT_BOTTOM rule.
	 */
	public static final int AD_VIEW_LAYOUT_ID = 2;
	/**
	 * Ad strip height in pixels, set once in onCreate to 10% of the display height. It sizes the
	 * ad container and is passed to TitleView truncated to an int.
	 */
	private float ad_height;
	private AdlantisView adView;
	private LinearLayout adView_layout;
	private LinearLayout titleView_layout;
	/**
	 * View ID of the TitleView container. The same value is also passed as the anchor of its
	 * ALIGN_PARENT_TOP rule.
	 */
	public static final int TITLE_VIEW_LAYOUT_ID = 1;
	private RelativeLayout main_layout;
	private TitleView titleView;
	public static final int MAIN = 0;
	public static final int TITLE = 1;
	public static final int STAGE = 2;
	public static final int RESULT = 3;
	public static final int RANKING = 4;
	public static final int END = 5;
	private Analytics tracker;
	/**
	 * page and category are both "Title". They tag every tracked event, and page prefixes each
	 * label, giving for example "Title_button_Play".
	 */
	private String page;
	private String category;
	private User user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);				// 타이틀바 삭제
		// 구글 애널리스틱스(analytics) 세팅
		GoogleAnalyticsTracker googleTracker = GoogleAnalyticsTracker.getInstance();
		// Wraps the shared GoogleAnalyticsTracker singleton. onResume and every click handler
		// below depend on this field being set here.
		tracker = new Analytics(googleTracker, this);
		page = "Title";
		category = "Title";
		// 단말 ID가 바뀌었으면 저장
		UserDao user_dao = new UserDao(this);
		// Record 0 is the single local user. Its stored device ID is compared with the phone's on
		// each launch and written back only when the phone gives one and it differs, so an
		// unchanged device, or one without telephony, causes no save.
		user = user_dao.load(User.MAIN_USER_ID);
		TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		String id = tm.getDeviceId();
		if (id != null && !id.equals(user.getUserDeviceID())) {
			user.setUserDeviceID(id);
			user_dao = new UserDao(this);
			user_dao.save(user);
		}
		// 全画面表示に設定
		Window window = this.getWindow();
		// Hides the status bar so the surface gets the whole display. The keyboard is kept hidden
		// because the screen has no text input.
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 画面サイズの取得
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// For a display 800 px tall this gives 80.0f, so the ad strip is 80 px and TitleView
		// receives 80.
		ad_height = display.getHeight() * 0.1f;	// 広告の高さの設定
		// メインとなるレイアウトビューの設置
		main_layout = new RelativeLayout(this);
		main_layout.setLayoutParams(new RelativeLayout.LayoutParams(RLFP, RLFP));
		// 描画用サーフェスビューの処理
		titleView_layout = new LinearLayout(this);
		titleView_layout.setId(TITLE_VIEW_LAYOUT_ID);
		// Passes the display size plus one pixel in each direction. The surface is fixed to this
		// size in TitleView's constructor.
		titleView = new TitleView(this, display.getWidth()+1, display.getHeight()+1, (int)ad_height );
		titleView.setLayoutParams(new LinearLayout.LayoutParams(LLFP, LLFP));
		titleView_layout.addView(titleView);
		RelativeLayout.LayoutParams titleView_layout_param = new RelativeLayout.LayoutParams(RLFP, RLFP);
		titleView_layout_param.addRule(RelativeLayout.ALIGN_PARENT_TOP, TITLE_VIEW_LAYOUT_ID);
		// The title container fills the whole parent, so it lies under the ad strip as well as
		// above it.
		main_layout.addView(titleView_layout, titleView_layout_param);
		adView_layout = new LinearLayout(this);
		adView_layout.setId(AD_VIEW_LAYOUT_ID);
		// 広告用ビューのセッティング（画面下部に配置）
		adView = new AdlantisView(this);
		adView.setLayoutParams(new LinearLayout.LayoutParams(LLWC, LLWC));
		adView.setVisibility(View.VISIBLE);
		adView_layout.addView(adView);
		// The ad container spans the full width and is exactly ad_height tall. It is added after
		// the title container, so RelativeLayout draws it over the title's lower part.
		RelativeLayout.LayoutParams adView_layout_param = new RelativeLayout.LayoutParams(RLFP, (int)ad_height);
		adView_layout_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, AD_VIEW_LAYOUT_ID);
		main_layout.addView(adView_layout, adView_layout_param);
		setContentView(main_layout);				// メインレイアウトをセットする
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs a page view on every return to this screen, not only on first creation.
		tracker.trackPageView(page);
	}

	/**
	 * タッチイベントをタイトルビューに渡す
	 * @param event MotionEvent
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch reaches the menu panels first, then default Activity handling runs;
		// TitleView's return value is ignored.
		titleView.touchEvent(event);
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is checked, so one Back press opens one dialog rather than one for the
		// down and one for the up event.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				tracker.trackEvent(category, "Click", page + "_key_Back", 1);
				openAlertDialog_btBack();
				break;
			}
		}
		// Returning false without calling super keeps the default Back handling from finishing the
		// activity, so the dialog's Ok is the only way out. Other keys also get no default
		// handling here.
		return false;
	}

	/**
	 * Play Button Click Event
	 */
	public void onPlayButton() {
		tracker.trackEvent(category, "Click", page + "_button_Play", 1);
		// The title activity stays on the back stack under the game, so finishing the game returns
		// here.
		Intent i = new Intent(this, GameActivity.class);
		startActivity(i);
	}

	/**
	 * Stage Battle Button Click Event
	 */
	public void onStageBattleButton() {
		tracker.trackEvent(category, "Click", page + "_button_StageBattle", 1);
		Intent i = new Intent(this, StageSelectActivity.class);
		startActivity(i);
	}

	/**
	 * Settings Button Click Event
	 */
	public void onSettingsButton() {
		tracker.trackEvent(category, "Click", page + "_button_Settings", 1);
		Intent i = new Intent(this, SettingsActivity.class);
		startActivity(i);
	}

	/**
	 * Records Button Click Event
	 */
	public void onRecordsButton() {
		tracker.trackEvent(category, "Click", page + "_button__Records", 1);
		Intent i = new Intent(this, RecordsActivity.class);
		startActivity(i);
	}

	/**
	 * Ranking Button Click Event
	 */
	public void onRankingButton() {
		tracker.trackEvent(category, "Click", page + "_button__Ranking", 1);
		Intent i = new Intent(this, RankingActivity.class);
		startActivity(i);
	}

	/**
	 * More Button Click Event
	 */
	public void onMoreButton() {
		tracker.trackEvent(category, "Click", page + "_button__More", 1);
		Intent i = new Intent(this, MoreActivity.class);
		startActivity(i);
	}

	/**
	 * Back Button Click Event
	 */
	public void onBackButton() {
		// Same exit dialog as the hardware Back key, but logged with a "_button_" label instead of
		// "_key_".
		tracker.trackEvent(category, "Click", page + "_button_Back", 1);
		openAlertDialog_btBack();
	}

	/**
	 * 終了確認ダイアログの表示
	 */
	private void openAlertDialog_btBack() {
		// アラートダイアログのインスタンス生成
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// アラートダイアログの説明
		alertDialogBuilder.setTitle("Exit the app ?");
		// アラートダイアログのＯＫボタン押された処理
		alertDialogBuilder.setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {
			// Ok finishes only this activity; nothing else is cleaned up here.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 実質的に終了させ
				finish();
			}
		});
		// アラートダイアログのキャンセルボタン押された処理
		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			// Cancel needs no code: the dialog closes on any button press, and setCancelable(true)
			// also lets Back or an outside tap dismiss it.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 何もしない
			}
		});
		// 戻るキーでキャンセル可能にする
		alertDialogBuilder.setCancelable(true);
		// アラートダイアログの生成
		AlertDialog alertDialog = alertDialogBuilder.create();
		// アラートダイアログ表示
		alertDialog.show();
	}
}
