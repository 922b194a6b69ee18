/*
 * Runs one timed quiz level for a category and level passed in the intent. Each question comes
 * from the database, its four answers are shuffled onto four buttons, and a 30-step countdown runs
 * on an AsyncTask until the player taps an answer or time runs out. onResume calls
 * loadNextQuestion, which fetches a question, marks it used, resets the buttons and starts both
 * the countdown and a task that sizes the flag image to the gap between the question and the
 * buttons. Taps, hints and the countdown's end share the flags isRunning, isAnswered, isHinted and
 * postExec, which decide whether the countdown stops, whether its end advances the quiz and
 * whether taps count. An answer or a timeout waits 2000 ms and loads again, and when no question
 * is left, Levelz checks the score and GameOverActivity starts.
 */
package org.pribenia.allamericanapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Its fields are shared by the UI thread, the listeners and the countdown's background thread, and
 * nothing here but sound_status is saved to preferences.
 */
public class QuizNoPic extends Activity {

	/**
	 * The countdown's doInBackground sets this true when it starts and reads it at every step; a
	 * tap, a hint or onPause sets it false, which ends the countdown loop at its next check.
	 */
	boolean isRunning=false;
	boolean isChallenge=false;
	
	/**
	 * Whether the countdown's onPostExecute may treat its end as a timeout. Answers and hints
	 * clear it so that a stopped countdown does not advance the quiz, and loadNextQuestion and the
	 * post-hint restart set it again.
	 */
	boolean postExec=true;
	
	/**
	 * True from a tap or a timeout until the next question is loaded; while it is true, further
	 * taps and hints are ignored.
	 */
	boolean isAnswered=false;
	/**
	 * True after a hint on the current question. loadNextQuestion clears it, and the hint control
	 * requires it to be false, so each question gets at most one hint.
	 */
	boolean isHinted=false;
	/**
	 * Set by onPause and cleared by onResume; while it is true, loadNextQuestion starts no
	 * countdown and a countdown's end does not advance.
	 */
	boolean isPaused=false;
	/**
	 * Whether the last database fetch returned a question, meaning an ID other than 0.
	 */
	boolean ifSuccess=false;
	boolean isFirst=true;
	
	/**
	 * False during the 1500 ms after a hint, so taps are ignored while two answers fade out.
	 */
	boolean answersCanBeClicked=true;
	
	/**
	 * ID of the question on screen, passed to markQAsUsed when the question is answered or times
	 * out.
	 */
	int temp_qid=0;
	
	/**
	 * Taken from the intent; onCreate accepts only four category values.
	 */
	String category;
	/**
	 * Taken from the intent with a default of 1, and clamped to 1..5 in onCreate.
	 */
	int level;
	
	ScreenIT myScreen;

	Question question;
	
	TextView btn_answer1_txt;
	TextView btn_answer2_txt;
	TextView btn_answer3_txt;
	TextView btn_answer4_txt;

    RelativeLayout btn_answer1;
    RelativeLayout btn_answer2;
    RelativeLayout btn_answer3;
    RelativeLayout btn_answer4;
    
    /**
     * Round top-bar button that shows playerScore as its text.
     */
    Button imageRoundPnts;
    
    /**
     * One per answer layout, each built with four drawables and switched between them by
     * setImgOff, setImgOn, setImgRed and setImgGreen.
     */
    private Buttonz button1, button2, button3, button4;
    
    int someCounter=0;
    /**
     * Set to "Answer" or "Clock" just before a delayed loadNextQuestion runs after an answer or a
     * timeout.
     */
    String loadTrigger="";
    
    /**
     * Screen size comes from these preferences; a zero in any of the three values sends the player
     * to SplashActivity.
     */
    private SharedPreferences prefs;
    private int screenWidth;
    private int screenHeight;
    private int screenInches;
    /**
     * Correct answers in this level, one point each. It is shown on imageRoundPnts and handed to
     * Levelz and GameOverActivity when the level ends.
     */
    private int playerScore=0;
    /**
     * Nothing here resets hints_used, so the limit of hints_max covers every question of the
     * level.
     */
    private int hints_max=2;
    private int hints_used=0;

    /**
     * A value of 1 plays sounds and any other value is silent; it is read from and saved to the
     * "sound_status" preference.
     */
    private int sound_status = 1;

    /**
     * Wrong, correct and hint sounds. Each is paused and rewound before it is replayed, so a quick
     * second use starts the sound from the beginning.
     */
    MediaPlayer myPlayerW;
	MediaPlayer myPlayerC;
    MediaPlayer myPlayerH;
    
    /**
     * After a hint, these hold the one wrong button and the correct button that stay tappable, and
     * 0 means unset. OptionsClickListener reads them only while isHinted is true.
     */
    int notHintedBtn1=0;
    int notHintedBtn2=0;
    
