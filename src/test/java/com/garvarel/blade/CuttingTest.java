/*
 * Drives the running game through GameTestSupport: touches stand in for swipes, and ticks advance
 * the engine so that cuts are handled. The Random is scripted to pick which objects and bombs the
 * launchers throw. Results are read back from the activity's lists, its private fields and the
 * scene tree.
 */
package com.garvarel.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.font.Font;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * The blade: swipes, cuts, halves and quarters, the three bombs, and the game's text and
 * waypoint helpers.
 */
public class CuttingTest extends GameTestSupport {
	/**
	 * The body linked to the sprite in the physics world; it shows that a piece got its own body.
	 */
	private static Body body(final ParticlyActivity pGame, final NinjaSprite pSprite) {
		return pGame.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pSprite).getBody();
	}

	/**
	 * Searches only the entity's direct children and returns null when none is of the class.
	 */
	private static <T> T firstChild(final IEntity pEntity, final Class<T> pClass) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			if (pClass.isInstance(pEntity.getChild(i))) {
				return pClass.cast(pEntity.getChild(i));
			}
		}
		return null;
	}

	@Test
	public void swipeDrawsATaperedBladePlaysItsSoundOncePerSwipeAndCountsAttempts() {
		final ParticlyActivity game = this.startGame();
		final CountingSound blade = new CountingSound();
		ParticlyActivity.sBladeSound = blade;
		final List<Line> backLines = field(game, "fingerBackLines");
		final List<Line> frontLines = field(game, "fingerLines");
		// Two swipes check that the trail is rebuilt each time and that the sound and attempt
		// counts grow once per swipe.
		for (int swipe = 0; swipe < 2; swipe++) {
			touch(game, MotionEvent.ACTION_DOWN, 100, 100);
			tick(0.02f);
			for (int i = 1; i <= 10; i++) {
				touch(game, MotionEvent.ACTION_MOVE, 100 + 30 * i, 100 + 5 * i);
				tick(0.017f);
			}
			// After ten moves the back layer holds 15 lines. Their widths rise toward the middle
			// and fall toward the ends, and each front line is thinner than the back line at the
			// same index.
			assertEquals(15, backLines.size());
			assertEquals(14, backLines.get(1).getLineWidth(), 0);
			assertEquals(42, backLines.get(5).getLineWidth(), 0);
			assertEquals(38, backLines.get(6).getLineWidth(), 0);
			assertEquals(14, backLines.get(9).getLineWidth(), 0);
			assertEquals(7, frontLines.get(1).getLineWidth(), 0);
			assertEquals(35, frontLines.get(5).getLineWidth(), 0);
			assertSame(game.mScene, backLines.get(1).getParent());
			touch(game, MotionEvent.ACTION_UP, 400, 150);
			tick(0.05f);
		}

		assertEquals(2, blade.mPlays);
		assertEquals(2, (int) field(game, "mAttempts"));
		// Lifting the finger clears the trail.
		assertTrue(backLines.isEmpty());
	}

	@Test
	public void swipeThatEarnsMoreThanFiftyPointsShowsScoreImage5() {
		final ParticlyActivity game = this.startGame();
		// 50 is the boundary: image 5 must not show at exactly 50 and must show at 51.
		for (final int earned : new int[] { 50, 51 }) {
			touch(game, MotionEvent.ACTION_DOWN, 100, 100);
			tick(0.02f);
			// The score is raised between down and up so that the swipe appears to have earned it.
			setField(game, "mScore", (int) field(game, "mScore") + earned);
			touch(game, MotionEvent.ACTION_UP, 100, 100);
			tick(0.02f);
			assertEquals(earned > 50 ? 1 : 0, countShown(game.mScene, ParticlyActivity.sTextures.get("scoreimg5")));
		}
	}

	@Test
	public void cutObjectScoresTenSplitsIntoHalvesAndACutHalfIntoQuarters() {
		final ParticlyActivity game = this.startGame();
		// Objects only, so the first throw, due by 1.8 s, is a type-3 object.
		game.mRandom = noBombs();
		tick(1.8f);
		final NinjaSprite object = game.mNinjaSprite.get(0);
		swipeOnto(game, object);
		tick(0.05f);

		assertEquals(10, (int) field(game, "mScore"));
		assertFalse(game.mNinjaSprite.contains(object));
		assertEquals(1, game.mSubSpritea.size());
		assertEquals(1, game.mSubSpriteb.size());
		final NinjaSprite half = game.mSubSpritea.get(0);
		// The half keeps its parent's type 3.
		assertEquals(3, half.getType());
		assertNotNull(body(game, half));
		assertNotNull(body(game, game.mSubSpriteb.get(0)));
		assertEquals(1, countShown(game.mScene, ParticlyActivity.sTextures.get("scoreimg2")));
		final ParticleSystem burst = firstChild(game.mScene, ParticleSystem.class);
		assertTrue(burst.getChildCount() > 0);
		// The burst's particles are green with no red.
		assertEquals(1f, (float) field(burst.getChild(0), "mGreen"), 0);
		assertEquals(0f, (float) field(burst.getChild(0), "mRed"), 0);

		// Cutting a half splits it into quarters and scores ten more.
		moveOnto(game, half);
		tick(0.05f);
		assertEquals(20, (int) field(game, "mScore"));
		assertTrue(game.mSubSpritea.isEmpty());
		assertEquals(1, game.mSubsubSpritea.size());
		assertEquals(1, game.mSubsubSpriteb.size());
		assertNotNull(body(game, game.mSubsubSpriteb.get(0)));
	}

	@Test
	public void twoObjectsCutInOneFrameAreEachSplitAndNoOtherIs() {
		final ParticlyActivity game = this.startGame();
		game.mRandom = noBombs();
		tick(2.6f);
		final NinjaSprite first = game.mNinjaSprite.get(0);
		final NinjaSprite second = game.mNinjaSprite.get(1);
		final NinjaSprite third = game.mNinjaSprite.get(2);
		// Both moves are dispatched before a single tick, so both cuts fall in the same update.
		touch(game, MotionEvent.ACTION_DOWN, 10, 10);
		tick(0.02f);
		for (final NinjaSprite object : new NinjaSprite[] { first, second }) {
			final float[] centre = object.convertLocalToSceneCoordinates(object.getWidth() / 2, object.getHeight() / 2);
			touch(game, MotionEvent.ACTION_MOVE, centre[0], centre[1]);
		}
		tick(0.05f);

		assertFalse(game.mNinjaSprite.contains(second));
		// The third object lay off the finger's path and must stay whole.
		assertTrue(game.mNinjaSprite.contains(third));
		assertEquals(2, game.mSubSpritea.size());
	}

	@Test
	public void recycledObjectCanBeCutAgainWhenItIsThrownAgain() {
		final ParticlyActivity game = this.startGame();
		game.mRandom = noBombs();
		tick(1.8f);
		final NinjaSprite object = game.mNinjaSprite.get(0);
		swipeOnto(game, object);
		// After 0.3 s the same sprite has been thrown again. Its cut flag is clear because
		// obtaining it runs NinjaSprite.reset.
		tick(0.3f);

		assertTrue(game.mNinjaSprite.contains(object));
		assertFalse(object.getCut());
	}

	@Test
	public void typeOneBombBlastsBodiesAwayShakesTheCameraAndTakesTenSeconds() {
		final ParticlyActivity game = this.startGame();
		// With nextInt(6) answering 5, the throw at 2.2 s is a type-1 bomb that carries a fire
		// trail.
		game.mRandom = noBombs().answer(6, 5);
		tick(2.2f);
		final NinjaSprite bomb = game.mBombSprite.get(0);
		assertEquals(1, bomb.getType());
		final BaseParticleEmitter fire = (BaseParticleEmitter) game.mParticleSystems.get(0).getParticleEmitter();
		assertEquals(bomb.getX(), fire.getCenterX(), 0.01f);
		final NinjaSprite object = game.mNinjaSprite.get(0);
		final Vector2 velocity = body(game, object).getLinearVelocity().cpy();
		// The side of the bomb the object lies on; the blast must push the object's x velocity
		// toward that side.
		final float side = Math.signum(object.getX() - bomb.getX());
		swipeOnto(game, bomb);

		assertEquals(190, (int) field(game, "starttime"));
		assertTrue(game.mBombSprite.isEmpty());
		final Camera camera = game.getEngine().getCamera();
		// The product of the resting centre (400, 240) of the 800x480 camera changes once a shake
		// offset is applied.
		assertNotEquals(400 * 240, camera.getCenterX() * camera.getCenterY(), 0.01f);
		assertNotNull(firstChild(game.mScene, AnimatedSprite.class));
		assertEquals(side, Math.signum(body(game, object).getLinearVelocity().x - velocity.x), 0);
		// A second later the shake is over and the centre is back exactly.
		tick(1);
		assertEquals(400, camera.getCenterX(), 0);
		assertEquals(240, camera.getCenterY(), 0);
	}

	@Test
	public void fireTrailFollowsItsOwnBombOnceAnEarlierBombIsCutAndGoesWithIt() {
		final ParticlyActivity game = this.startGame();
		game.mRandom = noBombs().answer(6, 5);
		// A 0.6 s interval lets two bombs be thrown by 1.3 s, and 1000 then stops further throws.
		setField(game, "mFirstLauncherInterval", 0.6f);
		tick(1.3f);
		setField(game, "mFirstLauncherInterval", 1000f);
		final NinjaSprite later = game.mBombSprite.get(1);
		swipeOnto(game, game.mBombSprite.get(0));
		tick(0.1f);

		assertEquals(1, game.mParticleSystems.size());
		final BaseParticleEmitter fire = (BaseParticleEmitter) game.mParticleSystems.get(0).getParticleEmitter();
		// With the first bomb cut, the only trail left tracks the later bomb.
		assertEquals(later.getX(), fire.getCenterX(), 0.01f);
		tick(8);
		// Once the later bomb has left play, its trail is removed with it.
		assertFalse(game.mBombSprite.contains(later));
		assertTrue(game.mParticleSystems.isEmpty());
	}

	@Test
	public void typeTwoBombSlowsTimeForFifteenSecondsAndAddsFifteenOnce() {
		final ParticlyActivity game = this.startGame();
		// nextInt(16) answering 14 makes the throw a type-2 bomb.
		game.mRandom = noBombs().answer(16, 14);
		tick(1.7f);
		final NinjaSprite bomb = game.mBombSprite.get(0);
		swipeOnto(game, bomb);

		assertTrue(ParticlyActivity.isSlowMotionActive);
		assertEquals(215, (int) field(game, "starttime"));
		assertFalse(bomb.isVisible());
		// Touching the hidden bomb again must not add to starttime a second time.
		moveOnto(game, bomb);
		assertEquals(215, (int) field(game, "starttime"));
		tick(15.2f);
		assertFalse(ParticlyActivity.isSlowMotionActive);
	}

	@Test
	public void typeThreeBombStartsATenSecondFrenzyWithoutBombs() {
		final ParticlyActivity game = this.startGame();
		// nextInt(16) answering 13 makes the throw a type-3 bomb.
		game.mRandom = noBombs().answer(16, 13);
		tick(1.7f);
		swipeOnto(game, game.mBombSprite.get(0));

		assertEquals(100, (int) field(game, "mScore"));
		// During the frenzy the first launcher throws every 0.3 s.
		assertEquals(0.3f, (float) field(game, "mFirstLauncherInterval"), 0);
		final int bombs = game.mBombSprite.size();
		tick(3);
		// No bombs are added during the frenzy.
		assertEquals(bombs, game.mBombSprite.size());
		tick(7.2f);
		// Past ten seconds the interval returns to 2 s.
		assertEquals(2f, (float) field(game, "mFirstLauncherInterval"), 0);
	}

	@Test
	public void normalizedTextWrapsWordsByTheFontsWidths() {
		final ParticlyActivity game = this.startGame();
		final Font font = field(game, "mFont");

		// The limit is exactly the width of "one two", so "three" starts a new line and "four"
		// does not fit after it.
		assertEquals("one two\nthree\nfour",
				ParticlyActivity.getNormalizedText(font, "one two three four", font.getStringWidth("one two")));
		// A word wider than the limit stays whole on its own line.
		assertEquals("single", ParticlyActivity.getNormalizedText(font, "single", 1));
	}

	@Test
	public void removeWaypointMarksItReachedAndTakesItsParticlesOutOfTheScene() {
		final ParticlyActivity game = this.startGame();
		game.mRandom = noBombs().answer(6, 5);
		// The type-1 bomb gives mParticleSystems a trail to remove.
		tick(2.2f);
		final ParticleSystem particleSystem = game.mParticleSystems.get(0);
		assertSame(game.mScene, particleSystem.getParent());
		game.removeWaypoint(0);

		assertEquals(Boolean.TRUE, game.mWayPoints.get(0));
		assertNull(particleSystem.getParent());
		assertFalse(particleSystem.isParticlesSpawnEnabled());
		assertEquals(0, particleSystem.getChildCount());
	}
}
