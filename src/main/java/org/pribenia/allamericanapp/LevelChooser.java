/*
 * Shows five level buttons for the quiz category named in the launching intent and starts the quiz
 * for a clicked level that is unlocked. onCreate checks the category and the screen sizes stored
 * in preferences, and sends the user to the intro or splash screen if either is missing. It then
 * adds a banner ad, sizes the layout through ScreenIT and reads each level's lock state from the
 * database into levelz. Next it wraps each layout in a Buttonz and attaches a click listener only
 * to unlocked levels. A click clears that level's temporary play data, then startQuiz hands
 * category and level to QuizNoPic and closes this screen.
 */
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

public class LevelChooser extends Activity implements AdListener {
	
	/**
	 * Default shared preferences of the app; onCreate reads the stored screen width, height and
	 * inches from here.
	 */
	private SharedPreferences prefs;
	
	/**
	 * Screen metrics from preferences; a value of 0 means the key was never written, which sends
	 * the user to SplashActivity.
	 */
	private int screenHeight;
	private int screenWidth;
	private int screenInches;
	
	/**
	 * Built from the stored metrics and the design size; every sizing call and every Buttonz image
	 * change in this activity goes through it.
	 */
	ScreenIT myScreen;
	
	/**
	 * Category from the launching intent; used for the level query, for clearing temporary play
	 * data and as an extra for the quiz.
	 */
	String category;
	
	/**
	 * One Buttonz wrapper per level, button1 for level 1 through button5 for level 5; onClick and
	 * onResume rely on this pairing.
	 */
	private Buttonz button1;
	private Buttonz button2;
	private Buttonz button3;
	private Buttonz button4;
	private Buttonz button5;
	
	/**
	 * Layouts that act as the level buttons and receive the click listeners.
	 */
	RelativeLayout btn_option1, btn_option2, btn_option3, btn_option4, btn_option5;
	
