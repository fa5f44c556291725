/*
 * Holds a background colour and an ordered list of layers, where each layer is a shape with its
 * own x and y parallax factors and a repeat count. addParallaxEntity appends layers in call order,
 * and duplicates are kept.
 */
package com.garvarel.blade;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * The game's background: a colour behind layers that move with their own x and y factors.
 */
public class ParallaxBackground2d extends ColorBackground {
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	/**
	 * Layer fields are final and package-private, so a layer can only be replaced, never edited in
	 * place.
	 */
	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final Shape mShape;
		/**
		 * The number of times the shape repeats across the layer.
		 */
		final int mRepeat;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Shape pShape, final int pRepeat) {
			this.mParallaxFactorX = pParallaxFactorX;
			this.mParallaxFactorY = pParallaxFactorY;
			this.mShape = pShape;
			this.mRepeat = pRepeat;
		}
	}
}
