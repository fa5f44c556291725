package org.anddev.andengine.entity.scene.menu.animator;
// Stand-in for AndEngine's IMenuAnimator: lays out (and may animate) a menu's items.

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public interface IMenuAnimator {
	void buildAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight);
}
