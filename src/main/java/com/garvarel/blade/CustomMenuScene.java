package com.garvarel.blade;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/**
 * A menu built in rows: add(name, item) puts an item on the current row, br() ends the row.
 * Items are kept by name in mItems.
 */
public class CustomMenuScene extends MenuScene {
	public final HashMap<String, IMenuItem> mItems = new HashMap<String, IMenuItem>();
	private final ArrayList<ArrayList<IMenuItem>> mRows = new ArrayList<ArrayList<IMenuItem>>();
	private ArrayList<IMenuItem> mRow = new ArrayList<IMenuItem>();

	public CustomMenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public CustomMenuScene add(final String pName, final IMenuItem pMenuItem) {
		this.mItems.put(pName, pMenuItem);
		this.mRow.add(pMenuItem);
		this.addMenuItem(pMenuItem);
		return this;
	}

	public CustomMenuScene br() {
		this.mRows.add(this.mRow);
		this.mRow = new ArrayList<IMenuItem>();
		return this;
	}

	@Override
	public void buildAnimations() {
		((CustomMenuAnimator) this.getMenuAnimator()).buildRows(this.mRows, this.getCamera().getWidth(),
				this.getCamera().getHeight());
	}
}
