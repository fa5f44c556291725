package org.anddev.andengine.input.touch.controller;

// Stand-in for AndEngine's ITouchController: turns a view's MotionEvent into TouchEvents (surface pixels) for the engine.

import org.anddev.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public interface ITouchController {
	void onHandleMotionEvent(MotionEvent pMotionEvent, ITouchEventCallback pTouchEventCallback);

	interface ITouchEventCallback {
		void onTouchEvent(TouchEvent pSurfaceTouchEvent);
	}
}
