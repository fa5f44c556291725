package org.anddev.andengine.entity.particle.initializer;
// Stand-in for AndEngine's VelocityInitializer: a random velocity within the given ranges.

import java.util.Random;

import org.anddev.andengine.entity.particle.Particle;

public class VelocityInitializer implements IParticleInitializer {
	private final Random mRandom = new Random();
	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY,
			final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getPhysicsHandler().setVelocity(
				this.mMinVelocityX + this.mRandom.nextFloat() * (this.mMaxVelocityX - this.mMinVelocityX),
				this.mMinVelocityY + this.mRandom.nextFloat() * (this.mMaxVelocityY - this.mMinVelocityY));
	}
}
