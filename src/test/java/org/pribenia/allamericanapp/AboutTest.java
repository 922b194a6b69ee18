/*
 * Checks the About screen after the install step: its four texts and photo show, Rate us starts a
 * view intent for the store address in Config, and Back finishes the screen.
 */
package org.pribenia.allamericanapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/** the about texts and photo show; Rate us opens the store page, Back closes. */
	@Test
	public void aboutShowsRateUsAndBack() throws Exception {
		// Stores the screen metrics and the copied database that the splash screen would leave,
		// before the screen opens.
		Play.installed();
		About about = Play.open(About.class, new Intent());
		for (int id : new int[] { R.id.about1, R.id.about2, R.id.about3, R.id.about4 }) {
			assertFalse(Play.text(about, id).isEmpty());
		}
		// Play.art gives the drawable resource that was scaled into the background, so this checks
		// the art itself.
		assertEquals(R.drawable.aaaicon, Play.art(about.findViewById(R.id.quiz_photo)));

		assertEquals("Rate us", Play.text(about, R.id.txt_btn_option2));
		about.findViewById(R.id.btn_option2).performClick();
		Intent store = Play.started(about);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Config.PLAY_URL, store.getDataString());

		about.findViewById(R.id.btn_option1).performClick();
		assertTrue(about.isFinishing());
	}
}
