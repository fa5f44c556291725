/*
 * Pools the fire-trail particle systems that follow type-1 bombs. The trail emits from one point,
 * not the parent's circle, and the inherited obtainNinjaSprite still centres the trail and enables
 * spawning.
 */
package com.garvarel.blade;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The fire trails of type-1 bombs: a steady stream from one point.
 */
public class ParticleSystemFirePool extends ParticleSystemPool {
	public ParticleSystemFirePool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		super(pTextureRegion, pParent);
	}

	@Override
	protected ParticleSystem onAllocatePoolItem() {
		// Emits 20 to 30 particles a second with at most 60 alive, slower and longer-lived than
		// the burst's 60 to 80 with 40 alive.
		return new ParticleSystem(new PointParticleEmitter(0, 0), 20, 30, 60, this.mTextureRegion);
	}
}
