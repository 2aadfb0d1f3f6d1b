/*
 * Shows the Wi-Fi signal strength of a newly paired camera beside a live preview, then sends the
 * user to the home screen or to a free cloud offer. The camera is read from the application device
 * cache by pairModel.deviceId when the view is created, and again whenever an EventBus ValueHolder
 * carrying that id arrives. Playback first opens a link through LinkManager and then plays on
 * viewPlayer. Link failures, player errors, stream end and stops each schedule one main-thread
 * retry three seconds later, guarded by isReconnecting. On pause a snapshot is saved on a
 * background thread for the preview image cache.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.util.concurrent.Executors
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentWifiSignalBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ConfigurableDialog
import unnamed.DebugLog
import org.greenrobot.eventbus.EventBus
import unnamed.AppViewModelHolder
import unnamed.LinkManager
import unnamed.PreviewImageCache
import unnamed.ValueHolder

/**
 * Every cache lookup, channel open, link and player init is keyed by pairModel.deviceId.
 */
class WifiSignalFragment : NavBaseFragment() {

    private lateinit var binding: FragmentWifiSignalBinding

    /**
     * Null until found in the device cache. While it is null, isCanPlay is false, the signal UI is
     * left unchanged, and OK goes straight to startHomeActivity.
     */
    private var camera: Camera? = null
    /**
     * Created on the first showDialog and reused after that.
     */
    private var dialog: ConfigurableDialog? = null
    //是否显示够级提示
    private var isShowDialog:Boolean = false
    /**
     * 是否正在重连中，防止重复触发重连
     */
    private var isReconnecting = false

    /**
     * Bound to the main looper, so retryPlayback and the views it touches run on the main thread
     * whichever thread posted the retry.
     */
    private val reconnectHandler = Handler(Looper.getMainLooper())

    /**
     * Kept so a pending retry can be removed in onResume and onDestroyView, and before a new one
     * is posted.
     */
    private var reconnectRunnable: Runnable? = null

    /**
     * A single worker, so snapshots run one at a time and in order, off the main thread.
     */
    private val snapshotExecutor = Executors.newSingleThreadExecutor()

