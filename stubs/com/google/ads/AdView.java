package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the old AdMob SDK's banner view. It takes the place of a banner of its AdSize in
 * the layout; loadAd serves no ad, since there is no ad server here, and the listener is only
 * kept.
 */
public class AdView extends View implements Ad {

	private AdListener adListener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		int width = adSize.width < 0
				? ViewGroup.LayoutParams.MATCH_PARENT
				: Math.round(adSize.width * density);
		setLayoutParams(new ViewGroup.LayoutParams(width, Math.round(adSize.height * density)));
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
}
