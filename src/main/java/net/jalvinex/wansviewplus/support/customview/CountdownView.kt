/*
 * A warning panel with a tip text and a continue button, driven by a lazily built CountdownTicker.
 * init reads the tip and the duration from attributes, then setup wires the clicks and hides the
 * root. The ticker reveals the panel once the seconds left reach warnThreshold, and continue
 * restarts the full countdown with the panel hidden. stopCountdown and detaching from the window
 * cancel the timer.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutCountdownViewBinding
import unnamed.DensityUtil

class CountdownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr,defStyleRes) {
    val binding = LayoutCountdownViewBinding
            .inflate(LayoutInflater.from(context), this, true)

    private var countdownSeconds = 20
    val warnThreshold = 10
    private lateinit var tipText: String
    var onFinish: (() -> Unit)? = null

    /**
     * The ticker is built on first use, so setCountdownTime changes the duration only if it is
     * called before the first start, restart, stop or detach.
     */
    private val countDownTimerLazy = lazy { createCountDownTimer(context) }

    private val countDownTimer: CountdownTicker
        get() = countDownTimerLazy.value

    init {
        val array: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CountdownView, defStyleAttr, 0)
        tipText = array.getString(R.styleable.CountdownView_textTip)
                ?: context.getString(R.string.play_battery_time_out_tips)
        // With the default 20 seconds and a threshold of 10, the panel stays hidden for the first
        // half and then appears for the remaining ticks.
        countdownSeconds = array.getInteger(R.styleable.CountdownView_countdownTime, 20)
        array.recycle()

        setup()
    }

    fun toggleVisibility(view: View?) {
        if (binding.layoutRoot.visibility == View.VISIBLE) {
            binding.layoutRoot.visibility = View.GONE
        } else {
            binding.layoutRoot.visibility = View.VISIBLE
        }
    }

    fun createCountDownTimer(context: Context): CountdownTicker =
            CountdownTicker(this, context, countdownSeconds * 1000L)

    fun onContinueClicked(v: View?) {
        restart()
    }

    fun setup() {
        binding.run {
            textTips.text = tipText
            textContinue.setOnClickListener { onContinueClicked(it) }
            imageTips.setOnClickListener { toggleVisibility(it) }

            root.visibility = View.GONE
        }
    }

    fun restart() {
        binding.root.visibility = View.GONE
        countDownTimer.cancel()
        // Cancelling first means that only one schedule runs and that the countdown starts again
        // from its full length.
        countDownTimer.start()
    }

    fun startCountdown() {
        countDownTimer.start()
    }

    fun stopCountdown() {
        countDownTimer.cancel()
        binding.root.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer.cancel()
    }

    fun setCountdownTime(second: Int) {
        countdownSeconds = second
    }

    fun setGravity(gravity: Int) {
        // The cast requires layoutRoot's parent to be a LinearLayout. Gravities other than START
        // and END keep the current bottom margin.
        val params = binding.layoutRoot.layoutParams as LinearLayout.LayoutParams
        params.gravity = gravity
        when (gravity) {
            Gravity.START -> {
                params.bottomMargin = 0
            }
            Gravity.END -> {
                params.bottomMargin = DensityUtil.dpToPx(context, 64)
            }
        }

        binding.layoutRoot.layoutParams = params
    }

    fun setTextTips(@StringRes stringResTip: Int) {
        tipText = resources.getString(stringResTip)
        binding.textTips.text = tipText
    }

}
