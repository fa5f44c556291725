package org.anddev.andengine.extension.input.touch.controller;

// Stand-in for AndEngine's MultiTouchController: like the single-touch one, but a move gives one TouchEvent per pointer.

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.SingleTouchController;

import android.os.Build;
import android.view.MotionEvent;

public class MultiTouchController extends SingleTouchController {
	public MultiTouchController() throws MultiTouchException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}

	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pTouchEventCallback) {
		if (pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				// Unlike AndEngine's, these events carry no pointer ID, so moves of different
				// pointers cannot be told apart.
				pTouchEventCallback.onTouchEvent(new TouchEvent(pMotionEvent.getX(i), pMotionEvent.getY(i), TouchEvent.ACTION_MOVE));
			}
		} else {
			super.onHandleMotionEvent(pMotionEvent, pTouchEventCallback);
		}
	}
}
