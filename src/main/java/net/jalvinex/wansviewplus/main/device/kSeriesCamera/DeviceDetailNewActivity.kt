package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityDeviceDetailNewBinding
import net.jalvinex.wansviewplus.databinding.DialogTwoWayVideoBinding
import net.jalvinex.wansviewplus.databinding.LayoutCameraVisitorCallBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.VisitorCallView
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCallback
import unnamed.CallHangUpEvent
import unnamed.ConnectionData
import unnamed.DebugLog
import unnamed.DeviceChangeEvent
import unnamed.LinkManager
import unnamed.LowDataDialog
import unnamed.MainThreadRunner
import unnamed.QualityPickerDialog
import unnamed.SharedPrefs
import unnamed.TalkModeListener
import unnamed.ToastUtils
import unnamed.ValueHolder
import unnamed.VirtualCamera
import unnamed.WebRtcManager

/**
 * The live screen of a camera: its video (over the P2P link, or a WebRTC session for cameras that
 * speak WebRTC), the state panels (offline, off, hibernating, 4G data running low), the middle
 * bar (sound, talk, snapshot, recording), the function tiles and their control sheet
 * (FunctionViewController), today's timeline, and the visitor call of a doorbell.
 */
class DeviceDetailNewActivity : PermissionBaseActivity(), VideoChangeLitener, LinkInfo.MessageCallback,
    TalkModeListener {

    lateinit var contentBinding: ActivityDeviceDetailNewBinding
    lateinit var visitorBinding: LayoutCameraVisitorCallBinding
    val videoViewModel: VideoControllerViewModel by viewModels()

    var camera: Camera? = null
    var deviceId: String = ""

    /** 0 live, 1 replay. */
    var currentMode = 0
    var virtualCamera: VirtualCamera? = null
    var controller: FunctionViewController? = null
    var haveRecordData = false

    /** The day (yyyyMMdd) the record view opens on; taken and cleared by the record view. */
    var date: String? = null
    var isCall = false
    var isVisitorUiShowing = false

    /** Two-way video: the phone's camera preview is sent; previewMute keeps its microphone off. */
    var previewImage = false
    var previewMute = false

    private var autoPlay = true
    private var isDisconnect = false
    private var callTime = 0L
    private var playView: AbstractVideoPlayView? = null
    private var deviceApi: DeviceApiUnit? = null
    private var linkPending = false
    private var speaking = false
    private var playOnce = false
    private var talkOnPlay = false
    private var playOnRestart = false
    private var lastTapTime = 0L
    private var ringPlayer: MediaPlayer? = null
    private var callTimer: CountDownTimer? = null
    private val talkExecutor = Executors.newSingleThreadExecutor()
    private val onOffHandler by lazy { OnOffRefreshHandler(this, Looper.getMainLooper()) }

    fun getCurrentDeviceId(): String = deviceId

    override fun onMyCreate(savedInstanceState: Bundle?) {
        contentBinding = ActivityDeviceDetailNewBinding.inflate(layoutInflater)
        setContentView(contentBinding.root)
        deviceId = intent.getStringExtra("deviceId") ?: ""
        currentMode = intent.getIntExtra("type", 0)
        autoPlay = intent.getBooleanExtra("autoPlay", true)
        isCall = intent.getBooleanExtra("isCall", false)
        isDisconnect = intent.getBooleanExtra("isDisconnect", false)
        callTime = intent.getLongExtra("callTime", 0L)
        camera = MainApplication.getApplication().deviceCache[deviceId]
        val c = camera
        if (c == null) {
            finish()
            return
        }
        deviceApi = DeviceApiUnit(this)
        EventBus.getDefault().register(this)
        initVirtualCamera()
        initListener()
        initCameraView()
        videoViewModel.init(this, c)
        lifecycleScope.launch {
            videoViewModel.recordList.collect { RecordsTimelineUpdater(this@DeviceDetailNewActivity)(it) }
        }
        videoViewModel.refresh()
        lifecycleScope.launch { showDialogsDelayed() }
        if (isCall) {
            showVisitorCall()
        } else if (currentMode == 1) {
            controller?.openFunctionView("RECORD")
        } else if (autoPlay) {
            videoPlay()
        }
    }

    /** What the player needs of the camera: quality and sound as last chosen for it. */
    fun initVirtualCamera() {
        val c = camera ?: return
        val v = VirtualCamera(this)
        v.deviceId = c.deviceId
        v.livePolicy = c.livePolicy
        v.onlineStatus = c.onlineStatus
        v.remoteAddr = c.remoteAddr
        v.capability = c.capability
        c.networkConfig?.let {
            v.wlanMac = it.wlanMac
            v.wanIp = it.wanIp
            v.ethMac = it.ethMac
            v.localIp = it.localIp
            v.localDirectProbeUrl = it.localDirectProbeUrl
        }
        v.quality = c.getLastQuality(this, c.deviceId)
        v.mute = SharedPrefs.with(this, "DEVICE").get(muteKey(), false)
        virtualCamera = v
    }

    private fun muteKey() = String.format("DEVICE_MUTE_%1\$s_%2\$s", AccountManager.getCurrentAccount(), deviceId)

    /** Shows the panel for the camera's state, the player and the function tiles. */
    fun initCameraView() {
        val c = camera ?: return
        val b = contentBinding
        contentBinding.ivMiddleVoice.setImageResource(
            if (virtualCamera?.mute == true) R.drawable.ic_speaker_off else R.drawable.ic_speaker_on
        )
        b.layoutCameraOffline.root.visibility = if (!c.isOnline && !c.isOff) View.VISIBLE else View.GONE
        b.layoutCameraOff.root.visibility = if (c.isOff && !isHibernating(c)) View.VISIBLE else View.GONE
        b.layoutCameraHibernate.root.visibility = if (isHibernating(c)) View.VISIBLE else View.GONE
        b.layoutCamera4gLowData.root.visibility = if (isLowData(c)) View.VISIBLE else View.GONE
        b.layoutCameraCommon.llProgress.visibility = View.GONE
        b.layoutCameraCommon.tvProgressHint.visibility = View.GONE
        b.layoutCameraLive.tvQuality.text = c.getCurrentQualityString(this, virtualCamera?.quality ?: 1)
        if (playView == null) {
            val view = VideoPlayView(this)
            b.flContentTop.addView(
                view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            playView = view
        }
        val connectId = MainApplication.getApplication().cameraChannelHelper.resolveConnectId(c)
        playView?.init2(0, 0, connectId, if (c.isMultipleCamera) c.deviceId else null, false, false)
        playView?.setOnChangeListener(this)
        initBottomBar()
    }

    private fun isHibernating(c: Camera) = c.supportHibernate() && c.hibernateConfig?.enable == 1

    private fun isLowData(c: Camera) = c.is4GCamera && c.isSimsLowData && !playOnce

    private fun initBottomBar() {
        val c = camera ?: return
        val media = playView?.customMedia
        var fc = controller
        if (fc == null) {
            fc = FunctionViewController(this)
            fc.init(c, media, lifecycle, null)
            fc.addTalkModeCallback(this)
            fc.attach(contentBinding.layoutControlNav, contentBinding.layoutControlContent)
            controller = fc
        } else {
            fc.setCamera(c)
            fc.reload()
            fc.setCustomMedia(media)
        }
        fc.setVideoPlayView(playView)
        if (c.is4GCamera) {
            fc.setItemLowData(c.isSimsLowData)
        }
    }

    private fun initListener() {
        val b = contentBinding
        b.ivClose.setOnClickListener { finish() }
        b.ivMiddleVoice.setOnClickListener { onMuteClick(!(virtualCamera?.mute ?: false)) }
        b.ivMiddleSpeak.setOnClickListener { onSpeakClick() }
        b.ivMiddleSnapshot.setOnClickListener { snapshot() }
        b.ivMiddleVideo.setOnClickListener { toggleRecord() }
        b.ivMiddlePlay.setOnClickListener { videoPlay() }
        b.layoutCameraLive.tvQuality.setOnClickListener { showQualityMenu() }
        b.layoutCameraOffline.flRefresh.setOnClickListener {
            deviceApi?.fetchDeviceInfos(camera?.gatewayUrl, listOf(deviceId), CameraLoadCallback(it, this))
        }
        b.layoutCameraOff.flRefreshOff.setOnClickListener {
            onOffHandler.removeMessages(20)
            onOffHandler.sendEmptyMessage(20)
        }
        b.layoutCameraHibernate.btnHibernate.setOnClickListener {
            progressDialogManager.showDialog("Wait", this)
            deviceApi?.setHibernateConfig(deviceId, 0, HibernateDisableCallback(this))
        }
        b.layoutCamera4gLowData.btnLiveOnce.setOnClickListener {
            playOnce = true
            b.layoutCamera4gLowData.root.visibility = View.GONE
            videoPlay()
        }
        b.layoutCamera4gLowData.btnRecharge.setOnClickListener {
            camera?.let { RechargeDataCheckUtil.checkRecharge(this, it.deviceId, it.iccid) }
        }
    }

    /** Connects the camera (P2P link or WebRTC session) and plays live once it is up. */
    fun videoPlay() {
        val c = camera ?: return
        if (!c.isOnline || c.isOff || isHibernating(c) || isLowData(c)) {
            return
        }
        showLoading(getString(R.string.play_establishing_channel))
        linkPending = true
        if (c.isSupportWebRTC) {
            val lenses = if (c.isRealTripleView) 3 else if (c.isRealDoubleView) 2 else 1
            WebRtcManager.connect(c.deviceId, 1, lenses, object : ActivityCallback {
                override fun onConnectSuccess(session: ConnectionData) {
                    MainThreadRunner.runOnMainThread { onLinkUp() }
                }

                override fun onConnectFail(error: Int?, errMsg: String?) {
                    MainThreadRunner.runOnMainThread { onLinkFailed(error ?: -1) }
                }
            })
        } else {
            LinkManager.connect(c.deviceId, this)
        }
    }

    override fun onConnectSuccess(linkInfo: LinkInfo) {
        MainThreadRunner.runOnMainThread { onLinkUp() }
    }

    override fun onConnectFail(did: String?, resultCode: Int) {
        MainThreadRunner.runOnMainThread { onLinkFailed(resultCode) }
    }

    private fun onLinkUp() {
        if (isDestroyed || !linkPending || currentMode != 0) {
            return
        }
        linkPending = false
        val view = playView ?: return
        val media = view.customMedia ?: return
        media.initPlayer(null)
        media.initAudioPlay(virtualCamera?.mute ?: true)
        view.play(virtualCamera?.quality ?: 1, 0)
        showLoading(getString(R.string.play_preraring))
    }

    private fun onLinkFailed(code: Int) {
        if (isDestroyed) {
            return
        }
        linkPending = false
        hideLoading()
        ToastUtils.show(getString(R.string.play_connected_failed) + "(" + code + ")")
    }

    private fun showLoading(hint: String) {
        contentBinding.layoutCameraCommon.llProgress.visibility = View.VISIBLE
        contentBinding.layoutCameraCommon.tvProgressHint.visibility = View.VISIBLE
        contentBinding.layoutCameraCommon.tvProgressHint.text = hint
    }

    private fun hideLoading() {
        contentBinding.layoutCameraCommon.llProgress.visibility = View.GONE
        contentBinding.layoutCameraCommon.tvProgressHint.visibility = View.GONE
    }

    /** True when the action must be refused: no video is playing, or the last tap was too recent. */
    private fun refused(): Boolean {
        if (playView?.playerState != 3) {
            Snackbar.make(contentBinding.root, R.string.play_msg_not_play, Snackbar.LENGTH_SHORT).show()
            return true
        }
        if (System.currentTimeMillis() - lastTapTime < 700L) {
            Snackbar.make(contentBinding.root, R.string.play_msg_operation_frequent, Snackbar.LENGTH_SHORT).show()
            return true
        }
        lastTapTime = System.currentTimeMillis()
        return false
    }

    /**
     * The camera's qualities, the one playing marked (QualityPickerDialog, as the other live view
     * opens it); the one picked is kept per account and camera and the video switched to it.
     */
    private fun showQualityMenu() {
        val menu = QualityPickerDialog(this, deviceId)
        menu.setQualitySelectedListener { label, quality -> onQualityChosen(label, quality ?: return@setQualitySelectedListener) }
        menu.setSelectedQuality(virtualCamera?.quality)
        menu.showAt(true)
    }

    private fun onQualityChosen(label: String, quality: Int) {
        val v = virtualCamera ?: return
        if (v.quality == quality) {
            return
        }
        v.quality = quality
        SharedPrefs.with(this, "DEVICE")
            .put(String.format("DEVICE_QUALITY_%1\$s_%2\$s", AccountManager.getCurrentAccount(), deviceId), quality)
        contentBinding.layoutCameraLive.tvQuality.text = label
        playView?.customMedia?.changeQuality(quality)
    }

    /** Sound on or off; the choice is kept per account and camera. */
    fun onMuteClick(mute: Boolean) {
        val v = virtualCamera ?: return
        v.mute = mute
        SharedPrefs.with(this, "DEVICE").put(muteKey(), mute)
        playView?.customMedia?.setMute(mute)
        contentBinding.ivMiddleVoice.setImageResource(if (mute) R.drawable.ic_speaker_off else R.drawable.ic_speaker_on)
    }

    private fun onSpeakClick() {
        if (speaking) {
            tapSpeak()
            return
        }
        if (camera?.isHangup == true) {
            ToastUtils.show(R.string.play_call_busy)
            return
        }
        if (camera?.capability?.isSupportTwoWayVideo == true) {
            val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(this)
            val d = DialogTwoWayVideoBinding.inflate(layoutInflater)!!
            dialog.setContentView(d.root)
            d.tvVoice.setOnClickListener {
                dialog.dismiss()
                checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), SpeakPermissionCallback(this, false))
            }
            d.tvVideo.setOnClickListener {
                dialog.dismiss()
                previewImage = true
                checkPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                    CameraPermissionCallback(this)
                )
            }
            d.tvCancel.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return
        }
        checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), SpeakPermissionCallback(this, false))
    }

    /**
     * Starts or stops talking to the camera. In the half-duplex talk mode (0) the camera's sound is
     * off while talking. withVideo also sends the phone's camera (two-way video).
     */
    fun tapSpeak(previewMute: Boolean = this.previewMute, withVideo: Boolean = false) {
        val media = playView?.customMedia ?: return
        if (!speaking && refused()) {
            return
        }
        val live = contentBinding.layoutCameraLive
        val halfDuplex = (camera?.currentTalkMode ?: 0) == 0
        if (speaking) {
            speaking = false
            talkExecutor.execute { media.stopTalk() }
            if (previewImage) {
                contentBinding.preview.stopPreview()
                contentBinding.preview.visibility = View.GONE
                previewImage = false
            }
            if (halfDuplex) {
                media.setMute(virtualCamera?.mute ?: true)
            }
            live.rlTopHintSpeak.visibility = View.GONE
            live.rlCenterHintSpeak.visibility = View.GONE
            return
        }
        speaking = true
        this.previewMute = previewMute
        if (halfDuplex) {
            media.setMute(true)
        }
        media.SetRealTimeTalkFlag(0)
        talkExecutor.execute { media.startTalk() }
        if (withVideo) {
            contentBinding.preview.visibility = View.VISIBLE
            contentBinding.preview.init(lifecycle, deviceId)
            contentBinding.preview.setMute(previewMute)
            contentBinding.preview.startPreview()
        }
        live.rlTopHintSpeak.visibility = View.VISIBLE
    }

    private fun snapshot() {
        val media = playView?.customMedia ?: return
        if (refused()) {
            return
        }
        val dir = MainApplication.fileIO.getSnapshotDir(AccountManager.getCurrentAccount())
        File(dir).mkdirs()
        val ok = media.takeSnapShot(dir, 1920, 1080)
        ToastUtils.show(if (ok) R.string.play_down_photo_success else R.string.play_msg_operation_failed)
    }

    private fun toggleRecord() {
        val media = playView?.customMedia ?: return
        val live = contentBinding.layoutCameraLive
        if (media.isRecording) {
            media.stopRecord()
            live.rlTopHintRecord.visibility = View.GONE
            ToastUtils.show(R.string.play_record_start_save_local)
            return
        }
        if (refused()) {
            return
        }
        val dir = MainApplication.fileIO.getVideoDir(AccountManager.getCurrentAccount())
        File(dir).mkdirs()
        if (media.startRecord(dir)) {
            live.rlTopHintRecord.visibility = View.VISIBLE
        } else {
            ToastUtils.show(R.string.play_msg_operation_failed)
        }
    }

    override fun onTalkModeChange(talkModel: Int) {
        camera?.currentTalkMode = talkModel
    }

    /** The camera is busy in another call (false) or free to talk again (true). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBusy(event: CallHangUpEvent) {
        if (deviceId != event.deviceId && deviceId != event.peerId) {
            return
        }
        val live = contentBinding.layoutCameraLive
        if (!event.data && speaking) {
            tapSpeak()
        }
        live.rlTopHintBusy.visibility = if (event.data) View.GONE else View.VISIBLE
        contentBinding.ivMiddleSpeak.isEnabled = event.data
    }

    /**
     * The camera was woken or switched off or on (the hibernate panel's or the privacy tile's answer):
     * its panels and video follow, after the poster has finished walking the function tiles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeviceChanged(event: DeviceChangeEvent) {
        if (deviceId == event.deviceId) {
            initCameraView()
            videoPlay()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCameraChanged(event: ValueHolder) {
        if (deviceId == event.name) {
            camera = MainApplication.getApplication().deviceCache[deviceId] ?: return
            if (!camera!!.isOnline) {
                initCameraView()
            }
        }
    }

    // ------------------------------------------------------------------ player callbacks

    override fun onTimeChange(time: Long) {}

    override fun onBufferChanged(progress: Float) {
        showLoading(getString(R.string.play_poor_network_condition))
    }

    override fun onFirstBufferChanged(progress: Float) {
        if (progress >= 100f) hideLoading() else showLoading(getString(R.string.play_preraring))
    }

    override fun onLoadComplet() {
        hideLoading()
        if (talkOnPlay) {
            talkOnPlay = false
            tapSpeak()
        }
    }

    override fun onEnd() {}

    override fun onVideoStop() {}

    override fun onError() {
        hideLoading()
    }

    override fun onSurfaceChange() {}

    // ------------------------------------------------------------------ visitor call

    /** A visitor rang: the ring plays and the call view waits 60 s for an answer. */
    private fun showVisitorCall() {
        val c = camera ?: return
        visitorBinding = LayoutCameraVisitorCallBinding.inflate(layoutInflater, contentBinding.root, true)
        isVisitorUiShowing = true
        startRing()
        val view = visitorBinding.visitorCallView
        view.resetState()
        view.setTextDeviceName(DeviceInfoDictionary.getNameByDevice(c))
        view.backListener = object : VisitorCallView.OnBackListener {
            override fun canDismiss(): Boolean {
                checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), VisitorPermissionCallback(this@DeviceDetailNewActivity))
                return true
            }

            override fun onDismiss() {
                endVisitorCall()
                finish()
            }
        }
        // The answer window is the 60 s after the visitor rang (the push's send time, when given).
        val elapsed = if (callTime > 0) (System.currentTimeMillis() - callTime).coerceIn(0L, 60000L) else 0L
        callTimer = object : CountDownTimer(61000L - elapsed, 1000L) {
            override fun onTick(left: Long) {
                view.setTextDeclineTime(String.format(getString(R.string.home_visitor_call_time), (left / 1000).toString()))
            }

            override fun onFinish() {
                view.backListener?.onDismiss()
            }
        }.start()
    }

    /** Answers the call: the ring stops, live plays and talking starts. */
    fun performVisitorAccept() {
        endVisitorCall()
        isCall = false
        visitorBinding.clVisitorCallView.visibility = View.GONE
        talkOnPlay = true
        videoPlay()
    }

    /** The call could not be answered (no microphone): the call view is offered again. */
    fun restoreVisitorCallUi() {
        isVisitorUiShowing = true
        visitorBinding.clVisitorCallView.visibility = View.VISIBLE
        visitorBinding.visitorCallView.resetState()
    }

    private fun endVisitorCall() {
        isVisitorUiShowing = false
        callTimer?.cancel()
        stopRing()
    }

    private fun startRing() {
        try {
            val player = MediaPlayer()
            player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            player.setAudioStreamType(AudioManager.STREAM_RING)
            player.isLooping = true
            player.prepare()
            player.start()
            ringPlayer = player
        } catch (e: Exception) {
            DebugLog.debug(TAG, "ring: " + e.message)
        }
    }

    private fun stopRing() {
        ringPlayer?.let {
            it.stop()
            it.reset()
            it.release()
        }
        ringPlayer = null
    }

    // ------------------------------------------------------------------ dialogs

    /** A 4G camera whose data runs low says so. */
    fun showDataDialog() {
        val c = camera ?: return
        if (!isDestroyed && c.is4GCamera && c.isSimsLowData) {
            LowDataDialog(this, c.deviceId, c.iccid).show()
        }
    }

    /** A camera that may still claim free cloud storage offers it, unless a visitor call rings. */
    fun showCloudFreeDialog() {
        val c = camera ?: return
        if (!isDestroyed && !isVisitorUiShowing && SharedMethod.canOfferFreeCloud(this, c)) {
            SharedMethod.showFreeCloudDialog(this, false)
        }
    }

    /** Opens the record view on the day of the media that was picked. */
    fun onMediaReplay(mediaSource: String, mediaStart: String, mediaEnd: String) {
        DebugLog.debug(TAG, "replay $mediaSource $mediaStart-$mediaEnd")
        date = mediaStart.take(8)
        controller?.openFunctionView("RECORD")
    }

    override fun onPause() {
        super.onPause()
        if (speaking) {
            tapSpeak()
        }
    }

    /** Behind another screen (the replay, a setting) the live video stops; back in front, it plays again. */
    override fun onStop() {
        super.onStop()
        playOnRestart = playView?.customMedia?.isPlaying == true
        if (playOnRestart) playView?.stop()
    }

    override fun onRestart() {
        super.onRestart()
        if (playOnRestart) videoPlay()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        endVisitorCall()
        onOffHandler.removeCallbacksAndMessages(null)
        talkExecutor.shutdown()
        playView?.customMedia?.let {
            if (it.isRecording) it.stopRecord()
            it.stop()
            it.deinit()
        }
        camera?.let {
            if (it.isSupportWebRTC) {
                WebRtcManager.disconnect(it.deviceId)
            } else if (!isDisconnect) {
                MainApplication.getApplication().cameraChannelHelper.closeLinkOnly(it.deviceId, true)
            }
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            deviceId: String?,
            type: Int,
            autoPlay: Boolean = true,
            isDisconnect: Boolean = false,
            isCall: Boolean = false,
            callTime: Long = 0L
        ) {
            val intent = Intent(context, DeviceDetailNewActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("type", type)
            intent.putExtra("autoPlay", autoPlay)
            intent.putExtra("isDisconnect", isDisconnect)
            intent.putExtra("isCall", isCall)
            intent.putExtra("callTime", callTime)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithOptions(
            context: Context,
            deviceId: String?,
            type: Int,
            autoPlay: Boolean,
            isDisconnect: Boolean,
            isCall: Boolean,
            callTime: Long
        ) = start(context, deviceId, type, autoPlay, isDisconnect, isCall, callTime)
    }
}
