package org.pribenia.allamericanapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Intro screen with four category buttons, a how-to button and a banner ad. It implements
 * AdListener so it can be registered as the banner's listener.
 */
public class IntroActivity extends Activity implements AdListener {
	
	private SharedPreferences prefs;
	
	// Variables for width and height of the screen
    private int screenWidth;
    private int screenHeight;
	private int screenInches;
    
    // Define objects
    ScreenIT myScreen;
    
    // Main buttons
    private Buttonz button1;
    private Buttonz button2;
    private Buttonz button3;
    private Buttonz button4;
    private Buttonz button5;
    
	/**
	 * This screen needs nonzero screen_width, screen_height and screen_inches in the default
	 * preferences. If any is missing, SplashActivity is started to collect them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		// Get screen width and height from memory
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        screenWidth = prefs.getInt("screen_width", 0);
        screenHeight = prefs.getInt("screen_height", 0);
        screenInches = prefs.getInt("screen_inches", 0);
        
        // If screen resolution variables are missing (they should have been already grabbed using the Splash Screen)
        // the app is launched directly not via the Splash Screen - go to Splash Screen to collect resolution parameters and come back
        if (screenWidth == 0 || screenHeight == 0 || screenInches == 0) {  
        	// finish() only schedules the close, so the rest of onCreate still runs, using the
        	// zero values read above.
        	Intent i = new Intent(getApplicationContext(), SplashActivity.class);
        	startActivity(i);
        	this.finish();
        }
	    
		// AdMob banner integration
        // Get the admob view layout from xml
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.admobheader);
        AdView adView;
        // Screens of 6 or more diagonal inches get a SMART_BANNER; smaller ones, including an
        // unknown size of 0, get a standard BANNER.
        if (screenInches >= Config.INCH_ADMOB_DELIMETER) {
	    	// Create an ad - different size for Larger screens (6 or more diagonal inches)
	        adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");

	    }
        else {
        	// Create an ad - normal (non-smart) ad for smaller screens
	        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        }
        // Set xml layout gravity and add create ad view
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The banner is added to the admobheader layout before loading, so it is already on screen
        // when an ad arrives.
        layout.addView(adView);
        // Initiate a generic ad request.
        AdRequest adRequest = new AdRequest();
        // Load the ad request.
        adView.loadAd(adRequest);
        // Set the Activity as the Ad Listener for the AdView.
        adView.setAdListener(this);
    	
		// Create the object of ScreenIT with dp to px conversion
        // at this point we need values for converstion multiplication
		myScreen = new ScreenIT(screenWidth, screenHeight, screenInches, Config.DESIGN_WIDTH, Config.DESIGN_HEIGHT);
        
		// Define layout from XML
		RelativeLayout layout1 = (RelativeLayout)findViewById(R.id.MainRelLayout);
		RelativeLayout topBar = (RelativeLayout)findViewById(R.id.topBar);
		RelativeLayout mainArea = (RelativeLayout)findViewById(R.id.mainArea);
		
		// Buttons
		RelativeLayout btn_option1 = (RelativeLayout)findViewById(R.id.btn_option1);
		RelativeLayout btn_option2 = (RelativeLayout)findViewById(R.id.btn_option2);
		RelativeLayout btn_option3 = (RelativeLayout)findViewById(R.id.btn_option3);
		RelativeLayout btn_option4 = (RelativeLayout)findViewById(R.id.btn_option4);
		RelativeLayout btn_option5 = (RelativeLayout)findViewById(R.id.btn_option5);
		TextView btn_option1_txt = (TextView)findViewById(R.id.txt_btn_option1);
		TextView btn_option2_txt = (TextView)findViewById(R.id.txt_btn_option2);
		TextView btn_option3_txt = (TextView)findViewById(R.id.txt_btn_option3);
		TextView btn_option4_txt = (TextView)findViewById(R.id.txt_btn_option4);
		TextView btn_option5_txt = (TextView)findViewById(R.id.txt_btn_option5);
		
		
		// Start setting appearance of elements on page
        // Set the top bar height
		myScreen.setTopBarHeight(topBar);
        
		// The top bar is first sized by setTopBarHeight, and its background then uses myScreen's
		// top bar height at the full screen width.
		myScreen.setBackground(topBar, getResources(), R.drawable.bg_top_logo, screenWidth, myScreen.getTopBarHeight());
        myScreen.setMainAreaSize(mainArea);
        // The main area is sized first, then gets a background at the full screen width and
        // myScreen's main area height.
        myScreen.setBackground(mainArea, getResources(), R.drawable.bg_flag_square, screenWidth, myScreen.getMainAreaHeight());
        myScreen.setIntroButtonsDimensions(btn_option1);
        myScreen.setIntroButtonsDimensions(btn_option2);
        myScreen.setIntroButtonsDimensions(btn_option3);
        myScreen.setIntroButtonsDimensions(btn_option4);
        myScreen.setIntroButtonsDimensions(btn_option5);
		
		// Each button gets one "off" star drawable and the same "on" star for its three other
		// states, all at myScreen's answer button size.
		button1 = new Buttonz(btn_option1, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		button2 = new Buttonz(btn_option2, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		button3 = new Buttonz(btn_option3, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		button4 = new Buttonz(btn_option4, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		button5 = new Buttonz(btn_option5, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		
		
		btn_option1_txt.setText("Entertainers");
		btn_option2_txt.setText("Famous Americans");
		btn_option3_txt.setText("Literature");
		btn_option4_txt.setText("Presidential trivia");
		btn_option5_txt.setText("How to...");
		
		// All buttons start in the off state. onResume resets them too, because a click leaves its
		// button on before opening another screen.
		button1.setImgOff(getResources(), myScreen);
		button2.setImgOff(getResources(), myScreen);
		button3.setImgOff(getResources(), myScreen);
		button4.setImgOff(getResources(), myScreen);
		button5.setImgOff(getResources(), myScreen);
		
		
        // Each listener gets its option key along with the shared resources, the ScreenIT object
        // and the base context used to open the database.
        btn_option1.setOnClickListener(new OptionsClickListener("play_1", getResources(), myScreen, this.getBaseContext()));     	
        btn_option2.setOnClickListener(new OptionsClickListener("play_2", getResources(), myScreen, this.getBaseContext()));     	
        btn_option3.setOnClickListener(new OptionsClickListener("play_3", getResources(), myScreen, this.getBaseContext()));     	
        btn_option4.setOnClickListener(new OptionsClickListener("play_4", getResources(), myScreen, this.getBaseContext()));     	
        btn_option5.setOnClickListener(new OptionsClickListener("howto", getResources(), myScreen, this.getBaseContext()));     	
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reload the images on resume in case they are still on clicked state
		button1.setImgOff(getResources(), myScreen);
		button2.setImgOff(getResources(), myScreen);
		button3.setImgOff(getResources(), myScreen);
		button4.setImgOff(getResources(), myScreen);
		button5.setImgOff(getResources(), myScreen);
		
	}
	
	// Option button listener class
    private class OptionsClickListener implements View.OnClickListener {
    	
    	private Resources res;
    	private ScreenIT screenIt;
    	private Context context;
    	private String optionClicked;
    	
    	
    	/**
    	 * This keeps what onClick needs. The button fields themselves are read from the enclosing
    	 * activity.
    	 */
    	public OptionsClickListener(String optionClicked, Resources res, ScreenIT screenIt, Context context) {
        	this.optionClicked = optionClicked;
        	this.res = res;
        	this.screenIt = screenIt;
        	this.context = context;
        	
        }
        
