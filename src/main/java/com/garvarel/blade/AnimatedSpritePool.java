/*
 * Pools animated sprites cut from one tiled texture region, such as the blast cloud; EntityPool
 * resets, shows and attaches each obtained sprite.
 */
package com.garvarel.blade;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Animated sprites of one tiled region, such as the blast cloud.
 */
public class AnimatedSpritePool extends EntityPool<AnimatedSprite> {
	private final TiledTextureRegion mTiledTextureRegion;

	public AnimatedSpritePool(final TiledTextureRegion pTiledTextureRegion, final ParticlyActivity pParent) {
		super(pParent);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Each new sprite starts at (0, 0); EntityPool.obtainNinjaSprite moves it into place after
		// obtaining it.
		return new AnimatedSprite(0, 0, this.mTiledTextureRegion);
	}
}
