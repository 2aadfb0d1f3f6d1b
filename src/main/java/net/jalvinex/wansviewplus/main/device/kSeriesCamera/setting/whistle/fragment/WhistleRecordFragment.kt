/*
 * Lets the user record a custom siren sound by holding a button, play it back, and upload it to a
 * camera. Pressing the record image checks permissions and then starts both the recorder and a
 * one-shot Lottie animation. Releasing the button, or that animation ending, goes through timeSum,
 * which throws away takes under half a second and otherwise shows the length and enables upload.
 * Upload sends the file, adds a Custom entry to the activity-scoped WhistleSetModel's siren
 * config, and then pushes the whole config to the camera. The recorder and the player share one
 * filePath, which onViewCreated must set before initData runs.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.fragment

import android.Manifest
import android.animation.Animator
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
import com.airbnb.lottie.LottieDrawable
import java.io.File
import kotlin.math.roundToInt
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentWhistleRecordBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel.WhistleSetModel
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.AudioPlayer
import unnamed.AudioRecorder
import unnamed.DebugLog
import unnamed.DialogRegistry
import unnamed.PermissionUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class WhistleRecordFragment : Fragment() {
    lateinit var binding: FragmentWhistleRecordBinding

    private val progressDialogManager: DialogRegistry = DialogRegistry.getInstance()

    /**
     * Scoped to the activity, so deviceId and sirenSoundsConfig are shared with the other whistle
     * screens.
     */
    private val whistleSetModel: WhistleSetModel by activityViewModels()
    private var audioRecordUtil: AudioRecorder? = null
    private var audioPlayUtil: AudioPlayer? = null

    /**
     * True only between startRecord and the first timeSum, so release and animation end can't both
     * finish the same take.
     */
    private var isRecord = false
    private var startTime: Long = 0
    private var endTime: Long = 0

    /**
     * Counts down the playback length on tvTime; it is replaced on each play and nulled by
     * stopDownTimer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * fileName comes from a string resource and serves as the title and the uploaded sound's name;
     * filePath is where the recorder writes and the player reads.
     */
    private var fileName: String = ""
    private var filePath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentWhistleRecordBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayUtil?.release()
        audioRecordUtil?.stopRecord()
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback and resets the playing animation and timer, so nothing keeps running
        // while the screen is hidden.
        audioPlayUtil?.pause()
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        stopDownTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileName = getString(R.string.set_custom)
        // Throws if the model returns no path for this name.
        filePath = whistleSetModel.getFilePath(fileName)!!
        initData()
        setLottieListener()
        setListener()
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.set_hold_record_tips)
        binding.btnUpload.isEnabled = false
        binding.tvTitle.text = fileName
    }


    /**
     * The recorder is prepared here and again in every startRecord; the player is pointed at the
     * same path it records to.
     */
    private fun initData() {
        audioRecordUtil = AudioRecorder()
        audioRecordUtil?.convert = true
        audioRecordUtil?.prepare(requireContext())
        audioRecordUtil?.setSavePath(filePath)
        audioPlayUtil = AudioPlayer()
        audioPlayUtil?.shortSamples = true
        audioPlayUtil?.prepareTrack()
        audioPlayUtil?.setFilePath(filePath)

    }

    private fun setListener() {
        binding.btnUpload.setOnClickListener {
            getUploadInfo()
        }
        binding.lavPlaying.setOnClickListener {
            startPlay()
        }

        // Every event returns true, so the view keeps receiving the gesture through to ACTION_UP;
        // press starts recording and release or cancel ends it.
        binding.ivRecord.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    check()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v!!.performClick()
                    timeSum()
                    true
                }
                else -> true
            }
        }

        binding.tvReRecord.setOnClickListener {
            reRecord()
        }

        // onStop and onError arrive off the UI thread and are posted back to it; both reset the
        // animation and call stopDownTimer.
        audioPlayUtil?.setCallback(object : AudioPlayer.PlaybackCallback {
            override fun onStart() {
                binding.lavPlaying.playAnimation()
            }

            override fun onStop() {
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    stopDownTimer()
                }
            }

            override fun onError(msg: String?) {
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    stopDownTimer()
                }
            }
        })
    }

    /**
     * Deletes the saved take and restores the initial state, re-enabling the record button that
     * stopRecord disabled.
     */
    private fun reRecord() {
        audioPlayUtil?.pause()
        val filePath = whistleSetModel.getFilePath(fileName)!!
        whistleSetModel.deleteFile(filePath)
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.set_hold_record_tips)
        binding.btnUpload.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_tap_to_record)
        binding.ivRecord.isEnabled = true
        binding.tvTime.text = ""
    }

    /**
     * lavPlaying loops while audio plays; lavRecording plays once, so its end caps how long a
     * single hold can record.
     */
    private fun setLottieListener() {
        binding.lavPlaying.repeatCount = LottieDrawable.INFINITE
        binding.lavRecording.repeatCount = 0
        binding.lavRecording.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Ends a hold that outlasts the animation; if the user already released, isRecord is
            // false and timeSum returns at once.
            override fun onAnimationEnd(animation: Animator) {
                DebugLog.error("whistle", "onAnimationEnd")
                timeSum()
                binding.lavRecording.progress = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                DebugLog.error("whistle", "onAnimationCancel")
                timeSum()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Below Android 13 (TIRAMISU), WRITE_EXTERNAL_STORAGE is also required alongside RECORD_AUDIO.
     */
    private fun check() {
        val list: ArrayList<String> = ArrayList()
        list.add(Manifest.permission.RECORD_AUDIO)
        var ok: Boolean
        ok = PermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ok =
                ok && PermissionUtils.hasPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!ok) {
            // Recording starts on the next press once the permissions are granted
            PermissionUtils.forFragment(this).permissions(
                list
            ).request { _, _, _ -> }
        } else {
            startRecord()
        }
    }

    /**
     * Used for takes under half a second: the file is deleted and, unlike stopRecord, the record
     * button stays enabled for another try.
     */
    private fun cancelRecord() {
        audioRecordUtil?.stopRecord()
        isRecord = false
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        zoomOutAnimation()
    }

    private fun startRecord() {
        startTime = System.currentTimeMillis()
        audioRecordUtil?.prepare(requireContext())
        audioRecordUtil?.startRecord()
        isRecord = true
        binding.lavRecording.playAnimation()
        zoomAnimation()
    }

    /**
     * Disables the record button until reRecord. Playback and upload are offered only if the
     * recorder actually left a file at filePath.
     */
    private fun stopRecord() {
        audioRecordUtil?.stopRecord()
        isRecord = false
        binding.ivRecord.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_tap_to_record_light)
        zoomOutAnimation()
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        val file = File(filePath)
        if (file.exists()) {
            ViewUtils.show(binding.cvRecordItem)
            binding.btnUpload.isEnabled = true
            binding.tvRecordTips.text = getString(R.string.set_recording_tips)
        }
    }

    /**
     * The forever dialog stays up through both requests and is dismissed only by an empty result,
     * a failure or updateSiren's end.
     */
    private fun getUploadInfo() {
        progressDialogManager.showForeverDialog(requireContext())
        DeviceApiUnit(requireContext()).queryCameraDataDefault(
            whistleSetModel.deviceId,
            filePath,
            "siren-sound",
            object : ApiCallback<UploadNotifyBean> {
                override fun onSuccess(info: UploadNotifyBean?) {
                    // No resource URL means nothing to save, so the dialog is dismissed without a
                    // message.
                    if (TextUtils.isEmpty(info?.resourceUrl)) {
                        progressDialogManager.dismissForeverDialog()
                        return
                    }
                    val customBean = SirenSoundsConfig.Custom().apply {
                        // rects holds the current time in milliseconds as a string.
                        rects = System.currentTimeMillis().toString()
                        name = fileName
                        autype = "g711"
                        url = "${info?.resourceUrl}"
                        memo = ""
                    }
                    // If sirenSoundsConfig or customs is null, the add is skipped but updateSiren
                    // still runs.
                    whistleSetModel.sirenSoundsConfig?.customs?.add(customBean!!)
                    setSelect(customBean)
                    updateSiren()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(msg)
                }
            })
    }

    private fun updateSiren() {
        // Gets the gateway URL for the config request from the application's device cache.
        val camera: Camera = MainApplication.getApplication().deviceCache[whistleSetModel.deviceId]
        DeviceApiUnit(requireContext()).setSirenSoundsConfig(
            camera.gatewayUrl,
            whistleSetModel.deviceId,
            whistleSetModel.sirenSoundsConfig,
            object : ApiCallback<Any> {
                override fun onSuccess(info: Any?) {
                    progressDialogManager.dismissForeverDialog()
                    findNavController().navigateUp()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(msg)
                }
            })
    }

    /**
     * The new sound becomes current only when there is no current sound name or the builtin list
     * is empty; otherwise the existing choice is kept.
     */
    private fun setSelect(customBean: SirenSoundsConfig.Custom) {
        if (TextUtils.isEmpty(whistleSetModel.sirenSoundsConfig?.curSndName) ||
            whistleSetModel.sirenSoundsConfig?.builtins?.isEmpty() == true
        ) {
            whistleSetModel.sirenSoundsConfig?.curSndName = customBean.name
            whistleSetModel.sirenSoundsConfig?.curSndGroup = "customs"
        }
    }

    /**
     * getDuration is scaled by 1000 to give milliseconds for the timer; for example, 7 becomes
     * 7000 ms. A missing player gives 0.
     */
    private fun startPlay() {

        val duration = (audioPlayUtil?.getDuration(filePath)
            ?: 0) * 1000L
        DebugLog.error("", "time:$duration")
        playDownTimer(duration)
        audioPlayUtil?.play()
    }

    private fun playDownTimer(totalTime: Long) {
        // Cancels any earlier timer so two countdowns never write tvTime at once.
        countDownTimer?.cancel()
        countDownTimer = RecordCountDownTimer(totalTime, this@WhistleRecordFragment)
        countDownTimer!!.start()
    }

    private fun stopDownTimer() {
        // onFinish is called by hand after cancel, so tvTime falls back to the full length rather
        // than freezing mid-count.
        countDownTimer?.run {
            cancel()
            onFinish()
        }
        countDownTimer = null
    }

    /**
     * Ticks every 1000 ms. With totalTime 7000, a tick at 4300 ms left shows "00:04", and
     * finishing shows "00:07".
     */
    private class RecordCountDownTimer(
        private val totalTime: Long,
        val fragment: WhistleRecordFragment
    ) : CountDownTimer(totalTime, 1000) {
        override fun onFinish() {
            DebugLog.debug("", "==倒计时结束")
            fragment.binding.tvTime.text = String.format(
                "00:%02d",
                totalTime / 1000L
            )
        }

        override fun onTick(millisUntilFinished: Long) {
            DebugLog.debug("", "==倒计时中")
            fragment.binding.tvTime.text = String.format(
                "00:%02d",
                millisUntilFinished / 1000
            )
        }
    }

    /**
     * Turns the hold time into seconds as a float. For example, 0.4 s cancels the take, and 2.5 s
     * rounds to "3" followed by the seconds label before stopRecord runs.
     */
    private fun timeSum() {
        // Stops a second caller, such as animation end after release, from finishing the same take
        // again.
        if (!isRecord) return
        endTime = System.currentTimeMillis()
        val time = (endTime - startTime) / 1000.0f

        if (time < 0.5) {
            cancelRecord()
            return
        } else {
            binding.tvTime.text = "${
                time.roundToInt().toString() + " " + getString(R.string.set_s)
            }"
        }
        stopRecord()
    }

    /**
     * Grows the record image to 110% about its centre over 300 ms, and fillAfter keeps it enlarged
     * while recording.
     */
    private fun zoomAnimation() {
        val scaleAnimation = ScaleAnimation(
            1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        binding.ivRecord.startAnimation(scaleAnimation)
    }

    /**
     * Mirrors zoomAnimation, shrinking from 110% back to normal when a take stops or is cancelled.
     */
    private fun zoomOutAnimation() {
        val scaleAnimation = ScaleAnimation(
            1.1f, 1f, 1.1f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        binding.ivRecord.startAnimation(scaleAnimation)
    }
}
