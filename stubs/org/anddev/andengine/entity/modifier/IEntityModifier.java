package org.anddev.andengine.entity.modifier;

// Stand-in for AndEngine's IEntityModifier: changes an entity as time passes until it is finished; reset() starts it over.

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Advances by up to pSecondsElapsed and returns the seconds it used (less once it finishes). */
	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	void reset();

	public static interface IEntityModifierListener {
		void onModifierFinished(IEntityModifier pEntityModifier, IEntity pEntity);
	}
}
