/*
 * Defines what a concrete player view must provide: a FrameLayout whose callers drive setup, live
 * or recorded playback, snapshots, recording, audio, talk, focus, zoom and ptzControl through
 * abstract methods. Being a FrameLayout, an implementation can sit in a layout and host its own
 * child views. Only two methods have default bodies, and three int constants name playback modes.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CustomMedia extends FrameLayout {


    /**
     * Each constructor forwards to the matching FrameLayout constructor, so the view can be built
     * in code or inflated from XML with attributes and styles.
     */
    public CustomMedia(Context context) {
        super(context);
    }

    public CustomMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Receives slot, channel count, credentials, frame rate and quality level in one call. This
     * class stores none of them, so implementations own that state.
     */
    public abstract void init(int slot, int numChannels, String accessId, String pass, int frameRate, int qualityLevel);

    public abstract void destroy();

    public abstract void stop();
    /**
     * There are two play overloads. This one takes a quality level and an audio flag, while
     * play(int, int) below takes an index and a variety.
     */
    public abstract void play(int nQualityLevel, boolean bAudio);
    public abstract void initPlayer(String url);

    public abstract boolean isPlaying();
    public abstract boolean isSeekable();

    public abstract int getPlayerState();
    public abstract float getPosition();
    /**
     * Position is a float and time is a long, so the two ways of moving through playback are
     * declared separately.
     */
    public abstract void setposition(float position);

    public abstract long getTime();

    public abstract void setTime(long time);

    public abstract long getLength();

    public abstract float getRate();
    public abstract void setRate(float rate);

    /**
     * Returns a boolean so the caller learns whether the snapshot succeeded. The (int, String)
     * overload below returns false unless it is overridden.
     */
    public abstract boolean takeSnapShot(String filepath, int width, int height);
    public abstract boolean startRecord(String filepath);
    public abstract boolean stopRecord();
    public abstract boolean isRecording();


    public abstract int getVolume();

    public abstract void setVolume(int volume);

    public abstract int changeFocus(final int focusable);
    public abstract void setFixedSize(int width, int height);

    public abstract void setOnVideoChangeListener(VideoChangeLitener listener);

    public abstract boolean canSeekable();

    public abstract void setOnSurfaceTouchListener(View.OnTouchListener listener);

    public abstract void CldAlgInit(final int type);

    public abstract int GetAudioSampleRate();

    public abstract void changeQuality(final int mode);

    public abstract void startAudio();

    public abstract void stopAudio();

    public abstract void focus(final boolean auto);

    public abstract int getFocus();

    public abstract void startTalk();

    public abstract void stopTalk();

    public abstract void zoom(boolean zoomin);

    public abstract void focusAndZoomStop();

    public abstract void SetRealTimeTalkFlag(final int flag);

    public abstract void startUrl(int variety);

    public abstract boolean isVideoOut();

    public abstract void ptzControl(int dir, boolean stop);

    public abstract void pause();

    public abstract void seek(int delta);

    public abstract boolean isNowPlaying();

    public abstract void setMute(final boolean mute);

    public abstract void play(int index, int variety);

    public abstract void initAudioPlay(boolean play);

    public abstract void deinit();

    /**
     * Empty by default, so a subclass that does not override this variant ignores the call,
     * including its extra param argument.
     */
    public void ptzControl(int dir, int param, boolean stop){

    }

    /**
     * Reports failure by default; only a subclass that overrides this method can take a snapshot
     * through it.
     */
    public boolean takeSnapShot(int id, String picPath){
        return false;
    }

    /**
     * The mode constants are plain ints, and nothing in this class checks them, so callers and
     * implementations must agree on the values 0, 1 and 2.
     */
    public static final int MODE_LIVE = 0;
    public static final int MODE_REPLAY = 1;
    public static final int MODE_LIVE_REPLAY = 2;
}
