package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's ad request: a plain request with no options.
 */
public class AdRequest {

	/**
	 * Stand-in for the SDK's failure codes; named in AdListener's signature only.
	 */
	public enum ErrorCode {
	}
}
