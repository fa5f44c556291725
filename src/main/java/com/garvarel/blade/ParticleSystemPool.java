package com.garvarel.blade;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Particle systems emitting their particle texture from a point; an obtained one emits at (x, y).
 */
public class ParticleSystemPool extends EntityPool<ParticleSystem> {
	private final TextureRegion mTextureRegion;
	private final float mMinRate;
	private final float mMaxRate;
	private final int mMaxParticles;

	public ParticleSystemPool(final TextureRegion pTextureRegion, final ParticlyActivity pParent) {
		this(pTextureRegion, pParent, 60, 80, 40);
	}

	protected ParticleSystemPool(final TextureRegion pTextureRegion, final ParticlyActivity pParent, final float pMinRate,
			final float pMaxRate, final int pMaxParticles) {
		super(pParent);
		this.mTextureRegion = pTextureRegion;
		this.mMinRate = pMinRate;
		this.mMaxRate = pMaxRate;
		this.mMaxParticles = pMaxParticles;
	}

	@Override
	protected ParticleSystem onAllocatePoolItem() {
		return new ParticleSystem(new PointParticleEmitter(0, 0), this.mMinRate, this.mMaxRate, this.mMaxParticles,
				this.mTextureRegion);
	}

	@Override
	public ParticleSystem obtainNinjaSprite(final float pX, final float pY) {
		final ParticleSystem particleSystem = this.obtainPoolItem();
		((BaseParticleEmitter) particleSystem.getParticleEmitter()).setCenter(pX, pY);
		particleSystem.setParticlesSpawnEnabled(true);
		return particleSystem;
	}
}
