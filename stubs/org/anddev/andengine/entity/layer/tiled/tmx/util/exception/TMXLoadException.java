package org.anddev.andengine.entity.layer.tiled.tmx.util.exception;
// Stand-in for AndEngine's TMXLoadException: a TMX file is missing or cannot be parsed.

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(final String pMessage) {
		super(pMessage);
	}

	public TMXLoadException(final String pMessage, final Throwable pCause) {
		super(pMessage, pCause);
	}
}
