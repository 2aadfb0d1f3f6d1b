/*
 * Plays one camera's live stream. P2P callbacks feed onAV with H.264/H.265 and AAC/G.711A packets.
 * These pass through raw FIFOs to the decode threads, then through frame FIFOs to the play
 * threads, which hand video to up to four renderers and audio to audioQueue. ThreadHandleApm moves
 * playback PCM into mPlayOutFifo for ThreadPlayOut to write to the AudioTrack, and while talking
 * moves microphone frames from ThreadTalk through the Apm processor into mTalkOutFifo, where
 * ThreadTalkOut encodes and sends them. Threads coordinate through volatile flags (isMute,
 * m_isAudioStart, m_isTalkStart) and locks; callers register callbacks, call startPlay, then
 * record, snapshot or talk, and tear down with stopVideo or destroy.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.p2p.AV_HEAD;
import com.p2p.AppAPI;
import com.p2p.AppProtocolClient;
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ;
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS;
import com.p2p.MSG_DEV_PARAM_SET;
import com.p2p.MSG_PTZ_REQ;
import com.p2p.MSG_SUBDEV_WAKEUP;
import com.p2p.MSG_TALK_START_RESP;
import com.p2p.MSG_VIDEO_START;
import com.utility.SE_AudioCodec;
import com.utility.SE_VideoCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import net.jalvinex.mediaprocessing.MediaProcessing;
import net.jalvinex.soundtouch.SoundTouch;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.FIFO;
import net.jalvinex.wansviewplus.support.core.video.FIFOShort;
import net.jalvinex.wansviewplus.support.core.video.IAVListener;
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.webrtcapm.Apm;

import unnamed.AudioQueue;
import unnamed.AudioSettings;
import unnamed.ConnectionLog;
import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.DeviceIdEvent;
import unnamed.HexUtils;
import unnamed.IntValue;
import unnamed.LiveEventHub;
import unnamed.Md5Util;
import unnamed.RecordCountdownTimer;
import unnamed.Rethrower;
import org.greenrobot.eventbus.EventBus;

/**
 * Handles media packets (IAV) and control messages (IMsg) for one device id and optional
 * sub-device id. It is also its own listener for the record countdown, so onFinish can roll a
 * recording over to new files.
 */
public class PrivateMediaPlayer implements CallbackService.IMsg, CallbackService.IAV, RecordCountdownTimer.CountdownListener{
    private final String TAG = getClass().getSimpleName();

    private ThreadPlayAudio m_threadPlayAudio = null;
    private ThreadPlayVideo m_threadPlayVideo = null;
    private ThreadDecode m_threadDecode = null;
    private ThreadDecodeAudio m_threadDecodeAudio = null;
    private ThreadHandleApm m_threadHandleApm = null;
    private ThreadPlayOut m_threadPlayOut = null;
    private ThreadTalkOut m_threadTalkOut = null;
    /**
     * Guards only the three audio I/O thread fields. ensureAudioIoThreads is called from
     * ThreadPlayAudio and ThreadTalk on every loop, and stopAudioIoThreads swaps the fields out
     * under this lock, so the two never see a half-updated set.
     */
    private final Object mAudioIoLock = new Object();
    /**
     * Playback PCM frames as short arrays. ThreadHandleApm adds them and stops adding at
     * PLAY_OUT_MAX frames; ThreadPlayOut removes them and writes them to the AudioTrack.
     */
    private final FIFOShort mPlayOutFifo = new FIFOShort();
    /**
     * Processed microphone frames waiting for ThreadTalkOut to encode and send. ThreadHandleApm
     * drops the oldest frames so no more than TALK_OUT_MAX_PACKETS are queued.
     */
    private final FIFOShort mTalkOutFifo = new FIFOShort();
    private final static int SYNC_THRESHOLD = 10;
    private final static int NOSYNC_THRESHOLD=10000;
    /**
     * Decoded video frames (a 48-byte AV_HEAD followed by the YUV picture), written by
     * ThreadDecode and read by ThreadPlayVideo, which also uses its length in getVideoClock.
     */
    private final FIFO m_fifoFrmVideo = new FIFO(100, 100*1024*1024);
    /**
     * Decoded audio frames (48-byte header plus PCM), written by ThreadDecodeAudio and read by
     * ThreadPlayAudio.
     */
    private final FIFO m_fifoFrmAudio = new FIFO(30, 5*1024*1024);
    /**
     * Raw H.264/H.265 packets queued by onAV for ThreadDecode; stopVideo and destroy empty it.
     */
    private final FIFO m_fifoRawVideo = new FIFO(100, 100*1024*1024);
    /**
     * Raw AAC/G.711A packets queued by onAV for ThreadDecodeAudio; onAV skips adding while muted.
     */
    private final FIFO m_fifoRawAudio = new FIFO(100, 10*1024*1024);
    /**
     * Renderer for sensor index 0; doTakeSnapShot reads pictures back from it.
     */
    private AjcRender ajcRender = null;
    /**
     * Receives the same sensor-0 frames as ajcRender, with no frame-info notifications.
     */
    private AjcRender ajcRenderCopy = null;
    /**
     * Renderer for sensor index 1; it must be set for a second recording or snapshot file to be
     * produced.
     */
    private AjcRender ajcRenderMinor = null;
    /**
     * Renderer for sensor index 2; it must be set for a third recording or snapshot file to be
     * produced.
     */
    private AjcRender ajcRenderTertiary = null;
    private ThreadTalk m_threadTalk = null;
    /**
     * Last talk-start reply. ThreadTalk reads its sample rate and ThreadTalkOut reads its codec
     * and channel count; both replace a zero codec or rate with defaults.
     */
    private MSG_TALK_START_RESP m_objTalkStartResp = new MSG_TALK_START_RESP();
    /**
     * Filled from the device's parameter message, or from the first audio header if that message
     * has not arrived. startRecord takes the audio sample rate from it.
     */
    private final MSG_DEV_PARAM_SET m_objDevParamSet = new MSG_DEV_PARAM_SET();
    /**
     * Samples in one 10 ms frame at the 16 kHz APM rate (16000 / 100 = 160). The Apm render and
     * capture calls take this many samples at a time.
     */
    private final static int AEC_FRAME_SIZE = 160;
    private static final String AUDIO_DBG = "PMP_AUDIO_DBG";
    /**
     * Indexed by sensor 0..2. ThreadDecode writes all three arrays, resets them at thread start,
     * and compares them to decide when to recreate a decoder and when to forward frames.
     */
    int[] m_nWidthVideo = new int[3];//current, backup, third
    int[] m_nHeighVideo = new int[3];//current, backup, third
    int[] m_preWidthVideo = new int[3];//current, backup, third
    /**
     * Device timestamp of the latest sensor-0 frame plus one frame gap. ThreadPlayAudio reads it
     * through getVideoClock to drop audio that lags the picture.
     */
    long m_nVideoClock = 0;
    /**
     * Single-element arrays so native MP4 calls can write the handle into them; -1 means closed.
     * m_ppHandleMP4 is also the lock under which all three handles are written, closed and used.
     */
    int[] m_ppHandleMP4 = new int[1];
    int[] m_ppHandleMP42 = new int[1];
    int[] m_ppHandleMP43 = new int[1];
    /**
     * After the microphone starts, captured audio is processed but not sent for this many
     * milliseconds.
     */
    private final static int TALK_HOLD_SEND_MS = 500;
    private volatile boolean m_bRecording = false;
    /**
     * Per-sensor flag set when the first key frame (AV_HEAD flag 0) reaches an open recording.
     * Video frames before it are not written, and audio is written only once at least one of the
     * three is set.
     */
    private volatile boolean m_bRecMP4_1stIFrame = false;
    private volatile boolean m_bRecMP4_1stIFrame2 = false;
    private volatile boolean m_bRecMP4_1stIFrame3 = false;
    private boolean m_isSpeaking = false;
    private boolean m_isAudioStart = false;
    private volatile boolean m_isTalkStart = false;
    private boolean isMute = false;
    /**
     * Microphone samples read before this time are discarded; ThreadTalk sets it to start time
     * plus TALK_DROP_CAP_MS, and 0 disables it.
     */
    private volatile long mTalkCapDropUntilMs = 0;
    /**
     * Time from which talk audio may be sent; 0 means no hold. Read by isTalkSendEnabled,
     * ThreadHandleApm and applyTalkSendFadeIn.
     */
    private volatile long mTalkSendEnableAtMs = 0;
    private AudioTrack m_AudioTrack = null;
    private final LinkedList<IAVListener> m_listener = new LinkedList<>();
    boolean m_bInitAudio = false;
    private AV_HEAD m_objAVHeadTmp = null;
    /**
     * Set to 3 by startPlayThread when video threads start, and to 5 when ThreadPlayVideo ends or
     * is stopped; exposed through getState and setState.
     */
    private volatile int state = 5;
    /**
     * Results of the last video and audio start sends. startPlayThread starts video threads only
     * when videoRet >= 0 and audio threads only when audioRet >= 0.
     */
    int videoRet = -1;
    int audioRet = -1;
    /**
     * Codec per sensor as set by onAV: 1 for H.264, 2 for H.265. ThreadDecode recreates that
     * sensor's decoder when it changes.
     */
    short[] videoType = {1, 1, 1};
    /**
     * Audio codec of the latest packet as set by onAV: 3 for G.711A, 4 for AAC. startRecord picks
     * the MP4 audio format from it.
     */
    short audioType = 4;
    private final FIFO mAudioFifo = new FIFO();
    /**
     * Raw microphone frames from ThreadTalk, consumed by ThreadHandleApm, which trims the backlog
     * to TALK_IN_MAX_PACKETS.
     */
    private final FIFOShort mTalkFifo = new FIFOShort();
    /**
     * Byte PCM written by ThreadPlayAudio and read in 10 ms chunks by ThreadHandleApm; cleared on
     * mute, stop and rate change.
     */
    public AudioQueue audioQueue = new AudioQueue();
    /**
     * onAV ignores every packet until startPlay, startVideoMaster or startVideoSub sets this.
     */
    public volatile boolean isValid = false;
    private TimerTask liveRateTask;
    private Timer liveRateTimer;
    /**
     * Lock object for mDataSize, shared by addDataRate (called from onAV) and RateTask.
     */
    private final String DATA_RATE_LOCK = "DATA_RATE_LOCK";
    private volatile int mDataSize = 0;
    private final Object mSnapshotLock = new Object();
    /**
     * Reusable snapshot buffers, grown on demand and never shrunk; mSnapshotLock serializes their
     * use.
     */
    private byte[] mSnapshotBuffer = new byte[0];
    private byte[] mSnapshotUvBuffer = new byte[0];
    private int quality;
    private Long nsxId = 0L;
    /**
     * Playback rate from the stream header; ThreadHandleApm maps it to 8 kHz or 16 kHz and sizes
     * its reads from it.
     */
    private volatile int mPlaySampleRate = 16000;
    /**
     * Microphone rate set by ThreadTalk from the talk reply; ThreadHandleApm maps it to 8 kHz or
     * 16 kHz for capture processing.
     */
    private volatile int mTalkSampleRate = 8000;
    private int mPlayChannelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private int mPlayAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Delay passed to Apm SetStreamDelay for each capture frame; refreshEchoDelayMs recomputes it,
     * always within 60..400.
     */
    private volatile int mEchoDelayMs = 150;
    /**
     * Guards creation, writing, stop and release of m_AudioTrack across ThreadPlayAudio,
     * ThreadPlayOut and deinitAudioDev, so a track is not released in the middle of a write.
     */
    private final Object mAudioTrackLock = new Object();

    /**
     * Audio statistics accumulated between reports; audioDbgPeriodic logs and resets them at most
     * once every 500 ms.
     */
    private int mDbgPlayFrames = 0;
    private int mDbgPlayWrites = 0;
    private int mDbgPlayWriteSamples = 0;
    private int mDbgTalkCapFrames = 0;
    private int mDbgTalkSendPkts = 0;
    private int mDbgTalkDropIn = 0;
    private int mDbgTalkDropOut = 0;
    private int mDbgTalkDeferPlay = 0;
    private int mDbgTalkPartialRead = 0;
    private int mDbgBackPressure = 0;
    private int mDbgPlayOutEmpty = 0;
    private int mDbgWriteRetSum = 0;
    private int mDbgWriteRetCnt = 0;
    private long mDbgEnqRmsSum = 0;
    private int mDbgEnqRmsCnt = 0;
    private int mDbgEnqRmsMax = 0;
    private long mDbgPlayRmsSum = 0;
    private int mDbgPlayRmsCnt = 0;
    private int mDbgPlayRmsMax = 0;
    private long mDbgWriteRmsSum = 0;
    private int mDbgWriteRmsCnt = 0;
    private int mDbgWriteRmsMax = 0;
    private int mDbgLastTalkRms = 0;
    private long mAudioDbgLastTs = 0;

    /**
     * Looks up the camera by deviceId; startVideoSub falls back to subDevID when this finds
     * nothing. The handles start at -1 (closed) and the echo/noise processor is configured before
     * any thread uses it.
     */
    public PrivateMediaPlayer(String deviceId, String subDevID){
        this.deviceId = deviceId;
        this.subDevID = subDevID;
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // sensor2 is 1 for a triple-view camera. sensor ORs in the double-view flag, so a triple
        // view gives sensor=1, sensor2=1 and a double view gives sensor=1, sensor2=0. Both are
        // sent in the video-start message.
        sensor2 = (byte) (camera != null && camera.isRealTripleView()? 1:0);
        sensor = (byte) (sensor2 | (byte)(camera != null && camera.isRealDoubleView()? 1:0));
        m_ppHandleMP4[0] = -1;
        m_ppHandleMP42[0] = -1;
        m_ppHandleMP43[0] = -1;
        soundTouch = new SoundTouch(0, 1, 8000, 2, 1, 1);
        try {
            // Echo control starts off and is switched on only while talking by
            // syncAecmForHalfDuplex; noise suppression runs at high level; AGC is set up only when
            // enabled in AudioSettings.
            apm = new Apm(false, false, false, false, false, false, false);
            apm.AECMSetSuppressionLevel(Apm.AECM_RoutingMode.Speakerphone);
            apm.AECM(false);
            apm.NSSetLevel(Apm.NS_Level.High);
            apm.NS(true);
            apm.VAD(AudioSettings.isVadEnabled());
            if (AudioSettings.isAgcEnabled()) {
                apm.AGCSetAnalogLevelLimits(0, 255);
                apm.AGCSetMode(Apm.AGC_Mode.values()[2]);
                apm.AGCSetTargetLevelDbfs(6);
                apm.AGCSetcompressionGainDb(9);
                apm.AGCEnableLimiter(true);
                apm.AGC(AudioSettings.isAgcEnabled());
            }
        }catch (Exception e){
            // The final apm field must be definitely assigned, so the catch block ends with throw
            // null to show the compiler it never completes normally.
            Rethrower.rethrowUnchecked(e);
            throw null;
        }
    }

    /**
     * Adds received video bytes to the running total that RateTask posts and resets every second.
     */
    private void addDataRate(int dataSize){
        synchronized (DATA_RATE_LOCK){
            mDataSize += dataSize;
        }
    }

