/*
 * Runs a countdown whose overlay stays hidden until the last seconds, then shows a stop panel and
 * reports the end. The init block inflates the layout, reads the tip text, duration and bottom
 * margin from attributes, and hides the overlay. startCountdown or restartCountdown then run a
 * CountDownTimer that ticks once a second. Its ticks show the remaining seconds once they fall to
 * the threshold, and its finish shows the stop panel and calls onFinish. Detaching from the window
 * cancels the timer.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutLiveCountdownViewBinding
import unnamed.DebugLog
import unnamed.DensityUtil
import unnamed.DpUtils
import unnamed.ViewUtils

class LiveCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set by the owner. onPlay fires when the play area is clicked and onFinish when the timer
     * ends; each is skipped when null.
     */
    var onPlay: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    private val binding: LayoutLiveCountdownViewBinding
    /**
     * Seconds, 60 by default. It is read only when the lazy timer is built.
     */
    private var countdownTime: Int = 60
    private val tipThreshold: Int = 15 // 开始显示倒计时的阈值，秒

    private var tipText: String

    /**
     * Built on first use with the duration at that moment, e.g. 60 seconds gives 60000 ms, so a
     * later setCountdownTime no longer changes it. A cancel in onDetachedFromWindow also counts as
     * first use.
     */
    private val countDownTimer: CountdownTimer by lazy {
        CountdownTimer(this, context, countdownTime * 1000L)
    }

    init {
        binding = LayoutLiveCountdownViewBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LiveCountdownView, defStyleAttr, 0)
        tipText = typedArray.getString(R.styleable.LiveCountdownView_liveTextTip)
            ?: context.getString(R.string.play_countdown_timer_tips)
        // A missing attribute keeps 60 seconds.
        countdownTime = typedArray.getInteger(R.styleable.LiveCountdownView_liveCountdownTime, 60)
        // 布局底部margin
        val marginBottom = typedArray.getDimension(
            R.styleable.LiveCountdownView_liveTipMarginBottom,
            DpUtils.dpToPx(getContext(), 44f)
        )
        // Places the content root at the bottom with a 26dp left margin; setGravity later edits
        // these same params.
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = marginBottom.toInt()
        layoutParams.leftMargin = DpUtils.dpToPx(getContext(), 26f).toInt()
        layoutParams.gravity = Gravity.BOTTOM
        binding.layoutRoot.layoutParams = layoutParams
        typedArray.recycle()
        setupViews()
    }

    /**
     * Reapplies tipText and the click listeners. It leaves the tips, the stop panel and the root
     * hidden, and the timer's ticks reveal the root later.
     */
    fun setupViews() {
        binding.textTips.text = tipText
        binding.textContinue.setOnClickListener {
            restartCountdown()
        }
        binding.imageTips.setOnClickListener {
            if (binding.llTips.visibility == View.VISIBLE) {
                ViewUtils.hide(binding.llTips)
            } else {
                ViewUtils.show(binding.llTips)
            }
        }
        binding.llPlay.setOnClickListener {
            onPlay?.invoke()
        }
        ViewUtils.hide(binding.llTips)
        ViewUtils.hide(binding.llStopPlay)
        ViewUtils.hide(binding.root)
    }

    /**
     * Cancelling first removes any pending ticks, so start runs the full duration again.
     */
    fun restartCountdown() {
        binding.root.visibility = View.GONE
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun startCountdown() {
        ViewUtils.hide(binding.root)
        countDownTimer.start()
        DebugLog.error("liveCount", "startCountdown==============")
    }

    /**
     * A cancelled timer does not call onFinish, so a manual stop never invokes the onFinish
     * callback.
     */
    fun stopCountdown() {
        countDownTimer.cancel()
        binding.root.visibility = View.GONE
    }

    /**
     * Only affects a timer that has not been built yet.
     */
    fun setCountdownTime(second: Int) {
        countdownTime = second
    }

    class CountdownTimer(val view: LiveCountdownView, val context: Context, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {
        /**
         * Integer division truncates, so 14999 ms left gives 14. Nothing shows until the value
         * reaches tipThreshold (15). With 60 seconds, the overlay appears about 45 seconds in and
         * then updates on each tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = (millisUntilFinished / 1000).toInt() // 秒
            if (second <= view.tipThreshold) {
                ViewUtils.show(view.binding.root)
                ViewUtils.show(view.binding.layoutContent)
                ViewUtils.hide(view.binding.llStopPlay)
                view.binding.textCountdownTime.setText(
                    String.format(
                        context.getString(R.string.play_stop_after),
                        second
                    )
                )
            }
        }

        /**
         * The root stays visible from the ticks, now showing only the stop panel.
         */
        override fun onFinish() {
            ViewUtils.show(view.binding.llStopPlay)
            ViewUtils.hide(view.binding.llTips)
            ViewUtils.hide(view.binding.layoutContent)
            view.onFinish?.invoke()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer.cancel()
    }

    /**
     * Only START and END change the bottom margin. Any other value replaces the gravity but keeps
     * the current bottom margin, and the 26dp left margin is never changed here.
     */
    fun setGravity(gravity: Int) {
        val layoutParams = binding.layoutRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
        when (gravity) {
            Gravity.START -> {
                layoutParams.bottomMargin = 0
            }
            Gravity.END -> {
                layoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), 64)
            }
        }
        binding.layoutRoot.layoutParams = layoutParams
    }

    /**
     * 设置文案
     * @param res @StringRes
     */
    fun setTextTips(@StringRes res: Int) {
        // The text is stored as well as shown, so a later setupViews call shows the same text.
        tipText = resources.getString(res)
        binding.textTips.setText(tipText)
    }
}
