package com.garvarel.blade;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Bombs of one texture region; they behave as thrown objects do.
 */
public class BombObject1Pool extends NinjaObject1Pool {
	public BombObject1Pool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		super(pTextureRegion, pParent);
	}
}
