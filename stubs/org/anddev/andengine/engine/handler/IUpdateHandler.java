package org.anddev.andengine.engine.handler;

// Stand-in for AndEngine's IUpdateHandler: something that is updated with the seconds elapsed on each engine or entity update.

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
