package com.garvarel.blade;

/**
 * A point of the blade trail and its age in updates.
 */
public class PointSprite {
	public int x;
	public int y;
	public int time = 0;

	public PointSprite(final int pX, final int pY) {
		this.x = pX;
		this.y = pY;
	}
}
