package org.anddev.andengine.audio.music;
// Stand-in for AndEngine's MusicManager: the owner of music; there is no audio device here.

public class MusicManager {
}
