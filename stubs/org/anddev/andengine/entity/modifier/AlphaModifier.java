package org.anddev.andengine.entity.modifier;

// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha from one value to another over a duration.

import org.anddev.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setAlpha(between(this.mFromAlpha, this.mToAlpha, pPercentage));
	}
}
