/*
 * Shows the settings screen and lets the player rename the main user record. The name typed in the
 * field is saved when the keyboard's Done action fires, unless it is blank, in which case the
 * stored name is put back. The back button and the hardware Back key both log a click and finish.
 * The more button logs a click and opens MoreActivity. Both buttons share this activity's onClick,
 * which dispatches on view ID.
 */
package com.beldavan.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavan.analytics.Analytics;
import com.beldavan.more.MoreActivity;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.database.dto.User;
import com.beldavan.reversivs.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class SettingsActivity extends Activity implements View.OnClickListener {

	private User user;
	private UserDao user_dao;
	private Analytics tracker;
	private String page;
	private String category;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitle("Settings");
		setContentView(R.layout.setting);
		// 구글 애널리틱스(analytics) 세팅
		GoogleAnalyticsTracker googleTracker = GoogleAnalyticsTracker.getInstance();
		tracker = new Analytics(googleTracker, this);
		page = "Settings";
		category = "Settings";

		// The record is loaded once and kept as a field, so each later save writes this same
		// object with the edited name.
		user = new UserDao(this).load(User.MAIN_USER_ID);
		user_dao = new UserDao(this);
		// One asset font is applied to the name label and to both buttons.
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/JohnHancockCP.otf");

		TextView playerNameView = (TextView) findViewById(R.id.textView_name);
		playerNameView.setTypeface(tf);

		EditText edit = (EditText) this.findViewById(R.id.editText_edit);
		edit.setText(user.getUserName());
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// decision stays false, so the Done action is never consumed and the editor's
				// default handling still runs.
				boolean decision = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					EditText edit = (EditText) SettingsActivity.this.findViewById(R.id.editText_edit);
					SpannableStringBuilder sb = (SpannableStringBuilder) edit.getText();
					String str = sb.toString();
					// 空白だけの名前は保存せず元に戻す
					if (str.replace('\u3000', ' ').trim().length() > 0) {
						user.setUserName(str);
						user_dao.save(user);
					} else {
						edit.setText(user.getUserName());
					}
				}
				return decision;
			}
		});

		// This is the same view as edit, looked up again so the anonymous listener can use a final
		// reference.
		final EditText editFocus = (EditText) this.findViewById(R.id.editText_edit);

		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean flag) {
				// Losing focus hides the soft keyboard for that field's window.
				if (!flag) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				// Focusability is set again on every focus change, whether focus was gained or
				// lost.
				editFocus.setFocusable(true);
				editFocus.setFocusableInTouchMode(true);
			}
		});

		TextView returnButton = (TextView) findViewById(R.id.back_button);
		returnButton.setTypeface(tf);
		returnButton.setOnClickListener(this);

		TextView moreButton = (TextView) findViewById(R.id.more_button);
		moreButton.setTypeface(tf);
		moreButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.trackPageView(page);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				tracker.trackEvent(category, "Click", page + "_key_Back", 1);
				// Unlike the title screen, Back closes this screen at once with no dialog. The
				// event is still passed to super afterwards.
				finish();
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		// Both buttons register this activity as their listener, so the view ID decides the
		// action.
		switch (v.getId()) {
		case R.id.back_button:
			tracker.trackEvent(category, "Click", page + "_button_Back", 1);
			finish();
			break;

		case R.id.more_button:
			tracker.trackEvent(category, "Click", page + "_button_More", 1);
			Intent i = new Intent(this, MoreActivity.class);
			startActivity(i);
			break;
		}
	}

}
