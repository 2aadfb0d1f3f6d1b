package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import net.jalvinex.network2.model.bean.SoundPlay
import net.jalvinex.network2.model.bean.SoundPlayName
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewLullabyMusicBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.LullabyListActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import unnamed.ApiCallback
import unnamed.DebugLog
import unnamed.LoadingDialog
import org.greenrobot.eventbus.EventBus
import unnamed.tint
import unnamed.toInt

/**
 * Renders and controls lullaby playback for mCamera. User actions send commands to the device, and
 * device replies arrive through onMsg and update the view.
 */
class LullabyMusicView(context: Context) : AbstractControlView(context), CallbackService.IMsg {
    private lateinit var binding: ViewLullabyMusicBinding
    private val tag = "LullabyMusic"
    private lateinit var deviceApiUnit: DeviceApiUnit
    private var isPlay = false
    private var lullabyName = ""
    /**
     * Local play settings that are sent with each setSoundPlay call. This holds a reference, not a
     * copy: when mCamera.soundPlay is non-null, edits here change that same object before any
     * request succeeds.
     */
    private lateinit var clonePlay: SoundPlay
    private var indexStart = 0

    override fun getTittle(): String {
        return context.getString(R.string.set_lullabies)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        CallbackService.regIMsg(this)
        deviceApiUnit = DeviceApiUnit(context)
        lullabyName = context.getString(R.string.set_lullaby_audio_name) + " "
        // Must be set before getSoundNameList runs, because the default names are built from
        // indexStart.
        indexStart = if (mCamera.lullabyConfig.builtinIndexStart.isNotEmpty()) {
            mCamera.lullabyConfig.builtinIndexStart.toInt()
        } else {
            0
        }

        clonePlay = mCamera.soundPlay
            ?: SoundPlay("lullaby", "suspend", "order-loop", "0", "0", getSoundNameList())
        // A stored play setting may have no names, so the default list is filled in to give
        // selectNameCurrent something to mark.
        if (clonePlay.names == null || clonePlay.names?.size == 0) clonePlay.names = getSoundNameList()
        // The title number comes from the entry with current == 1. If no entry has it, indexStart
        // is used.
        val index =  clonePlay.names?.find { name ->
            name.current == 1
        }?.name?.toInt() ?: indexStart
        binding.tvMusicTitle.text = lullabyName + index
        setPlayMode()
        binding.sbSeekbar.progress = mCamera.audioConfig.speakerVolume.toInt()
        binding.tvVoiceValue.text = mCamera.audioConfig.speakerVolume + "%"
        // The return value is only logged. The view itself is driven by the messages handled in
        // handleMessage.
        val index1 = CameraCmdUtil.getLullabyPlaying(mCamera.deviceId, "")
        DebugLog.error(tag, "获取当前播放的：$index1")

        CameraCmdUtil.getLullabyPlayInfo(mCamera.deviceId, "")

    }

    /**
     * Builds builtinCount names numbered from indexStart, with the first marked current. For
     * example, indexStart 1 and count 3 give "1", "2", "3" with "1" current. A count of 0 or less
     * gives an empty list.
     */
    private fun getSoundNameList(): ArrayList<SoundPlayName> {
        val musicCount = mCamera.lullabyConfig.builtinCount.toInt()
        val list = arrayListOf<SoundPlayName>()
        for (i in 0 until musicCount) {
            val name = SoundPlayName(1, "${indexStart+i}", 0)
            if (i == 0) {
                name.current = 1
            } else {
                name.current = 0
            }
            list.add(name)
        }
        return list
    }