        /**
         * The checks are separate ifs, not else-ifs, but optionClicked never changes after
         * construction, so at most one branch runs per click.
         */
        public void onClick(View v) {

        	
        	// SELECT CATEGORY
        	if (this.getClickedOption() == "play_1") {
        		
        		// This category key goes to the database and the intents. It differs from the
        		// button label, so renaming the label does not change the key.
        		String category = "entertainers";
        		
            		 // Make star button 1 pressed state
                     button1.setImgOn(this.getGameResources(), this.getScreenIt());

                     // Check if any of the categories at any levels unlocked - if not, go directly to quiz 1, if yes go to quiz select
            	     DatabaseHandler db = new DatabaseHandler(this.getThisContext());
            	     
            	     // In both branches the handler is closed before the next activity starts, so
            	     // it is not left open while that screen runs.
            	     if (db.checkIfAnyUnlockedCategories(category) == true) {
            	    	 db.close();
            	    	 
            	         Intent i = new Intent(getApplicationContext(), LevelChooser.class);
                 		 i.putExtra("category", category);
                		 startActivity(i);	
            		 } else {
            			// If no unlocked categories, display quiz 1 level for this category
           		 		db.clearTempPlay(1, category);
           		 		db.close();
                		 // Launch the Quiz with params
                		 Intent i = new Intent(getApplicationContext(), QuizNoPic.class);
                		 // With nothing unlocked, level 1's temporary play data is cleared above
                		 // and the quiz opens at level 1.
                		 i.putExtra("category", category);
                		 i.putExtra("level", 1);
                		 startActivity(i);
            		 }
        		 
        	}
        	
        	// SELECT CATEGORY
        	if (this.getClickedOption() == "play_2") {

        		String category = "famousamericans";
        		
                     // Make star button 2 pressed state
                     button2.setImgOn(this.getGameResources(), this.getScreenIt());

                     // Check if any of the categories at any levels unlocked - if not, go directly to quiz 1, if yes go to quiz select
            	     DatabaseHandler db = new DatabaseHandler(this.getThisContext());
            	     
            	     if (db.checkIfAnyUnlockedCategories(category) == true) {
            	    	 db.close();
            	    	 
            	         Intent i = new Intent(getApplicationContext(), LevelChooser.class);
                 		 i.putExtra("category", category);
                		 startActivity(i);	
            		 } else {
            			// If no unlocked categories, display quiz 1 level for this category
           		 		db.clearTempPlay(1, category);
           		 		db.close();
                		 // Launch the Quiz with params
                		 Intent i = new Intent(getApplicationContext(), QuizNoPic.class);
                		 i.putExtra("category", category);
                		 i.putExtra("level", 1);
                		 startActivity(i);
            		 }
        	}
        	
        	// SELECT CATEGORY
        	if (this.getClickedOption() == "play_3") {
        		String category = "literature";
        		
       		 // Make star button 3 pressed state
                button3.setImgOn(this.getGameResources(), this.getScreenIt());
                
        	     DatabaseHandler db = new DatabaseHandler(this.getThisContext());
        	     
        	     if (db.checkIfAnyUnlockedCategories(category) == true) {
        	    	 db.close();
        	    	 
        	         Intent i = new Intent(getApplicationContext(), LevelChooser.class);
             		 i.putExtra("category", category);
            		 startActivity(i);	
        		 } else {
        			// If no unlocked categories, display quiz 1 level for this category
       		 		db.clearTempPlay(1, category);
       		 		db.close();
            		 // Launch the Quiz with params
            		 Intent i = new Intent(getApplicationContext(), QuizNoPic.class);
            		 i.putExtra("category", category);
            		 i.putExtra("level", 1);
            		 startActivity(i);
        		 }
        		
        	}
        	
        	// SELECT CATEGORY
        	if (this.getClickedOption() == "play_4") {
        		// The key is "presidents", while the label is "Presidential trivia".
        		String category = "presidents";
        		
       		 	// Make star button 4 pressed state
                button4.setImgOn(this.getGameResources(), this.getScreenIt());
        	     DatabaseHandler db = new DatabaseHandler(this.getThisContext());
        	     
        	     if (db.checkIfAnyUnlockedCategories(category) == true) {
        	    	 db.close();
        	    	 
        	         Intent i = new Intent(getApplicationContext(), LevelChooser.class);
             		 i.putExtra("category", category);
            		 startActivity(i);	
        		 } else {
        			// If no unlocked categories, display quiz 1 level for this category
       		 		db.clearTempPlay(1, category);
       		 		db.close();
            		 // Launch the Quiz with params
            		 Intent i = new Intent(getApplicationContext(), QuizNoPic.class);
            		 i.putExtra("category", category);
            		 i.putExtra("level", 1);
            		 startActivity(i);
        		 }
        		
        	}        	
        	
        	// OPEN HOW TO SCREEN
        	if (this.getClickedOption() == "howto") {
        		// The how-to option has no category and needs no database lookup.
        		button5.setImgOn(this.getGameResources(), this.getScreenIt());
        		
        		Intent i = new Intent(getApplicationContext(), HowTo.class);
				startActivity(i);
        		
        	}        	
        	
        	
        }
        
