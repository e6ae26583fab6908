/*
 * Writes win, lose and draw counts into the seeded stage rows through StageDao and checks that the
 * records screen shows each stage as "win / lose / draw" with a winning percentage to two
 * decimals.
 */
package com.beldavan.records;

import static com.beldavan.Phone.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.beldavan.reversir.database.StageDao;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversivs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsActivityTest {

	/**
	 * Loads an existing row, changes only its three counters and saves it back, so the rowid must
	 * already exist in the seeded database.
	 */
	private static void record(long rowid, int win, int lose, int draw) {
		StageDao dao = new StageDao(app());
		Stage stage = dao.load(rowid);
		stage.setStageWin(win);
		stage.setStageLose(lose);
		stage.setStageDraw(draw);
		dao.save(stage);
	}

	private static RecordsActivity start() {
		return Robolectric.buildActivity(RecordsActivity.class, fromTitle(RECORDS)).setup().get();
	}

	private static String text(RecordsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void eachStagesRecordAndWinningPercentage() {
		// Rowid n shows under level n+1, and the percentage is wins over all games with draws
		// included. Rowid 1 gives 29/100 = 0.29, rowid 2 gives 3/3 = 1.00, rowid 3 gives 1/10 =
		// 0.10 and rowid 4 gives 3/50 = 0.06. Rowid 0 is left with no games and shows 0.00.
		record(1, 29, 71, 0);
		record(2, 3, 0, 0);
		record(3, 1, 1, 8);
		record(4, 3, 47, 0);
		RecordsActivity records = start();
		assertEquals("0 / 0 / 0", text(records, R.id.text_win_number_level01));
		assertEquals("0.00", text(records, R.id.text_percentage_level01));
		assertEquals("29 / 71 / 0", text(records, R.id.text_win_number_level02));
		assertEquals("0.29", text(records, R.id.text_percentage_level02));
		assertEquals("3 / 0 / 0", text(records, R.id.text_win_number_level03));
		assertEquals("1.00", text(records, R.id.text_percentage_level03));
		assertEquals("1 / 1 / 8", text(records, R.id.text_win_number_level04));
		assertEquals("0.10", text(records, R.id.text_percentage_level04));
		assertEquals("0.06", text(records, R.id.text_percentage_level05));
	}

	@Test
	public void backAndMore() {
		assertBackAndMore(RecordsActivityTest::start);
	}
}