    override fun initView(view: View) {
        binding.ivPlay.setOnClickListener {
            if (!canOperate()) return@setOnClickListener
            startPlay()
        }
        binding.ivLast.setOnClickListener {
            if (!canOperate()) return@setOnClickListener
            CameraCmdUtil.setLullabyPre(mCamera.deviceId, "")
        }
        binding.ivNext.setOnClickListener {
            if (!canOperate()) return@setOnClickListener
            CameraCmdUtil.setLullabyNext(mCamera.deviceId, "")
        }
        binding.ivList.setOnClickListener {

            context.startActivity(
                Intent(context, LullabyListActivity::class.java).putExtra(
                    "deviceId",
                    mCamera.deviceId
                )
            )
        }
        binding.ivLoop.setOnClickListener {
            if (!canOperate()) return@setOnClickListener
            startPlayMode()
        }
        binding.sbSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for both drag and programmatic progress, so the percent label always matches
            // the bar.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                DebugLog.infoTagged(tag, "progress : $progress")
                binding.tvVoiceValue.text = progress.toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The volume command goes out once, when a drag ends, rather than on every progress
            // step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar?.isPressed == true || seekBar?.isInTouchMode == true) {
                    if (!canOperate()) return
                    DebugLog.infoTagged(tag, "onStopTrackingTouch : ${seekBar?.progress}")
                    CameraCmdUtil.setLullabyVoice(mCamera.deviceId, "", seekBar?.progress!!)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        CallbackService.unregIMsg(this)
        EventBus.getDefault().unregister(this)
    }


    /**
     * Advances the mode one step in the cycle order-loop → random-loop → single-loop → once →
     * order-loop. An unrecognised mode stays unchanged.
     */
    private fun startPlayMode() {
        when (clonePlay.playMode) {
            "single-loop" -> {
                clonePlay.playMode = "once"
            }
            "random-loop" -> {
                clonePlay.playMode = "single-loop"
            }
            "once" -> {
                clonePlay.playMode = "order-loop"
            }
            "order-loop" -> {
                clonePlay.playMode = "random-loop"
            }
        }
        setPlayMode()
    }

