package org.pribenia.allamericanapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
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
 * Result screen shown after a level. It decides pass or fail, plays a sound, and offers next
 * level, repeat or return. It also hosts a banner ad, but every AdListener callback below is
 * empty.
 */
public class GameOverActivity extends Activity implements AdListener{
	
    private SharedPreferences prefs;
	int level;
	int playerScore;
	RelativeLayout btn_option1, btn_option2, btn_option3, btn_option4, btn_option5;
	String category;
	Levelz levelz;
	private Buttonz button1;
	private Buttonz button2;
	ScreenIT myScreen;
	private int screenWidth;
	private int screenHeight;
	private int screenInches;
	private int sound_status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_over);
        
        Intent startIntent=getIntent();
        category = startIntent.getStringExtra("category");
        
    	// Only known categories are accepted, otherwise go back to the intro screen
    	if (category == null || (!category.equals("literature") && !category.equals("famousamericans") && !category.equals("presidents") && !category.equals("entertainers"))){
        	Intent intent = new Intent(getApplicationContext(),IntroActivity.class);
    		startActivity(intent);
    		finish();
    		return;
    	}
        
        // Level defaults to 1, and anything outside 1..5 becomes 1, so an extra of 7 or 0 shows
        // level 1.
        level = startIntent.getIntExtra("level", 1);
        if (level < 1 || level > 5) level = 1;
        // A missing score counts as 1.
        playerScore = startIntent.getIntExtra("playerScore", 1);
        
		prefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());       
        // A 0 here means the value was never stored, and the splash check below relies on that
        // default.
        screenWidth = prefs.getInt("screen_width", 0);
        screenHeight = prefs.getInt("screen_height", 0);
        screenInches = prefs.getInt("screen_inches", 0);
        // Sound is on unless sound_status is stored as something other than 1.
        sound_status = prefs.getInt("sound_status", 1);
        
        // If screen width, height, inches ARE ZERO >> user opened app WITHOUT first opening SPLASH
        // We want user to go Splash screen first so that the screen width, height and inches will be saved
        if (screenWidth == 0 || screenHeight == 0 || screenInches == 0){
        	Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
    		startActivity(intent);
    		finish();
    		return;
        }
        
    	// Create the adView
        AdView adView;
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.admobheader);
        // Screens of 6 inches or more get a smart banner, and smaller ones get the fixed banner
        // size.
        if (screenInches>=Config.INCH_ADMOB_DELIMETER){ 
        	adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID"); }
        else    { 
        	adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID"); 
        }
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);

        // Set the AdListener
        adView.setAdListener(this);
        
        myScreen = new ScreenIT(screenWidth,screenHeight,screenInches, Config.DESIGN_WIDTH, Config.DESIGN_HEIGHT);
        
		RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.MainRelLayout);
		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
		RelativeLayout mainArea = (RelativeLayout) findViewById(R.id.mainArea);
		btn_option1 = (RelativeLayout) findViewById(R.id.btn_option1);
		btn_option2 = (RelativeLayout) findViewById(R.id.btn_option2);
		TextView btn_option1_txt = (TextView) findViewById(R.id.txt_btn_option1);
		TextView btn_option2_txt = (TextView) findViewById(R.id.txt_btn_option2);
		TextView result_title = (TextView) findViewById(R.id.result_title);
		TextView result_explanation1 = (TextView) findViewById(R.id.result_explanation1);
		TextView result_explanation2 = (TextView) findViewById(R.id.result_explanation2);
		// Format the Top Bar
		myScreen.setTopBarHeight(topBar);
		// The bar height is applied first and then read back, so the background is scaled to that
		// same height.
		myScreen.setBackground(topBar, getResources(), R.drawable.bg_top_logo, screenWidth, myScreen.getTopBarHeight());
		// Format the Main Area
		myScreen.setMainAreaSize(mainArea);
		// Same order as the top bar: the size is set before its height is read for the background.
		myScreen.setBackground(mainArea, getResources(), R.drawable.bg_flag_square, screenWidth, myScreen.getMainAreaHeight());
		// Set buttons' LayoutParams
		myScreen.setGameOverButtonsDimensions(btn_option1, btn_option2);
		
		// Initialize the Levelz object
		levelz = new Levelz(category, level, playerScore);
		
		// Check if level can go up, based on player's score
		boolean nextLevel = levelz.checkIfLevelPassed(getApplicationContext());
        
		// Initializing buttons' states.
		button1 = new Buttonz(btn_option1, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		// Both buttons share the answer-button size, and every state except the first shows the
		// lit star.
		button2 = new Buttonz(btn_option2, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
		
		// Preparing score songs
		MediaPlayer myPlayerW = MediaPlayer.create(GameOverActivity.this, R.raw.wronganswer2);
		// Both players are created whatever the outcome; only the one matching the result plays,
		// and only when sound_status is 1.
		MediaPlayer myPlayerC = MediaPlayer.create(GameOverActivity.this, R.raw.correctanswer2);		
		
		if (nextLevel){
			// Play Correct Sound
			if (sound_status == 1) { 
				myPlayerC.setLooping(false);
				myPlayerC.start(); // no need to call prepare(); create() does that for you
			}
			// Change buttons' captions
			int nextLevelNum = level+1;

			btn_option1_txt.setText("Go to level "+nextLevelNum);
			btn_option2_txt.setText("Back to main screen");
			result_title.setText("Level "+level+" completed");
			result_title.setTextColor(getResources().getColor(R.color.Green));
			// Level 5 is the highest accepted level, so passing it leaves option 1 blank, with no
			// click listener and no explanation text.
			if (level == 5){
				btn_option1_txt.setText("");
			} else {
				btn_option1_txt.setText("Go to level "+nextLevelNum);
				result_explanation1.setText("You can proceed to the next level.");
				button1.setImgOff(getResources(), myScreen);
		        // Attach a click listeners to button
				btn_option1.setOnClickListener(new OptionsClickListener("play_next", getResources(), myScreen, getBaseContext()));		
			}
			button2.setImgOff(getResources(), myScreen);
			// Attach a click listeners to button
			btn_option2.setOnClickListener(new OptionsClickListener("go_main", getResources(), myScreen, getBaseContext()));			
		} else {		// IF level not passed 
			// Play Wrong Sound
			if (sound_status == 1) {
				myPlayerW.setLooping(false);
				myPlayerW.start(); // no need to call prepare(); create() does that for you
			}
			// Get #of answers required to pass the level in order to display a message to user
			// Get level details from DB
	        DatabaseHandler db = new DatabaseHandler(GameOverActivity.this);
	        // Only needed for the failure message, for example "You need 7 correct answers to
	        // pass." followed by "You had 4."
	        int answersToPass = db.getLevelAnswersToPass(category, level);
	        db.close();
		
			btn_option1_txt.setText("Repeat level "+level);
			btn_option2_txt.setText("Back to main screen");
			result_title.setText("Level "+level+" failed");
			result_title.setTextColor(getResources().getColor(R.color.Red));
			result_explanation1.setText("You need "+answersToPass+" correct answers to pass.");
			result_explanation2.setText("You had "+playerScore+".");
			button1.setImgOff(getResources(), myScreen);
	        // Attach a click listeners to button
			btn_option1.setOnClickListener(new OptionsClickListener("play_repeat", getResources(), myScreen, getBaseContext()));
			button2.setImgOff(getResources(), myScreen);
			// Attach a click listeners to button
			btn_option2.setOnClickListener(new OptionsClickListener("go_main", getResources(), myScreen, getBaseContext()));			
		}		
    }
    
	protected void onResume() {
		super.onResume();	}

/************************************************************************
* private class to capture the click
* button has been pushed
************************************************************************/
private class OptionsClickListener implements View.OnClickListener{
	/**
	 * One of "play_next", "play_repeat" or "go_main", fixed when the listener is created.
	 */
	private String optionClicked;
	private Resources res;
	private ScreenIT screenIt;
	private Context context;
	
	public OptionsClickListener(String _optionClicked, Resources _res, ScreenIT _screenIt, Context _context) {
		this.optionClicked = _optionClicked;
		this.res=_res;
		this.screenIt=_screenIt;
		this.context=_context;
 	}	
	
	public void onClick(View v) {
		// if user clicked "Play next level" button
		if (getClickedOption()=="play_next"){
			// play_next is only attached below level 5, so this is always 2..5.
			int nextLevel = level + 1;
			// Must only show the Pushed Button image and then let the Button vanish
			button1.setImgOn(getGameResources(), getScreenIt());
	        // Reset the Level's previously played questions
	        DatabaseHandler db = new DatabaseHandler(getThisContext());
	        // Stored questions for the next level are cleared before the quiz starts, so it begins
	        // fresh.
	        db.clearTempPlay(nextLevel, category);
	        db.close();			
			Intent intent = new Intent(getApplicationContext(),QuizNoPic.class);
	        intent.putExtra("category", category);
	        intent.putExtra("level", nextLevel);
			startActivity(intent);
			// Closing this screen keeps it out of the back stack behind the quiz.
			finish();
		}
		// if user clicked "Repeat level" button
		if (getClickedOption()=="play_repeat"){
			// Must only show the Pushed Button image and then let the Button vanish
			button1.setImgOn(getGameResources(), getScreenIt());
	        // Reset the Level's previously played questions
	        DatabaseHandler db = new DatabaseHandler(getThisContext());
	        // Same reset as for the next level, applied to the level just failed.
	        db.clearTempPlay(level, category);
	        db.close();			
			Intent intent = new Intent(getApplicationContext(),QuizNoPic.class);
	        intent.putExtra("category", category);
	        intent.putExtra("level", level);
			startActivity(intent);
			finish();
		}
		// if user clicked "Back to main screen" button
		if (getClickedOption()=="go_main"){
			// Must only show the Pushed Button image and then let the Button vanish
			button2.setImgOn(getGameResources(), getScreenIt());
			// No new screen is started; closing returns to whatever activity lies beneath.
			finish();
		}
	}
	
	public String getClickedOption(){
		return optionClicked;
	}		
	public Resources getGameResources(){
		return res;
	}		
	public ScreenIT getScreenIt(){
		return screenIt;
	}		
	public Context getThisContext(){
		return context;
	}		

}
	
    // ***************************************************
    // Stuff related to options menu
    // ***************************************************    
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            menu.add(0,R.id.aboutOption,0,getResources().getString(R.string.about));
            menu.add(0,R.id.websiteOption,0,getResources().getString(R.string.menu_website));
            menu.add(0,R.id.playOption,0,getResources().getString(R.string.menu_play));
            return true;
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            boolean flag=true;
            Intent intent;
            // Returning false for unknown items lets the framework handle them.
            switch(item.getItemId()){
            case R.id.aboutOption: 
                    intent=new Intent(getApplicationContext(),About.class);
                    startActivity(intent);
                    break;
            case R.id.playOption: 
                    intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Config.PLAY_URL));
                    startActivity(intent);
                    break;
            case R.id.websiteOption: 
                    intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.quizapps.example"));
                    startActivity(intent);
                    break;
           default:
           flag=false;
            }
            return flag;
    }
    
    // ***************************************************
    // AdListener callbacks
    // ***************************************************        
    @Override
    public void onDismissScreen(Ad ad) {	}

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {	}

    @Override
    public void onLeaveApplication(Ad ad) {	}

    @Override
    public void onPresentScreen(Ad ad) {	}

    @Override
    public void onReceiveAd(Ad ad) {	}
    
}
