package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	@Before
	public void install() throws Exception {
		Play.installed();
	}

	/** The result screen as the quiz hands over to it at the end of a level. */
	private static GameOverActivity result(int level, int score) {
		return Play.open(GameOverActivity.class, new Intent()
				.putExtra("category", "entertainers").putExtra("level", level).putExtra("playerScore", score));
	}

	private static boolean unlocked(int level) {
		DatabaseHandler db = new DatabaseHandler(Play.context());
		boolean unlocked = db.getAllLevels("entertainers").getLevel(level);
		db.close();
		return unlocked;
	}

	/** to_pass right answers pass the level and unlock the next one. */
	@Test
	public void enoughRightAnswersUnlockTheNextLevel() {
		GameOverActivity over = result(1, 2);
		assertEquals("Level 1 completed", Play.text(over, R.id.result_title));
		assertEquals(over.getResources().getColor(R.color.Green), ((android.widget.TextView) over.findViewById(R.id.result_title)).getCurrentTextColor());
		assertTrue(unlocked(2));
		assertEquals("Go to level 2", Play.text(over, R.id.txt_btn_option1));

		over.findViewById(R.id.btn_option1).performClick();
		Intent next = Play.started(over);
		assertEquals(QuizNoPic.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("level", 0));
		assertTrue(over.isFinishing());
	}

	/** one right answer fewer fails, and the level can be repeated. */
	@Test
	public void oneFewerFailsAndOffersARepeat() {
		GameOverActivity over = result(1, 1);
		assertEquals("Level 1 failed", Play.text(over, R.id.result_title));
		assertEquals("You need 2 correct answers to pass.", Play.text(over, R.id.result_explanation1));
		assertEquals("You had 1.", Play.text(over, R.id.result_explanation2));
		assertFalse(unlocked(2));
		assertEquals("Repeat level 1", Play.text(over, R.id.txt_btn_option1));

		over.findViewById(R.id.btn_option1).performClick();
		assertEquals(1, Play.started(over).getIntExtra("level", 0));
	}

	/** after level 5 there is no next level; Back to main screen closes the result. */
	@Test
	public void lastLevelHasNoNextAndBackCloses() {
		GameOverActivity over = result(5, 2);
		assertEquals("Level 5 completed", Play.text(over, R.id.result_title));
		assertEquals("", Play.text(over, R.id.txt_btn_option1));
		assertFalse(over.findViewById(R.id.btn_option1).hasOnClickListeners());

		assertEquals("Back to main screen", Play.text(over, R.id.txt_btn_option2));
		over.findViewById(R.id.btn_option2).performClick();
		assertTrue(over.isFinishing());
	}

	/** With no category there is no level to judge: the screen goes back to the intro. */
	@Test
	public void noCategoryGoesBackToIntro() {
		GameOverActivity over = Play.open(GameOverActivity.class, new Intent().putExtra("level", 1).putExtra("playerScore", 2));
		assertEquals(IntroActivity.class.getName(), Play.started(over).getComponent().getClassName());
		assertTrue(over.isFinishing());
	}
}
