package org.anddev.andengine.engine.camera.hud;

// Stand-in for AndEngine's HUD: a camera scene that the camera it is set on updates and offers touches to first.

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
