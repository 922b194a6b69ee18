package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Job 1: the launcher's activity measures the screen, copies the database, then opens the intro. */
	@Test
	public void launcherStartsSplashWhichOpensIntro() throws Exception {
		Intent launch = Play.context().getPackageManager().getLaunchIntentForPackage(Play.context().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = Play.started(splash);
		}
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Play.context());
		assertNotEquals(0, prefs.getInt("screen_width", 0));
		assertNotEquals(0, prefs.getInt("screen_height", 0));
		assertNotEquals(0, prefs.getInt("screen_inches", 0));
		assertNotEquals(0, new DatabaseHandler(Play.context()).getRNDQuestionNoPic(1, "literature").getID());
	}

	/** Job 2: a screen opened before the splash ever ran sends the user there instead. */
	@Test
	public void screenWithoutMetricsStartsSplash() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

		assertEquals(SplashActivity.class.getName(), Play.started(intro).getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}
}
