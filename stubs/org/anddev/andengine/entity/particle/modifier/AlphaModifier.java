package org.anddev.andengine.entity.particle.modifier;
// Stand-in for AndEngine's particle AlphaModifier: fades a particle between two ages.

import org.anddev.andengine.entity.particle.Particle;

public class AlphaModifier extends BaseSpanModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		super(pFromTime, pToTime);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValues(final Particle pParticle, final float pPercent) {
		pParticle.setAlpha(between(this.mFromAlpha, this.mToAlpha, pPercent));
	}
}