       public String getClickedOption() {
        	return optionClicked;
        }
    	public Resources getGameResources() {
    		return res;
    	}
    	public ScreenIT getScreenIt() {
    		return screenIt;
    	}
    	public Context getThisContext() {
    		return context;
    	}
    	
    }
	

	/**
	 * These ad callbacks are empty; AdListener requires them all to be implemented.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The R.id values double as menu item ids, so onOptionsItemSelected can switch on them.
		menu.add(0, R.id.aboutOption, 0, this.getResources().getString(R.string.about));
		menu.add(0, R.id.websiteOption, 0, this.getResources().getString(R.string.menu_website));
		menu.add(0, R.id.playOption, 0, this.getResources().getString(R.string.menu_play));
	    return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unknown item ids return false, which leaves the selection to the default menu handling.
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.websiteOption:
            	// ACTION_VIEW hands the web address to whatever app on the device handles it.
            	Intent wi = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.website.example"));
            	startActivity(wi);
            	handled = true;
                break;
            case R.id.playOption:
            	// This opens this app's package listing in the store, or in a browser if no store
            	// app handles it.
            	Intent pi = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.PLAY_URL));
            	startActivity(pi);
            	handled = true;
                break;
            case R.id.aboutOption:
            	Intent ai = new Intent(getApplicationContext(), About.class);
				startActivity(ai);
            	handled = true;
                break;

            default:
        }
        return handled;
    }


}
