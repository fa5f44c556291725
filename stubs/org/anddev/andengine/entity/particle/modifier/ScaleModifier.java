package org.anddev.andengine.entity.particle.modifier;
// Stand-in for AndEngine's particle ScaleModifier: scales a particle between two ages.

import org.anddev.andengine.entity.particle.Particle;

public class ScaleModifier extends BaseSpanModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		super(pFromTime, pToTime);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValues(final Particle pParticle, final float pPercent) {
		pParticle.setScale(between(this.mFromScale, this.mToScale, pPercent));
	}
}