	/**
	 * Checks the intent and the stored screen size, sizes every view through ScreenIT for this
	 * device, builds the four Buttonz and attaches all listeners. The first question is loaded by
	 * onResume, not here.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiznopic);

        Intent gi = getIntent();
        category = gi.getStringExtra("category");
        
        // Only these four categories are played here; any other value starts IntroActivity and
        // calls finish.
        if (!category.equals("literature") && !category.equals("famousamericans") && !category.equals("presidents") && !category.equals("entertainers")) {
			Intent i = new Intent(getApplicationContext(), IntroActivity.class);
	        startActivity(i);
	        this.finish();
        }
        level = gi.getIntExtra("level", 1);
        // An out-of-range level, for example 0 or 7, becomes 1.
        if (level<1 || level>5) {
        	level=1;
        }
        		
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        
        screenWidth = prefs.getInt("screen_width", 0);
        screenHeight = prefs.getInt("screen_height", 0);
        screenInches = prefs.getInt("screen_inches", 0);
        
        sound_status = prefs.getInt("sound_status", 1);
        
        // Zero is the default returned when a size was never stored.
        if (screenWidth==0 || screenHeight==0 || screenInches==0) {
        	Intent i = new Intent(getApplicationContext(), SplashActivity.class);
	        startActivity(i);
	        this.finish();
        }
        
		// ScreenIT receives the stored screen size and Config's design size, and the views below
		// are sized through its set and get calls.
		myScreen = new ScreenIT( screenWidth, screenHeight, screenInches, Config.DESIGN_WIDTH, Config.DESIGN_HEIGHT);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.MainRelLayout);
		
		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topBar);
		RelativeLayout mainArea = (RelativeLayout) findViewById(R.id.mainArea);

		FrameLayout frameCategory = (FrameLayout) findViewById(R.id.frameCategory);
		FrameLayout framePoints = (FrameLayout) findViewById(R.id.framePoints);
		
		Button imageRoundCat = (Button) findViewById(R.id.imageRoundCat);
		imageRoundPnts = (Button) findViewById(R.id.imageRoundPnts);
		
		RelativeLayout imageBarCat = (RelativeLayout) findViewById(R.id.imageBarCat);
		RelativeLayout imageBarPnts = (RelativeLayout) findViewById(R.id.imageBarPnts);
		
		ImageView countDown = (ImageView) findViewById(R.id.countDown);
		
	    btn_answer1 = (RelativeLayout) findViewById(R.id.btn_Answer1);
	    btn_answer2 = (RelativeLayout) findViewById(R.id.btn_Answer2);
	    btn_answer3 = (RelativeLayout) findViewById(R.id.btn_Answer3);
	    btn_answer4 = (RelativeLayout) findViewById(R.id.btn_Answer4);
	    
	    btn_answer1_txt = (TextView) findViewById(R.id.txt_btn_Answer1);
	    btn_answer2_txt = (TextView) findViewById(R.id.txt_btn_Answer2);
	    btn_answer3_txt = (TextView) findViewById(R.id.txt_btn_Answer3);
	    btn_answer4_txt = (TextView) findViewById(R.id.txt_btn_Answer4);
	    
		ImageView question_mark = (ImageView) findViewById(R.id.question_mark);
		
		TextView txt_question = (TextView) findViewById(R.id.txt_question);
		
		ImageView soundControl = (ImageView) findViewById(R.id.soundControl);
		ImageView hintControl = (ImageView) findViewById(R.id.hintControl);
		
        myScreen.setTopBarHeight(topBar);
        myScreen.setBackground(topBar, getResources(), R.drawable.bg_top_nologo, screenWidth, myScreen.getTopBarHeight());
        
        myScreen.setTopRedRound(imageRoundCat, imageRoundPnts);
        myScreen.setTopBars(imageBarCat, imageBarPnts);
        myScreen.setTopFrames(frameCategory, framePoints);
        
        myScreen.setBackground(imageRoundCat, getResources(), R.drawable.topgcr, myScreen.getTopRedRound(), myScreen.getTopRedRound());
        myScreen.setBackground(imageRoundPnts, getResources(), R.drawable.topgbr, myScreen.getTopRedRound(), myScreen.getTopRedRound());

        myScreen.setBackground(imageBarCat, getResources(), R.drawable.topgb, myScreen.getTopGreyBarWidth(), myScreen.getTopGreyBarHeight());
        myScreen.setBackground(imageBarPnts, getResources(), R.drawable.topgb, myScreen.getTopGreyBarWidth(), myScreen.getTopGreyBarHeight());
        
        myScreen.setMainAreaSize(mainArea);
        myScreen.setBackground(mainArea, getResources(), R.drawable.bg_flag_square, screenWidth, myScreen.getMainAreaHeight());
        
        myScreen.setCounterDimensions(countDown);
        myScreen.setBackground(countDown, getResources(), R.drawable.timer_30, myScreen.getCounterWidth(), myScreen.getCounterHeight());
        
        myScreen.setControlDimensions(soundControl, hintControl);
        
        if (sound_status == 1 ) {
            myScreen.setBackground(soundControl, getResources(), R.drawable.sound_on, myScreen.getTopRedRound(), myScreen.getTopRedRound());
        } else {
            myScreen.setBackground(soundControl, getResources(), R.drawable.sound_off, myScreen.getTopRedRound(), myScreen.getTopRedRound());
        }
        myScreen.setBackground(hintControl, getResources(), R.drawable.hint_on, myScreen.getTopRedRound(), myScreen.getTopRedRound());
        

        // The four answer layouts are sized first, and the Buttonz below take their width and
        // height from getAnswerButtonWidth and getAnswerButtonHeight.
        myScreen.setButtonsDimensions(btn_answer1, btn_answer2, btn_answer3, btn_answer4);
        
        button1=new Buttonz( btn_answer1, R.drawable.bttm_a_fullw_off, R.drawable.bttm_a_fullw_yellow, R.drawable.bttm_a_fullw_red, R.drawable.bttm_a_fullw_green, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
        button2=new Buttonz( btn_answer2, R.drawable.bttm_b_fullw_off, R.drawable.bttm_b_fullw_yellow, R.drawable.bttm_b_fullw_red, R.drawable.bttm_b_fullw_green, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
        button3=new Buttonz( btn_answer3, R.drawable.bttm_c_fullw_off, R.drawable.bttm_c_fullw_yellow, R.drawable.bttm_c_fullw_red, R.drawable.bttm_c_fullw_green, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
        button4=new Buttonz( btn_answer4, R.drawable.bttm_d_fullw_off, R.drawable.bttm_d_fullw_yellow, R.drawable.bttm_d_fullw_red, R.drawable.bttm_d_fullw_green, myScreen.getAnswerButtonWidth(), myScreen.getAnswerButtonHeight());
        
        myScreen.setQMarkDimensions( question_mark, txt_question );
        myScreen.setBackground(question_mark, getResources(), R.drawable.question_mark, myScreen.getQMarkWidth(), myScreen.getQMarkHeight());
        
		imageRoundPnts.setText(Integer.toString(playerScore));
	    
	    // The number is the button's position 1..4, which is compared with getCorrectAnswer as
	    // rewritten in loadNextQuestion.
	    btn_answer1.setOnClickListener(new OptionsClickListener(1, getResources(), myScreen ) );
	    btn_answer2.setOnClickListener(new OptionsClickListener(2, getResources(), myScreen ) );
	    btn_answer3.setOnClickListener(new OptionsClickListener(3, getResources(), myScreen ) );
	    btn_answer4.setOnClickListener(new OptionsClickListener(4, getResources(), myScreen ) );
	    
	    // The number passed in chooses the action inside SoundAndHintListener: 1 toggles sound and
	    // 2 uses a hint.
	    soundControl.setOnClickListener(new SoundAndHintListener(1, getResources(), myScreen, soundControl ) );
	    hintControl.setOnClickListener(new SoundAndHintListener(2, getResources(), myScreen, hintControl ) );

	    // Tapping the category bar asks for confirmation before leaving, in the same way as the
	    // back button.
	    imageBarCat.setOnClickListener(new ExitClickListener());
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // The players are created on every resume and released on pause, and each resume loads a
        // fresh question through loadNextQuestion.
        myPlayerW = MediaPlayer.create(this, R.raw.wronganswer1);
        myPlayerC = MediaPlayer.create(this, R.raw.correctanswer1);
        myPlayerH = MediaPlayer.create(this, R.raw.hint);
        // Cleared before loadNextQuestion so that the new question's countdown is allowed to
        // start.
        this.isPaused=false;
        
        loadNextQuestion();
    }
    
    @Override
    protected void onPause(){
    	super.onPause();
    	
    	this.isRunning=false;
    	this.isPaused=true;
    	// onResume creates the players again.
    	myPlayerW.release();
    	myPlayerC.release();
    	myPlayerH.release();
    }
    
    /**
     * Asks before finishing the activity; choosing No only closes the dialog, and the level
     * carries on with its countdown still running.
     */
    @Override
    public void onBackPressed() {
    	new AlertDialog.Builder(this)
	    .setIcon( android.R.drawable.ic_dialog_alert )
	    .setTitle("Exiting quiz")
	    .setMessage("Are you sure you want to exit this level? Your progress in this level will be lost.")
	    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
	    {
	        @Override
	        public void onClick(DialogInterface dialog, int which)
	        {
	            finish();
	        }
	    })
	    .setNegativeButton("No", null)
	    .show();
    }
    
	/**
	 * Shows the same confirmation as onBackPressed, and finishes the activity on Yes.
	 */
	private class ExitClickListener implements View.OnClickListener {
	    @Override
	    public void onClick(View v) {
	    	new AlertDialog.Builder(QuizNoPic.this)
	    	    .setIcon( android.R.drawable.ic_dialog_alert )
	    	    .setTitle("Exiting quiz")
	    	    .setMessage("Are you sure you want to exit this level? Your progress in this level will be lost.")
	    	    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
	    	    {
	    	        @Override
	    	        public void onClick(DialogInterface dialog, int which)
	    	        {
	    	            finish();
	    	        }
	    	    })
	    	    .setNegativeButton("No", null)
	    	    .show();
	    }
	}
	
	
	/**
	 * Scores one tap: it lights the tapped button, turns it green and adds a point when it holds
	 * the correct answer, or turns it red and plays the wrong sound otherwise, then loads the next
	 * question after 2000 ms. A wrong tap does not reveal which button was correct.
	 */
	private class OptionsClickListener implements View.OnClickListener {
		private int answerClicked;
	    private Resources res;
	    private ScreenIT screenIt;
	    
	    public OptionsClickListener(int answerClicked, Resources res, ScreenIT screenIt) {
	    	this.answerClicked = answerClicked;
	    	this.res=res;
	    	this.screenIt = screenIt;
	    }
	    
	    @Override
	    public void onClick(View v) {
	    	
	    	// Ignores taps once the question is answered, during the hint fade and on the two
	    	// answers a hint faded, so a faded tap leaves the question open.
	    	if (!isAnswered && answersCanBeClicked==true && !(isHinted && notHintedBtn1!=answerClicked && notHintedBtn2!=answerClicked)) {
	    		// Rewinds any correct or wrong sound still playing from the previous answer, so
	    		// this answer's sound starts from the beginning.
	    		if(myPlayerC.isPlaying()) {
    		        myPlayerC.pause();
    		        myPlayerC.seekTo(0);
	    		}
    		    if(myPlayerW.isPlaying()) {
    		        myPlayerW.pause();
			        myPlayerW.seekTo(0);
    		    }
	    		// Stopping the countdown and clearing postExec first keeps its onPostExecute from
	    		// also counting a timeout for this question.
	    		isRunning=false;
	    		isAnswered=true;
	    		postExec=false;
	    		boolean acceptedAnswer=true;
	    		// Marks the current question as used for this category before the result is shown.
	    		markQAsUsed( temp_qid );
	    		
	    		// Each case does the same steps for its own Buttonz: the "on" image first, then
	    		// green and a point if this button holds the correct answer, otherwise red. For
	    		// example, after loadNextQuestion has set getCorrectAnswer to 3, a tap on button 3
	    		// adds 1 to playerScore and a tap on button 2 adds nothing.
	    		switch ( this.getClickedAnswer() ) {
	    		case 1:
	    			// After a hint, only the two buttons stored in notHintedBtn1/notHintedBtn2
	    			// count; the guard above already turns taps on the faded ones away.
	    			if (isHinted==true && notHintedBtn1!=1 && notHintedBtn2!=1) {
	    				acceptedAnswer=false;
	    				break;
	    			}
	    			button1.setImgOn( this.getGameResources(), this.getScreenIt() );
	    			if (question.getCorrectAnswer()==1) {
		    			if (sound_status == 1) {
		    				myPlayerC.setLooping(false);
		    				myPlayerC.start();
		    			}
		    			
	    				button1.setImgGreen( this.getGameResources(), this.getScreenIt() );
	    				
		    			// Each correct tap adds exactly 1, and the label is redrawn from the new
		    			// total.
		    			playerScore+=1;
		    			imageRoundPnts.setText(Integer.toString(playerScore));
	    			} else {
		    			if (sound_status == 1) {
		    				myPlayerW.setLooping(false);
		    				myPlayerW.start();
		    			}
	    				button1.setImgRed( this.getGameResources(), this.getScreenIt() );
	    			}
	    		break;
	    		case 2:
	    			if (isHinted==true && notHintedBtn1!=2 && notHintedBtn2!=2) {
	    				acceptedAnswer=false;
	    				break;
	    			}
	    			button2.setImgOn( this.getGameResources(), this.getScreenIt() );
	    			if (question.getCorrectAnswer()==2) {
		    			if (sound_status == 1) {
		    				myPlayerC.setLooping(false);
		    				myPlayerC.start();
		    			}

	    				button2.setImgGreen( this.getGameResources(), this.getScreenIt() );
		    			playerScore+=1;
		    			imageRoundPnts.setText(Integer.toString(playerScore));
	    			} else {
		    			if (sound_status == 1) {
		    				myPlayerW.setLooping(false);
		    				myPlayerW.start();
		    			}

	    				button2.setImgRed( this.getGameResources(), this.getScreenIt() );
	    			}
        		break;
	    		case 3:
	    			if (isHinted==true && notHintedBtn1!=3 && notHintedBtn2!=3) {
	    				acceptedAnswer=false;
	    				break;
	    			}
	    			button3.setImgOn( this.getGameResources(), this.getScreenIt() );
	    			if (question.getCorrectAnswer()==3) {
		    			if (sound_status == 1) {
		    				myPlayerC.setLooping(false);
		    				myPlayerC.start();
		    			}

	    				button3.setImgGreen( this.getGameResources(), this.getScreenIt() );
		    			playerScore+=1;
		    			imageRoundPnts.setText(Integer.toString(playerScore));
	    			} else {
		    			if (sound_status == 1) {
		    				myPlayerW.setLooping(false);
		    				myPlayerW.start();
		    			}

	    				button3.setImgRed( this.getGameResources(), this.getScreenIt() );
	    			}
        		break;
	    		case 4:
	    			if (isHinted==true && notHintedBtn1!=4 && notHintedBtn2!=4) {
	    				acceptedAnswer=false;
	    				break;
	    			}
	    			button4.setImgOn( this.getGameResources(), this.getScreenIt() );
	    			if (question.getCorrectAnswer()==4) {
		    			if (sound_status == 1) {
		    				myPlayerC.setLooping(false);
		    				myPlayerC.start();
		    			}
	    				button4.setImgGreen( this.getGameResources(), this.getScreenIt() );
		    			playerScore+=1;
		    			imageRoundPnts.setText(Integer.toString(playerScore));
	    			} else {
		    			if (sound_status == 1) {
		    				myPlayerW.setLooping(false);
		    				myPlayerW.start();
		    			}
	    				button4.setImgRed( this.getGameResources(), this.getScreenIt() );
	    			}
         		break;
	    		}  //end switch
	    		
	    		// The 2000 ms delay keeps the green or red result on screen before
	    		// loadNextQuestion replaces the texts and resets the button images.
	    		if (acceptedAnswer==true) {
	    			final Handler handler = new Handler();
	    			handler.postDelayed(new Runnable() {
	    			  @Override
	    			  public void run() {
	    				loadTrigger = "Answer";
	    				loadNextQuestion();	    			  
	    			  }
	    			}, 2000);
	    		}
	    	}
	    }
	    
		public int getClickedAnswer() {
	        return this.answerClicked;
	    }	
		
		public Resources getGameResources() {
	        return this.res;
	    }	

		public ScreenIT getScreenIt() {
	        return this.screenIt;
	    }	
	}
	
	
	
	/**
	 * Handles the two top-bar controls: buttonClicked 1 toggles sound and 2 uses a hint, and _imgV
	 * is the control whose icon is swapped.
	 */
	private class SoundAndHintListener implements View.OnClickListener {
		private int buttonClicked;
	    private Resources res;
	    private ScreenIT screenIt;
	    private ImageView _imgV;
	    
	    public SoundAndHintListener(int buttonClicked, Resources res, ScreenIT screenIt, ImageView _imgV) {
	    	this.buttonClicked = buttonClicked;
	    	this.res=res;
	    	this.screenIt = screenIt;
	    	this._imgV = _imgV;
	    }
	    
	    @Override
	    public void onClick(View v) {
	    	switch (this.getClicked() ) {
	    		case 1:
	        		// Each toggle is saved at once with commit, so the next QuizNoPic reads the
	        		// new value in onCreate.
	        		if (sound_status==1) {
		        		sound_status=0;
		                prefs.edit().putInt("sound_status", sound_status ).commit();
	
	        			this.getScreenIt().setBackground( this.getImageView(), getResources(), R.drawable.sound_off, this.getScreenIt().getTopRedRound(), this.getScreenIt().getTopRedRound());
	        		} else {
	        			sound_status=1;
		                prefs.edit().putInt("sound_status", sound_status ).commit();
	
	        			this.getScreenIt().setBackground( this.getImageView(), getResources(), R.drawable.sound_on, this.getScreenIt().getTopRedRound(), this.getScreenIt().getTopRedRound());
	        			
	        		}
	    		break;
	    		
	    		case 2:
	    			// A hint needs an open question, no hint on it yet and fewer than hints_max
	    			// hints used. For example, after two hints hints_used is 2, the test 2<2 fails
	    			// and the tap does nothing.
	    			if (!isAnswered && !isHinted && hints_used<hints_max) {
		        		if(myPlayerH.isPlaying()) {
		        			myPlayerH.pause();
		        			myPlayerH.seekTo(0);
		        		}
		        		if (sound_status == 1) {
		        			myPlayerH.setLooping(false);
			                myPlayerH.start();
		        		}
			                
			            // Blocks taps until the 1500 ms callback below allows them again.
			            answersCanBeClicked=false;
	        			
	        			hints_used+=1;
	        			// The icon turns off once the last hint of the level is used.
	        			if (hints_used>=hints_max) {
		        			this.getScreenIt().setBackground( this.getImageView(), getResources(), R.drawable.hint_off, this.getScreenIt().getTopRedRound(), this.getScreenIt().getTopRedRound());
	        			}
	    				// Stops the running countdown, and clearing postExec keeps its end from
	    				// counting as a timeout, because a fresh countdown starts after the fade.
	    				isRunning=false;
	    				isHinted=true;
	    				postExec=false;
	        			
	    				// Reset here and filled in below; OptionsClickListener checks them while
	    				// isHinted is true.
	    				notHintedBtn1=0;
	    				notHintedBtn2=0;
	    				
	    				// the three wrong answer buttons
	    				int pick_btn1=0;
	    				int pick_btn2=0;
	    				int pick_btn3=0;
	    				
	        			// pick_btn1..3 hold the three wrong button numbers for the current correct
	        			// one. For example, correct 3 gives 2,1,4. Exactly one of these four
	        			// blocks matches, because getCorrectAnswer is always 1..4 after
	        			// loadNextQuestion.
	        			if (question.getCorrectAnswer()==1) {
	        				pick_btn1=2;
	        				pick_btn2=3;
	        				pick_btn3=4;
	        			}

	        			if (question.getCorrectAnswer()==2) {
	        				pick_btn1=1;
	        				pick_btn2=3;
	        				pick_btn3=4;
	        			}

	        			if (question.getCorrectAnswer()==3) {
	        				pick_btn1=2;
	        				pick_btn2=1;
	        				pick_btn3=4;
	        			}

	        			if (question.getCorrectAnswer()==4) {
	        				pick_btn1=2;
	        				pick_btn2=3;
	        				pick_btn3=1;
	        			}

	        			// draw two different wrong answers (1..3) to fade out
	        			boolean drawit=true;
	        			int rnd_btn1=0;
	        			int rnd_btn2=0;
	        			
	        			int temp_counter=1;
	        			// The first draw sets rnd_btn1, and later draws repeat until one differs,
	        			// so the pair is always two distinct values of 1..3. For example, draws of
	        			// 2, then 2, then 3 give rnd_btn1=2 and rnd_btn2=3.
	        			while (drawit==true) {
	        			    int temp_button = new Random().nextInt(3)+1;
	        			    if (temp_counter==1) {
	        			    	rnd_btn1=temp_button;
	        			    	temp_counter=2;
	        			    } else {
	        			    	if (temp_button!=rnd_btn1) { 
		        			    	rnd_btn2=temp_button;
		        			    	drawit=false;
	        			    	}
	        			    }
	        			}
	        			
        			    // Fades to 0.3 over 100 ms and stays there, because fillAfter holds the
        			    // end state until loadNextQuestion fades the buttons back.
        			    AlphaAnimation alphaDown = new AlphaAnimation(1.0f, 0.3f);
    			        alphaDown.setDuration(100);
    			        alphaDown.setFillAfter(true);
    			        
    			        // rnd_btn1 and rnd_btn2 choose which of pick_btn1..3 fade, and each faded
    			        // slot is set to 0. With correct answer 3 (picks 2,1,4) and draws 2 and 3,
    			        // buttons 1 and 4 fade and pick_btn1 keeps the value 2.
    			        if (rnd_btn1==1 || rnd_btn2==1) {
        	        			if (pick_btn1==1) {
        	        				//hide - alpha ...
        	        				btn_answer1.startAnimation(alphaDown);
        	        				pick_btn1=0;
        	        			}
        	        			if (pick_btn1==2) {
        	        				//hide - alpha ...
        	        				btn_answer2.startAnimation(alphaDown);
        	        				pick_btn1=0;
        	        			}
        	        			if (pick_btn1==3) {
        	        				//hide - alpha ...
        	        				btn_answer3.startAnimation(alphaDown);
        	        				pick_btn1=0;
        	        			}
        	        			if (pick_btn1==4) {
        	        				//hide - alpha ...
        	        				btn_answer4.startAnimation(alphaDown);
        	        				pick_btn1=0;
        	        			}
    			        }
        	        			
    			        if (rnd_btn1==2 || rnd_btn2==2) {
        	        			if (pick_btn2==1) {
        	        				//hide - alpha ...
        	        				btn_answer1.startAnimation(alphaDown);
        	        				pick_btn2=0;
        	        			}
        	        			if (pick_btn2==2) {
        	        				//hide - alpha ...
        	        				btn_answer2.startAnimation(alphaDown);
        	        				pick_btn2=0;
        	        			}
        	        			if (pick_btn2==3) {
        	        				//hide - alpha ...
        	        				btn_answer3.startAnimation(alphaDown);
        	        				pick_btn2=0;
        	        			}
        	        			if (pick_btn2==4) {
        	        				//hide - alpha ...
        	        				btn_answer4.startAnimation(alphaDown);
        	        				pick_btn2=0;
        	        			}
    			        }
        	        			
    			        if (rnd_btn1==3 || rnd_btn2==3) {
        	        			if (pick_btn3==1) {
        	        				//hide - alpha ...
        	        				btn_answer1.startAnimation(alphaDown);
        	        				pick_btn3=0;
        	        			}
        	        			if (pick_btn3==2) {
        	        				//hide - alpha ...
        	        				btn_answer2.startAnimation(alphaDown);
        	        				pick_btn3=0;
        	        			}
        	        			if (pick_btn3==3) {
        	        				//hide - alpha ...
        	        				btn_answer3.startAnimation(alphaDown);
        	        				pick_btn3=0;
        	        			}
        	        			if (pick_btn3==4) {
        	        				//hide - alpha ...
        	        				btn_answer4.startAnimation(alphaDown);
        	        				pick_btn3=0;
        	        			}
    			        }
    			        
    			        // the remaining wrong answer and the correct one stay clickable
	        			if (pick_btn1!=0) {
	        				if (pick_btn1==1) notHintedBtn1=1;
	        				if (pick_btn1==2) notHintedBtn1=2;
	        				if (pick_btn1==3) notHintedBtn1=3;
	        				if (pick_btn1==4) notHintedBtn1=4;
	        			}
	        			if (pick_btn2!=0) {
	        				if (pick_btn2==1) notHintedBtn1=1;
	        				if (pick_btn2==2) notHintedBtn1=2;
	        				if (pick_btn2==3) notHintedBtn1=3;
	        				if (pick_btn2==4) notHintedBtn1=4;
	        			}
	        			if (pick_btn3!=0) {
	        				if (pick_btn3==1) notHintedBtn1=1;
	        				if (pick_btn3==2) notHintedBtn1=2;
	        				if (pick_btn3==3) notHintedBtn1=3;
	        				if (pick_btn3==4) notHintedBtn1=4;
	        			}
	        			
	        			// notHintedBtn2 is the correct button, 3 in the example, so buttons 2 and
	        			// 3 remain tappable.
	        			if (question.getCorrectAnswer()==1) notHintedBtn2=1;
	        			if (question.getCorrectAnswer()==2) notHintedBtn2=2;
	        			if (question.getCorrectAnswer()==3) notHintedBtn2=3;
	        			if (question.getCorrectAnswer()==4) notHintedBtn2=4;
	        			
		    			// Shows, for example, "(1/2 hints used)" after the first hint.
		    			Toast.makeText(getApplicationContext(), "("+Integer.toString(hints_used)+"/"+Integer.toString(hints_max)+" hints used)", Toast.LENGTH_SHORT).show();
	        			
	        			// After 1500 ms, if the question is still open, taps are allowed again and
	        			// a new countdown starts from timer_30, since every BackgroundAsyncTask
	        			// publishes from 0.
	        			final Handler handler = new Handler();
		    			handler.postDelayed(new Runnable() {
		    			  @Override
		    			  public void run() {
		    				  if (!isAnswered) {
		    					  answersCanBeClicked=true;
		    					  postExec=true;
		    		        	  new BackgroundAsyncTask().execute();
		    		    		}		    			  
		    			  }
		    			}, 1500);
	        			
	    			}
	    		break;
	    	}
	    }
	    
		public int getClicked() {
	        return this.buttonClicked;
	    }	

		public ImageView getImageView() {
	        return this._imgV;
	    }	
		
		public Resources getGameResources() {
	        return this.res;
	    }	

		public ScreenIT getScreenIt() {
	        return this.screenIt;
	    }	
	}

    
	
	/**
	 * Fetches the next question for level and category through getRNDQuestionNoPic, or ends the
	 * level when none is left. On success it marks the question used, resets the hint state,
	 * button images and alpha, shuffles the answers onto the four buttons, reopens the question,
	 * refits the flag image and, unless paused, starts a new countdown.
	 */
	public void loadNextQuestion(){
		
	    DatabaseHandler db = new DatabaseHandler(this);
	    
	    question = db.getRNDQuestionNoPic( level, category );
	    
	    // An ID of 0 means the database had no question left to give for this level and category.
	    if (question.getID()!=0) {
	    	ifSuccess = true;
	    } else {
	    	ifSuccess = false;
	    }
	    
	    if (!ifSuccess) {
	    	db.close();
	    	
			// Levelz.checkIfLevelPassed runs with the final score, and GameOverActivity receives
			// the same category, level and score.
			Levelz levelz = new Levelz(category, level, playerScore);
			levelz.checkIfLevelPassed( getApplicationContext() );
	    	
	    	Intent i = new Intent(getApplicationContext(), GameOverActivity.class);
			i.putExtra("category", category);
			i.putExtra("level", level);
			i.putExtra("playerScore", playerScore);
	        startActivity(i);
	        this.finish();
	    } else {
	    	// Marks the new question as used for this category as soon as it is fetched.
	    	db.markUsedTemp( question.getID() , category );
	    }
	    
	    db.close();
	    
	    if (ifSuccess == true) {
	
			 	// Clearing isHinted makes OptionsClickListener ignore the old notHintedBtn values
			 	// and lets the hint control work on this question.
			 	isHinted=false;
			    temp_qid = question.getID();
			 	
			 	button1.setImgOff( this.getResources(), this.myScreen );
			    button2.setImgOff( this.getResources(), this.myScreen );
			    button3.setImgOff( this.getResources(), this.myScreen );
			    button4.setImgOff( this.getResources(), this.myScreen );
			    
			    // Restores the buttons faded by a hint, and fillAfter keeps full alpha afterwards.
			    // Buttons that were not faded run it too, briefly jumping from 0.3 to 1.0 in 5 ms.
			    AlphaAnimation alphaUp = new AlphaAnimation(0.3f, 1.00f);
		        alphaUp.setDuration(5);
		        alphaUp.setFillAfter(true);
		        
				btn_answer1.startAnimation(alphaUp);
				btn_answer2.startAnimation(alphaUp);
				btn_answer3.startAnimation(alphaUp);
				btn_answer4.startAnimation(alphaUp);
				
				//Setting answer buttons
		        ArrayList<Integer> arrlist
		            = new ArrayList<Integer>(
		                5);
		  
		        // Adding new elements to the ArrayList
		        arrlist.add(1);
		        arrlist.add(2);
		        arrlist.add(3);
		        arrlist.add(4);
		  
		        // Shuffling array list
		        Collections.shuffle(arrlist);
		  
		        // the button drawn first gets the correct answer
		        int iCount=0;
		        // The first shuffled number gets the correct text, and getCorrectAnswer is
		        // rewritten to that button's number. The
		        // next three get getAnswer(1), (2) and (3). For example, the order [3,1,4,2] puts
		        // the correct text on button 3, answer 1 on button 1, answer 2 on button 4 and
		        // answer 3 on button 2, and getCorrectAnswer then returns 3. Every later
		        // comparison with a button number depends on this rewrite.
		        for (int iElement : arrlist) {
		        	iCount+=1;
		        	
		            switch (iElement) {
		            case 1:
			        	if (iCount==1) {
			        		btn_answer1_txt.setText( question.getCorrectAnswerText() );
			        		question.setCorrectAnswer(1);
			        	}
			        	if (iCount==2) {
			        		btn_answer1_txt.setText( question.getAnswer(1) );
			        	}
			        	if (iCount==3) {
			        		btn_answer1_txt.setText( question.getAnswer(2) );
			        	}
			        	if (iCount==4) {
			        		btn_answer1_txt.setText( question.getAnswer(3) );
			        	}
		            break;
		            case 2:
			        	if (iCount==1) {
			        		btn_answer2_txt.setText( question.getCorrectAnswerText() );
			        		question.setCorrectAnswer(2);
			        	}
			        	if (iCount==2) {
			        		btn_answer2_txt.setText( question.getAnswer(1) );
			        	}
			        	if (iCount==3) {
			        		btn_answer2_txt.setText( question.getAnswer(2) );
			        	}
			        	if (iCount==4) {
			        		btn_answer2_txt.setText( question.getAnswer(3) );
			        	}
		                    break;
		            case 3:
			        	if (iCount==1) {
			        		btn_answer3_txt.setText( question.getCorrectAnswerText() );
			        		question.setCorrectAnswer(3);
			        	}
			        	if (iCount==2) {
			        		btn_answer3_txt.setText( question.getAnswer(1) );
			        	}
			        	if (iCount==3) {
			        		btn_answer3_txt.setText( question.getAnswer(2) );
			        	}
			        	if (iCount==4) {
			        		btn_answer3_txt.setText( question.getAnswer(3) );
			        	}
		                    break;
		            case 4:
			        	if (iCount==1) {
			        		btn_answer4_txt.setText( question.getCorrectAnswerText() );
			        		question.setCorrectAnswer(4);
			        	}
			        	if (iCount==2) {
			        		btn_answer4_txt.setText( question.getAnswer(1) );
			        	}
			        	if (iCount==3) {
			        		btn_answer4_txt.setText( question.getAnswer(2) );
			        	}
			        	if (iCount==4) {
			        		btn_answer4_txt.setText( question.getAnswer(3) );
			        	}
		                    break;
		            }
		        }
			    
			    TextView txt_question = (TextView) findViewById(R.id.txt_question);

				txt_question.setText( question.getQuestion() );

				// Clearing isAnswered and setting postExec let taps count again and let the coming
				// countdown's end count as a timeout.
				isAnswered=false;
				
				postExec=true;
			 
				// Refits the flag image to the space that the new question text leaves.
				new BgAsyncUSAImage().execute();
	    	 	
				// While paused, no countdown starts here; onResume loads another question and
				// starts one then.
				if (!isPaused) {
		    		new BackgroundAsyncTask().execute();
				}
	
	    }
	}
	
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus)	{
		super.onWindowFocusChanged(hasFocus);
		//Refitting the usa image when focus is regained
		if (hasFocus) {
			new BgAsyncUSAImage().execute();
		}
	}
	
	/**
	 * Clears the flag image on the UI thread, waits 50 ms on a background thread, then calls
	 * ReFitUSAImage back on the UI thread, where the view positions are read.
	 */
	public class BgAsyncUSAImage extends AsyncTask<Void, Integer, Void>  {
		@Override
		protected void onPostExecute(Void result) {
				ReFitUSAImage();
		}

		@Override
		protected void onPreExecute() {
			((ImageView)findViewById(R.id.question_photo)).setImageResource(android.R.color.transparent);
		}
		@Override
		protected Void doInBackground(Void... params) {
			SystemClock.sleep(50);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}
	
    /**
     * Sizes the flag to the gap between the question and the buttons. For example, a
     * buttons_widget top of 900 and a question_section bottom of 400 give freeMidSpacing 500,
     * which setMidPhotoDimensions uses before usflagt is drawn at the resulting width and height.
     */
    private void ReFitUSAImage(){
	    RelativeLayout question_section = (RelativeLayout) findViewById(R.id.question_section);
	    RelativeLayout buttons_widget = (RelativeLayout) findViewById(R.id.buttons_widget);
	    
	    //free vertical space between the question section and the buttons
	    int freeMidSpacing = buttons_widget.getTop() - question_section.getBottom();
	    
	    ImageView question_photo = (ImageView) findViewById(R.id.question_photo);
	    
	    //MID IMAGE SETTINGS
		this.myScreen.setMidPhotoDimensions( question_photo, freeMidSpacing );
	    this.myScreen.setBackground( question_photo, this.getResources(), R.drawable.usflagt, this.myScreen.getQPhotoWidth(), this.myScreen.getQPhotoHeight());
    }
	
	
	/**
	 * Counts down off the UI thread: after 1250 ms it publishes 0, then one more value every 1000
	 * ms up to 30, about 31.25 s in all, and onProgressUpdate shows the matching timer image.
	 * Clearing isRunning ends the loop at its next check, though a sleep already in progress
	 * finishes first.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void>  {
		int myProgress;
		
		@Override
		protected void onPostExecute(Void result) {
			isFirst=false;
			// time ran out without an answer: move on to the next question
			if (postExec && !isPaused && !isAnswered) {
				markQAsUsed( temp_qid );
				// The question is over: a late tap must neither score nor load another question.
				isAnswered=true;
				
				final Handler handler = new Handler();
    			// Same 2000 ms pause as after an answer. loadTrigger records what triggered the
    			// load.
    			handler.postDelayed(new Runnable() {
    			  @Override
    			  public void run() {
    				loadTrigger = "Clock";
    				loadNextQuestion();
    				
    			  }
    			}, 2000);
			}
		}

		@Override
		protected void onPreExecute() {
			myProgress = 0;
		}
		
		@Override
		protected Void doInBackground(Void... params) {

			// isRunning is shared with the UI thread, which clears it to stop this loop.
			isRunning=true;
			
			myProgress=0;
			// Runs for the values 0..30, and setting myProgress to 31 is how a cleared isRunning
			// exits the loop.
			while (myProgress < 31) {
				if (isRunning==true) {
					if (myProgress==0){
	    	    	SystemClock.sleep(1250);
					} else {
	    	    	SystemClock.sleep(1000);
					}
					
					// Checked again after the sleep so that a countdown stopped mid-sleep
					// publishes nothing more.
					if (isRunning==true) {
						publishProgress(myProgress);
					}
					myProgress++;
				} else {
					myProgress=31;
					isRunning=false;
				}
			}
			isRunning=false;
			
			return null;
		}
		
		@Override
		protected  void onProgressUpdate(Integer... values) {
			// Updates already queued when the countdown stopped are dropped by this check. A value
			// v shows timer_(30 − v): 0 shows timer_30, 21 shows timer_9, and 30 shows timer_0
			// right before onPostExecute runs.
			if (isRunning==true) {
				ImageView countDown = (ImageView) findViewById(R.id.countDown);
	        	if (values[0]==0) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_30, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==1) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_29, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==2) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_28, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==3) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_27, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==4) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_26, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==5) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_25, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==6) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_24, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==7) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_23, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==8) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_22, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==9) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_21, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==10) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_20, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==11) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_19, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==12) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_18, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==13) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_17, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==14) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_16, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==15) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_15, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==16) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_14, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==17) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_13, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==18) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_12, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==19) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_11, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==20) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_10, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==21) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_9, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==22) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_8, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==23) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_7, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==24) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_6, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==25) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_5, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==26) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_4, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==27) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_3, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==28) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_2, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==29) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_1, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
	        	if (values[0]==30) {
	        		myScreen.setBackground( countDown, getResources(), R.drawable.timer_0, myScreen.getCounterWidth(), myScreen.getCounterHeight());
	        	}
			}
		}
		
	}
	
	
	/**
	 * Marks the question with ID my_q as used for the current category, using a new
	 * DatabaseHandler.
	 */
	public void markQAsUsed(int my_q) {
	    	 DatabaseHandler db = new DatabaseHandler(this);
	    	 db.markUsedTemp(my_q, category);
	}
	
}
