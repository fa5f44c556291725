/*
 * Shows a title screen with a pulsing logo and a Play button that bounces in, and while setting it
 * up fills the static texture, index and sound tables that ParticlyActivity reads. The engine
 * framework drives it in order: onLoadEngine builds the 800x480 camera, onLoadResources loads this
 * screen's own three textures and then runs load(), and onLoadScene builds the scene plus a HUD
 * holding the ad board. The first press on Play is handled on the update thread, hops to the UI
 * thread and posts exit(). exit() loads or creates the chapter 1 Stats, syncs its max level with
 * SharedPreferences, starts ParticlyActivity and finishes this screen. The back key only shows the
 * ad board.
 */
package com.garvarel.blade;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;

public class LoadingScreen extends BaseGameActivity implements
		Scene.IOnAreaTouchListener {
	// ====================================================
	// CONSTANTS
	// ====================================================

	public static final int CAMERA_WIDTH = 800;
	/**
	 * 800x480 is the fixed design size: the camera, the ratio policy, the background sprite and
	 * every centring calculation below use these two numbers, so changing them moves the logo, the
	 * button and the background together.
	 */
	public static final int CAMERA_HEIGHT = 480;

	// ====================================================
	// VARIABLES
	// ====================================================

	protected Camera mCamera;

	/**
	 * Created while the activity object is constructed, which Android does on the main thread, so
	 * this Handler posts to the main looper and exit() queued through it runs on the UI thread.
	 */
	final Handler exitHandler = new Handler();
	private Sprite mPlay;
	/**
	 * Built in createHUD during onLoadScene; onBackPressed dereferences it, so it relies on the
	 * scene having been loaded first.
	 */
	private ADBoard10 mADboard;
	/**
	 * Latches on the first press of Play and is never reset, so exit() is posted at most once per
	 * instance of this screen.
	 */
	private boolean start = false;
	private HUD hud;

	private Scene mScene;
	
	/**
	 * Reused by onLoadResources for two atlases in turn; after it returns the field holds the Play
	 * atlas, while the logo region keeps its own reference to the first one.
	 */
	private Texture mTexture;
	private TextureRegion mLogoRegion;
	private Sprite mLogo;
	
	private TextureRegion mPlayRegion;

	protected TextureRegion mBackTextureRegion;
	private Texture mBackTexture;


	/**
	 * Wraps exit() so it can be posted to exitHandler; the same instance is posted each time,
	 * though the start latch lets that happen only once.
	 */
	final Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			exit();
		}
	};

	/**
	 * Needs mCamera from onLoadEngine and the framework's mEngine, which is why it runs at the end
	 * of onLoadScene. The board gets the HUD, engine and activity through init before it is
	 * attached, and setting the HUD on the camera draws it over the scene in screen space.
	 */
	private void createHUD(){
		this.hud = new HUD();
		// ad board sits just below the visible camera area
		this.mADboard = new ADBoard10(0, 0, CAMERA_WIDTH, 128);
		// At y = 480 with a height of 128 the board spans y 480 to 608, entirely outside the 0 to
		// 480 view until something moves it.
		this.mADboard.setPosition(0, CAMERA_HEIGHT);
		this.mADboard.init(this.hud, this.mEngine, this);
		this.hud.attachChild(this.mADboard);
		this.mCamera.setHUD(this.hud);
	}
	
	/**
	 * Does not call super, so the back key never closes this screen; each press is passed to the
	 * board's show() instead.
	 */
	@Override
	public void onBackPressed() {
		this.mADboard.show();
	}

	/**
	 * Runs on the UI thread from exitHandler. It first settles which Stats object the game will
	 * use, then reconciles the stored highest level, and only then launches the game, so
	 * ParticlyActivity.sStats is assigned before startActivity is called.
	 */
	private void exit() {
		Stats temp = new Stats(this, "stats_data", "_chapter1");
		// On a null result the freshly built temp object becomes the shared stats; on success the
		// read object is given the same file name and suffix with setFile, matching what temp was
		// built with.
		Stats read = temp.readObject(this);
		if (read != null) {
			ParticlyActivity.sStats = read;
			ParticlyActivity.sStats.setFile("stats_data", "_chapter1");
		} else
			ParticlyActivity.sStats = temp;

		// Mode 0 is Context.MODE_PRIVATE. A missing currentLevel_chapter1 key yields 1, so on a
		// first run the max level passed to setMaxLevel is 1.
		SharedPreferences settings = getSharedPreferences(
				"BasketballPref", 0);
		int maxLevel = settings.getInt("currentLevel_chapter1", 1);
		ParticlyActivity.sStats.setMaxLevel(maxLevel);

		// update the max level in SharedPreferences

		SharedPreferences.Editor editor = settings.edit();
		// Writes back whatever getMaxLevel reports after setMaxLevel, so the key exists once
		// exit() has run even if it was missing before; commit() writes synchronously on the UI
		// thread and its boolean result is not checked.
		editor.putInt("currentLevel_chapter1", ParticlyActivity.sStats.getMaxLevel());
		editor.commit();

		// Every extra is 1: chapter 1 with levels and level both 1, matching the _chapter1 stats
		// suffix and preference key used above.
		final Intent intent = new Intent(getBaseContext(), ParticlyActivity.class);
		intent.putExtra("chapter", 1);
		intent.putExtra("levels", 1);
		intent.putExtra("level", 1);
		startActivity(intent);
		// Finishing right after startActivity drops this screen from the back stack, so backing
		// out of the game does not return here.
		finish();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public Engine onLoadEngine() {
		// The camera covers exactly the 800x480 design area; the same object is passed to
		// EngineOptions and later receives the HUD.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true requests full screen. RatioResolutionPolicy keeps the 800:480 (5:3) shape, so on a
		// wider 16:9 display the view is scaled to the height and the leftover width stays empty
		// at the sides.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Touch callbacks are delivered on the engine's update thread instead of the UI thread;
		// the Play handler depends on this, setting start there and hopping to the UI thread only
		// for the exit.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Asset names below resolve under assets/gfx/.
		TextureRegionFactory.setAssetBasePath("gfx/");

		// 512x256 atlas holding only logo.png at its top-left corner, so the image must fit within
		// 512x256.
		this.mTexture = new Texture(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLogoRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "logo.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture);

		// 256x256 atlas for play.png, stored in the same field, which now stops pointing at the
		// logo atlas.
		this.mTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlayRegion = TextureRegionFactory.createFromAsset(this.mTexture, this, "play.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture);
		
		// 1024x512 atlas for back.png, which the scene later draws stretched to the full 800x480
		// view.
		this.mBackTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackTextureRegion = TextureRegionFactory.createFromAsset(this.mBackTexture, this, "back.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackTexture);
		
		// Runs after this screen's own textures are queued, so the game's shared tables are filled
		// during the same resource phase, before onLoadScene and before Play can be pressed.
		load();
	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene(2);

		// Black (0, 0, 0) with zero change per second, and the single entity has a parallax factor
		// of 0, so the back.png sprite never moves; the sprite is sized 800x480 to cover the whole
		// view.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 0);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, CAMERA_WIDTH , CAMERA_HEIGHT, this.mBackTextureRegion)));
		this.mScene.setBackground(autoParallaxBackground);
		
		// Centred horizontally with x = (800 - width) / 2, so a 400-pixel-wide logo sits at x =
		// 200; y is fixed at 50.
		this.mLogo = new Sprite((CAMERA_WIDTH - this.mLogoRegion.getWidth())/2, 50, this.mLogoRegion);
		// Each pass scales from 1 to 1.02 over one second and back over one second, a two-second
		// pulse; a loop count of -1 repeats it without end, and the null listeners mean nothing is
		// notified.
		final IEntityModifier entityModifier = new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new ScaleModifier(1, 1, 1.02f),
				new ScaleModifier(1, 1.02f, 1)));
		this.mLogo.registerEntityModifier(entityModifier);
		this.mScene.attachChild(this.mLogo);

		// Built at the centred x and y = 280; the MoveModifier registered below takes over its x
		// position from -100 as soon as the scene updates.
		this.mPlay = new Sprite((CAMERA_WIDTH - this.mPlayRegion.getWidth())/2, 280, this.mPlayRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down action can trigger the exit; move and up events fall through to
				// the return below.
				if (pSceneTouchEvent.isActionDown()) {
					if (!start) {
						// Set by the first press, on the update thread that also checks it. Any
						// later press that sees it as true only gets the touch consumed and does
						// nothing else.
						start = true;
						// The press is only acted on here, on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Enlarges the button to 1.2 as feedback; posting exitRunnable
								// instead of calling exit() directly lets this runnable finish
								// before the activity switch starts.
								mPlay.setScale(1.2f);
								exitHandler.post(exitRunnable);
							}
						});
					}
				}
				// Every touch on the button, of any action and whether or not it triggered the
				// exit, is reported as handled.
				return true;
			}
		};
		// Slides in over 2 seconds from x = -100 to the centred x with y held at 280,
		// EaseBounceOut making it bounce as it settles; for a 200-pixel-wide button the target is
		// (800 - 200) / 2 = 300.
		this.mPlay.registerEntityModifier(new MoveModifier(2, -100, (CAMERA_WIDTH - this.mPlayRegion.getWidth())/2, 280, 280, EaseBounceOut.getInstance()));
		this.mScene.attachChild(this.mPlay);

		// Without this registration the sprite's onAreaTouched would never be called, even though
		// the sprite is attached and drawn.
		this.mScene.registerTouchArea(this.mPlay);
		
		
		// This activity is also the scene's area touch listener; its onAreaTouched below always
		// returns false.
		this.mScene.setOnAreaTouchListener(this);
		
		createHUD();
		
		// Returned to the framework as the scene this screen shows.
		return this.mScene;
	}

	/**
	 * Nothing runs here; all setup is finished by the time onLoadScene returns.
	 */
	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();

	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	
	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
        // Returning false reports the touch as not handled by this listener; the reaction to Play
        // lives in the sprite's own onAreaTouched.
        return false;
	}

	// ===========================================================
	// Methods for loading
	// ===========================================================
	
	private void load(){
        // Textures first, then sounds; a sound IOException is caught inside loadSounds and never
        // reaches onLoadResources.
        loadTextures();
        loadSounds();
	}
	
	private void loadTextures() {
        // Fresh tables on each run, so regions from an earlier run are dropped; the bomb and ninja
        // index maps filled below are not created here and must already exist.
        ParticlyActivity.sTextures = new HashMap<>();
        ParticlyActivity.sTiledTextures = new HashMap<>();
        ParticlyActivity.sTextureHolders = new ArrayList<>();

        // Repeats the base path because it is static state in TextureRegionFactory; this keeps
        // every file below under assets/gfx/ regardless of what was set last.
        TextureRegionFactory.setAssetBasePath("gfx/");
        BufferObjectManager.setActiveInstance(new BufferObjectManager());
        
        // Reused for each atlas; every one ends up in sTextureHolders, one entry per atlas in
        // creation order, and none is loaded through the texture manager here, unlike the three in
        // onLoadResources.
        Texture mTexture;
        
        // 64x128 atlas stacked vertically: point at y 0, waypoint at y 64, launcher at y 96, so
        // they fit without overlap only if the images are at most 64 wide and the first is at most
        // 64, the second and third at most 32 pixels tall.
        mTexture = new Texture(64, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("particle", TextureRegionFactory.createFromAsset(mTexture, this, "particle_point.png", 0, 0));
        ParticlyActivity.sTextures.put("particleWaypoint", TextureRegionFactory.createFromAsset(mTexture, this, "particle_waypoint.png", 0, 64));
        ParticlyActivity.sTextures.put("particleLauncher", TextureRegionFactory.createFromAsset(mTexture, this, "particle_launcher.png", 0, 96));
        ParticlyActivity.sTextureHolders.add(mTexture);

        // 256x1024 menu atlas with one image per band starting at y 0, 150, 230, 380 and 550. The
        // tiled entries use 1 column and 2 rows, so each holds two frames stacked vertically;
        // menu_win must fit between y 230 and 380, so its two frames share at most 150 pixels of
        // height.
        mTexture = new Texture(256, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("menuReset", TextureRegionFactory.createFromAsset(mTexture, this, "menu_reset.png", 0, 0));
        ParticlyActivity.sTextures.put("menuSelect", TextureRegionFactory.createFromAsset(mTexture, this, "menu_select.png", 0, 150));
        ParticlyActivity.sTiledTextures.put("menuWin", TextureRegionFactory.createTiledFromAsset(mTexture, this, "menu_win.png", 0, 230, 1, 2));
        ParticlyActivity.sTiledTextures.put("menuSound", TextureRegionFactory.createTiledFromAsset(mTexture, this, "menu_sound.png", 0, 380, 1, 2));
        ParticlyActivity.sTiledTextures.put("menuMusic", TextureRegionFactory.createTiledFromAsset(mTexture, this, "menu_music.png", 0, 550, 1, 2));
        ParticlyActivity.sTextureHolders.add(mTexture);

        // home.png gets its own 64x64 atlas.
        mTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("menuHome", TextureRegionFactory.createFromAsset(mTexture, this, "home.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        // 64x64 atlas split into 32-pixel cells: time at (0,0), record at (32,0), score at (0,32);
        // the cell at (32,32) is left empty.
        mTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("menutime", TextureRegionFactory.createFromAsset(mTexture, this, "menutime.png", 0, 0));
        ParticlyActivity.sTextures.put("menurecord", TextureRegionFactory.createFromAsset(mTexture, this, "menurecord.png", 32, 0));
        ParticlyActivity.sTextures.put("menuscore", TextureRegionFactory.createFromAsset(mTexture, this, "menuscore.png", 0, 32));
        ParticlyActivity.sTextureHolders.add(mTexture);

        // 1024x64 atlas for the wide, short bottom.png strip.
        mTexture = new Texture(1024, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("bottom", TextureRegionFactory.createFromAsset(mTexture, this, "bottom.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each score image gets its own atlas sized to fit it: 128x128, 128x32 or 128x64.
        ParticlyActivity.sTextures.put("scoreimg1", TextureRegionFactory.createFromAsset(mTexture, this, "scoreimg1.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("scoreimg2", TextureRegionFactory.createFromAsset(mTexture, this, "scoreimg2.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("scoreimg3", TextureRegionFactory.createFromAsset(mTexture, this, "scoreimg3.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("scoreimg4", TextureRegionFactory.createFromAsset(mTexture, this, "scoreimg4.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("scoreimg5", TextureRegionFactory.createFromAsset(mTexture, this, "scoreimg5.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        //BOMBS
        mTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // bomb.png is cut into 5 columns by 2 rows, giving 10 frames; within the 1024x512 atlas
        // each frame can be at most about 204 by 256 pixels.
        ParticlyActivity.sTiledTextures.put("bombbomb", TextureRegionFactory.createTiledFromAsset(mTexture, this, "bomb.png", 0, 0, 5, 2));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("bombobject1", TextureRegionFactory.createFromAsset(mTexture, this, "bomb1.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        // The map stores only the key name, so resolving bomb index 1 takes a second lookup of
        // "bombobject1" in sTextures.
        ParticlyActivity.mBombObjectMap.put(1,"bombobject1");

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("bombobject2", TextureRegionFactory.createFromAsset(mTexture, this, "bomb2.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        ParticlyActivity.mBombObjectMap.put(2,"bombobject2");

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("bombobject3", TextureRegionFactory.createFromAsset(mTexture, this, "bomb3.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        ParticlyActivity.mBombObjectMap.put(3,"bombobject3");


        //NINJA
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each ninja n gets three 128x128 atlases: the whole object, two sub parts stacked at y 0
        // and 64, and four sub-sub parts in a 2x2 grid of 64-pixel cells at (0,0), (64,0), (0,64)
        // and (64,64).
        ParticlyActivity.sTextures.put("ninjaobject1", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject1a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject1b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject1a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject1b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject1c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject1d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja1subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        // Indices run on across ninjas: ninja n takes object key n, sub keys 2n-1 and 2n, and
        // sub-sub keys 4n-3 to 4n; for ninja 3 that gives sub 5 and 6 and sub-sub 9 to 12, as
        // written further down.
        ParticlyActivity.mNinjaObjectMap.put(1,"ninjaobject1");
        ParticlyActivity.mNinjaSubObjectMap.put(1,"ninjasubobject1a");
        ParticlyActivity.mNinjaSubObjectMap.put(2,"ninjasubobject1b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(1,"ninjasubsubobject1a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(2,"ninjasubsubobject1b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(3,"ninjasubsubobject1c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(4,"ninjasubsubobject1d");
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjaobject2", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject2a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject2b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject2a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject2b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject2c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject2d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja2subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        // Ninja 2 follows the same rule: sub keys 3 and 4, sub-sub keys 5 to 8.
        ParticlyActivity.mNinjaObjectMap.put(2,"ninjaobject2");
        ParticlyActivity.mNinjaSubObjectMap.put(3,"ninjasubobject2a");
        ParticlyActivity.mNinjaSubObjectMap.put(4,"ninjasubobject2b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(5,"ninjasubsubobject2a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(6,"ninjasubsubobject2b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(7,"ninjasubsubobject2c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(8,"ninjasubsubobject2d");

        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjaobject3", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject3a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject3b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject3a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject3b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject3c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject3d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja3subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        ParticlyActivity.mNinjaObjectMap.put(3,"ninjaobject3");
        ParticlyActivity.mNinjaSubObjectMap.put(5,"ninjasubobject3a");
        ParticlyActivity.mNinjaSubObjectMap.put(6,"ninjasubobject3b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(9,"ninjasubsubobject3a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(10,"ninjasubsubobject3b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(11,"ninjasubsubobject3c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(12,"ninjasubsubobject3d");

        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjaobject4", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject4a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject4b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject4a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject4b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject4c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject4d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja4subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        ParticlyActivity.mNinjaObjectMap.put(4,"ninjaobject4");
        ParticlyActivity.mNinjaSubObjectMap.put(7,"ninjasubobject4a");
        ParticlyActivity.mNinjaSubObjectMap.put(8,"ninjasubobject4b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(13,"ninjasubsubobject4a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(14,"ninjasubsubobject4b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(15,"ninjasubsubobject4c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(16,"ninjasubsubobject4d");
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjaobject5", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject5a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject5b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject5a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject5b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject5c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject5d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja5subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        ParticlyActivity.mNinjaObjectMap.put(5,"ninjaobject5");
        ParticlyActivity.mNinjaSubObjectMap.put(9,"ninjasubobject5a");
        ParticlyActivity.mNinjaSubObjectMap.put(10,"ninjasubobject5b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(17,"ninjasubsubobject5a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(18,"ninjasubsubobject5b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(19,"ninjasubsubobject5c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(20,"ninjasubsubobject5d");

        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjaobject6", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject6a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject6b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject6a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject6b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject6c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject6d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja6subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        ParticlyActivity.mNinjaObjectMap.put(6,"ninjaobject6");
        ParticlyActivity.mNinjaSubObjectMap.put(11,"ninjasubobject6a");
        ParticlyActivity.mNinjaSubObjectMap.put(12,"ninjasubobject6b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(21,"ninjasubsubobject6a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(22,"ninjasubsubobject6b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(23,"ninjasubsubobject6c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(24,"ninjasubsubobject6d");

        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjaobject7", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7.png", 0, 0));
        ParticlyActivity.sTextureHolders.add(mTexture);
        
        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubobject7a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7sub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubobject7b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7sub2.png", 0, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        mTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ParticlyActivity.sTextures.put("ninjasubsubobject7a", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7subsub1.png", 0, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject7b", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7subsub2.png", 64, 0));
        ParticlyActivity.sTextures.put("ninjasubsubobject7c", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7subsub3.png", 0, 64));
        ParticlyActivity.sTextures.put("ninjasubsubobject7d", TextureRegionFactory.createFromAsset(mTexture, this, "ninja7subsub4.png", 64, 64));
        ParticlyActivity.sTextureHolders.add(mTexture);

        // Ninja 7 is the last, so the maps end at object 7, sub 14 and sub-sub 28.
        ParticlyActivity.mNinjaObjectMap.put(7,"ninjaobject7");
        ParticlyActivity.mNinjaSubObjectMap.put(13,"ninjasubobject7a");
        ParticlyActivity.mNinjaSubObjectMap.put(14,"ninjasubobject7b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(25,"ninjasubsubobject7a");
        ParticlyActivity.mNinjaSubsubObjectMap.put(26,"ninjasubsubobject7b");
        ParticlyActivity.mNinjaSubsubObjectMap.put(27,"ninjasubsubobject7c");
        ParticlyActivity.mNinjaSubsubObjectMap.put(28,"ninjasubsubobject7d");

	}
	
	/**
	 * Every Sound is created against a SoundManager built locally in this method, and asset names
	 * resolve under assets/sfx/.
	 */
	private void loadSounds() {
		SoundManager soundManager = new SoundManager();
        SoundFactory.setAssetBasePath("sfx/");
        // All eight loads share one try block: if one file throws IOException, the loads after it
        // are skipped and those static fields keep whatever they held before, and the error is
        // only logged, so resource loading carries on.
        try {
        	ParticlyActivity.sBombSound = SoundFactory.createSoundFromAsset(soundManager, this,"bomb.ogg");
        	ParticlyActivity.sTimeoutSound = SoundFactory.createSoundFromAsset(soundManager, this,"timeout.ogg");
        	
        	ParticlyActivity.sBomb1Sound = SoundFactory.createSoundFromAsset(soundManager, this,"bomb1.ogg");
        	ParticlyActivity.sBomb2Sound = SoundFactory.createSoundFromAsset(soundManager, this,"bomb2.ogg");
        	ParticlyActivity.sBomb3Sound = SoundFactory.createSoundFromAsset(soundManager, this,"bomb3.ogg");
        	
        	ParticlyActivity.sThrowSound = SoundFactory.createSoundFromAsset(soundManager, this,"throw.ogg");
        	ParticlyActivity.sFuseSound = SoundFactory.createSoundFromAsset(soundManager, this,"fuse.ogg");
        	ParticlyActivity.sBladeSound = SoundFactory.createSoundFromAsset(soundManager, this,"blade.ogg");
        }catch (final IOException e) {
            Slog.i("TMX File Error", e.toString());
        }
	}
}
