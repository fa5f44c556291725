package org.anddev.andengine.entity.particle;
// Stand-in for AndEngine's Particle: a sprite that ages, moves by its PhysicsHandler and can die.

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Particle extends Sprite {
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	private float mLifeTime;
	private boolean mDead;

	public Particle(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}

	/** Seconds since the particle was spawned. */
	public float getLifeTime() {
		return this.mLifeTime;
	}

	public boolean isDead() {
		return this.mDead;
	}

	public void setDead(final boolean pDead) {
		this.mDead = pDead;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mDead) {
			this.mLifeTime += pSecondsElapsed;
			this.mPhysicsHandler.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
