package org.videolan.libvlc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of libVLC's player (libvlc.so can't be had here), as a Robolectric
 * shadow of org.videolan.libvlc.MediaPlayer that a test names in its @Config along with
 * instrumentedPackages "org.videolan.libvlc". Nothing is decoded and no sound is made: the player
 * keeps what it was told (play, pause, stop, the volume) and answers it back.
 */
@Implements(value = MediaPlayer.class, isInAndroidSdk = false)
public class ShadowVlcMediaPlayer {
    private boolean playing;
    private int volume = 100;

    @Implementation
    protected void nativePlay() {
        playing = true;
    }

    @Implementation
    protected void pause() {
        playing = false;
    }

    @Implementation
    protected void nativeStop() {
        playing = false;
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    @Implementation
    protected int getVolume() {
        return volume;
    }
}
