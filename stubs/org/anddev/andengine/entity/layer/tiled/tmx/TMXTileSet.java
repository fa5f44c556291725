package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXTileSet: maps global tile ids to tile-sized regions of its texture.

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final int mTileWidth;
	private final int mTileHeight;
	private final int mSpacing;
	private final int mMargin;
	/** Tiles per row and tile count; 0 when the <image> gives no size (then every id from the first is covered). */
	private int mTileColumns;
	private int mTileCount;
	private Texture mTexture;

	public TMXTileSet(final int pFirstGlobalTileID, final int pTileWidth, final int pTileHeight, final int pSpacing,
			final int pMargin) {
		this.mFirstGlobalTileID = pFirstGlobalTileID;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mSpacing = pSpacing;
		this.mMargin = pMargin;
	}

	public int getFirstGlobalTileID() {
		return this.mFirstGlobalTileID;
	}

	public void setImage(final Texture pTexture, final int pImageWidth, final int pImageHeight) {
		this.mTexture = pTexture;
		if (this.mTileWidth > 0 && this.mTileHeight > 0 && pImageWidth > 0 && pImageHeight > 0) {
			this.mTileColumns = (pImageWidth - 2 * this.mMargin + this.mSpacing) / (this.mTileWidth + this.mSpacing);
			final int rows = (pImageHeight - 2 * this.mMargin + this.mSpacing) / (this.mTileHeight + this.mSpacing);
			this.mTileCount = this.mTileColumns * rows;
		}
	}

	/** The tile's region, or null when pGlobalTileID is not in this tile set. */
	public TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		final int localID = pGlobalTileID - this.mFirstGlobalTileID;
		if (localID < 0 || (this.mTileCount > 0 && localID >= this.mTileCount)) {
			return null;
		}
		final int column = this.mTileColumns > 0 ? localID % this.mTileColumns : 0;
		final int row = this.mTileColumns > 0 ? localID / this.mTileColumns : 0;
		return new TextureRegion(this.mTexture, this.mMargin + column * (this.mTileWidth + this.mSpacing),
				this.mMargin + row * (this.mTileHeight + this.mSpacing), this.mTileWidth, this.mTileHeight);
	}
}
