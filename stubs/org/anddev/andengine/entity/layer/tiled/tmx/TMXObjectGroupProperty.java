package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXObjectGroupProperty: a property of a TMX object group.

public class TMXObjectGroupProperty extends TMXProperty {
	public TMXObjectGroupProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
