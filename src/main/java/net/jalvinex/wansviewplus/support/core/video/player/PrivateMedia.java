/*
 * Hosts the main OpenGL video surface for one camera and drives a PrivateMediaPlayer built for it.
 * init creates the player, gives it the surface's renderer, and adds up to three more renderers
 * depending on the cached Camera's capabilities. The player reports frames back through the
 * IAVListener callbacks. updateFrameInfo marks each stream as ready, and once every required
 * stream has shown a frame it posts a load-complete message to a main-thread handler, which
 * notifies the VideoChangeLitener. init must run before almost every other public method, since
 * they dereference the player without a null check.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.IAVListener;
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcGLSurfaceView;
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender;

import unnamed.DateUtils;
import unnamed.DebugLog;

public class PrivateMedia extends CustomMedia implements IAVListener {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;

    private PrivateMediaPlayer privateMediaPlayer;

    private AjcGLSurfaceView sv_play = null;
    private AjcRender renderCopy = null;
    private AjcRender minorRender = null;
    private AjcRender tertiaryRender = null;

    /**
     * Message codes for MsgHandler: MSG_AV is sent once per session when all required streams are
     * out, and MSG_AV_BUFFER is sent for each later stream-0 frame.
     */
    private static final int MSG_AV = 10;
    private static final int MSG_INFO = 11;
    private static final int MSG_AV_BUFFER = 12;

    /**
     * Main-thread handler used to post keep-screen-on changes and onStreamFirstFrame calls, so
     * they run on the UI thread whichever thread triggers them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isVideoOut = false;
    /**
     * Volatile so writes are seen across threads; only updateFrameInfo sets it true (on a frame
     * with positive width), and pause, stop and destroy clear it.
     */
    private volatile boolean isPlaying = false;
    /**
     * One flag per stream index 0 to 2, set by that stream's first frame with positive width and
     * cleared by resetStreamVideoOutState.
     */
    private final boolean[] streamVideoOut = new boolean[3];
    /**
     * Guards MSG_AV so it is sent at most once between two resets.
     */
    private boolean loadCompleteNotified = false;
    private String deviceId;

    private boolean mCanSeek = false;
    private boolean isMute = true;

    private boolean hasRegister = false;
    /**
     * Zero means no fixed size; applyVideoSurfaceSize only applies the size when both dimensions
     * are positive.
     */
    private int fixedVideoWidth = 0;
    private int fixedVideoHeight = 0;
    /**
     * Last width seen on stream 0; resetting it to 0 makes the next stream-0 frame count as a
     * width change.
     */
    private int videoWidth = 0;

    /**
     * msg.obj is the tag passed to updateFrameInfo and is cast to PrivateMediaPlayer here, so the
     * tag must be that player. The state is read when the message is handled, not when it was
     * sent.
     */
    Handler MsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PrivateMediaPlayer mp = (PrivateMediaPlayer) msg.obj;
            switch (msg.what) {
                case MSG_AV:
                    if (getVideoChangeListener(PrivateMedia.this) != null) {
                        // State 3 fires onSurfaceChange, onLoadComplet and
                        // onFirstBufferChanged(100) in that order; state 5 fires onVideoStop; any
                        // other state sends nothing.
                        if (mp.getState() == 3) {
                            getVideoChangeListener(PrivateMedia.this).onSurfaceChange();
                            getVideoChangeListener(PrivateMedia.this).onLoadComplet();
                            getVideoChangeListener(PrivateMedia.this).onFirstBufferChanged(100);
                        } else if (mp.getState() == 5) {
                            getVideoChangeListener(PrivateMedia.this).onVideoStop();
                        }
                    }
                    break;
                case MSG_AV_BUFFER:
                    if (getVideoChangeListener(PrivateMedia.this) != null) {
                        if (mp.getState() == 3) {
                            getVideoChangeListener(PrivateMedia.this).onTimeChange(0);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Every constructor inflates the layout through initView; the player itself does not exist
     * until init is called.
     */
    public PrivateMedia(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }


    // config video size
    public void setFixedSize(int width, int height) {
        // Stores the size so the surface callbacks can reapply it later, and applies it at once
        // when the view exists.
        fixedVideoWidth = width;
        fixedVideoHeight = height;
        if (sv_play != null) {
            sv_play.setVideoFrameSize(width, height);
            applyVideoSurfaceSize(sv_play.getHolder());
        }
    }

    /**
     * A zero or negative dimension skips the call, so setFixedSize(0, 0) stops further reapplying
     * but does not undo a size already set on the holder.
     */
    private void applyVideoSurfaceSize(SurfaceHolder holder) {
        if (fixedVideoWidth > 0 && fixedVideoHeight > 0) {
            holder.setFixedSize(fixedVideoWidth, fixedVideoHeight);
        }
    }

    /**
     * This is the same renderer object that init hands to the player as its main render target.
     */
    public AjcRender getMyRender() {
        return sv_play.getMRender();
    }

    public AjcRender getRenderCopy() {
        return renderCopy;
    }

    public AjcRender getMinorRender() {
        return minorRender;
    }

    public AjcRender getTertiaryRender() {
        return tertiaryRender;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_private_player, this);
        sv_play = findViewById(R.id.player_surface);
        // Reapplying on create and on every change makes a size set before the surface exists take
        // effect once the surface appears.
        sv_play.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                applyVideoSurfaceSize(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                applyVideoSurfaceSize(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public void CldAlgInit(int features) {

    }

    /**
     * Passing true registers at most once, using hasRegister; passing false always unregisters and
     * clears the flag.
     */
    private void registerCallback(boolean isReg) {
        if (isReg) {
            if (!hasRegister) {
                DebugLog.debug("PrivateMediaPlayer", "registerCallback");
                hasRegister = true;
                privateMediaPlayer.registerCallback();
            }
        } else {
            DebugLog.debug("PrivateMediaPlayer", "unregisterCallback");
            hasRegister = false;
            privateMediaPlayer.unregisterCallback();
        }
    }

    @Override
    public boolean canSeekable() {
        return mCanSeek;
    }

    @Override
    public int changeFocus(int type) {
        DebugLog.debug(TAG, "changeFocus:" + type);
        return privateMediaPlayer.changeFocus(type);
    }

    @Override
    public void changeQuality(int mode) {
        privateMediaPlayer.changeQuality(mode);
    }

    public void changeSound(VoiceType type) {
        privateMediaPlayer.changeSound(type);
    }

    @Override
    public void SetRealTimeTalkFlag(int nFlag) {

    }

    @Override
    public void deinit() {
        // Unregistration runs on a new thread and this method returns at once, so callbacks may
        // still arrive briefly afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getMediaPlayer(PrivateMedia.this).unregisterCallback();
                getMediaPlayer(PrivateMedia.this).unregAVListener(PrivateMedia.this);
            }
        }).start();
    }

    @Override
    public void destroy() {
        // The player is only torn down when it is valid and playing, but the flags are cleared
        // either way.
        if (privateMediaPlayer.isValid && isPlaying) {
            privateMediaPlayer.stopAudio();
            privateMediaPlayer.stopVideo();
            privateMediaPlayer.unregisterCallback();
            privateMediaPlayer.unregAVListener(this);
            privateMediaPlayer.destroy();
        }
        isPlaying = false;
        privateMediaPlayer.isValid = false;
    }

    @Override
    public int GetAudioSampleRate() {
        return privateMediaPlayer.getnSampleRate();
    }

    /**
     * Static accessors let the anonymous classes here reach private state: deinit's thread uses
     * the player and MsgHandler uses the listener.
     */
    public static PrivateMediaPlayer getMediaPlayer(PrivateMedia privateMedia) {
        return privateMedia.privateMediaPlayer;
    }

    public static VideoChangeLitener getVideoChangeListener(PrivateMedia privateMedia) {
        return privateMedia.videoChangeLitener;
    }

    public static void applySurfaceSize(PrivateMedia privateMedia, SurfaceHolder holder) {
        privateMedia.applyVideoSurfaceSize(holder);
    }

    @Override
    public void focus(boolean go) {
        DebugLog.debug(TAG, "ptzControl:focus\t" + go);
        privateMediaPlayer.ptzCtrl(go ? 98 : 99, 1);
    }

    @Override
    public void focusAndZoomStop() {
        DebugLog.debug(TAG, "ptzControl:stop");
        privateMediaPlayer.ptzCtrl(100, 0);
    }

    @Override
    public int getFocus() {
        return privateMediaPlayer.getFocus();
    }

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public int getPlayerState() {

        // Returns 5 before init, the same state code that MsgHandler answers with onVideoStop.
        return privateMediaPlayer == null ? 5 : privateMediaPlayer.getState();
    }

    @Override
    public float getPosition() {
        return 0;
    }

    @Override
    public float getRate() {
        return 0;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    /**
     * Extra renderers depend on the Camera found in the device cache for strID; with no cached
     * camera only the main renderer is used. The presence of minorRender and tertiaryRender sets
     * how many streams must show a frame before load-complete, and how many files recording and
     * snapshots produce; renderCopy affects neither.
     */
    @Override
    public void init(int type, int quality, String strID, String subID, int authority, int accountID) {
        deviceId = strID;
        privateMediaPlayer = new PrivateMediaPlayer(strID, subID);
        privateMediaPlayer.setAjcRender(sv_play.getMRender());
        privateMediaPlayer.registerCallback();
        privateMediaPlayer.regAVListener(this);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(strID);
        if (camera != null && camera.isSupportDoubleFrames()) {
            renderCopy = new AjcRender(getContext());
            privateMediaPlayer.setAjcRenderCopy(renderCopy);
        }
        if (camera != null && camera.isRealDoubleView()) {
            minorRender = new AjcRender(getContext());
            privateMediaPlayer.setAjcRenderMinor(minorRender);
        }
        if (camera != null && camera.isRealTripleView()) {
            // A triple-view camera that is also double-view reuses the minor renderer already
            // created, so the player is given one minor renderer.
            if (minorRender == null) {
                minorRender = new AjcRender(getContext());
                privateMediaPlayer.setAjcRenderMinor(minorRender);
            }
            tertiaryRender = new AjcRender(getContext());
            privateMediaPlayer.setAjcRenderTertiary(tertiaryRender);
        }
    }

    @Override
    public void initAudioPlay(boolean isMute) {
        // The stored value is also passed as the second startPlay argument by startUrl and
        // play(int, int).
        this.isMute = isMute;
        DebugLog.debug(TAG, "initAudioPlay: " + isMute);
        if (isMute) {
            privateMediaPlayer.stopAudio();
        } else {
            privateMediaPlayer.startAudio();
        }
    }

    @Override
    public void initPlayer(String url) {

    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public boolean isNowPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isRecording() {
        return privateMediaPlayer.isRecording();
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean isVideoOut() {
        return isVideoOut;
    }

    @Override
    public void pause() {
        // Audio and video are stopped only when the player is valid and playing. The session flags
        // and the validity mark are still reset, so a later play starts load detection again.
        if (privateMediaPlayer.isValid && isPlaying) {
            privateMediaPlayer.stopAudio();
            privateMediaPlayer.stopVideo();
        }
        isPlaying = false;
        isVideoOut = false;
        resetStreamVideoOutState();
        privateMediaPlayer.isValid = false;
        // Posted so the view call runs on the main thread.
        mHandler.post(() -> sv_play.setKeepScreenOn(false));
    }

    @Override
    public void play(int index, boolean playAudio) {
        // Readiness is cleared before starting, so the new session's first frames trigger
        // load-complete again; registerCallback(true) does nothing if the callback is already
        // registered.
        resetStreamVideoOutState();
        registerCallback(true);
        privateMediaPlayer.startPlay(index, playAudio);
        mHandler.post(() -> sv_play.setKeepScreenOn(true));
    }

    @Override
    public void ptzControl(int type, int speed, boolean stop) {
        DebugLog.debug(TAG, "ptzControl:" + type + " " + speed + " " + stop);
        // stop maps to 0 and any other case maps to 1 in the last ptzCtrl argument.
        privateMediaPlayer.ptzCtrl(type, speed, stop ? 0 : 1);
    }

    @Override
    public void seek(int delta) {

    }

    @Override
    public void setMute(boolean mute) {
        this.isMute = mute;
        DebugLog.debug(TAG, "setMute: " + mute);
        privateMediaPlayer.mute(mute);
    }

    @Override
    public void setOnSurfaceTouchListener(View.OnTouchListener l) {
        sv_play.setOnTouchListener(l);
    }

    private VideoChangeLitener videoChangeLitener;

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener onVideoChangeListener) {
        this.videoChangeLitener = onVideoChangeListener;
    }

    @Override
    public void setRate(float rate) {

    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setposition(float pos) {

    }

    @Override
    public void startAudio() {
        privateMediaPlayer.startAudio();
    }

    @Override
    public boolean startRecord(String strPath) {
        // Each name reads the clock separately; the minor and tertiary names add 1000 and 2000 ms
        // before formatting. strPath is joined without a separator, so it needs its own trailing
        // one. A stream without a renderer gets a null path.
        String fileName = "vlc-record-" + DateUtils.formatFileTimestamp(System.currentTimeMillis()) + ".mp4";
        String minorFileName = minorRender != null ? ("vlc-record-" + DateUtils.formatFileTimestamp(System.currentTimeMillis() + 1000) + ".mp4") : null;
        String tertiaryFileName = tertiaryRender != null ? ("vlc-record-" + DateUtils.formatFileTimestamp(System.currentTimeMillis() + 2000) + ".mp4") : null;

        return privateMediaPlayer.startRecord(
                strPath + fileName,
                minorFileName != null ? strPath + minorFileName : null,
                tertiaryFileName != null ? strPath + tertiaryFileName : null);
    }

    @Override
    public void startTalk() {
        privateMediaPlayer.startTalk();
    }

    @Override
    public void startUrl(int type) {
        resetStreamVideoOutState();
        mHandler.post(() -> sv_play.setKeepScreenOn(true));
        privateMediaPlayer.startPlay(type, isMute);
    }

    @Override
    public void stop() {
        if (privateMediaPlayer.isValid && isPlaying) {
            privateMediaPlayer.stopAudio();
            privateMediaPlayer.stopVideo();
        }
        isPlaying = false;
        isVideoOut = false;
        resetStreamVideoOutState();
        privateMediaPlayer.isValid = false;
        mHandler.post(() -> sv_play.setKeepScreenOn(false));
    }

    @Override
    public void stopAudio() {
        if (privateMediaPlayer != null && privateMediaPlayer.getState() == 3) {
            privateMediaPlayer.stopAudio();
        }
    }

    @Override
    public boolean stopRecord() {
        return privateMediaPlayer.stopRecord();
    }

    @Override
    public void stopTalk() {
        privateMediaPlayer.stopTalk(true);
    }

    @Override
    public boolean takeSnapShot(String strPath, int width, int height) {
        // One timestamp t is captured and used for all names: main is t, minor is t+1000, tertiary
        // is t+2000. A null path is passed for each missing renderer.
        long timeMillis = System.currentTimeMillis();
        String fileName = "vlcsnap-" + DateUtils.formatFileTimestampMillis(timeMillis) + ".png";
        String minorFileName = minorRender != null ? ("vlcsnap-" + DateUtils.formatFileTimestampMillis(timeMillis + 1000) + ".png") : null;
        String tertiaryFileName = tertiaryRender != null ? ("vlcsnap-" + DateUtils.formatFileTimestampMillis(timeMillis + 2000) + ".png") : null;

        return privateMediaPlayer.takeSnapShot(
                strPath + fileName,
                minorFileName != null ? strPath + minorFileName : null,
                tertiaryFileName != null ? strPath + tertiaryFileName : null);
    }

    @Override
    public boolean takeSnapShot(int index, String strPath) {
        String fileName = "vlcsnap-" + DateUtils.formatFileTimestampMillis(System.currentTimeMillis()) + ".png";
        return privateMediaPlayer.takeSnapShot(index, strPath + fileName);
    }

    @Override
    public void updateAV(Object tag, String sSN, String strAccessID, byte[] nAgorAppID, int nMsgType) {

    }

    @Override
    public void updateFrameInfo(Object tag, int width, int height) {
        // The form without an index is treated as stream 0.
        updateFrameInfo(tag, 0, width, height);
    }

    /**
     * Calls with an index outside 0 to 2 or a width of 0 or less are ignored. In dual view (two
     * streams required), a stream-0 frame at width 1280 changes videoWidth from 0 to 1280 and
     * tries load-complete, but stream 1 is not out yet. Stream 1's first frame then completes the
     * set and sends MSG_AV. Each later stream-0 frame at width 1280 sends MSG_AV_BUFFER.
     */
    public void updateFrameInfo(Object tag, int streamIndex, int width, int height) {
        if (streamIndex >= 0 && streamIndex < streamVideoOut.length && width > 0) {
            isPlaying = true;
            boolean wasReady = streamVideoOut[streamIndex];
            streamVideoOut[streamIndex] = true;
            // onStreamFirstFrame fires only on a stream's first frame after a reset.
            if (!wasReady && streamRenderListener != null) {
                mHandler.post(() -> streamRenderListener.onStreamFirstFrame(streamIndex));
            }
            isVideoOut = areAllStreamsVideoOut();

            if (streamIndex == 0) {
                // A width change, including the first frame, tries load-complete and returns, so
                // that frame sends no MSG_AV_BUFFER; after the notice has gone out, a resolution
                // change only updates videoWidth.
                if (videoWidth != width) {
                    videoWidth = width;
                    tryNotifyLoadComplete(tag);
                    return;
                }
                if (loadCompleteNotified) {
                    Message mg = MsgHandler.obtainMessage();
                    mg.what = MSG_AV_BUFFER;
                    mg.obj = tag;
                    MsgHandler.sendMessage(mg);
                }
            } else if (!wasReady) {
                tryNotifyLoadComplete(tag);
            }
        }
    }

    @Override
    public void updateMsg(Object tag, String sSN, String strAccessID, int nMsgType, byte[] pMsg, int nMsgLen, int pUserData) {
        // Only logs the message; it does not change any state.
        DebugLog.debug(TAG, "sSN:" + deviceId + "\t" + "nMsgType:" + nMsgType + "\t" + "pMsg:" + Arrays.toString(pMsg) + "\t" + "pUserData:" + pUserData);
    }

    @Override
    public void zoom(boolean go) {
        DebugLog.debug(TAG, "ptzControl:zoom\t" + go);
        privateMediaPlayer.ptzCtrl(go ? 96 : 97, 1);
    }

    @Override
    public void play(int quality, int to) {
        resetStreamVideoOutState();
        privateMediaPlayer.startPlay(quality, isMute);
        mHandler.post(() -> sv_play.setKeepScreenOn(true));
    }

    @Override
    public void ptzControl(int type, boolean stop) {
        DebugLog.debug(TAG, "ptzControl:" + type + " " + stop);
        privateMediaPlayer.ptzCtrl(type, stop ? 0 : 1);
    }

    /**
     * Called on the main thread, at most once per stream index per session.
     */
    public interface StreamRenderListener {
        void onStreamFirstFrame(int streamIndex);
    }

    private StreamRenderListener streamRenderListener;

    public void setStreamRenderListener(StreamRenderListener listener) {
        this.streamRenderListener = listener;
    }

    private void resetStreamVideoOutState() {
        // Clears the per-session readiness; videoWidth back at 0 makes the next stream-0 frame a
        // width change.
        Arrays.fill(streamVideoOut, false);
        loadCompleteNotified = false;
        isVideoOut = false;
        videoWidth = 0;
    }

    /**
     * tertiaryRender gives 3, otherwise minorRender gives 2, otherwise 1; renderCopy is not
     * counted.
     */
    private int getRequiredStreamCount() {
        if (tertiaryRender != null) {
            return 3;
        }
        if (minorRender != null) {
            return 2;
        }
        return 1;
    }

    /**
     * Only the first getRequiredStreamCount() flags are checked, so an extra stream's frames do
     * not hold back load-complete.
     */
    private boolean areAllStreamsVideoOut() {
        int requireCount = getRequiredStreamCount();
        for (int i = 0; i < requireCount; i++) {
            if (!streamVideoOut[i]) {
                return false;
            }
        }
        return true;
    }

    private void tryNotifyLoadComplete(Object tag) {
        // Returns early if the notice was already sent this session or a required stream has no
        // frame yet.
        if (loadCompleteNotified || !areAllStreamsVideoOut()) {
            return;
        }
        loadCompleteNotified = true;
        Message mg = MsgHandler.obtainMessage();
        mg.what = MSG_AV;
        mg.obj = tag;
        MsgHandler.sendMessage(mg);
    }
}
