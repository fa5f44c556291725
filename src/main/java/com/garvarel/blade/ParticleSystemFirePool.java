package com.garvarel.blade;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The fire trails of type-1 bombs: a steadier, longer-lived stream than the cut bursts.
 */
public class ParticleSystemFirePool extends ParticleSystemPool {
	public ParticleSystemFirePool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		super(pTextureRegion, pParent, 20, 30, 60);
	}
}
