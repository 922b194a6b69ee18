package org.pribenia.allamericanapp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fits the screens to the real screen size. Every size below is chosen on the reference layout
 * (960 x 1600 px) and scaled to the real screen: the top bar and the main area by the height
 * ratio, everything else by the smaller of the width and height ratios, so shapes keep their
 * proportions. The setters change the view's own LayoutParams and keep the px they used for
 * the matching getters. A screen size of zero gives zero sizes, and setBackground then leaves
 * the view alone.
 */
public class ScreenIT {

	// Reference sizes, in px on the 960 x 1600 layout. The top bar and the main area leave
	// 240 px of the reference height to the status and action bars.
	private static final int TOP_BAR_HEIGHT = 140;
	private static final int MAIN_AREA_HEIGHT = 1220;
	private static final int BUTTON_WIDTH = 840;
	private static final int BUTTON_HEIGHT = 120;
	private static final int BUTTON_SPACING = 24;
	private static final int ANSWER_SPACING = 16;
	private static final int MARGIN = 40;
	private static final int TEXT_TOP_MARGIN = 16;
	private static final int TOP_RED_ROUND = 100;
	private static final int TOP_GREY_BAR_WIDTH = 300;
	private static final int TOP_GREY_BAR_HEIGHT = 70;
	private static final int COUNTER_SIZE = 120;
	private static final int QMARK_SIZE = 100;
	// The question photo's width to height ratio, and the most of the free space it takes.
	private static final float PHOTO_RATIO = 300f / 160f;
	private static final float PHOTO_SHARE = 0.9f;

	private final int screenWidth;
	private final float heightScale;
	private final float scale;

	private int topBarHeight;
	private int mainAreaHeight;
	private final int answerButtonWidth;
	private final int answerButtonHeight;
	private int topRedRound;
	private int topGreyBarWidth;
	private int topGreyBarHeight;
	private int counterWidth;
	private int counterHeight;
	private int qMarkWidth;
	private int qMarkHeight;
	private int qPhotoWidth;
	private int qPhotoHeight;

	public ScreenIT(int screenWidth, int screenHeight, int screenInches, int designWidth, int designHeight) {
		this.screenWidth = screenWidth;
		this.heightScale = (float) screenHeight / designHeight;
		this.scale = Math.min((float) screenWidth / designWidth, heightScale);
		// Every button state image takes the answer button size, so it is known from the start.
		this.answerButtonWidth = scaled(BUTTON_WIDTH);
		this.answerButtonHeight = scaled(BUTTON_HEIGHT);
	}

	private int scaled(int referencePx) {
		return Math.round(referencePx * scale);
	}

	private static void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	private static void setMargins(View view, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
	}

	private void setButtonSize(int spacing, RelativeLayout... buttons) {
		for (RelativeLayout button : buttons) {
			setSize(button, answerButtonWidth, answerButtonHeight);
			setMargins(button, 0, scaled(spacing), 0, 0);
		}
	}

	public void setTopBarHeight(RelativeLayout topBar) {
		topBarHeight = Math.round(TOP_BAR_HEIGHT * heightScale);
		setSize(topBar, screenWidth, topBarHeight);
	}

	public void setMainAreaSize(RelativeLayout mainArea) {
		mainAreaHeight = Math.round(MAIN_AREA_HEIGHT * heightScale);
		setSize(mainArea, screenWidth, mainAreaHeight);
	}

	public void setIntroButtonsDimensions(RelativeLayout button) {
		setButtonSize(BUTTON_SPACING, button);
	}

	public void setButtonDimensions(RelativeLayout button) {
		setButtonSize(BUTTON_SPACING, button);
	}

	public void setLevelButtonsDimensions(RelativeLayout b1, RelativeLayout b2, RelativeLayout b3, RelativeLayout b4, RelativeLayout b5) {
		setButtonSize(BUTTON_SPACING, b1, b2, b3, b4, b5);
	}

	public void setGameOverButtonsDimensions(RelativeLayout b1, RelativeLayout b2) {
		setButtonSize(BUTTON_SPACING, b1, b2);
	}

	public void setButtonsDimensions(RelativeLayout b1, RelativeLayout b2, RelativeLayout b3, RelativeLayout b4) {
		setButtonSize(ANSWER_SPACING, b1, b2, b3, b4);
	}

	/**
	 * The About photo is square, at the top bar height.
	 */
	public void setAboutPhotoDimensions(ImageView photo) {
		setSize(photo, topBarHeight, topBarHeight);
	}

