package org.anddev.andengine.entity.scene;

// Stand-in for AndEngine's CameraScene: a scene laid out relative to its camera, so touches reach it in camera coordinates.

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mCamera == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		final float sceneX = pSceneTouchEvent.getX();
		final float sceneY = pSceneTouchEvent.getY();
		pSceneTouchEvent.set(sceneX - this.mCamera.getMinX(), sceneY - this.mCamera.getMinY());
		final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
		pSceneTouchEvent.set(sceneX, sceneY);
		return handled;
	}
}
