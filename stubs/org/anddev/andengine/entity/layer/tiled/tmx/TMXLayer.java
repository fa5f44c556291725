package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXLayer: a tile layer entity sized columns x rows tiles (tiles not decoded).

import org.anddev.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;

	public TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public float getWidth() {
		return this.mTileColumns * this.mTileWidth;
	}

	public float getHeight() {
		return this.mTileRows * this.mTileHeight;
	}
}
