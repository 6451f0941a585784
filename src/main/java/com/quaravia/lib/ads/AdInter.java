/*
 * Wraps one interstitial ad. The constructor sets its unit, and startAds registers a show-on-load
 * listener and then starts the load.
 */
package com.quaravia.lib.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A full-screen ad, shown as soon as one has loaded.
 */
public class AdInter {
	InterstitialAd interstitial;

	public AdInter(Context ctx, String unitId) {
		interstitial = new InterstitialAd(ctx);
		interstitial.setAdUnitId(unitId);
	}

	public void startAds() {
		interstitial.setAdListener(new AdListener() {
			// Showing waits for this callback because an interstitial can only be shown after it
			// has loaded.
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
