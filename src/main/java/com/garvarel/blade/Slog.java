package com.garvarel.blade;

import android.util.Log;

/**
 * The project's log: writes through android.util.Log only while ParticlyActivity.DEBUG is set.
 */
public class Slog {
	public static void i(final String pTag, final String pMessage) {
		if (ParticlyActivity.DEBUG) {
			Log.i(pTag, pMessage);
		}
	}
}
