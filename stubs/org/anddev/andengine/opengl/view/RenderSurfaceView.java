package org.anddev.andengine.opengl.view;

// Stand-in for AndEngine's RenderSurfaceView: a plain View (nothing is drawn) that hands its touches to the engine set as its renderer.

import org.anddev.andengine.engine.Engine;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if (this.mEngine == null) {
			return super.onTouchEvent(pMotionEvent);
		}
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}
