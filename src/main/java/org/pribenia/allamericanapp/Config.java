package org.pribenia.allamericanapp;

public class Config {
	
	public static final String ADMOB_ID = "YOUR_ADMOB_ID";	// Enter your ADMOB ID -- Very important!!
	public static final int ALLOW_ADMOB = 1;					// Set 1 to ALLOW and SHOW ADS, else set 0
	public static final int INCH_ADMOB_DELIMETER = 6;			// Do not change this unless you really want!
	
	public static final int SHOW_PLAY_LINK = 1;					// Set 1 to view, else set 0
	public static final int SHOW_WEBSITE_LINK = 1;				// Set 1 to view, else set 0
	/**
	 * Used by both the menu item and the Rate us button.
	 */
	public static final String PLAY_URL = "https://play.google.com/store/apps/details?id=org.pribenia.allamericanapp";	// Set your store app link
	public static final String WEBSITE_URL = "http://www.quizmaker.example";	// Set your website link
	
	/**
	 * Reference layout size passed to ScreenIT along with the real screen size. The ratio 960:1600
	 * is 3:5.
	 */
	public static final int DESIGN_WIDTH = 960;
	public static final int DESIGN_HEIGHT = 1600;
	
}
