/*
 * Checks, on positions laid out with Games.position, that stones flip in every direction and that
 * lines stop at the board's edges. It also checks that on every stage the CPU takes a corner
 * whenever one is among its legal moves.
 */
package com.beldavan.game;

import static com.beldavan.Phone.*;
import static com.beldavan.game.Games.*;
import static org.junit.Assert.*;

import com.beldavan.reversir.database.StageDao;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board's flipping and the CPU's choice of move. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private static void assertColors(MainBoard board, int color, int... cells) {
		for (int cell : cells) {
			assertEquals("cell " + cell, color, board.pieces[cell].getColor());
		}
	}

	@Test
	public void aMoveFlipsInAllEightDirections() {
		GameActivity game = start(0);
		MainBoard board = view(game).main_board;
		// Cell 36 is ringed by white stones with black behind each of them, so all eight
		// neighbours must turn black.
		position(board, "........ ........ ..B.B.B. ...WWW.. ..BW*WB. ...WWW.. ..B.B.B. ........");
		tapCell(game, 36);
		assertColors(board, Piece.BLACK, 27, 28, 29, 35, 37, 43, 44, 45);
	}

	@Test
	public void noLineWrapsAroundAnEdge() {
		GameActivity game = start(0);
		MainBoard board = view(game).main_board;
		// Cell 8 starts row 1. Stepping left from it reaches 7 and stepping down-left reaches 15,
		// both backed by black, so a scan that wrapped the edge would flip them. Only 9, flanked
		// by 10 on the same row, may turn.
		position(board, "......BW *WB....W ......B. ........ ........ ........ ........ ........");
		tapCell(game, 8);
		assertColors(board, Piece.BLACK, 9);
		assertColors(board, Piece.WHITE, 7, 15);

		game = start(0);
		board = view(game).main_board;
		// Cell 23 ends row 2. Wrapping right, down-right or up-right would reach the white stones
		// 24, 32 and 16 on the left edge, each backed by black.
		position(board, "........ .B...... W....BW* WB...... W....... .B...... ........ ........");
		tapCell(game, 23);
		assertColors(board, Piece.BLACK, 22);
		assertColors(board, Piece.WHITE, 16, 24, 32);
	}

	@Test
	public void aPlayableCornerIsAlwaysTheCpusPick() {
		GameActivity game = start(0);
		GameView view = view(game);
		for (long stage = 0; stage < 5; stage++) {
			for (int corner : new int[] {0, 7, 56, 63}) {
				// For each stage and corner, the board is reset and the move table is set by hand
				// to the corner plus five other cells, with white to play. The CPU must still pick
				// the corner.
				view.main_board.onNewButton(view.players, game);
				int[] settables = view.main_board.getSettables();
				Arrays.fill(settables, 0);
				settables[corner] = settables[1] = settables[2] = settables[20] = settables[29] = settables[62] = 1;
				view.players.player_id = 1;
				view.players.setPieceCPU(view.main_board, game, new StageDao(app()).load(stage));
				assertEquals("stage " + (stage + 1), Piece.WHITE, view.main_board.pieces[corner].getColor());
			}
		}
	}
}
