/*
 * An AndEngine game activity in which objects are thrown up from the bottom of the screen under
 * Box2D gravity, and the player swipes to cut them into smaller and smaller pieces against a
 * countdown. Lifecycle callbacks run in this order: onLoadEngine builds the camera and engine,
 * onLoadResources loads textures, font and music, and onLoadScene builds the lists, physics world,
 * pools and HUD. onLoadScene also registers a per-frame handler that launches objects on three
 * timers, moves bomb fire trails, removes objects that fell off screen every 2 s, redraws the
 * blade trail and counts the timer down. Touch handlers collect trail points and queue splits with
 * runOnUpdateThread, and each split swaps a pooled sprite and body for two smaller pieces. mState
 * is a bit set that gates touches and the countdown, and reset() tears the whole scene down and
 * rebuilds it by calling onLoadScene again.
 */
package com.garvarel.blade;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;
import org.anddev.andengine.util.modifier.ease.EaseStrongIn;

/**
 * The scene listener draws the blade trail, the area listener cuts objects and opens the pause
 * menu from the home icon, and the menu listener handles sound, music, restart and level select.
 */
public class ParticlyActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener, Scene.IOnAreaTouchListener {

	// ===========================================================
	// Constants
	// ===========================================================

	public static final boolean DEBUG = false;
	/**
	 * Fixed camera size in pixels; RatioResolutionPolicy in onLoadEngine keeps this 5:3 ratio on
	 * any screen, and launcher and cleanup thresholds are all measured against it.
	 */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	public static final float SCALE_FACTOR = 0.15f;

	/**
	 * IDs given to the menu items in createMenuScene and switched on in onMenuItemClicked.
	 */
	private static final int MENU_WIN = 0;
	private static final int MENU_MUSIC = 1;
	private static final int MENU_RESET = 2;
	private static final int MENU_SELECT = 3;
	private static final int MENU_SOUND = 4;

	/**
	 * Single-bit values so they can be combined: opening a menu ORs STATE_MENU into STATE_RUNNING,
	 * and closing it masks the bit back out. gameOver assigns STATE_OVER outright, which clears
	 * both other bits, so scene touches stop being handled.
	 */
	public static final int STATE_STOPPED = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_OVER = 4;
	public static final int STATE_MENU = 8;

	/**
	 * Box2D collision category bits, one bit each. Two fixtures collide only when each one's
	 * category bit is set in the other's mask.
	 */
	private static final short WALL = 1;
	private static final short ROPE = 16;
	private static final short OBJECT = 2;
	private static final short BALL = 8;
	private static final short HOLE = 32;
	private static final short BASKET = 128;
	private static final short LAUNCH = 4;

