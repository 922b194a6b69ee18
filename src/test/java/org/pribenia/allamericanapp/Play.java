package org.pribenia.allamericanapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * What the splash screen leaves behind on a first start (stored screen metrics, the copied
 * database), set up through the app's own code, and small steps the screen tests share.
 */
final class Play {

	private Play() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A 480 x 800 px, 4 inch screen, as the splash screen stores it, and the copied database. */
	static void installed() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(context()).edit()
				.putInt("screen_width", 480).putInt("screen_height", 800).putInt("screen_inches", 4).commit();
		DatabaseHandler db = new DatabaseHandler(context());
		db.createDataBase();
		db.close();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent quiz(String category, int level) {
		return new Intent(context(), QuizNoPic.class).putExtra("category", category).putExtra("level", level);
	}

	/** The next screen that a background thread starts, such as the splash's timer. */
	static Intent startedWithin(Activity activity, long millis) throws InterruptedException {
		Intent next = started(activity);
		for (long waited = 0; next == null && waited < millis; waited += 100) {
			Thread.sleep(100);
			next = started(activity);
		}
		return next;
	}

	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Draws and marks used every question left in the level, as the quiz does; returns how many. */
	static int useUp(DatabaseHandler db, int level, String category) {
		int drawn = 0;
		for (Question q = db.getRNDQuestionNoPic(level, category); q.getID() != 0; q = db.getRNDQuestionNoPic(level, category)) {
			db.markUsedTemp(q.getID(), category);
			drawn++;
		}
		return drawn;
	}

	/** The drawable that ScreenIT scaled into the view's background. */
	static int art(View view) {
		return shadowOf(shadowOf(((BitmapDrawable) view.getBackground()).getBitmap()).getCreatedFromBitmap()).getCreatedFromResId();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
