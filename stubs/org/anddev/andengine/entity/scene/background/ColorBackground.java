package org.anddev.andengine.entity.scene.background;

// Stand-in for AndEngine's ColorBackground: holds the colour a scene would be cleared with.

public class ColorBackground implements IBackground {
	protected float mRed;
	protected float mGreen;
	protected float mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
