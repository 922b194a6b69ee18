/*
 * Opens each screen with the same extras and checks shared behaviour. The intro screen's views
 * take sizes that ScreenIT scales from the reference layout. Five screens build an options menu
 * whose About, Website and Play store items start the matching screen or view intent. Three
 * screens hold exactly one ad view in their banner header.
 */
package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** What several screens share: their size on the screen, the options menu and the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void install() throws Exception {
		Play.installed();
	}

	/**
	 * The result screen goes back to the intro without a category, so every screen gets a
	 * category, level and score.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Play.open(screen, new Intent().putExtra("category", "literature").putExtra("level", 1).putExtra("playerScore", 0));
	}

	/** ScreenIT: sizes chosen on the 960 x 1600 reference scale to a 720 x 1600 screen. */
	@Test
	public void viewsScaleFromTheReferenceLayout() {
		// Replaces the 480 x 800 metrics that Play.installed stored, before the screen opens.
		PreferenceManager.getDefaultSharedPreferences(Play.context()).edit()
				.putInt("screen_width", 720).putInt("screen_height", 1600).commit();
		IntroActivity intro = open(IntroActivity.class);

		// Height ratio is 1600 / 1600 = 1, so the top bar and main area keep 140 and 1220 px.
		ViewGroup.LayoutParams topBar = intro.findViewById(R.id.topBar).getLayoutParams();
		assertEquals(720, topBar.width);
		assertEquals(140, topBar.height);
		assertEquals(1220, intro.findViewById(R.id.mainArea).getLayoutParams().height);
		// Width ratio 720 / 960 = 0.75 is smaller than 1, so the 840 x 120 button becomes 630 x
		// 90.
		ViewGroup.LayoutParams button = intro.findViewById(R.id.btn_option1).getLayoutParams();
		assertEquals(630, button.width);
		assertEquals(90, button.height);
	}

	/** About, Website and Play store in the menu of every screen that has one. */
	@Test
	public void optionsMenuOpensWhatItNames() {
		for (Class<? extends Activity> screen : new Class[] { IntroActivity.class, LevelChooser.class, HowTo.class, About.class, GameOverActivity.class }) {
			Activity activity = open(screen);
			Menu menu = new RoboMenu(activity);
			// RoboMenu lets the test inflate and read the menu without a real window.
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertEquals(activity.getString(R.string.about), menu.findItem(R.id.aboutOption).getTitle());
			assertEquals(activity.getString(R.string.menu_website), menu.findItem(R.id.websiteOption).getTitle());
			assertEquals(activity.getString(R.string.menu_play), menu.findItem(R.id.playOption).getTitle());

			// Each intent is taken with Play.started before the next click, so each check sees
			// only its own item's start.
			assertTrue(shadowOf(activity).clickMenuItem(R.id.aboutOption));
			assertEquals(About.class.getName(), Play.started(activity).getComponent().getClassName());
			assertTrue(shadowOf(activity).clickMenuItem(R.id.websiteOption));
			Intent website = Play.started(activity);
			assertEquals(Intent.ACTION_VIEW, website.getAction());
			assertEquals("http", website.getData().getScheme());
			assertTrue(shadowOf(activity).clickMenuItem(R.id.playOption));
			Intent play = Play.started(activity);
			assertEquals(Intent.ACTION_VIEW, play.getAction());
			assertEquals(Config.PLAY_URL, play.getDataString());
		}
	}

	/** the screens with a banner put an ad view into admobheader. */
	@Test
	public void adBannerSitsInItsHeader() {
		for (Class<? extends Activity> screen : new Class[] { IntroActivity.class, LevelChooser.class, GameOverActivity.class }) {
			RelativeLayout header = open(screen).findViewById(R.id.admobheader);
			assertEquals(1, header.getChildCount());
			assertTrue(header.getChildAt(0) instanceof AdView);
		}
	}
}
