package org.anddev.andengine.entity.particle.initializer;
// Stand-in for AndEngine's RotationInitializer: a random rotation (degrees) within the given range.

import java.util.Random;

import org.anddev.andengine.entity.particle.Particle;

public class RotationInitializer implements IParticleInitializer {
	private final Random mRandom = new Random();
	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setRotation(this.mMinRotation + this.mRandom.nextFloat() * (this.mMaxRotation - this.mMinRotation));
	}
}
