package org.anddev.andengine.util.modifier.ease;

// Stand-in for AndEngine's EaseBounceOut: reaches the end, then bounces back from it in three shrinking hops (pieces of parabolas).

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		// One parabola per hop: a(t - c)^2 + h, each touching 1 at both of its ends; a = 7.5625 = (2.75)^2.
		final float a = 7.5625f;
		if (t < 1 / 2.75f) {
			return a * t * t;
		} else if (t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return a * u * u + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return a * u * u + 0.9375f;
		} else {
			final float u = t - 2.625f / 2.75f;
			return a * u * u + 0.984375f;
		}
	}
}
