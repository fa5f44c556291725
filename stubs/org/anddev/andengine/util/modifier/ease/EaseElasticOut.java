package org.anddev.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseElasticOut: shoots past the end and springs back in a fading oscillation around it.

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();
	private static final float PERIOD = 0.3f;

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t <= 0) {
			return 0;
		} else if (t >= 1) {
			return 1;
		}
		// Decays as 2^(-10t); the quarter-period shift makes it start from 0.
		return 1 + (float) (Math.pow(2, -10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD));
	}
}
