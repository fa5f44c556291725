/*
 * Checks LoadingScreen and its hand-off to ParticlyActivity: the static tables, sounds and stats
 * it fills, the scene and HUD it builds, what play and back do, and how the game acts when the
 * tables are missing. State is shared through ParticlyActivity's static fields and the shared
 * preferences. The tests set or null these before starting an activity to choose the path under
 * test, and saved stats go through a file that the next play press reads back.
 */
package com.garvarel.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.util.HashMap;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoadingScreenTest extends GameTestSupport {
	@Test
	public void startFillsSharedTablesAndBuildsScene() {
		final LoadingScreen screen = this.startLoadingScreen();
		tick(2.5f);

		assertEquals(7, ParticlyActivity.mNinjaObjectMap.size());
		assertEquals(28, ParticlyActivity.mNinjaSubsubObjectMap.size());
		// Key 28 must exist and name a loaded texture, so the 28 entries are not keyed 0 to 27.
		assertNotNull(ParticlyActivity.sTextures.get(ParticlyActivity.mNinjaSubsubObjectMap.get(28)));
		assertEquals(10, ParticlyActivity.sTiledTextures.get("bombbomb").getTileCount());
		assertNotNull(ParticlyActivity.sBladeSound);

		final Scene scene = screen.getEngine().getScene();
		final Sprite play = field(screen, "mPlay");
		assertSame(scene, ((Sprite) field(screen, "mLogo")).getParent());
		assertSame(scene, play.getParent());
		// The play sprite is centred on an 800-wide screen within 1 px: a 200-wide sprite must sit
		// at x 300.
		assertEquals((800 - play.getWidth()) / 2, play.getX(), 1);
		final ADBoard10 board = field(screen, "mADboard");
		assertSame(screen.getEngine().getCamera().getHUD(), board.getParent());
		// The ad board starts at y 480; the back test expects it 128 higher, at 352.
		assertEquals(480, board.getY(), 0);
	}

	@Test
	public void firstPressOnPlayOpensLevelOneAndASecondDoesNothing() {
		prefs().edit().putInt("currentLevel_chapter1", 3).commit();
		final LoadingScreen screen = this.startLoadingScreen();
		tick(2.5f);
		final Sprite play = field(screen, "mPlay");
		tap(screen, play);

		final Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ParticlyActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("chapter", 0));
		assertEquals(1, intent.getIntExtra("level", 0));
		assertEquals(1, intent.getIntExtra("levels", 0));
		assertTrue(screen.isFinishing());
		assertEquals(1.2f, play.getScaleX(), 0);
		// The preset level 3 reaches the stats' max level and stays saved, though the intent above
		// still opened level 1.
		assertEquals(3, ParticlyActivity.sStats.getMaxLevel());
		assertEquals(3, prefs().getInt("currentLevel_chapter1", 0));

		// A second tap starts no activity, so a press on play is acted on only once.
		tap(screen, play);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void backShowsTheAdBoard() {
		final LoadingScreen screen = this.startLoadingScreen();
		tick(0.5f);
		screen.onBackPressed();
		tick(1);

		assertEquals(480 - 128, ((ADBoard10) field(screen, "mADboard")).getY(), 0.01f);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void roundWonSavesStatsThatTheNextPlayReadsBack() throws InterruptedException {
		final ParticlyActivity game = this.startGame();
		game.mWayPoints.put(4, true);
		game.roundWon();

		final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stats_data_chapter1");
		// The stats file may not exist yet when roundWon returns, so it is polled: up to 100
		// rounds of a 0.01 s tick and a 20 ms sleep, about 2 s of wall time.
		for (int i = 0; i < 100 && !file.exists(); i++) {
			tick(0.01f);
			Thread.sleep(20);
		}
		// The file can appear before its write is done, so another 100 ms passes before anything
		// is read.
		Thread.sleep(100);
		assertEquals(2, prefs().getInt("currentLevel_chapter1", 0));

		// With sStats cleared, pressPlay must load stats anew, so the checks below see what was
		// saved rather than the old object.
		ParticlyActivity.sStats = null;
		this.pressPlay();
		final HashMap<Integer, Boolean> wayPoints = new HashMap<Integer, Boolean>();
		ParticlyActivity.sStats.getLevel(1, wayPoints);
		assertEquals(Boolean.TRUE, wayPoints.get(4));
		assertEquals(2, ParticlyActivity.sStats.getMaxLevel());
	}

	@Test
	public void gameOpenedBeforeTheTablesAreFilledGoesBackToLoadingScreen() {
		// Clearing these statics makes the game start as if LoadingScreen had never filled them.
		ParticlyActivity.sStats = null;
		ParticlyActivity.sTextures = null;
		ParticlyActivity.sBombSound = null;
		ParticlyActivity.sFuseSound = null;
		this.mGameController = org.robolectric.Robolectric.buildActivity(ParticlyActivity.class).setup();
		final ParticlyActivity game = this.mGameController.get();
		tick(1);

		assertTrue(game.isFinishing());
		assertEquals(LoadingScreen.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		this.mGameController.pause().stop().destroy();
		tick(1);
	}
}
