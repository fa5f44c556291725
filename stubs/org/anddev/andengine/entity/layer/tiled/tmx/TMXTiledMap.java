package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXTiledMap: the parsed map's size, layers and object groups (tile sets are not read: the levels have none).

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTiledMap {
	private final int mTileColumns;
	private final int mTileRows;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	public TMXTiledMap(final int pTileColumns, final int pTileRows) {
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/** No tile set is read, so no tile id has a region. */
	public TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		return null;
	}
}
