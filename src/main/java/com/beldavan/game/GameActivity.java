/*
 * Hosts the game screen. onCreate builds a full-screen vertical layout with the GameView above an
 * ad strip one tenth of the display height. It also loads the main user, the stage named by the
 * launching intent, and that stage's boss character. Touches are forwarded to the view. Button
 * handlers called from the panels log an analytics event, then either delegate to MainBoard or
 * close the screen; the back key and the back button first ask for confirmation and count a resign
 * on the stage. sendRecord unlocks the next stage, merges the new score into a ranked list in
 * SharedPreferences, tracks all-time and daily bests, and submits a new record to a web service
 * through insert.
 */
package com.beldavan.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.beldavan.analytics.Analytics;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.reversir.database.CharacterDao;
import com.beldavan.reversir.database.StageDao;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversir.database.dto.User;
import com.beldavan.reversivs.Constants;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.Adlantis.Android.AdlantisView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameActivity extends Activity {
	public static final String KEY_STAGE_ID = "com.beldavan.game.stage_id";
	private AdlantisView adView;

	private GameView gameView;
	private Paint paint;
	private LinearLayout ad_layout;
	private LinearLayout main_layout;
	private LinearLayout gameView_layout;
	private float adh;

	private ArrayList<Long> score;
	private Point point;
	private String page;
	private String category;
	private Analytics tracker;
	private User user;
	/**
	 * Package-private because GameView and EndPanel read activity.stage directly.
	 */
	Stage stage;
	com.beldavan.reversir.database.dto.Character character;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// google analytics tracker
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		page = "Play";
		category = "Play";
		user = this.getMainUser();
		// The stage id defaults to 0 when the intent carries no extra. The loaded stage must be
		// non-null, because the next line calls getStageBossID on it.
		stage = this.getStage(getIntent().getLongExtra(GameActivity.KEY_STAGE_ID, 0));
		character = this.getCharacter(Long.valueOf(stage.getStageBossID()));
		// get window manager
		Window window = getWindow();

		// set layer flag
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// delete title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// get window width & height
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// The ad strip takes a tenth of the display height; for example, on an 800-pixel-tall
		// display the strip is 80 and the game area is 720.
		adh = (float) display.getHeight() / 10;

		// set advertisement Adlantis use
		ad_layout = new LinearLayout(this);
		ad_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)adh));
		adView = new AdlantisView(this);
		adView.setVisibility(AdlantisView.VISIBLE);
		ad_layout.addView(adView);
		// set GameView
		gameView_layout = new LinearLayout(this);
		gameView_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				display.getHeight() - (int) adh));
		// The view is sized 2 pixels larger than its layout slot in each direction. For example, a
		// 480x800 display gives a GameView of 482x722.
		gameView = new GameView(this, display.getWidth() + 2, display.getHeight() - (int) adh + 2);
		gameView_layout.addView(gameView);

		// set main layout
		main_layout = new LinearLayout(this);
		main_layout.setOrientation(LinearLayout.VERTICAL);
		// Adding the game view first puts it above the ad strip in the vertical layout.
		main_layout.addView(gameView_layout);
		main_layout.addView(ad_layout);

		setContentView(main_layout);
	}

	@Override
	public void onResume() {
		super.onResume();

		// google analytics transmit pageview
		tracker.trackPageView(page);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gameView.touchEvent(event);

		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:

				this.openAlertDialog_btBack(this);

				break;
			}
		}
		// super is never called, so the default back handling that would close the activity never
		// runs; only the confirmation dialog can finish it. The dialog opens on ACTION_DOWN only,
		// so one press opens it once.
		return false;
	}

	public void onNewButton(MainBoard main_board, Players players) {
		// Each button handler logs a "Click" event labelled with the page plus a suffix and a
		// value of 1, then delegates.
		tracker.trackEvent(category, "Click", page + "_New", 1);
		main_board.onNewButton(players, this);
	}

	public void onUndoButton(MainBoard main_board, Players players) {
		tracker.trackEvent(category, "Click", page + "_Undo", 1);
		main_board.onUndoButton(players);
	}

	public void onRedoButton(MainBoard main_board, Players players) {
		tracker.trackEvent(category, "Click", page + "_Redo", 1);
		main_board.onRedoButton(players);
	}

	public void onBackButton() {
		tracker.trackEvent(category, "Click", page + "_Back", 1);
		this.openAlertDialog_btBack(this);
	}

	public void onEndPanelBackButton() {
		tracker.trackEvent(category, "Click", page + "_Back", 1);
		// Closes the activity without a dialog and without counting a resign, unlike onBackButton.
		finish();
	}

	private void openAlertDialog_btBack(Context context) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("resign game ?        ");
		alertDialogBuilder.setPositiveButton(" Ok ", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// add resign
				stage.setStageResign(stage.getStageResign() + 1);
				new StageDao(context).save(stage);
				finish();
			}
		});

		alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialogBuilder.setCancelable(true);

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}
	
	public User getMainUser() {
		UserDao userDao = new UserDao(this);
		return userDao.load(User.MAIN_USER_ID);
	}
	
	public Stage getStage(Long stage_id) {
		StageDao stageDao = new StageDao(this);
		return stageDao.load(stage_id);

	}

	public Stage getNextStage(Stage stage) {
		StageDao stageDao = new StageDao(this);
		// Assumes the next stage is stored under a row id exactly one greater than the current
		// stage's.
		return stageDao.load(stage.getRowid() + 1L);
	}
		
	public com.beldavan.reversir.database.dto.Character getCharacter(Long character_id) {
		CharacterDao characterDao = new CharacterDao(this);
		return characterDao.load(character_id);

	}
		
	
	/** highscoreを送信 */
	public void sendRecord(Context context, long last_score) {
		// release the next stage (up to stage 5)
		if (stage.getStageNo() < 5) {
			// Only stages numbered below 5 unlock a successor, which is marked released and saved
			// before the score is processed.
			Stage next_stage = this.getNextStage(stage);
			next_stage.setStageRelease(1);
			StageDao stageDao = new StageDao(this);
			stageDao.save(next_stage);
		}
		
		/** SharedPreferenceのデータを読み込む。 */

		point = new Point();

		int i;

		// Every stored value below uses point.getPoint() / 10 with integer division; for example,
		// 1234 is stored as 123.
		point.setPoint(last_score);

		SharedPreferences pref;
		pref = this.getSharedPreferences("preference", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();

		// scoreの読み込み.

		score = new ArrayList<Long>();

		// Reads score0 through score99 in order and stops at the first missing key, which reads as
		// -1. A key that throws on reading, such as one stored with another type, is skipped
		// silently.
		for (i = 0; i < 100; i++) {
			try {
				if (-1 == pref.getLong("score" + i, -1)) {
					break;
				}

				long s = pref.getLong("score" + i, -1);
				score.add(s);
			} catch (Exception e) {
			}
		}
		// Appends the new score and sorts descending, so score0 is always the highest. For
		// example, stored [50, 30] plus 40 becomes [50, 40, 30].
		score.add(point.getPoint() / 10);
		Collections.sort(score);
		Collections.reverse(score);

		int best = 0;
		try {
			// Reads the old best before the list is rewritten. With no stored scores it is -1, so
			// any score of 0 or more counts as a new best.
			best = (int) pref.getLong("score0", -1);
		} catch (Exception e) {
		}

		// Reset on every call, so the flag is true only when this game set a new best.
		editor.putBoolean("best.flag", false);

		Date date = new Date();
		// Days since the epoch in UTC (milliseconds divided by 86,400,000); this keys the daily
		// record.
		long day = date.getTime() / (1000 * 60 * 60 * 24);

		// The comparison is strict, so tying the best is not a new best. A new best also becomes
		// today's daily record.
		if (best < (int) (point.getPoint() / 10)) {
			editor.putInt("daily.record", (int) (point.getPoint() / 10));
			editor.putLong("daily.time", day);
			editor.putBoolean("best.flag", true);

		}

		else {

			// A daily.time of -1 means no daily record has been stored yet.
			long highscore = pref.getLong("daily.time", -1);

			editor.putBoolean("daily.flag", false);

			/** 未記録(-1)の時の処理 */
			if (highscore == -1) {
				editor.putBoolean("daily.flag", true);
				editor.putInt("daily.record", (int) (point.getPoint() / 10));
				highscore = day;
				editor.putLong("daily.time", highscore);

			}

			else {
				/** 日付が増えていた時に新高値が確定 */
				if (highscore < day) {
					// On a later day, this score becomes the daily record whatever its value.
					editor.putLong("daily.time", day);
					editor.putInt("daily.record", (int) (point.getPoint() / 10));
					editor.putBoolean("daily.flag", true);
				}

				if (highscore == day) {
					// On the same day, the record is replaced only by a strictly higher score. The
					// default for a missing record equals the current score, so it changes
					// nothing.
					int daily_record = pref.getInt("daily.record", (int) (point.getPoint() / 10));
					if (daily_record < (int) (point.getPoint() / 10)) {
						editor.putInt("daily.record", (int) (point.getPoint() / 10));
						editor.putBoolean("daily.flag", true);

					}

				}
			}
		}

		// Writes back the whole sorted list, which is one entry longer than what was read.
		for (i = 0; i < score.size(); i++) {
			editor.putLong("score" + i, score.get(i));

		}
		editor.putLong("score.current", point.getPoint() / 10);

		// Committed synchronously, so the flags read back below see these writes.
		editor.commit();

		pref = this.getSharedPreferences("preference", Context.MODE_PRIVATE);

		// The flags are re-read from preferences, and a new best takes priority over a daily
		// record. Each flag is cleared after use, so each record is submitted and announced once.
		boolean b_flag = pref.getBoolean("best.flag", false);
		boolean d_flag = pref.getBoolean("daily.flag", false);

		if (b_flag) {
			editor = pref.edit();
			editor.putBoolean("best.flag", false);
			editor.commit();
			this.insert(0, context);
			// Posted to the UI thread so the toast shows whichever thread called sendRecord.
			runOnUiThread(() -> Toast.makeText(context, "NewRecord!", Toast.LENGTH_LONG).show());
		} else {
			if (d_flag) {
				editor = pref.edit();
				editor.putBoolean("daily.flag", false);
				editor.commit();
				this.insert(1, context);
				runOnUiThread(() -> Toast.makeText(context, "Today's NewRecord!", Toast.LENGTH_LONG).show());
			}

		}

	}

	/** エラー処理付きでHighscore を送信 */
	public void insert(int mode, Context context) {
		// Builds a POST with the user name, a record chosen by mode, the locale country, the
		// device id and a fixed level of "1". Mode 0 sends score0, mode 1 sends daily.record, and
		// any other mode keeps the score0 value set below.
		TelephonyManager tel = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
		SharedPreferences pref = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
		String name = user.getUserName();
		String level ="1";
		String record = String.valueOf((int) pref.getLong("score0", -1));

		if (mode == 0) {

			record = String.valueOf((int) pref.getLong("score0", -1));

		}
		if (mode == 1) {
			record = String.valueOf(pref.getInt("daily.record", -1));
		}

		RestWebServiceClient restClient = new RestWebServiceClient(
				Constants.WEB_SERVICE_URL + "submit_point.rs");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user_name", name));
		nameValuePairs.add(new BasicNameValuePair("user_point", record));
		nameValuePairs.add(new BasicNameValuePair("country_code", this.getResources().getConfiguration().locale
				.getCountry()));
		nameValuePairs.add(new BasicNameValuePair("device_id", tel.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("user_level", level));

		try {
			// Runs on the calling thread. Any exception is reported once as a generic failure
			// dialog on the UI thread, with no retry.
			restClient.webPost("", nameValuePairs);

		} catch (Exception e) {
			runOnUiThread(() -> this.showDialog(this, "Failure", "Transmission failure"));
		}
	}

	public void showDialog(Context context, String title, String text) {

		AlertDialog.Builder ad = new AlertDialog.Builder(context);

		ad.setTitle(title);

		ad.setMessage(text);

		// A null listener makes OK simply dismiss the dialog.
		ad.setPositiveButton("OK", null);

		ad.show();
	}

}