    /**
     * Updates the icon. While playing, it also pushes the mode to the device. While stopped, the
     * mode stays local and goes out with the next play.
     */
    private fun setPlayMode() {
        when (clonePlay.playMode) {
            "single-loop" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_single_loop)
            }
            "random-loop" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_shuffle_play)
            }
            "once" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_no_loop)
            }
            "order-loop" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_sequence_play)
            }
        }
        if (isPlay) {
            sendSoundPlay()
        }

    }

    /**
     * isPlay flips even though the request may fail. The next 540 or 547 message resets it from
     * the device.
     */
    private fun startPlay() {
        if (!isPlay) {
            binding.ivPlay.setImageResource(R.drawable.ic_pause_b_dark)
            clonePlay.state = "play"
            sendSoundPlay()
        } else {
            binding.ivPlay.setImageResource(R.drawable.ic_play_b_dark)
            CameraCmdUtil.setLullabyPause(mCamera.deviceId, "")
        }
        isPlay = !isPlay
    }

    /**
     * mCamera.soundPlay is reassigned only on success. On failure the loading dialog closes and
     * the local changes stay in clonePlay.
     */
    private fun sendSoundPlay() {
        LoadingDialog.show(context)
        if (TextUtils.isEmpty(clonePlay.group)) {
            clonePlay.group = "lullaby"
        }
        deviceApiUnit.setSoundPlay(mCamera.gatewayUrl, mCamera.deviceId, clonePlay,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String?) {
                    LoadingDialog.dismiss()
                }

                override fun onSuccess(data: Any?) {
                    LoadingDialog.dismiss()
                    mCamera.soundPlay = clonePlay
                }

            })
    }

    /**
     * Bound to the main looper, so handleMessage always touches views on the UI thread. Returning
     * true marks each message as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        handleMessage(it)
        true
    })

    // Message types come from the camera SDK callback
    private fun handleMessage(message: Message) {
        when (message.what) {
            536 -> {
                DebugLog.error(tag, "=======LullabyMusic=========E_MSG_LULLABY_PAUSE_RESP============")
            }
            538 -> {
                DebugLog.error(tag, "=======LullabyMusic=========E_MSG_LULLABY_RESUME_RESP============")
            }
            540 -> {
                DebugLog.error(tag, "=======LullabyMusic=========E_MSG_LULLABY_PLAYING_RESP============")
                val data = message.data.getByteArray("data")
                DebugLog.errorFormat(tag, data?.size)
                DebugLog.error(tag, data?.contentToString())
                if (data != null) {
                    // The index is read from the first 4 bytes, so the payload must hold at least
                    // 4 bytes or arraycopy throws.
                    val indexData = ByteArray(4)
                    System.arraycopy(data, 0, indexData, 0, 4)
                    val index = indexData.toInt()
                    DebugLog.error(tag, "获取到的index：$index")
                    // An index above zero means a track is playing. Zero or a negative value is
                    // shown as stopped.
                    if (index > 0) {
                        isPlay = true
                        binding.ivPlay.setImageResource(R.drawable.ic_pause_b_dark)
                        clonePlay.state = "play"
                        binding.tvMusicTitle.text = lullabyName + index
                        selectNameCurrent("$index")
                    } else {
                        isPlay = false
                        binding.ivPlay.setImageResource(R.drawable.ic_play_b_dark)
                        clonePlay.state = "suspend"
                    }
                }
            }
            547 -> {
                DebugLog.error(tag, "=======LullabyMusic======play info 同步信息============")
                val data = message.data.getByteArray("data") ?: return
                val playInfo = SharedMethod.parseLullabyPlayInfo(data) ?: return
                // Only a result of 0 is applied. Any other result leaves the view unchanged.
                if (playInfo.result == 0) {
                    binding.sbSeekbar.progress = playInfo.volume
                    binding.tvVoiceValue.text = "${playInfo.volume}%"
                    // Index 0 means no track: the title is cleared and playback counts as stopped.
                    if (playInfo.index == 0) {
                        isPlay = false
                        binding.tvMusicTitle.text = ""
                    } else {
                        binding.tvMusicTitle.text = lullabyName + playInfo.index
                        // Only "resume" and "play" count as playing. Every other state shows the
                        // play icon.
                        isPlay = when (playInfo.state) {
                            "resume", "play" -> {
                                true
                            }
                            "suspend" -> {
                                false
                            }
                            else -> {
                                false
                            }
                        }
                    }
                    if (isPlay) {
                        binding.ivPlay.setImageResource(R.drawable.ic_pause_b_dark)
                        clonePlay.state = "play"
                    } else {
                        binding.ivPlay.setImageResource(R.drawable.ic_play_b_dark)
                        clonePlay.state = "suspend"
                    }
                    // The device's mode replaces the local one, so the next startPlayMode steps
                    // from it.
                    clonePlay.playMode = playInfo.playMode
                    when (clonePlay.playMode) {
                        "single-loop" -> {
                            binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_single_loop)
                        }
                        "random-loop" -> {
                            binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_shuffle_play)
                        }
                        "once" -> {
                            binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_no_loop)
                        }
                        "order-loop" -> {
                            binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_sequence_play)
                        }
                    }
                    selectNameCurrent(if (playInfo.index == 0) "1" else "${playInfo.index}")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Messages for other devices are dropped. The payload is copied into a Bundle because the
     * handler reads it back under the "data" key.
     */
    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {

        DebugLog.error(
            tag,
            "=======LullabyMusic=========接收到数据了============deviceId:" + sSN + "       " + nMsgType
        )
        if (TextUtils.equals(sSN, mCamera.deviceId)) {
            val msg = Message()
            msg.what = nMsgType
            if (pMsg != null) {
                val data = Bundle()
                data.putByteArray("data", pMsg)
                msg.data = data
            }
            handler.sendMessage(msg)
        }
    }


    @Subscribe
    fun onReceivedMessage(message: String) {
        DebugLog.error(tag, "获取当前收到：$message")
        binding.tvMusicTitle.text = lullabyName + message
        selectNameCurrent(message)
    }


    /**
     * Leaves at most one entry with current == 1. If nothing matches, every entry is cleared. Null
     * names do nothing.
     */
    private fun selectNameCurrent(name: String) {
        clonePlay.names?.forEach {
            if (it.name == name) {
                it.current = 1
            } else {
                it.current = 0
            }
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ViewLullabyMusicBinding.inflate(inflater)!!
        return binding.root
    }

    /**
     * Asks the device for fresh play info, then redraws from cached state until the 547 reply
     * overrides it.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.error(tag, "lullaby：---->onResume")
        CameraCmdUtil.getLullabyPlayInfo(mCamera.deviceId, "")
        when (clonePlay.playMode) {
            "single-loop" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_single_loop)
            }
            "random-loop" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_shuffle_play)
            }
            "once" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_no_loop)
            }
            "order-loop" -> {
                binding.ivLoop.tint(R.color.gray_third, R.drawable.ic_sequence_play)
            }
        }
        binding.sbSeekbar.progress = mCamera.audioConfig.speakerVolume.toInt()
        binding.tvVoiceValue.text = mCamera.audioConfig.speakerVolume + "%"
    }
}
