package org.anddev.andengine.engine.options.resolutionpolicy;

// Stand-in for AndEngine's RatioResolutionPolicy: holds the width and height whose ratio the surface would keep.

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatioWidth;
	private final float mRatioHeight;

	public RatioResolutionPolicy(final float pRatioWidth, final float pRatioHeight) {
		this.mRatioWidth = pRatioWidth;
		this.mRatioHeight = pRatioHeight;
	}
}
