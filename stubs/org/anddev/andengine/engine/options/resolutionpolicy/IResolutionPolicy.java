package org.anddev.andengine.engine.options.resolutionpolicy;

// Stand-in for AndEngine's IResolutionPolicy: how the surface would be sized; nothing is rendered here, so it has no members.

public interface IResolutionPolicy {
}