	/**
	 * Lock state of the five levels for this category, loaded once in onCreate and reused
	 * unchanged by onResume.
	 */
	Levelz levelz;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);		
		setContentView(R.layout.level_chooser);
		
		Intent gi = getIntent();
		// The launching intent must carry a "category" extra, because the check below calls equals
		// on it.
		category = gi.getStringExtra("category");			
		
		// Only these four category strings are accepted; any other sends the user to
		// IntroActivity. finish() only schedules closing, so the setup below still runs for this
		// instance.
		if(!category.equals("literature") && !category.equals("famousamericans") && !category.equals("presidents") && !category.equals("entertainers")) {
			Intent i = new Intent(getApplicationContext(), IntroActivity.class);
			startActivity(i);
			finish();
		}
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Each key defaults to 0 when it is absent, which the check below treats as not yet
		// measured.
		screenWidth = prefs.getInt("screen_width", 0);
		screenHeight = prefs.getInt("screen_height", 0);
		screenInches = prefs.getInt("screen_inches", 0);
		
		// If any one of the three metrics is 0, the splash screen is opened so it can be measured.
		if(screenWidth == 0 || screenHeight == 0 || screenInches == 0) {
			Intent i = new Intent(getApplicationContext(), SplashActivity.class);
			startActivity(i);
			finish();
		}
				
		AdView adView;
		RelativeLayout adContainer;
		adContainer = (RelativeLayout)findViewById(R.id.admobheader);
		// Screens of at least Config.INCH_ADMOB_DELIMETER inches get a smart banner that adapts to
		// screen width; smaller screens get the fixed standard banner size.
		if(screenInches >= Config.INCH_ADMOB_DELIMETER) {
			// Create the adView
	        adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");			
		} else {
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		}

        // Centres the banner horizontally inside the header container before it is added.
        adContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        adContainer.addView(adView);
        
        // Create an ad request.
        AdRequest adRequest = new AdRequest();

        // Initiate a generic request to load it with an ad.
        adView.loadAd(adRequest);
        // The listener is this activity, whose ad callbacks below are all empty, so ad events have
        // no effect on this screen.
        adView.setAdListener(this);
        
        
		// Converts sizes from the Config design width and height to this screen's measured size.
		myScreen = new ScreenIT(screenWidth, screenHeight, screenInches, Config.DESIGN_WIDTH, Config.DESIGN_HEIGHT);
		
		RelativeLayout mainRelLayout = (RelativeLayout) findViewById(R.id.MainRelLayout);		
		
		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
		RelativeLayout mainArea = (RelativeLayout) findViewById(R.id.mainArea);
						
		btn_option1 = (RelativeLayout) findViewById(R.id.btn_option1);
		btn_option2 = (RelativeLayout) findViewById(R.id.btn_option2);
		btn_option3 = (RelativeLayout) findViewById(R.id.btn_option3);
		btn_option4 = (RelativeLayout) findViewById(R.id.btn_option4);
		btn_option5 = (RelativeLayout) findViewById(R.id.btn_option5);		
		
		TextView btn_option1_txt = (TextView) findViewById(R.id.txt_btn_option1);
		TextView btn_option2_txt = (TextView) findViewById(R.id.txt_btn_option2);
		TextView btn_option3_txt = (TextView) findViewById(R.id.txt_btn_option3);
		TextView btn_option4_txt = (TextView) findViewById(R.id.txt_btn_option4);
		TextView btn_option5_txt = (TextView) findViewById(R.id.txt_btn_option5);
		
		//set top bar dimentions
		myScreen.setTopBarHeight(topBar);
		// setTopBarHeight must run first, because the background is sized to the full screen width
		// and to the height it computes.
		myScreen.setBackground(topBar, getResources(), R.drawable.bg_top_logo, screenWidth, myScreen.getTopBarHeight());
		
		//set main area dementions
		myScreen.setMainAreaSize(mainArea);
		// Same order as the top bar: setMainAreaSize fixes the height that getMainAreaHeight
		// returns for this background.
		myScreen.setBackground(mainArea, getResources(), R.drawable.bg_flag_square, screenWidth, myScreen.getMainAreaHeight());
		
		//set all buttons dementions
		myScreen.setLevelButtonsDimensions(btn_option1, btn_option2, btn_option3, btn_option4, btn_option5);		
	
		DatabaseHandler db = new DatabaseHandler(this);
		
		// Returns a Levelz whose five flags tell which levels of this category are unlocked; the
		// handler can close right after, since the flags stay in levelz.
		levelz = db.getAllLevels(category);
		
	    db.close();   		
		
		// Init Buttonz
		button1 = new Buttonz(btn_option1,
						R.drawable.bttm_locked_off,
						R.drawable.bttm_locked_on,
						R.drawable.bttm_unlocked_off,
						R.drawable.bttm_unlocked_on,
						myScreen.getAnswerButtonWidth(),
						myScreen.getAnswerButtonHeight());
		
		// Every Buttonz gets the same four drawables for locked and unlocked, off and on, and the
		// answer button size from myScreen; only the wrapped layout differs.
		button2 = new Buttonz(btn_option2,
				R.drawable.bttm_locked_off,
				R.drawable.bttm_locked_on,
				R.drawable.bttm_unlocked_off,
				R.drawable.bttm_unlocked_on,
				myScreen.getAnswerButtonWidth(),
				myScreen.getAnswerButtonHeight());
		
		button3 = new Buttonz(btn_option3,
				R.drawable.bttm_locked_off,
				R.drawable.bttm_locked_on,
				R.drawable.bttm_unlocked_off,
				R.drawable.bttm_unlocked_on,
				myScreen.getAnswerButtonWidth(),
				myScreen.getAnswerButtonHeight());
		
		button4 = new Buttonz(btn_option4,
				R.drawable.bttm_locked_off,
				R.drawable.bttm_locked_on,
				R.drawable.bttm_unlocked_off,
				R.drawable.bttm_unlocked_on,
				myScreen.getAnswerButtonWidth(),
				myScreen.getAnswerButtonHeight());
		
		button5 = new Buttonz(btn_option5,
				R.drawable.bttm_locked_off,
				R.drawable.bttm_locked_on,
				R.drawable.bttm_unlocked_off,
				R.drawable.bttm_unlocked_on,
				myScreen.getAnswerButtonWidth(),
				myScreen.getAnswerButtonHeight());
		
		// Labels are fixed text and do not depend on the lock state.
		btn_option1_txt.setText("Level 1");
		btn_option2_txt.setText("Level 2");
		btn_option3_txt.setText("Level 3");
		btn_option4_txt.setText("Level 4");
		btn_option5_txt.setText("Level 5");
		
		
		
		// An unlocked level is shown red and gets a listener. A locked one is shown off and gets
		// no listener, so clicking it does nothing. The "play_N" tag selects the branch in
		// onClick.
		if(levelz.getLevel(1) == true) {
			
			button1.setImgRed(getResources(), myScreen);
			// The base context is kept so the listener can open a DatabaseHandler later when
			// clicked.
			btn_option1.setOnClickListener(new OptionsClickListener("play_1", 
					getResources(), myScreen, getBaseContext()));
		} else {
			button1.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(2) == true) {
			
			button2.setImgRed(getResources(), myScreen);
			btn_option2.setOnClickListener(new OptionsClickListener("play_2", 
					getResources(), myScreen, getBaseContext()));
		} else {
			button2.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(3) == true) {
			
			button3.setImgRed(getResources(), myScreen);
			btn_option3.setOnClickListener(new OptionsClickListener("play_3", 
					getResources(), myScreen, getBaseContext()));
		} else {
			button3.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(4) == true) {
			
			button4.setImgRed(getResources(), myScreen);
			btn_option4.setOnClickListener(new OptionsClickListener("play_4", 
					getResources(), myScreen, getBaseContext()));
		} else {
			button4.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(5) == true) {
			
			button5.setImgRed(getResources(), myScreen);
			btn_option5.setOnClickListener(new OptionsClickListener("play_5", 
					getResources(), myScreen, getBaseContext()));
		} else {
			button5.setImgOff(getResources(), myScreen);
		}

		
	}

	/**
	 * Holds the option tag plus the resources, screen helper and context captured when it was
	 * attached. As an inner class it also reaches button1 to button5, category and startQuiz of
	 * the enclosing activity.
	 */
	private class OptionsClickListener implements View.OnClickListener {

        private String optionClicked;
        
        private Resources res;
        private ScreenIT screenIt;
        private Context context;
        
        public OptionsClickListener(String optionClicked, Resources res, ScreenIT screenIt, Context context) {
            this.optionClicked = optionClicked;
            this.res = res;
            this.screenIt = screenIt;
            this.context = context;
        }
        
        @Override
        public void onClick(View v) {
            
           // Each listener carries exactly one tag, so at most one of the five branches runs. The
           // branches differ only in the button they turn green and in the level number.
           if(getClickedOption()=="play_1") {
        	   
	           // The button turns green and the stored temporary play data for this level and
	           // category is cleared. The handler is closed before startQuiz finishes this activity.
	           button1.setImgGreen(getGameResources(), getScreenIt());
	           
	           DatabaseHandler da = new DatabaseHandler(getThisContext());
	           
	           da.clearTempPlay(1, category);
	           
	           da.close();
			   
			   // startQuiz finishes this activity, so nothing in this listener should run after
			   // it.
			   startQuiz(1);
			   
           }
           
           // Level 2 follows the same steps as level 1: green image, clear temporary play data for
           // this category, close the handler, start the quiz.
           if(getClickedOption()=="play_2") {
        	   
	           button2.setImgGreen(getGameResources(), getScreenIt());
	           
	           DatabaseHandler da = new DatabaseHandler(getThisContext());
	           
	           da.clearTempPlay(2, category);
	           
	           da.close();
			   
			   startQuiz(2);
			   
           }
           
           if(getClickedOption()=="play_3") {
        	   
	           button3.setImgGreen(getGameResources(), getScreenIt());
	           
	           DatabaseHandler da = new DatabaseHandler(getThisContext());
	           
	           da.clearTempPlay(3, category);
	           
	           da.close();
			   
			   startQuiz(3);
			   
           }
           
           if(getClickedOption()=="play_4") {
        	   
	           button4.setImgGreen(getGameResources(), getScreenIt());
	           
	           DatabaseHandler da = new DatabaseHandler(getThisContext());
	           
	           da.clearTempPlay(4, category);
	           
	           da.close();
			   
			   startQuiz(4);
           }
           
           if(getClickedOption()=="play_5") {
        	   
	           button5.setImgGreen(getGameResources(), getScreenIt());
	           
	           DatabaseHandler da = new DatabaseHandler(getThisContext());
	           
	           da.clearTempPlay(5, category);
	           
	           da.close();
			   
			   startQuiz(5);
           }
           
        }
        
        
        /**
         * Accessors for the values captured at construction; onClick reads them instead of the
         * fields directly.
         */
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

	
    // Starts the quiz for the given level and closes this screen
    private void startQuiz(int level) {    	   
	   // QuizNoPic receives the category and the level number as extras. Finishing removes this
	   // chooser from the back stack, so going back from the quiz does not return to it.
	   Intent i = new Intent(getApplicationContext(), QuizNoPic.class);
	   i.putExtra("category", category);
	   i.putExtra("level", level);
	   startActivity(i);
	   finish();
    }
	
	@Override
	protected void onResume() {
		// Repaints each button from the flags loaded in onCreate, which also turns a green,
		// clicked button back to red. It neither re-reads the database nor adds listeners, so the
		// lock state can only change when the activity is created again.
		super.onResume();
		
		if(levelz.getLevel(1) == true) {
			
			button1.setImgRed(getResources(), myScreen);
			
		} else {
			button1.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(2) == true) {
			
			button2.setImgRed(getResources(), myScreen);
			
		} else {
			button2.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(3) == true) {
			
			button3.setImgRed(getResources(), myScreen);
			
		} else {
			button3.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(4) == true) {
			
			button4.setImgRed(getResources(), myScreen);
			
		} else {
			button4.setImgOff(getResources(), myScreen);
		}
		
		if(levelz.getLevel(5) == true) {
			
			button5.setImgRed(getResources(), myScreen);
		
		} else {
			button5.setImgOff(getResources(), myScreen);
		}
		
	}
	
	
	/**
	 * All ad callbacks are empty: received ads, failures and full-screen ad transitions leave this
	 * screen unchanged.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}
	
	/**
	 * Adds the about, website and play entries in that order, all in group 0 with order 0;
	 * returning true makes the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, R.id.aboutOption, 0, getResources().getString(R.string.about));
		menu.add(0, R.id.websiteOption, 0, getResources().getString(R.string.menu_website));
		menu.add(0, R.id.playOption, 0, getResources().getString(R.string.menu_play));
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		Intent oi;
		
		// Website and play open an external viewer for an address, play using Config.PLAY_URL, and
		// about opens the About activity. Any other id returns false, so the platform handles it.
		switch (item.getItemId()) {
		
		case R.id.websiteOption:
			oi = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.quizstudio.example"));
			startActivity(oi);
			return true;
			
		case R.id.playOption:
			oi = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.PLAY_URL));
			startActivity(oi);
			return true;
			
		case R.id.aboutOption:	
			oi = new Intent(getApplicationContext(), About.class);
			startActivity(oi);
			return true;
			
		default:
			return false;
		
		}
	}


}
