package org.anddev.andengine.opengl.font;
// Stand-in for AndEngine's FontFactory: builds a Font on a Typeface read from the assets.

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	/** pAssetPath is taken from the assets' root; a missing font fails as Typeface.createFromAsset does. */
	public static Font createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		final Typeface typeface = Typeface.createFromAsset(pContext.getAssets(), pAssetPath);
		return new Font(pTexture, typeface, pSize, pAntiAlias, pColor);
	}
}
