/*
 * Plays back camera recordings over a peer-to-peer message protocol and renders them in a custom
 * view. Playback is driven by messages sent through AppAPI.sendMsg: start, pause, resume, seek,
 * speed change and stop, each keyed by a date string and a group id. The expected order is init
 * (creates PrivateMediaPlayer and the extra renders), then initPlayer(gid) to set groupId and
 * date, then play. stop stashes groupId so a later play, seek or setRate can restore it. Incoming
 * AV packets (updateAV) drive time updates, and frame info (updateFrameInfo) tracks the first
 * frame of each of up to three streams and fires load-complete once. Protocol responses
 * (updateMsg) end or restart a session, and listener callbacks are posted to the main looper.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;

import com.p2p.AV_HEAD;
import com.p2p.AppAPI;
import com.p2p.AppProtocolClient;
import com.p2p.MSG_SD_MPEGTS_CHG_SPEED;
import com.p2p.MSG_SD_MPEGTS_SEEK;
import com.p2p.MSG_SD_MPEGTS_START;
import com.p2p.MSG_SD_MPEGTS_START_RESP;
import com.p2p.MSG_SD_MPEGTS_STOP;
import com.p2p.MSG_SD_MPEGTS_STOP_RESP;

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

public class PrivateReplayMedia extends CustomMedia implements IAVListener {

    /**
     * Codes for MsgHandler: MSG_AV runs the load-complete callbacks, and MSG_AV_BUFFER is sent for
     * later main-stream frames whose width is unchanged but is handled as a no-op.
     */
    private static final int MSG_AV = 10;
    private static final int MSG_AV_BUFFER = 12;
    private static final int MSG_INFO = 11;

    private final String TAG = getClass().getSimpleName();

    private PrivateMediaPlayer privateMediaPlayer;
    private AjcGLSurfaceView sv_play = null;
    private AjcRender minorRender = null;
    private AjcRender tertiaryRender = null;
    private VideoChangeLitener videoChangeLitener;
    private StreamRenderListener streamRenderListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards isVideoOut, which is written from frame callbacks and read through isVideoOut().
     */
    private final Object videoOutLock = new Object();
    private boolean isVideoOut = false;
    /**
     * One flag per stream index (0 main, 1 minor, 2 tertiary), set by the first frame with
     * positive width and cleared by resetStreamVideoOutState.
     */
    private final boolean[] streamVideoOut = new boolean[3];
    /**
     * Ensures MSG_AV is sent at most once per playback session, until the next reset.
     */
    private boolean loadCompleteNotified = false;
    private Context mContext;
    /**
     * Last main-stream width; reset to 0 so the first main frame of a session always counts as a
     * width change.
     */
    private int videoWidth = 0;
    private boolean isStart = false;
    private boolean isPause = false;
    private boolean isMute = true;
    private String deviceId;
    private Camera mCamera;
    private int fixedVideoWidth = 0;
    private int fixedVideoHeight = 0;
    /**
     * groupId names the recording and also holds epoch seconds used to build date; tmpGroupId
     * holds it while stashed after stop, with groupId set to 0.
     */
    public int tmpGroupId = 0, groupId = 0;
    private String date;
    /**
     * Cast to int whenever it is put into a protocol message or passed to the player.
     */
    private float mRate = 1f;
    /**
     * How many incoming offset packets are ignored after a seek: 20 at most rates, 30 at 2x, 45 at
     * 4x, as chosen in resetOffsetCalibrationWindow.
     */
    private final int CALIBRATE_OFFSET_TIMES = 20;
    private final int CALIBRATE_OFFSET_TIMES_MIDDLE = 30;
    private final int CALIBRATE_OFFSET_TIMES_MAX = 45;
    private final Object calibrateOffsetLock = new Object();
    /**
     * Armed by seek and decremented once per offset-bearing packet in updateAV; read and written
     * only under calibrateOffsetLock.
     */
    private volatile int needCalibrateOffsetTime = 0;

    public PrivateReplayMedia(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PrivateReplayMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PrivateReplayMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public PrivateReplayMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates the player layout and reapplies any fixed video size whenever the surface is
     * created or resized, so a size set before the surface exists still takes effect.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_private_player, this);
        sv_play = findViewById(R.id.player_surface);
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

    public void setStreamRenderListener(StreamRenderListener streamRenderListener) {
        this.streamRenderListener = streamRenderListener;
    }

    /**
     * Applies only when both dimensions are positive; otherwise the holder keeps its default
     * sizing.
     */
    private void applyVideoSurfaceSize(SurfaceHolder holder) {
        if (fixedVideoWidth > 0 && fixedVideoHeight > 0) {
            holder.setFixedSize(fixedVideoWidth, fixedVideoHeight);
        }
    }

    /**
     * Must run before play, pause, stop, setRate or destroy, since those dereference
     * privateMediaPlayer; the field mCamera it sets is also needed by initPlayer for the time
     * zone.
     */
    @Override
    public void init(int type, int sensorTotal, String deviceId, String token, int ajconnect,
                     int configIndex) {
        this.deviceId = deviceId;
        mCamera = MainApplication.getApplication().getDeviceCache().get(this.deviceId);
        privateMediaPlayer = new PrivateMediaPlayer(deviceId, token);
        privateMediaPlayer.setAjcRender(sv_play.getMRender());
        privateMediaPlayer.registerCallback();
        privateMediaPlayer.regAVListener(this);
        initVolume();
        // This local shadows the field but performs the same cache lookup; a triple-view camera
        // gets a minor render even if it is not flagged as double view, so it ends with three
        // renders.
        Camera mCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (mCamera != null && mCamera.isRealDoubleView()) {
            minorRender = new AjcRender(getContext());
            privateMediaPlayer.setAjcRenderMinor(minorRender);
        }
        if (mCamera != null && mCamera.isRealTripleView()) {
            if (minorRender == null) {
                minorRender = new AjcRender(getContext());
                privateMediaPlayer.setAjcRenderMinor(minorRender);
            }
            tertiaryRender = new AjcRender(getContext());
            privateMediaPlayer.setAjcRenderTertiary(tertiaryRender);
        }
    }

    @Override
    public void play(int cloud2, int cloud) {
        // Clears per-stream first-frame state so load-complete can fire again for this session.
        resetStreamVideoOutState();
        privateMediaPlayer.isValid = true;
        mHandler.post(() -> sv_play.setKeepScreenOn(true));
        // Restores a group id stashed by stop, so play after stop can restart the same recording.
        unStashGroupId();
        // A paused session is resumed without resending date or speed; a fresh START is sent only
        // when nothing is started and initPlayer produced a date, otherwise nothing is sent.
        if (isPause) {
            isPause = false;
            isStart = true;
            // E_MSG_SD_MPEGTS_RESUME
            privateMediaPlayer.videoRet = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_RESUME, null, 0, 127);
            privateMediaPlayer.audioRet = privateMediaPlayer.videoRet;
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_RESUME: " + privateMediaPlayer.videoRet + ", " + date + ", " + groupId + ", 1, 0");
        } else if (!isStart && date != null) {
            isStart = true;
            // Speed goes into the message as an int, e.g. a rate of 2.0 becomes 2.
            byte[] startByte = MSG_SD_MPEGTS_START.Companion.getBytes(date, groupId, (int) mRate, cloud);
            // E_MSG_SD_MPEGTS_START
            privateMediaPlayer.videoRet = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_START, startByte, startByte.length, 127);
            // The single send result is recorded as both the video and the audio return value.
            privateMediaPlayer.audioRet = privateMediaPlayer.videoRet;
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_START: " + privateMediaPlayer.videoRet + ", " + date + ", " + groupId + ", 1, " + cloud);
        }
    }

    @Override
    public void startUrl(int cloud) {
    }

    @Override
    public void pause() {
        privateMediaPlayer.isValid = false;
        mHandler.post(() -> sv_play.setKeepScreenOn(false));
        unStashGroupId();
        // PAUSE is sent only for a started session; isPause makes the next play(int, int) resume
        // instead of restarting.
        if (isStart) {
            isPause = true;
            // E_MSG_SD_MPEGTS_PAUSE
            int ret = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_PAUSE, null, 0, 127);
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_PAUSE: " + ret + ", " + date + ", " + groupId);
        }
    }

    @Override
    public void stop() {
        DebugLog.debug(TAG, "stop");
        privateMediaPlayer.isValid = false;
        mHandler.post(() -> sv_play.setKeepScreenOn(false));
        // Flags are cleared before sending, so isPlaying reports false at once.
        isStart = false;
        isPause = false;
        resetStreamVideoOutState();
        if (date != null) {
            if (groupId != 0) {
                byte[] stopByte = MSG_SD_MPEGTS_STOP.Companion.getBytes(date, groupId);
                // E_MSG_SD_MPEGTS_STOP
                int ret = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_STOP, stopByte, stopByte.length, 127);
                DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_STOP: " + ret + ", " + date + ", " + groupId);
                // After stashing, groupId is 0, so a later STOP_RESP for this group no longer
                // matches in updateMsg until play, seek or setRate unstashes it.
                stashGroupId();
            }
        }
    }

    @Override
    public void deinit() {
        destroy();
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public boolean canSeekable() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        // True only between a start or resume and the next pause or stop.
        return isStart && !isPause;
    }

    @Override
    public long getLength() {
        return 0;
    }

    @Override
    public int getPlayerState() {
        // Reports 5 when init has not created the player yet.
        return privateMediaPlayer == null ? 5 : privateMediaPlayer.getState();
    }

    @Override
    public boolean isNowPlaying() {
        return isStart && !isPause;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public float getPosition() {
        return 0;
    }

    @Override
    public void setposition(float pos) {

    }

    @Override
    public float getRate() {
        return this.mRate;
    }

    @Override
    public void setRate(float rate) {
        // The rate is always stored and passed to the player; it reaches the camera immediately
        // only during active playback, and otherwise only through the next START.
        mRate = rate;
        privateMediaPlayer.setRate((int) rate);
        if (isStart && !isPause) {
            if (date != null) {
                unStashGroupId();
                byte[] speedByte = MSG_SD_MPEGTS_CHG_SPEED.Companion.getBytes(date, groupId, (int) rate);
                // E_MSG_SD_MPEGTS_CHG_SPEED
                int ret = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_CHG_SPEED, speedByte, speedByte.length, 127);
                DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_CHG_SPEED: " + ret + ", " + date + ", " + groupId + ", " + (int) rate);
            }
        }
    }

    @Override
    public void seek(int pos) {
        // Seeks only while actively playing with a date; pos is passed to the message unchanged.
        if (isStart && !isPause) {
            if (date != null) {
                unStashGroupId();
                // Arms the calibration window so offsets from packets that may predate the seek
                // are not reported.
                setNeedCalibrateOffsetTime();
                byte[] seekByte = MSG_SD_MPEGTS_SEEK.Companion.getBytes(date, groupId, pos);
                // E_MSG_SD_MPEGTS_SEEK
                int ret = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_SEEK, seekByte, seekByte.length, 127);
                DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_SEEK: " + ret + ", " + date + ", " + groupId + ", " + pos);
            }
        }
    }

    @Override
    public boolean startRecord(String path) {
        return false;
    }

    @Override
    public boolean stopRecord() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean takeSnapShot(String path, int width, int height) {
        // The minor and tertiary names use times one and two seconds later, so the three snapshot
        // file names differ.
        long nowTime = System.currentTimeMillis();
        String mainPath = "vlcsnap-" + DateUtils.formatFileTimestampMillis(nowTime) + ".png";
        String minorPath = null;
        if (minorRender != null) {
            minorPath = "vlcsnap-" + DateUtils.formatFileTimestampMillis(nowTime + 1000) + ".png";
        }
        String tertiaryPath = null;
        if (tertiaryRender != null) {
            tertiaryPath = "vlcsnap-" + DateUtils.formatFileTimestampMillis(nowTime + 2000) + ".png";
        }
        // Each name is appended to the given directory prefix before being handed to the player.
        return privateMediaPlayer.takeSnapShot(path + mainPath, path + minorPath, path + tertiaryPath);
    }

    @Override
    public void destroy() {
        DebugLog.debug(TAG, "destroy");
        // Player callbacks and the AV listener are removed before the STOP is sent.
        privateMediaPlayer.isValid = false;
        privateMediaPlayer.unregisterCallback();
        privateMediaPlayer.unregAVListener(this);
        privateMediaPlayer.destroy();
        if (date != null) {
            // If stop already ran, groupId is 0 after stashing, so no second STOP is sent and
            // tmpGroupId is left as it was.
            if (groupId != 0) {
                byte[] stopByte = MSG_SD_MPEGTS_STOP.Companion.getBytes(date, groupId);
                // E_MSG_SD_MPEGTS_STOP
                int ret = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_STOP, stopByte, stopByte.length, 127);
                DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_STOP: " + ret + ", " + date + ", " + groupId);
                isStart = false;
                isPause = false;
                // Clearing both ids means play sends nothing until initPlayer supplies a new
                // group.
                tmpGroupId = 0;
                groupId = 0;
            }
        }
    }

    @Override
    public void changeQuality(int quality) {

    }

    public void changeSound(VoiceType voiceType) {

    }

    @Override
    public void updateFrameInfo(Object sender, int w, int h) {
        // The three-argument form treats the frame as belonging to the main stream, index 0.
        updateFrameInfo(sender, 0, w, h);
    }

    @Override
    public void setFixedSize(int w, int h) {
        // Stored so the surface callbacks can reapply the size if the surface is not created yet.
        fixedVideoWidth = w;
        fixedVideoHeight = h;
        if (sv_play != null) {
            sv_play.setVideoFrameSize(w, h);
            applyVideoSurfaceSize(sv_play.getHolder());
        }
    }

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener videoChangeLitener) {
        this.videoChangeLitener = videoChangeLitener;
    }

    @Override
    public void setOnSurfaceTouchListener(View.OnTouchListener listener) {
        sv_play.setOnTouchListener(listener);
    }

    @Override
    public void zoom(boolean isMax) {

    }

    @Override
    public int changeFocus(int sensorRect) {
        return 0;
    }

    @Override
    public void focus(boolean outstop) {

    }

    @Override
    public void focusAndZoomStop() {

    }

    @Override
    public void ptzControl(int method, boolean isStart) {

    }

    @Override
    public int getFocus() {
        return 0;
    }

    @Override
    public void CldAlgInit(int alg_id) {

    }

    @Override
    public void SetRealTimeTalkFlag(int count) {

    }

    @Override
    public void startAudio() {

    }

    @Override
    public void initAudioPlay(boolean iaMute) {
        // Records the mute state even before init, and pushes it to the player only once it
        // exists.
        isMute = iaMute;
        if (privateMediaPlayer != null) {
            privateMediaPlayer.softMute(isMute);
        }
        DebugLog.debug(TAG, "initAudioPlay: " + iaMute);
    }

    @Override
    public void startTalk() {

    }

    @Override
    public void stopAudio() {

    }

    @Override
    public void stopTalk() {

    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public void setVolume(int vol) {

    }

    @Override
    public int GetAudioSampleRate() {
        return 0;
    }

    @Override
    public boolean isVideoOut() {
        // Locked read matching setVideoOut, since frame callbacks write this flag.
        synchronized (videoOutLock) {
            return isVideoOut;
        }
    }

    @Override
    public void initPlayer(String gid) {
        try {
            // State and date are cleared first, so a non-numeric gid or a missing camera leaves
            // date null, and play, seek and setRate then send nothing.
            isStart = false;
            isPause = false;
            date = null;
            groupId = Integer.parseInt(gid);
            // groupId is epoch seconds, widened to long before multiplying by 1000 to avoid int
            // overflow, then formatted in the camera's time zone.
            date = DateUtils.formatCompactDateInZone((long) groupId * 1000, mCamera.timeConfig.tzName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a nonzero groupId into tmpGroupId and zeroes groupId; it is synchronized together with
     * unStashGroupId.
     */
    private synchronized void stashGroupId() {
        if (groupId != 0) {
            tmpGroupId = groupId;
            groupId = 0;
        }
    }

    /**
     * Restores only when groupId is 0 and a stash exists, so an id set by initPlayer is never
     * overwritten. For example, stop with groupId 7 leaves groupId 0 and tmp 7, and play then
     * restores groupId 7 and tmp 0.
     */
    private synchronized void unStashGroupId() {
        if (groupId == 0) {
            if (tmpGroupId != 0) {
                groupId = tmpGroupId;
                tmpGroupId = 0;
            }
        }
    }

    @Override
    public void updateAV(Object sender, String fileName, String dataType, byte[] data, int len) {
        // The device id may arrive in either argument; packets for other devices are ignored.
        if (TextUtils.equals(fileName, deviceId) || TextUtils.equals(dataType, deviceId)) {
            mHandler.post(() -> {
                // The shared avHead is parsed only inside the posted runnable, so only the main
                // thread touches it.
                avHead.setData(data);
                // Only code types 2 and 3 are read for a play offset, and only after the main
                // stream has shown its first frame.
                if (avHead.getCodeType() == 2 || avHead.getCodeType() == 3) {
                    if (videoChangeLitener != null && streamVideoOut[0]) {
                        int playOffsetSec = avHead.getPlayOffsetSec();
                        synchronized (calibrateOffsetLock) {
                            // While the window is open, each packet is dropped and counts down;
                            // for example, after a seek at 2x the next 30 such packets are
                            // ignored.
                            if (needCalibrateOffsetTime > 0) {
                                DebugLog.debug(TAG, "updateAV-playOffsetSec-ignore: " + playOffsetSec);
                                needCalibrateOffsetTime--;
                            } else {
                                DebugLog.debug(TAG, "updateAV-playOffsetSec: " + playOffsetSec);
                                // The offset in seconds is reported to the listener in
                                // milliseconds.
                                videoChangeLitener.onTimeChange(((long) playOffsetSec) * 1000);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void updateFrameInfo(Object sender, int dataIndex, int w, int h) {
        // Out-of-range indices and frames without positive width are ignored.
        if (dataIndex < 0 || dataIndex >= streamVideoOut.length || w <= 0) {
            return;
        }
        // Reading the old flag before setting it lets the first frame of each stream notify
        // streamRenderListener exactly once per session.
        boolean rendered = streamVideoOut[dataIndex];
        streamVideoOut[dataIndex] = true;
        if (!rendered && streamRenderListener != null) {
            mHandler.post(() -> streamRenderListener.onStreamFirstFrame(dataIndex));
        }
        // isVideoOut is recomputed on every frame, so it becomes true only when every stream
        // required by the configured renders has shown a frame.
        setVideoOut(areAllStreamsVideoOut());
        // On the main stream, a width change may trigger load-complete, while an unchanged width
        // after load-complete sends MSG_AV_BUFFER. On a dual-view camera, a first frame on index 1
        // alone does not trigger it, but a later first main frame completes the set and sends
        // MSG_AV.
        if (dataIndex == 0) {
            if (videoWidth != w) {
                videoWidth = w;
                tryNotifyLoadComplete(sender);
            } else if (loadCompleteNotified) {
                Message message = MsgHandler.obtainMessage();
                message.what = MSG_AV_BUFFER;
                message.obj = sender;
                MsgHandler.sendMessage(message);
            }
        } else if (!rendered) {
            tryNotifyLoadComplete(sender);
        }
    }

    private void setVideoOut(boolean videoOut) {
        synchronized (videoOutLock) {
            isVideoOut = videoOut;
        }
    }

    private boolean areAllStreamsVideoOut() {
        // Checks the first N flags only, so a single-stream camera needs just index 0.
        int streamCount = getRequiredStreamCount();
        for (int i = 0; i < streamCount; i++) {
            if (!streamVideoOut[i]) {
                return false;
            }
        }
        return true;
    }

    private int getRequiredStreamCount() {
        // Follows the renders created in init: 3 with a tertiary render, 2 with only a minor one,
        // otherwise 1.
        if (tertiaryRender != null) {
            return 3;
        }
        if (minorRender != null) {
            return 2;
        }
        return 1;
    }

    private void tryNotifyLoadComplete(Object sender) {
        // Returns unless this is the first notification and every required stream has rendered.
        if (loadCompleteNotified || !areAllStreamsVideoOut()) {
            return;
        }
        loadCompleteNotified = true;
        setVideoOut(true);
        Message message = MsgHandler.obtainMessage();
        message.what = MSG_AV;
        message.obj = sender;
        MsgHandler.sendMessage(message);
    }

    private void resetStreamVideoOutState() {
        // Called on play, stop and a matching START_RESP, re-arming the first-frame and
        // load-complete notifications for a new session.
        Arrays.fill(streamVideoOut, false);
        loadCompleteNotified = false;
        setVideoOut(false);
        videoWidth = 0;
    }

    /**
     * Runs on the main looper and ignores all messages when no listener is set. On MSG_AV it
     * reports a surface change, load complete and a first buffer of 100.
     */
    Handler MsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (videoChangeLitener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_AV:
                    videoChangeLitener.onSurfaceChange();
                    videoChangeLitener.onLoadComplet();
                    videoChangeLitener.onFirstBufferChanged(100);
                    break;
                case MSG_AV_BUFFER:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void updateMsg(Object sender, String fileName, String dataType, int msgId, byte[] data, int len, int Index) {
        if (TextUtils.equals(fileName, deviceId) || TextUtils.equals(dataType, deviceId)) {
            switch (msgId) {
                // E_MSG_SD_MPEGTS_STOP_RESP
                case AppProtocolClient.E_MSG_SD_MPEGTS_STOP_RESP:
                    stopResp.set(data);
                    DebugLog.debug(TAG, "updateMsg-E_MSG_SD_MPEGTS_STOP_RESP: " + stopResp.getSensorId() + ", " + stopResp.getNStop() + ", " + stopResp.getDate() + ", " + stopResp.getGroup_id() + ", " + stopResp.getPlay_speed() + ", " + stopResp.getSeek_time());
                    if (stopResp.getGroup_id() == groupId && stopResp.getSensorId() == 0) {
                        // Playback flags are cleared on the calling thread before the callbacks
                        // are posted, so isPlaying is already false when the listener runs.
                        setVideoOut(false);
                        isStart = false;
                        isPause = false;
                        // An nStop of 0 ends normally (onEnd, onVideoStop, then the player is
                        // marked complete); any other value reports onError.
                        final boolean normalEnd = stopResp.getNStop() == 0;
                        mHandler.post(() -> {
                            if (normalEnd) {
                                if (videoChangeLitener != null) {
                                    videoChangeLitener.onEnd();
                                    videoChangeLitener.onVideoStop();
                                    privateMediaPlayer.setReplayCompile();
                                }
                            } else {
                                if (videoChangeLitener != null) {
                                    videoChangeLitener.onError();
                                }
                            }
                        });
                    }
                    break;
                // E_MSG_SD_MPEGTS_START_RESP
                case AppProtocolClient.E_MSG_SD_MPEGTS_START_RESP:
                    startResp.set(data);
                    // A matching start response resets per-stream state so first frames of the new
                    // stream fire load-complete again, then posts onSurfaceChange.
                    if (startResp.getGroup_id() == groupId) {
                        resetStreamVideoOutState();
                        DebugLog.debug(TAG, "updateMsg-E_MSG_SD_MPEGTS_START_RESP: " + startResp.getNResult() + ", " + startResp.getDate() + ", " + startResp.getGroup_id() + ", " + startResp.getPlay_speed() + ", " + startResp.getSeek_time());
                        mHandler.post(() -> {
                            if (videoChangeLitener != null) {
                                videoChangeLitener.onSurfaceChange();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public AjcRender getMinorRender() {
        return minorRender;
    }

    public AjcRender getTertiaryRender() {
        return tertiaryRender;
    }

    public AjcRender getMyRender() {
        // Main render comes from the surface view, while the minor and tertiary renders are
        // created in init.
        return sv_play.getMRender();
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void setMute(boolean isMute) {
        // Also applied by play(int, boolean), where the boolean becomes the mute state.
        this.isMute = isMute;
        if (privateMediaPlayer != null) {
            privateMediaPlayer.softMute(isMute);
        }
    }

    /**
     * Shared parse buffers, reused for every packet and response rather than allocated each time.
     */
    AV_HEAD avHead = new AV_HEAD();
    MSG_SD_MPEGTS_STOP_RESP stopResp = new MSG_SD_MPEGTS_STOP_RESP();
    MSG_SD_MPEGTS_START_RESP startResp = new MSG_SD_MPEGTS_START_RESP();

    private void initVolume() {

    }

    public void setNeedCalibrateOffsetTime() {
        // Public entry that arms the window only during active playback; seek calls it before
        // sending.
        if (isStart && !isPause) {
            resetOffsetCalibrationWindow();
        }
    }

    private void resetOffsetCalibrationWindow() {
        synchronized (calibrateOffsetLock) {
            // Exact comparisons: 4.0 gives 45 packets, 2.0 gives 30, and any other rate such as
            // 1.0 or 8.0 gives 20.
            if (mRate == 4.0f) {
                needCalibrateOffsetTime = CALIBRATE_OFFSET_TIMES_MAX;
            } else if (mRate == 2.0f) {
                needCalibrateOffsetTime = CALIBRATE_OFFSET_TIMES_MIDDLE;
            } else {
                needCalibrateOffsetTime = CALIBRATE_OFFSET_TIMES;
            }
        }
    }

    //播放录像play(int group_id, boolean play) 播放及设置是否静音
    @Override
    public void play(int group_id, boolean play) {
        // Sends START with stored groupId, current rate and a final field of 0. This overload has
        // no resume branch: after pause, isStart is still true, so no message is sent.
        resetStreamVideoOutState();
        privateMediaPlayer.isValid = true;
        mHandler.post(() -> sv_play.setKeepScreenOn(true));
        setMute(play);
        unStashGroupId();
        if (!isStart && date != null) {
            isStart = true;
            byte[] startByte = MSG_SD_MPEGTS_START.Companion.getBytes(date, groupId, (int) mRate, 0);
            // E_MSG_SD_MPEGTS_START
            privateMediaPlayer.videoRet = AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_SD_MPEGTS_START, startByte, startByte.length, 127);
            privateMediaPlayer.audioRet = privateMediaPlayer.videoRet;
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_START: " + privateMediaPlayer.videoRet + ", " + date + ", " + groupId + ", 1" + ", 0");
        }
    }

    /**
     * Called on the main thread with the stream index on the first frame of each stream in a
     * session.
     */
    public interface StreamRenderListener {
        void onStreamFirstFrame(int dataIndex);
    }
}
