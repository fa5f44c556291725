package com.garvarel.blade;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.pool.GenericPool;

/**
 * The game's pools: an obtained item is reset, shown and attached to the activity's scene; a
 * recycled one is hidden and detached.
 */
public abstract class EntityPool<T extends IEntity> extends GenericPool<T> {
	protected final ParticlyActivity mParent;

	public EntityPool(final ParticlyActivity pParent) {
		this.mParent = pParent;
	}

	/**
	 * An item placed at (pX, pY).
	 */
	public T obtainNinjaSprite(final float pX, final float pY) {
		final T item = this.obtainPoolItem();
		item.setPosition(pX, pY);
		return item;
	}

	@Override
	protected void onHandleObtainItem(final T pItem) {
		pItem.clearEntityModifiers();
		pItem.reset();
		this.mParent.mScene.attachChild(pItem);
	}

	@Override
	protected void onHandleRecycleItem(final T pItem) {
		pItem.setVisible(false);
		if (pItem.getParent() != null) {
			pItem.getParent().detachChild(pItem);
		}
	}
}
