package org.anddev.andengine.audio.music;
// Stand-in for AndEngine's Music: playing, looping and volume are kept as state only.

public class Music {
	private final MusicManager mMusicManager;
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public Music(final MusicManager pMusicManager) {
		this.mMusicManager = pMusicManager;
	}

	/**
	 * Only a flag; AndEngine's Music starts a MediaPlayer here.
	 */
	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

}
