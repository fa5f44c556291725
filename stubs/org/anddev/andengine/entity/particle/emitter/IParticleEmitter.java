package org.anddev.andengine.entity.particle.emitter;
// Stand-in for AndEngine's IParticleEmitter: tells where the next particle appears.

public interface IParticleEmitter {
	/** Writes the spawn position (x, y) into pOffset[0], pOffset[1]. */
	void getPositionOffset(float[] pOffset);
}
