/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad is ever served, so no
 * callback is ever made. Only the members this app overrides are here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