    /**
     * Ramps gain linearly from 0 to 1 over TALK_SEND_FADE_MS after mTalkSendEnableAtMs, changing
     * the array in place. Example: 60 ms after enable the gain is 60/120 = 0.5, so a sample of
     * 1000 becomes 500. Before the enable time samples are zeroed, and with no enable time set (<=
     * 0) or after 120 ms they are left unchanged.
     */
    private void applyTalkSendFadeIn(short[] samples, long nowMs) {
        if (samples == null || samples.length == 0) {
            return;
        }
        long enableAt = mTalkSendEnableAtMs;
        if (enableAt <= 0) {
            return;
        }
        long sinceEnable = nowMs - enableAt;
        if (sinceEnable < 0) {
            Arrays.fill(samples, (short) 0);
            return;
        }
        if (sinceEnable >= TALK_SEND_FADE_MS) {
            return;
        }
        float gain = (float) sinceEnable / (float) TALK_SEND_FADE_MS;
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (samples[i] * gain);
        }
    }

    private static final int TALK_SEND_FADE_MS = 120;

    private static final int TALK_DROP_CAP_MS = 150;

    private void audioDbgEvent(String msg) {
        DebugLog.infoTagged(AUDIO_DBG, msg);
    }

    /**
     * Rate-limited report. Averages print as -1 when nothing was counted in the window, and every
     * counter and maximum is reset after the log line.
     */
    private void audioDbgPeriodic() {
        long now = System.currentTimeMillis();
        if (now - mAudioDbgLastTs < 500) {
            return;
        }
        mAudioDbgLastTs = now;
        int avgWriteRet = mDbgWriteRetCnt > 0 ? mDbgWriteRetSum / mDbgWriteRetCnt : -1;
        int avgEnqRms = mDbgEnqRmsCnt > 0 ? (int) (mDbgEnqRmsSum / mDbgEnqRmsCnt) : -1;
        int avgPlayRms = mDbgPlayRmsCnt > 0 ? (int) (mDbgPlayRmsSum / mDbgPlayRmsCnt) : -1;
        int avgWriteRms = mDbgWriteRmsCnt > 0 ? (int) (mDbgWriteRmsSum / mDbgWriteRmsCnt) : -1;
        DebugLog.infoTagged(AUDIO_DBG,
                "STAT talk=" + m_isTalkStart
                        + " mute=" + isMute
                        + " audioStart=" + m_isAudioStart
                        + " aq=" + audioQueue.available()
                        + " playOut=" + mPlayOutFifo.getNum()
                        + " talkIn=" + mTalkFifo.getNum()
                        + " talkOut=" + mTalkOutFifo.getNum()
                        + " playFrm=" + mDbgPlayFrames
                        + " writeN=" + mDbgPlayWrites
                        + " writeSamp=" + mDbgPlayWriteSamples
                        + " avgWriteRet=" + avgWriteRet
                        + " talkCap=" + mDbgTalkCapFrames
                        + " talkSend=" + mDbgTalkSendPkts
                        + " talkDropIn=" + mDbgTalkDropIn
                        + " talkDropOut=" + mDbgTalkDropOut
                        + " talkDefer=" + mDbgTalkDeferPlay
                        + " talkPartial=" + mDbgTalkPartialRead
                        + " backPressure=" + mDbgBackPressure
                        + " playEmpty=" + mDbgPlayOutEmpty
                        + " enqRmsAvg=" + avgEnqRms
                        + " enqRmsMax=" + mDbgEnqRmsMax
                        + " playRmsAvg=" + avgPlayRms
                        + " playRmsMax=" + mDbgPlayRmsMax
                        + " writeRmsAvg=" + avgWriteRms
                        + " writeRmsMax=" + mDbgWriteRmsMax
                        + " talkRms=" + mDbgLastTalkRms
                        + " playRate=" + mPlaySampleRate
                        + " talkRate=" + mTalkSampleRate
                        + " ecDelay=" + mEchoDelayMs
                        + " " + getMusicVolumeDbg());
        mDbgPlayFrames = 0;
        mDbgPlayWrites = 0;
        mDbgPlayWriteSamples = 0;
        mDbgTalkCapFrames = 0;
        mDbgTalkSendPkts = 0;
        mDbgTalkDropIn = 0;
        mDbgTalkDropOut = 0;
        mDbgTalkDeferPlay = 0;
        mDbgTalkPartialRead = 0;
        mDbgBackPressure = 0;
        mDbgPlayOutEmpty = 0;
        mDbgWriteRetSum = 0;
        mDbgWriteRetCnt = 0;
        mDbgEnqRmsSum = 0;
        mDbgEnqRmsCnt = 0;
        mDbgEnqRmsMax = 0;
        mDbgPlayRmsSum = 0;
        mDbgPlayRmsCnt = 0;
        mDbgPlayRmsMax = 0;
        mDbgWriteRmsSum = 0;
        mDbgWriteRmsCnt = 0;
        mDbgWriteRmsMax = 0;
    }

    /**
     * Root mean square of the first min(count, length) samples, summed in long to avoid overflow.
     * Example: {3, -4} gives sum 25, 25/2 = 12.5, sqrt about 3.54, returned as 3. Null input or
     * count <= 0 gives 0.
     */
    private static int calcPcmRms(short[] samples, int count) {
        if (samples == null || count <= 0) {
            return 0;
        }
        int n = Math.min(count, samples.length);
        long sum = 0;
        for (int i = 0; i < n; i++) {
            int v = samples[i];
            sum += (long) v * v;
        }
        return (int) Math.sqrt((double) sum / n);
    }

    /** RMS of s16le mono PCM bytes. */
    private static int calcPcmRmsBytes(byte[] data, int sizeBytes) {
        if (data == null || sizeBytes < 2) {
            return 0;
        }
        // An odd trailing byte is ignored. The low byte is masked unsigned and the high byte keeps
        // its sign, so 0x00,0x80 decodes to -32768.
        int samples = Math.min(sizeBytes, data.length) / 2;
        if (samples <= 0) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < samples; i++) {
            int lo = data[i * 2] & 0xFF;
            int hi = data[i * 2 + 1];
            int s = (short) ((hi << 8) | lo);
            sum += (long) s * s;
        }
        return (int) Math.sqrt((double) sum / samples);
    }

    /**
     * Backlog limits for ThreadHandleApm: at most 2 raw mic frames kept, 2 processed per loop, and
     * 3 waiting to be sent. Playback stops feeding at 30 queued frames and moves 8 frames per
     * loop, or 6 while talking, so talk frames get a turn.
     */
    private static final int TALK_IN_MAX_PACKETS = 2;
    private static final int TALK_MAX_PER_LOOP = 2;
    private static final int TALK_OUT_MAX_PACKETS = 3;
    private static final int PLAY_OUT_MAX = 30;
    private static final int APM_RATE = 16000;
    private static final int PLAY_PER_LOOP = 8;
    private static final int PLAY_PER_LOOP_TALK = 6;

    /**
     * Samples in a 10 ms frame at 8 kHz; upsampling turns each into one AEC_FRAME_SIZE frame at 16
     * kHz.
     */
    private static final int AEC_FRAME_SIZE_8K = 80;

    /**
     * stop and release sit in separate try blocks so a failing stop still releases the track.
     * Clearing m_bInitAudio lets the next ThreadPlayAudio create a fresh track.
     */
    private void deinitAudioDev(){
        synchronized (mAudioTrackLock) {
            if (m_AudioTrack != null) {
                try {
                    m_AudioTrack.stop();
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    m_AudioTrack.release();
                }catch (Exception e){
                    e.printStackTrace();
                }
                m_AudioTrack = null;
            }
            m_bInitAudio = false;
        }
    }

    /**
     * Reads the current picture from the renderer as planar YUV 4:2:0, reorders it to NV21,
     * compresses it to JPEG, decodes it as RGB_565, scales it to the size for the current quality
     * and writes a PNG. Returns false on a missing camera or renderer, empty name, unwritable
     * folder, empty picture or any failure.
     */
    private boolean doTakeSnapShot(AjcRender render, String strFilename){
        synchronized (mSnapshotLock) {
            if (render == null) {
                return false;
            }
            Bitmap responseBitmap = null;
            Bitmap snapCopyBitmap = null;
            try {
                if (camera == null || TextUtils.isEmpty(strFilename)) {
                    return false;
                }
                File snapshotFile = new File(strFilename);
                File snapshotDir = snapshotFile.getParentFile();
                // The second exists() check accepts a folder that appeared between the first check
                // and mkdirs.
                if (snapshotDir != null && !snapshotDir.exists() && !snapshotDir.mkdirs() && !snapshotDir.exists()) {
                    DebugLog.error(TAG, "doTakeSnapShot mkdirs failed: " + snapshotDir.getAbsolutePath());
                    return false;
                }
                if (snapshotDir != null && !snapshotDir.canWrite()) {
                    DebugLog.error(TAG, "doTakeSnapShot dir not writable: " + snapshotDir.getAbsolutePath());
                    return false;
                }
                // A zero width or height from the quality table keeps the rendered size.
                int requestW = camera.getQualityInterpolation(quality)[0];
                int requestH = camera.getQualityInterpolation(quality)[1];
                int width = render.getWidth();
                int height = render.getHeight();
                if (width < 1 || height < 1) {
                    return false;
                }
                // 4:2:0 needs 1.5 bytes per pixel; for example 1920x1080 needs 3,110,400 bytes.
                int imgSize = width * height * 3 / 2;
                byte[] snapshotBuffer = obtainSnapshotBuffer(imgSize);
                int nRet1 = render.getSnapshot(snapshotBuffer);
                if (nRet1 < 0) {
                    return false;
                }
                // YuvImage takes NV21 (interleaved V/U) rather than three planes, so the chroma is
                // reordered in place first.
                yuv420_nv21(snapshotBuffer, width, height);
                YuvImage image = new YuvImage(snapshotBuffer, ImageFormat.NV21, width, height, null);

                if (requestW == 0) {
                    requestW = width;
                }
                if (requestH == 0) {
                    requestH = height;
                }

                // YuvImage offers only compressToJpeg, so the picture takes a JPEG round trip to
                // become a Bitmap that can be scaled and saved as PNG.
                try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(imgSize / 2)) {
                    if (image.compressToJpeg(new Rect(0, 0, width, height), 75, outputStream)) {
                        byte[] imgByte = outputStream.toByteArray();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.RGB_565;

                        responseBitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, options);
                        if (responseBitmap == null) {
                            return false;
                        }
                        Bitmap snapBitmap;
                        if (responseBitmap.getWidth() != requestW || responseBitmap.getHeight() != requestH) {
                            snapBitmap = Bitmap.createScaledBitmap(responseBitmap, requestW, requestH, true);
                        } else {
                            snapBitmap = responseBitmap;
                        }
                        snapCopyBitmap = snapBitmap;

                        boolean result;
                        try (FileOutputStream fos = new FileOutputStream(snapshotFile)) {
                            result = snapBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }
                        return result;
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The scaled copy is recycled separately only when it differs from the decoded
                // bitmap, so the same bitmap is not recycled twice.
                if (snapCopyBitmap != null && snapCopyBitmap != responseBitmap && !snapCopyBitmap.isRecycled()) {
                    snapCopyBitmap.recycle();
                }
                if (responseBitmap != null && !responseBitmap.isRecycled()) {
                    responseBitmap.recycle();
                }
            }
            return false;
        }
    }

    /**
     * Starts any of the APM, play-out and talk-out threads that is missing or has ended. Both
     * audio producers call this on every loop, so a thread that exits is brought back.
     */
    private void ensureAudioIoThreads() {
        synchronized (mAudioIoLock) {
            if (m_threadHandleApm == null || !m_threadHandleApm.isAlive()) {
                m_threadHandleApm = new ThreadHandleApm();
                m_threadHandleApm.start();
            }
            if (m_threadPlayOut == null || !m_threadPlayOut.isAlive()) {
                m_threadPlayOut = new ThreadPlayOut();
                m_threadPlayOut.start();
            }
            if (m_threadTalkOut == null || !m_threadTalkOut.isAlive()) {
                m_threadTalkOut = new ThreadTalkOut();
                m_threadTalkOut.start();
            }
        }
    }

    /**
     * Music stream volume, audio mode and speakerphone state for the debug logs; "na" or "err"
     * when unavailable.
     */
    private String getMusicVolumeDbg() {
        try {
            android.media.AudioManager am = (android.media.AudioManager) MainApplication.getApplication()
                    .getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return "na";
            }
            int cur = am.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
            int max = am.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
            return cur + "/" + max + " mode=" + am.getMode()
                    + " spk=" + am.isSpeakerphoneOn();
        } catch (Exception e) {
            return "err";
        }
    }

    private boolean isAnyRecVideoStarted(){
        return m_bRecMP4_1stIFrame || m_bRecMP4_1stIFrame2 || m_bRecMP4_1stIFrame3;
    }

    /**
     * True when no hold is set (<= 0) or the hold time has passed.
     */
    private boolean isTalkSendEnabled() {
        long enableAt = mTalkSendEnableAtMs;
        return enableAt <= 0 || System.currentTimeMillis() >= enableAt;
    }

    /**
     * Waits at most maxMs. If the wait is interrupted, the interrupt flag is restored for the
     * caller.
     */
    private void joinAudioThread(Thread t, long maxMs) {
        if (t == null) {
            return;
        }
        try {
            t.join(maxMs);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Grows the buffer only when a larger picture arrives, so repeated snapshots reuse one array.
     */
    private byte[] obtainSnapshotBuffer(int needed) {
        if (mSnapshotBuffer.length < needed) {
            mSnapshotBuffer = new byte[needed];
        }
        return mSnapshotBuffer;
    }

    private byte[] obtainSnapshotUvBuffer(int uvLen) {
        if (mSnapshotUvBuffer.length < uvLen) {
            mSnapshotUvBuffer = new byte[uvLen];
        }
        return mSnapshotUvBuffer;
    }

    /**
     * With a live track the delay is the track buffer latency plus 40 ms; otherwise it is the
     * AudioSettings value, or 150 when that is not positive. The result is clamped to 60..400.
     * Example: a 1280-frame buffer at 16000 Hz gives 80 ms, so 120 ms is used.
     */
    private void refreshEchoDelayMs() {
        int configured = 150;
        try {
            int value = AudioSettings.getEchoDelayMs();
            if (value > 0) {
                configured = value;
            }
        } catch (Exception ignored) {
        }
        try {
            if (m_AudioTrack != null) {
                int bufFrames = m_AudioTrack.getBufferSizeInFrames();
                int sr = m_AudioTrack.getSampleRate();
                int trackDelay = 0;
                if (sr > 0 && bufFrames > 0) {
                    trackDelay = (bufFrames * 1000) / sr;
                }
                if (trackDelay <= 0) {
                    trackDelay = 80;
                }
                // track buffer latency plus a fixed margin
                configured = trackDelay + 40;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (configured < 60) {
            configured = 60;
        }
        if (configured > 400) {
            configured = 400;
        }
        mEchoDelayMs = configured;
        audioDbgEvent("echoDelay refresh -> " + mEchoDelayMs + "ms (trackEst)");
    }

    /**
     * Called on a sequence gap, so that sensor's recording resumes only at the next key frame.
     */
    private void resetRecIFrameFlag(int channel) {
        if (channel == 0) {
            m_bRecMP4_1stIFrame = false;
        } else if (channel == 1) {
            m_bRecMP4_1stIFrame2 = false;
        } else if (channel == 2) {
            m_bRecMP4_1stIFrame3 = false;
        }
    }

    /**
     * Echo cancellation runs only while speaker playback is not muted.
     */
    private boolean shouldRunFullDuplexEc() {
        return !isMute;
    }

    /**
     * Synchronized so repeated calls from the onAV path create at most one of each audio thread.
     */
    private synchronized void startAudioThread(){
        if(m_threadPlayAudio == null){
            m_threadPlayAudio = new ThreadPlayAudio(m_fifoFrmAudio);
            m_threadPlayAudio.start();
        }
        if(m_threadDecodeAudio == null){
            m_threadDecodeAudio = new ThreadDecodeAudio(m_fifoRawAudio, m_fifoFrmAudio);
            m_threadDecodeAudio.start();
        }
    }

    /**
     * Called for every video packet, but threads are created only while their fields are null. The
     * one-second rate timer first runs after 1 ms. Audio threads start only if the audio start
     * send succeeded and the stream is not muted.
     */
    private void startPlayThread(){
        if(videoRet >= 0) {
            state = 3;
            if (m_threadPlayVideo == null) {
                m_threadPlayVideo = new ThreadPlayVideo(m_fifoFrmVideo);
                m_threadPlayVideo.start();
            }
            if (m_threadDecode == null) {
                m_threadDecode = new ThreadDecode(m_fifoRawVideo, m_fifoFrmVideo);
                m_threadDecode.start();
            }
            if (null == liveRateTimer) {
                LiveEventHub.INSTANCE.reset();
                liveRateTimer = new Timer();
                liveRateTask = new RateTask();
                liveRateTimer.schedule(liveRateTask, 1, 1000);
            }
        }
        if(audioRet >= 0 && !isMute) {
            startAudioThread();
        }
    }

    /**
     * Sends one video-start message asking both extra sensors for the same quality. The return
     * value is kept in videoRet, which gates startPlayThread.
     */
    private int startVideoMaster(int nQuality){
        ConnectionLog.logStartVideo("P2P", deviceId);
        isValid = true;
        videoRet = -1;
        quality = nQuality;
        byte[] data = MSG_VIDEO_START.getBytes(nQuality, sensor, nQuality, sensor2, nQuality);
        DebugLog.debug(TAG, "MSG_VIDEO_START----" + nQuality + ", " + sensor + ", " + sensor2);
        videoRet = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_VIDEO_START, data, data.length, 127);
        return videoRet;
    }

    /**
     * Wakes a sub-device with a signed message. The signature is the MD5 hex of "T:T:accessKey",
     * where T is the current time in seconds, converted to raw bytes and sent with T twice. Video
     * start follows in onMsg when the wake-up reply arrives.
     */
    private int startVideoSub(){
        isValid = true;
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(subDevID);
        }
        long nTimestampArg = System.currentTimeMillis() / 1000;
        String strToSign0 = nTimestampArg+":"+nTimestampArg+":"+camera.accessKey;
        DebugLog.debug(TAG, "MSG_SUBDEV_WAKEUP----sign-string-----" + strToSign0);
        String strToSign1 = Md5Util.md5Hex(strToSign0);
        DebugLog.debug(TAG, "MSG_SUBDEV_WAKEUP----sign-string-md5----" + strToSign1);
        byte[] data = MSG_SUBDEV_WAKEUP.getBytes(HexUtils.hexStringToBytes(strToSign1), nTimestampArg, nTimestampArg);
        DebugLog.debug(TAG, "MSG_SUBDEV_WAKEUP----sign-string-hex2byte-----"+ Arrays.toString(HexUtils.hexStringToBytes(strToSign1)));
        DebugLog.debug(TAG, "MSG_SUBDEV_WAKEUP----nTimestampArg-----" + nTimestampArg);
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_SUBDEV_WAKEUP, data, data.length, 127);
    }

    /**
     * The thread fields are swapped out under the lock, and the stop and join calls run after it
     * is released, so a thread calling ensureAudioIoThreads is not held up by the joins. The track
     * is released only after the joins so no play-out write is in progress, then the playback and
     * talk queues are emptied.
     */
    private void stopAudioIoThreads() {
        ThreadHandleApm apmThread;
        ThreadPlayOut playOutThread;
        ThreadTalkOut talkOutThread;
        synchronized (mAudioIoLock) {
            apmThread = m_threadHandleApm;
            playOutThread = m_threadPlayOut;
            talkOutThread = m_threadTalkOut;
            m_threadHandleApm = null;
            m_threadPlayOut = null;
            m_threadTalkOut = null;
        }
        if (apmThread != null) {
            apmThread.stopRun();
        }
        if (playOutThread != null) {
            playOutThread.stopRun();
        }
        if (talkOutThread != null) {
            talkOutThread.stopRun();
        }
        joinAudioThread(apmThread, 1500);
        joinAudioThread(playOutThread, 1500);
        joinAudioThread(talkOutThread, 1500);
        deinitAudioDev();
        mPlayOutFifo.removeAll();
        mTalkOutFifo.removeAll();
        audioQueue.clear();
    }

    /**
     * Noise suppression stays on. AECM runs only while talking and unmuted, and the echo delay is
     * re-measured each time it is switched on.
     */
    private void syncAecmForHalfDuplex() {
        try {
            apm.NSSetLevel(Apm.NS_Level.High);
            apm.NS(true);
            if (!m_isTalkStart) {
                apm.AECM(false);
                return;
            }
            boolean runAecm = shouldRunFullDuplexEc();
            if (runAecm) {
                apm.AECMSetSuppressionLevel(Apm.AECM_RoutingMode.Speakerphone);
                apm.AECM(true);
                refreshEchoDelayMs();
            } else {
                apm.AECM(false);
            }
            audioDbgEvent("AECM sync talk=true mute=" + isMute
                    + " ecSwitch=release aecm=" + runAecm
                    + " ns=true");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners run on the calling thread (ThreadPlayVideo) while the list lock is held.
     */
    private void updateAVListenerFrameInfo(String deviceId, String subDevID, byte[] data,  int length){
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++) {
                IAVListener listener = m_listener.get(i);
                listener.updateAV(this, deviceId, subDevID, data, length);
            }
        }
    }

    /**
     * Forwards a control message that onMsg did not handle to every registered listener.
     */
    private void updateAVListenerMsg(String deviceId, String subDevID, int type, byte[] data, int length, int channelId){
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++) {
                IAVListener listener = m_listener.get(i);
                listener.updateMsg(this, deviceId, subDevID, type, data, length, channelId);
            }
        }
    }

    /**
     * Converts planar YUV 4:2:0 to NV21 in place: the U and V planes are copied out, then written
     * back interleaved as V,U pairs. Example: 4x2 gives 8 Y bytes and 2 U plus 2 V bytes; bytes
     * 8..11 become V0,U0,V1,U1. iStride is used as the width.
     */
    private void yuv420_nv21(byte[] pImage, int iStride, int iHeight){
        int iSizeUV = iStride*iHeight/2;
        byte[] pVU = obtainSnapshotUvBuffer(iSizeUV);
        System.arraycopy(pImage, iStride * iHeight, pVU, 0, iSizeUV);
        for (int i = 0; i < iStride * iHeight / 4; i++) {
            pImage[iStride * iHeight + i * 2] = pVU[i + iStride * iHeight / 4];
            pImage[iStride * iHeight + i * 2 + 1] = pVU[i];
        }
    }

    public int changeFocus(int focus){
        byte[] data = MSG_DBL_SENSOR1_LSFOCUS.getBytes(focus);
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_DBL_SENSOR1_LSFOCUS_SET_REQ, data, data.length, 127);
    }

    /**
     * Sends one quality-change request for each sensor index that onAV has seen in the stream
     * (entries still -1 are skipped).
     */
    public void changeQuality(int quality){
        this.quality = quality;

        if(sensorIds[0] >= 0) {
            DebugLog.debug(TAG, "changeQuality "+ quality+" "+ sensorIds[0]);
            byte[] data = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality, sensorIds[0]);
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_CHG_VIDEO_QUALITY_REQ, data, data.length, 127);
        }
        if(sensorIds[1] >= 0) {
            DebugLog.debug(TAG, "changeQuality "+ quality+" "+ sensorIds[1]);
            byte[] data = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality, sensorIds[1]);
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_CHG_VIDEO_QUALITY_REQ, data, data.length, 127);
        }
        if(sensorIds[2] >= 0) {
            DebugLog.debug(TAG, "changeQuality "+ quality+" "+ sensorIds[2]);
            byte[] data = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality, sensorIds[2]);
            AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_CHG_VIDEO_QUALITY_REQ, data, data.length, 127);
        }
    }

    /**
     * Read by ThreadTalkOut for each frame to decide whether to pass audio through SoundTouch.
     */
    private volatile boolean changeSound = false;

    /**
     * The two effect voices set tempo, pitch and rate on the shared SoundTouch. VOICE_ORIGIN only
     * turns the effect off and leaves those settings in place.
     */
    public void changeSound(VoiceType type){
        switch (type){
            case VOICE_ORIGIN:
                changeSound = false;
                break;
            case VOICE_UNCLE:
                soundTouch.setTempo(-0.4f);
                soundTouch.setPitch(-6f);
                soundTouch.setRate(1f);
                changeSound = true;
                break;
            case VOICE_FUNNY:
                soundTouch.setTempo(0.5f);
                soundTouch.setPitch(12f);
                soundTouch.setRate(-0.7f);
                changeSound = true;
                break;
        }
    }

    /**
     * Empties every audio queue from raw packets to play-out and talk-out, without stopping any
     * thread.
     */
    public void clearAudioCache(){
        m_fifoRawAudio.removeAll();
        m_fifoFrmAudio.removeAll();
        mAudioFifo.removeAll();
        mTalkFifo.removeAll();
        mPlayOutFifo.removeAll();
        mTalkOutFifo.removeAll();
        audioQueue.clear();
    }

    /**
     * Stops the decode and play threads and the talk thread, then stopAudioIoThreads joins the APM
     * thread before apm.close, so Apm is not closed while that thread is running.
     */
    public void destroy(){
        if(m_threadDecode != null){
            m_threadDecode.stopDecode();
        }
        if(m_threadDecodeAudio != null){
            m_threadDecodeAudio.stopDecode();
        }
        if(m_threadPlayVideo != null){
            m_threadPlayVideo.stopPlay();
        }
        if(m_threadPlayAudio != null){
            m_threadPlayAudio.stopPlay();
        }
        if(m_threadTalk != null){
            m_threadTalk.stopThread();
        }
        stopAudioIoThreads();
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        if (apm != null)
        {
            apm.close();
        }
        m_fifoRawVideo.removeAll();
        m_fifoRawAudio.removeAll();
        m_fifoFrmVideo.removeAll();
        m_fifoFrmAudio.removeAll();
    }

    /**
     * The answer arrives later in onMsg and is posted on EventBus as an IntValue.
     */
    public int getFocus(){
        return AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_DBL_SENSOR1_LSFOCUS_GET_REQ, null, 0, 127);
    }

    public int getState(){
        return state;
    }

    public int getnSampleRate(){
        return 0;
    }

    public boolean isRecording(){
        return m_bRecording;
    }

    /**
     * Acts only on a change. The audio start or stop send result is kept in audioRet, which
     * startPlayThread checks before starting audio threads, and echo control is resynced.
     */
    public void mute(boolean isMute){
        if(this.isMute != isMute){
            this.isMute = isMute;
            audioRet = AppAPI.sendMsg(deviceId, subDevID, isMute ? AppProtocolClient.E_MSG_AUDIO_STOP : AppProtocolClient.E_MSG_AUDIO_START, null, 0, 127);
            syncAecmForHalfDuplex();
        }
    }

    /**
     * Accepts only channel 127 packets whose id argument or header sub-device id matches either
     * this deviceId or subDevID. For example, a packet delivered under the parent id whose header
     * names this subDevID is accepted.
     */
    @Override
    public void onAV(String deviceId, byte[] data, int length, int sequence, int channelId) {
        if(!isValid){
            return;
        }
        if(!TextUtils.isEmpty(deviceId) && channelId == 127){
            if(m_objAVHeadTmp == null) {
                m_objAVHeadTmp = new AV_HEAD();
            }
            m_objAVHeadTmp.setData(data);
            if(!TextUtils.equals(this.deviceId, deviceId) && !TextUtils.equals(this.deviceId,this.m_objAVHeadTmp.sSubDevID) &&
                    !TextUtils.equals(this.subDevID, deviceId) && !TextUtils.equals(this.subDevID, this.m_objAVHeadTmp.sSubDevID)){
                return;
            }

            // Audio is queued only while unmuted. Video records which sensor sent it and its
            // codec, starts the playback threads if needed, and counts bytes for the rate report.
            switch (m_objAVHeadTmp.getCodeType()){
                case AV_HEAD.E_CODECID_AUDIO_G711A:
                    audioType = 3;
                    if(!isMute) {
                        m_fifoRawAudio.addLast(data, length);
                    }
                    break;
                case AV_HEAD.E_CODECID_AUDIO_AAC:
                    audioType = 4;
                    if(!isMute) {
                        m_fifoRawAudio.addLast(data, length);
                    }
                    break;
                case AV_HEAD.E_CODECID_VIDEO_H264:
                    if(m_threadPlayVideo == null){
                        ConnectionLog.logOnAv("P2P", this.deviceId);
                    }
                    // Any sensor index other than 1 or 2 is treated as sensor 0. Setting sensorIds
                    // here is what later lets changeQuality address that sensor.
                    if(m_objAVHeadTmp.getCurSensorIdx() == 1){
                        sensorIds[1] = 1;
                        videoType[1] = 1;
                    }else if(m_objAVHeadTmp.getCurSensorIdx() == 2){
                        sensorIds[2] = 2;
                        videoType[2] = 1;
                    }else {
                        sensorIds[0] = 0;
                        videoType[0] = 1;
                    }
                    startPlayThread();
                    addDataRate(length);
                    m_fifoRawVideo.addLast(data, length);
                    break;
                case AV_HEAD.E_CODECID_VIDEO_H265:
                    if(m_threadPlayVideo == null){
                        ConnectionLog.logOnAv("P2P", this.deviceId);
                    }
                    if(m_objAVHeadTmp.getCurSensorIdx() == 1){
                        sensorIds[1] = 1;
                        videoType[1] = 2;
                    }else if(m_objAVHeadTmp.getCurSensorIdx() == 2){
                        sensorIds[2] = 2;
                        videoType[2] = 2;
                    }else {
                        sensorIds[0] = 0;
                        videoType[0] = 2;
                    }
                    startPlayThread();
                    addDataRate(length);
                    m_fifoRawVideo.addLast(data, length);
                    break;
            }
        }
    }

    /**
     * Handles wake-up, focus, parameter and talk replies itself; every other message type is
     * forwarded to listeners with extendedType as the channel id.
     */
    @Override
    public void onMsg(String deviceId, int type, byte[] data, int length, String subDevId, int channelId, int extendedType){
        switch (type){
            case AppProtocolClient.E_MSG_SUBDEV_WAKEUP_TIMEOUT:
                DebugLog.debug(TAG, "E_MSG_SUBDEV_WAKEUP_TIMEOUT");
                // After a timeout a late wake-up reply no longer starts video.
                wakeUpValid = false;
                EventBus.getDefault().post(new DeviceIdEvent(subDevId));
                break;
            case AppProtocolClient.E_MSG_SUBDEV_WAKEUP_RESP:
                DebugLog.debug(TAG, "E_MSG_SUBDEV_WAKEUP_RESP:" + Thread.currentThread().getName() + "\t" + Thread.currentThread().getId());
                if(wakeUpValid) {
                    startVideoMaster(5);
                }
                break;
            case AppProtocolClient.E_MSG_DBL_SENSOR1_LSFOCUS_GET_RESP:
                MSG_DBL_SENSOR1_LSFOCUS msg = new MSG_DBL_SENSOR1_LSFOCUS();
                msg.setData(data);
                EventBus.getDefault().post(new IntValue(msg.geteLSFocus()));
                break;
            case AppProtocolClient.E_MSG_DEV_PARAM_SET:
                m_objDevParamSet.setData(data);
                DebugLog.debug(TAG, "E_MSG_DEV_PARAM_SET, SampleRate=" +m_objDevParamSet.getAudioSampleRate() +", AudioDataBit="+ m_objDevParamSet.getAudioDataBit());
                break;
            // This message type ends an active local talk and tells the device to stop.
            case 306:
                if(m_isSpeaking){
                    stopTalk(true);
                }
                break;
            case AppProtocolClient.E_MSG_TALK_START_RESP:
                // For deviceType 6 the reply is not parsed: a fresh response object is used, so
                // the talk threads fall back to defaults for codec and rate when they read zero.
                // Otherwise the first data byte decides: 0 starts ThreadTalk, 1 means another
                // client is talking.
                if(data == null || length <= 0){
                    DebugLog.debug(TAG, "CamObj::onMsg] Talk failed");
                }else{
                    Camera nrt = MainApplication.getApplication().getDeviceCache().get(subDevId);
                    if(nrt != null && nrt.deviceType == 6){
                        m_objTalkStartResp = new MSG_TALK_START_RESP();
                        // ThreadTalk is started only if startTalk has set m_isSpeaking and no talk
                        // thread exists yet.
                        if(m_threadTalk == null && m_isSpeaking){
                            m_threadTalk = new ThreadTalk();
                            m_threadTalk.start();
                        }
                    }else {
                        m_objTalkStartResp.setData(data);
                        DebugLog.debug(TAG, "CamObj::onMsg] talk try\uff1a" + m_objTalkStartResp.toString());
                        switch (data[0]) {
                            case 0:
                                int nCodecType = m_objTalkStartResp.getCodecType();
                                DebugLog.debug(TAG, "CamObj::onMsg] talk success...,n CodecType=0x" + Integer.toHexString(nCodecType) + ", SampleRate=" + m_objTalkStartResp.getSampleRate());
                                if (m_threadTalk == null && m_isSpeaking) {
                                    m_threadTalk = new ThreadTalk();
                                    m_threadTalk.start();
                                }
                                break;
                            case 1:
                                DebugLog.debug(TAG, "CamObj::onMsg] Other is talking...");
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                DebugLog.debug(TAG, "type:" + type);
                updateAVListenerMsg(deviceId, subDevId, type, data, length, extendedType);
                break;
        }
    }

    @Override
    public void onTick(long timer){

    }

    public void ptzCtrl(int type, int value){
        byte[] data = MSG_PTZ_REQ.getBytes(type, value);
        AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_PTZ_REQ, data, data.length, 127);
    }

    public void ptzCtrl(int type, int value, int extra){
        byte[] data = MSG_PTZ_REQ.getBytes(type, value, extra);
        AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_PTZ_REQ, data, data.length, 127);
    }

    /**
     * Ignores null and listeners already registered.
     */
    public void regAVListener(IAVListener listener){
        synchronized (m_listener) {
            if (listener != null && !m_listener.contains(listener)) {
                m_listener.addLast(listener);
            }
        }
    }

    /**
     * Must be called before startPlay, or onAV and onMsg never receive anything.
     */
    public void registerCallback(){
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);
    }

    public void setAjcRender(AjcRender ajcRender) {
        this.ajcRender = ajcRender;
    }

    public void setAjcRenderCopy(AjcRender ajcRenderCopy) {
        this.ajcRenderCopy = ajcRenderCopy;
    }

    public void setAjcRenderMinor(AjcRender ajcRenderMinor) {
        this.ajcRenderMinor = ajcRenderMinor;
    }

    public void setAjcRenderTertiary(AjcRender ajcRenderTertiary) {
        this.ajcRenderTertiary = ajcRenderTertiary;
    }

    /**
     * ThreadPlayVideo recomputes its frame gap when this changes: at 15 fps, rate 2 gives
     * 1000/(15*2) = 33 ms. Rates above 1 also drop all queued audio.
     */
    public void setRate(int rate) {
        this.mRate = rate;
        if (rate > 1) {
            clearAudioCache();
        }
    }

    /**
     * Drops queued decoded audio and video and the PCM queue, leaving raw packet queues untouched.
     */
    public void setReplayCompile(){
        mAudioFifo.removeAll();
        audioQueue.clear();
        m_fifoFrmAudio.removeAll();
        m_fifoFrmVideo.removeAll();
    }

    public void setState(int state){
        this.state = state;
    }

    /**
     * Changes local muting and echo control without sending any audio start or stop message.
     */
    public void softMute(boolean isMute){
        if(this.isMute != isMute) {
            this.isMute = isMute;
            syncAecmForHalfDuplex();
        }
    }

    public int startAudio(){
        this.isMute = false;
       return audioRet = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_AUDIO_START, null, 0, 127);
    }

    /**
     * For a direct device, video and (when unmuted) audio start are sent at once. For a sub-device
     * only the wake-up is sent; video start follows in onMsg when the wake-up reply arrives.
     */
    public void startPlay(int nQuality,boolean isMute){
        isValid = true;
        this.isMute = isMute;
        this.quality = nQuality;
        ConnectionLog.logStartVideo("P2P", deviceId);
        if(TextUtils.isEmpty(subDevID)) {
            byte[] data = MSG_VIDEO_START.getBytes(nQuality, sensor, nQuality, sensor2, nQuality);
            DebugLog.debug(TAG, "MSG_VIDEO_START----" + nQuality + ", " + sensor + ", " + sensor2);
            DebugLog.debug("CameraChannelHelper", "SEND---E_MSG_VIDEO_START");
            videoRet = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_VIDEO_START, data, data.length, 127);
            audioRet = -1;
            if (!isMute) {
                DebugLog.debug("CameraChannelHelper", "SEND---E_MSG_AUDIO_START");
                audioRet = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_AUDIO_START, null, 0, 127);
            }
        }else{
            startVideoSub();
            if(!isMute)
                startAudio();
        }
    }

    /**
     * Needs a running video play thread and a first file name. Video format 2 or 3 follows the
     * sensor's codec and audio format 258 or 259 follows audioType. Only the first open decides
     * success. Extra files open only when their renderer exists. A 10-minute countdown is started
     * so onFinish can roll the files over.
     */
    public boolean startRecord(String strFilename,String strFilename2,String strFilename3){
        if(m_threadPlayVideo == null)
        {
            return false;
        }
        if(TextUtils.isEmpty(strFilename)){
            return false;
        }
        int nSampleRate = m_objDevParamSet.getAudioSampleRate();
        int nVideoF = 2;
        if(videoType[0] == 2){
            nVideoF = 3;
        }
        int nAudioF = 259;
        if(audioType == 3){
            nAudioF = 258;
        }
        int nRet = MediaProcessing.INSTANCE.SEMP4_Open(m_ppHandleMP4, strFilename, 0, 0, nVideoF, nSampleRate, 1, nAudioF, 360);
        DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Open="+ nRet+ ",m_ppHandleMP4[0]="+m_ppHandleMP4[0]+",strFilename="+strFilename);
        if(strFilename2 != null && ajcRenderMinor != null) {
            nVideoF = 2;
            if (videoType[1] == 2) {
                nVideoF = 3;
            }
            DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Open---2="+ nRet+ ",m_ppHandleMP42[0]="+m_ppHandleMP42[0]+",strFilename="+strFilename2);
            MediaProcessing.INSTANCE.SEMP4_Open(m_ppHandleMP42, strFilename2, 0, 0, nVideoF, nSampleRate, 1, nAudioF, 360);
        }
        if(strFilename3 != null && ajcRenderTertiary != null) {
            nVideoF = 2;
            if (videoType[2] == 2) {
                nVideoF = 3;
            }
            DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Open---3="+ nRet+ ",m_ppHandleMP43[0]="+m_ppHandleMP43[0]+",strFilename="+strFilename3);
            MediaProcessing.INSTANCE.SEMP4_Open(m_ppHandleMP43, strFilename3, 0, 0, nVideoF, nSampleRate, 1, nAudioF, 360);
        }
        if(nRet >= 0){
            if(countdownTimer == null){
                countdownTimer = new RecordCountdownTimer(10*60*1000, 1000);
                countdownTimer.setListener(this);
            }else {
                countdownTimer.cancel();
            }
            countdownTimer.start();
            // Clearing the flags makes each file start at the next key frame of its sensor.
            m_bRecMP4_1stIFrame = false;
            m_bRecMP4_1stIFrame2 = false;
            m_bRecMP4_1stIFrame3 = false;
            m_bRecording = true;
            return true;
        }
        return false;
    }

    /**
     * Same as the three-file version but limited to sensors 0 and 1.
     */
    public boolean startRecord(String strFilename,String strFilename2){
        if(m_threadPlayVideo == null)
        {
            return false;
        }
        if(TextUtils.isEmpty(strFilename)){
            return false;
        }
        int nSampleRate = m_objDevParamSet.getAudioSampleRate();
        int nVideoF = 2;
        if(videoType[0] == 2){
            nVideoF = 3;
        }
        int nAudioF = 259;
        if(audioType == 3){
            nAudioF = 258;
        }
        int nRet = MediaProcessing.INSTANCE.SEMP4_Open(m_ppHandleMP4, strFilename, 0, 0, nVideoF, nSampleRate, 1, nAudioF, 360);
        DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Open="+ nRet+ ",m_ppHandleMP4[0]="+m_ppHandleMP4[0]+",strFilename="+strFilename);
        if(strFilename2 != null && ajcRenderMinor != null) {
            nVideoF = 2;
            if (videoType[1] == 2) {
                nVideoF = 3;
            }
            DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Open---2="+ nRet+ ",m_ppHandleMP42[0]="+m_ppHandleMP42[0]+",strFilename="+strFilename2);
            MediaProcessing.INSTANCE.SEMP4_Open(m_ppHandleMP42, strFilename2, 0, 0, nVideoF, nSampleRate, 1, nAudioF, 360);
        }
        if(nRet >= 0){
            if(countdownTimer == null){
                countdownTimer = new RecordCountdownTimer(10*60*1000, 1000);
                countdownTimer.setListener(this);
            }else {
                countdownTimer.cancel();
            }
            countdownTimer.start();
            m_bRecMP4_1stIFrame = false;
            m_bRecMP4_1stIFrame2 = false;
            m_bRecording = true;
            return true;
        }
        return false;
    }

    /**
     * Only requests talk; ThreadTalk starts when the talk-start reply reaches onMsg.
     */
    public void startTalk(){
        m_isSpeaking = true;
        int result = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_TALK_START, null, 0, 127);
        DebugLog.debug(TAG, "E_MSG_TALK_START," + result);
    }

    /**
     * Stops and clears local audio playback, but leaves the APM and play-out threads to idle.
     */
    public void stopAudio(){
        this.isMute = true;
        AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_AUDIO_STOP, null, 0, 127);
        if(m_threadPlayAudio != null){
            m_threadPlayAudio.stopPlay();
            m_threadPlayAudio = null;
        }
        if(m_threadDecodeAudio != null){
            m_threadDecodeAudio.stopDecode();
            m_threadDecodeAudio = null;
        }
        m_fifoFrmAudio.removeAll();
        audioQueue.clear();
        mPlayOutFifo.removeAll();
    }

    /**
     * m_bRecording is cleared first, and the handles are closed under the m_ppHandleMP4 lock, so
     * decode threads cannot write frames to a handle while it is being closed.
     */
    public boolean stopRecord(){
        m_bRecording = false;
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        synchronized (m_ppHandleMP4) {
            if(m_ppHandleMP4[0] >= 0){
                int nRet = MediaProcessing.INSTANCE.SEMP4_Close(m_ppHandleMP4);
                DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Close="+ nRet);
                m_ppHandleMP4[0] = -1;
            }
            if(m_ppHandleMP42[0] >= 0){
                int nRet2 = MediaProcessing.INSTANCE.SEMP4_Close(m_ppHandleMP42);
                DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Close---2="+ nRet2);
                m_ppHandleMP42[0] = -1;
            }
            if(m_ppHandleMP43[0] >= 0){
                int nRet2 = MediaProcessing.INSTANCE.SEMP4_Close(m_ppHandleMP43);
                DebugLog.debug(TAG, "MediaProcessing.INSTANCE.SEMP4_Close---3="+ nRet2);
                m_ppHandleMP43[0] = -1;
            }
        }
        m_bRecMP4_1stIFrame = false;
        m_bRecMP4_1stIFrame2 = false;
        m_bRecMP4_1stIFrame3 = false;
        return true;
    }

    /**
     * isNotify decides whether the device is told; the capture thread is stopped either way.
     */
    public void stopTalk(boolean isNotify){
        if(isNotify) {
            int result = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_TALK_STOP, null, 0, 127);
            DebugLog.debug(TAG, "E_MSG_TALK_STOP," + result);
        }
        m_isSpeaking = false;
        if(m_threadTalk != null){
            m_threadTalk.stopThread();
            m_threadTalk = null;
        }
    }

    /**
     * Tells the device to stop video and the sub-device to sleep, stops and joins every thread,
     * stops the rate timer and empties all four packet queues.
     */
    public void stopVideo(){
        DebugLog.debug("CameraChannelHelper", "SEND---E_MSG_VIDEO_STOP");
        AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_VIDEO_STOP, null, 0, 127);
        AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_SUBDEV_SLEEP, null, 0, 127);
        if(m_threadDecode != null){
            m_threadDecode.stopDecode();
            m_threadDecode = null;
        }
        if(m_threadDecodeAudio != null){
            m_threadDecodeAudio.stopDecode();
            m_threadDecodeAudio = null;
        }
        if(m_threadPlayVideo != null){
            m_threadPlayVideo.stopPlay();
            m_threadPlayVideo = null;
        }
        if(m_threadPlayAudio != null){
            m_threadPlayAudio.stopPlay();
            m_threadPlayAudio = null;
        }
        if(m_threadTalk != null){
            m_threadTalk.stopThread();
            m_threadTalk = null;
        }
        stopAudioIoThreads();
        if(liveRateTimer != null){
            liveRateTimer.cancel();
            liveRateTimer = null;
            liveRateTask = null;
            LiveEventHub.INSTANCE.reset();
        }
        m_fifoRawVideo.removeAll();
        m_fifoRawAudio.removeAll();
        m_fifoFrmVideo.removeAll();
        m_fifoFrmAudio.removeAll();
    }

    /**
     * Sensor 2 and 1 use their own renderers; any other index uses the main one.
     */
    public boolean takeSnapShot(int sensorIndex,String strFilename){
        if(sensorIndex == 2){
            return doTakeSnapShot(ajcRenderTertiary, strFilename);
        }else if(sensorIndex == 1){
            return doTakeSnapShot(ajcRenderMinor, strFilename);
        }
        return doTakeSnapShot(ajcRender, strFilename);
    }

    /**
     * Only the first snapshot's result is returned; the extra files are attempted only when their
     * renderer exists.
     */
    public boolean takeSnapShot(String strFilename, String strFilename2, String strFilename3){
        boolean result = doTakeSnapShot(ajcRender, strFilename);
        if(strFilename2 != null && ajcRenderMinor != null) {
            doTakeSnapShot(ajcRenderMinor, strFilename2);
        }
        if(strFilename3!= null && ajcRenderTertiary != null) {
            doTakeSnapShot(ajcRenderTertiary, strFilename3);
        }
        return result;
    }

    public boolean takeSnapShot(String strFilename, String strFilename2){
        boolean result = doTakeSnapShot(ajcRender, strFilename);
        if(strFilename2 != null && ajcRenderMinor != null) {
            doTakeSnapShot(ajcRenderMinor, strFilename2);
        }
        return result;
    }

    private RecordCountdownTimer countdownTimer;

    /**
     * Called when the 10-minute countdown ends. It closes the current files and opens new ones;
     * the second and third names use timestamps one and two seconds later.
     */
    @Override
    public void onFinish() {
        if(isRecording()){
            stopRecord();
            startRecord(MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()) + "vlc-record-"+ DateUtils.formatFileTimestamp(System.currentTimeMillis()) +".mp4",
                    ajcRenderMinor != null?MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()) + "vlc-record-"+ DateUtils.formatFileTimestamp(System.currentTimeMillis() + 1000) +".mp4":null,
                    ajcRenderTertiary != null?MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()) + "vlc-record-"+ DateUtils.formatFileTimestamp(System.currentTimeMillis() + 2000) +".mp4":null);
        }
    }

    /**
     * Widths of zero or below are not reported.
     */
    private void updateAVListenerFrameInfo(int sensorIndex, int width, int height){
        if(width <= 0){
            return;
        }
        synchronized (m_listener) {
            for (int i = 0; i < m_listener.size(); i++) {
                IAVListener listener = m_listener.get(i);
                listener.updateFrameInfo(this, sensorIndex, width, height);
            }
        }
    }

    private void updateAVListenerFrameInfo(int[] width, int[] height){
        for(int i = 0; i < width.length;i++){
            updateAVListenerFrameInfo(i, width[i], height[i]);
        }
    }

    /**
     * Playback speed factor set by setRate and read by ThreadPlayVideo to scale its frame gap.
     */
    private int mRate = 1;
    private final SoundTouch soundTouch;
    private final Apm apm;
    private final int[] sensorIds = {-1, -1, -1};
    /**
     * Loop flag for ThreadTalk; stopThread clears it to end the capture loop.
     */
    volatile boolean bSpeaking = false;
    private boolean wakeUpValid = true;
    private final String deviceId, subDevID;
    private Camera camera;
    private final byte sensor2;
    private final byte sensor;

    /**
     * Removes by identity, and only the first match.
     */
    public void unregAVListener(IAVListener l){
        synchronized (m_listener) {
            if (l != null && !m_listener.isEmpty()) {
                for (int i = 0; i < m_listener.size(); i++) {
                    IAVListener listener = m_listener.get(i);
                    if(listener == l){
                        m_listener.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stops this instance from receiving packets and messages.
     */
    public void unregisterCallback(){
        CallbackService.unregIAV(this);
        CallbackService.unregIMsg(this);
    }

    /**
     * Each second posts the bytes counted since the last run and resets the count, so the posted
     * value is bytes per second.
     */
    public class RateTask extends TimerTask {

        private RateTask() {}

        @Override
        public void run() {
            synchronized (DATA_RATE_LOCK) {
                LiveEventHub.INSTANCE.post(mDataSize);
                mDataSize = 0;
            }
        }
    }

    /**
     * Takes decoded audio frames, sets up the AudioTrack from the first header, drops audio that
     * lags the video clock and writes the PCM into audioQueue for ThreadHandleApm.
     */
    public class ThreadPlayAudio extends Thread{
        AV_HEAD objAVHead = new AV_HEAD();
        boolean bPlaying = false;
        long nVideoClock_ref = 0;
        long nLastPTS_dev = 0;
        long nFrameTimer = 0;
        long nFrameLastDelay = 60;
        int nBytesPerSec = 0;
        int nSizeOfOneAudioFrame = 0;
        private FIFO fifoAudio;
        private byte[] realData = null;

        public ThreadPlayAudio(FIFO fifo){
            this.fifoAudio = fifo;
        }

        /**
         * Does nothing once a track exists. Rates below 8000 are raised to 8000 and the buffer is
         * twice the minimum. Returns false on a bad size or failed creation; on success the echo
         * delay is re-measured from the new track.
         */
        public synchronized boolean initAudioDev(int sampleRate, int channelCount, int bitDepth){
            if(!m_bInitAudio){
                mPlayChannelConfig = channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
                mPlayAudioFormat = bitDepth == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
                int safeSampleRate = sampleRate < 8000 ? 8000 : sampleRate;
                mPlaySampleRate = safeSampleRate;

                int channel = mPlayChannelConfig;
                int audioFormat = mPlayAudioFormat;
                int minBufferSize = AudioTrack.getMinBufferSize(safeSampleRate, channel, audioFormat);
                if (minBufferSize != AudioTrack.ERROR_BAD_VALUE && minBufferSize != AudioTrack.ERROR) {
                    try {
                        synchronized (mAudioTrackLock) {
                            m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                                    safeSampleRate,
                                    channel, audioFormat, minBufferSize * 2,
                                    AudioTrack.MODE_STREAM);
                            m_AudioTrack.setVolume(1.0f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    m_bInitAudio = true;
                    refreshEchoDelayMs();
                    audioDbgEvent("AudioTrack init rate=" + safeSampleRate
                            + " ch=" + channel + " fmt=" + audioFormat
                            + " minBuf*2, vol=1.0 echoDelay=" + mEchoDelayMs);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void run(){
            // Starts from empty queues so audio from an earlier session is not played.
            fifoAudio.removeAll();
            mAudioFifo.removeAll();
            bPlaying = true;
            m_isAudioStart = true;
            SE_AudioCodec.SEAudio_GetSdkVer(null, 0);

            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadPlayAudio is going...");

            boolean bParsedAudioHead = false;
            while(bPlaying){
                if (fifoAudio.isEmpty()) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                byte[] data = fifoAudio.removeHead();
                if(data == null) {
                    continue;
                }
                // Every frame carries a 48-byte AV_HEAD before the PCM.
                int nAudioHeadLen = 48;
                int nLen = data.length - nAudioHeadLen;
                objAVHead.setData(data);
                if (!bParsedAudioHead)
                {
                    int audio_sample = objAVHead.getAudioSampleRate();
                    if(audio_sample < 8000){
                        audio_sample = 8000;
                    }
                    mPlaySampleRate = audio_sample;
                    if (nBytesPerSec == 0) {
                        nBytesPerSec = audio_sample * 2;
                    }
                    if (nSizeOfOneAudioFrame == 0) {
                        nSizeOfOneAudioFrame = nLen;
                    }
                    // Only the first frame configures the device; later frames update only
                    // mPlaySampleRate, and only with rates of at least 8000.
                    initAudioDev(audio_sample, objAVHead.getAudioChn(), objAVHead.getAudioDataBit());
                    bParsedAudioHead = true;
                }
                else
                {
                    int sr = objAVHead.getAudioSampleRate();
                    if (sr >= 8000) {
                        mPlaySampleRate = sr;
                    }
                }
                // Device timestamp steps are tracked; a backward step or a jump of 1000 ms or more
                // is replaced by the previous step. Example: 1000 then 1064 gives 64; a following
                // 500 keeps 64.
                long nPTS_dev = objAVHead.getTimestamp();
                if (nFrameTimer == 0)
                    nFrameTimer = System.currentTimeMillis();
                if (nLastPTS_dev == 0){
                    nLastPTS_dev = nPTS_dev;
                }
                long diff = nPTS_dev - nLastPTS_dev;
                if (diff < 0 || diff >= 1000)
                {// need sync
                    diff = nFrameLastDelay;
                }
                nLastPTS_dev = nPTS_dev;
                nFrameLastDelay = diff;
                if(m_threadPlayVideo != null) {
                    nVideoClock_ref = m_threadPlayVideo.getVideoClock();
                }
                // audio is behind the video clock with a backlog: drop it
                if ((nPTS_dev - nVideoClock_ref) < 0 && fifoAudio.getNum() >= 16) {
                    fifoAudio.removeAll();
                    continue;
                }
                // The payload buffer is reused and only grows.
                byte[] bytes = realData;
                if(bytes == null || bytes.length < nLen){
                    bytes = new byte[nLen];
                    realData = bytes;
                }
                System.arraycopy(data, nAudioHeadLen, bytes, 0, nLen);
                // A frame that does not fit in audioQueue is dropped rather than waited on.
                if(audioQueue.free() >= nLen){
                    audioQueue.write(bytes, nLen);
                    int rms = calcPcmRmsBytes(bytes, nLen);
                    mDbgEnqRmsSum += rms;
                    mDbgEnqRmsCnt++;
                    if (rms > mDbgEnqRmsMax) {
                        mDbgEnqRmsMax = rms;
                    }
                }
                ensureAudioIoThreads();
            }
            m_isAudioStart = false;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadPlayAudio is done...");
        }

        /**
         * Waits without a time limit for the loop to end, then drains any frames left.
         */
        public void stopPlay(){
            bPlaying = false;
            m_isAudioStart = false;
            if(isAlive()){
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while(!this.fifoAudio.isEmpty()){
                this.fifoAudio.removeHead();
            }
        }
    }

    /**
     * Paces decoded frames by device timestamps, sends each to the renderer for its sensor and
     * keeps the video clock used by audio sync.
     */
    public class ThreadPlayVideo extends Thread {

        long n1stTick_Local = 0;
        long nCurTick_local = 0;
        long n1stPTS_dev = 0;
        long nLastPTS_dev = 0;
        long nRenderTime_ms = 0;
        int nFrameGap_ms = 0;
        int nFPSOfVideo = 0;
        private FIFO fifoVideo;
        boolean bPlaying = false;

        public ThreadPlayVideo(FIFO fifo) {
            this.fifoVideo = fifo;
        }

        AV_HEAD objAVHead = new AV_HEAD();
        private int rate = 1;


        /**
         * The frame gap comes from sensor-0 headers: 25 fps at rate 1 gives 40 ms, and a missing
         * fps is taken as 15, giving 66 ms.
         */
        private void doPlay(byte[] data){
            objAVHead.setData(data);
            int nLen = data.length - 48;
            if (nLen > 0 && bPlaying)
            {
                if(nFrameGap_ms == 0 || rate != mRate) { // first fram or frame gap updated
                    if(objAVHead.getCurSensorIdx() == 0) {
                        rate = mRate;
                        int nFPS = objAVHead.getFPSOfVideo();
                        if (nFPS <= 0)
                            nFPS = 15;
                        nFPSOfVideo = nFPS;
                        nFrameGap_ms = 1000 / (nFPS * mRate);
                    }
                }

                if (nFPSOfVideo == 0)
                    nFPSOfVideo = 15;
                if(objAVHead.getCurSensorIdx() == 0) {
                    m_nVideoClock = objAVHead.getTimestamp() + nFrameGap_ms;
                }
                int codecType = objAVHead.getCodeType();
                switch (codecType){
                    case AV_HEAD.E_CODECID_VIDEO_H264:
                    case AV_HEAD.E_CODECID_VIDEO_H265:
                        // show video
                        nRenderTime_ms = System.currentTimeMillis();
                        // Sensor 2 and 1 frames go to their own renderers; anything else goes to
                        // the main renderer and its copy, and only the main one notifies
                        // listeners.
                        if(objAVHead.getCurSensorIdx() == 2){
                            if(ajcRenderTertiary != null){
                                ajcRenderTertiary.writeSample(data, 48, objAVHead.getVideoWidth(),
                                        objAVHead.getVideoHeight());
                                updateAVListenerFrameInfo(2, objAVHead.getVideoWidth(), objAVHead.getVideoHeight());
                            }
                        }else if(objAVHead.getCurSensorIdx() == 1){
                            if(ajcRenderMinor != null){//minor
                                ajcRenderMinor.writeSample(data, 48, objAVHead.getVideoWidth(),
                                        objAVHead.getVideoHeight());
                                updateAVListenerFrameInfo(1, objAVHead.getVideoWidth(), objAVHead.getVideoHeight());
                            }
                        }else {
                            if(ajcRender != null){
                                ajcRender.writeSample(data, 48, objAVHead.getVideoWidth(),
                                        objAVHead.getVideoHeight());
                                updateAVListenerFrameInfo(0,objAVHead.getVideoWidth(),objAVHead.getVideoHeight());
                                updateAVListenerFrameInfo(deviceId,objAVHead.sSubDevID,data,data.length);
                            }
                            if(ajcRenderCopy != null){
                                ajcRenderCopy.writeSample(data, 48, objAVHead.getVideoWidth(),
                                        objAVHead.getVideoHeight());
                            }
                        }
                        nRenderTime_ms -= System.currentTimeMillis();
                        if (nRenderTime_ms < 0)
                            nRenderTime_ms = 0;

                        // Sleep is device time elapsed minus local time elapsed since the anchor
                        // frame. Example: anchor 10000 at local 500000; a frame stamped 10400
                        // handled at local 500300 sleeps 100 ms. The anchor resets if either clock
                        // goes backwards.
                        long nPTS_dev = objAVHead.getTimestamp();
                        nCurTick_local = System.currentTimeMillis();
                        if (n1stPTS_dev == 0 || n1stTick_Local == 0)
                        {
                            n1stPTS_dev = nPTS_dev;
                            n1stTick_Local = nCurTick_local;
                        }
                        if (nCurTick_local < n1stTick_Local
                                || nPTS_dev < n1stPTS_dev)
                        {
                            n1stPTS_dev = nPTS_dev;
                            n1stTick_Local = nCurTick_local;
                        }
                        long sleep_ms = (nPTS_dev - n1stPTS_dev)
                                - (nCurTick_local - n1stTick_Local);

                        // Only sensor-0 frames set the pace. Above normal rate, pacing applies
                        // only while fewer than one second of frames is queued. With a backlog the
                        // sleep is cut by half a frame gap. Sleeps outside 10..500 ms are skipped.
                        if(objAVHead.getCurSensorIdx() == 0
                                && (rate == 1 || fifoVideo.getNum() < nFPSOfVideo)){// will playing
                            if (fifoVideo.getNum() >= nFPSOfVideo) {//force
                                sleep_ms -= (nRenderTime_ms + nFrameGap_ms / 2);
                            }
                            if (sleep_ms > 10 && sleep_ms < 500){
                                try {
                                    Thread.sleep(sleep_ms);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Pulls the clock back by the frames still queued. Example: clock 10040, 5 frames queued,
         * gap 40 gives 9840. A gap not yet known counts as 60 ms.
         */
        public long getVideoClock() {
            int nFrameGap_temp = nFrameGap_ms;
            if (nFrameGap_temp == 0)
                nFrameGap_temp = 60;
            return m_nVideoClock - fifoVideo.getNum() * nFrameGap_temp;
        }

        @Override
        public void run() {
            System.gc();
            super.run();
            bPlaying = true;
            byte[] data = null;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadPlayVideo is going...");
            while(bPlaying){
                try{
                    if(!fifoVideo.isEmpty()){
                        data = fifoVideo.removeHead();
                        if(data != null){
                            doPlay(data);
                        }
                    }else{
                        Thread.sleep(16);
                    }
                }catch (InterruptedException e){
                    e.printStackTrace();
                    break;
                }
            }
            updateAVListenerFrameInfo(new int[]{0,0}, new int[]{0,0});
            PrivateMediaPlayer.this.state = 5;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadPlayVideo is done...");
        }

        /**
         * The interrupt wakes the thread from its sleep; the join waits at most 2 s before
         * leftover frames are drained.
         */
        public void stopPlay() {
            this.bPlaying = false;
            PrivateMediaPlayer.this.state = 5;
            interrupt();
            if (isAlive()) {
                try {
                    this.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            }
            while (!this.fifoVideo.isEmpty()) {
                this.fifoVideo.removeHead();
            }
        }

    }

    /**
     * Decodes raw H.264/H.265 packets with one decoder per sensor, writes frames into open MP4
     * recordings and queues decoded YUV frames, each with its header, for ThreadPlayVideo.
     */
    public class ThreadDecode extends Thread {
        public final static int MAX_FRAMEBUF = 12441728;
        int[] ppHandleVideo = new int[1];
        int[] ppHandleVideoMinor = new int[1];
        int[] ppHandleVideoTertiary = new int[1];
        int[] out_yuv420Size = new int[1];
        int[] out_width = new int[1];
        int[] out_heigh = new int[1];
        int[] videoWidth=new int[3];
        int[] videoHeight=new int[3];
        byte[] out_yuv420 = new byte[MAX_FRAMEBUF];
        AV_HEAD objAVHead = new AV_HEAD();
        boolean bDecoding = false;
        private FIFO fifoRawData;
        private FIFO fifoFrameVideo;
        int[] sequence = {0, 0, 0};
        boolean[] sequenceInit = {false, false, false};

        int[] tmpVideoType = {0, 0, 0};

        public ThreadDecode(FIFO fifoRawData, FIFO fifoFrameVideo) {
            super();
            this.fifoRawData=fifoRawData;
            this.fifoFrameVideo=fifoFrameVideo;
        }

        /**
         * Frames whose header size exceeds the payload are skipped. Until a decoder exists (width
         * 0), only key frames (flag 0) pass. On a sequence gap the recording flag is reset, and
         * non-key frames are dropped until the next key frame.
         */
        private void doDecodeRawData(byte[] data){
            objAVHead.setData(data);
            int size=objAVHead.getSize();
            if (size < 0 || size > data.length - 48) {
                return;
            }
            int idx=objAVHead.getCurSensorIdx();
            int codeType = objAVHead.getCodeType();
            switch (codeType){
                case AV_HEAD.E_CODECID_VIDEO_H264:
                case AV_HEAD.E_CODECID_VIDEO_H265:
                    videoWidth[idx] = objAVHead.getVideoWidth();
                    videoHeight[idx] = objAVHead.getVideoHeight();
                    if(m_nWidthVideo[idx] == 0 && objAVHead.getFlag()!=0){
                        break;
                    }
                    if(sequenceInit[idx] && objAVHead.getSequence()!=0){
                        // Sequences wrap at 16 bits and 0 means unnumbered. Example: after 100 a
                        // frame numbered 102 is a gap, while after 65535 the next expected number
                        // is 0.
                        if(((sequence[idx] + 1) & 0xffff) != objAVHead.getSequence()){
                            int flag=objAVHead.getFlag();
                            if(flag!=0){
                                resetRecIFrameFlag(idx);
                                break;
                            }else{
                                resetRecIFrameFlag(idx);
                            }
                        }
                    }else if(objAVHead.getSequence() != 0){
                        sequenceInit[idx] = true;
                    }
                    if(objAVHead.getSequence() != 0){
                        sequence[idx] = objAVHead.getSequence();
                    }

                    // Within the handle lock, each sensor's first key frame arms its recording.
                    // nKeyFrame is 1 for flag 0.
                    synchronized (m_ppHandleMP4) {
                        if(idx == 0 && m_bRecording && m_ppHandleMP4[0] >= 0){
                            if(objAVHead.getFlag() == 0 && !m_bRecMP4_1stIFrame) {
                                m_bRecMP4_1stIFrame = true;
                            }
                            if(m_bRecMP4_1stIFrame) {
                                int nKeyFrame = objAVHead.getFlag() == 0? 1:0;
                                MediaProcessing.INSTANCE.SEMP4_AddVideoFrame(m_ppHandleMP4[0], data, 48, size, objAVHead.getTimestamp(), nKeyFrame);
                            }
                        }
                        if(idx == 1 && m_bRecording && m_ppHandleMP42[0] >= 0){
                            if(objAVHead.getFlag() == 0 && !m_bRecMP4_1stIFrame2) {
                                m_bRecMP4_1stIFrame2 = true;
                            }
                            if(m_bRecMP4_1stIFrame2) {
                                int nKeyFrame = objAVHead.getFlag() == 0? 1:0;
                                MediaProcessing.INSTANCE.SEMP4_AddVideoFrame(m_ppHandleMP42[0], data, 48, size, objAVHead.getTimestamp(), nKeyFrame);
                            }
                        }
                        if(idx == 2 && m_bRecording && m_ppHandleMP43[0] >= 0){
                            if(objAVHead.getFlag() == 0 && !m_bRecMP4_1stIFrame3) {
                                m_bRecMP4_1stIFrame3 = true;
                            }
                            if(m_bRecMP4_1stIFrame3) {
                                int nKeyFrame = objAVHead.getFlag() == 0? 1:0;
                                MediaProcessing.INSTANCE.SEMP4_AddVideoFrame(m_ppHandleMP43[0], data, 48, size, objAVHead.getTimestamp(), nKeyFrame);
                            }
                        }
                    }
                    // The input header leads the output so the play thread sees the same
                    // timestamp, sensor and codec.
                    System.arraycopy(data, 0, out_yuv420, 0, 48);
                    out_yuv420Size[0] = MAX_FRAMEBUF;
                    // tmpVideoType starts at -1, so the first frame of each sensor creates its
                    // decoder. A codec change or a different width destroys and recreates it.
                    if (tmpVideoType[idx] != videoType[idx]
                            || (videoWidth[idx]>0 && m_nWidthVideo[idx]>0 && videoWidth[idx]!=m_nWidthVideo[idx])
                            ) {
                        tmpVideoType[idx] = videoType[idx];
                        m_nWidthVideo[idx] = videoWidth[idx];
                        m_nHeighVideo[idx] = videoHeight[idx];
                        switch (idx){
                            case 2:
                                if (ppHandleVideoTertiary[0] > -1) {
                                    SE_VideoCodec.SEVideo_Destroy(ppHandleVideoTertiary);
                                }
                                SE_VideoCodec.SEVideo_Create(videoType[2], ppHandleVideoTertiary);
                                DebugLog.debug(TAG, "SEVideo_Create: "+ ppHandleVideoTertiary[0]+", "+idx);
                                break;
                            case 1:
                                if (ppHandleVideoMinor[0] > -1) {
                                    SE_VideoCodec.SEVideo_Destroy(ppHandleVideoMinor);
                                }
                                SE_VideoCodec.SEVideo_Create(videoType[1], ppHandleVideoMinor);
                                DebugLog.debug(TAG, "SEVideo_Create: "+ ppHandleVideoMinor[0]+", "+idx);
                                break;
                            default:
                                if (ppHandleVideo[0] > -1) {
                                    SE_VideoCodec.SEVideo_Destroy(ppHandleVideo);
                                }
                                SE_VideoCodec.SEVideo_Create(videoType[0], ppHandleVideo);
                                DebugLog.debug(TAG, "SEVideo_Create: "+ ppHandleVideo[0]+", "+idx);
                                break;
                        }
                    }
                    if ((idx == 0 && ppHandleVideo[0] > -1) ||
                            (idx == 1 && ppHandleVideoMinor[0] > -1) ||
                            (idx == 2 && ppHandleVideoTertiary[0] > -1)) {// 确定打开了编解码句柄
                        int nRet = 0;
                        if(idx == 2) {
                            nRet = SE_VideoCodec.SEVideo_Decode2YUV(ppHandleVideoTertiary[0], data, 48, size, out_yuv420,
                                    48, out_yuv420Size, out_width, out_heigh);
                        }else {
                            if(idx == 1) {
                                nRet = SE_VideoCodec.SEVideo_Decode2YUV(ppHandleVideoMinor[0], data, 48, size, out_yuv420,
                                        48, out_yuv420Size, out_width, out_heigh);
                            }else {
                                nRet = SE_VideoCodec.SEVideo_Decode2YUV(ppHandleVideo[0], data, 48, size, out_yuv420,
                                        48, out_yuv420Size, out_width, out_heigh);
                            }
                        }
                        // The header is rewritten with the decoded size when it differs from what
                        // the packet claimed.
                        if (objAVHead.getVideoWidth() != out_width[0] || objAVHead.getVideoHeight() != out_heigh[0]) {
                            if (objAVHead.getVideoWidth() != out_width[0]) {
                                objAVHead.setVideoWidth(out_width[0]);
                            }
                            if (objAVHead.getVideoHeight() != out_heigh[0]) {
                                objAVHead.setVideoHeight(out_heigh[0]);
                            }
                            System.arraycopy(objAVHead.toBytes(), 0, out_yuv420, 0, 48);
                        }

                        if (nRet >= 0 && bDecoding) {
                            // after a resolution change only pass frames on from the next key frame
                            if (m_preWidthVideo[idx] == 0
                                    || m_preWidthVideo[idx] == m_nWidthVideo[idx]
                                    || objAVHead.getFlag() == 0)
                            {
                                m_preWidthVideo[idx] = m_nWidthVideo[idx];
                                fifoFrameVideo.addLast(out_yuv420,
                                        out_yuv420Size[0] + 48);
                            }
                        }
                    }
                    break;
            }
        }

        /**
         * Shared size arrays and per-sensor state are reset at start so a new session never
         * compares against an old stream.
         */
        @Override
        public void run() {
            super.run();
            ppHandleVideo[0] = -1;
            ppHandleVideoMinor[0] = -1;
            ppHandleVideoTertiary[0] = -1;
            Arrays.fill(tmpVideoType, -1);
            Arrays.fill(sequence, 0);
            Arrays.fill(sequenceInit, false);
            Arrays.fill(m_preWidthVideo, 0);
            Arrays.fill(m_nWidthVideo, 0);
            Arrays.fill(m_nHeighVideo, 0);
            byte[] dataRaw = null;
            bDecoding = true;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadDecode is going...");
            while (bDecoding) {
                if(!fifoRawData.isEmpty()){
                    dataRaw = fifoRawData.removeHead();
                    if(dataRaw != null) {
                        doDecodeRawData(dataRaw);
                    }
                }else{
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        bDecoding = false;
                    }
                }
            }
            // Decoders are destroyed on this thread after the loop ends, so stopDecode must let
            // the loop finish before they are freed.
            if (ppHandleVideo[0] > -1) {
                SE_VideoCodec.SEVideo_Destroy(ppHandleVideo);
                ppHandleVideo[0] = -1;
            }
            if(ppHandleVideoMinor[0] > -1) {
                SE_VideoCodec.SEVideo_Destroy(ppHandleVideoMinor);
                ppHandleVideoMinor[0] = -1;
            }
            if(ppHandleVideoTertiary[0] > -1) {
                SE_VideoCodec.SEVideo_Destroy(ppHandleVideoTertiary);
                ppHandleVideoTertiary[0] = -1;
            }
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadDecode is done...");
        }

        /**
         * Waits without a time limit for the decoders to be freed, then empties both queues.
         */
        public void stopDecode() {
            bDecoding = false;
            if(isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            fifoRawData.removeAll();
            fifoFrameVideo.removeAll();

        }

    }

    /**
     * Decodes AAC or G.711A packets into PCM frames for ThreadPlayAudio and adds the compressed
     * audio to open MP4 recordings.
     */
    public class ThreadDecodeAudio extends Thread {
        public final static int MAX_BUF_AUDIO = 3328;
        int[] ppHandleAudio = new int[1];
        byte[] bytRecvAudio = new byte[2048];
        byte[] g711Audio = new byte[MAX_BUF_AUDIO];
        byte[] bytPCM = new byte[MAX_BUF_AUDIO ];
        int[] in_outLenAudio = new int[1];

        byte[] bytAACDataRecording = new byte[2048];

        AV_HEAD objAVHead = new AV_HEAD();
        boolean bDecoding = false;
        private FIFO fifoRawData;
        private FIFO fifoFrameAudio;

        public ThreadDecodeAudio(FIFO fifoRawData, FIFO fifoFrameAudio){
            super();
            this.fifoRawData=fifoRawData;
            this.fifoFrameAudio=fifoFrameAudio;
        }

        private void doDecodeRawData(byte[] data){
            objAVHead.setData(data);
            int size=objAVHead.getSize();
            if (size < 0 || size > data.length - 48) {
                return;
            }
            // The first header fills the parameter set when no device message did, so startRecord
            // has a sample rate.
            if(!m_objDevParamSet.isSet()){
                m_objDevParamSet.setA_nChn((byte) objAVHead.getAudioChn());
                m_objDevParamSet.setA_nSampleRate(objAVHead.getAudioSampleRate());
                m_objDevParamSet.setA_nDataBit((byte) objAVHead.getAudioDataBit());
            }
            int nSampleRate=objAVHead.getAudioSampleRate();
            int nChn=objAVHead.getAudioChn();
            switch (objAVHead.getCodeType()){
                case AV_HEAD.E_CODECID_AUDIO_AAC:
                    synchronized (m_ppHandleMP4) {
                        // Audio is written only after some sensor's first key frame, so recordings
                        // do not start with audio alone. Each AAC frame gets its own header from
                        // the native helper before it is added.
                        if(m_bRecording && isAnyRecVideoStarted()){
                            if(m_ppHandleMP4[0] >= 0){
                                int nLen = MediaProcessing.INSTANCE.SEMP4_AppendAACHead(m_ppHandleMP4[0], bytAACDataRecording, nSampleRate, data, 48, size);
                                if(nLen > 0){
                                    MediaProcessing.INSTANCE.SEMP4_AddAudioFrame(m_ppHandleMP4[0], bytAACDataRecording, 0, nLen, objAVHead.getTimestamp());
                                }
                            }
                            if(m_ppHandleMP42[0] >= 0){
                                int nLen = MediaProcessing.INSTANCE.SEMP4_AppendAACHead(m_ppHandleMP42[0], bytAACDataRecording, nSampleRate, data, 48, size);
                                if(nLen > 0){
                                    MediaProcessing.INSTANCE.SEMP4_AddAudioFrame(m_ppHandleMP42[0], bytAACDataRecording, 0, nLen, objAVHead.getTimestamp());
                                }
                            }
                            if(m_ppHandleMP43[0] >= 0){
                                int nLen = MediaProcessing.INSTANCE.SEMP4_AppendAACHead(m_ppHandleMP43[0], bytAACDataRecording, nSampleRate, data, 48, size);
                                if(nLen > 0){
                                    MediaProcessing.INSTANCE.SEMP4_AddAudioFrame(m_ppHandleMP43[0], bytAACDataRecording, 0, nLen, objAVHead.getTimestamp());
                                }
                            }
                        }
                    }

                    if (ppHandleAudio[0] == -1) {// 确定打开了编解码句柄
                        SE_AudioCodec.SEAudio_Create((short) 4, nSampleRate, nChn, ppHandleAudio);
                    }
                    in_outLenAudio[0] = bytPCM.length;
                    // The payload is copied at offset 7, so it must fit in bytRecvAudio along with
                    // those 7 bytes; larger packets are skipped.
                    if (size + 7 > bytRecvAudio.length) {
                        break;
                    }
                    System.arraycopy(data,  48, bytRecvAudio, 7, size);
                    int nRet = SE_AudioCodec.SEAudio_Decode2(ppHandleAudio[0], 0, nSampleRate, bytRecvAudio, 0, size, bytPCM, 48, in_outLenAudio);
                    if(nRet >= 0){
                        if(in_outLenAudio[0] > 0) {
                            // 所有需要播放的数据都放入FIFO
                            System.arraycopy(data, 0, bytPCM, 0, 48);
                            // The PCM was decoded at offset 48, so copying the input header in
                            // front yields a frame in the same layout as the input.
                            fifoFrameAudio.addLast(bytPCM, Math.min(in_outLenAudio[0] + 48, bytPCM.length));
                        }

                    }
                    break;
                // G.711A is recorded as received. Decoded PCM goes into a zeroed buffer behind the
                // header and is cut to fit.
                case AV_HEAD.E_CODECID_AUDIO_G711A:
                    synchronized (m_ppHandleMP4) {
                        if(m_bRecording  && isAnyRecVideoStarted()){
                            if(m_ppHandleMP4[0] >= 0){
                                MediaProcessing.INSTANCE.SEMP4_AddAudioFrame(m_ppHandleMP4[0], data, 48, size, objAVHead.getTimestamp());
                            }
                            if(m_ppHandleMP42[0] >= 0){
                                MediaProcessing.INSTANCE.SEMP4_AddAudioFrame(m_ppHandleMP42[0], data, 48, size, objAVHead.getTimestamp());
                            }
                            if(m_ppHandleMP43[0] >= 0){
                                MediaProcessing.INSTANCE.SEMP4_AddAudioFrame(m_ppHandleMP43[0], data, 48, size, objAVHead.getTimestamp());
                            }
                        }
                    }

                    // The decoder is created from the first packet's rate and channels and is not
                    // rebuilt if they change later.
                    if (ppHandleAudio[0] == -1) {// 确定打开了编解码句柄
                        SE_AudioCodec.SEAudio_Create((short) 3, nSampleRate, nChn, ppHandleAudio);
                    }
                    in_outLenAudio[0] = bytPCM.length;
                    if (size > bytRecvAudio.length) {
                        break;
                    }
                    System.arraycopy(data,  48, bytRecvAudio, 0, size);
                    int nRetG711 = SE_AudioCodec.SEAudio_Decode(ppHandleAudio[0], bytRecvAudio, size, bytPCM, in_outLenAudio);
                    if(nRetG711 >= 0){
                        if(in_outLenAudio[0] > 0){
                            Arrays.fill(g711Audio, (byte)0);
                            System.arraycopy(data, 0, g711Audio, 0, 48);
                            System.arraycopy(bytPCM, 0, g711Audio, 48, Math.min(g711Audio.length - 48, in_outLenAudio[0]));

                            fifoFrameAudio.addLast(g711Audio, Math.min(in_outLenAudio[0] + 48, g711Audio.length));
                        }
                    }
                    break;
            }
        }

        @Override
        public void run() {
            super.run();
            ppHandleAudio[0] = -1;
            in_outLenAudio[0] = bytPCM.length;

            byte[] dataRaw = null;
            bDecoding = true;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadDecodeAudio is going...");
            while(bDecoding){
                if(!fifoRawData.isEmpty()){
                    dataRaw = fifoRawData.removeHead();
                    if(dataRaw != null) {
                        doDecodeRawData(dataRaw);
                    }
                }else{
                    try
                    {
                        Thread.sleep(16);
                    }
                    catch (InterruptedException e)
                    {
                        bDecoding=false;
                    }
                }
            }
            // The decoder is freed on this thread once the loop ends.
            if (ppHandleAudio[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(ppHandleAudio);
                ppHandleAudio[0] = -1;
            }
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadDecodeAudio is done...");
        }

        public void stopDecode() {
            bDecoding=false;
            if(isAlive()) {
                try {
                    this.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            fifoRawData.removeAll();
            fifoFrameAudio.removeAll();
        }
    }

    /**
     * Moves playback audio from audioQueue to mPlayOutFifo and, while talking, feeds played audio
     * and microphone frames through Apm and moves the result to mTalkOutFifo. Resampler state
     * belongs to this thread only.
     */
    public class ThreadHandleApm extends Thread{
        private volatile boolean isRunning = false;
        private short[] playPcmShort = null;
        private short[] aec16kBuf = null;
        private short[] renderCopyBuf = null;
        private short[] resampleInTmp = null;
        private short[] resampleOutTmp = null;
        private boolean resampleReady = false;
        private int resampleInRate = -1;
        private int resampleOutRate = -1;

        @Override
        public void run() {
            isRunning = true;
            playPcmShort = new short[AEC_FRAME_SIZE];
            aec16kBuf = new short[AEC_FRAME_SIZE];
            renderCopyBuf = new short[AEC_FRAME_SIZE];
            mPlayOutFifo.removeAll();
            mTalkOutFifo.removeAll();
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadHandleApm is going...");
            while (isRunning) {
                try {
                    boolean talking = m_isTalkStart;
                    boolean didWork = false;
                    // Example: a 16000 Hz stream reads 16000/100*2 = 320 bytes (160 samples) at a
                    // time; at 8000 Hz the 160-byte minimum applies (80 samples).
                    int playRate = resolveAudioRate(mPlaySampleRate, APM_RATE);
                    int highWater = Math.max(AEC_FRAME_SIZE, playRate / 100 * 2); // bytes of 10 ms PCM16
                    int playPerLoop = talking ? PLAY_PER_LOOP_TALK : PLAY_PER_LOOP;

                    if (m_isAudioStart && !isMute) {
                        int played = 0;
                        while (played < playPerLoop
                                && audioQueue.available() >= highWater
                                && isRunning) {
                            // With a full play-out queue the loop stops reading until
                            // ThreadPlayOut catches up.
                            if (mPlayOutFifo.getNum() >= PLAY_OUT_MAX) {
                                mDbgBackPressure++;
                                break;
                            }
                            byte[] playFrame = audioQueue.read(highWater);
                            if (playFrame == null) {
                                break;
                            }
                            int playSamples = playFrame.length / 2;
                            if (playPcmShort == null || playPcmShort.length < playSamples) {
                                playPcmShort = new short[playSamples];
                            }
                            ByteBuffer.wrap(playFrame).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                                    .get(playPcmShort, 0, playSamples);
                            int playRms = calcPcmRms(playPcmShort, playSamples);
                            mDbgPlayRmsSum += playRms;
                            mDbgPlayRmsCnt++;
                            if (playRms > mDbgPlayRmsMax) {
                                mDbgPlayRmsMax = playRms;
                            }
                            mPlayOutFifo.addLast(playPcmShort, playSamples);
                            mDbgPlayFrames++;
                            // Played audio is copied to the echo canceller only while talking and
                            // unmuted, matching when AECM runs.
                            if (talking && shouldRunFullDuplexEc()) {
                                if (renderCopyBuf == null || renderCopyBuf.length < playSamples) {
                                    renderCopyBuf = new short[playSamples];
                                }
                                System.arraycopy(playPcmShort, 0, renderCopyBuf, 0, playSamples);
                                feedRenderToApm(renderCopyBuf, playSamples, playRate);
                            }
                            played++;
                            didWork = true;
                        }
                    } else if (isMute) {
                        audioQueue.clear();
                    }

                    if (talking) {
                        int captureRate = resolveAudioRate(mTalkSampleRate, 8000);
                        // freshness first: drop the oldest captured frames when backlogged
                        while (mTalkFifo.getNum() > TALK_IN_MAX_PACKETS) {
                            mTalkFifo.removeHead();
                            mDbgTalkDropIn++;
                        }

                        int talkProc = 0;
                        while (!mTalkFifo.isEmpty()
                                && talkProc < TALK_MAX_PER_LOOP
                                && isRunning) {
                            // let playback refill first when its output is nearly empty
                            if (m_isAudioStart && !isMute) {
                                if (mPlayOutFifo.getNum() < 3
                                        && audioQueue.available() >= highWater) {
                                    mDbgTalkDeferPlay++;
                                    break;
                                }
                            }
                            short[] talkIn = mTalkFifo.removeHead();
                            if (talkIn == null) {
                                break;
                            }
                            mDbgLastTalkRms = calcPcmRms(talkIn, talkIn.length);
                            // Processing replaces talkIn in place, so the cleaned frame is what
                            // gets queued for sending.
                            if (shouldRunFullDuplexEc()) {
                                processCaptureTalk(talkIn, captureRate);
                            }
                            mDbgTalkCapFrames++;
                            long nowMs = System.currentTimeMillis();
                            // During the hold period frames are processed but not sent.
                            if (nowMs < mTalkSendEnableAtMs) {
                                talkProc++;
                                didWork = true;
                                continue;
                            }
                            applyTalkSendFadeIn(talkIn, nowMs);
                            // The oldest unsent frames are dropped so sending stays current.
                            while (mTalkOutFifo.getNum() >= TALK_OUT_MAX_PACKETS) {
                                mTalkOutFifo.removeHead();
                                mDbgTalkDropOut++;
                            }
                            mTalkOutFifo.addLast(talkIn, talkIn.length);
                            talkProc++;
                            didWork = true;
                        }
                    }

                    audioDbgPeriodic();

                    // The thread sleeps only when a loop moved nothing; otherwise it goes straight
                    // to the next one.
                    if (!didWork) {
                        Thread.sleep(8);
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            destroyResampler();
            isRunning = false;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadHandleApm is done...");
        }

        public void stopRun(){
            isRunning = false;
            interrupt();
        }

        /**
         * Rates of 12000 and up map to 16000 and lower rates to 8000, so 44100 maps to 16000 and
         * 11025 to 8000; zero or below returns defaultRate.
         */
        private int resolveAudioRate(int rate, int defaultRate) {
            if (rate <= 0) {
                return defaultRate;
            }
            return rate >= 12000 ? APM_RATE : 8000;
        }

        /**
         * Each sample is followed by the midpoint to the next, and the last sample is repeated.
         * Example: {100, 200} becomes {100, 150, 200, 200}.
         */
        private void linearUpsample8kTo16k(short[] in8k, int offset, int frames8k, short[] out16k, int outOffset) {
            for (int i = 0; i < frames8k; i++) {
                short s1 = in8k[offset + i];
                short s2 = (i + 1 < frames8k) ? in8k[offset + i + 1] : s1;
                out16k[outOffset + i * 2] = s1;
                out16k[outOffset + i * 2 + 1] = (short) ((s1 + s2) / 2);
            }
        }

        /**
         * Each output sample averages one pair of inputs. Example: {100, 150, 200, 200} becomes
         * {125, 200}.
         */
        private void linearDownsample16kTo8k(short[] in16k, int offset, int frames16k, short[] out8k, int outOffset) {
            int outFrames = frames16k / 2;
            for (int i = 0; i < outFrames; i++) {
                short s1 = in16k[offset + i * 2];
                short s2 = in16k[offset + i * 2 + 1];
                out8k[outOffset + i] = (short) ((s1 + s2) / 2);
            }
        }

        /**
         * Uses the Apm resampler on one 80-sample frame and falls back to linear interpolation
         * unless it produced exactly 160 samples.
         */
        private void upsample8kTo16k(short[] in8k, int offset, short[] out16k, int outOffset) {
            int ret = resample8kTo16kWebrtc(in8k, offset, out16k, outOffset);
            if (ret != AEC_FRAME_SIZE) {
                linearUpsample8kTo16k(in8k, offset, AEC_FRAME_SIZE_8K, out16k, outOffset);
            }
        }

        private void destroyResampler() {
            if (resampleReady) {
                try {
                    apm.DestroyReSampler();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resampleReady = false;
                resampleInRate = -1;
                resampleOutRate = -1;
            }
        }

        /**
         * Creates the 8 kHz to 16 kHz resampler once, resets it only if its rates differ, and
         * reports false on failure so callers fall back.
         */
        private boolean ensureResampler8kTo16k() {
            try {
                if (!resampleReady) {
                    resampleReady = apm.InitializeReSampler(8000, APM_RATE, 1);
                    if (resampleReady) {
                        resampleInRate = 8000;
                        resampleOutRate = APM_RATE;
                    }
                    return resampleReady;
                }
                if (resampleInRate != 8000 || resampleOutRate != APM_RATE) {
                    apm.ResetReSamplerIfNeeded(8000, APM_RATE, 1);
                    resampleInRate = 8000;
                    resampleOutRate = APM_RATE;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                resampleReady = false;
                return false;
            }
        }

        /**
         * Returns 160 on success, a short positive count when the resampler gave fewer samples, or
         * -1; output is copied only on a full frame.
         */
        private int resample8kTo16kWebrtc(short[] in8k, int offset, short[] out16k, int outOffset) {
            try {
                if (!ensureResampler8kTo16k()) {
                    return -1;
                }
                if (resampleInTmp == null || resampleInTmp.length < AEC_FRAME_SIZE_8K) {
                    resampleInTmp = new short[AEC_FRAME_SIZE_8K];
                }
                if (resampleOutTmp == null || resampleOutTmp.length < AEC_FRAME_SIZE) {
                    resampleOutTmp = new short[AEC_FRAME_SIZE];
                }
                System.arraycopy(in8k, offset, resampleInTmp, 0, AEC_FRAME_SIZE_8K);
                int ret = apm.BytesPushToReSample(resampleInTmp, AEC_FRAME_SIZE_8K, resampleOutTmp, AEC_FRAME_SIZE, AEC_FRAME_SIZE);
                if (ret != AEC_FRAME_SIZE) {
                    if (ret > 0) {
                        return ret;
                    }
                    return -1;
                }
                System.arraycopy(resampleOutTmp, 0, out16k, outOffset, AEC_FRAME_SIZE);
                return AEC_FRAME_SIZE;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * The played audio is split into 10 ms frames; samples beyond the last whole frame are not
         * fed. Example: 320 samples at 16 kHz make two calls; 160 samples at 8 kHz make two
         * upsampled calls.
         */
        private void feedRenderToApm(short[] playFrame, int spk, int playRate) {
            try {
                if (playRate == APM_RATE) {
                    int len = spk - spk % AEC_FRAME_SIZE;
                    for (int i = 0; i + AEC_FRAME_SIZE <= len; i += AEC_FRAME_SIZE) {
                        apm.ProcessRenderStream(playFrame, i);
                    }
                    return;
                }
                if (playRate == 8000) {
                    int len = spk - spk % AEC_FRAME_SIZE_8K;
                    for (int i = 0; i + AEC_FRAME_SIZE_8K <= len; i += AEC_FRAME_SIZE_8K) {
                        upsample8kTo16k(playFrame, i, aec16kBuf, 0);
                        apm.ProcessRenderStream(aec16kBuf, 0);
                    }
                    return;
                }
                DebugLog.debug(TAG, "feedRenderToApm skip, unsupported rate=" + playRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each 10 ms frame gets the echo delay and, with AGC, the analog level from the previous
         * frame, starting at 200. 8 kHz frames are processed at 16 kHz and downsampled back into
         * the same place in captureFrame; a partial last frame is left as captured.
         */
        private void processCaptureTalk(short[] captureFrame, int captureRate) {
            int delayMs = mEchoDelayMs > 0 ? mEchoDelayMs : 150;
            int analogLvl = 200;
            try {
                if (captureRate == APM_RATE) {
                    int len = captureFrame.length - captureFrame.length % AEC_FRAME_SIZE;
                    for (int i = 0; i + AEC_FRAME_SIZE <= len; i += AEC_FRAME_SIZE) {
                        apm.SetStreamDelay(delayMs);
                        if (AudioSettings.isAgcEnabled()) {
                            apm.AGCSetStreamAnalogLevel(analogLvl);
                        }
                        apm.ProcessCaptureStream(captureFrame, i);
                        if (AudioSettings.isAgcEnabled()) {
                            analogLvl = apm.AGCStreamAnalogLevel();
                        }
                    }
                    return;
                }
                if (captureRate == 8000) {
                    int len = captureFrame.length - captureFrame.length % AEC_FRAME_SIZE_8K;
                    for (int i = 0; i + AEC_FRAME_SIZE_8K <= len; i += AEC_FRAME_SIZE_8K) {
                        upsample8kTo16k(captureFrame, i, aec16kBuf, 0);
                        apm.SetStreamDelay(delayMs);
                        if (AudioSettings.isAgcEnabled()) {
                            apm.AGCSetStreamAnalogLevel(analogLvl);
                        }
                        apm.ProcessCaptureStream(aec16kBuf, 0);
                        if (AudioSettings.isAgcEnabled()) {
                            analogLvl = apm.AGCStreamAnalogLevel();
                        }
                        linearDownsample16kTo8k(aec16kBuf, 0, AEC_FRAME_SIZE, captureFrame, i);
                    }
                    return;
                }
                DebugLog.debug(TAG, "processCaptureTalk skip, unsupported rate=" + captureRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes play-out frames to the AudioTrack, starting playback when the track is not already
     * playing.
     */
    public class ThreadPlayOut extends Thread{
        private volatile boolean isRunning = false;

        @Override
        public void run() {
            isRunning = true;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadPlayOut is going...");
            while (isRunning) {
                try {
                    // Without a started stream, while muted or without a track, queued frames are
                    // discarded so no stale audio plays later.
                    if (!m_isAudioStart || isMute || m_AudioTrack == null) {
                        if (!mPlayOutFifo.isEmpty()) {
                            mPlayOutFifo.removeAll();
                        }
                        Thread.sleep(16);
                        continue;
                    }
                    if (mPlayOutFifo.isEmpty()) {
                        mDbgPlayOutEmpty++;
                        audioDbgPeriodic();
                        Thread.sleep(8);
                        continue;
                    }
                    short[] playFrame = mPlayOutFifo.removeHead();
                    if (playFrame == null || playFrame.length == 0) {
                        continue;
                    }
                    // Holding the track lock during the write keeps deinitAudioDev from releasing
                    // the track mid-write; continue leaves the block and the lock.
                    synchronized (mAudioTrackLock) {
                        if (m_AudioTrack == null) {
                            continue;
                        }
                        if (m_AudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                            m_AudioTrack.play();
                            audioDbgEvent("AudioTrack play() state was not PLAYING");
                        }
                        int writeRms = calcPcmRms(playFrame, playFrame.length);
                        mDbgWriteRmsSum += writeRms;
                        mDbgWriteRmsCnt++;
                        if (writeRms > mDbgWriteRmsMax) {
                            mDbgWriteRmsMax = writeRms;
                        }
                        // This short-array write in stream mode blocks until the samples are
                        // queued, which paces the loop to the speaker. A return shorter than the
                        // frame or below zero is only logged.
                        int wr = m_AudioTrack.write(playFrame, 0, playFrame.length);
                        mDbgPlayWrites++;
                        mDbgPlayWriteSamples += Math.max(wr, 0);
                        mDbgWriteRetSum += wr;
                        mDbgWriteRetCnt++;
                        if (wr > 0 && wr < playFrame.length) {
                            audioDbgEvent("WRITE_PARTIAL want=" + playFrame.length + " got=" + wr
                                    + " talk=" + m_isTalkStart);
                        } else if (wr < 0) {
                            audioDbgEvent("WRITE_ERR ret=" + wr + " talk=" + m_isTalkStart);
                        }
                    }
                    audioDbgPeriodic();
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isRunning = false;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadPlayOut is done...");
        }

        public void stopRun(){
            isRunning = false;
            interrupt();
        }
    }

    /**
     * Collects processed microphone PCM into fixed-size packets, optionally changes the voice,
     * encodes each packet with the codec from the talk reply and sends it with a 48-byte audio
     * header.
     */
    public class ThreadTalkOut extends Thread {
        private volatile boolean isRunning = false;
        private int nReadBytes=0;
        private int nSizeAssembled=0;
        private int nRet=0;
        private int nBufDataSize=0;
        private final int[] ppHandleToSpeak = new int[1];
        private final int[] outBufLenToSpeak = new int[1];
        private final byte[] outBufToSpeak = new byte[1024];
        private final byte[] inBuf2 = new byte[1480];
        private byte[] inBuf3 = null;
        private byte[] bytsTmp = null;
        private byte[] talkPcmBytes = null;

        private final AV_HEAD objAudioHead = new AV_HEAD();

        /**
         * Created once per talk session; a codec of 0 becomes G.711A and a rate of 0 becomes 8000.
         * Any other codec leaves the handle at -1, so nothing is sent.
         */
        private void ensureSpeakCodec() {
            if (ppHandleToSpeak[0] != -1) {
                return;
            }
            int codeType = m_objTalkStartResp.getCodecType();
            int sampleRate = m_objTalkStartResp.getSampleRate();
            if (codeType == 0) {
                codeType = AV_HEAD.E_CODECID_AUDIO_G711A;
            }
            if (sampleRate == 0) {
                sampleRate = 8000;
            }
            objAudioHead.setAudioSampleRate(sampleRate);
            if (codeType == AV_HEAD.E_CODECID_AUDIO_G711A) {
                objAudioHead.setCodecType(AV_HEAD.E_CODECID_AUDIO_G711A);
                SE_AudioCodec.SEAudio_Create((short) 3, sampleRate,
                        m_objTalkStartResp.getChannel(), ppHandleToSpeak);
            } else if (codeType == AV_HEAD.E_CODECID_AUDIO_AAC) {
                objAudioHead.setCodecType(AV_HEAD.E_CODECID_AUDIO_AAC);
                SE_AudioCodec.SEAudio_Create((short) 4, sampleRate,
                        m_objTalkStartResp.getChannel(), ppHandleToSpeak);
            }
        }

        private void destroySpeakCodec() {
            if (ppHandleToSpeak[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(ppHandleToSpeak);
                ppHandleToSpeak[0] = -1;
            }
        }

        /**
         * The header defaults are mono, 16-bit and 8000 Hz until ensureSpeakCodec sets the codec
         * and rate from the reply.
         */
        @Override
        public void run() {
            byte[] realData;
            isRunning = true;
            ppHandleToSpeak[0] = -1;
            inBuf3 = new byte[1920];
            bytsTmp = new byte[5120];
            talkPcmBytes = new byte[640];
            nBufDataSize = 0;
            objAudioHead.setAudioChn(1);
            objAudioHead.setAudioDataBit(16);
            objAudioHead.setAudioSampleRate(8000);
            objAudioHead.setCodecType(258);
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadTalkOut is going...");
            while (isRunning) {
                try {
                    // When talk ends, the codec and partial packet buffer are discarded so the
                    // next session starts with a codec built from its own reply.
                    if (!m_isTalkStart) {
                        destroySpeakCodec();
                        nBufDataSize = 0;
                        if (!mTalkOutFifo.isEmpty()) {
                            mTalkOutFifo.removeAll();
                        }
                        Thread.sleep(16);
                        continue;
                    }
                    // During the hold period, queued frames and partial packets are discarded
                    // instead of sent later.
                    if (!isTalkSendEnabled()) {
                        if (!mTalkOutFifo.isEmpty()) {
                            mTalkOutFifo.removeAll();
                        }
                        nBufDataSize = 0;
                        Thread.sleep(8);
                        continue;
                    }
                    if (mTalkOutFifo.isEmpty()) {
                        Thread.sleep(8);
                        continue;
                    }
                    short[] talkPcm = mTalkOutFifo.removeHead();
                    if (talkPcm == null) {
                        continue;
                    }
                    ensureSpeakCodec();
                    int talkSamples = talkPcm.length;
                    int byteLen = talkSamples * 2;
                    if (talkPcmBytes == null || talkPcmBytes.length != byteLen) {
                        talkPcmBytes = new byte[byteLen];
                    }
                    if (inBuf3 == null || inBuf3.length < byteLen) {
                        inBuf3 = new byte[byteLen];
                    }
                    if (bytsTmp == null || bytsTmp.length < talkSamples * 8) {
                        bytsTmp = new byte[Math.max(talkSamples * 8, 5120)];
                    }
                    // Converts the frame to little-endian 16-bit bytes for the codec and for
                    // SoundTouch.
                    ByteBuffer.wrap(talkPcmBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(talkPcm);
                    Arrays.fill(inBuf3, 0, byteLen, (byte) 0);
                    if (changeSound) {
                        // The voice changer may return more or fewer bytes than it was given, and
                        // 0 when it has nothing ready.
                        this.nReadBytes = handleVoice(talkPcmBytes, inBuf3);
                    } else {
                        this.nReadBytes = byteLen;
                        System.arraycopy(talkPcmBytes, 0, inBuf3, 0, byteLen);
                    }
                    if (nReadBytes > 0 && ppHandleToSpeak[0] >= 0) {
                        // drain every complete packet buffered so far
                        while (true) {
                            this.outBufLenToSpeak[0] = outBufToSpeak.length;
                            // Only the first call adds new bytes; later calls add none and take
                            // out any further whole 1280-byte packet. Example: 320-byte frames (80
                            // samples at 8 kHz) make one packet every fourth frame.
                            this.nSizeAssembled = assembleData(bytsTmp, inBuf3, this.nReadBytes, inBuf2, 1280);
                            this.nReadBytes = 0;
                            if (nSizeAssembled <= 0) {
                                break;
                            }
                            // encode the PCM16 captured on the phone
                            realData = inBuf2;
                            int nEncRet = SE_AudioCodec.SEAudio_Encode(ppHandleToSpeak[0], realData, nSizeAssembled, outBufToSpeak, outBufLenToSpeak);
                            // Packing writes into inBuf2 over the PCM just encoded. The packet is
                            // sent only when encoding returned data.
                            int nLen = assembleAudioPacket(inBuf2, outBufToSpeak, outBufLenToSpeak[0]);
                            if (nEncRet > 0 && outBufLenToSpeak[0] > 0) {
                                nRet = AppAPI.sendMsg(deviceId, subDevID, AppProtocolClient.E_MSG_TALK_DATA, inBuf2, nLen, 127);
                                mDbgTalkSendPkts++;
                                // On a send failure the remaining bytes stay buffered for the next
                                // frame.
                                if (nRet < 0) {
                                    audioDbgEvent("TALK_SEND_FAIL ret=" + nRet + " size=" + nLen);
                                    break;
                                }
                            }
                            if (!isRunning) {
                                break;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Frees the codec and empties SoundTouch so the next talk session does not play back
            // old samples.
            destroySpeakCodec();
            try {
                soundTouch.flush();
                soundTouch.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRunning = false;
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadTalkOut is done...");
        }

        public void stopRun(){
            isRunning = false;
            interrupt();
        }

        /**
         * Stamps the header with the current time and the compressed size, so the packet length is
         * the payload plus 48.
         */
        public int assembleAudioPacket(byte[] outBuf, byte[] speakInBuf, int compressedSize) {
            objAudioHead.setTimestamp(System.currentTimeMillis());
            objAudioHead.setSize(compressedSize);
            System.arraycopy(objAudioHead.toBytes(), 0, outBuf, 0, 48);
            System.arraycopy(speakInBuf, 0, outBuf, 48, compressedSize);
            return compressedSize + 48;
        }

        /**
         * Appends new bytes to srcBuf and, once a full packet is buffered, copies it out and
         * shifts the rest forward. Example: 1000 buffered plus 320 new gives 1320; 1280 are
         * returned and 40 move to the front. Returns 0 while short and -1 if a copy fails.
         */
        public int assembleData(byte[] srcBuf, byte[] dstBuf, int nSize, byte[] byt4SpeakIn,
                                int nBytesOfOnePacket) {
            try {
                if (nSize > 0) {
                    System.arraycopy(dstBuf, 0, srcBuf, nBufDataSize, nSize);
                    nBufDataSize += nSize;
                }
                if (nBufDataSize >= nBytesOfOnePacket) {
                    System.arraycopy(srcBuf, 0, byt4SpeakIn, 0, nBytesOfOnePacket);
                    System.arraycopy(srcBuf, nBytesOfOnePacket, srcBuf, 0, nBufDataSize -= nBytesOfOnePacket);
                    return nBytesOfOnePacket;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                DebugLog.debug(TAG, "adpcm nSizeAssembled] excep " + e.getMessage());
                return -1;
            }
        }

        /**
         * Feeds the bytes to SoundTouch and returns what it releases, or 0 on error; out is zeroed
         * first so unused bytes are silent.
         */
        public int handleVoice(byte[] in,byte[] out){
            Arrays.fill(out,(byte)0);
            try {
                soundTouch.putSamples(in);
                return soundTouch.receiveSamples(out);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

    }

    /**
     * Reads the microphone at the rate from the talk reply in 10 ms frames and queues them in
     * mTalkFifo; while it runs, m_isTalkStart enables talk processing in the other threads.
     */
    public class ThreadTalk extends Thread {
        private int SAMPLE_RATE_IN_HZ = 8000;
        private int frameSamples = 80;
        private int nReadBytes = 0;
        short[] inBuf = null;

        @Override
        public void run() {
            SAMPLE_RATE_IN_HZ = m_objTalkStartResp.getSampleRate();
            if (SAMPLE_RATE_IN_HZ == 0) {
                SAMPLE_RATE_IN_HZ = 8000;
            }
            mTalkSampleRate = SAMPLE_RATE_IN_HZ;
            // At least 80 samples per read: 8000 Hz gives 80 and 16000 Hz gives 160.
            frameSamples = Math.max(AEC_FRAME_SIZE_8K, SAMPLE_RATE_IN_HZ / 100);
            int channelConfig = AudioFormat.CHANNEL_IN_MONO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

            int bufferSizeByte = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, channelConfig, audioFormat);
            if (bufferSizeByte <= 0) {
                DebugLog.debug(TAG, "AudioRecord getMinBufferSize failed: " + bufferSizeByte);
                return;
            }
            // The record buffer holds at least four 16-bit frames (frameSamples * 8 bytes, for
            // example 640 bytes at 8 kHz).
            int bufferSizeTalk = Math.max(bufferSizeByte, frameSamples * 8);
            AudioRecord audio;
            try {
                audio = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE_IN_HZ, channelConfig, audioFormat, bufferSizeTalk);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            inBuf = new short[frameSamples];
            if (audio.getState() != AudioRecord.STATE_INITIALIZED) {
                DebugLog.debug(TAG, "AudioRecord is not INITIALIZED");
                audio.release();
                return;
            }
            // The drop window and send hold are set before m_isTalkStart so the other threads see
            // them as soon as talk begins; echo control is synced, stale queues cleared and the
            // audio I/O threads made sure to run.
            audio.startRecording();
            bSpeaking = true;
            long nowMs = System.currentTimeMillis();
            mTalkCapDropUntilMs = nowMs + TALK_DROP_CAP_MS;
            mTalkSendEnableAtMs = nowMs + TALK_HOLD_SEND_MS;
            m_isTalkStart = true;
            audioDbgEvent("TALK_START rate=" + SAMPLE_RATE_IN_HZ
                    + " frameSamples=" + frameSamples
                    + " playRate=" + mPlaySampleRate
                    + " echoDelay=" + mEchoDelayMs
                    + " mute=" + isMute
                    + " dropMs=" + TALK_DROP_CAP_MS
                    + " holdMs=" + TALK_HOLD_SEND_MS
                    + " aq=" + audioQueue.available()
                    + " playOut=" + mPlayOutFifo.getNum()
                    + " talkFifo=" + mTalkFifo.getNum()
                    + " musicVol=" + getMusicVolumeDbg());
            syncAecmForHalfDuplex();
            mTalkFifo.removeAll();
            mTalkOutFifo.removeAll();
            ensureAudioIoThreads();
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadTalk is going... rate=" + SAMPLE_RATE_IN_HZ
                    + ", frameSamples=" + frameSamples + ", echoDelayMs=" + mEchoDelayMs + ", mute=" + isMute);
            while (bSpeaking) {
                Arrays.fill(inBuf, (short) 0);
                // The return value is a sample count; negative values are errors, after which the
                // loop waits and retries.
                nReadBytes = audio.read(inBuf, 0, frameSamples);
                if (nReadBytes < 0) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                int got = Math.min(nReadBytes, frameSamples);
                if (got > 0) {
                    if (got < frameSamples) {
                        mDbgTalkPartialRead++;
                    }
                    long now = System.currentTimeMillis();
                    // Frames read in the first 150 ms after start are not queued.
                    if (now >= mTalkCapDropUntilMs) {
                        mTalkFifo.addLast(inBuf, got);
                    }
                }
                ensureAudioIoThreads();
                if (!bSpeaking) {
                    break;
                }
            }
            // Clearing the talk flag and timers and switching AECM off returns the other threads
            // to playback-only behaviour before the microphone is released.
            m_isTalkStart = false;
            mTalkCapDropUntilMs = 0;
            mTalkSendEnableAtMs = 0;
            apm.AECM(false);
            audioDbgEvent("TALK_STOP aq=" + audioQueue.available()
                    + " playOut=" + mPlayOutFifo.getNum()
                    + " musicVol=" + getMusicVolumeDbg());
            try {
                audio.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audio.release();
            mTalkFifo.removeAll();
            mTalkOutFifo.removeAll();
            DebugLog.debug("PrivateMediaPlayer_Thread_Test", "----ThreadTalk is done...");
        }

        /**
         * Clears the loop and talk flags, waits 800 ms, then joins without a time limit, so the
         * caller blocks until the capture loop has released the microphone.
         */
        public void stopThread() {
            bSpeaking = false;
            m_isTalkStart = false;
            mTalkCapDropUntilMs = 0;
            mTalkSendEnableAtMs = 0;
            try {
                Thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                if (isAlive()) {
                    try {
                        join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

}
