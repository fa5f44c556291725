package org.anddev.andengine.entity.modifier;

// Stand-in for AndEngine's LoopEntityModifier: runs its modifier again and again, a given number of times or (-1) forever.

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifierListener mEntityModifierListener;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopEntityModifierListener;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(null, LOOP_CONTINUOUS, null, pEntityModifier);
	}

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopEntityModifierListener, final IEntityModifier pEntityModifier) {
		this.mEntityModifierListener = pEntityModifierListener;
		this.mLoopCount = pLoopCount;
		this.mLoopEntityModifierListener = pLoopEntityModifierListener;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while (!this.isFinished() && remaining > 0) {
			final float used = this.mEntityModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if (this.mEntityModifier.isFinished()) {
				this.mLoop++;
				if (this.mLoopEntityModifierListener != null) {
					this.mLoopEntityModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
				}
				if (this.isFinished()) {
					if (this.mEntityModifierListener != null) {
						this.mEntityModifierListener.onModifierFinished(this, pEntity);
					}
				} else {
					this.mEntityModifier.reset();
				}
			}
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}

	public static interface ILoopEntityModifierListener {
		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}
}
