package com.garvarel.blade;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A thrown object, bomb or piece: its type, and whether a swipe has cut it since it was obtained.
 */
public class NinjaSprite extends Sprite {
	private int mType;
	private boolean mCut = false;

	public NinjaSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public int getType() {
		return this.mType;
	}

	public void setType(final int pType) {
		this.mType = pType;
	}

	public boolean getCut() {
		return this.mCut;
	}

	public void markCut() {
		this.mCut = true;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCut = false;
	}
}
