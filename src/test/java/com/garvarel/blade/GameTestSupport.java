package com.garvarel.blade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the program as its user does (LoadingScreen, then the play button), ticks the engine
 * through the main looper's clock and touches the surface view in camera coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	protected ActivityController<LoadingScreen> mLoadingController;
	protected ActivityController<ParticlyActivity> mGameController;

	/** A sound that counts its plays. */
	static class CountingSound extends Sound {
		int mPlays;

		CountingSound() {
			super(null);
		}

		@Override
		public void play() {
			this.mPlays++;
		}
	}

	/** A Random whose nextInt(bound) answers a fixed value for the bounds it is given. */
	static class ScriptedRandom extends Random {
		private final Map<Integer, Integer> mAnswers = new HashMap<Integer, Integer>();

		ScriptedRandom answer(final int pBound, final int pValue) {
			this.mAnswers.put(pBound, pValue);
			return this;
		}

		@Override
		public int nextInt(final int pBound) {
			final Integer value = this.mAnswers.get(pBound);
			return value != null ? value : super.nextInt(pBound);
		}
	}

	/** Objects only: no bomb from either launcher, type 3 objects. */
	static ScriptedRandom noBombs() {
		return new ScriptedRandom().answer(6, 0).answer(16, 0).answer(7, 2);
	}

	protected static void tick(final float pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BasketballPref", 0);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object pObject, final String pName) {
		return (T) ReflectionHelpers.getField(pObject, pName);
	}

	protected static void setField(final Object pObject, final String pName, final Object pValue) {
		ReflectionHelpers.setField(pObject, pName, pValue);
	}

	/** Gives the activity's surface view a touch at camera coordinates (800x480). */
	protected static void touch(final Activity pActivity, final int pAction, final float pCameraX, final float pCameraY) {
		final View view = field(pActivity, "mRenderSurfaceView");
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pCameraX * view.getWidth() / 800f,
				pCameraY * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A touch down and up at a shape's centre, each handled on its own tick. */
	protected static void tap(final Activity pActivity, final Shape pShape) {
		final float[] centre = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		touch(pActivity, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
		tick(0.05f);
		touch(pActivity, MotionEvent.ACTION_UP, centre[0], centre[1]);
		tick(0.05f);
	}

	/** A finger moved to the shape's centre, and the cut it makes done on the next update. */
	protected static void moveOnto(final Activity pActivity, final Shape pShape) {
		final float[] centre = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		touch(pActivity, MotionEvent.ACTION_MOVE, centre[0], centre[1]);
		tick(0.05f);
	}

	/** A finger put down at (10, 10), then moved to the shape's centre. */
	protected static void swipeOnto(final Activity pActivity, final Shape pShape) {
		touch(pActivity, MotionEvent.ACTION_DOWN, 10, 10);
		tick(0.02f);
		moveOnto(pActivity, pShape);
	}

	protected LoadingScreen startLoadingScreen() {
		this.mLoadingController = Robolectric.buildActivity(LoadingScreen.class).setup();
		return this.mLoadingController.get();
	}

	/** LoadingScreen, then the play button once it has slid in: the intent LoadingScreen sends. */
	protected Intent pressPlay() {
		final LoadingScreen screen = this.startLoadingScreen();
		tick(2.5f);
		tap(screen, (Sprite) field(screen, "mPlay"));
		final Intent intent = shadowOf(screen).getNextStartedActivity();
		this.mLoadingController.pause();
		return intent;
	}

	protected ParticlyActivity startGame() {
		this.mGameController = Robolectric.buildActivity(ParticlyActivity.class, this.pressPlay()).setup();
		tick(0.05f);
		return this.mGameController.get();
	}

	/** How many shapes of this texture region are shown in the entity's tree. */
	protected static int countShown(final IEntity pEntity, final TextureRegion pTextureRegion) {
		int count = pEntity instanceof Sprite && pEntity.isVisible() && ((Sprite) pEntity).getTextureRegion() == pTextureRegion ? 1 : 0;
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			count += countShown(pEntity.getChild(i), pTextureRegion);
		}
		return count;
	}
}
