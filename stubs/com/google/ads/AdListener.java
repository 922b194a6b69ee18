package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's listener interface: only the callbacks that the screens
 * implement. The stand-in AdView never calls them, since there is no ad server.
 */
public interface AdListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
