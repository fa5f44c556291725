package com.garvarel.blade;

import java.util.Random;

import org.anddev.andengine.engine.camera.Camera;

/**
 * A camera that can jolt its centre by random offsets for a while, then puts it back.
 */
public class ShakeCamera extends Camera {
	private final Random mRandom = new Random();
	private boolean mShaking = false;
	private float mDuration;
	private float mIntensity;
	private float mElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Shakes for pDuration seconds of updates by up to pIntensity px on each axis.
	 */
	public void shake(final float pDuration, final float pIntensity) {
		if (!this.mShaking) {
			this.mCenterX = this.getCenterX();
			this.mCenterY = this.getCenterY();
		}
		this.mShaking = true;
		this.mDuration = pDuration;
		this.mIntensity = pIntensity;
		this.mElapsed = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mShaking) {
			this.mElapsed += pSecondsElapsed;
			if (this.mElapsed < this.mDuration) {
				this.setCenter(this.mCenterX + (this.mRandom.nextFloat() * 2 - 1) * this.mIntensity,
						this.mCenterY + (this.mRandom.nextFloat() * 2 - 1) * this.mIntensity);
			} else {
				this.setCenter(this.mCenterX, this.mCenterY);
				this.mShaking = false;
			}
		}
	}
}
