package org.anddev.andengine.entity.particle.emitter;
// Stand-in for AndEngine's CircleParticleEmitter: each particle appears at a random point within the radius around the centre.

import java.util.Random;

public class CircleParticleEmitter extends BaseParticleEmitter {
	private final Random mRandom = new Random();
	private final float mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		super(pCenterX, pCenterY);
		this.mRadius = pRadius;
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		final double angle = this.mRandom.nextDouble() * 2 * Math.PI;
		final double distance = Math.sqrt(this.mRandom.nextDouble()) * this.mRadius;
		pOffset[0] = this.mCenterX + (float) (Math.cos(angle) * distance);
		pOffset[1] = this.mCenterY + (float) (Math.sin(angle) * distance);
	}
}
