package org.anddev.andengine.entity.primitive;

// Stand-in for AndEngine's Rectangle: a plain shape of a given size.

import org.anddev.andengine.entity.shape.Shape;

public class Rectangle extends Shape {
	private final float mWidth;
	private final float mHeight;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.centreOn(pWidth, pHeight);
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}
}
