package com.google.android.gms.ads;

// Stand-in for the ads SDK's listener: the callbacks the game overrides, doing nothing by default.

public abstract class AdListener {
	public void onAdClosed() {
	}
}
