// Stand-in for the ad service, not the service itself: no ad server answers here, so nothing
// loads, isLoaded() stays false and show() shows nothing. No call throws.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Loads nothing. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** There is never a loaded ad to show. */
	public void show() {
	}
}
