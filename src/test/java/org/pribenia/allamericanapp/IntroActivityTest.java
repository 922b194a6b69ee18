/*
 * Checks the intro buttons: with only level 1 open, each category button lights its star and
 * starts the quiz at level 1 with that level's questions back in play. Once level 2 of presidents
 * is unlocked, its button opens the level chooser instead, and the fifth button opens the
 * instructions.
 */
package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	/**
	 * The arrays pair up by index: the i-th button stands for the i-th category, as the loop below
	 * needs.
	 */
	private static final int[] CATEGORY_BUTTONS = { R.id.btn_option1, R.id.btn_option2, R.id.btn_option3, R.id.btn_option4 };
	private static final String[] CATEGORIES = { "entertainers", "famousamericans", "literature", "presidents" };

	private IntroActivity intro;

	@Before
	public void openIntro() throws Exception {
		Play.installed();
		intro = Play.open(IntroActivity.class, new Intent());
	}

	/** level 1 opens at once with its questions reset, until a higher level is unlocked. */
	@Test
	public void categoryOpensLevelOneThenTheChooser() {
		DatabaseHandler db = new DatabaseHandler(intro);
		for (int i = 0; i < 4; i++) {
			// Uses up every level 1 question first, so a non-zero id drawn after the click shows
			// the click reset them; an id of 0 means none is left, as Play.useUp relies on.
			Play.useUp(db, 1, CATEGORIES[i]);
			intro.findViewById(CATEGORY_BUTTONS[i]).performClick();

			assertEquals(R.drawable.bttm_star_on, Play.art(intro.findViewById(CATEGORY_BUTTONS[i])));
			Intent quiz = Play.started(intro);
			assertEquals(QuizNoPic.class.getName(), quiz.getComponent().getClassName());
			assertEquals(CATEGORIES[i], quiz.getStringExtra("category"));
			assertEquals(1, quiz.getIntExtra("level", 0));
			assertNotEquals(0, db.getRNDQuestionNoPic(1, CATEGORIES[i]).getID());
		}

		db.markAsUnlocked("presidents", 2);
		intro.findViewById(R.id.btn_option4).performClick();
		Intent chooser = Play.started(intro);
		assertEquals(LevelChooser.class.getName(), chooser.getComponent().getClassName());
		assertEquals("presidents", chooser.getStringExtra("category"));
		db.close();
	}

	/** the how-to button opens the instructions. */
	@Test
	public void howToButtonOpensInstructions() {
		intro.findViewById(R.id.btn_option5).performClick();
		assertEquals(HowTo.class.getName(), Play.started(intro).getComponent().getClassName());
	}
}
