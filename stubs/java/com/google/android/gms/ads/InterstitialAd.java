/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): an interstitial that is never
 * loaded, so isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
