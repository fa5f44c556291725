package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXTiledMap: the parsed map's size, tile sets, layers and object groups.

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTiledMap {
	private final int mTileColumns;
	private final int mTileRows;
	private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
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

	public ArrayList<TMXTileSet> getTMXTileSets() {
		return this.mTMXTileSets;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/** The region of the tile set with the highest first gid not above pGlobalTileID; null if none covers it. */
	public TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		TMXTileSet owner = null;
		for (final TMXTileSet tileSet : this.mTMXTileSets) {
			if (tileSet.getFirstGlobalTileID() <= pGlobalTileID
					&& (owner == null || tileSet.getFirstGlobalTileID() > owner.getFirstGlobalTileID())) {
				owner = tileSet;
			}
		}
		return pGlobalTileID <= 0 || owner == null ? null : owner.getTextureRegionFromGlobalTileID(pGlobalTileID);
	}
}
