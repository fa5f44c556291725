package org.anddev.andengine.entity.particle.modifier;
// Stand-in for AndEngine's ExpireModifier: a particle dies once it is the given seconds old.

import org.anddev.andengine.entity.particle.Particle;

public class ExpireModifier implements IParticleModifier {
	private final float mLifeTime;

	public ExpireModifier(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		if (pParticle.getLifeTime() >= this.mLifeTime) {
			pParticle.setDead(true);
		}
	}
}
