/*
 * Hosts a LibVLC player inside a view and relays its events to a VideoChangeLitener. init fills
 * the layout's container with a SurfaceView or a TextureView, then creates a LibVLC instance and
 * MediaPlayer, which checkAttach binds to whatever surface is ready. Callers then set media with
 * initPlayer(url or file) and start it with play or startUrl. play also starts a countdown; if no
 * Vout event cancels it first, the player is rebuilt and the stored uri replayed on the main
 * thread. A generation counter, bumped on every create and teardown, lets handlePlayerEvent drop
 * events from released players, and the isPlaying and isVideoOut flags sit behind a read-write
 * lock while releases run on a single-thread executor.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import net.jalvinex.wansviewplus.R
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.takeSnapShot
import org.videolan.libvlc.interfaces.IMedia
import unnamed.CdnRouter
import unnamed.DebugLog
import unnamed.DeviceStateCleaner
import unnamed.LoadingCountdown
import unnamed.Rethrower
import unnamed.ToastUtils

class VlcMedia : CustomMedia, TextureView.SurfaceTextureListener {

    /**
     * Filled by initVolume from the music stream and used only as a ratio in applyMuteState;
     * before initVolume runs both are 0, so the ratio is 0/0 = NaN, which toInt() turns into 0.
     */
    private var volume = 0f
    private var maxVolume = 0f
    /**
     * Count of upcoming TimeChanged events to drop; each dropped event lowers it by one. Only
     * outside code sets it.
     */
    var ignoreZero = 0

    private var mMediaPlayer: MediaPlayer? = null
    private var mLibVLC: LibVLC? = null

    private var sv_play: SurfaceView? = null
    private var tv_play: TextureView? = null
    private var mSurfaceHolder: SurfaceHolder? = null
    private var useTextureForVideo = false
    private var videoWidth = 0
    private var videoHeight = 0
    private var isVideoOut = false
    private var uri: Uri? = null

    private var isPlaying = false
    private var deviceId: String? = null
    /**
     * A stored 0 means unset: the getter then returns DeviceStateCleaner.localTfPort(deviceId) on
     * every read without storing it, so a later deviceId gives a new value.
     */
    var localTFPort: Int = 0
        get() {
            if (field == 0) {
                return DeviceStateCleaner.localTfPort(deviceId)
            }
            return field
        }
        set(value) {
            field = value
        }
    private var videoChangeLitener: VideoChangeLitener? = null

    /**
     * Set true on the first PositionChanged and never set back to false here; seek, getPosition
     * and setposition do nothing or return 0 until then.
     */
    private var mCanSeek: Boolean = false

    /**
     * Player state and event type recorded at the end of each handled event, so the next event can
     * tell what came just before it, e.g. Vout right after Buffering.
     */
    var oldState = 0
    var oldEvent = 0
    @JvmField
    var timeChangeListener: OnTimeChangeListener? = null
    /**
     * Last buffering percent, stored only while no video is out; the Vout branch compares it with
     * exactly 100f.
     */
    var buffering = 0f
    /**
     * Highest playback time forwarded so far; TimeChanged forwards only strictly larger values,
     * and Vout and each PositionChanged reset it to 0.
     */
    var lastTime: Long = 0
    private var isMute = false
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each player's event listener captures the value current at its creation; any later increment
     * marks that player's events as stale.
     */
    private val playerGeneration = AtomicInteger(0)
    private val playStateLock = ReentrantReadWriteLock()

    /**
     * 12000 ms from play until the countdown gives up on loading and rebuilds the player.
     */
    private val retryTime = 3 * 4000
    private val countdownTimer: LoadingCountdown = LoadingCountdown(1000, object : LoadingCountdown.Listener {
        override fun onTick(millisUntilFinished: Long) {
            DebugLog.debug(TAG, "loading tick: $millisUntilFinished")
        }

        override fun onFinish() {
            DebugLog.debug(TAG, "loading finish")
            // Reached only if no Vout event cancelled the countdown since it was started.
            restartPlayUri()
        }
    })
    /**
     * One thread, so release jobs run in submission order, and a player's release always precedes
     * the next player's. It is replaced by deInitPlayer after destroy shuts it down.
     */
    private var vlcExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Registered only in SurfaceView mode. The player is built at surface creation only if none
     * exists yet and is torn down when the surface goes away, so a recreated surface gets a fresh
     * player.
     */
    private val mSurfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            DebugLog.debug(TAG, "surfaceChanged:$width, $height")
            checkAttach()
            videoChangeLitener?.onSurfaceChange()
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            DebugLog.debug(TAG, "surfaceCreated")
            if (mLibVLC == null) {
                initPlayer()
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            DebugLog.debug(TAG, "surfaceDestroyed")
            deInitPlayer()
        }
    }

    interface OnTimeChangeListener {
        fun onTimeChange(time: Long)
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // The context parameter may be null here, so the view's own context is stored instead.
        mContext = getContext()
        initView()
    }

    private fun initView() {
        // The inflated layout must contain vlc_video_container, which buildVideoOutput looks up.
        LayoutInflater.from(context).inflate(R.layout.view_vlc_player, this)
    }

    override fun initAudioPlay(isMute: Boolean) {
        // Applied to the current player at once; initPlayer applies it again to every new player.
        this.isMute = isMute
        applyMuteState()
    }

    private lateinit var mContext: Context

    @Suppress("DEPRECATION")
    private fun initVolume() {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager == null) {
            volume = 50F
            maxVolume = 100F
            return
        }

        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
    }

    /**
     * Muted sets player volume 0. Otherwise the stream level becomes a percentage: e.g. volume 7
     * of max 15 gives 100 * 7 / 15 = 46.67, truncated to 46. pan is only logged.
     */
    private fun applyMuteState() {
        if (isMute) {
            DebugLog.debug("mute-test", "play: 0")
            mMediaPlayer?.let {
                it.volume = 0
            }
            return
        }

        val pan = (volume * 100 / maxVolume).toInt()
        DebugLog.debug("mute-test", "play: $pan")
        mMediaPlayer?.let {
            it.volume = (100f * volume / maxVolume).toInt()
        }
    }

    /**
     * If the container is missing it returns at once, leaving the old output views and holder in
     * place.
     */
    private fun buildVideoOutput(playMode: Int) {
        val container = findViewById<FrameLayout>(R.id.vlc_video_container) ?: return
        // The callback is removed before the old SurfaceView leaves the container, so its
        // surfaceDestroyed does not reach deInitPlayer here.
        mSurfaceHolder?.removeCallback(mSurfaceCallback)
        container.removeAllViews()
        sv_play = null
        tv_play = null
        mSurfaceHolder = null

        // Only playMode 1 selects a TextureView; any other value gives a SurfaceView.
        useTextureForVideo = playMode == 1
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        if (useTextureForVideo) {
            tv_play = TextureView(context).apply {
                this.layoutParams = layoutParams
                isOpaque = false
                // Routes the texture lifecycle to the onSurfaceTexture* overrides of this class.
                surfaceTextureListener = this@VlcMedia
            }
            container.addView(tv_play)
            return
        }

        sv_play = SurfaceView(context).apply {
            this.layoutParams = layoutParams
            // Puts the video surface above other media surfaces of the window; setTop can change
            // this later.
            setZOrderMediaOverlay(true)
        }
        container.addView(sv_play)
        mSurfaceHolder = sv_play!!.holder
        mSurfaceHolder?.addCallback(mSurfaceCallback)
        mSurfaceHolder?.setFormat(PixelFormat.RGBX_8888)
    }

    /**
     * Always tears down the current player first, so at most one player and LibVLC exist. Example:
     * generation 4 becomes 5 in deInitPlayer and 6 here, and the new listener keeps 6.
     */
    private fun initPlayer() {
        deInitPlayer()

        DebugLog.debug(TAG, "vlc-----initPlayer")
        val options = ArrayList<String>()
        options.add("-vvv")

        val playerGeneration = playerGeneration.incrementAndGet()
        mLibVLC = LibVLC(mContext, options)
        mMediaPlayer = MediaPlayer(mLibVLC)
        applyMuteState()

        DebugLog.debug(TAG, "vlc-----setEventListener-this")
        mMediaPlayer?.let { player ->
            player.setEventListener(object : MediaPlayer.EventListener {
                override fun onEvent(event: MediaPlayer.Event) {
                    // hashCode() here resolves to the listener object and only labels log lines.
                    handlePlayerEvent(hashCode(), player, playerGeneration, event)
                }
            })
        }

        val vlcVout = mMediaPlayer?.vlcVout
        // In SurfaceView mode the view is handed to the video output; in TextureView mode the
        // surface is set later in checkAttach.
        if (!useTextureForVideo && sv_play != null && vlcVout != null) {
            vlcVout.setVideoView(sv_play)
        }
        if (vlcVout != null) {
            // The size passed to init is used until a texture size replaces it.
            vlcVout.setWindowSize(videoWidth, videoHeight)
        }
        // In SurfaceView mode during init the surface usually does not exist yet, so attaching
        // happens later in surfaceChanged.
        checkAttach()
        syncTextureOutputWindowToView()
    }

    /**
     * On the main thread the action runs inline. Otherwise it is posted and the caller waits at
     * most 500 ms; after a timeout the caller goes on while the action may still run later.
     */
    private fun runOnMainThreadBlocking(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
            return
        }

        val latch = CountDownLatch(1)
        mHandler.post {
            try {
                action()
            } finally {
                latch.countDown()
            }
        }
        try {
            latch.await(500, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that await cleared, so the calling thread still sees it.
            Thread.currentThread().interrupt()
        }
    }

    private fun handlePlayerEvent(
        hashCode: Int,
        sourcePlayer: MediaPlayer,
        generation: Int,
        event: MediaPlayer.Event
    ) {
        // Both checks are needed: deInitPlayer raises the generation and nulls mMediaPlayer, so
        // late events from a released player end here.
        if (generation != playerGeneration.get() || sourcePlayer !== mMediaPlayer) {
            DebugLog.debug(TAG, "ignore stale event, type=${event.type}, generation=$generation")
            return
        }

        when (event.type) {
            MediaPlayer.Event.EndReached -> {
                if (videoChangeLitener != null) {
                    // End of stream reached while the last recorded event was Buffering is
                    // reported as an error, not as a normal end.
                    if (oldEvent == MediaPlayer.Event.Buffering) {
                        DebugLog.debug(TAG, "onError, $hashCode, $generation")
                        videoChangeLitener?.onError()
                    } else {
                        DebugLog.debug(TAG, "onEnd, $hashCode, $generation")
                        videoChangeLitener?.onEnd()
                    }
                }
            }

            MediaPlayer.Event.EncounteredError -> {
                if (videoChangeLitener != null) {
                    DebugLog.debug(TAG, "onError, $hashCode, $generation")
                    videoChangeLitener?.onError()
                }
            }

            // A Vout counts as loaded when the previous state was Playing, or the previous event
            // was Buffering at 100; other Vouts are only logged.
            MediaPlayer.Event.Vout -> {
                if (videoChangeLitener != null) {
                    val stateOk = oldState == IMedia.State.Playing
                    val eventOk = oldEvent == MediaPlayer.Event.Buffering && buffering == 100f
                    if (stateOk || eventOk) {
                        DebugLog.debug(
                            TAG,
                            "onLoadComplet, $hashCode, $generation, " +
                                "oldState=$oldState, oldEvent=$oldEvent, buffering=$buffering"
                        )
                        lastTime = 0
                        writeIsVideoOut(true)
                        videoChangeLitener?.onLoadComplet()
                    } else {
                        DebugLog.debug(
                            TAG,
                            "Vout received but condition not met, " +
                                "oldState=$oldState, oldEvent=$oldEvent, buffering=$buffering"
                        )
                    }
                }
                // The countdown is cancelled on every Vout, whether or not a listener exists or
                // the condition held.
                countdownTimer.cancel()
            }

            MediaPlayer.Event.Buffering -> {
                // Buffering after the video is out is neither stored nor reported.
                if (videoChangeLitener != null && !isVideoOut()) {
                    buffering = event.buffering
                    if (oldState == IMedia.State.Playing) {
                        DebugLog.debug(TAG, "onFirstBufferChanged: ${event.buffering}, $hashCode, $generation")
                        videoChangeLitener?.onFirstBufferChanged(event.buffering)
                    } else {
                        DebugLog.debug(TAG, "onBufferChanged: ${event.buffering}, $hashCode, $generation")
                        videoChangeLitener?.onBufferChanged(event.buffering)
                    }
                }
            }

            MediaPlayer.Event.PositionChanged -> {
                if (!mCanSeek) {
                    mCanSeek = true
                }
                lastTime = 0
                // Marks playing only once the video is out and the player was already in the
                // Playing state.
                if (isVideoOut() && oldState == IMedia.State.Playing) {
                    writeIsPlaying(true)
                }
            }

            MediaPlayer.Event.Paused -> {
                // Clears both flags even with no listener, unlike Stopped, which clears them only
                // when a listener is set.
                updatePlayFlags(false, false)
            }

            MediaPlayer.Event.Stopped -> {
                if (videoChangeLitener != null) {
                    updatePlayFlags(false, false)
                    DebugLog.debug(TAG, "onVideoStop, $hashCode, $generation")
                    videoChangeLitener?.onVideoStop()
                }
            }

            MediaPlayer.Event.TimeChanged -> {
                // Example: ignoreZero 2 with events at 0, 0, 500 drops the first two and forwards
                // 500 if it exceeds lastTime.
                if (ignoreZero > 0) {
                    ignoreZero--
                    DebugLog.debug("timeline-test", "TimeChanged ignore, $ignoreZero, ${event.timeChanged}")
                    // Returning here also skips the oldState and oldEvent update below, so a
                    // dropped event leaves them unchanged.
                    return
                }

                DebugLog.debug("timeline-test", "TimeChanged, ${event.timeChanged}")
                if (event.timeChanged > lastTime) {
                    lastTime = event.timeChanged

                    if (videoChangeLitener != null) {
                        videoChangeLitener!!.onTimeChange(event.timeChanged)
                    }
                    timeChangeListener?.onTimeChange(event.timeChanged)
                }
            }
            else -> {
            }
        }

        // The state is read after the event has been handled and is 0 once the player is gone.
        oldState = mMediaPlayer?.playerState ?: 0
        oldEvent = event.type
    }

    /**
     * Detaches only when views are attached; any exception is printed and dropped.
     */
    private fun detachVoutViews(player: MediaPlayer) {
        try {
            val vlcVout = player.vlcVout
            if (vlcVout.areViewsAttached()) {
                vlcVout.detachViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun detachViewsSafely(mediaPlayer: MediaPlayer) {
        runOnMainThreadBlocking {
            detachVoutViews(mediaPlayer)
        }
    }

    /**
     * Order matters: the generation bump and the nulled fields make late events stale before
     * anything is released. Views are detached on the main thread, the listener is removed,
     * playback is paused, and then both objects are released on the executor.
     */
    private fun deInitPlayer() {
        DebugLog.debug(TAG, "vlc-----deInitPlayer")
        playerGeneration.incrementAndGet()
        val mediaPlayer = mMediaPlayer
        val libVlc = mLibVLC
        mMediaPlayer = null
        mLibVLC = null
        // destroy shuts the executor down; a player built again after that (a new surface) is
        // released on a fresh one.
        if (vlcExecutor.isShutdown) {
            vlcExecutor = Executors.newSingleThreadExecutor()
        }

        if (mediaPlayer != null) {
            detachViewsSafely(mediaPlayer)
            try {
                DebugLog.debug(TAG, "vlc-----setEventListener-null")
                mediaPlayer.setEventListener(null)
                mediaPlayer.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            vlcExecutor.submit {
                try {
                    mediaPlayer.release()
                } finally {
                    // In finally, so LibVLC is released even when the player's release throws.
                    if (libVlc != null && !libVlc.isReleased) {
                        libVlc.release()
                    }
                }
            }
            return
        }

        // Covers a LibVLC that exists without a player.
        if (libVlc != null && !libVlc.isReleased) {
            vlcExecutor.submit {
                libVlc.release()
            }
        }
    }

    private fun writeIsPlaying(value: Boolean) {
        with(playStateLock) {
            val readLock = readLock()
            // A read lock cannot be upgraded: taking the write lock while this thread holds read
            // holds would block forever, so they are dropped first. If this thread already owns
            // the write lock, reentry is allowed and nothing is dropped.
            val readHoldCount = if (writeHoldCount == 0) readHoldCount else 0
            repeat(readHoldCount) { readLock.unlock() }
            val writeLock = writeLock()
            writeLock.lock()
            try {
                isPlaying = value
            } finally {
                // Read holds are taken back before the write lock is released, which the lock
                // allows as a downgrade, so the caller ends with the holds it started with.
                repeat(readHoldCount) { readLock.lock() }
                writeLock.unlock()
            }
        }
    }

    /**
     * Same lock handling as writeIsPlaying, for the video-out flag.
     */
    private fun writeIsVideoOut(value: Boolean) {
        with(playStateLock) {
            val readLock = readLock()
            val readHoldCount = if (writeHoldCount == 0) readHoldCount else 0
            repeat(readHoldCount) { readLock.unlock() }
            val writeLock = writeLock()
            writeLock.lock()
            try {
                isVideoOut = value
            } finally {
                repeat(readHoldCount) { readLock.lock() }
                writeLock.unlock()
            }
        }
    }

    /**
     * The value is read under the read lock and the lock is released in finally even though the
     * value is returned from the try.
     */
    private fun readIsPlaying(): Boolean {
        with(playStateLock) {
            val readLock = readLock()
            readLock.lock()
            try {
                return isPlaying
            } finally {
                readLock.unlock()
            }
        }
    }

    private fun readIsVideoOut(): Boolean {
        with(playStateLock) {
            val readLock = readLock()
            readLock.lock()
            try {
                return isVideoOut
            } finally {
                readLock.unlock()
            }
        }
    }

    /**
     * Both flags change under one write lock, so a reader never sees one updated without the
     * other.
     */
    private fun updatePlayFlags(videoOut: Boolean, playing: Boolean) {
        with(playStateLock) {
            val readLock = readLock()
            val readHoldCount = if (writeHoldCount == 0) readHoldCount else 0
            repeat(readHoldCount) { readLock.unlock() }
            val writeLock = writeLock()
            writeLock.lock()
            try {
                isVideoOut = videoOut
                isPlaying = playing
            } finally {
                repeat(readHoldCount) { readLock.lock() }
                writeLock.unlock()
            }
        }
    }

    private fun restartPlayUri() {
        // Before any media has been set there is nothing to replay, so the timeout only logs.
        if (uri == null) {
            DebugLog.debug(TAG, "time out , uri is null!")
            return
        }
        // The rebuild is posted to the main thread.
        mHandler.post { reInitAndRetryPlay() }
    }

    /**
     * Rebuilds the whole player, then replays the stored uri, which already holds any CDN routing
     * from initPlayer(url).
     */
    private fun reInitAndRetryPlay() {
        try {
            DebugLog.debug(TAG, "time out , reInit player")
            initPlayer()
            DebugLog.debug(TAG, "time out , retry to play: " + uri.toString())
            startUrl(0)
        } catch (e: Exception) {
            Rethrower.rethrowUnchecked(e)
        }
    }

    override fun initPlayer(url: String?) {
        // A null or empty url returns without touching the stored uri or the current media.
        if (TextUtils.isEmpty(url)) {
            return
        }

        val routedUrl = if (TextUtils.isEmpty(url)) {
            url
        } else if (CdnRouter.isEnabled()) {
            // Example: with routing on, a url ending in "a.m3u8?x=1" becomes
            // "a.m3u8?x=1&b2cdn=true"; other urls go through CdnRouter.route.
            if (url!!.contains("m3u8") && url.contains("?")) {
                "$url&b2cdn=true"
            } else {
                CdnRouter.route(url)
            }
        } else {
            url
        }
        uri = routedUrl?.let { Uri.parse(it) }
        val newMedia = Media(mLibVLC, uri)

        // Hardware decoding is turned off and not forced, so libVLC decodes in software.
        newMedia.setHWDecoderEnabled(false, false)

        mMediaPlayer?.media = newMedia
        mMediaPlayer?.setRate(1f)
        // The player keeps its own reference once the media is set, so this local one is released.
        newMedia.release()
        applyMuteState()
        // Only sets up the media; playback starts with play or startUrl, and both flags begin
        // false.
        updatePlayFlags(false, false)
        syncTextureOutputWindowToView()
    }

    /**
     * Like initPlayer(url) but with no CDN routing and no texture size sync.
     */
    fun initPlayer(file: File?) {
        uri = Uri.fromFile(file)

        val newMedia = Media(mLibVLC, uri)

        newMedia.setHWDecoderEnabled(false, false)

        mMediaPlayer?.media = newMedia
        mMediaPlayer?.rate = 1f
        newMedia.release()
        applyMuteState()
        updatePlayFlags(false, false)
    }

    /**
     * Does nothing when views are already attached. In texture mode the surface texture is used
     * once it exists; otherwise the SurfaceHolder is used if set. Any exception is printed and
     * dropped, so a later call can try again.
     */
    private fun checkAttach() {
        val vout = mMediaPlayer?.vlcVout
        if (vout != null && !vout.areViewsAttached()) {
            try {
                DebugLog.debug(TAG, "checkAttach:attachViews")
                val vlcVout = mMediaPlayer?.vlcVout
                if (useTextureForVideo && tv_play?.surfaceTexture != null) {
                    vlcVout?.setVideoSurface(tv_play?.surfaceTexture)
                } else {
                    val holder = mSurfaceHolder
                    if (holder != null && vlcVout != null) {
                        vlcVout.setVideoSurface(holder.surface, holder)
                    }
                }
                vlcVout?.attachViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These audio and talk hooks do nothing in this player, and the sample rate is reported as 0.
     */
    override fun CldAlgInit(sample: Int) {
    }

    override fun SetRealTimeTalkFlag(value: Int) {
    }

    override fun GetAudioSampleRate(): Int {
        return 0
    }

    /**
     * Same steps as init with a SurfaceView output (mode 0), except the countdown is not cancelled
     * here.
     */
    fun initForBatteryReplay(devId: String?, videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        deviceId = devId
        deInitPlayer()
        buildVideoOutput(0)
        initVolume()
        initPlayer()
    }

    fun initReplay() {
    }

    /**
     * Focus, zoom and PTZ controls do nothing here; the Int results are always 0.
     */
    override fun focusAndZoomStop() {
    }

    override fun focus(isAdd: Boolean) {
    }

    override fun zoom(isAdd: Boolean) {
    }

    override fun changeFocus(focus: Int): Int {
        return 0
    }

    override fun getFocus(): Int {
        return 0
    }

    override fun ptzControl(action: Int, isStep: Boolean) {
    }

    /**
     * Order matters: the countdown is cancelled so no retry fires into the new setup, the old
     * player goes first, the output views are built before initPlayer reads them, and initVolume
     * runs before initPlayer applies the mute state.
     */
    override fun init(
        playMode: Int,
        recordType: Int,
        devId: String?,
        subDeviceId: String?,
        videoWidth: Int,
        videoHeight: Int
    ) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        deviceId = devId
        countdownTimer.cancel()

        deInitPlayer()

        buildVideoOutput(playMode)
        initVolume()
        initPlayer()
    }

    /**
     * quality is ignored. The mute flag is updated after play starts, then applied at once.
     */
    override fun play(quality: Int, mute: Boolean) {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        this.isMute = mute
        applyMuteState()

        mHandler.post { keepScreenOnAfterPlay() }
        // A Vout event cancels this countdown; otherwise restartPlayUri runs when it finishes.
        countdownTimer.start(retryTime)
    }

    /**
     * Posted so the view is changed on the main thread; whichever output view exists is used.
     */
    private fun keepScreenOnAfterPlay() {
        (sv_play ?: tv_play)?.keepScreenOn = true
    }

    /**
     * Like play but starts no countdown and keeps the current mute flag.
     */
    fun playWithoutSync() {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        applyMuteState()

        mHandler.post { keepScreenOnAfterPlayWithoutSync() }
    }

    private fun keepScreenOnAfterPlayWithoutSync() {
        (sv_play ?: tv_play)?.keepScreenOn = true
    }

    override fun setFixedSize(width: Int, height: Int) {
        DebugLog.debug(TAG, "setFixedSize:$width, $height")
        // Only the SurfaceView buffer is resized; in texture mode the size comes from the
        // TextureView through setWindowSize.
        if (!useTextureForVideo) {
            mSurfaceHolder?.setFixedSize(width, height)
        }
    }

    /**
     * quality is ignored. Replays the stored uri with new media, without starting a countdown, so
     * it is also what the timeout retry calls.
     */
    override fun startUrl(quality: Int) {
        if (uri == null) {
            return
        }

        checkAttach()
        syncTextureOutputWindowToView()
        mHandler.post { keepScreenOnAfterStartUrl() }
        val newMedia = Media(mLibVLC, uri)

        newMedia.setHWDecoderEnabled(false, false)

        mMediaPlayer?.media = newMedia
        newMedia.release()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        applyMuteState()
    }

    private fun keepScreenOnAfterStartUrl() {
        (sv_play ?: tv_play)?.keepScreenOn = true
    }

    /**
     * Does nothing in SurfaceView mode. If the TextureView is laid out the size is applied at
     * once, and it is also posted to run again later; before the first layout (width 0) only the
     * posted run can apply it.
     */
    private fun syncTextureOutputWindowToView() {
        if (!useTextureForVideo) return
        val textureView = tv_play ?: return
        val applySize = {
            applyTextureWindowSize(textureView)
        }
        if (textureView.width > 0 && textureView.height > 0) {
            applySize()
        }
        textureView.post(applySize)
    }

    private fun applyTextureWindowSize(textureView: TextureView) {
        val width = textureView.width
        val height = textureView.height
        // Zero sizes are skipped so the video output never gets an empty window.
        if (width <= 0 || height <= 0) return
        mMediaPlayer?.vlcVout?.setWindowSize(width, height)
    }

    val isUsingTextureOutput: Boolean
        get() = useTextureForVideo

    /**
     * Returns null between teardown and rebuild, and the returned player is released by the next
     * deInitPlayer, so callers should not keep it.
     */
    fun getmMediaPlayer(): MediaPlayer? {
        return mMediaPlayer
    }

    /**
     * Size is set before attaching so the output starts with the texture's dimensions.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        DebugLog.debug(TAG, "onSurfaceTextureAvailable")
        mMediaPlayer?.vlcVout?.setWindowSize(width, height)
        checkAttach()
        videoChangeLitener?.onSurfaceChange()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        DebugLog.debug(TAG, "onSurfaceTextureSizeChanged:$width, $height")
        mMediaPlayer?.vlcVout?.setWindowSize(width, height)
    }

    /**
     * Only detaches the views; unlike surfaceDestroyed in SurfaceView mode, the player is kept.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        DebugLog.debug(TAG, "onSurfaceTextureDestroyed")
        mMediaPlayer?.let { player ->
            val vlcVout = player.vlcVout
            if (vlcVout != null && vlcVout.areViewsAttached()) {
                mMediaPlayer?.vlcVout?.detachViews()
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Sets the player directly and leaves isMute and the stored volume alone, so the next
     * applyMuteState replaces this value.
     */
    override fun setVolume(volume: Int) {
        mMediaPlayer?.volume = volume
    }

    /**
     * Stopping rebuilds an idle player with no media; the stored uri is kept, so startUrl can
     * replay it.
     */
    override fun stop() {
        initPlayer()
        mHandler.post { keepScreenOnAfterStop() }
        countdownTimer.cancel()
    }

    private fun keepScreenOnAfterStop() {
        (sv_play ?: tv_play)?.keepScreenOn = true
    }

    override fun pause() {
        mMediaPlayer?.pause()
        mHandler.post { keepScreenOnAfterPause() }
        // Cancelled so a paused load is not restarted by the timeout.
        countdownTimer.cancel()
    }

    private fun keepScreenOnAfterPause() {
        (sv_play ?: tv_play)?.keepScreenOn = true
    }

    override fun deinit() {
        countdownTimer.cancel()
        // Teardown runs on the caller's thread. Exceptions are caught instead of reaching the
        // caller.
        deInitPlayerSafely()
    }

    private fun deInitPlayerSafely() {
        try {
            deInitPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Release jobs are queued before shutdown, and shutdown still runs already queued jobs.
     */
    override fun destroy() {
        DebugLog.debug(TAG, "destroy")
        countdownTimer.cancel()
        // Unlike deinit, exceptions from teardown reach the caller.
        deInitPlayer()
        vlcExecutor.shutdown()
    }

    /**
     * Reads the lock-guarded flag set from events, while isPlaying() below asks the player itself.
     */
    override fun isNowPlaying(): Boolean {
        return readIsPlaying()
    }

    override fun isRecording(): Boolean {
        return false
    }

    override fun isVideoOut(): Boolean {
        return readIsVideoOut()
    }

    override fun setOnVideoChangeListener(listener: VideoChangeLitener?) {
        this.videoChangeLitener = listener
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        // Whichever output view exists gets the listener; buildVideoOutput creates new views
        // without it.
        sv_play?.setOnTouchListener(listener)
        tv_play?.setOnTouchListener(listener)
    }

    /**
     * delta is in milliseconds and is added to the current time; only the low end is clamped: time
     * 3000 with delta -5000 gives -2000, stored as 0.
     */
    override fun seek(delta: Int) {
        mMediaPlayer?.let {
            if (it.length > 0 && this.mCanSeek) {
                var time = it.time + delta
                if (time < 0L) {
                    time = 0L
                }

                it.time = time
            }
        }
    }

    override fun takeSnapShot(file: String?, width: Int, height: Int): Boolean {
        mMediaPlayer?.let {

            // With no video track yet a hint toast is shown and false returned; with no player the
            // result is also false.
            if (it.currentVideoTrack == null) {
                ToastUtils.show(R.string.play_first_tips)
                return false
            }
            // A track size of 0 or less falls back to 1920 by 1080.
            var result = it.takeSnapShot(file, it.currentVideoTrack.width.let {
                if (it > 0) {
                    it
                } else {
                    1920
                }
            }, it.currentVideoTrack.height.let {
                if (it > 0) {
                    it
                } else {
                    1080
                }
            })

            return result
        }
        return false
    }

    override fun startAudio() {
    }

    override fun stopAudio() {
    }

    override fun startTalk() {
    }

    override fun stopTalk() {
    }

    override fun startRecord(path: String?): Boolean {
        return false
    }

    override fun stopRecord(): Boolean {
        return false
    }

    override fun setRate(rate: Float) {
        // Only 1.0 to 8.0 inclusive is passed on; e.g. 0.5 or 10 leaves the rate unchanged.
        if (1.0 <= rate.toDouble() && rate.toDouble() <= 8.0) {
            mMediaPlayer?.setRate(rate)
        }
    }

    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        applyMuteState()
    }

    override fun canSeekable(): Boolean {
        return this.mCanSeek
    }

    fun setTop(isTop: Boolean) {
        sv_play?.setZOrderMediaOverlay(isTop)
    }

    override fun changeQuality(quality: Int) {
    }

    /**
     * quality and seek are ignored; like play, it starts the countdown, but it leaves the mute
     * flag unchanged.
     */
    override fun play(quality: Int, seek: Int) {
        checkAttach()
        syncTextureOutputWindowToView()
        mMediaPlayer?.play()
        applyMuteState()

        mHandler.post { keepScreenOnAfterPlaySeek() }
        countdownTimer.start(retryTime)
    }

    private fun keepScreenOnAfterPlaySeek() {
        (sv_play ?: tv_play)?.keepScreenOn = true
    }

    override fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying ?: false
    }

    override fun getRate(): Float {
        return mMediaPlayer?.rate ?: 0f
    }

    override fun getLength(): Long {
        return mMediaPlayer?.length ?: 0
    }

    override fun getPlayerState(): Int {
        return mMediaPlayer?.playerState ?: 0
    }

    override fun getTime(): Long {
        return mMediaPlayer?.time ?: 0
    }

    override fun getVolume(): Int {
        return mMediaPlayer?.volume ?: 0
    }

    override fun isSeekable(): Boolean {
        return mMediaPlayer?.isSeekable ?: false
    }

    override fun getPosition(): Float {
        // Returns 0 until the first PositionChanged has been seen, whatever the player reports.
        return if (!mCanSeek) {
            0.0f
        } else {
            mMediaPlayer?.getPosition() ?: 0f
        }
    }

    /**
     * Not gated by mCanSeek, unlike seek and setposition.
     */
    override fun setTime(time: Long) {
        mMediaPlayer?.time = time
    }

    override fun setposition(position: Float) {
        if (this.mCanSeek) {
            mMediaPlayer?.setPosition(position)
        }
    }

    companion object {
        private val TAG = VlcMedia::class.java.simpleName
    }
}
