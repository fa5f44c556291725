package com.google.android.gms.ads;

// Stand-in for the ads SDK's banner view: a plain View that takes the visibility the game gives it and never shows an ad.

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	/** No ad service is reached: the request is dropped. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
