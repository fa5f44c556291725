package com.garvarel.blade;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.menu.animator.IMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

/**
 * Lays a menu out in rows: the visible items of a row side by side, spacing px apart, each row
 * centred on the camera, the rows stacked spacing px apart and centred as a block.
 */
public class CustomMenuAnimator implements IMenuAnimator {
	private final float mSpacing;

	public CustomMenuAnimator(final float pSpacing) {
		this.mSpacing = pSpacing;
	}

	/**
	 * Without rows, the items make one row.
	 */
	@Override
	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		this.buildRows(List.of(pMenuItems), pCameraWidth, pCameraHeight);
	}

	public void buildRows(final List<? extends List<IMenuItem>> pRows, final float pCameraWidth, final float pCameraHeight) {
		final float[] rowWidths = new float[pRows.size()];
		final float[] rowHeights = new float[pRows.size()];
		float totalHeight = 0;
		for (int r = 0; r < pRows.size(); r++) {
			for (final IMenuItem item : pRows.get(r)) {
				if (item.isVisible()) {
					final Shape shape = (Shape) item;
					rowWidths[r] += (rowWidths[r] > 0 ? this.mSpacing : 0) + shape.getWidth();
					rowHeights[r] = Math.max(rowHeights[r], shape.getHeight());
				}
			}
			totalHeight += rowHeights[r] + (r > 0 ? this.mSpacing : 0);
		}

		float y = (pCameraHeight - totalHeight) / 2;
		for (int r = 0; r < pRows.size(); r++) {
			float x = (pCameraWidth - rowWidths[r]) / 2;
			for (final IMenuItem item : pRows.get(r)) {
				if (item.isVisible()) {
					final Shape shape = (Shape) item;
					item.setPosition(x, y + (rowHeights[r] - shape.getHeight()) / 2);
					x += shape.getWidth() + this.mSpacing;
				}
			}
			y += rowHeights[r] + this.mSpacing;
		}
	}
}
