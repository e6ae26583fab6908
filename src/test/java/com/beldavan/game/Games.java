package com.beldavan.game;

import static com.beldavan.Phone.*;

import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

/** Starts games as the stage select does, sets positions and runs the game view's frames. */
final class Games {

	private Games() {
	}

	static GameActivity start(long stageRowid) {
		setDeviceId("356938035643809");
		Intent intent = new Intent(app(), GameActivity.class).putExtra(GameActivity.KEY_STAGE_ID, stageRowid);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	static GameView view(GameActivity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		return (GameView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
	}

	/** Runs n frames of the view's update off the main thread, as its drawing thread does. */
	static void frames(GameView view, int n) throws Throwable {
		offMainThread(() -> {
			for (int i = 0; i < n; i++) {
				view.update();
			}
		});
	}

	/**
	 * Lays a position on the board, row by row: '.' empty, 'B' black, 'W' white, '*' a move
	 * shadow.
	 */
	static void position(MainBoard board, String rows) {
		String cells = rows.replace(" ", "").replace("/", "");
		for (int i = 0; i < 64; i++) {
			board.pieces[i].piece_ini();
			board.pieces[i].setColor(".BW*".indexOf(cells.charAt(i)));
		}
	}

	/** The texts the end panel shows. */
	static String endText(GameView view) {
		return texts(c -> view.end_panel.draw(c, view.paint, view.main_board)).toString();
	}

	/** Taps the centre of a board cell. */
	static void tapCell(GameActivity activity, int index) {
		Piece piece = view(activity).main_board.pieces[index];
		tap(activity, piece.getx(), piece.gety());
	}

	/** Taps New, Undo, Redo or Back, 0 to 3, on the bottom panel. */
	static void tapMenu(GameActivity activity, int button) {
		MainPanel panel = view(activity).main_panel;
		tap(activity, panel.getImagex() + panel.getw() / 8 * (2 * button + 1), panel.gety());
	}

	/** Taps Retry (0) or Back (1) on the end panel. */
	static void tapEnd(GameActivity activity, int button) {
		EndPanel panel = view(activity).end_panel;
		float w = panel.getw() / 1.1f, h = panel.geth() / 1.1f;
		tap(activity, panel.getx() + (button == 0 ? -w : w) / 4, panel.gety() + h / 4);
	}
}
