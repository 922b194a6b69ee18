/*
 * Keeps a RelativeLayout together with four drawable ids and swaps the layout's background among
 * them. Each setter goes through ScreenIT.setBackground, using the answer-button width and height
 * that the passed ScreenIT reports at call time.
 */
package org.pribenia.allamericanapp;

import android.content.res.Resources;
import android.widget.RelativeLayout;

public class Buttonz {
	
	int _imgWidth;
	int _imgHeight;
	RelativeLayout _img;
	int _drawableOff;
	int _drawableOn;
	int _drawableRed;
	int _drawableGreen;
	String _imgStatus;

	public Buttonz() {
		
	}
	
	/**
	 * Only stores the layout and drawable ids and draws nothing; callers such as About then call
	 * setImgOff to show the first image.
	 */
	public Buttonz(RelativeLayout myImg,
			int drawableOff,
			int drawableOn,
			int drawableRed,
			int drawableGreen,
			int imgWidth,
			int imgHeight) {
		
		// Constructor preparations
		_imgWidth = imgWidth;
		_imgHeight = imgHeight;
		_img = myImg;
		_drawableOff = drawableOff;
		_drawableOn = drawableOn;
		_drawableRed = drawableRed;
		_drawableGreen = drawableGreen;
		_imgStatus = "off";
	}
	
	public void setImgOff(Resources res, ScreenIT _myScreen) {
		_myScreen.setBackground(_img, res, _drawableOff, _myScreen.getAnswerButtonWidth(), _myScreen.getAnswerButtonHeight());
	}
	
	public void setImgOn(Resources res, ScreenIT _myScreen) {
		_myScreen.setBackground(_img, res, _drawableOn, _myScreen.getAnswerButtonWidth(), _myScreen.getAnswerButtonHeight());
	}
	
	/**
	 * Red and green are simply more drawable slots; what each one shows depends only on the ids
	 * given to the constructor.
	 */
	public void setImgRed(Resources res, ScreenIT _myScreen) {
		_myScreen.setBackground(_img, res, _drawableRed, _myScreen.getAnswerButtonWidth(), _myScreen.getAnswerButtonHeight());
	}
	
	public void setImgGreen(Resources res, ScreenIT _myScreen) {
		_myScreen.setBackground(_img, res, _drawableGreen, _myScreen.getAnswerButtonWidth(), _myScreen.getAnswerButtonHeight());
	}
	
}
