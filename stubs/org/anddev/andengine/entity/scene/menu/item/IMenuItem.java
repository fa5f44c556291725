package org.anddev.andengine.entity.scene.menu.item;
// Stand-in for AndEngine's IMenuItem: a touchable entity of a MenuScene with an id.

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends IEntity, Scene.ITouchArea {
	int getID();

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
