package org.anddev.andengine.opengl.texture;
// Stand-in for AndEngine's TextureOptions: filtering presets, kept only as values.

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
