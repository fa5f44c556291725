package org.anddev.andengine.extension.input.touch.controller;

// Stand-in for AndEngine's MultiTouch: whether the device reports the multitouch touchscreen feature.

import android.content.Context;
import android.content.pm.PackageManager;

public class MultiTouch {
	public static boolean isSupported(final Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
