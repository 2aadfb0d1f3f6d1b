package org.videolan.libvlc;

import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.videolan.libvlc.interfaces.IMedia;

/**
 * Stand-in for the native side of libVLC's player (libvlc.so can't be had here), as a Robolectric
 * shadow of org.videolan.libvlc.MediaPlayer that a test names in its @Config along with
 * instrumentedPackages "org.videolan.libvlc". Nothing is decoded and no sound is made: the player
 * keeps what it was told (play, pause, stop, the volume) and answers it back, and sends the events
 * the native player sends through the class's own dispatch: a start is opened, fully buffered, plays
 * and has a video output at once; a pause and a stop of a started media are told as they happen.
 */
@Implements(value = MediaPlayer.class, isInAndroidSdk = false)
public class ShadowVlcMediaPlayer {
    @RealObject
    private MediaPlayer player;
    private boolean playing;
    private int state = IMedia.State.NothingSpecial;
    private int volume = 100;

    @Implementation
    protected void nativePlay() {
        playing = true;
        state = IMedia.State.Opening;
        send(MediaPlayer.Event.Opening, 0, 0);
        send(MediaPlayer.Event.Buffering, 0, 100f);
        state = IMedia.State.Playing;
        send(MediaPlayer.Event.Playing, 0, 0);
        send(MediaPlayer.Event.Vout, 1, 0);
    }

    @Implementation
    protected void pause() {
        playing = false;
        if (state == IMedia.State.Playing) {
            state = IMedia.State.Paused;
            send(MediaPlayer.Event.Paused, 0, 0);
        }
    }

    @Implementation
    protected void nativeStop() {
        playing = false;
        boolean started = state == IMedia.State.Opening || state == IMedia.State.Playing || state == IMedia.State.Paused;
        state = IMedia.State.Stopped;
        if (started) {
            send(MediaPlayer.Event.Stopped, 0, 0);
        }
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected int getPlayerState() {
        return state;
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

    /** As the native side does: the event goes to the listener on the listener's handler. */
    private void send(int type, long arg1, float argf1) {
        try {
            Method dispatch = VLCObject.class.getDeclaredMethod("dispatchEventFromNative",
                    int.class, long.class, long.class, float.class, String.class);
            dispatch.setAccessible(true);
            dispatch.invoke(player, type, arg1, 0L, argf1, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
