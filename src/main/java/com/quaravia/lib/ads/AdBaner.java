package com.quaravia.lib.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBaner {

	/**
	 * Appends a banner for unitId to layout and asks for its ad.
	 */
	public static void addGoogleAd(String unitId, LinearLayout layout) {
		AdView adView = new AdView(layout.getContext());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(unitId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
