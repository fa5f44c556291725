package com.google.android.gms.ads;

// Stand-in for the ads SDK's banner size: holds the width and height in dp.

public class AdSize {
	public static final AdSize FULL_BANNER = new AdSize(468, 60);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
