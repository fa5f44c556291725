package org.anddev.andengine.entity.particle.initializer;
// Stand-in for AndEngine's AlphaInitializer: gives each new particle the alpha.

import org.anddev.andengine.entity.particle.Particle;

public class AlphaInitializer implements IParticleInitializer {
	private final float mAlpha;

	public AlphaInitializer(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setAlpha(this.mAlpha);
	}
}
