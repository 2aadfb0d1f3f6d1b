/*
 * Records a custom feed tone while the user holds a button, plays it back with a countdown,
 * uploads it for the device, adds it to the shared feed tone config and sends that config to the
 * device. Pressing the record button checks permissions and starts recording. Recording stops when
 * the user lifts their finger, when the touch is cancelled, or when the one-shot recording
 * animation ends. Each of these stop paths goes through timeSum, and the isRecord flag makes sure
 * only the first one acts. Uploading runs getUploadInfo, then onUploadResult, setSelect and
 * updateSiren in turn, and finally navigates up. The recorder, the player, both delete paths and
 * the upload all use the same filePath.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.fragment

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import java.io.File
import kotlin.math.roundToInt
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentFeedToneRecordBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.viewmodel.FeedToneModel
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import unnamed.ApiCallback
import unnamed.AudioPlayer
import unnamed.AudioRecorder
import unnamed.DebugLog
import unnamed.DialogRegistry
import unnamed.PermissionUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class FeedToneRecordFragment : Fragment() {
    private lateinit var binding: FragmentFeedToneRecordBinding
    private val feedToneModel: FeedToneModel by activityViewModels()
    /**
     * Set in onViewCreated from a string resource. It is used both as the key for getFilePath and
     * as the name of the new tone.
     */
    private lateinit var fileName: String
    private var filePath: String? = ""
    private var audioRecordUtil: AudioRecorder? = null
    private var audioPlayUtil: AudioPlayer? = null
    /**
     * startTime and endTime are wall-clock milliseconds. Only their difference is used, in
     * timeSum.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    /**
     * Drives the playback countdown only. It is never used for recording.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only by startRecord and cleared by cancelRecord and stopRecord. This lets timeSum ignore
     * the second and later stop triggers of one recording.
     */
    private var isRecord = false
    private val progressDialogManager = DialogRegistry.getInstance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFeedToneRecordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fileName must be assigned before getFilePath, because the path is derived from it.
        fileName = getString(R.string.set_custom)
        filePath = feedToneModel.getFilePath(fileName)
        // initData must run before setListener. setListener registers the playback callback on
        // audioPlayUtil, and if the player did not exist yet the safe call would skip that
        // registration without any error.
        initData()
        setLottieListener()
        setListener()
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.set_hold_record_tips)
        binding.btnUpload.isEnabled = false
        binding.tvTitle.text = fileName
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayUtil?.release()
        audioRecordUtil?.stopRecord()
    }

    /**
     * Pauses playback and resets the playing animation. stopDownTimer also rewrites tvTime to the
     * full clip length through onFinish.
     */
    override fun onStop() {
        super.onStop()
        audioPlayUtil?.pause()
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        stopDownTimer()
    }

    private fun initData() {
        audioRecordUtil = AudioRecorder()
        audioRecordUtil?.convert = true
        // The recorder is prepared again at the start of every recording in startRecord.
        audioRecordUtil?.prepare(requireContext())
        filePath?.let { audioRecordUtil?.setSavePath(it) }
        audioPlayUtil = AudioPlayer()
        audioPlayUtil?.shortSamples = true
        audioPlayUtil?.prepareTrack()
        filePath?.let { audioPlayUtil?.setFilePath(it) }
    }

    /**
     * Recomputes the path from fileName and deletes that file, so the next hold writes fresh
     * audio. It then restores the record button and tips to their pre-recording state.
     */
    private fun reRecord() {
        audioPlayUtil?.pause()
        val filePath = feedToneModel.getFilePath(fileName)
        feedToneModel.deleteFile(filePath!!)
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.set_hold_record_feed_tone_tips)
        binding.btnUpload.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_tap_to_record)
        binding.ivRecord.isEnabled = true
        binding.tvTime.text = ""
    }

    private fun setLottieListener() {
        binding.lavPlaying.repeatCount = ValueAnimator.INFINITE
        // With repeatCount 0 the recording animation plays once. Its end calls timeSum, so the
        // length of the animation caps how long a recording can run.
        binding.lavRecording.repeatCount = 0
        binding.lavRecording.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                DebugLog.error("whistle", "onAnimationEnd")
                timeSum()
                binding.lavRecording.progress = 0f
            }

            override fun onAnimationCancel(animator: Animator) {
                DebugLog.error("whistle", "onAnimationCancel")
                timeSum()
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    private fun setListener() {
        binding.btnUpload.setOnClickListener {
            getUploadInfo()
        }
        binding.lavPlaying.setOnClickListener {
            startPlay()
        }
        // Returning true consumes every touch event. ACTION_DOWN starts through check. ACTION_UP
        // or ACTION_CANCEL calls performClick for accessibility and then timeSum.
        binding.ivRecord.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                check()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                v.performClick()
                timeSum()
            }
            return@setOnTouchListener true
        }
        binding.tvReRecord.setOnClickListener {
            reRecord()
        }
        audioPlayUtil?.setCallback(object : AudioPlayer.PlaybackCallback {
            override fun onStart() {
                binding.lavPlaying.playAnimation()

            }

            override fun onStop() {
                // Stop and error callbacks post their UI changes to the main thread before
                // touching views.
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    stopDownTimer()
                }
            }

            override fun onError(message: String?) {
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    stopDownTimer()
                }
            }
        })
    }

    /**
     * On Android 13 and later only RECORD_AUDIO is needed. Older versions also need
     * WRITE_EXTERNAL_STORAGE.
     */
    private fun check() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        var hasPermission =
            PermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            hasPermission =
                hasPermission && PermissionUtils.hasPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (hasPermission) {
            startRecord()
        } else {
            //缺少权限时申请所需权限
            PermissionUtils.forFragment(this).permissions(permissions).request { granted, grantedList, deniedList ->
            }
        }
    }

    private fun startPlay() {
        // The duration from the player is multiplied by 1000 to get milliseconds for the
        // countdown, for example 5 becomes 5000. If the player is null, the duration is 0.
        val duration = audioPlayUtil?.getDuration(filePath!!)?.times(1000L) ?: 0L
        DebugLog.error("", "time:$duration")
        playDownTimer(duration)
        audioPlayUtil?.play()
    }

    private fun playDownTimer(totalTime: Long) {
        // Cancels any running timer first, so only one timer writes to tvTime.
        countDownTimer?.cancel()
        countDownTimer = FeedToneCountdownTimer(totalTime, this)
        countDownTimer?.start()
    }

    private fun stopDownTimer() {
        countDownTimer?.cancel()
        // onFinish is called by hand after cancel so the label resets to the full length, for
        // example 00:05 for 5000 ms.
        countDownTimer?.onFinish()
        countDownTimer = null
    }

    private fun startRecord() {
        // startTime is taken before the recorder starts, so the measured time includes the
        // recorder's start-up.
        startTime = System.currentTimeMillis()
        audioRecordUtil?.prepare(requireContext())
        audioRecordUtil?.startRecord()
        isRecord = true
        binding.lavRecording.playAnimation()
        zoomAnimation()
    }

    private fun timeSum() {
        // Only the first stop trigger of a recording passes this check.
        if (!isRecord) return
        endTime = System.currentTimeMillis()
        val time = (endTime - startTime) / 1000f
        // Holds shorter than 0.5 s are discarded, for example 300 ms gives 0.3. Longer holds show
        // rounded seconds, for example 2600 ms gives 2.6, shown as 3 followed by the seconds
        // label.
        if (time < 0.5f) {
            cancelRecord()
        } else {
            binding.tvTime.text = String.format(
                "%s %s",
                time.roundToInt().toString(),
                getString(R.string.set_s)
            )
            stopRecord()
        }
    }

    /**
     * Leaves the record button enabled so the user can try again right away. Any partial file is
     * deleted.
     */
    private fun cancelRecord() {
        audioRecordUtil?.stopRecord()
        isRecord = false
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        val file = File(filePath!!)
        if (file.exists()) {
            file.delete()
        }
        zoomOutAnimation()
    }

    private fun stopRecord() {
        audioRecordUtil?.stopRecord()
        isRecord = false
        // Recording stays disabled until reRecord enables it again.
        binding.ivRecord.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_tap_to_record_light)
        zoomOutAnimation()
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        val file = File(filePath!!)
        // The play card and the upload button appear only if the recorder actually wrote the file.
        if (file.exists()) {
            ViewUtils.show(binding.cvRecordItem)
            binding.btnUpload.isEnabled = true
            binding.tvRecordTips.text = getString(R.string.set_recording_tips)
        }
    }

    private fun getUploadInfo() {
        // This blocking dialog is dismissed on every outcome: upload failure, an empty
        // resourceUrl, or either result of updateSiren.
        progressDialogManager.showForeverDialog(requireContext())
        DeviceApiUnit(requireContext()).queryCameraDataDefault(
            feedToneModel.deviceId,
            filePath,
            "feed-tone",
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    onUploadResult(data as UploadNotifyBean?)
                }

                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(message)
                }
            })
    }

    private fun onUploadResult(bean: UploadNotifyBean?) {
        // A null bean or an empty URL ends the flow silently. Only the dialog is dismissed.
        if (TextUtils.isEmpty(bean?.resourceUrl)) {
            progressDialogManager.dismissForeverDialog()
            return
        }
        val customBean = FeedToneConfig.FeedTone()
        // rects holds the current time in milliseconds as text.
        customBean.rects = System.currentTimeMillis().toString()
        customBean.name = fileName
        customBean.autype = "g711"
        customBean.url = bean?.resourceUrl.toString()
        customBean.memo = ""
        // The tone is added only if both the config and its customs list are non-null.
        feedToneModel.feedToneConfig?.customs?.add(customBean)
        setSelect(customBean)
        updateSiren()
    }

    private fun setSelect(customBean: FeedToneConfig.FeedTone) {
        val toneConfig = feedToneModel.feedToneConfig
        // A tone that is already selected is kept. The new tone becomes current only when none is
        // set.
        if (TextUtils.isEmpty(toneConfig?.curToneName)) {
            feedToneModel.feedToneConfig?.curToneName = customBean.name
            feedToneModel.feedToneConfig?.curToneGroup = "customs"
        }
    }

    private fun updateSiren() {
        // The device's gateway URL is read from the application's device cache to use as the
        // request's base URL.
        val device = MainApplication.getApplication().deviceCache[feedToneModel.deviceId]
        val baseUrl = device.gatewayUrl
        DeviceApiUnit(requireContext()).setFeedToneConfig(
            baseUrl, feedToneModel.deviceId, feedToneModel.feedToneConfig,
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    progressDialogManager.dismissForeverDialog()
                    // Leaves this screen only after the device accepts the updated config.
                    findNavController().navigateUp()
                }

                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(message)
                }
            })
    }

    private fun zoomAnimation() {
        // Scales the button from 1 to 1.1 around its centre over 300 ms. fillAfter keeps it
        // enlarged until zoomOutAnimation reverses it.
        val animation =
            ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300L
        animation.fillAfter = true
        binding.ivRecord.startAnimation(animation)
    }

    private fun zoomOutAnimation() {
        val animation =
            ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300L
        animation.fillAfter = true
        binding.ivRecord.startAnimation(animation)
    }

    /**
     * Ticks every 1000 ms and writes the remaining whole seconds as 00:ss into the fragment's
     * binding, so the fragment's view must exist while the timer runs.
     */
    private class FeedToneCountdownTimer(
        private val totalTime: Long,
        private val fragment: FeedToneRecordFragment
    ) : CountDownTimer(totalTime, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            DebugLog.debug("", "==倒计时中")
            // Integer division rounds down, so 4300 ms remaining shows 00:04.
            fragment.binding.tvTime.text =
                String.format("00:%02d", millisUntilFinished / 1000L)
        }

        override fun onFinish() {
            DebugLog.debug("", "==倒计时结束")
            fragment.binding.tvTime.text =
                String.format("00:%02d", totalTime / 1000L)
        }
    }
}
