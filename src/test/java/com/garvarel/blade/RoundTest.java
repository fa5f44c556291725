/*
 * Drives ParticlyActivity's round through its own entry points and input. It covers the scene, HUD
 * and music at start, the launchers and the recycling of fallen objects, the countdown's single
 * end, the pause menu and its items, and the activity's own pause and new intent. Private state is
 * read and set through field and setField, and results are checked on the scene graph, the physics
 * world, the shared preferences and the static ad view.
 */
package com.garvarel.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;

/**
 * The round: its start, the launchers, the countdown, the menus and the activity's own pause.
 */
public class RoundTest extends GameTestSupport {
	/**
	 * The countdown text is compared before and after a pause to prove that paused time is not
	 * counted.
	 */
	private static String timeText(final ParticlyActivity pGame) {
		return ((ChangeableText) field(pGame, "mTimeText")).getText();
	}

	private static IMenuItem item(final ParticlyActivity pGame, final String pName) {
		return ((CustomMenuScene) field(pGame, "mMenuScene")).mItems.get(pName);
	}

	@Test
	public void gameStartsChapterOneLevelOneWithItsHud() {
		prefs().edit().putInt("highscore_chapter1", 120).commit();
		final ParticlyActivity game = this.startGame();

		assertSame(game.mScene, game.getEngine().getScene());
		assertTrue(game.mScene.getBackground() instanceof ParallaxBackground2d);
		assertNotNull(game.mPhysicsWorld);
		final Music music = field(game, "sMusic");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertEquals(2, game.mMoveSprite.size());
		// The move sprites hang on the scene's second child, and home on its last, which is drawn
		// over the others.
		assertSame(game.mScene.getChild(1), game.mMoveSprite.get(0).getParent());
		assertEquals(150, game.mMoveSprite.get(0).getX(), 0);
		assertEquals(590, game.mMoveSprite.get(1).getX(), 0);
		assertSame(game.mScene.getLastChild(), ((Sprite) field(game, "mHome")).getParent());
		assertEquals("120", ((ChangeableText) field(game, "mHighScoreText")).getText());
		assertEquals("200", timeText(game));
	}

	@Test
	public void musicStaysOffWhenItsSettingIsOff() {
		prefs().edit().putBoolean("music", false).commit();
		final ParticlyActivity game = this.startGame();

		assertFalse(((Music) field(game, "sMusic")).isPlaying());
		// Tile 1 marks the off state, here for music and, in the toggle test, for sound.
		assertEquals(1, ((AnimatedSpriteMenuItem) item(game, "menuMusic")).getCurrentTileIndex());
	}

	@Test
	public void launchersThrowObjectsThatAreRecycledOnceFallen() {
		final ParticlyActivity game = this.startGame();
		final int bodies = game.mPhysicsWorld.getBodies().size();
		game.mRandom = noBombs();
		// 2.6 s is enough for three throws, and the last one's y shrinks over the next 0.3 s:
		// AndEngine's y grows downward, so it is rising.
		tick(2.6f);

		assertEquals(3, game.mNinjaSprite.size());
		final NinjaSprite first = game.mNinjaSprite.get(0);
		final NinjaSprite last = game.mNinjaSprite.get(2);
		final float y = last.getY();
		tick(0.3f);
		assertTrue(last.getY() < y);

		// Intervals of 1000 s stop further throws, so within the 8 s tick the thrown objects can
		// only fall and be removed.
		for (final String interval : new String[] { "mFirstLauncherInterval", "mSecondLauncherInterval", "mThirdLauncherInterval" }) {
			setField(game, interval, 1000f);
		}
		tick(8);
		assertFalse(game.mNinjaSprite.contains(first));
		assertFalse(first.isVisible());
		assertEquals(null, first.getParent());
		// Being back at the body count taken before launching means every body the launches added
		// has been destroyed, not just hidden.
		assertEquals(bodies, game.mPhysicsWorld.getBodies().size());
	}

	@Test
	public void roundEndsOnceWhenTheCountdownReachesZero() {
		final ParticlyActivity game = this.startGame();
		final CountingSound timeout = new CountingSound();
		ParticlyActivity.sTimeoutSound = timeout;
		game.mRandom = noBombs().answer(10, 7);
		tick(2);
		// Home then Back pauses and resumes the round before the countdown is forced down, so the
		// end is reached after a pause cycle.
		tap(game, (Sprite) field(game, "mHome"));
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tick(0.1f);
		setField(game, "mScore", 40);
		// With starttime set to 1 the countdown must reach zero within the next 2 s tick.
		setField(game, "starttime", 1);
		tick(2);

		assertEquals(1, timeout.mPlays);
		assertEquals(40, prefs().getInt("highscore_chapter1", 0));
		assertTrue(game.mScene.hasChildScene());
		// At the end only win and reset stay shown; sound, music and select are hidden and the ad
		// view is visible.
		final AnimatedSpriteMenuItem win = (AnimatedSpriteMenuItem) item(game, "menuWin");
		assertTrue(win.isVisible());
		assertEquals(1, win.getCurrentTileIndex());
		assertTrue(item(game, "menuReset").isVisible());
		assertFalse(item(game, "menuSound").isVisible());
		assertFalse(item(game, "menuMusic").isVisible());
		assertFalse(item(game, "menuSelect").isVisible());
		assertEquals(View.VISIBLE, ParticlyActivity.adView.getVisibility());

		final NinjaSprite object = game.mNinjaSprite.get(0);
		// A swipe after the end changes neither the score nor the timeout count, so the round ends
		// exactly once.
		swipeOnto(game, object);
		tick(2);
		assertEquals(40, (int) field(game, "mScore"));
		assertEquals(1, timeout.mPlays);
	}

