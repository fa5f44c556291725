package org.anddev.andengine.opengl.font;
// Stand-in for AndEngine's Font: a typeface and size; text is measured with an android Paint.

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final Paint mPaint = new Paint();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/** Width of the longest line of pText. */
	public float getStringWidth(final String pText) {
		float width = 0;
		for (final String line : pText.split("\n", -1)) {
			width = Math.max(width, this.mPaint.measureText(line));
		}
		return width;
	}

	public int getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return (int) Math.ceil(Math.abs(metrics.ascent) + Math.abs(metrics.descent));
	}
}
