/*
 * Checks the title screen's menu: the intent each live button produces, that Free Battle is drawn
 * darkened and a tap on it starts nothing, and that back opens an exit dialog. It also checks that
 * the device id given at start is written into user row 0. startTitle starts the screen with the
 * given id, or with none when null.
 */
package com.beldavan.reversivs;

import static com.beldavan.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.beldavan.game.GameActivity;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.records.RecordsActivity;
import com.beldavan.reversir.database.UserDao;
import com.beldavan.settings.SettingsActivity;
import com.beldavan.stageselect.StageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleActivityTest {

	@Test
	public void eachLiveMenuButtonStartsItsScreen() {
		// Only the target class of each intent is compared; extras are not checked.
		assertEquals(StageSelectActivity.class.getName(), fromTitle(STAGE_BATTLE).getComponent().getClassName());
		assertEquals(RecordsActivity.class.getName(), fromTitle(RECORDS).getComponent().getClassName());
		assertEquals(SettingsActivity.class.getName(), fromTitle(SETTINGS).getComponent().getClassName());
		assertEquals(RankingActivity.class.getName(), fromTitle(RANKING).getComponent().getClassName());
		assertEquals(MoreActivity.class.getName(), fromTitle(MORE).getComponent().getClassName());
	}

	@Test
	public void freeBattleIsOffAndStartsNothing() {
		TitleActivity title = startTitle("356938035643809");
		TitleView view = (TitleView) ((ViewGroup) title.findViewById(TitleActivity.TITLE_VIEW_LAYOUT_ID)).getChildAt(0);
		// The panel's draw method is rendered and sampled at each button's coordinates, so the
		// colours are those the panel would show on screen.
		int free = pixel(view.menu_panel_02::draw, FREE_BATTLE[0], FREE_BATTLE[1]);
		int ranking = pixel(view.menu_panel_02::draw, RANKING[0], RANKING[1]);
		// The off overlay darkens the Free Battle button; Ranking shows its own colour.
		assertTrue(Color.red(free) + Color.green(free) + Color.blue(free) < 100);
		assertTrue(Color.red(ranking) > 200);

		// The tap is made where the darkened pixel was sampled, so it hits the disabled button.
		tap(title, FREE_BATTLE[0], FREE_BATTLE[1]);
		assertNull(shadowOf(title).getNextStartedActivity());
		assertFalse(title.isFinishing());
	}

	@Test
	public void backOpensTheExitDialog() {
		TitleActivity title = startTitle("356938035643809");
		title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The negative button only closes the dialog; the check follows idle() so that work queued
		// by the click has run.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(title.isFinishing());

		// A second back press opens a new dialog, and the latest dialog is that one; its positive
		// button finishes the activity.
		title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(title.isFinishing());
	}

	@Test
	public void aChangedDeviceIdIsStoredInUserRecord0() {
		// Each start with a different id overwrites the id stored in row 0, so the second start
		// replaces the first value.
		startTitle("111111111111111");
		assertEquals("111111111111111", new UserDao(app()).load(0L).getUserDeviceID());
		startTitle("222222222222222");
		assertEquals("222222222222222", new UserDao(app()).load(0L).getUserDeviceID());
		// A phone without telephony gives none: the title still starts and keeps the stored id.
		assertFalse(startTitle(null).isFinishing());
		assertEquals("222222222222222", new UserDao(app()).load(0L).getUserDeviceID());
	}
}
