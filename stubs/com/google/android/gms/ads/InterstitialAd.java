package com.google.android.gms.ads;

// Stand-in for the ads SDK's full-screen ad: no ad ever finishes loading, so isLoaded() is false and nothing is shown.

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	/** No ad service is reached: nothing loads. */
	public void loadAd(final AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** Only shows a loaded ad, and none ever loads. */
	public void show() {
	}
}
