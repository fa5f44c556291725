package org.anddev.andengine.entity.shape;

// Stand-in for AndEngine's Shape: an entity with a width and height that can be a touch area; the blend function is only kept.

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public abstract float getWidth();

	public abstract float getHeight();

	/** Puts the rotation and scale centres in the middle of a shape of this size; the constructors of sized shapes call it. */
	protected void centreOn(final float pWidth, final float pHeight) {
		this.setRotationCenter(pWidth / 2, pHeight / 2);
		this.setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	@Override
	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] local = this.convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
