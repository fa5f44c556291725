package org.anddev.andengine.entity.particle.modifier;
// Stand-in for AndEngine's Base*ValueSpanModifier: a value going from-to between two particle ages.

import org.anddev.andengine.entity.particle.Particle;

public abstract class BaseSpanModifier implements IParticleModifier {
	private final float mFromTime;
	private final float mToTime;

	public BaseSpanModifier(final float pFromTime, final float pToTime) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}

	/** pPercent goes 0 to 1 linearly from the from-time to the to-time, and stays 1 after it. */
	protected abstract void onSetValues(Particle pParticle, float pPercent);

	protected static float between(final float pFrom, final float pTo, final float pPercent) {
		return pFrom + (pTo - pFrom) * pPercent;
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		final float age = pParticle.getLifeTime();
		if (age >= this.mFromTime) {
			final float percent = age >= this.mToTime ? 1 : (age - this.mFromTime) / (this.mToTime - this.mFromTime);
			this.onSetValues(pParticle, percent);
		}
	}
}
