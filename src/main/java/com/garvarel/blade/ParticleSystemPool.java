package com.garvarel.blade;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Particle systems for the cut bursts: they emit their particle texture from points scattered
 * around (x, y), so that a speed taken from the offset flies outward.
 */
public class ParticleSystemPool extends EntityPool<ParticleSystem> {
	protected final TextureRegion mTextureRegion;

	public ParticleSystemPool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		super(pParent);
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	protected ParticleSystem onAllocatePoolItem() {
		return new ParticleSystem(new CircleParticleEmitter(0, 0, 8), 60, 80, 40, this.mTextureRegion);
	}

	/**
	 * A particle system emitting at (pX, pY).
	 */
	@Override
	public ParticleSystem obtainNinjaSprite(final float pX, final float pY) {
		final ParticleSystem particleSystem = this.obtainPoolItem();
		((BaseParticleEmitter) particleSystem.getParticleEmitter()).setCenter(pX, pY);
		particleSystem.setParticlesSpawnEnabled(true);
		return particleSystem;
	}
}
