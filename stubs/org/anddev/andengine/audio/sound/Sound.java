package org.anddev.andengine.audio.sound;
// Stand-in for AndEngine's Sound: a loaded sample; play/stop reach no device (subclass to observe them).

public class Sound {
	private final SoundManager mSoundManager;

	public Sound(final SoundManager pSoundManager) {
		this.mSoundManager = pSoundManager;
	}

	public void play() {
	}

	public void stop() {
	}
}
