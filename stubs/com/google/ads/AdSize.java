package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's banner sizes, in dp. A width of -1 fills the parent's width.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
