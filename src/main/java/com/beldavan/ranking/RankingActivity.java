/*
 * Builds a three-tab ranking screen. The Private tab lists scores read from the "preference"
 * shared preferences. The Domestic and World tabs are filled from the web service for the interval
 * picked on a radio group. onCreate fills the private list once, then calls onCheckedChanged
 * itself so the online lists load without a click. Each interval change starts a thread that posts
 * two get_ranking.rs requests and parses the tab-separated lines in ranking. It then passes the
 * rows to the UI thread, where show binds the maps built by row through FROM and TO.
 */
package com.beldavan.ranking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TabHost;

import com.beldavan.analytics.Analytics;
import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.more.MoreActivity;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.database.dto.User;
import com.beldavan.reversivs.Constants;
import com.beldavan.reversivs.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.Adlantis.Android.AdlantisView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Ranking screen: this phone's own scores, and the web service's ranking of this phone's country
 * and of the world over the interval picked.
 */
public class RankingActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * FROM and TO must keep the same length and order, because the n-th key fills the n-th view of
	 * R.layout.list. ranking also relies on FROM having seven keys, since the service sends every
	 * column but the flag, which row derives.
	 */
	private static final String[] FROM = {"number", "name", "time", "country", "flag", "level", "date"};
	private static final int[] TO = {R.id.textView_number, R.id.textView_name, R.id.textView_time,
			R.id.textView_country, R.id.flagView, R.id.textView_level, R.id.textView_date};

	private Analytics tracker;
	private String page;
	private String category;
	// The country insert sends with each score.
	private String country;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ranking);
		tracker = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		page = "Ranking";
		category = "Ranking";
		// This is the locale's country code, such as "US". It labels the private rows and picks
		// the domestic ranking.
		country = getResources().getConfiguration().locale.getCountry();

		TabHost tabs = (TabHost) findViewById(android.R.id.tabhost);
		tabs.setup();
		tabs.addTab(tabs.newTabSpec("private").setIndicator("Private").setContent(R.id.tab_private));
		tabs.addTab(tabs.newTabSpec("domestic").setIndicator("Domestic").setContent(R.id.tab_domestic));
		tabs.addTab(tabs.newTabSpec("world").setIndicator("World").setContent(R.id.tab_world));

		((LinearLayout) findViewById(R.id.linearLayout_Adlantis)).addView(new AdlantisView(this));
		findViewById(R.id.button_back).setOnClickListener(this);
		findViewById(R.id.button_more).setOnClickListener(this);

		// Scores as GameActivity.sendRecord keeps them, best first, under the player's name.
		SharedPreferences pref = getSharedPreferences("preference", Context.MODE_PRIVATE);
		String name = new UserDao(this).load(User.MAIN_USER_ID).getUserName();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Reads score0, score1 and so on until the first key that returns the default -1, so the
		// list ends at the first gap. The rank is the index plus one, the level is always "1" and
		// the date is left empty.
		for (int i = 0; pref.getLong("score" + i, -1) != -1; i++) {
			rows.add(row(String.valueOf(i + 1), name, String.valueOf(pref.getLong("score" + i, -1)), country, "1", ""));
		}
		show(R.id.list_private, rows);

		RadioGroup interval = (RadioGroup) findViewById(R.id.radioGroup_interval);
		interval.setOnCheckedChangeListener(this);
		// The listener fires only on changes, so this call loads the online tabs for the button
		// checked at start.
		onCheckedChanged(interval, interval.getCheckedRadioButtonId());
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.trackPageView(page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			tracker.trackEvent(category, "Click", page + "_button_Back", 1);
			finish();
			break;
		case R.id.button_more:
			tracker.trackEvent(category, "Click", page + "_button_More", 1);
			// MoreActivity opens on top of this screen, which is resumed, and tracked again, when
			// the user comes back.
			startActivity(new Intent(this, MoreActivity.class));
			break;
		}
	}

	/**
	 * Fetches the domestic and world rankings of the checked interval off the main thread, and
	 * shows them, or the failure dialog.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		final String interval;
		switch (checkedId) {
		case R.id.radioButton_weekly:
			interval = "weekly";
			break;
		case R.id.radioButton_monthly:
			interval = "monthly";
			break;
		case R.id.radioButton_all:
			interval = "all";
			break;
		default:
			// Any other id, including -1 when no button is checked, falls back to daily.
			interval = "daily";
		}
		tracker.trackEvent(category, "Click", page + "_radio_" + interval, 1);
		// The network calls run off the UI thread. Both lists are fetched before either is shown,
		// so if either request fails the dialog appears and neither tab changes.
		new Thread(() -> {
			try {
				List<Map<String, Object>> domestic = ranking(interval, country);
				List<Map<String, Object>> world = ranking(interval, "");
				runOnUiThread(() -> {
					show(R.id.list_domestic, domestic);
					show(R.id.list_world, world);
				});
			} catch (Exception e) {
				runOnUiThread(() -> {
					AlertDialog.Builder ad = new AlertDialog.Builder(this);
					ad.setTitle("Failure");
					ad.setMessage("Transmission failure");
					ad.setPositiveButton("OK", null);
					ad.show();
				});
			}
		}).start();
	}

	/**
	 * The service answers one line a row: rank, name, points, country, level and date, split by
	 * tabs. An empty country_code asks for every country.
	 */
	private List<Map<String, Object>> ranking(String interval, String country_code) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("interval", interval));
		pairs.add(new BasicNameValuePair("country_code", country_code));
		String body = new RestWebServiceClient(Constants.WEB_SERVICE_URL).webPost("get_ranking.rs", pairs);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// For example, "1\tPlayer\t100\tUS\t1\t2024" splits into six fields and becomes a row. A
		// blank line has one field and is skipped. Java's split drops trailing empty strings, so a
		// line whose date is empty gives five fields and is skipped too.
		for (String line : body.split("\n")) {
			String[] f = line.split("\t");
			if (f.length == FROM.length - 1) {
				rows.add(row(f[0], f[1], f[2], f[3], f[4], f[5]));
			}
		}
		return rows;
	}

	private Map<String, Object> row(String number, String name, String points, String country_code, String level, String date) {
		// Flags are named by the lower-case country code, but for DO, as do is a Java keyword.
		String flag = country_code.toLowerCase(Locale.US);
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("number", number);
		row.put("name", name);
		// The points go under the "time" key, which TO binds to textView_time.
		row.put("time", points);
		row.put("country", country_code);
		// getIdentifier returns 0 when no drawable has that name, for example for an empty or
		// unknown code.
		row.put("flag", getResources().getIdentifier(flag.equals("do") ? "doe" : flag, "drawable", getPackageName()));
		row.put("level", level);
		row.put("date", date);
		return row;
	}

	/**
	 * Each call replaces the list's adapter, so a new interval replaces the old rows instead of
	 * adding to them.
	 */
	private void show(int list_id, List<Map<String, Object>> rows) {
		((ListView) findViewById(list_id)).setAdapter(new SimpleAdapter(this, rows, R.layout.list, FROM, TO));
	}
}
