package org.anddev.andengine.engine;

// Stand-in for AndEngine's Engine: ticks on the main Looper every 1/60 s while running (so Robolectric's clock drives it) and passes touches to the HUD and scene.

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.input.touch.controller.SingleTouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class Engine {
	/**
	 * 1000 / 60 is integer division, so frames come every 16 ms, about 62.5 a second; AndEngine's
	 * Engine has no fixed step and updates as often as its update thread loops.
	 */
	private static final long FRAME_MILLISECONDS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final ArrayList<TouchEvent> mTouchEventQueue = new ArrayList<TouchEvent>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			Engine.this.onFrame();
		}
	};
	private ITouchController mTouchController = new SingleTouchController();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.removeCallbacks(this.mFrame);
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onFrame() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMilliseconds) / 1000f;
		this.mLastTickMilliseconds = now;
		this.onUpdate(secondsElapsed);
		if (this.mRunning) {
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
		}
	}

	private void onUpdate(final float pSecondsElapsed) {
		this.mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);

		final ArrayList<TouchEvent> touchEvents;
		synchronized (this.mTouchEventQueue) {
			touchEvents = new ArrayList<TouchEvent>(this.mTouchEventQueue);
			this.mTouchEventQueue.clear();
		}
		for (final TouchEvent touchEvent : touchEvents) {
			this.onTouchScene(touchEvent);
		}

		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		this.mCamera.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Called by RenderSurfaceView with its MotionEvents; ignored while the engine is stopped. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mRunning) {
			this.mTouchController.onHandleMotionEvent(pMotionEvent, new ITouchController.ITouchEventCallback() {
				@Override
				public void onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
					Engine.this.onSurfaceTouchEvent(pView, pSurfaceTouchEvent);
				}
			});
		}
		return true;
	}

	private void onSurfaceTouchEvent(final View pView, final TouchEvent pTouchEvent) {
		final float scaleX = pView.getWidth() > 0 ? this.mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? this.mCamera.getHeight() / pView.getHeight() : 1;
		pTouchEvent.set(this.mCamera.getMinX() + pTouchEvent.getX() * scaleX, this.mCamera.getMinY() + pTouchEvent.getY() * scaleY);
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			synchronized (this.mTouchEventQueue) {
				this.mTouchEventQueue.add(pTouchEvent);
			}
		} else {
			this.onTouchScene(pTouchEvent);
		}
	}

	private void onTouchScene(final TouchEvent pSceneTouchEvent) {
		if (this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(pSceneTouchEvent)) {
			return;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(pSceneTouchEvent);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		if (!this.mEngineOptions.needsMusic()) {
			throw new IllegalStateException("Music was not enabled in the EngineOptions.");
		}
		return this.mMusicManager;
	}

}