	/**
	 * Worked values: MASK = 8|1|2 = 11, MASK_BALL = 16|2|1 = 19, MASK_ROPE = 16|8 = 24, and
	 * MASK_HOLE and MASK_BASKET are both 32.
	 */
	private static final short MASK = BALL | WALL | OBJECT;
	private static final short MASK_HOLE = HOLE;
	private static final short MASK_BALL = ROPE | OBJECT | WALL;
	private static final short MASK_BASKET = HOLE;
	private static final short MASK_ROPE = ROPE | BALL;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
	 * index; a group index of 0 leaves filtering to the category and mask.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 0.5f, false, WALL,
			MASK, (short) 0);
	/**
	 * A sensor with zero density reports contacts without pushing anything, so it can act as a
	 * trigger area.
	 */
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 10, true, WALL,
			MASK, (short) 0);
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.8f, 0.8f, 0.4f, false,
			BALL, MASK_BALL, (short) 0);
	public static final FixtureDef OBJECT_LEVEL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.2f, 0.1f, 0.4f,
			false, OBJECT, MASK, (short) 0);
	public static final FixtureDef OBJECT_NORMALBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f,
			false, WALL, MASK, (short) 0);
	public static final FixtureDef OBJECT_SPRINGBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.9f, 0.5f,
			false, WALL, MASK, (short) 0);
	/**
	 * Same sensor setup as the goal, but placed in the LAUNCH category (4).
	 */
	public static final FixtureDef STATIC_LAUNCH_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 10, true, LAUNCH,
			MASK, (short) 0);
	public static final FixtureDef OBJECT_ICEBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.8f, 0.8f, false,
			OBJECT, MASK, (short) 0);
	public static final FixtureDef OBJECT_BOMBBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(2f, 0.0f, 1f, false,
			OBJECT, MASK, (short) 0);
	public static final FixtureDef OBJECT_MOVEBOX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 1f, 0.5f, false,
			OBJECT, MASK, (short) 0);
	/**
	 * Ropes collide only with other ropes and balls, because their mask is 24 (ROPE|BALL).
	 */
	public static final FixtureDef OBJECT_ROPE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(20f, 0.1f, 0.1f, false,
			ROPE, MASK_ROPE, (short) 0);

	public static final FixtureDef OBJECT_HOLE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0f, 1f, false, HOLE,
			MASK_HOLE, (short) 0);

	public static final FixtureDef OBJECT_BASKET_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0f, 1f, false,
			BASKET, MASK_BASKET, (short) 0);
	/**
	 * Used for every thrown object and bomb. Its category is 128 and its mask is 32. WALL fixtures
	 * (mask 11) do not include 128, and these bodies' own mask 32 excludes each other's 128, so
	 * thrown objects pass through walls and through each other.
	 */
	public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.9f, 0.5f, false,
			BASKET, MASK_BASKET, (short) 0);
	public static final long[] ANIMATION_DEFAULT = { 1000, 500, 500 };
	public static final long[] ANIMATION_CONTACT = { 0, 0, 1000 };
	/**
	 * Number of trail line segments taken from each line pool per swipe. onSceneTouchEvent keeps
	 * at most 15 touch points, so updateFingerBlade's per-point index never runs past these lines.
	 */
	private static final int FINGERSIZE = 15;

	// ===========================================================
	// Fields
	// ===========================================================

	private ContactListener mContactListener;
	/**
	 * The camera is kept so that type-1 bomb cuts can shake it.
	 */
	public ShakeCamera mCamera;
	/**
	 * Set to null during reset() until onLoadScene builds a new one; onSceneTouchEvent checks for
	 * null before using it.
	 */
	public MaxStepPhysicsWorld mPhysicsWorld;
	public Scene mScene;
	private ParallaxBackground2d mBackground;
	private CustomMenuScene mMenuScene;
	/**
	 * The source of launcher direction, object type, bomb chances and the ad choice in gameOver.
	 */
	public Random mRandom = new Random();
	private Texture mTexture;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerFront;
	private TMXTiledMap mTMXTiledMap;
	/**
	 * Filled from saved state or intent extras in onCreate and onNewIntent; mChapter also selects
	 * the asset folders for background, music and the TMX level.
	 */
	private int mLevel = 0;
	private int mLevels = 0;
	private int mChapter = 0;
	/**
	 * Both flags are loaded from the "BasketballPref" preferences in createMenuScene and toggled
	 * from the menu.
	 */
	public boolean mSound = true;
	public boolean mMusic = true;
	/**
	 * Bit set of STATE_* values; see the constants for how the bits combine.
	 */
	private int mState = STATE_STOPPED;
	/**
	 * True from a touch-down until the next touch event that is not a move; only while it is true
	 * do moves add trail points.
	 */
	private boolean mDragReady = false;
	/**
	 * Counts finished swipes; roundWon stores it with the level stats.
	 */
	private int mAttempts = 0;
	/**
	 * Wall-clock milliseconds at which the current countdown span began. Each frame subtracts it
	 * from the current time; roundWon turns it into an elapsed duration instead.
	 */
	private long mTime = 0;
	/**
	 * Waypoint index to collected flag, filled by sStats.getLevel and set to true by
	 * removeWaypoint.
	 */
	public final HashMap<Integer, Boolean> mWayPoints = new HashMap<Integer, Boolean>();
	private Music sMusic;
	/**
	 * Set by onPauseGame and cleared on resume or reset; while true the countdown is not
	 * recomputed.
	 */
	private boolean mPaused = false;

	/**
	 * Static pools that hand out and take back sprites of one texture each. onLoadScene replaces
	 * them on every load, so a sprite must go back to the pool of the same texture and stage it
	 * came from.
	 */
	private static BombObject1Pool BOMB1_POOL;
	private static BombObject1Pool BOMB2_POOL;
	private static BombObject1Pool BOMB3_POOL;

	/**
	 * Back and front lines of the blade trail, drawn as two layered strokes of different widths.
	 */
	private static LinePool LINE_POOL_BACK;
	private static LinePool LINE_POOL_FRONT;

	/**
	 * One pool per floating score image, used by showScoreImg1 to showScoreImg5.
	 */
	private static ScoreImage1Pool SCOREIMAGE1_POOL;
	private static ScoreImage1Pool SCOREIMAGE2_POOL;
	private static ScoreImage1Pool SCOREIMAGE3_POOL;
	private static ScoreImage1Pool SCOREIMAGE4_POOL;
	private static ScoreImage1Pool SCOREIMAGE5_POOL;

	/**
	 * Whole objects of types 1 to 7. A first cut turns one into an "a" and a "b" half. Cutting an
	 * "a" half yields subsub "a" and "b" pieces, and cutting a "b" half yields subsub "c" and "d"
	 * pieces.
	 */
	private static NinjaObject1Pool NINJAOBJECT1_POOL;
	private static NinjaObject1Pool NINJAOBJECT2_POOL;
	private static NinjaObject1Pool NINJAOBJECT3_POOL;
	private static NinjaObject1Pool NINJAOBJECT4_POOL;
	private static NinjaObject1Pool NINJAOBJECT5_POOL;
	private static NinjaObject1Pool NINJAOBJECT6_POOL;
	private static NinjaObject1Pool NINJAOBJECT7_POOL;

	private static NinjaObject1Pool NINJASUBOBJECT1a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT2a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT3a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT4a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT5a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT6a_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT7a_POOL;

	private static NinjaObject1Pool NINJASUBOBJECT1b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT2b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT3b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT4b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT5b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT6b_POOL;
	private static NinjaObject1Pool NINJASUBOBJECT7b_POOL;

	private static NinjaObject1Pool NINJASUBSUBOBJECT1a_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT2a_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT3a_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT4a_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT5a_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT6a_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT7a_POOL;

	private static NinjaObject1Pool NINJASUBSUBOBJECT1b_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT2b_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT3b_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT4b_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT5b_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT6b_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT7b_POOL;

	private static NinjaObject1Pool NINJASUBSUBOBJECT1c_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT2c_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT3c_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT4c_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT5c_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT6c_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT7c_POOL;

	private static NinjaObject1Pool NINJASUBSUBOBJECT1d_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT2d_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT3d_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT4d_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT5d_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT6d_POOL;
	private static NinjaObject1Pool NINJASUBSUBOBJECT7d_POOL;

	/**
	 * Cut bursts come from PARTICLESYSTEM_POOL, bomb fire trails from PARTICLESYSTEMFIRE_POOL, and
	 * the type-1 bomb explosion animation from BOMBBANG_POOL.
	 */
	private static ParticleSystemPool PARTICLESYSTEM_POOL;
	private static ParticleSystemFirePool PARTICLESYSTEMFIRE_POOL;
	private static AnimatedSpritePool BOMBBANG_POOL;

	/**
	 * Trail segment lines and the touch points they join; entry i of each line list draws the
	 * segment that ends at touch point i.
	 */
	private List<Line> fingerBackLines;
	private List<Line> fingerLines;
	private List<PointSprite> arrTouch;
	/**
	 * Last scene touch position, set on every handled scene touch.
	 */
	private float mytouchx;
	private float mytouchy;

	private ChangeableText mComboText;
	private Font mFont;
	private Texture mFontTexture;
	private Sprite mMenuScore;
	private Sprite mMenuTime;
	private Sprite mMenuRecord;

	/**
	 * mScore is the running score. mTempScore is the score at the start of the current swipe, used
	 * to detect a swipe that earned more than 50 points.
	 */
	private int mScore = 0;
	private int mTempScore = 0;
	/**
	 * Starts from the saved per-chapter best and follows mScore upward each frame; it is written
	 * back to preferences in gameOver and showPauseMenu.
	 */
	private int mHighScore = 0;
	private boolean newRecordShowed = false;
	/**
	 * Grows by one each frame while mIsPrevGoaltouched is true and drops back to 1 otherwise; from
	 * 2 upward the combo text is shown.
	 */
	public int mCombo = 0;
	private boolean mIsPrevGoaltouched = false;

	private ChangeableText mTimeText;
	private ChangeableText mScoreText;
	private ChangeableText mHighScoreText;
	private Sprite mBottom;
	private Sprite mHome;
	/**
	 * Live objects, one list per stage. The launchers read positions from the first two
	 * mMoveSprite entries, and the split methods take an index into the list that matches the
	 * sprite's stage.
	 */
	public List<Sprite> mMoveSprite;
	public List<NinjaSprite> mBombSprite;
	public List<NinjaSprite> mNinjaSprite;
	public List<NinjaSprite> mSubSpritea;
	public List<NinjaSprite> mSubSpriteb;
	public List<NinjaSprite> mSubsubSpritea;
	public List<NinjaSprite> mSubsubSpriteb;
	public List<NinjaSprite> mSubsubSpritec;
	public List<NinjaSprite> mSubsubSprited;

	/**
	 * Shared scratch map. Creators assign a fresh map here before filling it, and readers cast a
	 * sprite's user data into it, so its value at any moment is just whatever the last method
	 * stored.
	 */
	private static HashMap<String, String> userData;

	public HashMap<String, Teleporter> mTeleports;
	public static Stats sStats;

	public HashMap<String, Vector2> mPaths;

	/**
	 * Loaded outside this activity and shared statically; sanityCheck treats a null sBombSound as
	 * resources not being ready.
	 */
	public static Sound sTimeoutSound;
	public static Sound sBombSound;
	public static Sound sBomb1Sound;
	public static Sound sBomb2Sound;
	public static Sound sBomb3Sound;
	public static Sound sThrowSound;
	public static Sound sFuseSound;
	public static Sound sBladeSound;

	/**
	 * Static texture registries keyed by asset name; all pools and HUD sprites look their regions
	 * up here by string key.
	 */
	public static HashMap<String, TextureRegion> sTextures;
	public static HashMap<String, TiledTextureRegion> sTiledTextures;
	public static ArrayList<Texture> sTextureHolders;

	/**
	 * Maps bomb types 1 to 3 to the texture key used for the three bomb pools.
	 */
	public static HashMap<Integer, String> mBombObjectMap = new HashMap<Integer, String>();
	public static HashMap<Integer, String> mNinjaObjectMap = new HashMap<Integer, String>();
	public static HashMap<Integer, String> mNinjaSubObjectMap = new HashMap<Integer, String>();
	public static HashMap<Integer, String> mNinjaSubsubObjectMap = new HashMap<Integer, String>();

	public static boolean mSelectable = false;
	public static boolean mIsHitBasket = false;
	public static boolean mIsHitWall = false;

	private float mLastVelocity = 0f;
	/**
	 * Frame time added up since the last off-screen cleanup; the cleanup runs and this resets once
	 * it reaches 2 s.
	 */
	private float mCleanupTimeElapsed;
	/**
	 * One elapsed-time counter per launcher. Each launcher fires once its counter passes its
	 * interval, and the counter then restarts at zero.
	 */
	private float mLaunchFirstNinjaTimeElapsed, mLaunchSecondNinjaTimeElapsed, mLaunchThirdNinjaTimeElapsed;
	/**
	 * Default seconds between launches. Bomb types 2 and 3 shorten these for a while, and their
	 * timers then write these defaults back.
	 */
	private float mFirstLauncherInterval = 2.f, mSecondLauncherInterval = 1.5f, mThirdLauncherInterval = 2.5f;

	/**
	 * While true, the scene's update is fed half the real frame time, which slows physics and
	 * scene-level timers.
	 */
	public static boolean isSlowMotionActive = false;
	/**
	 * Ensures the blade sound plays once per swipe rather than on every move event.
	 */
	private static boolean isBladeSoundPlayed = false;

	/**
	 * launchpx and launchpy hold the touch-down point of the current swipe.
	 */
	public int launchpx, launchpy, launchwidth, launchheight;

	/**
	 * Fire trails of type-1 bombs. Each such bomb keeps its position in this list as the "index"
	 * string in its user data, and removeParticles keeps those indices in step when an entry is
	 * removed.
	 */
	public ArrayList<ParticleSystem> mParticleSystems;
	/**
	 * Seconds left, recomputed each frame from starttime and the time elapsed since mTime.
	 */
	private long countdown;
	/**
	 * Countdown value captured when the game pauses or a menu opens; it becomes starttime again
	 * when play resumes.
	 */
	private int frozenStartTime;
	/**
	 * Seconds the countdown started from at time mTime. reset sets it to 200, a type-1 bomb takes
	 * 10 off and a type-2 bomb adds 15.
	 */
	private int starttime;

	/**
	 * Static so showBannerAds and hideBannerAds can reach it; created in onSetContentView.
	 */
	public static AdView adView; // Banner ad
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private InterstitialAd interstitialAd; // Interstitial ad
	private static final String FULLAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Android views may only be changed on the UI thread, and game code calls this from the update
	 * thread, so the change is posted with runOnUiThread.
	 */
	public void showBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Does nothing if no interstitial has finished loading yet; loading is started by
	 * loadInterstitialAds and again after each close.
	 */
	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	/**
	 * Like the other ad calls, the request is posted to the UI thread; onLoadScene calls this on
	 * every scene build.
	 */
	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	/**
	 * Replaces the engine's default content view with a RelativeLayout holding the GL render
	 * surface centred and the banner ad pinned to the top.
	 */
	@Override
	protected void onSetContentView() {
		RelativeLayout relativeLayout = new RelativeLayout(this);
		FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The banner is created, starts loading and stays hidden until showBannerAds is called
		// after a game ends or the pause menu opens.
		adView = new AdView(this);
		adView.setAdSize(AdSize.FULL_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(FULLAD_UNIT_ID);

		// Each time an interstitial is closed the next one is requested, so a later
		// showInterstitialAds has one ready.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

		adView.refreshDrawableState();
		adView.loadAd(new AdRequest.Builder().build());
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.setVisibility(View.INVISIBLE);

		// The engine is the GL renderer, so mEngine must already exist when this view is set up.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine);

		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Starts from the surface's layout params, then overrides width and height so the banner
		// spans the top edge at its natural height.
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

		// The banner is added after the surface, so it is drawn above the game view.
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	/**
	 * Floats a pooled image up 60 px from the touch point with an elastic ease over 1.2 s, then
	 * moves it off screen above the top within 0.1 s. This variant subtracts half the texture size
	 * so the image is centred on the point.
	 */
	private void showScoreImg1(float x, float y) {
		final Sprite achieve = SCOREIMAGE1_POOL.obtainNinjaSprite(x - sTextures.get("scoreimg1").getWidth() / 2,
				y - sTextures.get("scoreimg1").getHeight() / 2);
		achieve.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.2f, x, x, y, y - 60, EaseElasticOut.getInstance()),
				new MoveModifier(0.1f, x, x, -100, -200, EaseStrongIn.getInstance())));

		// The 1.3 s timer equals the two moves' 1.2 s plus 0.1 s, so the sprite returns to its
		// pool just as the off-screen move ends; the timer then unregisters itself.
		this.getEngine().registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SCOREIMAGE1_POOL.recyclePoolItem(achieve);
				ParticlyActivity.this.getEngine().unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Same animation as showScoreImg1, but the image's top-left corner sits at (x, y) instead of
	 * its centre.
	 */
	private void showScoreImg2(float x, float y) {
		final Sprite achieve = SCOREIMAGE2_POOL.obtainNinjaSprite(x, y);
		achieve.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.2f, x, x, y, y - 60, EaseElasticOut.getInstance()),
				new MoveModifier(0.1f, x, x, -100, -200, EaseStrongIn.getInstance())));

		this.getEngine().registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SCOREIMAGE2_POOL.recyclePoolItem(achieve);
				ParticlyActivity.this.getEngine().unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	private void showScoreImg3(float x, float y) {
		final Sprite achieve = SCOREIMAGE3_POOL.obtainNinjaSprite(x, y);
		achieve.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.2f, x, x, y, y - 60, EaseElasticOut.getInstance()),
				new MoveModifier(0.1f, x, x, -100, -200, EaseStrongIn.getInstance())));

		this.getEngine().registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SCOREIMAGE3_POOL.recyclePoolItem(achieve);
				ParticlyActivity.this.getEngine().unregisterUpdateHandler(pTimerHandler);
			}
		}));

	}

	private void showScoreImg4(float x, float y) {
		final Sprite achieve = SCOREIMAGE4_POOL.obtainNinjaSprite(x, y);
		achieve.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.2f, x, x, y, y - 60, EaseElasticOut.getInstance()),
				new MoveModifier(0.1f, x, x, -100, -200, EaseStrongIn.getInstance())));

		this.getEngine().registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SCOREIMAGE4_POOL.recyclePoolItem(achieve);
				ParticlyActivity.this.getEngine().unregisterUpdateHandler(pTimerHandler);
			}
		}));

	}

	private void showScoreImg5(float x, float y) {
		final Sprite achieve = SCOREIMAGE5_POOL.obtainNinjaSprite(x, y);
		achieve.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.2f, x, x, y, y - 60, EaseElasticOut.getInstance()),
				new MoveModifier(0.1f, x, x, -100, -200, EaseStrongIn.getInstance())));

		this.getEngine().registerUpdateHandler(new TimerHandler(1.3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SCOREIMAGE5_POOL.recyclePoolItem(achieve);
				ParticlyActivity.this.getEngine().unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Throws one item from the first launcher position. Horizontal speed aims toward the middle:
	 * at x = 100 (under 800 / 3 = 266.7) speedx is +4, beyond 533.3 it is −4, and in between it is
	 * 0.
	 */
	private void launchObjectFromFirstLauncher() {
		int speedx;
		if (mMoveSprite.get(0).getX() < mCamera.getWidth() / 3)
			speedx = 4;
		else if (mMoveSprite.get(0).getX() > mCamera.getWidth() * 2 / 3)
			speedx = -4;
		else
			speedx = 0;

		// nextInt(4) − 20 gives −20 to −17; the extra −6 at the call makes −26 to −23 world units
		// per second, and negative y is upward on screen.
		int speedy = mRandom.nextInt(4) - 20;
		// A type-1 bomb replaces the object with 1-in-6 chance, but only while the first interval
		// is above 0.5 s, so no bombs come from here during a type-3 bomb's 0.3 s rapid fire.
		int type = mRandom.nextInt(7) + 1;

		// bomb
		if (mRandom.nextInt(6) == 5 && mFirstLauncherInterval > 0.5f) {
			float x = mMoveSprite.get(0).getX();
			float y = mMoveSprite.get(0).getY();
			type = 1;
			addBombSprite(x, y, type, speedx, speedy-6);
			if (mSound) {
				sFuseSound.play();
			}
		} else {
			addNinjaSprite(mMoveSprite.get(0).getX(), mMoveSprite.get(0).getY(), type, speedx, speedy-6);
			if (mSound) {
				sThrowSound.play();
			}
		}
	}

	/**
	 * The second launcher works like the first, but picks a bomb type from one draw of 16: 14
	 * gives a type-2 bomb and 13 gives a type-3 bomb, each with a 1-in-16 chance.
	 */
	private void launchObjectFromSecondLauncher() {
		int speedx;
		if (mMoveSprite.get(1).getX() < mCamera.getWidth() / 3)
			speedx = 4;
		else if (mMoveSprite.get(1).getX() > mCamera.getWidth() * 2 / 3)
			speedx = -4;
		else
			speedx = 0;

		int speedy = mRandom.nextInt(4) - 20;
		int type = mRandom.nextInt(7) + 1;

		int bombrnd = mRandom.nextInt(16);
		// Both bomb branches test mFirstLauncherInterval, so this launcher's bombs also stop while
		// the first launcher is in rapid fire. Unlike the first launcher, no sound plays when
		// these bombs are thrown.
		if (bombrnd == 14 && mFirstLauncherInterval > 0.5f) {
			float x = mMoveSprite.get(1).getX();
			float y = mMoveSprite.get(1).getY();
			type = 2;
			addBombSprite(x, y, type, speedx, speedy-6);
		}
		else if (bombrnd == 13 && mFirstLauncherInterval > 0.5f) {
			float x = mMoveSprite.get(1).getX();
			float y = mMoveSprite.get(1).getY();
			type = 3;
			addBombSprite(x, y, type, speedx, speedy-6);
		}
		else {
			addNinjaSprite(mMoveSprite.get(1).getX(), mMoveSprite.get(1).getY(), type, speedx, speedy-6);
			if (mSound) {
				sThrowSound.play();
			}
		}
	}

	/**
	 * Throws only ordinary objects, from a random x across the screen and 5 px below its bottom
	 * edge (y = 485). It aims toward the middle with the same thirds rule as the other launchers.
	 */
	private void launchObjectFromThirdLauncher() {

		int x = mRandom.nextInt((int) mCamera.getWidth());
		int speedx;
		if (x < mCamera.getWidth() / 3)
			speedx = 4;
		else if (x > mCamera.getWidth() * 2 / 3)
			speedx = -4;
		else
			speedx = 0;

		// Upward speed is nextInt(4) − 21 − 6, i.e. −27 to −24, slightly stronger than the other
		// two launchers.
		int speedy = mRandom.nextInt(4) - 21;
		int type = mRandom.nextInt(7) + 1;
		addNinjaSprite(x, 5 + mCamera.getHeight(), type, speedx, speedy-6);
		if (mSound) {
			sThrowSound.play();
		}
	}

	/**
	 * Queued on the update thread. It releases bombs that have fallen more than 100 px below the
	 * screen (y > 580): body destroyed, touch area removed, sprite returned to its type's pool.
	 */
	private void updateBombSprite() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Removing at index i shifts the next bomb into slot i, and that bomb is then
				// skipped this pass; it is checked again at the next 2 s cleanup.
				for (int i = 0; i < mBombSprite.size(); i++) {
					if (mBombSprite.get(i).getY() > mCamera.getHeight()+100) {
						final NinjaSprite sprite = mBombSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						switch (sprite.getType()) {
						// Cut type-2 and type-3 bombs are hidden but stay in mBombSprite with
						// their bodies, so they reach this cleanup only after falling off screen.
						// A type-1 bomb's fire trail is removed before its body check.
						case 1:
							userData = (HashMap<String, String>) sprite.getUserData();
							if (userData.containsKey("index")) {
								removeParticles(Integer.parseInt(userData.get("index")));
							}

							if (facePhysicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
								mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
								mScene.unregisterTouchArea(sprite);
								mBombSprite.remove(sprite);
								BOMB1_POOL.recyclePoolItem(sprite);
							}
							break;
						case 2:
							if (facePhysicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
								mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
								mScene.unregisterTouchArea(sprite);
								mBombSprite.remove(sprite);
								BOMB2_POOL.recyclePoolItem(sprite);
							}
							break;
						case 3:
							if (facePhysicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
								mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
								mScene.unregisterTouchArea(sprite);
								mBombSprite.remove(sprite);
								BOMB3_POOL.recyclePoolItem(sprite);
							}
							break;

						default:
							break;

						}

					}
				}
			}
		});
	}

	/**
	 * Queued on the update thread. It releases every stage of thrown object once it is below the
	 * screen: whole objects past y = 680 (height + 200), and pieces past y = 530 (height + 50).
	 */
	private void updateNinjaSprite() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				int i;
				for (i = 0; i < mNinjaSprite.size(); i++) {
					if (mNinjaSprite.get(i).getY() > mCamera.getHeight() + 200) {

						final NinjaSprite sprite = mNinjaSprite.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						// The body is destroyed before the sprite is recycled, so a reused sprite
						// never carries a stale connector.
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT1_POOL.recyclePoolItem(sprite);

							break;
						case 2:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT2_POOL.recyclePoolItem(sprite);

							break;
						case 3:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT3_POOL.recyclePoolItem(sprite);

							break;
						case 4:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT4_POOL.recyclePoolItem(sprite);

							break;
						case 5:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT5_POOL.recyclePoolItem(sprite);

							break;
						case 6:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT6_POOL.recyclePoolItem(sprite);

							break;
						case 7:
							mScene.unregisterTouchArea(sprite);
							mNinjaSprite.remove(sprite);
							NINJAOBJECT7_POOL.recyclePoolItem(sprite);
							break;
						default:
							break;
						}

					}
				}

				// Halves were registered as touch areas when created, so they are unregistered
				// here. The subsub lists below skip that step because those pieces are never
				// registered.
				for (i = 0; i < mSubSpritea.size(); i++) {
					if (mSubSpritea.get(i).getY() > mCamera.getHeight() + 50) {

						final NinjaSprite sprite = mSubSpritea.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);

							break;
						case 2:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT2a_POOL.recyclePoolItem(sprite);

							break;
						case 3:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT3a_POOL.recyclePoolItem(sprite);
							break;
						case 4:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT4a_POOL.recyclePoolItem(sprite);

							break;
						case 5:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT5a_POOL.recyclePoolItem(sprite);

							break;
						case 6:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT6a_POOL.recyclePoolItem(sprite);

							break;
						case 7:
							mScene.unregisterTouchArea(sprite);
							mSubSpritea.remove(sprite);
							NINJASUBOBJECT7a_POOL.recyclePoolItem(sprite);

							break;
						default:
							break;
						}

					}
				}

				for (i = 0; i < mSubSpriteb.size(); i++) {
					if (mSubSpriteb.get(i).getY() > mCamera.getHeight() + 50) {

						final NinjaSprite sprite = mSubSpriteb.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);

							break;
						case 2:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT2b_POOL.recyclePoolItem(sprite);

							break;
						case 3:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT3b_POOL.recyclePoolItem(sprite);
							break;
						case 4:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT4b_POOL.recyclePoolItem(sprite);
							break;
						case 5:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT5b_POOL.recyclePoolItem(sprite);
							break;
						case 6:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT6b_POOL.recyclePoolItem(sprite);
							break;
						case 7:
							mScene.unregisterTouchArea(sprite);
							mSubSpriteb.remove(sprite);
							NINJASUBOBJECT7b_POOL.recyclePoolItem(sprite);
							break;
						default:
							break;

						}

					}
				}
				for (i = 0; i < mSubsubSpritea.size(); i++) {
					if (mSubsubSpritea.get(i).getY() > mCamera.getHeight() + 50) {

						final NinjaSprite sprite = mSubsubSpritea.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT1a_POOL.recyclePoolItem(sprite);

							break;
						case 2:
							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT2a_POOL.recyclePoolItem(sprite);

							break;
						case 3:
							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT3a_POOL.recyclePoolItem(sprite);
							break;
						case 4:

							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT4a_POOL.recyclePoolItem(sprite);
							break;
						case 5:
							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT5a_POOL.recyclePoolItem(sprite);
							break;
						case 6:
							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT6a_POOL.recyclePoolItem(sprite);
							break;
						case 7:
							mSubsubSpritea.remove(sprite);
							NINJASUBSUBOBJECT7a_POOL.recyclePoolItem(sprite);
							break;
						default:
							break;

						}

					}
				}
				for (i = 0; i < mSubsubSpriteb.size(); i++) {
					if (mSubsubSpriteb.get(i).getY() > mCamera.getHeight() + 50) {

						final NinjaSprite sprite = mSubsubSpriteb.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT1b_POOL.recyclePoolItem(sprite);

							break;
						case 2:
							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT2b_POOL.recyclePoolItem(sprite);

							break;
						case 3:
							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT3b_POOL.recyclePoolItem(sprite);
							break;
						case 4:

							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT4b_POOL.recyclePoolItem(sprite);
							break;
						case 5:
							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT5b_POOL.recyclePoolItem(sprite);
							break;
						case 6:
							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT6b_POOL.recyclePoolItem(sprite);
							break;
						case 7:
							mSubsubSpriteb.remove(sprite);
							NINJASUBSUBOBJECT7b_POOL.recyclePoolItem(sprite);
							break;
						default:
							break;

						}

					}
				}
				for (i = 0; i < mSubsubSpritec.size(); i++) {
					if (mSubsubSpritec.get(i).getY() > mCamera.getHeight() + 50) {

						final NinjaSprite sprite = mSubsubSpritec.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT1c_POOL.recyclePoolItem(sprite);

							break;
						case 2:
							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT2c_POOL.recyclePoolItem(sprite);

							break;
						case 3:
							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT3c_POOL.recyclePoolItem(sprite);
							break;
						case 4:

							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT4c_POOL.recyclePoolItem(sprite);
							break;
						case 5:
							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT5c_POOL.recyclePoolItem(sprite);
							break;
						case 6:
							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT6c_POOL.recyclePoolItem(sprite);
							break;
						case 7:
							mSubsubSpritec.remove(sprite);
							NINJASUBSUBOBJECT7c_POOL.recyclePoolItem(sprite);
							break;
						default:
							break;

						}

					}
				}
				for (i = 0; i < mSubsubSprited.size(); i++) {
					if (mSubsubSprited.get(i).getY() > mCamera.getHeight() + 50) {

						final NinjaSprite sprite = mSubsubSprited.get(i);
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(sprite);
						if (facePhysicsConnector != null) {
							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						}

						switch (sprite.getType()) {
						case 1:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT1d_POOL.recyclePoolItem(sprite);
							break;
						case 2:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT2d_POOL.recyclePoolItem(sprite);
							break;
						case 3:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT3d_POOL.recyclePoolItem(sprite);
							break;
						case 4:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT4d_POOL.recyclePoolItem(sprite);
							break;
						case 5:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT5d_POOL.recyclePoolItem(sprite);
							break;
						case 6:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT6d_POOL.recyclePoolItem(sprite);
							break;
						case 7:
							mSubsubSprited.remove(sprite);
							NINJASUBSUBOBJECT7d_POOL.recyclePoolItem(sprite);
							break;
						default:
							break;

						}

					}
				}
			}
		});

	}

	/**
	 * Takes a bomb sprite from the pool for its type (unknown types fall back to type 1) and gives
	 * it a spinning circular body with the launch velocity. The sprite is added to mBombSprite and
	 * made touchable for cutting.
	 */
	private void addBombSprite(final float x, final float y, final int type, final int speedx, final int speedy) {
		userData = new HashMap<String, String>();
		final NinjaSprite ninjaobject;

		switch (type) {
		case 1:
			ninjaobject = BOMB1_POOL.obtainNinjaSprite(x, y);
			break;
		case 2:
			ninjaobject = BOMB2_POOL.obtainNinjaSprite(x, y);
			break;
		case 3:

			ninjaobject = BOMB3_POOL.obtainNinjaSprite(x, y);
			break;
		default:
			ninjaobject = BOMB1_POOL.obtainNinjaSprite(x, y);
			break;
		}

		ninjaobject.setType(type);
		// A circle body is used for bombs, while ordinary objects get box bodies.
		final Body ninjabody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, ninjaobject, BodyType.DynamicBody,
				OBJECT_NINJA_FIXTURE_DEF);

		ninjabody.setAngularVelocity(-2.0f);
		// Vector2Pool avoids a new allocation per launch; the vector is recycled once
		// setLinearVelocity has read it.
		Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);

		// Only type 1 gets a fire trail, started at the sprite's centre. The trail's position in
		// mParticleSystems is stored as a string so updateBombSprite, splitOneBombSprite and the
		// per-frame follower can find it again.
		if (type == 1) {
			this.mParticleSystems.add(addFire(ninjaobject.getWidth() / 2 + x, ninjaobject.getHeight() / 2 + y));
			userData.put("index", (mParticleSystems.size() - 1) + "");
			ninjaobject.setUserData(userData);
		}
		// The same map serves as the type-1 sprite's user data and as the body's user data, so
		// both carry "type" = "object".
		userData.put("type", "object");
		ninjabody.setUserData(userData);

		mScene.registerTouchArea(ninjaobject);
		mBombSprite.add(ninjaobject);

		// With position and rotation both updated, the sprite follows the body every physics step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));

	}

	/**
	 * The sprite is picked by index now, but the effect runs on a later update: type 1 explodes,
	 * type 2 starts slow motion with extra time, and type 3 awards points with a rapid-fire spell.
	 * The bomb's centre is used as the effect point.
	 */
	public void splitOneBombSprite(final float cutx, final float cuty, final int index) {
		final NinjaSprite sprite = mBombSprite.get(index);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The bomb was taken when the cut was queued. Earlier splits may have changed the
				// list since, so it is split only if it is still there.
				if (mBombSprite.contains(sprite)) {
					int type = sprite.getType();
					final float x0 = sprite.getX() + sprite.getWidth() / 2;
					final float y0 = sprite.getY() + sprite.getHeight() / 2;
					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(sprite);

					if (facePhysicsConnector != null) {
						switch (type) {
						case 1:

							// Type 1 is fully released here: its fire trail is stopped, then the
							// body is destroyed and the sprite goes back to BOMB1_POOL.
							userData = (HashMap<String, String>) sprite.getUserData();
							if (userData.containsKey("index")) {
								removeParticles(Integer.parseInt(userData.get("index")));
							}

							mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

							mScene.unregisterTouchArea(sprite);
							mBombSprite.remove(sprite);

							BOMB1_POOL.recyclePoolItem(sprite);
							// Shake lasts 0.8 s at intensity 20. launchBomb then pushes every body
							// away from the cut point with up to 500 units of impulse, falling off
							// to nothing at 200 world units.
							mCamera.shake(0.8f, 20.0f);
							launchBomb(cutx, cuty, 500, 200.0f);

							if (mSound) {
								sBomb1Sound.play();
							}
							showBombBang(x0, y0);
							// A type-1 bomb costs 10 seconds: the countdown reads from starttime,
							// so the displayed time drops by 10 on the next frame.
							starttime = starttime - 10;

							showScoreImg1(x0, y0);

							break;

						case 2:

							// Types 2 and 3 are only hidden. The body, list entry and touch area
							// stay, and the cut flag set by fingercutBomb stops a second cut,
							// until updateBombSprite releases the bomb off screen.
							sprite.setVisible(false);

							if (mSound) {
								sBomb2Sound.play();
							}
							showScoreImg3(x0, y0);
							// Slow motion halves scene time, but this 15 s timer is registered on
							// the engine, so it runs in real time. It adds 15 s to the clock and
							// doubles the launch rate of the first two launchers until it fires.
							isSlowMotionActive = true;

							starttime = starttime + 15;
							mFirstLauncherInterval = 1f;
							mSecondLauncherInterval = 0.75f;

							// Passing false makes the timer fire once. It writes the fixed
							// defaults back, so if a type-3 bomb is cut during this window,
							// whichever timer fires last decides the first launcher's interval.
							mEngine.registerUpdateHandler(new TimerHandler(15f, false, new ITimerCallback() {
								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									isSlowMotionActive = false;
									mFirstLauncherInterval = 2f;
									mSecondLauncherInterval = 1.5f;
								}
							}));

							break;

						case 3:
							sprite.setVisible(false);
							if (mSound) {
								sBomb3Sound.play();
							}

							showScoreImg4(x0, y0);
							// A type-3 cut gives +100 and makes the first launcher fire every 0.3
							// s for 10 s. Because 0.3 is not above 0.5, neither of the first two
							// launchers throws bombs during that spell.
							mScore = mScore + 100;
							mFirstLauncherInterval = 0.3f;
							mEngine.registerUpdateHandler(new TimerHandler(10f, false, new ITimerCallback() {
								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									mFirstLauncherInterval = 2f;
								}
							}));

							break;

						default:
							break;

						}

					}
				}
			}
		});
	}

	/**
	 * Takes a whole object from the pool for its type (unknown types use pool 1), gives it a box
	 * body spinning at −1 rad/s with the launch velocity, and registers it for cutting and physics
	 * syncing.
	 */
	private void addNinjaSprite(final float x, final float y, final int type, final int speedx, final int speedy) {
		userData = new HashMap<String, String>();
		final NinjaSprite ninjaobject;

		switch (type) {
		case 1:
			ninjaobject = NINJAOBJECT1_POOL.obtainNinjaSprite(x, y);
			break;
		case 2:
			ninjaobject = NINJAOBJECT2_POOL.obtainNinjaSprite(x, y);
			break;
		case 3:
			ninjaobject = NINJAOBJECT3_POOL.obtainNinjaSprite(x, y);
			break;
		case 4:
			ninjaobject = NINJAOBJECT4_POOL.obtainNinjaSprite(x, y);
			break;
		case 5:
			ninjaobject = NINJAOBJECT5_POOL.obtainNinjaSprite(x, y);
			break;
		case 6:
			ninjaobject = NINJAOBJECT6_POOL.obtainNinjaSprite(x, y);
			break;
		case 7:
			ninjaobject = NINJAOBJECT7_POOL.obtainNinjaSprite(x, y);
			break;
		default:
			ninjaobject = NINJAOBJECT1_POOL.obtainNinjaSprite(x, y);
			break;
		}

		final Body ninjabody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ninjaobject, BodyType.DynamicBody,
				OBJECT_NINJA_FIXTURE_DEF);

		ninjaobject.setType(type);
		ninjabody.setAngularVelocity(-1.0f);
		Vector2 vector = Vector2Pool.obtain(speedx, speedy);
		ninjabody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);
		userData.put("type", "object");
		ninjabody.setUserData(userData);

		mScene.registerTouchArea(ninjaobject);

		mNinjaSprite.add(ninjaobject);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ninjaobject, ninjabody, true, true));

	}

	/**
	 * Replaces a whole object with its two halves, queued on the update thread. The "a" half keeps
	 * the original top-left, and the "b" half starts directly below it at y0 plus the "a" half's
	 * height.
	 */
	public void splitOneNinjaSprite(final float cutx, final float cuty, final int index) {
		final NinjaSprite sprite = mNinjaSprite.get(index);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				NinjaSprite subspritea;
				NinjaSprite subspriteb;
				// Both halves' bodies share this one map as user data.
				userData = new HashMap<String, String>();
				// The sprite is resolved by index before queuing and checked again here, because
				// the list may change before the runnable runs.
				if (mNinjaSprite.contains(sprite)) {
					int type = sprite.getType();
					final float x0 = sprite.getX();
					final float y0 = sprite.getY();
					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(sprite);

					if (facePhysicsConnector != null) {

						// The rotation is read before the body is destroyed. Each half is then
						// turned by the same angle about the seam between them (the bottom middle
						// of "a", the top middle of "b"), so the pair keeps the original's
						// orientation.
						final float angle = sprite.getRotation();
						mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						mScene.unregisterTouchArea(sprite);

						mNinjaSprite.remove(sprite);

						switch (type) {
						case 1:
							NINJAOBJECT1_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 2:
							NINJAOBJECT2_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT2a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 3:
							NINJAOBJECT3_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT3a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 4:
							NINJAOBJECT4_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT4a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 5:
							NINJAOBJECT5_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT5a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 6:
							NINJAOBJECT6_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT6a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 7:
							NINJAOBJECT7_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT7a_POOL.obtainNinjaSprite(x0, y0);
							break;
						default:
							NINJAOBJECT1_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);
							break;
						}
						subspritea.setRotationCenter(subspritea.getWidth() / 2, subspritea.getHeight());
						subspritea.setRotation(angle);
						subspritea.setType(type);
						Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);

						// New halves start with no linear velocity and spin at −1 rad/s, so they
						// drop from where the cut happened.
						body.setAngularVelocity(-1.0f);
						userData.put("type", "object");
						body.setUserData(userData);
						mScene.registerTouchArea(subspritea);
						mSubSpritea.add(subspritea);

						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));

						switch (type) {
						case 1:
							subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 2:
							subspriteb = NINJASUBOBJECT2b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 3:
							subspriteb = NINJASUBOBJECT3b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 4:
							subspriteb = NINJASUBOBJECT4b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 5:
							subspriteb = NINJASUBOBJECT5b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 6:
							subspriteb = NINJASUBOBJECT6b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 7:
							subspriteb = NINJASUBOBJECT7b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						default:
							subspriteb = NINJASUBOBJECT1b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						}
						subspriteb.setRotationCenter(subspriteb.getWidth() / 2, 0);
						subspriteb.setRotation(angle);
						subspriteb.setType(type);

						body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);
						body.setAngularVelocity(-1.0f);
						userData.put("type", "object");
						body.setUserData(userData);

						mScene.registerTouchArea(subspriteb);

						mSubSpriteb.add(subspriteb);

						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));
						if (mSound) {
							sBombSound.play();
						}
						// The burst is placed at the finger's position, not the object's, and its
						// colour is chosen by the object type.
						addNinjaCut(cutx, cuty, type);

					}

				}
			}
		});
	}

	/**
	 * Splits an "a" half into subsub "a" and "b" pieces, mirroring splitOneNinjaSprite. These
	 * pieces are not registered as touch areas, so they cannot be cut again, and no burst is
	 * shown.
	 */
	public void splitSubNinjaSpriteA(final float cutx, final float cuty, final int index) {
		final NinjaSprite sprite = mSubSpritea.get(index);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				NinjaSprite subspritea;
				userData = new HashMap<String, String>();
				if (mSubSpritea.contains(sprite)) {
					int type = sprite.getType();
					final float x0 = sprite.getX();
					final float y0 = sprite.getY();
					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(sprite);

					if (facePhysicsConnector != null) {
						final float angle = sprite.getRotation();
						mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						mScene.unregisterTouchArea(sprite);
						mSubSpritea.remove(sprite);

						switch (type) {
						case 1:
							NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 2:
							NINJASUBOBJECT2a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT2a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 3:
							NINJASUBOBJECT3a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT3a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 4:
							NINJASUBOBJECT4a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT4a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 5:
							NINJASUBOBJECT5a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT5a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 6:
							NINJASUBOBJECT6a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT6a_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 7:
							NINJASUBOBJECT7a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT7a_POOL.obtainNinjaSprite(x0, y0);
							break;
						default:
							NINJASUBOBJECT1a_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT1a_POOL.obtainNinjaSprite(x0, y0);
							break;
						}
						subspritea.setRotationCenter(subspritea.getWidth(), subspritea.getHeight() / 2);
						subspritea.setRotation(angle);
						subspritea.setType(type);

						Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);
						body.setAngularVelocity(-1.0f);
						userData.put("type", "object");
						body.setUserData(userData);

						// Subsub pieces go only into their lists and the physics world;
						// updateNinjaSprite removes them once they are below the screen.
						mSubsubSpritea.add(subspritea);

						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));

						NinjaSprite subspriteb;
						switch (type) {
						case 1:
							subspriteb = NINJASUBSUBOBJECT1b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 2:
							subspriteb = NINJASUBSUBOBJECT2b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 3:
							subspriteb = NINJASUBSUBOBJECT3b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 4:
							subspriteb = NINJASUBSUBOBJECT4b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 5:
							subspriteb = NINJASUBSUBOBJECT5b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 6:
							subspriteb = NINJASUBSUBOBJECT6b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 7:
							subspriteb = NINJASUBSUBOBJECT7b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						default:
							subspriteb = NINJASUBSUBOBJECT1b_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						}
						subspriteb.setRotationCenter(0, subspriteb.getWidth() / 2);
						subspriteb.setRotation(angle);
						subspriteb.setType(type);
						body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);
						body.setAngularVelocity(-1.0f);
						userData.put("type", "object");
						body.setUserData(userData);
						mSubsubSpriteb.add(subspriteb);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));

						if (mSound) {
							sBombSound.play();
						}

					}

				}
			}
		});
	}

	/**
	 * Same as splitSubNinjaSpriteA, but for "b" halves, producing subsub "c" and "d" pieces. Here
	 * the touch area and list entry are removed before the body is destroyed.
	 */
	public void splitSubNinjaSpriteB(final float cutx, final float cuty, final int index) {
		final NinjaSprite sprite = mSubSpriteb.get(index);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				NinjaSprite subspritea;
				userData = new HashMap<String, String>();
				if (mSubSpriteb.contains(sprite)) {
					int type = sprite.getType();
					final float x0 = sprite.getX();
					final float y0 = sprite.getY();
					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(sprite);

					if (facePhysicsConnector != null) {
						final float angle = sprite.getRotation();

						mScene.unregisterTouchArea(sprite);
						mSubSpriteb.remove(sprite);
						mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

						switch (type) {
						case 1:
							NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT1c_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 2:
							NINJASUBOBJECT2b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT2c_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 3:
							NINJASUBOBJECT3b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT3c_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 4:
							NINJASUBOBJECT4b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT4c_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 5:
							NINJASUBOBJECT5b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT5c_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 6:
							NINJASUBOBJECT6b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT6c_POOL.obtainNinjaSprite(x0, y0);
							break;
						case 7:
							NINJASUBOBJECT7b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT7c_POOL.obtainNinjaSprite(x0, y0);
							break;
						default:
							NINJASUBOBJECT1b_POOL.recyclePoolItem(sprite);
							subspritea = NINJASUBSUBOBJECT1c_POOL.obtainNinjaSprite(x0, y0);
							break;
						}
						subspritea.setRotationCenter(subspritea.getWidth(), subspritea.getHeight() / 2);
						subspritea.setRotation(angle);
						subspritea.setType(type);
						Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspritea, BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);
						body.setAngularVelocity(-1.0f);
						userData.put("type", "object");
						body.setUserData(userData);

						mSubsubSpritec.add(subspritea);

						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspritea, body, true, true));

						NinjaSprite subspriteb;
						switch (type) {
						case 1:
							subspriteb = NINJASUBSUBOBJECT1d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 2:
							subspriteb = NINJASUBSUBOBJECT2d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 3:
							subspriteb = NINJASUBSUBOBJECT3d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 4:
							subspriteb = NINJASUBSUBOBJECT4d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 5:
							subspriteb = NINJASUBSUBOBJECT5d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 6:
							subspriteb = NINJASUBSUBOBJECT6d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						case 7:
							subspriteb = NINJASUBSUBOBJECT7d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						default:
							subspriteb = NINJASUBSUBOBJECT1d_POOL.obtainNinjaSprite(x0, subspritea.getHeight() + y0);
							break;
						}
						subspriteb.setRotationCenter(0, subspriteb.getWidth() / 2);
						subspriteb.setRotation(angle);
						subspriteb.setType(type);

						body = PhysicsFactory.createBoxBody(mPhysicsWorld, subspriteb, BodyType.DynamicBody,
								OBJECT_NINJA_FIXTURE_DEF);
						body.setAngularVelocity(-1.0f);
						userData.put("type", "object");
						body.setUserData(userData);
						mSubsubSprited.add(subspriteb);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subspriteb, body, true, true));

						if (mSound) {
							sBombSound.play();
						}

					}
				}
			}
		});
	}

	/**
	 * Word-wraps text greedily to the given pixel width by inserting '\n'. Text without a space is
	 * returned as is, since there is nothing to break on.
	 */
	public static String getNormalizedText(Font font, String ptext, float textWidth) {

		if (ptext.contains(" ")) {
			String[] words = ptext.split(" ");
			StringBuilder normalizedText = new StringBuilder();
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < words.length; i++) {
				// The width test measures the line joined directly to the word, without the
				// separating space. Example with room for two words: "aa bb cc" becomes "aa
				// bb\ncc", because "aa bbcc" is too wide.
				if (font.getStringWidth(line + words[i]) > textWidth) {
					normalizedText.append(line).append('\n');
					line = new StringBuilder();
				}
				if (line.length() == 0) {
					line.append(words[i]);
				} else {
					line.append(' ').append(words[i]);
				}
				// The last line has no newline after it, so only that one is appended here.
				if (i == words.length - 1)
					normalizedText.append(line);
			}
			ptext = normalizedText.toString();
		}
		return ptext;
	}

	/**
	 * Move events keep hitting a bomb while the finger is on it, so the cut flag makes sure it is
	 * split only once. The flag is set right after the split is queued.
	 */
	private void fingercutBomb(float x, float y, int index) {
		if (!mBombSprite.get(index).getCut()) {

			splitOneBombSprite(x, y, index);
			mBombSprite.get(index).markCut();
		}

	}

	/**
	 * Points (+10) and the score image are given at once, while the split itself happens on a
	 * later update; the cut flag stops repeat moves from scoring again.
	 */
	private void fingercut(float x, float y, int index) {
		if (!mNinjaSprite.get(index).getCut()) {
			showScoreImg2(x, y);
			mScore += 10;
			splitOneNinjaSprite(x, y, index);
			mNinjaSprite.get(index).markCut();

		}

	}

	/**
	 * Halves also give +10; the image is offset 10 px from the touch so successive images do not
	 * stack exactly.
	 */
	private void fingercutsubA(float x, float y, int index) {
		if (!mSubSpritea.get(index).getCut()) {
			showScoreImg2(x + 10, y + 10);
			mScore += 10;
			splitSubNinjaSpriteA(x, y, index);
			mSubSpritea.get(index).markCut();

		}
	}

	private void fingercutsubB(float x, float y, int index) {
		if (!mSubSpriteb.get(index).getCut()) {
			showScoreImg2(x - 10, y - 10);
			mScore += 10;
			splitSubNinjaSpriteB(x, y, index);
			mSubSpriteb.get(index).markCut();
		}
	}

	/**
	 * Runs every frame while a swipe is active. It joins consecutive touch points with a back and
	 * a front line, tapers their width toward both ends of the trail, and ages each point so the
	 * trail fades away from behind.
	 */
	public void updateFingerBlade() {
		int MAXBACKLINEWIDTH = 42;
		int MAXFRONTLINEWIDTH = 36;
		float width;
		for (int i = 0; i < arrTouch.size(); i++) {
			if (i != 0) {

				int startX = arrTouch.get(i - 1).x;
				int startY = arrTouch.get(i - 1).y;
				int stopX = arrTouch.get(i).x;
				int stopY = arrTouch.get(i).y;

				// Each segment is pushed about 3 px further along its direction so neighbouring
				// segments overlap without gaps.
				int addX = getXY(stopX - startX, stopY - startY)[0];
				int addY = getXY(stopX - startX, stopY - startY)[1];

				stopY = stopY + addY;
				stopX = stopX + addX;

				// Width example with 10 points: i = 2 gives back 2*8+6 = 22 and front 14, i = 8
				// gives back (10−8)*8+6 = 22 and front 14, and i = 5 reaches 46/35, capped to
				// 42/35.
				if (i > arrTouch.size() / 2) {
					width = (arrTouch.size() - i) * 8.f + 6.f;
					if (width > MAXBACKLINEWIDTH)
						width = MAXBACKLINEWIDTH;
					fingerBackLines.get(i).setLineWidth(width);
					width = (arrTouch.size() - i) * 7;
					if (width > MAXFRONTLINEWIDTH)
						width = MAXFRONTLINEWIDTH;
					fingerLines.get(i).setLineWidth(width);
				} else {
					width = i * 8.f + 6.f;
					if (width > MAXBACKLINEWIDTH)
						width = MAXBACKLINEWIDTH;
					fingerBackLines.get(i).setLineWidth(width);
					width = i * 7;
					if (width > MAXFRONTLINEWIDTH)
						width = MAXFRONTLINEWIDTH;
					fingerLines.get(i).setLineWidth(width);

				}

				fingerBackLines.get(i).setPosition(startX, startY, stopX, stopY);
				fingerLines.get(i).setPosition(startX, startY, stopX, stopY);

			}
			// A point is dropped after 15 frames. Removing it inside the loop shifts the next
			// point into slot i, so that point skips its aging this frame.
			arrTouch.get(i).time++;
			if (arrTouch.get(i).time > 14) {
				arrTouch.remove(i);
			}

		}

	}

	/**
	 * Takes a full set of FINGERSIZE lines from both pools at each touch-down; removeFingerBlade
	 * returns them when the swipe ends.
	 */
	private void addFingerBlade() {
		for (int i = 0; i < FINGERSIZE; i++) {
			fingerBackLines.add(LINE_POOL_BACK.obtainPoolItem());
			fingerLines.add(LINE_POOL_FRONT.obtainPoolItem());

		}
	}

	/**
	 * Gives every trail line back to its own pool and empties the point list, so the next swipe
	 * starts a fresh trail.
	 */
	private void removeFingerBlade() {
		int i;
		for (i = 0; i < fingerBackLines.size(); i++) {
			LINE_POOL_BACK.recyclePoolItem(fingerBackLines.get(i));

		}

		for (i = 0; i < fingerLines.size(); i++) {
			LINE_POOL_FRONT.recyclePoolItem(fingerLines.get(i));
		}

		fingerBackLines.clear();
		fingerLines.clear();
		arrTouch.clear();
	}

	/**
	 * Returns the direction (x, y) scaled to length 3 and truncated to ints. Example (30, 40): the
	 * length is 50, giving (90/50, 120/50) = (1.8, 2.4), which becomes (1, 2). A zero vector gives
	 * 0/0.0 = NaN, which casts to 0.
	 */
	public int[] getXY(int x, int y) {
		int addY = (int) (y * 3 / Math.sqrt(y * y + x * x));
		int addX = (int) (x * 3 / Math.sqrt(y * y + x * x));

		return new int[] { addX, addY };
	}

	/**
	 * Stops the fire trail and returns it to its pool. Indices past the end are ignored. Later
	 * entries shift down by one, and so do the indices that their bombs store.
	 */
	public void removeParticles(int index) {
		if (index < mParticleSystems.size()) {
			ParticleSystem ps = mParticleSystems.get(index);
			ps.setParticlesSpawnEnabled(false);
			ps.detachChildren();
			mParticleSystems.remove(index);
			PARTICLESYSTEMFIRE_POOL.recyclePoolItem(ps);
			// Example: with trails [A, B, C] held by bombs with indices 0, 1 and 2, removing 1
			// leaves [A, C], and C's bomb index changes from 2 to 1.
			for (NinjaSprite bomb : mBombSprite) {
				final HashMap<String, String> data = (HashMap<String, String>) bomb.getUserData();
				if (bomb.getType() == 1 && data.containsKey("index") && Integer.parseInt(data.get("index")) > index) {
					data.put("index", (Integer.parseInt(data.get("index")) - 1) + "");
				}
			}

		}

	}

	/**
	 * Plays the pooled explosion animation once, at 50 ms per frame, with its top-left 150 px up
	 * and left of the point.
	 */
	public void showBombBang(float x, float y) {
		final AnimatedSprite cloud = BOMBBANG_POOL.obtainNinjaSprite(x - 150, y - 150);
		cloud.animate(50, false);
		mEngine.registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The recycle is posted through a handler on the current scene, so the sprite goes
				// back to the pool during a scene update rather than inside the engine timer
				// callback.
				RunnableHandler runnableRemoveHandler = new RunnableHandler();
				ParticlyActivity.this.mEngine.getScene().registerUpdateHandler(runnableRemoveHandler);
				runnableRemoveHandler.postRunnable(new Runnable() {
					public void run() {
						BOMBBANG_POOL.recyclePoolItem(cloud);
					}
				});
			}
		}));
	}

	// ===========================================================
	// Activity Lifecycle Methods
	// ===========================================================

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, and 0 means not set here. Saved state wins,
		// then intent extras, then the default 1; a saved level 0 falls through to the extras.
		mLevel = (pSavedInstanceState != null) ? pSavedInstanceState.getInt("level") : 0;
		if (mLevel == 0) {
			mLevel = (extras != null) ? extras.getInt("level") : 1;
		}

		mChapter = (pSavedInstanceState != null) ? pSavedInstanceState.getInt("chapter") : 0;
		if (mChapter == 0) {
			mChapter = (extras != null) ? extras.getInt("chapter") : 1;
		}

		// Unlike level and chapter, the level count stays 0 when there are no extras.
		mLevels = (pSavedInstanceState != null) ? pSavedInstanceState.getInt("levels") : 0;
		if (mLevels == 0) {
			mLevels = (extras != null) ? extras.getInt("levels") : 0;
		}

		// On a fresh activity mPhysicsWorld is still null, so reset only clears the game fields;
		// the scene is built later by onLoadScene.
		this.reset();
	}

	/**
	 * Stops music and the fuse loop and captures the countdown so the time spent paused is not
	 * counted.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (mMusic && sMusic != null) {
			sMusic.pause();
		}
		if (mSound && sFuseSound != null) {
			sFuseSound.stop();
		}
		frozenStartTime = (int) countdown;
		mPaused = true;

	}

	@Override
	public void onResumeGame() {
		// Example: paused at 120 s left, so starttime becomes 120 and mTime becomes now, and the
		// next frame shows 120 again.
		mTime = System.currentTimeMillis();
		starttime = frozenStartTime;
		mPaused = false;
		if (mMusic && sMusic != null) {
			sMusic.play();
		}
		super.onResumeGame();
	}

	/**
	 * Extras alone decide the level here, with no saved state. Because the physics world already
	 * exists, reset rebuilds the whole scene for the new level.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();
		mLevel = (extras != null) ? extras.getInt("level") : 1;
		mChapter = (extras != null) ? extras.getInt("chapter") : 1;
		mLevels = (extras != null) ? extras.getInt("levels") : 0;
		this.reset();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		mCamera = new ShakeCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(
				true);
		// Touch events are handled on the update thread, the same thread as the per-frame handler.
		// Lists changed by touch code and by game logic are therefore not touched from two threads
		// at once.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		Engine engine = new Engine(engineOptions);

		try {
			// Multi-touch is used where the device supports it; if the check throws, the engine
			// keeps its default single-touch controller.
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			}
		} catch (final MultiTouchException e) {
			// Nothing to do
		}

		return engine;

	}

	@Override
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("gfx/");

		// Everything below depends on the static textures and sounds; if they are missing,
		// sanityCheck has already sent the player back to the loading screen.
		if (sanityCheck()) {

			for (Texture t : sTextureHolders) {
				mEngine.getTextureManager().loadTexture(t);
			}

			// Parallax background
			mTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Both background layers share one 1024×1024 texture: the back image at y = 0 and the
			// front image at y = 512.
			mParallaxLayerBack = TextureRegionFactory.createFromAsset(mTexture, this, "Chapter" + mChapter + "/back.png", 0, 0);
			mParallaxLayerFront = TextureRegionFactory.createFromAsset(mTexture, this, "Chapter" + mChapter + "/front.png", 0, 512);
			mEngine.getTextureManager().loadTexture(mTexture);

			this.mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "font/starjedi.ttf", 30, true, Color.WHITE);
			mEngine.getTextureManager().loadTexture(this.mFontTexture);
			mEngine.getFontManager().loadFont(this.mFont);

			// If the music fails to load, sMusic stays null, and every later use checks for that.
			try {
				sMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "Chapter" + mChapter
						+ "/shanghai.mp3");
				sMusic.setLooping(true);
				sMusic.setVolume(0.5f);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Scene onLoadScene() {
		// Also called by reset() to rebuild the level. It returns no scene when static resources
		// are missing, after sanityCheck has started the loading screen.
		if(!sanityCheck()){
			return null;
		}
		
		// Each rebuild requests a fresh interstitial so one may be ready for the next game over.
		loadInterstitialAds();

		// All object lists are created anew, which drops every reference to sprites of the
		// previous scene.
		arrTouch = new ArrayList<PointSprite>();
		fingerLines = new ArrayList<Line>();
		fingerBackLines = new ArrayList<Line>();
		mMoveSprite = new ArrayList<Sprite>();
		mBombSprite = new ArrayList<NinjaSprite>();
		mNinjaSprite = new ArrayList<NinjaSprite>();
		mSubSpritea = new ArrayList<NinjaSprite>();
		mSubSpriteb = new ArrayList<NinjaSprite>();
		mSubsubSpritea = new ArrayList<NinjaSprite>();
		mSubsubSpriteb = new ArrayList<NinjaSprite>();
		mSubsubSpritec = new ArrayList<NinjaSprite>();
		mSubsubSprited = new ArrayList<NinjaSprite>();
		mPaths = new HashMap<String, Vector2>();
		mParticleSystems = new ArrayList<ParticleSystem>();

		mTeleports = new HashMap<String, Teleporter>();

		mDragReady = false;
		mState = STATE_RUNNING;
		createMenuScene();

		// twice Earth gravity
		mPhysicsWorld = new MaxStepPhysicsWorld(16, new Vector2(0, 19.6133f), true);

		// The scene has three layers: tile layers go into child 1 and the HUD into the last child.
		// Slow motion halves the time passed to the scene, which slows the physics world and the
		// timers registered on the scene; the countdown uses the wall clock and is not slowed.
		mScene = new Scene(3) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				if (isSlowMotionActive) {
					super.onManagedUpdate(0.5f * pSecondsElapsed);
				} else {
					super.onManagedUpdate(pSecondsElapsed);
				}
			}
		};

		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground
				.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.1f, -0.0f, new Sprite(0, 0, mParallaxLayerBack), 0));
		mBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.0f, -0.0f, new Sprite(0, 0, mParallaxLayerFront),
				0));
		mScene.setBackground(mBackground);

		// Level
		try {
			// The level file path is built from the chapter and level, e.g.
			// tmx/Chapter1/Level3.tmx.
			TMXLoader tmxLoader = new TMXLoader(this, mEngine.getTextureManager(),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mTMXTiledMap = tmxLoader.loadFromAsset(this, "tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException e) {
			Slog.i("TMX File Error", e.toString());
		}
		float width = 0;
		float height = 0;
		for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
			if (width == 0 && height == 0) {
				width = tmxLayer.getWidth();
				height = tmxLayer.getHeight();
			}
			mScene.getChild(1).attachChild(tmxLayer);
		}

		// Fills mWayPoints with the stored waypoint state for this level.
		sStats.getLevel(mLevel, mWayPoints);

		// HighScore
		final String extra = "_chapter" + mChapter;
		// The high score is kept per chapter under keys such as "highscore_chapter2".
		final SharedPreferences settings = getSharedPreferences("BasketballPref", 0);
		mHighScore = settings.getInt("highscore" + extra, 0);

		// Level objects
		final ArrayList<TMXObjectGroup> groups = this.mTMXTiledMap.getTMXObjectGroups();
		TextureRegion textureRegion = null;
		for (final TMXObjectGroup group : groups) {
			for (final TMXObject object : group.getTMXObjects()) {
				// An object's type comes from its group's first property unless the object has its
				// own "type" property, which wins.
				String type = "";
				if (group.getTMXObjectGroupProperties().size() > 0) {
					type = group.getTMXObjectGroupProperties().get(0).getValue();
				}
				HashMap<String, String> properties = new HashMap<String, String>();
				int size = object.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					properties.put(object.getTMXObjectProperties().get(i).getName(),
							object.getTMXObjectProperties().get(i).getValue());
				}
				if (properties.containsKey("type")) {
					type = properties.get("type");
				}
				if (object.getGID() != 0) {
					textureRegion = mTMXTiledMap.getTextureRegionFromGlobalTileID(object.getGID());
				}

				// Each map object is handed, with its type, properties and tile region, to
				// Entities.addEntity, which places it in the scene.
				Entities.addEntity(this, mScene, object.getX(), object.getY(), object.getWidth(), object.getHeight(),
						type, properties, textureRegion);
			}
		}

		mBottom = new Sprite(0, mCamera.getHeight() - 60, sTextures.get("bottom"));
		mScene.getLastChild().attachChild(mBottom);
		// The home icon sits at the bottom-right; registering it as a touch area lets
		// onAreaTouched open the pause menu.
		mHome = new Sprite(mCamera.getWidth() - 40, mCamera.getHeight() - 45, sTextures.get("menuHome"));
		mScene.getLastChild().attachChild(mHome);
		mScene.registerTouchArea(mHome);
		mMenuRecord = new Sprite(0, 5, sTextures.get("menurecord"));
		mScene.getLastChild().attachChild(mMenuRecord);
		mMenuTime = new Sprite(140, 5, sTextures.get("menutime"));
		mScene.getLastChild().attachChild(mMenuTime);
		mMenuScore = new Sprite(260, 5, sTextures.get("menuscore"));
		mScene.getLastChild().attachChild(mMenuScore);
		mScene.setOnSceneTouchListener(this);
		mScene.setOnAreaTouchListener(this);
		// The physics world is stepped by the scene, so it follows the scene's slow-motion time
		// and stops when roundWon clears the scene's handlers.
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		// The last ChangeableText argument caps the number of characters each HUD text can show.
		mTimeText = new ChangeableText(173, -8, mFont, "0", 10);
		mTimeText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLastChild().attachChild(mTimeText);
		mScoreText = new ChangeableText(310, -8, mFont, "0", 14);
		mScoreText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLastChild().attachChild(mScoreText);

		mHighScoreText = new ChangeableText(33, -8, mFont, "0", 14);
		mHighScoreText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getLastChild().attachChild(mHighScoreText);

		// Created but not attached; showComboText attaches it only while a combo is displayed.
		mComboText = new ChangeableText(300, 195, mFont, "", 10);
		mComboText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Pools are rebuilt on every load against the current texture registry, replacing those of
		// the previous scene.
		LINE_POOL_BACK = new LinePool(0, this);
		LINE_POOL_FRONT = new LinePool(1, this);
		SCOREIMAGE1_POOL = new ScoreImage1Pool(sTextures.get("scoreimg1"), this);
		SCOREIMAGE2_POOL = new ScoreImage1Pool(sTextures.get("scoreimg2"), this);
		SCOREIMAGE3_POOL = new ScoreImage1Pool(sTextures.get("scoreimg3"), this);
		SCOREIMAGE4_POOL = new ScoreImage1Pool(sTextures.get("scoreimg4"), this);
		SCOREIMAGE5_POOL = new ScoreImage1Pool(sTextures.get("scoreimg5"), this);

		BOMB1_POOL = new BombObject1Pool(sTextures.get(mBombObjectMap.get(1)), this);
		BOMB2_POOL = new BombObject1Pool(sTextures.get(mBombObjectMap.get(2)), this);
		BOMB3_POOL = new BombObject1Pool(sTextures.get(mBombObjectMap.get(3)), this);

		NINJAOBJECT1_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject1"), this);
		NINJAOBJECT2_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject2"), this);
		NINJAOBJECT3_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject3"), this);
		NINJAOBJECT4_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject4"), this);
		NINJAOBJECT5_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject5"), this);
		NINJAOBJECT6_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject6"), this);
		NINJAOBJECT7_POOL = new NinjaObject1Pool(sTextures.get("ninjaobject7"), this);

		NINJASUBOBJECT1a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject1a"), this);
		NINJASUBOBJECT2a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject2a"), this);
		NINJASUBOBJECT3a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject3a"), this);
		NINJASUBOBJECT4a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject4a"), this);
		NINJASUBOBJECT5a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject5a"), this);
		NINJASUBOBJECT6a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject6a"), this);
		NINJASUBOBJECT7a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject7a"), this);

		NINJASUBOBJECT1b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject1b"), this);
		NINJASUBOBJECT2b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject2b"), this);
		NINJASUBOBJECT3b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject3b"), this);
		NINJASUBOBJECT4b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject4b"), this);
		NINJASUBOBJECT5b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject5b"), this);
		NINJASUBOBJECT6b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject6b"), this);
		NINJASUBOBJECT7b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubobject7b"), this);

		NINJASUBSUBOBJECT1a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject1a"), this);
		NINJASUBSUBOBJECT2a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject2a"), this);
		NINJASUBSUBOBJECT3a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject3a"), this);
		NINJASUBSUBOBJECT4a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject4a"), this);
		NINJASUBSUBOBJECT5a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject5a"), this);
		NINJASUBSUBOBJECT6a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject6a"), this);
		NINJASUBSUBOBJECT7a_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject7a"), this);

		NINJASUBSUBOBJECT1b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject1b"), this);
		NINJASUBSUBOBJECT2b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject2b"), this);
		NINJASUBSUBOBJECT3b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject3b"), this);
		NINJASUBSUBOBJECT4b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject4b"), this);
		NINJASUBSUBOBJECT5b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject5b"), this);
		NINJASUBSUBOBJECT6b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject6b"), this);
		NINJASUBSUBOBJECT7b_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject7b"), this);

		NINJASUBSUBOBJECT1c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject1c"), this);
		NINJASUBSUBOBJECT2c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject2c"), this);
		NINJASUBSUBOBJECT3c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject3c"), this);
		NINJASUBSUBOBJECT4c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject4c"), this);
		NINJASUBSUBOBJECT5c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject5c"), this);
		NINJASUBSUBOBJECT6c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject6c"), this);
		NINJASUBSUBOBJECT7c_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject7c"), this);

		NINJASUBSUBOBJECT1d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject1d"), this);
		NINJASUBSUBOBJECT2d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject2d"), this);
		NINJASUBSUBOBJECT3d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject3d"), this);
		NINJASUBSUBOBJECT4d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject4d"), this);
		NINJASUBSUBOBJECT5d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject5d"), this);
		NINJASUBSUBOBJECT6d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject6d"), this);
		NINJASUBSUBOBJECT7d_POOL = new NinjaObject1Pool(sTextures.get("ninjasubsubobject7d"), this);

		// A clone is passed so the explosion animation's current frame is tracked on its own
		// region rather than on the shared one.
		BOMBBANG_POOL = new AnimatedSpritePool(sTiledTextures.get("bombbomb").clone(), this);

		PARTICLESYSTEM_POOL = new ParticleSystemPool(sTextures.get("particleWaypoint"), this);
		PARTICLESYSTEMFIRE_POOL = new ParticleSystemFirePool(sTextures.get("particle"), this);

		mTime = System.currentTimeMillis();

		// Per-frame game loop. Its order: fire trails follow their bombs, off-screen cleanup every
		// 2 s, the three launchers, the blade trail, combo and high score, then the countdown and
		// HUD text.
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				for (int i = 0; i < mBombSprite.size(); i++) {
					NinjaSprite sprite = mBombSprite.get(i);
					switch (sprite.getType()) {
					case 1:
						// Each type-1 bomb's fire emitter is moved to the sprite's x and y. A
						// stored index past the end of mParticleSystems is skipped.
						userData = (HashMap<String, String>) sprite.getUserData();
						if (userData.containsKey("index")) {
							final int k = Integer.parseInt(userData.get("index"));
							if (k < mParticleSystems.size()) {
								final ParticleSystem particleSystem = mParticleSystems.get(k);
								final BaseParticleEmitter baseEmitter = (BaseParticleEmitter) particleSystem
										.getParticleEmitter();
								baseEmitter.setCenter(sprite.getX(), sprite.getY());
							}
						}
						break;
					}

				}

				// Example at about 60 fps: roughly 120 frames of 0.0167 s reach 2 s, the cleanup
				// runs, and the counter starts again at 0.
				mCleanupTimeElapsed += pSecondsElapsed;
				if (mCleanupTimeElapsed >= 2f) {
					updateNinjaSprite();
					updateBombSprite();

					mCleanupTimeElapsed = 0f;
				}

				// Counters restart at zero instead of keeping the overshoot. A changed interval,
				// such as the 0.3 s rapid fire, takes effect at the next comparison.
				mLaunchFirstNinjaTimeElapsed += pSecondsElapsed;
				if (mLaunchFirstNinjaTimeElapsed >= mFirstLauncherInterval) {
					launchObjectFromFirstLauncher();
					mLaunchFirstNinjaTimeElapsed = 0f;
				}

				mLaunchSecondNinjaTimeElapsed += pSecondsElapsed;
				if (mLaunchSecondNinjaTimeElapsed >= mSecondLauncherInterval) {
					launchObjectFromSecondLauncher();
					mLaunchSecondNinjaTimeElapsed = 0f;
				}

				mLaunchThirdNinjaTimeElapsed += pSecondsElapsed;
				if (mLaunchThirdNinjaTimeElapsed >= mThirdLauncherInterval) {
					launchObjectFromThirdLauncher();
					mLaunchThirdNinjaTimeElapsed = 0f;
				}

				// The trail is updated only during a swipe that has points, so the lines from
				// addFingerBlade exist whenever it runs.
				if (!arrTouch.isEmpty() && mDragReady) {
					updateFingerBlade();
				}

				if (mIsPrevGoaltouched) {
					mCombo++;
				} else {
					mCombo = 1;
				}

				if (mCombo >= 2) {
					showComboText(mCombo);
				}

				// The best score rises live with the score; it is saved to preferences only in
				// gameOver and showPauseMenu.
				if (mScore > mHighScore) {
					mHighScore = mScore;
				}

				// The countdown stands still while the activity is paused or the menu bit is set.
				if (!mPaused && (mState & STATE_MENU) != STATE_MENU) {
					// Integer division drops partial seconds. Example: starttime 200 with 35 700
					// ms elapsed gives 200 − 35 = 165. At zero or below, gameOver opens the menu,
					// which sets STATE_MENU, so this branch stops running after that call.
					countdown = starttime - (System.currentTimeMillis() - mTime) / 1000;
					if (countdown <= 0) {
						// Time over
						gameOver();
					}
				}
				// The HUD text updates even while the countdown is frozen, so a paused game keeps
				// showing the captured value.
				mTimeText.setText(String.valueOf(countdown));
				mScoreText.setText(String.valueOf(mScore));
				mHighScoreText.setText(String.valueOf(mHighScore));
			}

		});

		System.gc();
		return mScene;
	}

	private void showAchievement(Sprite achieve) {
	}

	/**
	 * Shows "Combo xN" with a 4 s looping fade and grow, then removes the modifier and detaches
	 * the text after 4 s.
	 */
	private void showComboText(int c) {
		mComboText.setText("Combo x" + String.valueOf(c));
		final IEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new AlphaModifier(
				4.0f, 0.4f, 1f), new ScaleModifier(4.0f, 1.0f, 2.2f)));
		mComboText.registerEntityModifier(entityModifier);
		mScene.getLastChild().attachChild(mComboText);

		getEngine().registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mComboText.unregisterEntityModifier(entityModifier);
				mScene.getLastChild().detachChild(mComboText);

			}
		}));
	}

	/**
	 * Shows "10" at the given point using the high-score HUD text, pulsing for 2 s, and then
	 * detaches that text from the HUD layer.
	 */
	private void showHighScoreText(float x, float y) {
		mHighScoreText.setText("10");
		mHighScoreText.setPosition(x, y);

		final IEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new AlphaModifier(
				1.0f, 0.7f, 1.0f), new ScaleModifier(1.6f, 0.8f, 1.4f)));
		mHighScoreText.registerEntityModifier(entityModifier);
		mScene.getLastChild().attachChild(mHighScoreText);

		getEngine().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mHighScoreText.unregisterEntityModifier(entityModifier);
				mScene.getLastChild().detachChild(mHighScoreText);

			}
		}));
	}

	/**
	 * Music starts only once loading is complete, and only if the player has it switched on.
	 */
	@Override
	public void onLoadComplete() {
		if (sMusic != null) {
			if (mMusic) {
				sMusic.play();
			}
		}
		System.gc();
	}

	/**
	 * Handles the swipe itself. A touch-down starts the trail, moves add trail points, and any
	 * other action ends the swipe. Touches are ignored unless the game is running with no menu
	 * open and a physics world exists.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

		if ((mPhysicsWorld != null) && ((mState & STATE_RUNNING) == STATE_RUNNING)
				&& ((mState & STATE_MENU) != STATE_MENU)) {

			mytouchx = pSceneTouchEvent.getX();
			mytouchy = pSceneTouchEvent.getY();

			// 甩动手指
			if (mDragReady) {

				// 滑动手指
				if (pSceneTouchEvent.isActionMove()) {

					// The flag is cleared when the swipe ends, so each swipe plays the blade sound
					// once.
					if(mSound&&(!isBladeSoundPlayed)){
						sBladeSound.play();
						isBladeSoundPlayed = true;
					}
					
					PointSprite point = new PointSprite((int) mytouchx, (int) mytouchy);
					// The oldest point is dropped before adding once there are 15, which keeps the
					// list within the FINGERSIZE trail lines.
					if (arrTouch.size() > 14) {
						arrTouch.remove(0);
					}
					arrTouch.add(point);
				} else {
					// 取消滑动
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Example: a swipe that cuts six objects (+60) shows the bonus image
							// where the finger lifted; a type-3 bomb's +100 also counts toward
							// this.
							if (mScore - mTempScore > 50) {
								showScoreImg5(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
							}

							isBladeSoundPlayed = false;
							removeFingerBlade();
							mAttempts++;
							mDragReady = false;
						}
					});
				}
			} else {

				final float x = pSceneTouchEvent.getX();
				final float y = pSceneTouchEvent.getY();

				// 开始划刀
				if (pSceneTouchEvent.isActionDown()) {
					// The score is captured at touch-down so the end of the swipe can tell how
					// much it earned.
					mTempScore = mScore;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// The launch point is recorded only when no swipe is active; the swipe
							// then starts with a cleared trail and a new set of lines.
							if (!mDragReady) {
								launchpx = (int) x;
								launchpy = (int) y;

							}

							mDragReady = true;
							arrTouch.clear();
							addFingerBlade();
						}
					});
				}
			}

		}
		return false;

	}

	/**
	 * A touch-down on the home icon opens the pause menu. Moves over any touchable object or half
	 * cut it by its current list index; the split happens on a later update, and cut flags stop
	 * repeat cuts.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Check if we touched some target
			if (pTouchArea.equals(mHome)) {
				mHome.setScale(1.2f);
				showPauseMenu(true);
				return true;
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			// Each list is checked separately, because the index passed on must be the object's
			// position in the list for its stage.
			for (int i = 0; i < mBombSprite.size(); i++) {
				if (pTouchArea.equals(mBombSprite.get(i))) {
					fingercutBomb(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
				}
			}
			for (int i = 0; i < mNinjaSprite.size(); i++) {
				if (pTouchArea.equals(mNinjaSprite.get(i))) {
					fingercut(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
				}
			}
			for (int i = 0; i < mSubSpritea.size(); i++) {
				if (pTouchArea.equals(mSubSpritea.get(i))) {
					fingercutsubA(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
				}
			}
			for (int i = 0; i < mSubSpriteb.size(); i++) {
				if (pTouchArea.equals(mSubSpriteb.get(i))) {
					fingercutsubB(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), i);
				}
			}

			// Every move event is consumed here, whether or not it hit anything.
			return true;

		}

		return false;
	}

	/**
	 * The menu key toggles the pause menu only while running. The back key always goes to
	 * showPauseMenu, which after a game over leaves the open menu as it is.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if ((pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN
				&& (mState & STATE_RUNNING) == STATE_RUNNING) || pKeyCode == KeyEvent.KEYCODE_BACK) {
			showPauseMenu(true);
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * Left empty so the back button cannot close the activity; onKeyDown handles it instead.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Each item acts only while visible, because hidden items remain in the menu scene and could
	 * still receive clicks.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_SOUND:
			if (((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuSound")).isVisible()) {
				SharedPreferences settings = this.getSharedPreferences("BasketballPref", 0);
				SharedPreferences.Editor editor = settings.edit();
				// Tile 0 means on. Example: clicking while tile 0 is shown stores false, switches
				// to tile 1 and turns sound off; the flag and tile stay in step because
				// createMenuScene sets both from the same preference.
				int index = ((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuSound")).getCurrentTileIndex();
				editor.putBoolean("sound", index != 0);
				editor.commit();
				((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuSound"))
						.setCurrentTileIndex(index == 0 ? 1 : 0);
				if (mSound) {
					mSound = false;
				} else {
					mSound = true;
				}
				// Closing the menu hides the banner and restarts the countdown from its frozen
				// value.
				hideBannerAds();
				countdownHandler.post(resumeCountdownRunnable);
				mMenuScene.back();
				mState &= ~STATE_MENU;
			}
			return false;
		case MENU_MUSIC:
			if (((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuMusic")).isVisible()) {
				SharedPreferences settings = this.getSharedPreferences("BasketballPref", 0);
				SharedPreferences.Editor editor = settings.edit();
				int index = ((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuMusic")).getCurrentTileIndex();
				editor.putBoolean("music", index != 0);
				editor.commit();
				((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuMusic"))
						.setCurrentTileIndex(index == 0 ? 1 : 0);
				// Turning music off pauses it, and turning it on starts it again.
				if (mMusic) {
					mMusic = false;
					if (sMusic != null)
						sMusic.pause();
				} else {
					mMusic = true;
				}
				if (mMusic && sMusic != null) {
					sMusic.play();
				}
				hideBannerAds();
				countdownHandler.post(resumeCountdownRunnable);
				mMenuScene.back();
				mState &= ~STATE_MENU;
			}
			return false;
		// The win/over banner item only displays a state and has no action.
		case MENU_WIN:
			return false;
		// Leaves the level for the loading screen and finishes this activity, after restarting the
		// countdown and hiding the banner.
		case MENU_SELECT:
			if (mMenuScene.mItems.get("menuSelect").isVisible()) {
				countdownHandler.post(resumeCountdownRunnable);
				hideBannerAds();
				Intent intent = new Intent(getBaseContext(), LoadingScreen.class);
				startActivity(intent);
				finish();
			}
			return true;
		// The menu child scene is cleared before reset() rebuilds the level in a fresh scene.
		case MENU_RESET:
			if (mMenuScene.mItems.get("menuReset").isVisible()) {
				hideBannerAds();
				countdownHandler.post(resumeCountdownRunnable);
				mScene.clearChildScene();
				reset();
			}
			return true;
		default:
			return false;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void reset() {
		// Restores every game field to its starting value, including a 200 s countdown. If a scene
		// already exists, it also disposes of it and builds a new one through onLoadScene, which
		// sets mTime to the current time.
		mPaused = false;
		mAttempts = 0;
		mTime = 0;
		mWayPoints.clear();

		mLastVelocity = 0f;
		mDragReady = false;
		isSlowMotionActive = false;
		mScore = 0;
		mIsHitBasket = false;
		mIsHitWall = false;
		starttime = 200;
		frozenStartTime = 200;
		mCombo = 0;
		mIsPrevGoaltouched = false;
		newRecordShowed = false;
		isBladeSoundPlayed = false;
		mCleanupTimeElapsed = 0f;
		mLaunchFirstNinjaTimeElapsed = 0f;
		mLaunchSecondNinjaTimeElapsed = 0f;
		mFirstLauncherInterval = 2f;
		mSecondLauncherInterval = 1.5f;
		mThirdLauncherInterval = 2.5f;
		mPaths = new HashMap<String, Vector2>();

		// A null world means no scene has been built yet, as when onCreate calls this; only the
		// fields above change then.
		if (mPhysicsWorld != null) {
			mEngine.unregisterUpdateHandler(this.mPhysicsWorld);
			mEngine.getScene().unregisterUpdateHandler(this.mPhysicsWorld);

			// Every layer is emptied and stripped of its modifiers and handlers before the scene
			// itself is reset and cleared.
			for (int i = 0; i < mScene.getChildCount(); i++) {
				mScene.getChild(i).detachChildren();
				mScene.getChild(i).clearEntityModifiers();
				mScene.getChild(i).clearUpdateHandlers();
			}

			mScene.reset();
			mScene.detachChildren();
			mScene.clearUpdateHandlers();
			mScene.clearTouchAreas();

			// Connectors are cleared before the world is disposed of, so no sprite is left linked
			// to a freed body.
			this.mPhysicsWorld.clearPhysicsConnectors();
			this.mPhysicsWorld.dispose();
			mPhysicsWorld = null;
			// onLoadScene assigns a new mScene and world, which the engine is then switched to.
			this.onLoadScene();
			mEngine.setScene(null);
			mEngine.setScene(mScene);

		}
	}

	/**
	 * The menu items are stored under string keys that onMenuItemClicked, showPauseMenu and
	 * showMenu look up to show, hide or retile them.
	 */
	protected void createMenuScene() {
		mMenuScene = new CustomMenuScene(this.mCamera);

		final AnimatedSpriteMenuItem menuWin = new AnimatedSpriteMenuItem(MENU_WIN, sTiledTextures.get("menuWin"));
		menuWin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuWin.setCurrentTileIndex(0);

		final AnimatedSpriteMenuItem menuMusic = new AnimatedSpriteMenuItem(MENU_MUSIC, sTiledTextures.get("menuMusic"));
		menuMusic.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The music and sound flags are read from preferences here, and the toggle tiles are set
		// to match (tile 0 means on).
		mMusic = getSharedPreferences("BasketballPref", 0).getBoolean("music", true);
		menuMusic.setCurrentTileIndex(mMusic ? 0 : 1);

		final SpriteMenuItem menuReset = new SpriteMenuItem(MENU_RESET, sTextures.get("menuReset"));
		menuReset.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		final SpriteMenuItem menuSelect = new SpriteMenuItem(MENU_SELECT, sTextures.get("menuSelect"));
		menuSelect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		final AnimatedSpriteMenuItem menuSound = new AnimatedSpriteMenuItem(MENU_SOUND, sTiledTextures.get("menuSound"));
		menuSound.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mSound = getSharedPreferences("BasketballPref", 0).getBoolean("sound", true);
		menuSound.setCurrentTileIndex(mSound ? 0 : 1);

		mMenuScene
		.add("menuWin", menuWin)
		.br()
		.br()
		.add("menuMusic", menuMusic)
		.add("menuReset", menuReset)
		.br()
		.add("menuSound", menuSound)
		.add("menuSelect", menuSelect)
		.br();
		mMenuScene.setMenuAnimator(new CustomMenuAnimator(5));
		mMenuScene.buildAnimations();

		mMenuScene.setBackgroundEnabled(false);

		mMenuScene.setOnMenuItemClickListener(this);
	}

	/**
	 * Ends the game when time runs out: plays the timeout sound, saves the chapter's high score,
	 * sets the state to over so touches stop, and opens the end menu with only the reset item
	 * visible.
	 */
	private void gameOver() {
		if (mSound)
			sTimeoutSound.play();

		final String extra = "_chapter" + mChapter;
		SharedPreferences settings = getSharedPreferences("BasketballPref", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("highscore" + extra, mHighScore);
		editor.commit();
		mState = STATE_OVER;
		showMenu(false);

		// nextInt(10) < 5 is true for 0 to 4 of 0 to 9, so half the time an interstitial is tried
		// 1 s later and otherwise the banner is shown.
		if (mRandom.nextInt(10) < 5) {
			getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					showInterstitialAds();
				}
			}));
		} else {
			showBannerAds();
		}

	}

	/**
	 * Created while the activity is being constructed, so posted runnables run on the main
	 * thread's looper after the current call returns.
	 */
	final Handler countdownHandler = new Handler();

	/**
	 * Resumes the countdown from the value saved by freezeCountdownRunnable.
	 */
	final Runnable resumeCountdownRunnable = new Runnable() {
		@Override
		public void run() {
			ParticlyActivity.this.mTime = System.currentTimeMillis();
			ParticlyActivity.this.starttime = frozenStartTime;
		}
	};

	/**
	 * Example: the menu opens at 143 s left, so 143 is stored; when it closes 20 s later, the
	 * resume runnable restarts counting from 143.
	 */
	final Runnable freezeCountdownRunnable = new Runnable() {
		@Override
		public void run() {
			ParticlyActivity.this.frozenStartTime = (int) countdown;
		}
	};

	/**
	 * Turns mTime into the milliseconds played and saves this level's attempts, time and
	 * waypoints. It then unlocks the next level if it is a new maximum, and clears the scene's
	 * update handlers, which stops the game loop and physics.
	 */
	public void roundWon() {
		mTime = System.currentTimeMillis() - mTime;
		mState = STATE_OVER;
		int currentLevel = mLevel;
		sStats.saveLevel(currentLevel, mAttempts, mTime, mWayPoints);
		// The message only triggers statsHandler, which writes the stats in a background task.
		statsHandler.sendEmptyMessage(1);
		currentLevel++;
		boolean newMax = sStats.setMaxLevel(currentLevel);
		if (newMax) {
			SharedPreferences settings = getSharedPreferences("BasketballPref", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("currentLevel" + sStats.mFileExtra, currentLevel);
			editor.commit();
		}
		mScene.clearUpdateHandlers();
	}

	/**
	 * Toggles the pause menu. With a menu already open it closes it, but only while running, so an
	 * end-of-game menu stays up. Otherwise it shows the banner, freezes the clock, saves the high
	 * score and opens the menu.
	 */
	public void showPauseMenu(final boolean showNext) {
		if (mScene.hasChildScene()) {
			if ((mState & STATE_RUNNING) == STATE_RUNNING) {
				hideBannerAds();
				mMenuScene.back();
				mState &= ~STATE_MENU;
				countdownHandler.post(resumeCountdownRunnable);
			}
		} else {
			showBannerAds();
			countdownHandler.post(freezeCountdownRunnable);
			final String extra = "_chapter" + mChapter;

			SharedPreferences settings = getSharedPreferences("BasketballPref", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("highscore" + extra, mHighScore);
			editor.commit();
			((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuWin")).setVisible(false);
			// The sound and select items keep whatever visibility they were last given; only the
			// win banner and music item are set here.
			mMenuScene.mItems.get("menuMusic").setVisible(showNext);

			mMenuScene.buildAnimations();
			// The menu becomes a child scene over the game, so the game keeps drawing behind it
			// while STATE_MENU stops the countdown and touch handling.
			mScene.setChildScene(mMenuScene, false, true, true);
			mState |= STATE_MENU;
		}

	}

	/**
	 * Like showPauseMenu without ads or saving. showNext chooses the first or second tile of menuWin
	 * and shows or hides the other items.
	 */
	public void showMenu(final boolean showNext) {
		if (mScene.hasChildScene()) {
			if ((mState & STATE_RUNNING) == STATE_RUNNING) {
				mMenuScene.back();
				mState &= ~STATE_MENU;
				countdownHandler.post(resumeCountdownRunnable);
			}
		} else {
			// showNext = true shows tile 0 with all toggles, and false (the game-over case) shows
			// tile 1 with the sound, music and select items hidden, leaving reset.
			countdownHandler.post(freezeCountdownRunnable);

			((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuWin")).setCurrentTileIndex(showNext ? 0 : 1);
			((AnimatedSpriteMenuItem) mMenuScene.mItems.get("menuWin")).setVisible(true);
			mMenuScene.mItems.get("menuSound").setVisible(showNext);
			mMenuScene.mItems.get("menuMusic").setVisible(showNext);
			mMenuScene.mItems.get("menuSelect").setVisible(showNext);
			mMenuScene.buildAnimations();
			mScene.setChildScene(mMenuScene, false, true, true);
			mState |= STATE_MENU;
		}
	}

	/**
	 * Marks the waypoint as collected and stops the particle system stored at the same index in
	 * mParticleSystems. The list entry itself is kept, so other indices do not shift.
	 */
	public void removeWaypoint(final int index) {
		mWayPoints.put(index, true);
		final ParticleSystem ps = mParticleSystems.get(index);
		ps.setParticlesSpawnEnabled(false);
		ps.detachChildren();
		mScene.detachChild(ps);
	}

	/**
	 * The static resources can be null when this activity runs without them having been loaded. In
	 * that case the activity finishes and starts the loading screen, and the false result tells
	 * the load methods to skip their setup.
	 */
	public boolean sanityCheck() {
		boolean ready = sStats != null && sTextures != null && sTiledTextures != null && sTextureHolders != null
				&& sBombSound != null;
		if (!ready) {
			finish();
			Intent intent = new Intent(getBaseContext(), LoadingScreen.class);
			startActivity(intent);
		}
		return ready;
	}

	/**
	 * Created on the main thread during construction. Any message runs StatsTask with the shared
	 * stats and the application context, whatever the message holds.
	 */
	public Handler statsHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			new StatsTask().execute(sStats, getApplicationContext());
		}
	};

	/**
	 * Straight-line distance between two points in world units.
	 */
	private float getDistance(final Vector2 src, final Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
	}

	/**
	 * Pushes every body in the world directly away from (x, y). Since doSuction is fixed to true,
	 * only the first branch runs.
	 */
	private void launchBomb(float x, float y, int maxForce, float maxDistance) {
		final boolean doSuction = true;

		for (final Body b : mPhysicsWorld.getBodies()) {

			// The pixel point is divided by 32 to convert it to world units for comparison with
			// body positions.
			final Vector2 b2TouchPosition = new Vector2(x / 32.0f, y / 32.0f);
			final Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);

			if (doSuction) {
				// Distances beyond the limit are clamped just under it, so far bodies get a tiny
				// push instead of a negative one.
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}

				// Example with maxDistance 200 and maxForce 500: a body 5 units away gets
				// (200−5)/200*500 = 487.5, while one 300 units away is clamped to 199.99 and gets
				// about 0.025.
				final float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				// The angle points from the body toward the cut, and dividing by −1 flips the
				// impulse so the body is thrown away from it.
				final float angle = (float) Math.atan2((b2TouchPosition.y - b2BodyPosition.y), (b2TouchPosition.x - b2BodyPosition.x));

				b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1.0f, (float) Math.sin(angle) * force / -1.0f),
						b.getPosition(), true);
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}

				final float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				final float angle = (float) Math.atan2((b2BodyPosition.y - b2TouchPosition.y), (b2BodyPosition.x - b2TouchPosition.x));

				b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1.0f, (float) Math.sin(angle) * force),
						b.getPosition(), true);
			}
		}
	}

	/**
	 * A short burst of particles at the cut point, tinted by object type. Spawning stops after 0.3
	 * s and the system goes back to its pool at 1.5 s.
	 */
	private void addNinjaCut(float pX, float pY, int type) {
		final ParticleSystem particleSystem = PARTICLESYSTEM_POOL.obtainNinjaSprite(pX, pY);
		final BaseParticleEmitter baseEmitter = (BaseParticleEmitter) particleSystem.getParticleEmitter();
		particleSystem.addParticleInitializer(new IParticleInitializer() {
			@Override
			public void onInitializeParticle(final Particle pParticle) {
				// Each particle's velocity is 300 times its offset from the emitter centre, so
				// particles spawned off-centre shoot outward from it.
				pParticle.getPhysicsHandler().setVelocityX((pParticle.getX() - baseEmitter.getCenterX()) * 300);
				pParticle.getPhysicsHandler().setVelocityY((pParticle.getY() - baseEmitter.getCenterY()) * 300);
			}
		});
		// Additive blending (GL_ONE as destination) makes overlapping particles brighten each
		// other.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem.addParticleInitializer(new RotationInitializer(0, 360));

		switch (type) {
		case 1:
			// blue
			particleSystem.addParticleInitializer(new ColorInitializer(0, 0, 1));
			break;
		case 2:
			// red
			particleSystem.addParticleInitializer(new ColorInitializer(1, 0, 0));
			break;

		case 3:
			// green
			particleSystem.addParticleInitializer(new ColorInitializer(0, 1, 0));
			break;
		case 4:
			// violet
			particleSystem.addParticleInitializer(new ColorInitializer(0.67f, 0.38f, 0.63f));
			break;
		case 5:
			// yellow
			particleSystem.addParticleInitializer(new ColorInitializer(1, 1, 0));
			break;
		case 6:
			// violet
			particleSystem.addParticleInitializer(new ColorInitializer(0.67f, 0.38f, 0.63f));
			break;
		case 7:
			// pink
			particleSystem.addParticleInitializer(new ColorInitializer(0.92f, 0.30f, 0.69f));
			break;

		}

		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(0.5f, 1f, 0, 1f));
		particleSystem.addParticleModifier(new ExpireModifier(3.5f));
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0.5f, 1, 0, 1));

		// Passing false makes the timer fire once: it only stops new particles, and those already
		// spawned keep moving until the recycle timer runs.
		mEngine.registerUpdateHandler(new TimerHandler(0.3f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
			}
		}));
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				PARTICLESYSTEM_POOL.recyclePoolItem(particleSystem);
			}
		}));

	}

	/**
	 * Builds a bomb's fire trail from the fire pool and returns it still spawning; the caller
	 * stores it in mParticleSystems, and removeParticles stops and recycles it.
	 */
	public ParticleSystem addFire(float pX, float pY) {
		final ParticleSystem particleSystem = PARTICLESYSTEMFIRE_POOL.obtainNinjaSprite(pX, pY);

		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// Horizontal speed is −75 to 75 and vertical speed is −80 to −60, so the flames drift
		// upward, since negative y is up.
		particleSystem.addParticleInitializer(new VelocityInitializer(-75, 75, -80, -60));
		particleSystem.addParticleInitializer(new ColorInitializer(1f, 1f, 0.80f));
		particleSystem.addParticleInitializer(new AlphaInitializer(0.7f));
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(2f, 1.7f,
				0, 2));
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.AlphaModifier(0.7f, 0.2f, 1f, 2f));
		particleSystem.addParticleModifier(new ExpireModifier(2));
		// Over each particle's first 0.5 s its colour moves from (1, 1, 0.8) to (0.98, 0.5, 0.2),
		// shifting from pale yellow toward orange.
		particleSystem.addParticleModifier(new ColorModifier(1, 0.98f, 1f, 0.5f, 0.8f, 0.2f, 0, 0.5f));

		particleSystem.addParticleModifier(new ExpireModifier(0.3f));
		return particleSystem;
	}

}
