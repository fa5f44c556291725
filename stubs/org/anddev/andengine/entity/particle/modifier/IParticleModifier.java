package org.anddev.andengine.entity.particle.modifier;
// Stand-in for AndEngine's IParticleModifier: changes a particle according to its age.

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleModifier {
	/** Called when the particle is spawned (age 0) and on every update after it has moved. */
	void onUpdateParticle(Particle pParticle);
}
