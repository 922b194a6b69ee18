/*
 * Shows the how-to instructions screen and sizes its top bar, main area, seven text blocks and one
 * button from screen metrics saved in the default shared preferences. onCreate reads those
 * metrics, builds a ScreenIT from them and the Config design size, applies sizes, margins and
 * backgrounds, then sets up a Buttonz and a click listener that shows the pressed image and closes
 * the screen. onResume sets the button back to its released image, so it depends on onCreate
 * having created button1 first. The options menu opens the About screen or an external link.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HowTo extends Activity{
	
    private SharedPreferences prefs;
	RelativeLayout btn_option1;
	private Buttonz button1;
	ScreenIT myScreen;
	private int screenWidth;
	private int screenHeight;
	private int screenInches;
	private int sound_status = 1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to);
        
		// A default of 0 stands for a metric that was never saved, which is what the check below
		// tests for.
		prefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        screenWidth = prefs.getInt("screen_width", 0);
        screenHeight = prefs.getInt("screen_height", 0);
        screenInches = prefs.getInt("screen_inches", 0);
        sound_status = prefs.getInt("sound_status", 1);
        
        
        // If screen width, height, inches ARE ZERO >> user opened app WITHOUT first opening SPLASH
        // We want user to go Splash screen first so that the screen width, height and inches will be saved
        if (screenWidth == 0 || screenHeight == 0 || screenInches == 0){
        	Intent intent = new Intent(getApplicationContext(),SplashActivity.class);
    		startActivity(intent);
    		finish();
        }   
        
        // All of the sizing calls below take their dimensions from this one object, which is built
        // from the saved metrics and the design width and height.
        myScreen = new ScreenIT(screenWidth,screenHeight,screenInches,Config.DESIGN_WIDTH,Config.DESIGN_HEIGHT);
               
		RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.MainRelLayout);
		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
		RelativeLayout mainArea = (RelativeLayout) findViewById(R.id.mainArea);
		RelativeLayout buttons_widget = (RelativeLayout) findViewById(R.id.buttons_widget);
		btn_option1 = (RelativeLayout) findViewById(R.id.btn_option1);
		TextView btn_option1_txt = (TextView) findViewById(R.id.txt_btn_option1);
		TextView how_to1 = (TextView) findViewById(R.id.how_to1);
		TextView how_to2 = (TextView) findViewById(R.id.how_to2);
		TextView how_to3 = (TextView) findViewById(R.id.how_to3);
		TextView how_to4 = (TextView) findViewById(R.id.how_to4);
		TextView how_to5 = (TextView) findViewById(R.id.how_to5);
		TextView how_to6 = (TextView) findViewById(R.id.how_to6);
		TextView how_to7 = (TextView) findViewById(R.id.how_to7);
		// Format the Top Bar
		myScreen.setTopBarHeight(topBar);
		// The background is drawn at the full saved screen width and at the height ScreenIT
		// reports for the top bar.
		myScreen.setBackground(topBar, getResources(), R.drawable.bg_top_logo, screenWidth, myScreen.getTopBarHeight());
		// Format the Main Area
		myScreen.setMainAreaSize(mainArea);
		// Same as the top bar, but it uses the main area height, so this area's image covers the
		// whole space given to it.
		myScreen.setBackground(mainArea, getResources(), R.drawable.bg_flag_square, screenWidth, myScreen.getMainAreaHeight());
		// Set buttons' LayoutParams
		myScreen.setButtonDimensions(btn_option1);
		// Format the buttons widget and texts
		myScreen.setLRMargins(buttons_widget);
		myScreen.setTxtMargins(how_to1);
		myScreen.setTxtMargins(how_to2);
		myScreen.setTxtMargins(how_to3);
		myScreen.setTxtMargins(how_to4);
		myScreen.setTxtMargins(how_to5);
		myScreen.setTxtMargins(how_to6);
		myScreen.setTxtMargins(how_to7);
		// The bottom margin keeps the button clear of the screen's lower edge once the seven text
		// blocks above it are laid out.
		myScreen.setBottomMargin(btn_option1);
        
		// Initializing buttons' states.
		button1 = new Buttonz(btn_option1, R.drawable.bttm_star_off, R.drawable.bttm_star_on, R.drawable.bttm_star_on, R.drawable.bttm_star_on, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());        

		btn_option1_txt.setText("Back to main screen");

		// Starts the button in its released image, the first of the drawables passed to Buttonz
		// above.
		button1.setImgOff(getResources(), myScreen);
        // Attach a click listeners to button
		btn_option1.setOnClickListener(new OptionsClickListener("go_main", getResources(), myScreen));		
    }
    
    /**
     * Brings back the released image whenever the activity returns to the foreground. button1 is
     * set in onCreate, which always runs before onResume.
     */
    protected void onResume() {
        super.onResume();
		button1.setImgOff(getResources(), myScreen);
    }

/************************************************************************
* private class to capture the click
* button has been pushed
************************************************************************/
private class OptionsClickListener implements View.OnClickListener{
	/**
	 * Key that onClick compares against. Only "go_main" is handled, so any other value makes a
	 * click do nothing.
	 */
	private String optionClicked;
	private Resources res;
	private ScreenIT screenIt;
	
	/**
	 * Keeps the resources and screen helper that onClick needs to redraw the button in its pressed
	 * state.
	 */
	public OptionsClickListener(String _optionClicked, Resources _res, ScreenIT _screenIt) {
		this.optionClicked = _optionClicked;
		this.res=_res;
		this.screenIt=_screenIt;
 	}	
	
	/**
	 * Shows the pressed star image, then finishes the activity, so the user returns to the screen
	 * below it on the back stack.
	 */
	public void onClick(View v) {
		// if user clicked "Back to main screen" button
		if (getClickedOption()=="go_main"){
			// Must only show the Pushed Button image
			button1.setImgOn(getGameResources(), getScreenIt());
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

}
			
    // ***************************************************
    // Stuff related to options menu
    // ***************************************************    
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // All three items use group 0 and order 0, so they appear in the order they are added.
            menu.add(0,R.id.aboutOption,0,getResources().getString(R.string.about));
            menu.add(0,R.id.websiteOption,0,getResources().getString(R.string.menu_website));
            menu.add(0,R.id.playOption,0,getResources().getString(R.string.menu_play));
            return true;
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Stays true for the three known items. Unknown ids set it to false so the framework's
            // default handling runs.
            boolean flag=true;
            Intent intent;
            switch(item.getItemId()){
            case R.id.aboutOption: 
                    intent=new Intent(getApplicationContext(),About.class);
                    startActivity(intent);
                    break;
            case R.id.playOption: 
                    // ACTION_VIEW with a parsed URL lets the system choose an app that can open
                    // the link, such as a browser.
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

}