	@Test
	public void homeOpensThePauseMenuAndBackResumesTheCountdownWhereItFroze() {
		final ParticlyActivity game = this.startGame();
		setField(game, "mScore", 30);
		tick(3);
		tap(game, (Sprite) field(game, "mHome"));

		assertTrue(game.mScene.hasChildScene());
		assertEquals(View.VISIBLE, ParticlyActivity.adView.getVisibility());
		assertEquals(30, prefs().getInt("highscore_chapter1", 0));
		final String frozen = timeText(game);
		// Five seconds pass while the menu is open; Back must then restore the exact text seen
		// before, proving the countdown froze.
		tick(5);

		// Back is consumed by the game (true) and closes the menu, after which the ad view is
		// hidden again.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		tick(0.1f);
		assertFalse(game.mScene.hasChildScene());
		assertEquals(View.INVISIBLE, ParticlyActivity.adView.getVisibility());
		assertEquals(frozen, timeText(game));

		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(game.mScene.hasChildScene());
	}

	@Test
	public void soundAndMusicItemsToggleSaveAndCloseTheMenu() {
		final ParticlyActivity game = this.startGame();
		final Music music = field(game, "sMusic");
		tap(game, (Sprite) field(game, "mHome"));
		// One tap on the sound item turns sound off, stores false and closes the menu; the
		// preference is read with default true, so only a stored false passes.
		tap(game, (Shape) item(game, "menuSound"));

		assertFalse(game.mSound);
		assertFalse(prefs().getBoolean("sound", true));
		assertEquals(1, ((AnimatedSpriteMenuItem) item(game, "menuSound")).getCurrentTileIndex());
		assertFalse(game.mScene.hasChildScene());

		tap(game, (Sprite) field(game, "mHome"));
		tap(game, (Shape) item(game, "menuMusic"));
		assertFalse(game.mMusic);
		assertFalse(music.isPlaying());
		assertFalse(prefs().getBoolean("music", true));
		assertEquals(1, ((AnimatedSpriteMenuItem) item(game, "menuMusic")).getCurrentTileIndex());

		tap(game, (Sprite) field(game, "mHome"));
		// A second music tap turns music back on; the default of false makes the check prove a
		// stored true.
		tap(game, (Shape) item(game, "menuMusic"));
		assertTrue(music.isPlaying());
		assertTrue(prefs().getBoolean("music", false));
	}

	@Test
	public void resetStartsANewRoundAndSelectGoesBackToLoadingScreen() {
		final ParticlyActivity game = this.startGame();
		game.mRandom = noBombs();
		tick(3);
		setField(game, "mScore", 50);
		// The old scene is kept to show that reset builds a new Scene and sets it on the engine
		// rather than clearing the old one.
		final Object oldScene = game.mScene;
		tap(game, (Sprite) field(game, "mHome"));
		tap(game, (Shape) item(game, "menuReset"));

		assertNotSame(oldScene, game.mScene);
		assertSame(game.mScene, game.getEngine().getScene());
		assertEquals(0, (int) field(game, "mScore"));
		assertTrue(game.mNinjaSprite.isEmpty());
		assertFalse(game.mScene.hasChildScene());
		tick(2.6f);
		assertFalse(game.mNinjaSprite.isEmpty());

		tap(game, (Sprite) field(game, "mHome"));
		tap(game, (Shape) item(game, "menuSelect"));
		assertTrue(game.isFinishing());
		assertEquals(LoadingScreen.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void activityPauseFreezesCountdownAndMusicUntilResume() {
		final ParticlyActivity game = this.startGame();
		tick(3);
		final Music music = field(game, "sMusic");
		this.mGameController.pause();
		final String frozen = timeText(game);
		assertFalse(music.isPlaying());
		// Ten seconds pass while paused; after resume the music plays again and the text equals
		// the one frozen at pause.
		tick(10);

		this.mGameController.resume();
		tick(0.1f);
		assertTrue(music.isPlaying());
		assertEquals(frozen, timeText(game));
	}

	@Test
	public void newIntentRebuildsTheRound() {
		final ParticlyActivity game = this.startGame();
		game.mRandom = noBombs();
		tick(3);
		final Object oldScene = game.mScene;
		final Object oldWorld = game.mPhysicsWorld;
		// An intent for the same chapter and level still rebuilds the round: new scene and physics
		// world, no thrown objects, the countdown back at 200 and the move sprites made again.
		this.mGameController.newIntent(new Intent().putExtra("chapter", 1).putExtra("level", 1).putExtra("levels", 1));
		tick(0.1f);

		assertNotSame(oldScene, game.mScene);
		assertNotSame(oldWorld, game.mPhysicsWorld);
		assertSame(game.mScene, game.getEngine().getScene());
		assertTrue(game.mNinjaSprite.isEmpty());
		assertEquals("200", timeText(game));
		assertNotEquals(0, game.mMoveSprite.size());
	}
}
