/*
 * A FrameLayout base for video player views in which nearly every playback, cover, scale and
 * volume method has an empty body or returns a fixed default such as 0, false, null or 1. Only a
 * few methods do real work, and they keep shared fields. init2 records the play settings, looks up
 * the Camera for the device id and sets a 1920x1080 default frame size, which getVideoWidth and
 * getVideoHeight then report. The source-setting methods call one another, so setSourceWithParams
 * ends at setUrl and setSourceHeadersWithToken ends at setSourceHeaders.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;

import unnamed.PlayerStateListener;

public class AbstractVideoPlayView extends FrameLayout {
    /**
     * Filled by init2 from its playCache argument, not from a separate decoding flag.
     */
    public boolean hwDecode;
    public Context context;
    public Camera camera;
    public int playMode;
    public String deviceId;
    public int videoWidth;
    public int videoHeight;

    public int mode;
    public int fullAdapter = 0;

    public long time = 0;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PlayerStateListener touchListener;

    public AbstractVideoPlayView(Context context) {
        super(context);
        this.context = context;
    }

    public AbstractVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AbstractVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public float getMaxScale() {
        return 1;
    }

    public void prepare() {
    }

    /**
     * Reads the application's device cache, so the application must be set up before this is
     * called; the frame size is set to 1920x1080 whatever the source is.
     */
    public void init2(int playMode, int mode, String deviceId, String videoPath, boolean playCache, boolean needFullScreen) {
        this.hwDecode = playCache;
        this.playMode = playMode;
        this.mode = mode;
        this.deviceId = deviceId;
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        videoWidth = 1920;
        videoHeight = 1080;
    }

    public boolean isReady() {
        return false;
    }

    public boolean isSeekable() {
        return false;
    }

    public void setOnVideoTouchListener(PlayerStateListener listener) {
        touchListener = listener;
    }

    public void play(int mode, int playMod) {

    }

    public CustomMedia getCustomMedia() {
        return null;
    }

    public void setUrl(String url) {

    }

    /**
     * Drops localFile and passes only url on, so the outcome depends entirely on setUrl.
     */
    public void setSource(String url, String localFile) {
        setUrl(url);
    }

    /**
     * Chains to setSource and from there to setUrl, so an override of either one changes what this
     * call does.
     */
    public void setSourceWithParams(String url, String videoPath, String deviceName) {
        setSource(url, videoPath);
    }


    public void stop() {

    }


    public int getPlayerState() {
        return 0;
    }
    public int getVolume() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public float getRate() {
        return 0f;
    }
    public long getTime() {
        return 0;
    }

    public float getPosition() {
        return 0f;
    }

    public void release() {
    }

    public void setVideoQuality(int quality, boolean change) {
    }

    public void setBrightness(int brightness) {

    }

    public void setVolume(int volume) {
    }

    public void setSourceHeaders(String host, String token) {
    }

    /**
     * Passes sn in the host position of setSourceHeaders.
     */
    public void setSourceHeadersWithToken(String sn, String token, String deviceName) {
        setSourceHeaders(sn, token);
    }

    public void resume() {
    }

    public void reset() {
    }

    public void clearSurface() {
    }

    public void setCoverVisible(int coverVisible) {
    }

    public void setTime(long time) {
    }

    public void setposition(float position) {
    }

    public void setAspectMode(int mode) {
    }

    public void setScale(float scale) {
    }

    public void setMaxScale(float maxScale) {

    }

    public void setEnableDoubleTap(boolean enable) {

    }

    /**
     * Holds the id from init2 or setDeviceId; setDeviceId alone does not refresh camera.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCover(Bitmap imageBitmap) {
    }

    public int getCoverVisible() {
        return 0;
    }

    public void setCover(int maskRes) {
    }

    public int getCoverState(int coverState) {
        return 0;
    }

    public void setOnScaleCallback(ScaleFrameLayout.ScaleCallback scaleCallback) {

    }

    public boolean saveSnapshot(String fileName, int width, int height) {
        return false;
    }

    public long getLength() {
        return 0;
    }

    public void setFullscreen(boolean fullScreen) {
    }

    /**
     * Returns the playMode stored by init2, or 0 if init2 has not run, since int fields start at
     * 0.
     */
    public int getPlayMode() {
        return this.playMode;
    }

    public int getMode() {
        return 0;
    }

    public void setFullAdapter(int fullAdapter) {
    }

    public void setMute(boolean mute) {

    }

    public void setMode(int mode) {
    }

    public void setRate(float rate) {
    }

    public void setOnChangeListener(VideoChangeLitener iVideoChangeListener) {
    }


    public void pause() {
    }

    /**
     * Reports 0 until init2 sets the 1920x1080 default.
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getFullAdapter() {
        return 0;
    }
}
