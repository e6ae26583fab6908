/*
 * Tests the ranking screen against a local web service: points are submitted first, the activity
 * is built, and the test then waits until the ranking fetch fills the lists. It checks the world
 * list, where every country's points are ranked best first, and the domestic list, which keeps
 * only the US points. It also checks the private list read from shared preferences, the failure
 * dialog when no service answers, and the More and Back buttons. Each test that starts a service
 * keeps it in the field, so the @After method can stop it.
 */
package com.beldavan.ranking;

import static com.beldavan.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.more.MoreActivity;
import com.beldavan.reversivs.R;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import reversivsweb.WebService;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

	/**
	 * Stays null in the service-down test, where stopService then skips the stop.
	 */
	private WebService service;

	@After
	public void stopService() {
		if (service != null) {
			service.stop();
		}
	}

	private static RankingActivity start() {
		return Robolectric.buildActivity(RankingActivity.class, fromTitle(RANKING)).setup().get();
	}

	/**
	 * ListView.getAdapter returns null until the activity sets an adapter, and the await calls
	 * below rely on that.
	 */
	private static ListAdapter list(RankingActivity ranking, int id) {
		return ((ListView) ranking.findViewById(id)).getAdapter();
	}

	/** The texts of a shown row: rank, name, points, country, level and date. */
	private static String row(RankingActivity ranking, int list, int position) {
		// Passing null as the recycled view makes the adapter build a fresh row for the position.
		View row = list(ranking, list).getView(position, null, (ListView) ranking.findViewById(list));
		StringBuilder texts = new StringBuilder();
		// Only five views are read, each text followed by a space, and the trailing space is
		// trimmed. The textView_time view holds the points, so Bea's world row reads "1 Bea 500 DO
		// 1".
		for (int id : new int[] {R.id.textView_number, R.id.textView_name, R.id.textView_time, R.id.textView_country, R.id.textView_level}) {
			texts.append(((TextView) row.findViewById(id)).getText()).append(' ');
		}
		return texts.toString().trim();
	}

	private static Object flag(RankingActivity ranking, int list, int position) {
		// Each adapter item is a map whose "flag" entry holds a drawable resource id, which is
		// compared with R.drawable values.
		return ((Map<?, ?>) list(ranking, list).getItem(position)).get("flag");
	}

	@Test
	public void worldListsEveryCountryBestFirstAndDomesticThisPhonesOnly() throws Exception {
		service = startService();
		submit("Ann", 300, "US");
		submit("Bea", 500, "DO");
		submit("Cy", 100, "US");
		RankingActivity ranking = start();
		// The ranking arrives asynchronously, so the test waits until the world list has an
		// adapter before reading it.
		await(() -> list(ranking, R.id.list_world) != null);

		// Ranked by points, the three entries are Bea 500, Ann 300 and Cy 100. The domestic list
		// keeps only the two US entries, Ann then Cy, and ranks them 1 and 2 within itself.
		assertEquals(3, list(ranking, R.id.list_world).getCount());
		assertEquals("1 Bea 500 DO 1", row(ranking, R.id.list_world, 0));
		assertEquals("2 Ann 300 US 1", row(ranking, R.id.list_world, 1));
		assertEquals(R.drawable.doe, flag(ranking, R.id.list_world, 0));
		assertEquals(R.drawable.us, flag(ranking, R.id.list_world, 1));
		assertEquals(2, list(ranking, R.id.list_domestic).getCount());
		assertEquals("1 Ann 300 US 1", row(ranking, R.id.list_domestic, 0));
		assertEquals("2 Cy 100 US 1", row(ranking, R.id.list_domestic, 1));

		// Picking another interval fetches the ranking again.
		submit("Dee", 900, "JP");
		ranking.findViewById(R.id.radioButton_all).performClick();
		// The adapter already exists at this point, so the test waits on the count instead. Dee's
		// 900 points put her first among the four entries.
		await(() -> list(ranking, R.id.list_world).getCount() == 4);
		assertEquals("1 Dee 900 JP 1", row(ranking, R.id.list_world, 0));
		assertEquals(R.drawable.jp, flag(ranking, R.id.list_world, 0));
	}

	@Test
	public void privateListsThisPhonesScores() throws Exception {
		service = startService();
		// commit writes synchronously, so both scores are stored before the activity reads them.
		app().getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
				.putLong("score0", 120).putLong("score1", 80).commit();
		RankingActivity ranking = start();
		// No wait is needed because the private list is filled while the activity starts. It shows
		// 120 above 80, both under the seeded name Player.
		assertEquals(2, list(ranking, R.id.list_private).getCount());
		assertEquals("1 Player 120 US 1", row(ranking, R.id.list_private, 0));
		assertEquals("2 Player 80 US 1", row(ranking, R.id.list_private, 1));
	}

	@Test
	public void withTheServiceDownTheFailureShows() throws Exception {
		serviceDown();
		start();
		// The failure arrives asynchronously, so the test waits for the dialog before reading its
		// message.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Transmission failure", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backAndMore() throws Exception {
		service = startService();
		RankingActivity ranking = start();
		ranking.findViewById(R.id.button_more).performClick();
		// More must start MoreActivity without finishing this screen; only Back finishes it.
		assertEquals(MoreActivity.class.getName(), shadowOf(ranking).getNextStartedActivity().getComponent().getClassName());
		ranking.findViewById(R.id.button_back).performClick();
		assertTrue(ranking.isFinishing());
	}
}
