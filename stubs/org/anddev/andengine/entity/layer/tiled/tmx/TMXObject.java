package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXObject: an <object> of an object group, with its properties.

import java.util.ArrayList;

public class TMXObject {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final int mGID;
	private final ArrayList<TMXObjectProperty> mTMXObjectProperties = new ArrayList<TMXObjectProperty>();

	public TMXObject(final int pX, final int pY, final int pWidth, final int pHeight, final int pGID) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mGID = pGID;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/** 0 when the object has no gid. */
	public int getGID() {
		return this.mGID;
	}

	public ArrayList<TMXObjectProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
