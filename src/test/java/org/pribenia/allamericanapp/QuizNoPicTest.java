package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizNoPicTest {

	private static final int[] BUTTONS = { R.id.btn_Answer1, R.id.btn_Answer2, R.id.btn_Answer3, R.id.btn_Answer4 };
	private static final int[] GREEN = { R.drawable.bttm_a_fullw_green, R.drawable.bttm_b_fullw_green, R.drawable.bttm_c_fullw_green, R.drawable.bttm_d_fullw_green };
	private static final int[] RED = { R.drawable.bttm_a_fullw_red, R.drawable.bttm_b_fullw_red, R.drawable.bttm_c_fullw_red, R.drawable.bttm_d_fullw_red };
	private static final int[] TEXTS = { R.id.txt_btn_Answer1, R.id.txt_btn_Answer2, R.id.txt_btn_Answer3, R.id.txt_btn_Answer4 };

	/** Holds the countdown until a test runs it. */
	private final PausedExecutorService countdown = new PausedExecutorService();
	private ActivityController<QuizNoPic> screen;
	private QuizNoPic quiz;

	@Before
	public void openLevel() throws Exception {
		Play.installed();
		ShadowPausedAsyncTask.overrideExecutor(countdown);
		screen = Robolectric.buildActivity(QuizNoPic.class, Play.quiz("literature", 2)).setup();
		quiz = screen.get();
	}

	private void tap(int button) {
		quiz.findViewById(BUTTONS[button - 1]).performClick();
	}

	private int wrongButton() {
		return quiz.question.getCorrectAnswer() % 4 + 1;
	}

	private Set<Integer> levelIds(int level) {
		Set<Integer> ids = new HashSet<>();
		DatabaseHandler db = new DatabaseHandler(quiz);
		try (Cursor c = db.getReadableDatabase()
				.rawQuery("SELECT id FROM literature WHERE qlevel = ?", new String[] { Integer.toString(level) })) {
			while (c.moveToNext()) {
				ids.add(c.getInt(0));
			}
		}
		db.close();
		return ids;
	}

	/** every question of the level once, answers on the buttons, score, then the result. */
	@Test
	public void playsEveryQuestionOfTheLevelOnce() {
		Set<Integer> seen = new HashSet<>();
		for (int i = 0; i < 5; i++) {
			Question q = quiz.question;
			assertTrue(seen.add(q.getID()));
			Set<String> shown = new HashSet<>();
			for (int text : TEXTS) {
				shown.add(Play.text(quiz, text));
			}
			assertEquals(new HashSet<>(Arrays.asList(q.getCorrectAnswerText(), q.getAnswer(1), q.getAnswer(2), q.getAnswer(3))), shown);
			assertEquals(q.getCorrectAnswerText(), Play.text(quiz, TEXTS[q.getCorrectAnswer() - 1]));

			int button = i == 0 ? q.getCorrectAnswer() : wrongButton();
			tap(button);
			assertEquals((i == 0 ? GREEN : RED)[button - 1], Play.art(quiz.findViewById(BUTTONS[button - 1])));
			assertEquals("1", Play.text(quiz, R.id.imageRoundPnts));
			Play.idle(2000);
		}
		assertEquals(levelIds(2), seen);

		Intent result = Play.started(quiz);
		assertEquals(GameOverActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("literature", result.getStringExtra("category"));
		assertEquals(2, result.getIntExtra("level", 0));
		assertEquals(1, result.getIntExtra("playerScore", -1));
		assertTrue(quiz.isFinishing());
	}

	/** an unanswered question's dial runs down, then the next question comes. */
	@Test
	public void unansweredQuestionTimesOut() {
		int first = quiz.question.getID();
		countdown.runAll();
		// SystemClock.sleep does not wait here, so the task ends at once; on a device the clock
		// still runs while each tick is drawn.
		quiz.isRunning = true;
		Play.idle(0);
		assertEquals(R.drawable.timer_0, Play.art(quiz.findViewById(R.id.countDown)));
		// Too late: the question is over, so the tap neither scores nor loads another one.
		tap(quiz.question.getCorrectAnswer());
		assertEquals("0", Play.text(quiz, R.id.imageRoundPnts));
		Play.idle(2000);
		assertNotEquals(first, quiz.question.getID());
	}

	/** a hint fades two wrong answers that then do not count; two hints a level. */
	@Test
	public void hintFadesTwoWrongAnswersTwiceALevel() {
		View hint = quiz.findViewById(R.id.hintControl);
		int correct = quiz.question.getCorrectAnswer();
		hint.performClick();
		assertEquals("(1/2 hints used)", ShadowToast.getTextOfLatestToast());
		// The faded answers run the hint's fade; the right one keeps the new question's animation.
		View kept = quiz.findViewById(BUTTONS[correct - 1]);
		int faded = 0;
		int fadedCount = 0;
		for (int b = 1; b <= 4; b++) {
			if (quiz.findViewById(BUTTONS[b - 1]).getAnimation() != kept.getAnimation()) {
				faded = b;
				fadedCount++;
			}
		}
		assertEquals(2, fadedCount);
		Play.idle(1500);
		tap(faded);
		tap(correct);
		assertEquals("1", Play.text(quiz, R.id.imageRoundPnts));

		Play.idle(2000);
		hint.performClick();
		assertEquals("(2/2 hints used)", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.hint_off, Play.art(hint));
		tap(quiz.question.getCorrectAnswer());
		Play.idle(2000);
		hint.performClick();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	/** the sound control flips the stored setting and its art, and silences the answers. */
	@Test
	public void soundControlTurnsSoundOffAndOn() {
		View sound = quiz.findViewById(R.id.soundControl);
		assertEquals(R.drawable.sound_on, Play.art(sound));
		sound.performClick();
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(quiz).getInt("sound_status", 1));
		assertEquals(R.drawable.sound_off, Play.art(sound));
		tap(quiz.question.getCorrectAnswer());
		assertFalse(quiz.myPlayerC.isPlaying());

		Play.idle(2000);
		sound.performClick();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(quiz).getInt("sound_status", 0));
		assertEquals(R.drawable.sound_on, Play.art(sound));
		tap(quiz.question.getCorrectAnswer());
		assertTrue(quiz.myPlayerC.isPlaying());
	}

	/** pausing releases the sound players; resuming makes new ones that play. */
	@Test
	public void pauseReleasesTheSoundPlayers() {
		MediaPlayer[] players = { quiz.myPlayerW, quiz.myPlayerC, quiz.myPlayerH };
		screen.pause().resume();
		for (MediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
		tap(quiz.question.getCorrectAnswer());
		assertTrue(quiz.myPlayerC.isPlaying());
	}

	/** Back and the category bar ask before leaving; No stays, Yes closes the quiz. */
	@Test
	public void leavingTheLevelAsksFirst() {
		quiz.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exiting quiz", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.idle(0);
		assertFalse(quiz.isFinishing());

		quiz.findViewById(R.id.imageBarCat).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exiting quiz", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle(0);
		assertTrue(quiz.isFinishing());
	}
}
