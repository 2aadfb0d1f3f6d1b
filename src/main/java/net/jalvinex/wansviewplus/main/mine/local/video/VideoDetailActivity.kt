/*
 * Plays one recorded video in a player view whose address comes in through the launch intent, with
 * a cover image, play/pause button, seek bar, time label and fullscreen toggle. User actions
 * (button clicks, touches, seek bar release) call the private media helpers, which drive the
 * player view and post messages to a main-thread handler. The handler toggles the control bar and
 * runs a self-repeating progress refresh that stops when playback is paused or stopped. Player
 * callbacks come back through the listener methods to hide or show the cover and loading views and
 * to reset the UI when playback ends. The isFirst and isFullscreen flags are shared by these
 * paths.
 */
package net.jalvinex.wansviewplus.main.mine.local.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.os.bundleOf
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityVideoDetailBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import unnamed.ImageLoader
import unnamed.ActivityStyler
import unnamed.DateUtils
import unnamed.ObjectCopier

/**
 * 录像回放
 */
class VideoDetailActivity : BaseTittleActivity(), VideoChangeLitener, Handler.Callback {
    /**
     * Assigned only in setContentView, so every member that touches the views relies on that
     * having run first.
     */
    private lateinit var binding: ActivityVideoDetailBinding

    /**
     * Inflates the view binding and hands its root back to the base activity as the content view.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Bound to the main looper with this activity as its callback, so handleMessage runs on the UI
     * thread and may change views directly.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper(), this)

    private var isFullscreen = false
    /**
     * Stays empty if the intent had no KEY_URL extra, in which case onMediaPlay does nothing.
     */
    private var url = ""
    /**
     * True until the first play press, and set back to true by onEnd, so the next press goes
     * through onMediaPlay and re-initialises the player with url instead of only resuming.
     */
    private var isFirst = true
    /**
     * Reverses every change made by fullScreen: window style, button icon, toolbar, keep-screen-on
     * flag and forced orientation.
     */
    private fun exitFullScreen() {
        ActivityStyler.exitFullScreen(this, window.decorView, true)
        isFullscreen = false
        binding.ivFullscreen.setImageResource(R.drawable.ic_full_screen)
        setToolBarVisible(true)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Any pending delayed hide from fullscreen is cancelled.
        mHandler.removeMessages(HIDE_OVERLAY)
        mHandler.sendEmptyMessage(SHOW_OVERLAY)
    }

    private fun fullScreen() {
        ActivityStyler.enterFullScreen(this)
        isFullscreen = true
        binding.ivFullscreen.setImageResource(R.drawable.ic_small_screen)
        setToolBarVisible(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Forcing landscape here is undone in exitFullScreen by returning the orientation to
        // unspecified.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        //延迟隐藏视频控制
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000)
    }

    /**
     * Splits an absolute millisecond count into hours, minutes and seconds by repeated division,
     * then prefixes "-" if the input was negative. For example, 3,725,000 ms gives 1 h, 2 min, 5
     * s.
     */
    private fun millisToString(millis: Long, text: Boolean): String {
        var millis = millis
        var textHms = ""
        val negative = millis < 0
        millis = java.lang.Math.abs(millis.toDouble()).toLong()
        millis /= 1000
        val sec = (millis % 60).toInt()
        millis /= 60
        val min = (millis % 60).toInt()
        millis /= 60
        val hours = millis.toInt()
        val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
        format.applyPattern("00")
        val format3 = NumberFormat.getInstance(Locale.US) as DecimalFormat
        format3.applyPattern("000")
        if (text) {
            // Text mode keeps only the largest units. 3,725,000 ms gives "1h02min", 125,000 ms
            // gives "2min" and 45,000 ms gives "45s".
            if (hours > 0) {
                textHms += if (negative) "-" else ""
                textHms += hours
                textHms += "h" + format.format(min.toLong()) + "min"
            } else if (min > 0) {
                textHms += if (negative) "-" else ""
                textHms += min
                textHms += "min"
            } else textHms += (if (negative) "-" else "") + sec + "s"
        } else {
            // Clock mode with zero-padded fields. 3,725,000 ms gives "1:02:05", and -65,000 ms
            // gives "-1:05".
            if (hours > 0) {
                textHms += if (negative) "-" else ""
                textHms += hours
                textHms += ":" + format.format(min.toLong()) + ":" + format.format(
                    sec.toLong()
                )
            } else {
                textHms += if (negative) "-" else ""
                textHms += min
                textHms += ":" + format.format(sec.toLong())
            }
        }
        return textHms
    }

