/*
 * Shows a title-less splash screen and, on every resume, prepares the app before moving on to
 * IntroActivity. It reads the screen width, height and diagonal inches cached in default shared
 * preferences, and measures and saves them again when any is missing. It then creates the database
 * through DatabaseHandler. Finally it starts a timer thread that opens IntroActivity; onPause
 * clears that timer so a stale thread opens nothing.
 */
package org.pribenia.allamericanapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Window;

public class SplashActivity extends Activity {
	
	private SharedPreferences prefs; 
	private int screenWidth, screenHeight, screenInches;
	/**
	 * Volatile so the timer thread sees the null or replacement thread that onPause or onResume
	 * writes on the main thread.
	 */
	private volatile Thread timer;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);  
	}	
	
    @Override
    protected void onResume() {
    	super.onResume();
    	
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		screenWidth = prefs.getInt("screen_width", 0);
		screenHeight = prefs.getInt("screen_height", 0);
		screenInches = prefs.getInt("screen_inches", 0);
        
        // getInt returns 0 for a missing key, so any zero forces a new measurement; a diagonal
        // under one inch truncates to 0 and is measured again on each resume.
        if(screenWidth == 0 || screenHeight == 0 || screenInches == 0) {
        	
        	checkScreenSize();
        	prefs.edit().putInt("screen_width", screenWidth).commit();
        	prefs.edit().putInt("screen_height", screenHeight).commit();
        	prefs.edit().putInt("screen_inches", screenInches).commit();        	
        }
        
        DatabaseHandler db = new DatabaseHandler(this);
 
        try {
        	db.createDataBase();
        	db.close();
		} catch(Exception e) {
			// Wrapping the failure in an Error stops the app rather than letting it continue
			// without a database.
			throw new Error("Unable to create database", e);
		}
        
		// The finally block opens IntroActivity and closes the splash after about three seconds,
		// even if the sleep is interrupted, unless a pause or a later resume replaced this timer.
		timer = new Thread() {
			
			public void run() {
				try {
					sleep(3000);
				} catch(InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (timer == this) {
						Intent i = new Intent(getApplicationContext(), IntroActivity.class);
						startActivity(i);
						finish();
					}
				}
			};
		};
		timer.start();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// A paused splash opens nothing; onResume starts a new timer.
    	timer = null;
    }
    
    private void checkScreenSize() {
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
       // screen diagonal in inches
       double x = Math.pow(dm.widthPixels/dm.xdpi, 2);
       double y = Math.pow(dm.heightPixels/dm.ydpi, 2);
       // Pixels divided by dpi give inches per side; for example 1080 by 1920 at 440 dpi gives
       // 2.45 and 4.36, so sqrt(6.03 + 19.04) ≈ 5.007, which the cast truncates to 5.
       screenInches = (int)Math.sqrt(x+y);
       
       screenWidth = dm.widthPixels;
       screenHeight = dm.heightPixels;   
    }

}
