package com.garvarel.blade;

import android.app.Activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * The ad board on the HUD. It waits just below the screen and show() slides it up over the
 * bottom of the screen. Its content would come from an ad service, which is not reached here:
 * the board shows as a plain dark placeholder.
 */
public class ADBoard10 extends Rectangle {
	private static final float SLIDE_DURATION = 0.5f;

	private Engine mEngine;

	public ADBoard10(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.setColor(0.15f, 0.15f, 0.2f);
	}

	public void init(final HUD pHud, final Engine pEngine, final Activity pActivity) {
		this.mEngine = pEngine;
	}

	/**
	 * Called on the UI thread; the slide is started on the engine's update thread.
	 */
	public void show() {
		this.mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final float top = ADBoard10.this.mEngine.getCamera().getHeight() - ADBoard10.this.getHeight();
				ADBoard10.this.clearEntityModifiers();
				ADBoard10.this.registerEntityModifier(new MoveModifier(SLIDE_DURATION, ADBoard10.this.getX(),
						ADBoard10.this.getX(), ADBoard10.this.getY(), top));
			}
		});
	}
}
