package com.garvarel.blade;

import java.util.HashMap;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Builds a level's objects from the TMX map. The levels hold launchers only.
 */
public class Entities {
	public static void addEntity(final ParticlyActivity pActivity, final Scene pScene, final float pX, final float pY,
			final float pWidth, final float pHeight, final String pType, final HashMap<String, String> pProperties,
			final TextureRegion pTextureRegion) {
		if ("launcher".equals(pType)) {
			// Layer 1 holds the map; the game throws from the launchers in the file's order.
			final Sprite launcher = new Sprite(pX, pY, pWidth, pHeight, ParticlyActivity.sTextures.get("particleLauncher"));
			pScene.getChild(1).attachChild(launcher);
			pActivity.mMoveSprite.add(launcher);
		}
	}
}