	public void setTopMargin(View view) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		setMargins(view, params.leftMargin, scaled(MARGIN), params.rightMargin, params.bottomMargin);
	}

	public void setBottomMargin(View view) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		setMargins(view, params.leftMargin, params.topMargin, params.rightMargin, scaled(MARGIN));
	}

	public void setLRMargins(View view) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		setMargins(view, scaled(MARGIN), params.topMargin, scaled(MARGIN), params.bottomMargin);
	}

	public void setTxtMargins(TextView text) {
		setMargins(text, scaled(MARGIN), scaled(TEXT_TOP_MARGIN), scaled(MARGIN), 0);
	}

	public void setTopRedRound(Button category, Button points) {
		topRedRound = scaled(TOP_RED_ROUND);
		setSize(category, topRedRound, topRedRound);
		setSize(points, topRedRound, topRedRound);
	}

	/**
	 * Each grey bar starts under the middle of its round button and is centred on it vertically.
	 */
	public void setTopBars(RelativeLayout categoryBar, RelativeLayout pointsBar) {
		topGreyBarWidth = scaled(TOP_GREY_BAR_WIDTH);
		topGreyBarHeight = scaled(TOP_GREY_BAR_HEIGHT);
		for (RelativeLayout bar : new RelativeLayout[] { categoryBar, pointsBar }) {
			setSize(bar, topGreyBarWidth, topGreyBarHeight);
			setMargins(bar, topRedRound / 2, (topRedRound - topGreyBarHeight) / 2, 0, 0);
		}
	}

	public void setTopFrames(FrameLayout categoryFrame, FrameLayout pointsFrame) {
		int gap = scaled(ANSWER_SPACING);
		for (FrameLayout frame : new FrameLayout[] { categoryFrame, pointsFrame }) {
			setSize(frame, topRedRound / 2 + topGreyBarWidth, topRedRound);
			setMargins(frame, gap, (topBarHeight - topRedRound) / 2, 0, 0);
		}
	}

	public void setCounterDimensions(ImageView counter) {
		counterWidth = scaled(COUNTER_SIZE);
		counterHeight = counterWidth;
		setSize(counter, counterWidth, counterHeight);
	}

	/**
	 * The sound and hint controls take the size of the round top buttons.
	 */
	public void setControlDimensions(ImageView sound, ImageView hint) {
		setSize(sound, topRedRound, topRedRound);
		setSize(hint, topRedRound, topRedRound);
	}

	public void setQMarkDimensions(ImageView qMark, TextView question) {
		qMarkWidth = scaled(QMARK_SIZE);
		qMarkHeight = qMarkWidth;
		setSize(qMark, qMarkWidth, qMarkHeight);
		setMargins(question, scaled(ANSWER_SPACING), 0, scaled(ANSWER_SPACING), 0);
	}

	/**
	 * Fits the photo into the free vertical space, keeping its ratio and the answer button width
	 * at most. No free space, as before the layout is measured, gives a photo of no size.
	 */
	public void setMidPhotoDimensions(ImageView photo, int freeSpace) {
		qPhotoHeight = Math.max(0, Math.round(freeSpace * PHOTO_SHARE));
		qPhotoWidth = Math.round(qPhotoHeight * PHOTO_RATIO);
		if (qPhotoWidth > answerButtonWidth) {
			qPhotoWidth = answerButtonWidth;
			qPhotoHeight = Math.round(qPhotoWidth / PHOTO_RATIO);
		}
		setSize(photo, qPhotoWidth, qPhotoHeight);
	}

	/**
	 * The drawable's bitmap, scaled to width x height, becomes the view's background. A size of
	 * zero leaves the view as it is.
	 */
	public void setBackground(View view, Resources res, int drawableId, int width, int height) {
		if (width <= 0 || height <= 0) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawableId);
		view.setBackground(new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap, width, height, true)));
	}

	public int getTopBarHeight() {
		return topBarHeight;
	}

	public int getMainAreaHeight() {
		return mainAreaHeight;
	}

	public int getAnswerButtonWidth() {
		return answerButtonWidth;
	}

	public int getAnswerButtonHeight() {
		return answerButtonHeight;
	}

	public int getTopRedRound() {
		return topRedRound;
	}

	public int getTopGreyBarWidth() {
		return topGreyBarWidth;
	}

	public int getTopGreyBarHeight() {
		return topGreyBarHeight;
	}

	public int getCounterWidth() {
		return counterWidth;
	}

	public int getCounterHeight() {
		return counterHeight;
	}

	public int getQMarkWidth() {
		return qMarkWidth;
	}

	public int getQMarkHeight() {
		return qMarkHeight;
	}

	public int getQPhotoWidth() {
		return qPhotoWidth;
	}

	public int getQPhotoHeight() {
		return qPhotoHeight;
	}
}
