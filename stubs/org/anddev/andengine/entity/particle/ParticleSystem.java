package org.anddev.andengine.entity.particle;
// Stand-in for AndEngine's ParticleSystem: spawns particles as its children, moves, modifies and expires them.

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.emitter.IParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final Random mRandom = new Random();
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final float[] mPositionOffset = new float[2];
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	/** Rates are particles per second; at most pParticlesMaximum are alive at once. */
	public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum,
			final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public IParticleEmitter getParticleEmitter() {
		return this.mParticleEmitter;
	}

	public boolean isParticlesSpawnEnabled() {
		return this.mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	/**
	 * This stub only stores the blend functions; AndEngine's ParticleSystem applies them as the
	 * OpenGL blend mode when it draws its particles, and nothing is drawn here.
	 */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/** Particles move and age (children update), then the modifiers run and dead ones are detached, then new ones spawn. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = this.getChildCount() - 1; i >= 0; i--) {
			final IEntity child = this.getChild(i);
			if (child instanceof Particle) {
				final Particle particle = (Particle) child;
				this.modifyParticle(particle);
				if (particle.isDead()) {
					this.detachChild(particle);
				}
			}
		}
		if (this.mParticlesSpawnEnabled) {
			final float rate = this.mRateMinimum + this.mRandom.nextFloat() * (this.mRateMaximum - this.mRateMinimum);
			this.mParticlesDueToSpawn += rate * pSecondsElapsed;
			final int due = (int) this.mParticlesDueToSpawn;
			this.mParticlesDueToSpawn -= due;
			for (int i = 0; i < due && this.getChildCount() < this.mParticlesMaximum; i++) {
				this.spawnParticle();
			}
		}
	}

	/**
	 * Each spawn creates a new Particle and attaches it as a child, whereas AndEngine's
	 * ParticleSystem keeps its particles in its own array and reuses dead ones instead of creating
	 * new ones.
	 */
	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mPositionOffset);
		final Particle particle = new Particle(this.mPositionOffset[0], this.mPositionOffset[1], this.mTextureRegion);
		this.attachChild(particle);
		for (final IParticleInitializer particleInitializer : this.mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		this.modifyParticle(particle);
	}

	private void modifyParticle(final Particle pParticle) {
		for (final IParticleModifier particleModifier : this.mParticleModifiers) {
			particleModifier.onUpdateParticle(pParticle);
		}
	}
}
