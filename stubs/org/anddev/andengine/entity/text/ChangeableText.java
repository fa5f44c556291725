package org.anddev.andengine.entity.text;

// Stand-in for AndEngine's ChangeableText: a shape holding text, sized by measuring the text with its font.

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Shape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
		this.centreOn(this.getWidth(), this.getHeight());
	}

	public String getText() {
		return this.mText;
	}

	/** Text past the maximum length given at construction is cut off, as it would not fit the text's buffer. */
	public void setText(final String pText) {
		this.mText = pText.length() > this.mCharactersMaximum ? pText.substring(0, this.mCharactersMaximum) : pText;
	}

	@Override
	public float getWidth() {
		return this.mFont.getStringWidth(this.mText);
	}

	@Override
	public float getHeight() {
		return this.mText.split("\n", -1).length * this.mFont.getLineHeight();
	}
}
