package org.anddev.andengine.input.touch.controller;

// Stand-in for AndEngine's SingleTouchController, the engine's default: each MotionEvent gives one TouchEvent, for its action pointer.

import org.anddev.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public class SingleTouchController implements ITouchController {
	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pTouchEventCallback) {
		// AndEngine takes pointer 0 and the raw action; here it is the acting pointer, with
		// pointer down and up counted as down and up.
		final int index = pMotionEvent.getActionIndex();
		pTouchEventCallback.onTouchEvent(new TouchEvent(pMotionEvent.getX(index), pMotionEvent.getY(index), getAction(pMotionEvent)));
	}

	protected static int getAction(final MotionEvent pMotionEvent) {
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			return TouchEvent.ACTION_DOWN;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			return TouchEvent.ACTION_UP;
		case MotionEvent.ACTION_MOVE:
			return TouchEvent.ACTION_MOVE;
		default:
			return TouchEvent.ACTION_CANCEL;
		}
	}
}
