/*
 * Plays games to their end through GameActivity and checks what follows: the stage's win, loss,
 * draw and release counts, the score list in the "preference" shared preferences, the rows the
 * local WebService ranks, and the toasts and failure dialog. stopService stops the service only
 * when a test started one. The service-down test never starts one.
 */
package com.beldavan.game;

import static com.beldavan.Phone.*;
import static com.beldavan.game.Games.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldavan.reversir.database.StageDao;
import com.beldavan.reversir.database.dto.Stage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import reversivsweb.WebService;

/** A finished game is recorded in its stage, and a win's score is kept and sent. */
@RunWith(RobolectricTestRunner.class)
public class SendRecordTest {

	private WebService service;

	@After
	public void stopService() {
		if (service != null) {
			service.stop();
		}
	}

	private static SharedPreferences preference() {
		return app().getSharedPreferences("preference", Context.MODE_PRIVATE);
	}

	private void assertWinRecordedAndSent(long score) throws Exception {
		StageDao stages = new StageDao(app());
		assertEquals(1, (int) stages.load(0L).getStageWin());
		assertEquals(1, (int) stages.load(1L).getStageRelease());
		// score0 holds the best kept score. The ranking must begin with rank 1, Player, that
		// score, US and level 1; the date goes unchecked. The ranking text doubles as the
		// assertion message.
		assertEquals(score, preference().getLong("score0", -1));
		assertTrue(ranking(""), ranking("").startsWith("1\tPlayer\t" + score + "\tUS\t1\t"));
		assertEquals("NewRecord!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGameWonOnTheCpusLastMove() throws Throwable {
		service = startService();
		GameActivity game = start(0);
		GameView view = view(game);
		// Black's move at 0 leaves cell 63 empty, so the game ends only after the CPU plays there;
		// twenty frames cover that reply.
		position(view.main_board, "*WBBBBBB" + "BBBBBBBB".repeat(6) + "BBBBBWB.");
		tapCell(game, 0);
		frames(view, 20);
		assertEquals(MainBoard.END, view.main_board.getStatus());
		// 61 black stones on stage 1: 10 x 61 x (1 + 1) points, kept as a tenth.
		assertWinRecordedAndSent(122);
	}

	@Test
	public void aGameWonOnThePlayersLastMove() throws Throwable {
		service = startService();
		GameActivity game = start(0);
		GameView view = view(game);
		// Cell 0 flips the only white stone and fills the board with 64 black stones, ending the
		// game on the player's move: 10 x 64 x 2, kept as a tenth, gives 128.
		position(view.main_board, "*WBBBBBB" + "BBBBBBBB".repeat(7));
		tapCell(game, 0);
		frames(view, 5);
		assertWinRecordedAndSent(128);
	}

	@Test
	public void aLossAndADrawShowAndCountAndSendNothing() throws Throwable {
		service = startService();
		GameActivity game = start(0);
		GameView view = view(game);
		// The first game ends 3 to 61, a loss. Retry resets the board, and the second position
		// ends 32 to 32, a draw.
		position(view.main_board, "*WBWWWWW" + "WWWWWWWW".repeat(7));
		tapCell(game, 0);
		frames(view, 3);
		assertTrue(endText(view).contains("Lose."));
		tapEnd(game, 0);
		frames(view, 1);
		position(view.main_board, "*WBBBBBB" + "BBBBBBBB".repeat(3) + "WWWWWWWW".repeat(4));
		tapCell(game, 0);
		frames(view, 3);
		assertTrue(endText(view).contains("Draw."));

		Stage stage = new StageDao(app()).load(0L);
		assertEquals(1, (int) stage.getStageLose());
		assertEquals(1, (int) stage.getStageDraw());
		assertEquals(0, (int) stage.getStageWin());
		// Neither result stores a score, reaches the ranking or shows a toast.
		assertEquals(-1, preference().getLong("score0", -1));
		assertEquals("", ranking(""));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void withTheServiceDownTheFailureShowsAndTheWinCountsOnce() throws Throwable {
		// serviceDown points requests at a closed local port, so the win's post fails and the
		// dialog shows. Five more frames then confirm that the win is counted only once.
		serviceDown();
		GameActivity game = start(0);
		GameView view = view(game);
		position(view.main_board, "*WBBBBBB" + "BBBBBBBB".repeat(7));
		tapCell(game, 0);
		frames(view, 5);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Failure", dialog.getTitle().toString());
		assertEquals("Transmission failure", dialog.getMessage().toString());
		frames(view, 5);
		assertEquals(1, (int) new StageDao(app()).load(0L).getStageWin());
	}

	@Test
	public void bestAndDailyRecords() throws Throwable {
		service = startService();
		GameActivity game = start(0);
		// A phone without telephony gives no device id; its records are sent all the same.
		setDeviceId(null);
		// sendRecord runs off the main thread, as the drawing thread runs it. 1000 is kept as a
		// tenth, 100, which becomes both the best and today's record.
		offMainThread(() -> game.sendRecord(game, 1000));
		assertEquals("NewRecord!", ShadowToast.getTextOfLatestToast());
		assertEquals(100, preference().getInt("daily.record", -1));

		// Lower than today's record: kept in the list, but neither record.
		offMainThread(() -> game.sendRecord(game, 500));
		// The toast count is still one, from the first record.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(100, preference().getInt("daily.record", -1));
		assertEquals(50, preference().getLong("score1", -1));

		// The next day, a score below the best is that day's record.
		preference().edit().putLong("daily.time", preference().getLong("daily.time", 0) - 1).commit();
		offMainThread(() -> game.sendRecord(game, 700));
		assertEquals("Today's NewRecord!", ShadowToast.getTextOfLatestToast());
		assertEquals(70, preference().getInt("daily.record", -1));
		// The list stays sorted best first: 100, 70, 50.
		assertEquals(100, preference().getLong("score0", -1));
		assertEquals(70, preference().getLong("score1", -1));
		assertEquals(50, preference().getLong("score2", -1));
		String ranking = ranking("");
		assertTrue(ranking.startsWith("1\tPlayer\t100\t"));
		assertTrue(ranking.contains("2\tPlayer\t70\t"));
		// The ranking holds exactly two lines, for 100 and 70; no line appears for 50.
		assertEquals(2, ranking.split("\n").length);
	}
}
