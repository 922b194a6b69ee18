/*
 * Builds the about screen. It reads the stored screen width, height and inches from the default
 * shared preferences and starts SplashActivity when any of them is missing. Otherwise it sizes
 * every view through one ScreenIT made from those metrics and the 960 by 1600 design size in
 * Config. Two layouts become Buttonz objects, whose off image is set on create and again on every
 * resume. An inner click listener routes them by an option string, either finishing on "go_main"
 * or opening Config.PLAY_URL on "rate_us", and the options menu opens the website, the store page
 * or another About.
 */
package org.pribenia.allamericanapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class About extends Activity {

	/**
	 * One scaler is shared by the layout calls in onCreate, by both Buttonz objects and by each
	 * click listener, so all of them size images from the same metrics.
	 */
	ScreenIT myScreen;
	
	private int screenWidth;
	private int screenHeight;
	private int screenInches;
	/**
	 * onCreate overwrites this with the stored "sound_status" preference, which itself falls back
	 * to 1.
	 */
	private int sound_status = 1;	//default ON
	
	private SharedPreferences prefs;
	
	private Buttonz button1;
	private Buttonz button2;
	
	RelativeLayout btn_option1;
	RelativeLayout btn_option2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Each metric defaults to 0 when its key is absent, and the check below treats 0 as not
		// yet measured.
		screenWidth = prefs.getInt("screen_width", 0);
		screenHeight = prefs.getInt("screen_height", 0);
		screenInches = prefs.getInt("screen_inches", 0);
		sound_status = prefs.getInt("sound_status", 1);
		
		// Any zero metric starts SplashActivity and finishes this activity; a first run where
		// "screen_width" was never saved is one example.
		if (screenWidth == 0 || screenHeight == 0 || screenInches == 0) {
			Intent i = new Intent(getApplicationContext(), SplashActivity.class);
			 
            startActivity(i);
            
            finish();
		}
		
		myScreen = new ScreenIT(
				screenWidth,
				screenHeight,
				screenInches,
				Config.DESIGN_WIDTH,
				Config.DESIGN_HEIGHT
			);
		
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.MainRelLayout);
        RelativeLayout topBar = (RelativeLayout)findViewById(R.id.topBar);
        RelativeLayout mainArea = (RelativeLayout)findViewById(R.id.mainArea);
        RelativeLayout buttons_widget = (RelativeLayout)findViewById(R.id.buttons_widget);
        btn_option1 = (RelativeLayout)findViewById(R.id.btn_option1);
        TextView btn_option1_txt = (TextView)findViewById(R.id.txt_btn_option1);
        btn_option2 = (RelativeLayout)findViewById(R.id.btn_option2);
        TextView btn_option2_txt = (TextView)findViewById(R.id.txt_btn_option2);
        ImageView quiz_photo = (ImageView)findViewById(R.id.quiz_photo);
        TextView about1 = (TextView)findViewById(R.id.about1);
        TextView about2 = (TextView)findViewById(R.id.about2);
        TextView about3 = (TextView)findViewById(R.id.about3);
        TextView about4 = (TextView)findViewById(R.id.about4);
        
        // The top bar height is applied to topBar first and then read back through getTopBarHeight
        // to size its background; the main area follows the same set-then-read order.
        myScreen.setTopBarHeight(topBar);
        
        myScreen.setBackground(
        		topBar,
        		getResources(),
        		R.drawable.bg_top_logo,
        		screenWidth,
        		myScreen.getTopBarHeight()
        	);
        
        myScreen.setMainAreaSize(mainArea);
        
        myScreen.setBackground(
        		mainArea,
        		getResources(),
        		R.drawable.bg_flag_square,
        		screenWidth,
        		myScreen.getMainAreaHeight()
        	);
        
        myScreen.setButtonDimensions(btn_option1);
        myScreen.setButtonDimensions(btn_option2);
        
        myScreen.setAboutPhotoDimensions(quiz_photo);
        // The photo background uses the top bar height for both sides, so it is drawn square.
        myScreen.setBackground(
        		quiz_photo, 
        		getResources(),
        		R.drawable.aaaicon,
        		myScreen.getTopBarHeight(),
        		myScreen.getTopBarHeight()
        	);
        
        myScreen.setTopMargin(quiz_photo);
        myScreen.setLRMargins(buttons_widget);
        
        myScreen.setTxtMargins(about1);
        myScreen.setTxtMargins(about2);
        myScreen.setTxtMargins(about3);
        myScreen.setTxtMargins(about4);
        
        myScreen.setBottomMargin(btn_option1);
        
        // The off state uses the unlit star and the three other states all use the lit star, so
        // on, red and green look the same on this screen.
        button1 = new Buttonz(
        			btn_option1,
        			R.drawable.bttm_star_off,
        			R.drawable.bttm_star_on,
        			R.drawable.bttm_star_on,
        			R.drawable.bttm_star_on,
        			myScreen.getAnswerButtonWidth(),
        			myScreen.getAnswerButtonHeight()
        		);
        
        button2 = new Buttonz(
    			btn_option2,
    			R.drawable.bttm_star_off,
    			R.drawable.bttm_star_on,
    			R.drawable.bttm_star_on,
    			R.drawable.bttm_star_on,
    			myScreen.getAnswerButtonWidth(),
    			myScreen.getAnswerButtonHeight()
    		);
        
        btn_option1_txt.setText("Back to main screen");
        btn_option2_txt.setText("Rate us");
        
        button1.setImgOff(getResources(), myScreen);
        button2.setImgOff(getResources(), myScreen);
        
        // Handle the click
		btn_option1.setOnClickListener(new OptionsClickListener("go_main", getResources(), myScreen));
		btn_option2.setOnClickListener(new OptionsClickListener("rate_us", getResources(), myScreen));
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Puts both buttons back to the unlit star whenever the activity returns to the
		// foreground, for example after the store page opened by "rate_us" is closed.
		button1.setImgOff(getResources(), myScreen);
        button2.setImgOff(getResources(), myScreen);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// These item ids are the ones onOptionsItemSelected switches on.
    	menu.add(0, R.id.aboutOption, 0, getResources().getString(R.string.about));
    	menu.add(0, R.id.websiteOption, 0, getResources().getString(R.string.menu_website));
    	menu.add(0, R.id.playOption, 0, getResources().getString(R.string.menu_play));
    	
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The result stays true for the three known ids; any other item returns false so the
    	// system can handle it.
    	boolean response = true;
    	
    	switch (item.getItemId()) {
        	case R.id.websiteOption:
	        	Intent wi = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.WEBSITE_URL));
	            startActivity(wi);
	            
	            break;
	            
        	case R.id.playOption:
	        	Intent pi = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.PLAY_URL));
	            startActivity(pi);
	            
	            break;
	            
        	case R.id.aboutOption:
	        	// Starts a new About on top of this one instead of reusing it.
	        	Intent ai = new Intent(getApplicationContext(), About.class);
	        	startActivity(ai);
	        	
	        	break;
	            
	        default:
	        	response = false;
	        	
        }
    	
    	return response;
    }
	
	/**
	 * The listener captures the option name, resources and scaler when it is attached, so onClick
	 * needs nothing more from the activity than button1 and startActivity.
	 */
	private class OptionsClickListener implements View.OnClickListener {
		
		private String optionClicked;
		private Resources res;
		private ScreenIT screenIt;
		
		public OptionsClickListener(String optionClicked, Resources res, ScreenIT screenIt) {
			this.optionClicked = optionClicked;
			this.res = res;
			this.screenIt = screenIt;
		}
		
		@Override
		public void onClick(View v) {
			
			// Lights button1 before calling finish, which closes this activity and returns to
			// whatever started it.
			if (getClickedOption() == "go_main") {
				button1.setImgOn(getGameResources(), getScreenIt());
				finish();
			}
			
			if (getClickedOption() == "rate_us") {
				// Opens the same store link as the menu's play option.
				Intent pi = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.PLAY_URL));
				startActivity(pi);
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
		
	}
}
