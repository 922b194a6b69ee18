/*
 * Checks the level chooser for a category with levels 1 and 2 open. Each of the five buttons shows
 * Level n; the open ones get the unlocked art and a click listener, the locked ones the locked art
 * and none. A locked tap starts nothing and keeps the screen. Tapping level 2 starts the quiz at
 * that level, finishes the chooser and puts the level's questions back in play.
 */
package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelChooserTest {

	private static final int[] LEVEL_BUTTONS = { R.id.btn_option1, R.id.btn_option2, R.id.btn_option3, R.id.btn_option4, R.id.btn_option5 };
	private static final int[] LEVEL_TEXTS = { R.id.txt_btn_option1, R.id.txt_btn_option2, R.id.txt_btn_option3, R.id.txt_btn_option4, R.id.txt_btn_option5 };

	/** unlocked levels start the quiz with their questions reset; locked ones do nothing. */
	@Test
	public void unlockedLevelsStartTheQuizLockedOnesDoNothing() throws Exception {
		Play.installed();
		DatabaseHandler db = new DatabaseHandler(Play.context());
		db.markAsUnlocked("famousamericans", 2);
		// Uses up level 2 beforehand, so the count at the end proves the tap reset it.
		Play.useUp(db, 2, "famousamericans");
		LevelChooser chooser = Play.open(LevelChooser.class, new Intent().putExtra("category", "famousamericans"));

		for (int level = 1; level <= 5; level++) {
			View button = chooser.findViewById(LEVEL_BUTTONS[level - 1]);
			assertEquals("Level " + level, Play.text(chooser, LEVEL_TEXTS[level - 1]));
			assertEquals(level <= 2 ? R.drawable.bttm_unlocked_off : R.drawable.bttm_locked_off, Play.art(button));
			assertEquals(level <= 2, button.hasOnClickListeners());
		}
		chooser.findViewById(R.id.btn_option3).performClick();
		assertNull(Play.started(chooser));
		assertFalse(chooser.isFinishing());

		chooser.findViewById(R.id.btn_option2).performClick();
		Intent quiz = Play.started(chooser);
		assertEquals(QuizNoPic.class.getName(), quiz.getComponent().getClassName());
		assertEquals("famousamericans", quiz.getStringExtra("category"));
		assertEquals(2, quiz.getIntExtra("level", 0));
		assertTrue(chooser.isFinishing());
		// useUp counts the questions it can still draw, so five draws mean the tap put level 2
		// back in play.
		assertEquals(5, Play.useUp(db, 2, "famousamericans"));
		db.close();
	}
}
