/*
 * Checks that the How-to screen fills its seven instruction texts and that its button, labelled
 * Back to main screen, finishes the screen.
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
public class HowToTest {

	/** the seven instructions show, and Back to main screen closes them. */
	@Test
	public void instructionsShowAndBackCloses() throws Exception {
		Play.installed();
		HowTo howTo = Play.open(HowTo.class, new Intent());
		for (int id : new int[] { R.id.how_to1, R.id.how_to2, R.id.how_to3, R.id.how_to4, R.id.how_to5, R.id.how_to6, R.id.how_to7 }) {
			assertFalse(Play.text(howTo, id).isEmpty());
		}
		assertEquals("Back to main screen", Play.text(howTo, R.id.txt_btn_option1));
		// Back is judged only by isFinishing, not by any screen it starts.
		howTo.findViewById(R.id.btn_option1).performClick();
		assertTrue(howTo.isFinishing());
	}
}