    /**
     * Handles the three message codes from the companion object. Overlay messages only set the
     * control bar's visibility, while SHOW_PROGRESS also reschedules itself.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            SHOW_OVERLAY -> {

                //显示控制
                binding.rlVideoControl.visibility = View.VISIBLE
            }
            HIDE_OVERLAY -> {
                //隐藏控制
                binding.rlVideoControl.visibility = View.GONE
            }
            SHOW_PROGRESS -> {
                //更新进度条
                if (binding.pvVideo.isPlaying()) {
                    val time: Int = binding.pvVideo.time.toInt()
                    // A length of 0 means the duration is not known yet. Dividing by 10000 in that
                    // case avoids dividing by zero, at the cost of a rough bar position.
                    val length: Float = if (binding.pvVideo.length == 0L) 10000f else binding.pvVideo.length.toFloat()
                    val percent: Float = binding.pvVideo.time.toFloat()
                    if (time >= 0) binding.tvTime.text = millisToString(time.toLong(), false)
                    if (length >= 0 && percent >= 0) {
                        // Progress is a percentage of the length. For example, time 30,000 ms and
                        // length 120,000 ms give 25.
                        binding.sbProgress.progress = (percent * 100 / length).toInt()
                    }
                    // The loop re-posts itself every 500 ms only while the player reports playing,
                    // so pausing or ending stops the updates on their own.
                    mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 500)
                }
            }
        }
        return false
    }


    /**
     * Toggles the control bar. When it is shown, any pending delayed hide is removed first so an
     * older HIDE_OVERLAY cannot hide it straight away.
     */
    private fun showControl() {
        val isShow = binding.rlVideoControl.visibility == View.VISIBLE
        if (isShow) {
            mHandler.sendEmptyMessage(HIDE_OVERLAY)
        } else {
            mHandler.removeMessages(HIDE_OVERLAY)
            mHandler.sendEmptyMessage(SHOW_OVERLAY)
        }
    }

    /**
     * 暂停播放
     */
    private fun onMediaPause() {
        if (binding.pvVideo.isPlaying()) {
            //正在播放
            binding.pvVideo.pause()
            ObjectCopier.setTintedImage(
                binding.ivPlayPause,
                R.color.white,
                R.drawable.ic_play
            )
            // Ends the progress loop, because the player is no longer playing and the bar should
            // stay where it is.
            mHandler.removeMessages(SHOW_PROGRESS)
        }
    }

    /**
     * 开始播放
     */
    private fun onMediaPlay() {
        // An empty url skips everything, so nothing is reset and playback does not start.
        if (!TextUtils.isEmpty(url)) {
            if (!binding.pvVideo.isPlaying()) {
                //显示时间
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = "00:00"
                //显示进度条
                binding.sbProgress.visibility = View.VISIBLE
                binding.sbProgress.progress = 0
                //显示加载
                binding.llLoading.visibility = View.VISIBLE
                //暂停按钮
                ObjectCopier.setTintedImage(
                    binding.ivPlayPause,
                    R.color.white,
                    R.drawable.ic_stop
                )
                //播放
                binding.pvVideo.initPlayer2(url)
                // The player is initialised with url first and only then played, so this path is
                // needed after launch and after onEnd.
                binding.pvVideo.play(0, 0)
                // Starts the 500 ms progress refresh loop handled in handleMessage.
                mHandler.sendEmptyMessage(SHOW_PROGRESS)
            }
        }
    }

    /**
     * 开始
     */
    private fun onMediaStart() {
        // Resumes a player that was already initialised. Unlike onMediaPlay, it leaves the time
        // label and seek bar at their current values.
        if (!binding.pvVideo.isPlaying()) {
            //显示加载
            binding.llLoading.visibility = View.VISIBLE
            binding.pvVideo.play(0, 0)
            //暂停按钮
            ObjectCopier.setTintedImage(
                binding.ivPlayPause,
                R.color.white,
                R.drawable.ic_stop
            )
            mHandler.sendEmptyMessage(SHOW_PROGRESS)
        }
    }

