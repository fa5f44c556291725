package org.anddev.andengine.extension.physics.box2d.util;

// Stand-in for AndEngine's Box2D extension vector pool: lends Vector2s and takes them back for reuse.

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {
	private static final ArrayList<Vector2> sAvailable = new ArrayList<Vector2>();

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = sAvailable.isEmpty() ? new Vector2() : sAvailable.remove(sAvailable.size() - 1);
		return vector.set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector2) {
		sAvailable.add(pVector2);
	}
}
