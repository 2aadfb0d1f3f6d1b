/*
 * Shows a three-step pairing indicator: setStage swaps each step's icon between the standby and
 * accomplished images, chooses which step's wait animation is visible and playing, and fills a
 * progress bar between steps. Steps 2 and 3 post one-second delayed tasks on a main-thread Handler
 * that start the next step's wait animation. Step 3 then posts one more one-second task that marks
 * step three accomplished and calls StageCallback.onComplete. The stage field is what lets a later
 * setStage call cancel the pending step-two task.
 */
package net.jalvinex.wansviewplus.main.device.add.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.PairRequestStageViewBinding

class PairRequestStageView : FrameLayout {

    private lateinit var binding: PairRequestStageViewBinding
    private var stageCallback: StageCallback? = null
    /**
     * Last accepted step, always 1..3; the delayed step-two task reads it to see whether the stage
     * moved on.
     */
    private var stage: Int = 0x1
    /**
     * Bound to the main looper, so every delayed task below touches the views on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    constructor(context: Context) :
            super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    interface StageCallback {
        fun onComplete()
    }


    fun inflateLayout() {
        // Inflated without a parent and then added with addView, so the root gets this
        // FrameLayout's default layout params.
        val root = LayoutInflater.from(context).inflate(R.layout.pair_request_stage_view, null)
        binding = PairRequestStageViewBinding.bind(root)
        this.addView(root)
    }

    fun animateProgress(progressBar: ProgressBar) {
        // Counts 0 to 100 over 1000 ms and writes each frame's value into the bar; at the halfway
        // point the bar shows about 50.
        val animator: ValueAnimator = ValueAnimator.ofInt(0, 100)
        animator.setDuration(1000)
        animator.addUpdateListener { animation ->
            updateProgress(progressBar, animation)
        }
        animator.start()
    }

    fun updateProgress(progressBar: ProgressBar, animation: ValueAnimator) {
        val progress = animation.animatedValue
        // The cast holds because ofInt only produces Int values.
        progressBar.progress = progress as Int
    }

    // Shows the pairing step (1..3); other values are ignored.
    fun setStage(stage: Int) {
        // Out-of-range values leave the stored stage unchanged and fall through to the empty else
        // branch.
        if (stage in 0x1..0x3) this.stage = stage
        when (stage) {
            0x1 -> {
                binding.ivStatus1.setImageResource(R.drawable.ic_pair_waitting_standby)
                binding.ivStatus2.setImageResource(R.drawable.ic_pair_waitting_standby)
                binding.ivStatus3.setImageResource(R.drawable.ic_pair_waitting_standby)

                // Step one hides its own icon and shows its wait animation instead. Children copy
                // this view's visibility, so they stay hidden while the view is hidden.
                binding.ivStatus1.visibility = View.GONE
                binding.ivStatus2.visibility = this.visibility
                binding.ivStatus3.visibility = this.visibility

                binding.lavWait1.visibility = this.visibility
                binding.lavWait2.visibility = View.GONE
                binding.lavWait3.visibility = View.GONE
                binding.lavWait1.playAnimation()
                binding.lavWait2.pauseAnimation()
                binding.lavWait3.pauseAnimation()
            }
            0x2 -> {
                animateProgress(binding.pbOne)

                binding.ivStatus1.setImageResource(R.drawable.ic_pair_waitting_accomplish)
                binding.ivStatus2.setImageResource(R.drawable.ic_pair_waitting_standby)
                binding.ivStatus3.setImageResource(R.drawable.ic_pair_waitting_standby)
                binding.ivStatus1.visibility = this.visibility
                binding.ivStatus2.visibility = this.visibility
                binding.ivStatus3.visibility = this.visibility

                binding.lavWait1.visibility = View.GONE
                binding.lavWait2.visibility = View.GONE
                binding.lavWait3.visibility = View.GONE
                binding.lavWait1.pauseAnimation()
                binding.lavWait2.pauseAnimation()
                binding.lavWait3.pauseAnimation()

                // Fires as pbOne's one-second fill ends. If setStage(3) arrives in the meantime,
                // the stage check stops step two's animation from starting.
                handler.postDelayed(
                    {
                        if (this.stage == 0x2) showStageTwo(this)
                    }, 1000
                )
            }
            0x3 -> {
                animateProgress(binding.pbTow)

                // Fills the first bar at once, which covers a jump straight from stage 1 to stage
                // 3.
                binding.pbOne.progress = 100

                binding.ivStatus1.setImageResource(R.drawable.ic_pair_waitting_accomplish)
                binding.ivStatus2.setImageResource(R.drawable.ic_pair_waitting_accomplish)
                binding.ivStatus3.setImageResource(R.drawable.ic_pair_waitting_standby)
                binding.ivStatus1.visibility = this.visibility
                binding.ivStatus2.visibility = this.visibility
                binding.ivStatus3.visibility = this.visibility

                binding.lavWait1.visibility = View.GONE
                binding.lavWait2.visibility = View.GONE
                binding.lavWait3.visibility = View.GONE
                binding.lavWait1.pauseAnimation()
                binding.lavWait2.pauseAnimation()
                binding.lavWait3.pauseAnimation()

                // This task has no stage check, so onComplete fires about two seconds after
                // setStage(3).
                handler.postDelayed(
                    {
                        showStageThree(this)
                    }, 1000

                )
            }
            else -> {

            }
        }
    }

    /**
     * Takes the view as a parameter; every call shown passes this.
     */
    fun showStageTwo(view: PairRequestStageView) {
        view.binding.ivStatus2.visibility = View.GONE
        view.binding.lavWait2.visibility = view.visibility
        view.binding.lavWait2.playAnimation()
    }

    fun showStageThree(view: PairRequestStageView) {
        view.binding.ivStatus3.visibility = View.GONE
        view.binding.lavWait3.visibility = view.visibility
        view.binding.lavWait3.playAnimation()
        // The extra second lets step three's wait animation play before it is replaced by the
        // accomplished icon.
        view.scheduleCompletion()
    }

    fun scheduleCompletion() {
        handler.postDelayed(
            { completeStageThree(this) }, 1000
        )
    }

    fun completeStageThree(view: PairRequestStageView) {
        view.binding.lavWait3.visibility = View.GONE
        view.binding.ivStatus3.setImageResource(R.drawable.ic_pair_waitting_accomplish)
        view.binding.ivStatus3.visibility = view.visibility
        view.binding.lavWait3.pauseAnimation()

        // This is the only completion signal; with no callback set, only the icons change.
        view.stageCallback?.onComplete()
    }

    /**
     * Passing null stops completion notifications that are still pending.
     */
    fun setRequestStageCallback(callback: StageCallback?) {
        this.stageCallback = callback
    }

    fun getRequestStageCallback() = stageCallback


}
