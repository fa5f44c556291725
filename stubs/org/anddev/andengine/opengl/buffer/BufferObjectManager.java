package org.anddev.andengine.opengl.buffer;
// Stand-in for AndEngine's BufferObjectManager: only the active instance is remembered.

public class BufferObjectManager {
	private static BufferObjectManager sActiveInstance;

	public static void setActiveInstance(final BufferObjectManager pActiveInstance) {
		sActiveInstance = pActiveInstance;
	}
}
