package org.anddev.andengine.entity.modifier;

// Stand-in for AndEngine's ScaleModifier: scales an entity from one factor to another over a duration.

import org.anddev.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, null);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setScale(between(this.mFromScale, this.mToScale, pPercentage));
	}
}
