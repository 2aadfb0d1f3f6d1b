/*
 * Lets the user record a custom soothing sound by pressing and holding a button, play it back with
 * a countdown, and upload it to the camera. A touch down checks permissions and starts the
 * recorder. Releasing the button, or the one-shot recording animation ending, stops the recording,
 * or discards it when it is under half a second. A kept recording enables playback and upload.
 * Upload sends the file to the device service, appends a new tone entry to the shared activity
 * ViewModel's tone config, selects it if no tone is selected, pushes the config to the camera,
 * then navigates back.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.fragment

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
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
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentSoothingSoundRecordBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel.SoothingSoundModel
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

class SoothingSoundRecordFragment : Fragment() {

    /**
     * Set in onCreateView and also written directly by PlayCountDownTimer, so no timer may run
     * before the view exists.
     */
    lateinit var binding: FragmentSoothingSoundRecordBinding

    private var audioRecorder: AudioRecorder? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * Guards timeSum, which can be reached from both the button release and the animation end or
     * cancel. The stop and cancel paths clear it, so only the first of those calls acts on a
     * recording.
     */
    private var isRecord = false
    private var countDownTimer: CountDownTimer? = null
    private var progressDialogManager: DialogRegistry = DialogRegistry.getInstance()
    private var fileName: String = ""
    /**
     * The recorder saves to this path and the player reads from it, so both always refer to the
     * same file.
     */
    private var filePath: String = ""

    private val soothingSoundModel: SoothingSoundModel by activityViewModels()

    /**
     * Stamped in startRecord and compared against endTime in timeSum to measure the recording
     * length.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSoothingSoundRecordBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.release()
        audioRecorder?.stopRecord()
    }

    override fun onStop() {
        super.onStop()
        audioPlayer?.pause()
        binding.lavPlaying.pauseAnimation()
        binding.lavPlaying.progress = 0f
        // Also resets the time label to the clip's full length, because stopDownTimer runs
        // onFinish.
        stopDownTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileName = getString(R.string.set_custom)
        // Must run before initData, which hands this path to the recorder and player; the !!
        // throws if the model returns null.
        filePath = soothingSoundModel.getFilePath(fileName)!!
        initData()
        setLottieListener()
        // Must come after initData, since the playback callback is only registered when
        // audioPlayer already exists.
        setListener()

        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.set_hold_record_tips)
        binding.btnUpload.isEnabled = false

        binding.tvTitle.text = fileName
    }

    private fun check() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        var granted = PermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        // Below Android 13 (TIRAMISU), storage write permission is needed as well as the
        // microphone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            granted = granted && PermissionUtils.hasPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!granted) {
            // The result callback is empty, so granting access does not start recording on this
            // press; the user has to press again.
            PermissionUtils.forFragment(this).permissions(permissions).request { allGranted, grantedList, deniedList ->
            }
        } else {
            startRecord()
        }
    }

    private fun initData() {
        audioRecorder = AudioRecorder()
        audioRecorder!!.convert = true
        audioRecorder!!.prepare(requireContext())
        audioRecorder!!.setSavePath(filePath)

        audioPlayer = AudioPlayer()
        audioPlayer!!.shortSamples = true
        audioPlayer!!.prepareTrack()
        audioPlayer!!.setFilePath(filePath)
    }

    private fun getUploadInfo() {
        // The dialog stays up through the later config update and is dismissed only in
        // updateSiren's callbacks, or here on an empty URL or a failure.
        progressDialogManager.showForeverDialog(requireContext())
        DeviceApiUnit(requireContext()).queryCameraDataDefault(
            soothingSoundModel.deviceId,
            filePath,
            "soothing-tone",
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    val uploadNotifyBean = result as UploadNotifyBean?
                    if (TextUtils.isEmpty(uploadNotifyBean?.resourceUrl)) {
                        progressDialogManager.dismissForeverDialog()
                        return
                    }
                    val customBean = FeedToneConfig.FeedTone()
                    // The current time in milliseconds is stored as a string in rects.
                    customBean.rects = System.currentTimeMillis().toString()
                    customBean.name = fileName
                    customBean.autype = "g711"
                    customBean.url = uploadNotifyBean?.resourceUrl.toString()
                    customBean.memo = ""
                    // If the model's tone config or its customs list is null, nothing is appended,
                    // but selection and the update still run.
                    soothingSoundModel.soothingSound?.customs?.add(customBean)
                    setSelect(customBean)
                    updateSiren()
                }

                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.showToast(message)
                }
            })
    }

    private fun zoomAnimation() {
        // Grows the record button to 110% about its centre over 300 ms and keeps it there
        // (fillAfter) while recording; zoomOutAnimation reverses it.
        val scaleAnimation = ScaleAnimation(
            1.0f,
            1.1f,
            1.0f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        binding.ivRecord.startAnimation(scaleAnimation)
    }

    private fun zoomOutAnimation() {
        val scaleAnimation = ScaleAnimation(
            1.1f,
            1.0f,
            1.1f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        binding.ivRecord.startAnimation(scaleAnimation)
    }

    private fun setListener() {
        binding.btnUpload.setOnClickListener {
            getUploadInfo()
        }

        binding.lavPlaying.setOnClickListener {
            startPlay()
        }

        binding.ivRecord.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        check()
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        v.performClick()
                        timeSum()
                    }
                }
                // Consuming every event keeps the down, up and cancel events of one press coming
                // to this listener.
                return true
            }
        })

        binding.tvReRecord.setOnClickListener {
            reRecord()
        }

        audioPlayer?.setCallback(object : AudioPlayer.PlaybackCallback {

            override fun onError(message: String?) {
                // Playback callbacks may arrive off the main thread, so view changes are posted to
                // the UI thread.
                requireActivity().runOnUiThread {
                    binding.lavPlaying.pauseAnimation()
                    binding.lavPlaying.progress = 0f
                    stopDownTimer()
                }
            }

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
        })
    }

    /**
     * Returns the screen to its initial state. It deletes the recorded file and re-enables the
     * record button that stopRecord disabled.
     */
    private fun reRecord() {
        audioPlayer?.pause()
        val filePath = soothingSoundModel.getFilePath(fileName)!!
        soothingSoundModel.deleteFile(filePath)
        binding.cvRecordItem.visibility = View.INVISIBLE
        binding.tvRecordTips.text = getString(R.string.set_hold_record_tips)
        binding.btnUpload.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_tap_to_record)
        binding.ivRecord.isEnabled = true
        binding.tvTime.text = ""
    }

    private fun setLottieListener() {
        binding.lavPlaying.repeatCount = LottieDrawable.INFINITE
        // The recording animation plays once, so its end caps recording length by calling timeSum;
        // the playback animation loops until stopped.
        binding.lavRecording.repeatCount = 0
        binding.lavRecording.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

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
     * Example: started at 1000 ms and released at 1300 ms gives 0.3 s, which is discarded.
     * Released at 4600 ms gives 3.6 s, which rounds to 4, and the label shows "4" plus the set_s
     * string.
     */
    private fun timeSum() {
        if (!isRecord) {
            return
        }
        endTime = System.currentTimeMillis()
        val timeSpan = (endTime - startTime) / 1000f
        if (timeSpan < 0.5) {
            // 如果小于0.5s则不操作了
            cancelRecord()
            return
        }
        binding.tvTime.text = timeSpan.roundToInt().toString() + " " + getString(R.string.set_s)
        stopRecord()
    }

    /**
     * Leaves the record button enabled so the user can try again right away, and deletes any
     * partial file.
     */
    private fun cancelRecord() {
        audioRecorder?.stopRecord()
        isRecord = false
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        // 删除文件
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        zoomOutAnimation()
    }

    private fun stopRecord() {
        audioRecorder?.stopRecord()
        isRecord = false
        // The button stays disabled until reRecord re-enables it, so only one clip exists at a
        // time.
        binding.ivRecord.isEnabled = false
        binding.ivRecord.setImageResource(R.drawable.ic_tap_to_record_light)
        zoomOutAnimation()
        if (binding.lavRecording.isAnimating) {
            binding.lavRecording.pauseAnimation()
            binding.lavRecording.progress = 0f
        }
        val file = File(filePath)
        // Playback and upload become available only if the recorder actually wrote the file.
        if (file.exists()) {
            ViewUtils.show(binding.cvRecordItem)
            binding.btnUpload.isEnabled = true
            binding.tvRecordTips.text = getString(R.string.set_recording_tips)
        }
    }

    private fun startRecord() {
        startTime = System.currentTimeMillis()
        // The recorder is prepared again before each start, not only in initData.
        audioRecorder?.prepare(requireContext())
        audioRecorder?.startRecord()
        isRecord = true
        binding.lavRecording.playAnimation()
        zoomAnimation()
    }

    private fun startPlay() {
        var time = 0L
        if (audioPlayer != null) {
            // getDuration's result is multiplied by 1000 to give timer milliseconds, so 5 becomes
            // a 5000 ms countdown. With no player the countdown is 0.
            time = audioPlayer!!.getDuration(filePath) * 1000L
        }
        DebugLog.error("", "time:$time")
        playDownTimer(time)
        audioPlayer?.play()
    }

    private fun stopDownTimer() {
        // Stop the ticking first so the final text is not overwritten
        countDownTimer?.cancel()
        // cancel does not trigger onFinish, so it is called explicitly to restore the full-length
        // label.
        countDownTimer?.onFinish()
        countDownTimer = null
    }

    private fun playDownTimer(totalTime: Long) {
        // Cancelling the previous timer stops repeated taps from leaving two timers writing the
        // same label.
        countDownTimer?.cancel()
        countDownTimer = PlayCountDownTimer(totalTime, this@SoothingSoundRecordFragment)
        countDownTimer!!.start()
    }

    private fun updateSiren() {
        val camera: Camera? = MainApplication.getApplication().deviceCache.get(soothingSoundModel.deviceId)
        DeviceApiUnit(requireContext()).updateSoothingTone(
            camera!!.getGatewayUrl(),
            soothingSoundModel.deviceId,
            soothingSoundModel.soothingSound,
            object : ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    progressDialogManager.dismissForeverDialog()
                    // Success leaves this screen; failure only shows a toast and stays, with the
                    // new entry still in the shared config.
                    this@SoothingSoundRecordFragment.findNavController().navigateUp()
                }

                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.showToast(message)
                }
            }
        )
    }

    private fun setSelect(customBean: FeedToneConfig.FeedTone) {
        // A new custom tone becomes the current one only when no tone is selected yet; an existing
        // selection is kept.
        if (TextUtils.isEmpty(soothingSoundModel.soothingSound?.curToneName)) {
            soothingSoundModel.soothingSound?.curToneName = customBean.name
            soothingSoundModel.soothingSound?.curToneGroup = "customs"
        }
    }
}
