package org.anddev.andengine.extension.input.touch.exception;

// Stand-in for AndEngine's MultiTouchException: thrown when a MultiTouchController cannot be made on this Android version.

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
