/*
 * Pools NinjaSprites drawn from one texture region for thrown objects and their pieces;
 * BombObject1Pool reuses this allocation for bombs.
 */
package com.garvarel.blade;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Thrown objects and their pieces of one texture region.
 */
public class NinjaObject1Pool extends EntityPool<NinjaSprite> {
	protected final TextureRegion mTextureRegion;

	public NinjaObject1Pool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		super(pParent);
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	protected NinjaSprite onAllocatePoolItem() {
		// A freshly built sprite starts uncut, and reset clears the flag again whenever it is
		// obtained.
		return new NinjaSprite(0, 0, this.mTextureRegion);
	}
}