    /**
     * 停止播放
     */
    private fun onMediaStop() {
        // Calls stop rather than pause on the player, then resets the icon and ends the progress
        // loop the same way as onMediaPause.
        if (binding.pvVideo.isPlaying()) {
            //正在播放
            binding.pvVideo.stop()
            ObjectCopier.setTintedImage(
                binding.ivPlayPause,
                R.color.white,
                R.drawable.ic_play
            )
            mHandler.removeMessages(SHOW_PROGRESS)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-fits the video to the new screen shape whenever this callback is delivered, for
        // example after the orientation changes.
        binding.pvVideo.adjustAspectRatio()
    }

    override fun onBackPressed() {
        // In fullscreen, back only leaves fullscreen; a second press closes the screen.
        if (isFullscreen) {
            exitFullScreen()
        } else {
            finish()
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        super.onMyCreate(savedInstanceState)

        val extras = intent
        // A missing title extra falls back to an empty string before it is formatted for the
        // toolbar.
        val tittle = extras.getStringExtra(KEY_TITTLE) ?: ""
        url = extras.getStringExtra(KEY_URL) ?: ""

        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(DateUtils.formatCompactDateTime(tittle))

        //显示预览图
        ImageLoader.getInstance().loadUrlWithSignature(this, url, binding.ivCover)
        // Prepares the player and registers this activity for its callbacks. Playback itself
        // starts only when onPlayPauseClick is pressed.
        binding.pvVideo.setup(null, null, false)
        binding.pvVideo.customMedia.initAudioPlay(false)
        binding.pvVideo.setOnChangeListener(this)

        binding.ivPlayPause.setOnClickListener { v -> onPlayPauseClick(v) }
        // The touch listener is set on the root view, so touches anywhere on the layout reach
        // onVideoTouch.
        binding.root.setOnTouchListener { _, event -> onVideoTouch(event) }
        binding.ivFullscreen.setOnClickListener { v -> onFullscreenClick(v) }
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeking happens only when the thumb is released, turning the percentage into a 0
                // to 1 fraction. For example, progress 25 becomes setposition(0.25f).
                binding.pvVideo.setposition((seekBar?.progress ?: 0) * 1f / 100f)
            }
        })
    }

    override fun onSurfaceChange() {
        // Keeps the cover visible over a surface that has no playing video behind it.
        if (!binding.pvVideo.isPlaying()) {
            //未播放
            binding.ivCover.visibility = View.VISIBLE
        }
    }

    override fun onFirstBufferChanged(percent: Float) {
    }

    override fun onBufferChanged(percent: Float) {
        // The loading indicator stays until buffering reports 100 percent or more.
        if (percent >= 100f) {
            binding.llLoading.visibility = View.GONE
        } else {
            binding.llLoading.visibility = View.VISIBLE
        }
    }

    override fun onTimeChange(time: Long) {
        // The first time update means frames are arriving, so the cover and the loading indicator
        // are removed. The isShown checks skip views that are already hidden.
        if (binding.ivCover.isShown) {
            binding.ivCover.visibility = View.GONE
        }
        if (binding.llLoading.isShown) {
            binding.llLoading.visibility = View.GONE
        }
    }

    override fun onVideoStop() {
    }

    override fun onLoadComplet() {
        binding.pvVideo.adjustAspectRatio()
        binding.ivCover.visibility = View.GONE
        binding.llLoading.visibility = View.GONE
        // Starts the progress refresh once loading has finished. The message loop only continues
        // while the player reports playing.
        mHandler.sendEmptyMessage(SHOW_PROGRESS)
    }

    override fun onError() {
    }

    /**
     * Resets the screen to its pre-play state. Setting isFirst makes the next play press
     * re-initialise the player from url.
     */
    override fun onEnd() {
        isFirst = true
        binding.ivCover.visibility = View.VISIBLE
        ObjectCopier.setTintedImage(
            binding.ivPlayPause,
            R.color.white,
            R.drawable.ic_play
        )
        binding.tvTime.text = "00:00"
        //重置播放进度
        binding.sbProgress.progress = 0
        if (isFullscreen) {
            //全屏模式时，不隐藏视频控制
            mHandler.removeMessages(HIDE_OVERLAY)
            mHandler.sendEmptyMessage(SHOW_OVERLAY)
        }
    }

    fun onFullscreenClick(view: View) {
        if (!isFullscreen) {
            //全屏显示
            fullScreen()
        } else {
            //退出全屏
            exitFullScreen()
        }
    }

    /**
     * Chooses one of three paths: pause if playing, first start (initialise and play) if isFirst,
     * or resume otherwise. isFirst is cleared before onMediaPlay runs.
     */
    fun onPlayPauseClick(view: View?) {
        if (binding.pvVideo.isPlaying()) {
            //播放->暂停
            onMediaPause()
        } else {
            if (isFirst) {
                //第一次开始
                isFirst = false
                onMediaPlay()
            } else {
                //暂停->播放
                onMediaStart()
            }
        }
    }

    /**
     * Always returns true, so every touch is consumed. Touches have an effect only in fullscreen.
     */
    fun onVideoTouch(
        event: MotionEvent
    ): Boolean {
        if (isFullscreen) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //显示视频控制
                    showControl()
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    //延迟隐藏视频控制
                    mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000)
                    return true
                }
                else -> return true
            }
        }
        return true
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        //暂停视频播放
        onMediaPause()
    }

    override fun onDestroy() {
        //播放结束，释放资源
        binding.pvVideo.destroyPlayer()
        super.onDestroy()
    }

    /**
     * The three message codes must stay distinct because handleMessage routes on msg.what.
     * KEY_TITTLE and KEY_URL must match between launch and onMyCreate.
     */
    companion object {
        const val SHOW_OVERLAY = 12
        const val HIDE_OVERLAY = 11
        private const val SHOW_PROGRESS = 1
        private const val KEY_TITTLE = "KEY_TITTLE"
        private const val KEY_URL = "KEY_URL"
        /**
         * The only way shown to start this screen: it packs the title and url under the keys that
         * onMyCreate reads back.
         */
        fun launch(context: Context, tittle: String, url: String) {
            context.startActivity(
                Intent(context, VideoDetailActivity::class.java)
                    .putExtras(
                        bundleOf(
                            KEY_TITTLE to tittle,
                            KEY_URL to url
                        )
                    )
            )
        }
    }
}
