// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): only the members the app calls.
package com.google.android.gms.ads;

/** Ad events; each does nothing unless overridden. */
public abstract class AdListener {
	/** The stand-in's only error: no ad to give. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