    private companion object{
        const val RECONNECT_DELAY = 3000L

        const val TAG = "WifiSignalFragment"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor outlives the view, so it is stopped only when the fragment itself is
        // destroyed; a snapshot already queued still runs.
        snapshotExecutor.shutdown()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentWifiSignalBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消重连任务
        reconnectRunnable?.let {
            reconnectHandler.removeCallbacks(it)
        }
        // Releases the player with the old view; onStart calls initPlayer again for the next view.
        binding.viewPlayer.destroy()
        // For a battery camera, the channel is reopened on leaving the screen, with the same true
        // flag that initPlayer passes.
        if (camera?.isBatteryCamera() == true){
            MainApplication.getApplication().cameraChannelHelper.openDevice(pairModel.deviceId,true)
        }
        // Matches the register in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Each time the screen leaves the foreground, a preview snapshot is attempted.
        getImageForReview()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(valueHolder: ValueHolder) {
        // Events for other devices are ignored.
        if (!TextUtils.equals(valueHolder.name, pairModel.deviceId)) {
            return
        }
        val device =
            MainApplication.getApplication().deviceCache[pairModel.deviceId]
        // Replaces camera with the latest cached entry, so updated keys, online state and signal
        // take effect.
        camera = device
        // Each matching event that passes isCanPlay calls play again.
        if (isCanPlay()) {
            play()
        }
        refreshWifi()
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时，取消未执行的重连，并检查是否能播放
        reconnectRunnable?.let {
            reconnectHandler.removeCallbacks(it)
        }
        // Cleared after the runnable is removed; otherwise a retry cancelled here would leave the
        // flag true and block every later retry.
        isReconnecting = false
        if (isCanPlay()) {
            play()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so the player and its listener exist by the time onResume
        // calls play.
        initPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, so onRefreshData is delivered only while the view exists.
        EventBus.getDefault().register(this)
        camera = MainApplication.getApplication().deviceCache[pairModel.deviceId]
        // Draws the signal from the cached value now; later values arrive through onRefreshData.
        refreshWifi()

        binding.tvWifiSignalTips.setText(R.string.add_wifi_signal_current)
        binding.btnOk.setOnClickListener(this::onOkButtonClick)
    }

    /**
     * Attached to the dialog's btn_ok; it dismisses the dialog and continues as a strong-signal OK
     * would.
     */
    private val dialogClickListener = View.OnClickListener { v -> onDialogButtonClick(v) }

    private fun onOkButtonClick(view: View) {
        // The signal is stored as text, and parseInt throws NumberFormatException if the text is
        // not numeric.
        val intSignal = camera?.networkConfig?.wifiSignal?.let {
            Integer.parseInt(it)
        }
        // Below 25, the poor band in refreshWifi, the tip dialog is shown first. For example, 20
        // shows the dialog, while 25 or a missing value continues at once.
        if (intSignal != null && intSignal < 25) {
            showDialog()
        } else {
            startHomeActivity()
            //跳转
        }
    }

    /**
     * Continuing from the tip leads to the same destination as a good signal.
     */
    private fun onDialogButtonClick(view: View) {
        dialog?.dismiss()
        startHomeActivity()
    }

    /**
     * 实际执行重连逻辑
     */
    private fun retryPlayback() {
        // Cleared first so that a failure during this attempt can schedule the next retry.
        isReconnecting = false
        // The runnable can fire after the fragment has been detached or its activity destroyed; in
        // that case nothing is played.
        if (!isAdded || requireActivity().isDestroyed) {
            return
        }
        if (isCanPlay()) {
            play()
        }
    }

    private fun captureSnapshot() {
        val count: Int = PreviewImageCache.getImageCount(camera?.deviceId)
        // At three or more cached images, the oldest one is removed before adding. A device
        // holding three images stays at three.
        if (count > 2) {
            PreviewImageCache.removeOldestImage(camera?.deviceId)
        }
        // Runs on the snapshot thread and writes a 1280 by 720 frame to the device's snapshot
        // path.
        binding.viewPlayer.takeSnapShot(
            MainApplication.fileIO.getSnapshotPath(camera?.deviceId),
            1280,
            720
        )
        try {
            // Waits 100 ms after takeSnapShot before the image is recorded and announced.
            Thread.sleep(100)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        PreviewImageCache.addImage(camera?.deviceId)
        // Notifies ValueHolder subscribers, onRefreshData among them, that this device's preview
        // changed.
        EventBus.getDefault().post(ValueHolder(camera?.deviceId, true))
    }

    private fun getImageForReview() {
        // A snapshot is taken only when the player reports state 3; any other state skips it.
        if (binding.viewPlayer.getPlayerState() != 3) {
            return
        }
        snapshotExecutor.execute(this::captureSnapshot)
    }

    private fun initPlayer() {
        // Opens the device channel only when it is not already connected, so a repeated onStart
        // does not open it twice.
        if (!MainApplication.getApplication().cameraChannelHelper
                .isConnected(pairModel.deviceId)
        ) {
            MainApplication.getApplication().cameraChannelHelper
                .openDevice(pairModel.deviceId, true)
        }
        binding.viewPlayer.init(0, 0,pairModel.deviceId,null,0,0)
                binding.viewPlayer.setOnVideoChangeListener(object : VideoChangeLitener {
            override fun onFirstBufferChanged(percent: Float) {

            }

            override fun onSurfaceChange() {
            }

            override fun onBufferChanged(percent: Float) {
            }

            override fun onTimeChange(time: Long) {
            }

            // Error, end and stop all show the placeholder image and ask for one delayed retry;
            // scheduleReconnect drops the duplicates.
            override fun onError() {
                DebugLog.debug(TAG, "onError")
                // 播放出错，3 秒后重连取视频流
                if (isAdded && !requireActivity().isDestroyed) {
                    binding.ivDeviceDefault.setVisibility(View.VISIBLE)
                    scheduleReconnect()
                }
            }

            // The placeholder image is hidden once loading completes.
            override fun onLoadComplet() {
                if (isAdded && !requireActivity().isDestroyed) {
                    binding.ivDeviceDefault.setVisibility(View.GONE)
                }
            }

            override fun onEnd() {
                DebugLog.debug(TAG, "onEnd")
                // 播放结束，3 秒后重连取视频流
                if (isAdded && !requireActivity().isDestroyed) {
                    binding.ivDeviceDefault.setVisibility(View.VISIBLE)
                    scheduleReconnect()
                }
            }

            override fun onVideoStop() {
                DebugLog.debug(TAG, "onVideoStop")
                // 视频停止，尝试重新取视频流
                if (isAdded && !requireActivity().isDestroyed) {
                    binding.ivDeviceDefault.setVisibility(View.VISIBLE)
                    scheduleReconnect()
                }
            }

        })
    }

    /**
     * Playback requires a camera that reports online and has both a non-empty access key and
     * non-empty STUN servers. scheduleReconnect uses the same test, so retries stop for an offline
     * device.
     */
    private fun isCanPlay(): Boolean {
        return (camera != null
                && !TextUtils.isEmpty(camera!!.accessKey)
                && !TextUtils.isEmpty(camera!!.stunServers)
                && camera!!.isOnline())
    }

    private fun play() {
        DebugLog.debug(TAG, "play")
        val linkInfo1 = LinkManager
        // The last argument tells connect whether the camera is a battery camera, and is false
        // when camera is null.
        linkInfo1.connect(pairModel.deviceId, object : LinkInfo.MessageCallback {
            override fun onConnectSuccess(linkInfo: LinkInfo) {
                DebugLog.debug(TAG, "onConnectSuccess")
                // 取视频流成功后重置重连状态
                isReconnecting = false
                // Plays the camera's biggest quality. If getBiggestQuality returns null, nothing
                // plays and no retry is queued.
                camera?.getBiggestQuality()?.let { binding.viewPlayer.play(it, true) }
            }
            override fun onConnectFail(cid: String, errCode: Int) {
                // Link 连接失败，3 秒后重试
                DebugLog.debug(TAG, "onConnectFail, resultCode=$errCode")
                // A link failure feeds the same three-second retry as player errors.
                scheduleReconnect()
            }
        }, camera != null && camera!!.isBatteryCamera())
    }

    private fun refreshWifi() {
        // toInt throws on non-numeric text, just as parseInt does in onOkButtonClick.
        val intWifiSignal = camera?.networkConfig?.wifiSignal?.toInt()
        if (intWifiSignal != null) {
            // Bands: 75 and up gets the strongest icon; 50 to 74 keeps the good title with a
            // weaker icon; 25 to 49 is weak; 0 to 24 and negative values are poor. For example, 60
            // gives ic_image_wifi_signal_2 with the good title.
            if (intWifiSignal>=75){
                binding.ivWifiSignal.setImageResource(R.drawable.ic_image_wifi_signal_3)
                binding.tvWifiSignalTitle.setText(R.string.add_wifi_signal_good)
                isShowDialog = false
            }else if (intWifiSignal >= 50 && intWifiSignal < 75) {
                binding.ivWifiSignal.setImageResource(R.drawable.ic_image_wifi_signal_2)
                binding.tvWifiSignalTitle.setText(R.string.add_wifi_signal_good)
                isShowDialog = true
            } else if (intWifiSignal >= 25 && intWifiSignal < 50) {
                binding.ivWifiSignal.setImageResource(R.drawable.ic_image_wifi_signal_1)
                binding.tvWifiSignalTitle.setText(R.string.add_wifi_signal_weak)
                isShowDialog = true
            } else if (intWifiSignal >= 0 && intWifiSignal < 25) {
                binding.ivWifiSignal.setImageResource(R.drawable.ic_image_wifi_signal_0)
                binding.tvWifiSignalTitle.setText(R.string.add_wifi_signal_poor)
                isShowDialog = true
            }else{
                binding.ivWifiSignal.setImageResource(R.drawable.ic_image_wifi_signal_0)
                binding.tvWifiSignalTitle.setText(R.string.add_wifi_signal_poor)
                isShowDialog = true
            }
        }
    }

    private fun scheduleReconnect() {
        // Skips when a retry is already pending or the camera can no longer play, so a burst of
        // failures queues at most one retry.
        if (isReconnecting || !isCanPlay()) {
            DebugLog.debug(TAG, "scheduleReconnect skip: isReconnecting=$isReconnecting, canPlay=${isCanPlay()}")
            return
        }
        isReconnecting = true

        // 取消之前的任务
        reconnectRunnable?.let { reconnectHandler.removeCallbacks(it) }

        // 创建新任务
        reconnectRunnable = Runnable { retryPlayback() }

        // 3 秒后执行
        reconnectHandler.postDelayed(reconnectRunnable!!, 3000L)
    }


    private fun showDialog() {
        val context = context
        // Without a context the fragment is detached, so nothing is shown.
        if (context != null) {
            // Built once with width 327 and the btn_ok listener.
            if (dialog == null) {
                val builder = ConfigurableDialog.Builder(context)
                builder.setContentView3(R.layout.dialog_wifi_signal_tip)
                dialog = builder.setWidth(327)
                    .setClickListener(R.id.btn_ok, dialogClickListener)
                    .create()
            }
            // Not shown again while it is already visible, so repeated OK taps do not stack it.
            if (dialog != null && !dialog!!.isShowing) {
                dialog!!.show()
            }
        }
    }

    private fun startHomeActivity() {
        val allDevices = MainApplication.getApplication().deviceCache.devices
         // Goes to the free cloud offer only when this device has a free claim and is the only
         // device in the cache. A null device id is checked as an empty string.
         if (AppViewModelHolder.viewModel.hasFreeClaim(camera?.deviceId ?: "") && allDevices.size==1){
            findNavController().navigate(WifiSignalFragmentDirections.toFreeCloudFragment())
        }else{
             // Otherwise, a pair request that is not yet complete gets refreshEnabled set before
             // HomeActivity opens.
             if (pairModel.pairRequest != null && !pairModel.pairRequest!!.isPairComplete()) {
                 pairModel.pairRequest?.refreshEnabled = true
             }
             startActivity(Intent(activity, HomeActivity::class.java))
         }

    }



}
