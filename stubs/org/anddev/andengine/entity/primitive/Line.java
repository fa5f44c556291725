package org.anddev.andengine.entity.primitive;

// Stand-in for AndEngine's Line: a shape from (x, y) to (x2, y2) with a line width; moving it by its start moves both ends.

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	private float mX2;
	private float mY2;
	private float mLineWidth;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		this(pX1, pY1, pX2, pY2, 1);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mLineWidth = pLineWidth;
	}

	public float getLineWidth() {
		return this.mLineWidth;
	}

	public void setLineWidth(final float pLineWidth) {
		this.mLineWidth = pLineWidth;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX2 += pX - this.getX();
		this.mY2 += pY - this.getY();
		super.setPosition(pX, pY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		super.setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	@Override
	public float getWidth() {
		return this.mX2 - this.getX();
	}

	@Override
	public float getHeight() {
		return this.mY2 - this.getY();
	}
}
