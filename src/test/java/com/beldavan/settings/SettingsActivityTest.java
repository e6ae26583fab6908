/*
 * Checks that the name field of the settings screen starts with the name stored in user row 0,
 * that pressing Done saves an edited name there, and that blank names are refused. A refused blank
 * name leaves both the stored name and the field's text unchanged.
 */
package com.beldavan.settings;

import static com.beldavan.Phone.*;
import static org.junit.Assert.*;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beldavan.reversir.database.UserDao;
import com.beldavan.reversir.database.dto.User;
import com.beldavan.reversivs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private static SettingsActivity start() {
		return Robolectric.buildActivity(SettingsActivity.class, fromTitle(SETTINGS)).setup().get();
	}

	@Test
	public void doneSavesTheEditedNameAndRefusesABlankOne() {
		SettingsActivity settings = start();
		EditText edit = (EditText) settings.findViewById(R.id.editText_edit);
		assertEquals("Player", edit.getText().toString());

		edit.setText("Alice");
		// onEditorAction with IME_ACTION_DONE acts as the keyboard's Done key, which is the action
		// the activity saves on.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Alice", new UserDao(app()).load(0L).getUserName());

		// The blank cases are an empty string, ASCII spaces and two U+3000 ideographic spaces.
		// After each one the field shows the previous name again, not the blank text.
		for (String blank : new String[] {"", "   ", "\u3000\u3000"}) {
			edit.setText(blank);
			edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
			assertEquals("Alice", new UserDao(app()).load(0L).getUserName());
			assertEquals("Alice", edit.getText().toString());
		}
	}

	@Test
	public void theSavedNameShows() {
		UserDao dao = new UserDao(app());
		User user = dao.load(0L);
		user.setUserName("Bob");
		// The name is saved before the activity starts, which shows the field is filled from row 0
		// at start.
		dao.save(user);
		assertEquals("Bob", ((EditText) start().findViewById(R.id.editText_edit)).getText().toString());
	}

	@Test
	public void backAndMore() {
		assertBackAndMore(SettingsActivityTest::start);
	}
}
