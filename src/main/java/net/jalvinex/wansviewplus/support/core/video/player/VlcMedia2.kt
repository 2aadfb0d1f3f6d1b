/*
 * Wraps a LibVLC media player in a view that renders video into an inflated TextureView and
 * answers the CustomMedia calls. The usual order is init (fresh LibVLC and MediaPlayer), then
 * initPlayer with a url or file (sets the media), then play or startUrl. The play overloads start
 * a countdown whose expiry rebuilds the player and replays the stored uri on the main thread; a
 * Vout event cancels it. Surface callbacks and checkAttach attach video output once a
 * SurfaceTexture exists and detach it when the surface goes. Teardown clears the player fields
 * first and releases the native objects on a single-thread executor, while onEvent keeps the
 * previous player state and event type to pick which listener callback fires.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import net.jalvinex.wansviewplus.R
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.takeSnapShot
import unnamed.CdnRouter
import unnamed.LoadingCountdown
import unnamed.DebugLog
import unnamed.Rethrower
import unnamed.ToastUtils

class VlcMedia2 : CustomMedia, TextureView.SurfaceTextureListener, MediaPlayer.EventListener {

    private var textureView: TextureView? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mLibVLC: LibVLC? = null
    private var uri: Uri? = null
    private var mContext: Context? = null

    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Set true on Vout only when the previous state was 3, and cleared on Paused and Stopped; it
     * gates Buffering reports and PositionChanged's update of isPlaying.
     */
    private var isVideoOut = false
    /**
     * Read by isNowPlaying. It differs from isPlaying(), which asks the player directly.
     */
    private var isPlaying = false

    /**
     * Holds playerState as read at the end of each onEvent, so the cases there see the state left
     * by the previous event.
     */
    private var OldEvent = 0
    /**
     * Holds the previous event's type; EndReached uses it.
     */
    private var oldEventType = 0
    private var videoChangeLitener: VideoChangeLitener? = null

    /**
     * Passed to countdownTimer.start by both play overloads.
     */
    private val retryTime = 12000
    /**
     * A val, so each constructor must build it. Its onFinish calls restartPlayUri.
     */
    private val countdownTimer: LoadingCountdown

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Starts true, so playback is silent until setMute, initAudioPlay or play(…, mute) clears it.
     */
    private var isMute = true
    /**
     * volume and maxVolume stay 0 until initVolume runs. With maxVolume 0, applyMuteState uses
     * 100.
     */
    private var volume = 0f
    private var maxVolume = 0f
    /**
     * One thread, so queued releases run one at a time in submission order.
     */
    private var vlcExecutor = Executors.newSingleThreadExecutor()
    /**
     * Gates getPosition, seek and setposition. PositionChanged sets it to true.
     */
    private var mCanSeek = true

    @JvmField
    var timeChangeListener: VlcMedia.OnTimeChangeListener? = null

    /**
     * All four constructors do the same setup: build the countdown, keep the context, then inflate
     * the view.
     */
    constructor(context: Context) : super(context) {
        countdownTimer = LoadingCountdown(1000, object : LoadingCountdown.Listener {
            override fun onFinish() {
                DebugLog.debug(TAG, "loading finish")
                restartPlayUri()
            }
            override fun onTick(millisUntilFinished: Long) {
                DebugLog.debug(TAG, "loading tick: $millisUntilFinished")
            }
        })
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        countdownTimer = LoadingCountdown(1000, object : LoadingCountdown.Listener {
            override fun onFinish() {
                DebugLog.debug(TAG, "loading finish")
                restartPlayUri()
            }
            override fun onTick(millisUntilFinished: Long) {
                DebugLog.debug(TAG, "loading tick: $millisUntilFinished")
            }
        })
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        countdownTimer = LoadingCountdown(1000, object : LoadingCountdown.Listener {
            override fun onFinish() {
                DebugLog.debug(TAG, "loading finish")
                restartPlayUri()
            }
            override fun onTick(millisUntilFinished: Long) {
                DebugLog.debug(TAG, "loading tick: $millisUntilFinished")
            }
        })
        mContext = context
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        countdownTimer = LoadingCountdown(1000, object : LoadingCountdown.Listener {
            override fun onFinish() {
                DebugLog.debug(TAG, "loading finish")
                restartPlayUri()
            }
            override fun onTick(millisUntilFinished: Long) {
                DebugLog.debug(TAG, "loading tick: $millisUntilFinished")
            }
        })
        mContext = context
        initView()
    }

    /**
     * Starts without syncing the window size and without arming the countdown, so a stalled start
     * is not restarted automatically.
     */
    fun playWithoutSync() {
        checkAttach()
        mMediaPlayer?.play()
        applyMuteState()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
    }

    /**
     * Runs the detach on the main thread. The caller waits at most 500 ms for it. Exceptions are
     * printed, not passed on.
     */
    private fun detachViewsSafely(mediaPlayer: MediaPlayer) {
        runOnMainThreadBlocking {
            try {
                if (mediaPlayer.vlcVout.areViewsAttached()) {
                    mediaPlayer.vlcVout.detachViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On the main thread the action runs inline. Posting and then awaiting there would block the
     * looper, so the action could only run after the full 500 ms wait.
     */
    private fun runOnMainThreadBlocking(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }

        val done = CountDownLatch(1)
        mHandler.post {
            try {
                action()
            } finally {
                done.countDown()
            }
        }

        try {
            // On timeout this returns while the action may still be pending on the main thread.
            done.await(500, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so the caller can still see the interrupt.
            Thread.currentThread().interrupt()
        }
    }

    private fun initView() {
        // Inflates into this view. The TextureView is made non-opaque and reports its surface
        // callbacks here, and those callbacks drive attach and detach.
        LayoutInflater.from(context).inflate(R.layout.view_vlc_player2, this)
        textureView = findViewById(R.id.player_texture)
        textureView?.isOpaque = false
        textureView?.surfaceTextureListener = this
    }

    /**
     * Maps the system volume onto the player's 0–100 scale, e.g. volume 7 of max 15 gives
     * (100×7/15).toInt() = 46.
     */
    private fun applyMuteState() {
        if (isMute) {
            mMediaPlayer?.setVolume(0)
            return
        }

        val target = if (maxVolume > 0f) {
            (100f * volume / maxVolume).toInt().coerceIn(0, 100)
        } else {
            100
        }
        // A target of 0, when unmuted with the system volume at 0, becomes 50, so unmuting is
        // still audible.
        mMediaPlayer?.setVolume(if (target > 0) target else 50)
    }

    /**
     * Reads STREAM_MUSIC. With no AudioManager, or a non-positive maximum, it falls back to 50 of
     * 100, which keeps the division in applyMuteState non-zero.
     */
    private fun initVolume() {
        val audioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager == null) {
            volume = 50f
            maxVolume = 100f
            return
        }
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        if (maxVolume <= 0f) {
            volume = 50f
            maxVolume = 100f
        }
    }

    /**
     * Teardown used by initPlayer and destroy. Fields are cleared at once, but the native release
     * is only queued.
     */
    private fun deInitPlayer() {
        DebugLog.debug(TAG, "vlc-----deInitPlayer")
        val (media, vlc) = takePlayer()
        releasePlayer(media, vlc)
    }

    /** Returns the current media player and LibVLC and clears both fields. */
    private fun takePlayer(): Pair<MediaPlayer?, LibVLC?> {
        val media = mMediaPlayer
        val vlc = mLibVLC
        mMediaPlayer = null
        mLibVLC = null
        return Pair(media, vlc)
    }

    /**
     * Detaches views on the main thread and removes the listener so no more events reach this
     * view. Then it pauses and queues the release of the MediaPlayer before the LibVLC. The
     * finally block still frees the LibVLC if media.release throws. With no MediaPlayer, only the
     * LibVLC is released.
     */
    private fun releasePlayer(media: MediaPlayer?, vlc: LibVLC?) {
        // destroy shuts the executor down; a player built again after that is released on a
        // fresh one.
        if (vlcExecutor.isShutdown) {
            vlcExecutor = Executors.newSingleThreadExecutor()
        }
        if (media != null) {
            detachViewsSafely(media)
            try {
                media.setEventListener(null)
                media.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            vlcExecutor.submit {
                try {
                    media.release()
                } finally {
                    if (vlc != null && !vlc.isReleased) {
                        vlc.release()
                    }
                }
            }
            return
        }

        if (vlc != null && !vlc.isReleased) {
            vlcExecutor.submit {
                vlc.release()
            }
        }
    }

    /**
     * Always discards the current player first, so each call leaves a fresh LibVLC and MediaPlayer
     * with no media. The caller must set media again. Called by init, stop and restartPlayUri.
     */
    private fun initPlayer() {
        deInitPlayer()
        DebugLog.debug(TAG, "vlc-----initPlayer")
        val options = ArrayList<String>()
        // The verbose-logging option of VLC.
        options.add("-vvv")
        mLibVLC = LibVLC(mContext, options)
        mMediaPlayer = MediaPlayer(mLibVLC)
        applyMuteState()
        // Mute is applied before the listener is set, so the new player starts at the right
        // volume.
        mMediaPlayer?.setEventListener(this)
        DebugLog.debug(TAG, "initPlayer:$videoWidth, $videoHeight")
        syncTextureOutputWindowToView()
        checkAttach()
    }

    /**
     * Attaches only when the vout exists, isn't attached yet and the TextureView already has a
     * SurfaceTexture. Otherwise it does nothing, and onSurfaceTextureAvailable calls it again
     * later.
     */
    private fun checkAttach() {
        if (mMediaPlayer?.vlcVout != null && mMediaPlayer?.vlcVout?.areViewsAttached() != true) {
            if (textureView?.surfaceTexture != null) {
                try {
                    DebugLog.debug(TAG, "checkAttach:attachViews")
                    mMediaPlayer?.vlcVout?.setVideoSurface(textureView?.surfaceTexture)
                    mMediaPlayer?.vlcVout?.attachViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Skips non-positive sizes, which a view reports before layout, so the vout never gets a 0×0
     * window.
     */
    private fun updateWindowSize(surfaceView: TextureView?) {
        val width = surfaceView?.width ?: 0
        val height = surfaceView?.height ?: 0
        if (width <= 0 || height <= 0) {
            return
        }
        mMediaPlayer?.vlcVout?.setWindowSize(width, height)
    }

    /**
     * Sets the window size now and again when the posted runnable runs, by which time the view may
     * have been laid out.
     */
    private fun syncTextureOutputWindowToView() {
        val view = textureView ?: return
        updateWindowSize(view)
        view.post {
            updateWindowSize(view)
        }
    }

    /**
     * The rebuild is posted to the main thread. startUrl does not re-arm the countdown, so each
     * expiry gives one restart.
     */
    private fun restartPlayUri() {
        if (uri == null) {
            DebugLog.debug(TAG, "time out , uri is null!")
            return
        }

        // initPlayer and startUrl run on the main thread.
        mHandler.post {
            try {
                DebugLog.debug(TAG, "time out , reInit player")
                initPlayer()
                DebugLog.debug(TAG, "time out , retry to play: $uri")
                startUrl(0)
            } catch (e: Exception){
                // A failure is rethrown unchecked on the main thread, not swallowed.
                Rethrower.rethrowUnchecked(e)
            }
        }
    }

    fun getOldEvent() : Int{
        return OldEvent
    }

    fun setOldEvent(event: Int){
        OldEvent = event
    }

    /**
     * Stores the requested size (initPlayer only logs it), cancels any pending restart, reads the
     * volume and builds a new player. It must come before initPlayer(url), since Media is built
     * from mLibVLC.
     */
    override fun init(playMode: Int, recordType: Int, devId: String?, subDeviceId: String?, videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        countdownTimer.cancel()
        initVolume()
        initPlayer()
    }

    fun initReplay(){

    }

    /**
     * A null or empty url returns early and leaves uri unchanged.
     */
    override fun initPlayer(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        // With CdnRouter enabled, a url containing both "m3u8" and "?" gets "&b2cdn=true" appended
        // after its existing query. Any other url is passed through CdnRouter.rewriteUrl.
        val newUrl = if (!TextUtils.isEmpty(url) && CdnRouter.isEnabled()) {
            if (url!!.contains("m3u8") && url.contains("?")) {
                "$url&b2cdn=true"
            } else {
                CdnRouter.rewriteUrl(url)
            }
        } else {
            url
        }

        uri = newUrl?.let { Uri.parse(it) }
        val media = Media(mLibVLC, uri)
        // Turns hardware decoding off for this media.
        media.setHWDecoderEnabled(false, false)
        mMediaPlayer?.setMedia(media)
        mMediaPlayer?.setRate(1.0f)
        applyMuteState()
        // Drops only this local reference. setMedia has the player keep its own.
        media.release()
        syncTextureOutputWindowToView()
    }

    /**
     * Like initPlayer(url) but with no CDN handling and no window-size sync. The stored uri comes
     * from the file.
     */
    fun initPlayer(file: File?) {
        val media: Media
        uri = Uri.fromFile(file)
        media = Media(mLibVLC, uri)
        media.setHWDecoderEnabled(false, false)
        mMediaPlayer?.setMedia(media)
        mMediaPlayer?.setRate(1.0f)
        applyMuteState()
        media.release()
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        textureView?.setOnTouchListener(listener)
    }

    /**
     * Fields are cleared on the caller's thread, so later calls see no player. The release runs on
     * a new thread, which can wait up to 500 ms for the main-thread detach before queuing the
     * native release.
     */
    override fun deinit() {
        countdownTimer.cancel()
        val (media, vlc) = takePlayer()
        Thread {
            try {
                releasePlayer(media, vlc)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * shutdown comes after the release is queued, and ExecutorService still runs tasks already
     * submitted. A later releasePlayer replaces the executor.
     */
    override fun destroy() {
        DebugLog.debug(TAG, "destroy")
        countdownTimer.cancel()
        deInitPlayer()
        vlcExecutor.shutdown()
    }

    override fun getPosition(): Float {
        // Returns 0 when seeking is not allowed, so callers get no stale position.
        if (!mCanSeek) {
            return 0f
        }
        return mMediaPlayer?.position ?: 0f
    }

    override fun getFocus(): Int = 0

    override fun changeFocus(focus: Int): Int = 0

    override fun focus(isAdd: Boolean) {
    }

    override fun getRate(): Float = mMediaPlayer?.rate ?: 0f

    override fun isPlaying(): Boolean = mMediaPlayer?.isPlaying ?: false

    override fun isSeekable(): Boolean = mMediaPlayer?.isSeekable ?: false

    override fun zoom(isZoomOut: Boolean) {
    }

    override fun isVideoOut(): Boolean = isVideoOut

    override fun setFixedSize(width: Int, height: Int) {
        DebugLog.debug(TAG, "setFixedSize:$width, $height")
        syncTextureOutputWindowToView()
    }

    override fun getVolume(): Int = mMediaPlayer?.volume ?: 0

    override fun isRecording(): Boolean = false

    override fun getTime(): Long = mMediaPlayer?.time ?: 0

    override fun getPlayerState(): Int = mMediaPlayer?.playerState ?: 0

    override fun focusAndZoomStop() {
    }

    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        applyMuteState()
    }

    override fun SetRealTimeTalkFlag(FEC: Int) {
    }

    override fun CldAlgInit(sample: Int) {
    }

    /**
     * delta is in milliseconds and is added to the current time. The result is clamped at 0, e.g.
     * time 3000 with delta −5000 seeks to 0. Nothing happens while the length is unknown (0).
     */
    override fun seek(delta: Int) {
        val length = mMediaPlayer?.length ?: 0
        if (length > 0 && mCanSeek) {
            val time = mMediaPlayer?.time ?: 0
            val seekTime = time + delta
            mMediaPlayer?.setTime(if (seekTime >= 0) seekTime else 0)
        }
    }

    override fun canSeekable(): Boolean = mCanSeek

    override fun initAudioPlay(isMute: Boolean) {
        this.isMute = isMute
        applyMuteState()
    }

    override fun GetAudioSampleRate(): Int = 0

    override fun ptzControl(status: Int, control: Boolean) {
    }

    override fun setRate(rate: Float) {
        // Only rates from 1.0 to 8.0 inclusive are applied. Others, e.g. 0.5, are ignored
        // silently.
        if (1.0 <= rate && rate <= 8.0) {
            mMediaPlayer?.setRate(rate)
        }
    }

    override fun getLength(): Long = mMediaPlayer?.length ?: 0

    override fun changeQuality(audioQuality: Int) {
    }

    override fun isNowPlaying(): Boolean = isPlaying

    /**
     * Rebuilds the player instead of stopping it, so the media is dropped. uri is kept, so
     * startUrl can replay it.
     */
    override fun stop() {
        initPlayer()
        mHandler.post {
            textureView?.keepScreenOn = false
        }
        countdownTimer.cancel()
    }

    override fun pause() {
        mMediaPlayer?.pause()
        mHandler.post {
            textureView?.keepScreenOn = false
        }
        countdownTimer.cancel()
    }

    override fun startAudio() {
    }

    override fun stopAudio() {
    }

    override fun startTalk() {
    }

    override fun stopTalk() {
    }

    /**
     * If no Vout event arrives before the countdown expires, restartPlayUri rebuilds the player
     * and plays the uri again.
     */
    override fun play(audioQuality: Int, mute: Boolean) {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        isMute = mute
        applyMuteState()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
        countdownTimer.start(retryTime)
    }

    /**
     * Same as the other play, but keeps the current mute state.
     */
    override fun play(audioQuality: Int, playMode: Int) {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        applyMuteState()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
        countdownTimer.start(retryTime)
    }

    /**
     * Sets a new Media from the stored uri on each call and does not arm the countdown. This is
     * the path restartPlayUri uses after a rebuild.
     */
    override fun startUrl(audioQuality: Int) {
        if (uri == null) return
        checkAttach()
        syncTextureOutputWindowToView()
        mHandler.post {
            textureView?.keepScreenOn = true
        }
        val media = Media(mLibVLC, uri)
        media.setHWDecoderEnabled(false, false)
        mMediaPlayer?.setMedia(media)
        media.release()
        mMediaPlayer?.play()
        applyMuteState()
    }

    override fun takeSnapShot(fileName: String?, width: Int, height: Int): Boolean {
        mMediaPlayer?.let {
            if (it.currentVideoTrack == null) {
                ToastUtils.show(R.string.play_first_tips)
                return false
            }
            // A non-positive track size falls back to 1920×1080 for the snapshot. With no video
            // track yet, it shows a toast and returns false.
            var videoWidth = it.currentVideoTrack.width
            var videoHeight = it.currentVideoTrack.height
            videoWidth = if (videoWidth > 0) videoWidth else 1920
            videoHeight = if (videoHeight > 0) videoHeight else 1080
            return it.takeSnapShot(fileName, videoWidth, videoHeight)
        }
        return false
    }

    override fun setVolume(value: Int) {
        mMediaPlayer?.setVolume(value)
    }

    /**
     * per is a fraction of the whole length, ignored while seeking is not allowed.
     */
    override fun setposition(per: Float) {
        if (mCanSeek) {
            mMediaPlayer?.setPosition(per)
        }
    }

    override fun setTime(time: Long) {
        mMediaPlayer?.setTime(time)
    }

    fun getmMediaPlayer(): MediaPlayer? = mMediaPlayer

    override fun startRecord(filePath: String?): Boolean = false

    override fun stopRecord(): Boolean = false

    override fun setOnVideoChangeListener(listener: VideoChangeLitener?) {
        this.videoChangeLitener = listener
    }

    /**
     * The surface now exists, so this sets the window size and attaches output to a player built
     * before the surface was ready.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        DebugLog.debug(TAG, "onSurfaceTextureAvailable")
        mMediaPlayer?.vlcVout?.setWindowSize(width, height)
        checkAttach()
        videoChangeLitener?.onSurfaceChange()
    }

    /**
     * Overwrites the size passed to init with the view's current size, but only while a player
     * exists.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        DebugLog.debug(TAG, "onSurfaceTextureSizeChanged:$width, $height")
        if (mMediaPlayer != null) {
            videoWidth = width
            videoHeight = height
            mMediaPlayer?.vlcVout?.setWindowSize(width, height)
        }
    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        DebugLog.debug(TAG, "onSurfaceTextureDestroyed")
        // Detaches so the player stops using the surface the TextureView is about to release.
        if (mMediaPlayer?.vlcVout != null && mMediaPlayer?.vlcVout?.areViewsAttached() == true) {
            mMediaPlayer?.vlcVout?.detachViews()
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onEvent(event: MediaPlayer.Event) {
        // OldEvent holds the previous player state; 3 is the playing state
        when (event.type) {
            // Buffering is reported only after video output began. Whether onFirstBufferChanged or
            // onBufferChanged fires depends on the state left by the previous event.
            MediaPlayer.Event.Buffering -> if (isVideoOut) {
                applyMuteState()
                if (OldEvent == 3) {
                    videoChangeLitener?.onFirstBufferChanged(event.buffering)
                } else {
                    videoChangeLitener?.onBufferChanged(event.buffering)
                }
            }

            MediaPlayer.Event.Vout -> {
                applyMuteState()
                if (OldEvent == 3) {
                    isVideoOut = true
                    videoChangeLitener?.onLoadComplet()
                }
                // Cancelled whatever the previous state, so any video output stops the pending
                // restart.
                countdownTimer.cancel()
            }

            MediaPlayer.Event.Paused -> {
                isVideoOut = false
                isPlaying = false
            }

            // The flags are cleared only when a listener is set.
            MediaPlayer.Event.Stopped -> if (videoChangeLitener != null) {
                isVideoOut = false
                isPlaying = false
                videoChangeLitener?.onVideoStop()
            }

            MediaPlayer.Event.EncounteredError -> videoChangeLitener?.onError()

            MediaPlayer.Event.TimeChanged -> {
                videoChangeLitener?.onTimeChange(event.timeChanged)
                timeChangeListener?.onTimeChange(event.timeChanged)
            }

            // Sets mCanSeek back to true, and marks playing only once video is out and the
            // previous state was 3.
            MediaPlayer.Event.PositionChanged -> {
                if (!mCanSeek) {
                    mCanSeek = true
                }
                if (isVideoOut && OldEvent == 3) {
                    isPlaying = true
                }
            }

            // An end reached while the previous event was Buffering is reported as an error
            // rather than as a normal end.
            MediaPlayer.Event.EndReached -> if (videoChangeLitener != null) {
                if (oldEventType == MediaPlayer.Event.Buffering) {
                    videoChangeLitener?.onError()
                } else {
                    videoChangeLitener?.onEnd()
                }
            }

            else -> {
            }
        }
        // Recorded after the switch, so the next event compares against the state as it stood at
        // this one.
        OldEvent = mMediaPlayer?.playerState ?: 0
        oldEventType = event.type
    }

    companion object {
        private val TAG = VlcMedia2::class.java.simpleName
    }

}
