/*
 * Drives a fullscreen replay timeline that mirrors a record control view obtained from a function
 * view controller. On the first successful bind, bindControlView forwards slides, range changes
 * and scale changes from the fullscreen axis to that control. It also observes the control's date
 * and the shared bus events for timeline, next clip and last clip, using the activity as lifecycle
 * owner. syncFromControlView copies the control's midpoint, records and scale into this axis, and
 * pushToControlView copies the midpoint and scale back; each binds first if needed. A gap tip
 * bubble shows or hides depending on a stored preference.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView
import net.jalvinex.wansviewplus.support.customview.TriangleView

class TimelineViewHolder(
    activity: AppCompatActivity,
    itemView: View,
) {
    /**
     * Held weakly so the holder doesn't keep the activity alive, but every observe call below
     * casts it back and throws if it has been collected.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Each of these views must exist in itemView's layout, or the !! fails construction with a
     * NullPointerException.
     */
    private val timeAxisView: ReplayTimeAxisView = itemView.findViewById(R.id.replay_time_fullscreen)!!
    private val dateLayout: LinearLayout = itemView.findViewById(R.id.layout_replay_fullscreen_date)!!
    private val dateText: TextView = itemView.findViewById(R.id.text_replay_fullscreen_date)!!
    private val scaleAnimation: LottieAnimationView =
        itemView.findViewById(R.id.lav_scale_replay_full)!!
    private val gapTipsTriangle: TriangleView = itemView.findViewById(R.id.gap_tips_triangle)!!
    private val gapTipsLayout: LinearLayout = itemView.findViewById(R.id.gap_tips)!!
    private val gapTipsClose: ImageView = itemView.findViewById(R.id.image_gap_tips_close)!!

    /**
     * Stays null until getControlView returns a record control, and its null check gates all the
     * one-time wiring in bindControlView.
     */
    private var recordControl: RecordControlWebView? = null

    /**
     * Stops the three bus observers from being registered again when bindControlView runs
     * repeatedly while recordControl is still null.
     */
    private var busObserved = false

    private fun onTimelineChanged(preciseType: Int) {
        timeAxisView.setTimeline(preciseType)
    }

    private fun showCalendarDialog(control: RecordControlWebView, view: View) {
        control.start2CalenderDialog()
    }

    private fun onDateChanged(dateValue: String?) {
        dateText.text = dateValue
    }

    /**
     * The reported play rate is passed as the tip's x position, and the two counts are unused.
     */
    private fun onFullTimeInfoChanged(goneTimeCount: Long, recordTimeCount: Long, fullPlayRate: Float) {
        showGapTips(true, fullPlayRate)
    }

    private fun onGapTipsCloseClicked(view: View) {
        showGapTips(false)
    }

    /**
     * Null clip data is ignored; otherwise the axis centres on the clip's start timestamp.
     */
    private fun onNextClipData(data: GroupListBean.GroupInfo?) {
        data?.let {
            timeAxisView.setMidTimeStamp(it.tsStart)
        }
    }

    private fun onLastClipData(data: GroupListBean.GroupInfo?) {
        data?.let {
            timeAxisView.setMidTimeStamp(it.tsStart)
        }
    }

    fun bindControlView(
        camera: Camera,
        controlViewController: FunctionViewController,
    ) {
        // This runs on every call, so a camera time zone change reaches the axis even after
        // binding.
        timeAxisView.setTimeZone(camera.timeConfig.tzName)
        if (recordControl == null) {
            // The nullable cast lets a null result skip the wiring below and retry on the next
            // call, while a control of another type throws ClassCastException.
            recordControl =
                controlViewController.getControlView("RECORD") as RecordControlWebView?
            recordControl?.let {
                timeAxisView.setOnSlideListener(object : ReplayTimeAxisView.OnSlideListener {
                    override fun onSlideStart(isPlaying: Boolean) {
                    }

                    override fun onRangeChanged(startTime: Long, endTime: Long) {
                        it.onSlideListener.onRangeChanged(startTime, endTime)
                    }

                    override fun onSlideEnd(isDown: Boolean) {

                    }

                    // Centres the control's own axis on the slide start before forwarding, so both
                    // axes agree.
                    override fun onSlideFinished(startTime: Long, endTime: Long, fullPlayRate: Float) {
                        it.replayTimeAxisView?.setMidTimeStamp(startTime)
                        it.onSlideListener.onSlideFinished(startTime, endTime, fullPlayRate)
                    }

                    override fun onUnitChanged(state: Int) {
                        scaleAnimation.visibility = View.VISIBLE
                        // State 0 loads the shrink animation and 1 the enlarge one, while any
                        // other state replays whichever animation was set last.
                        when (state) {
                            0 -> {
                                scaleAnimation.setAnimation("shrink.json")
                            }
                            1 -> {
                                scaleAnimation.setAnimation("enlarge.json")
                            }
                        }
                        // Not calling playAnimation while one is running keeps an animation in
                        // progress from restarting.
                        if (!scaleAnimation.isAnimating) {
                            scaleAnimation.playAnimation()
                        }
                        it.onSlideListener.onUnitChanged(state)
                    }

                })
                // Observed with the activity as lifecycle owner, so date updates stop once it is
                // destroyed.
                it.dateLiveData.observe(activityRef.get() as AppCompatActivity, ::onDateChanged)
                dateLayout.setOnClickListener { view ->
                    showCalendarDialog(it, view)
                }
                timeAxisView.setReplayTimeInfoListener(::onFullTimeInfoChanged)
                gapTipsClose.setOnClickListener(::onGapTipsCloseClicked)
            }

            if (!busObserved) {
                busObserved = true
                FunctionDataHelper.getInstance().getBusLiveData(
                    "KEY_TIMELINE",
                    Int::class.java
                ).observe(activityRef.get() as AppCompatActivity, ::onTimelineChanged)

                FunctionDataHelper.getInstance().getBusLiveData(
                    "KEY_NEXT_CLIP_DATA",
                    GroupListBean.GroupInfo::class.java).observe(activityRef.get() as AppCompatActivity, ::onNextClipData)

                FunctionDataHelper.getInstance().getBusLiveData(
                    "KEY_LAST_CLIP_DATA",
                    GroupListBean.GroupInfo::class.java).observe(activityRef.get() as AppCompatActivity, ::onLastClipData)
            }
        }

        // Hides the scale animation when it ends; onUnitChanged makes it visible again.
        scaleAnimation.removeAllAnimatorListeners()
        // Clearing the listeners first keeps exactly one end listener, however many times
        // bindControlView runs.
        scaleAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                scaleAnimation.visibility = View.GONE
            }
        })
    }

    /**
     * Copies the control's midpoint, record list and unit seconds into the fullscreen axis, and
     * the control's replayTimeAxisView must be non-null or the !! throws.
     */
    fun syncFromControlView(
        camera: Camera,
        controlViewController: FunctionViewController,
    ) {
        if (recordControl == null) {
            bindControlView(camera, controlViewController)
        }
        recordControl?.let {
            timeAxisView.setMidTimeStamp(it.replayTimeAxisView!!.getMidTimeStamp())
            timeAxisView.recordList = it.getRecordData()
            timeAxisView.setUnitSeconds(it.replayTimeAxisView!!.getCurrentUnitSeconds())
        }
    }

    /**
     * Copies in the opposite direction to syncFromControlView: it skips a null control axis,
     * pushes this axis's midpoint and unit seconds to it, then calls setTabTimeAccuracy.
     */
    fun pushToControlView(
        camera: Camera,
        controlViewController: FunctionViewController,
    ) {
        if (recordControl == null) {
            bindControlView(camera, controlViewController)
        }
        recordControl?.let {
            it.replayTimeAxisView?.setMidTimeStamp(timeAxisView.getMidTimeStamp())
        }
        recordControl?.let {
            it.replayTimeAxisView?.setUnitSeconds(timeAxisView.getCurrentUnitSeconds())
        }
        recordControl?.setTabTimeAccuracy()
    }

    /**
     * Acts only for the primary record type, and positionX is the tip's x position, defaulting to
     * 0 when hiding.
     */
    fun showGapTips(show: Boolean, positionX: Float = 0F) {
        recordControl?.let {
            if (it.recordType == ModeRoutingDownloader.MODE_PRIMARY) {
                if (show) {
                    // The preference defaults to true, so the tip shows until it is closed once;
                    // closing stores false, and later show requests then do nothing.
                    val isDontRemind = SharedPrefs
                        .getInstance(activityRef.get(), "APP")
                        .get("SHOW_TIMELINE_GAP_TIPS", true)
                    if (isDontRemind) {
                        // Moves the triangle left of positionX by 8dp in pixels; for example, if
                        // 8dp converts to 16px, positionX 300 gives 284.
                        gapTipsTriangle.x =
                            positionX - DensityUtil.dp2px(activityRef.get(), 8)
                        gapTipsTriangle.visibility = View.VISIBLE
                        gapTipsLayout.visibility = View.VISIBLE
                    }
                } else {
                    gapTipsTriangle.visibility = View.GONE
                    gapTipsLayout.visibility = View.GONE
                    // 不再提醒
                    SharedPrefs.getInstance(activityRef.get(), "APP")
                        .put("SHOW_TIMELINE_GAP_TIPS", false)
                }
            }
        }
    }
}
