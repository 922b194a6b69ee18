/*
 * Robolectric tests that run the splash screen and its neighbouring screens through real activity
 * lifecycles. Each test checks the intent a screen started, whether it is finishing, and the
 * stored preferences or the quiz database. The Play helpers supply the context and open screens,
 * and they report the next started intent either at once or after waiting up to a limit in
 * milliseconds.
 */
package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** the launcher's activity measures the screen, copies the database, then opens the intro. */
	@Test
	public void launcherStartsSplashWhichOpensIntro() throws Exception {
		// The launcher is resolved from the package manifest rather than named directly, so the
		// test checks which activity is really launched.
		Intent launch = Play.context().getPackageManager().getLaunchIntentForPackage(Play.context().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		// The wait of 10000 ms leaves room for the splash's delayed start of the next screen.
		Intent next = Play.startedWithin(splash, 10000);
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Play.context());
		// Zero is the default for a missing key, so a non-zero value shows that the splash stored
		// each metric.
		assertNotEquals(0, prefs.getInt("screen_width", 0));
		assertNotEquals(0, prefs.getInt("screen_height", 0));
		assertNotEquals(0, prefs.getInt("screen_inches", 0));
		DatabaseHandler db = new DatabaseHandler(Play.context());
		// A non-zero question ID is taken as proof that the database was copied into place.
		assertNotEquals(0, db.getRNDQuestionNoPic(1, "literature").getID());
		db.close();
	}

	/** a splash paused and resumed within its three seconds still opens the intro once. */
	@Test
	public void resumedSplashOpensIntroOnce() throws Exception {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Pausing and resuming within the delay checks that the resumed splash does not schedule a
		// second start.
		splash.pause().resume();
		assertEquals(IntroActivity.class.getName(), Play.startedWithin(splash.get(), 10000).getComponent().getClassName());
		// One more second with no further started intent shows the intro was opened only once.
		Thread.sleep(1000);
		assertNull(Play.started(splash.get()));
	}

	/** a database that cannot be created stops the start instead of opening the intro. */
	@Test
	public void databaseThatCannotBeCreatedStopsTheStart() {
		// A directory at the database path blocks creation of the database file. mkdirs returns
		// true only if it made the directory now, so the path must be free when the test begins.
		assertTrue(Play.context().getDatabasePath("codeload_allamericanquiz").mkdirs());
		assertThrows(Error.class, () -> Robolectric.buildActivity(SplashActivity.class).setup());
	}

	/** a screen opened before the splash ever ran sends the user there instead. */
	@Test
	public void screensWithoutMetricsStartSplash() throws Exception {
		Play.installed();
		// Clearing the preferences removes the stored metrics, so each screen sees a splash that
		// never ran.
		PreferenceManager.getDefaultSharedPreferences(Play.context()).edit().clear().commit();
		// AsyncTask work runs on the calling thread, so it finishes within the lifecycle calls.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent[] screens = {
				new Intent(Play.context(), IntroActivity.class),
				new Intent(Play.context(), LevelChooser.class).putExtra("category", "literature"),
				Play.quiz("literature", 1),
				new Intent(Play.context(), GameOverActivity.class).putExtra("category", "literature").putExtra("level", 1).putExtra("playerScore", 2),
				new Intent(Play.context(), HowTo.class),
				new Intent(Play.context(), About.class) };
		for (Intent screen : screens) {
			Activity activity = Play.open(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen);

			assertEquals(SplashActivity.class.getName(), Play.started(activity).getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
		// The result screen left for the splash without judging the level.
		DatabaseHandler db = new DatabaseHandler(Play.context());
		// Level 2 stays locked because the result screen redirected before judging the score of 2.
		assertFalse(db.getAllLevels("literature").getLevel(2));
		db.close();
	}

	/** a level unlocked in one run is still unlocked when the app starts again. */
	@Test
	public void unlockedLevelSurvivesARestart() throws Exception {
		Play.installed();
		new Levelz("literature", 1, 2).checkIfLevelPassed(Play.context());

		// A fresh splash stands in for the restart and must still reach the intro.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(IntroActivity.class.getName(), Play.startedWithin(splash, 10000).getComponent().getClassName());
		IntroActivity intro = Play.open(IntroActivity.class, new Intent());
		intro.findViewById(R.id.btn_option3).performClick();
		assertEquals(LevelChooser.class.getName(), Play.started(intro).getComponent().getClassName());
	}
}
