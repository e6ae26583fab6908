/*
 * Drives GameActivity through Robolectric against a local WebService, started before each test and
 * stopped after it. The tests tap board cells and panel buttons and run the view's update for a
 * set number of frames off the main thread. They then compare the board's colours, whose turn it
 * is, and the stage record. Cells are numbered 0 to 63 row by row, so 27, 28, 35 and 36 are the
 * four centre squares.
 */
package com.beldavan.game;

import static com.beldavan.Phone.*;
import static com.beldavan.game.Games.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldavan.reversir.database.StageDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import reversivsweb.WebService;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private WebService service;

	@Before
	public void startService() throws Exception {
		// startService also sets ORIGIN_PROPERTY, so every request in a test reaches this server
		// on its free port.
		service = com.beldavan.Phone.startService();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/**
	 * Indices come out in ascending order, so they can be compared with fixed lists.
	 */
	private static List<Integer> cells(MainBoard board, int color) {
		List<Integer> cells = new ArrayList<Integer>();
		for (int i = 0; i < 64; i++) {
			if (board.pieces[i].getColor() == color) {
				cells.add(i);
			}
		}
		return cells;
	}

	private static int[] colors(MainBoard board) {
		int[] colors = new int[64];
		for (int i = 0; i < 64; i++) {
			colors[i] = board.pieces[i].getColor();
		}
		return colors;
	}

	@Test
	public void theOpeningShowsBlacksFourMoves() {
		MainBoard board = view(start(0)).main_board;
		// SHADOW marks a legal move for the side to play; black moves first, so these are black's
		// four options.
		assertEquals(Arrays.asList(20, 29, 34, 43), cells(board, Piece.SHADOW));
		assertEquals(Arrays.asList(27, 36), cells(board, Piece.BLACK));
		assertEquals(Arrays.asList(28, 35), cells(board, Piece.WHITE));
	}

	@Test
	public void aTouchPlacesAStoneAndEachStagesCpuAnswers() throws Throwable {
		for (long stage = 0; stage < 5; stage++) {
			GameActivity game = start(stage);
			GameView view = view(game);
			// Cell 20, on row 2 at column 4, flips 28, giving black four stones. White's three
			// replies then show as shadows, and the turn passes to player 1.
			tapCell(game, 20);
			assertEquals(Arrays.asList(20, 27, 28, 36), cells(view.main_board, Piece.BLACK));
			assertEquals(Arrays.asList(19, 21, 37), cells(view.main_board, Piece.SHADOW));
			assertEquals(1, view.players.player_id);

			// Fifteen frames let the CPU answer on each stage. White ends with three stones: 35,
			// the stone it places and the one it flips. The turn is then black's again.
			frames(view, 15);
			List<Integer> white = cells(view.main_board, Piece.WHITE);
			assertEquals("stage " + (stage + 1), 3, white.size());
			assertTrue(white.contains(19) || white.contains(21) || white.contains(37));
			assertEquals(0, view.players.player_id);
		}
	}

	@Test
	public void aPlayerWithNoMovePassesAndTwoPassesEndTheGame() throws Throwable {
		GameView view = view(start(0));
		// Black cannot flank the white corner stone, so one frame makes black pass; white's only
		// move is cell 2, beyond the black stone at 1.
		position(view.main_board, "WB...... " + "........".repeat(6) + "B.......");
		frames(view, 1);
		assertTrue(view.players.players[0].getPassFlg());
		assertEquals(1, view.players.player_id);
		assertEquals(Arrays.asList(2), cells(view.main_board, Piece.SHADOW));
		assertEquals(MainBoard.PLAY, view.main_board.getStatus());

		// With no white stones left neither side can move, so within two frames a second pass ends
		// the game and the end panel reports a win.
		position(view.main_board, "B......." + "........".repeat(6) + "B.......");
		frames(view, 2);
		assertEquals(MainBoard.END, view.main_board.getStatus());
		assertTrue(endText(view).contains("Win.."));
	}

	@Test
	public void newUndoAndRedo() throws Throwable {
		GameActivity game = start(0);
		GameView view = view(game);
		int[] opening = colors(view.main_board);
		tapCell(game, 20);
		frames(view, 15);
		int[] answered = colors(view.main_board);

		// Menu buttons 0 to 3 are New, Undo, Redo and Back. Undo takes back both the player's move
		// and the CPU's reply, so black is to move at the opening; Redo restores both.
		tapMenu(game, 1);
		assertArrayEquals(opening, colors(view.main_board));
		assertEquals(0, view.players.player_id);
		tapMenu(game, 2);
		assertArrayEquals(answered, colors(view.main_board));
		assertEquals(0, view.players.player_id);

		tapMenu(game, 0);
		assertArrayEquals(opening, colors(view.main_board));
		// New resets the move count as well as the board.
		assertEquals(0, view.main_board.getGameCount());
	}

	@Test
	public void backResignsAfterTheDialogsOk() {
		GameActivity game = start(0);
		tapMenu(game, 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button cancels resigning and the game stays open. The positive one below
		// finishes the activity and adds a resignation to stage 0.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.isFinishing());

		tapMenu(game, 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
		assertEquals(1, (int) new StageDao(app()).load(0L).getStageResign());
	}

	@Test
	public void theEndPanelsRetryStartsANewGameAndBackFinishes() throws Throwable {
		GameActivity game = start(0);
		GameView view = view(game);
		// Black's only move, cell 0, flips cell 1 and fills the board with white well ahead, so
		// the game ends at once. End button 0 is Retry and 1 is Back.
		position(view.main_board, "*WBWWWWW" + "WWWWWWWW".repeat(7));
		tapCell(game, 0);
		tapEnd(game, 0);
		assertEquals(MainBoard.PLAY, view.main_board.getStatus());
		assertEquals(Arrays.asList(20, 29, 34, 43), cells(view.main_board, Piece.SHADOW));

		position(view.main_board, "*WBWWWWW" + "WWWWWWWW".repeat(7));
		tapCell(game, 0);
		tapEnd(game, 1);
		assertTrue(game.isFinishing());
	}
}
