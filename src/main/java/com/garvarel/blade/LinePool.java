package com.garvarel.blade;

import org.anddev.andengine.entity.primitive.Line;

/**
 * Blade lines: kind 0 the wide back layer, kind 1 the front layer, coloured apart.
 */
public class LinePool extends EntityPool<Line> {
	private final int mKind;

	public LinePool(final int pKind, final ParticlyActivity pParent) {
		super(pParent);
		this.mKind = pKind;
	}

	@Override
	protected Line onAllocatePoolItem() {
		final Line line = new Line(0, 0, 0, 0);
		if (this.mKind == 0) {
			line.setColor(0.4f, 0.7f, 1.0f);
		} else {
			line.setColor(1.0f, 1.0f, 1.0f);
		}
		return line;
	}
}
