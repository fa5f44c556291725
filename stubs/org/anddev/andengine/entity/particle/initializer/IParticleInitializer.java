package org.anddev.andengine.entity.particle.initializer;
// Stand-in for AndEngine's IParticleInitializer: runs once on each new particle.

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	void onInitializeParticle(Particle pParticle);
}
