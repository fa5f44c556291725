/*
 * Pools plain sprites of one texture region, such as the score images; EntityPool places, resets
 * and attaches each one.
 */
package com.garvarel.blade;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprites of one texture region, such as the score images.
 */
public class ScoreImage1Pool extends EntityPool<Sprite> {
	protected final TextureRegion mTextureRegion;

	public ScoreImage1Pool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		super(pParent);
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// The sprite is placed by obtainNinjaSprite after it is obtained, so (0, 0) is only its
		// starting point.
		return new Sprite(0, 0, this.mTextureRegion);
	}
}
