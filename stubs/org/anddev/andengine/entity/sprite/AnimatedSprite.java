/*
 * Keeps the current tile index in the sprite alone and never passes it to the tiled region, unlike
 * AndEngine, where setting a sprite's tile moves the region's current tile.
 */
package org.anddev.andengine.entity.sprite;

// Stand-in for AndEngine's AnimatedSprite: a sprite one tile in size whose tile index steps through the tiles as time passes.

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long mFrameDurationMilliseconds;
	private boolean mLoop;
	private float mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** Shows each tile in turn for pFrameDurationMilliseconds from tile 0; unlooped, it stops on the last tile. */
	public void animate(final long pFrameDurationMilliseconds, final boolean pLoop) {
		this.mFrameDurationMilliseconds = pFrameDurationMilliseconds;
		this.mLoop = pLoop;
		this.mAnimationMilliseconds = 0;
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationMilliseconds += pSecondsElapsed * 1000;
			final int tileCount = this.getTextureRegion().getTileCount();
			final long frame = this.mFrameDurationMilliseconds <= 0 ? tileCount : (long) (this.mAnimationMilliseconds / this.mFrameDurationMilliseconds);
			if (this.mLoop && tileCount > 0) {
				this.mCurrentTileIndex = (int) (frame % tileCount);
			} else if (frame >= tileCount) {
				this.mCurrentTileIndex = Math.max(tileCount - 1, 0);
				this.mAnimationRunning = false;
			} else {
				this.mCurrentTileIndex = (int) frame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
