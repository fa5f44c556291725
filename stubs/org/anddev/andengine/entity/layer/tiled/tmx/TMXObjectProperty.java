package org.anddev.andengine.entity.layer.tiled.tmx;
// Stand-in for AndEngine's TMXObjectProperty: a property of a TMX object.

public class TMXObjectProperty extends TMXProperty {
	public TMXObjectProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
