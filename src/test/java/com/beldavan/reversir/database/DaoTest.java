/*
 * Runs each DAO against the seeded rows: one user, five stages, six characters and five scores.
 * Each test loads a known row, checks a seeded field, then saves, reads back and deletes, tracking
 * the list size. Saving an object whose rowid is null inserts a new row, and the returned object
 * carries the new rowid.
 */
package com.beldavan.reversir.database;

import static com.beldavan.Phone.app;
import static org.junit.Assert.*;

import com.beldavan.reversir.database.dto.Character;
import com.beldavan.reversir.database.dto.Score;
import com.beldavan.reversir.database.dto.Stage;
import com.beldavan.reversir.database.dto.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Save, load, list and delete on the seeded database. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	@Test
	public void users() {
		UserDao dao = new UserDao(app());
		// Rowid 0 is the seeded user Player, so the first inserted user gets rowid 1.
		User player = dao.load(0L);
		assertEquals("Player", player.getUserName());
		User other = new User();
		other.setUserName("Other");
		other.setUserPoint01(1);
		other.setUserPoint02(2);
		other.setUserPlayTime(3L);
		other.setUserDeviceID("device");
		// The returned object is used from here on, since it is the one holding the assigned
		// rowid.
		other = dao.save(other);
		assertEquals(Long.valueOf(1), other.getRowid());
		assertEquals("device", dao.load(1L).getUserDeviceID());
		assertEquals(2, dao.list().size());
		dao.delete(other);
		assertEquals(1, dao.list().size());
	}

	@Test
	public void stages() {
		StageDao dao = new StageDao(app());
		assertEquals(5, dao.list().size());
		// Rowid 4 is the last seeded stage and is not yet released, as shown by the release flag
		// of 0.
		Stage stage = dao.load(4L);
		assertEquals("Student Council Office", stage.getStageNameENFull());
		assertEquals(0, (int) stage.getStageRelease());
		stage.setStageWin(2);
		stage.setStageDraw(3);
		stage.setStageLose(4);
		// The stage keeps its rowid, so this save updates row 4 rather than adding a row, and the
		// delete then drops the count from 5 to 4.
		stage = dao.save(stage);
		assertEquals(2, (int) stage.getStageWin());
		assertEquals(3, (int) stage.getStageDraw());
		assertEquals(4, (int) stage.getStageLose());
		dao.delete(stage);
		assertEquals(4, dao.list().size());
	}

	@Test
	public void characters() {
		CharacterDao dao = new CharacterDao(app());
		assertEquals(6, dao.list().size());
		Character character = dao.load(3L);
		assertEquals("H.Tachibana", character.getCharacterNameEN());
		assertEquals("chara3", character.getCharacterImageM());
		// Clearing the rowid turns the save of the loaded row 3 into an insert of a copy, which
		// gets rowid 6; deleting it returns the count to 6.
		character.setRowid(null);
		character.setCharacterNameEN("Copy");
		character = dao.save(character);
		assertEquals(Long.valueOf(6), character.getRowid());
		dao.delete(character);
		assertEquals(6, dao.list().size());
	}

	@Test
	public void scores() {
		ScoreDao dao = new ScoreDao(app());
		assertEquals(5, dao.list().size());
		Score score = dao.load(2L);
		assertEquals(2, (int) score.getDifficultyId());
		score.setScoreWin(1);
		score.setScoreLose(2);
		score.setScoreDraw(3);
		// Score row 2 is updated in place; deleting it leaves four of the five seeded scores.
		score = dao.save(score);
		assertEquals(1, (int) score.getScoreWin());
		assertEquals(2, (int) score.getScoreLose());
		assertEquals(3, (int) score.getScoreDraw());
		dao.delete(score);
		assertEquals(4, dao.list().size());
	}
}
