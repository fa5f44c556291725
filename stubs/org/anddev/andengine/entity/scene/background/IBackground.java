package org.anddev.andengine.entity.scene.background;

// Stand-in for AndEngine's IBackground: what a scene shows behind its children, updated with the scene.

import org.anddev.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
