package org.anddev.andengine.util.modifier.ease;

// Stand-in for AndEngine's IEaseFunction: maps time elapsed out of a duration to the share of the change done (0 at the start, 1 at the end).

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
