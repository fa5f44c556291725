package org.anddev.andengine.audio.sound;
// Stand-in for AndEngine's SoundManager: the owner of sounds; there is no audio device here.

public class SoundManager {
}
