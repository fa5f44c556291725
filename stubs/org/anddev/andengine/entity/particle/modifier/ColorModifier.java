package org.anddev.andengine.entity.particle.modifier;
// Stand-in for AndEngine's particle ColorModifier: changes a particle's colour between two ages.

import org.anddev.andengine.entity.particle.Particle;

public class ColorModifier extends BaseSpanModifier {
	private final float mFromRed;
	private final float mToRed;
	private final float mFromGreen;
	private final float mToGreen;
	private final float mFromBlue;
	private final float mToBlue;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		super(pFromTime, pToTime);
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	@Override
	protected void onSetValues(final Particle pParticle, final float pPercent) {
		pParticle.setColor(between(this.mFromRed, this.mToRed, pPercent), between(this.mFromGreen, this.mToGreen, pPercent),
				between(this.mFromBlue, this.mToBlue, pPercent));
	}
}
