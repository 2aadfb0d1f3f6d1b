/*
 * Holds the left and right wheel speeds for a device's pet play setting as Compose state and keeps
 * them in step with the camera over P2P. init registers the message callback and opens the link,
 * and on connect fetchParam asks for the speeds, shows loading and arms a 10 s timeout. The get
 * response clears the timeout and loading and, on success, stores the speeds clamped to 0..100. A
 * failed set response triggers a fresh fetch, and onCleared cancels the timeout and unregisters
 * the callback.
 */
package net.jalvinex.wansviewplus.ui.petPlay

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.p2p.AppProtocolClient
import com.p2p.MSG_COMMON_RESP
import com.p2p.MSG_PET_PLAY_GET_RESP
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import unnamed.LinkManager

/**
 * 逗宠设置 ViewModel。
 *
 * <p>职责：
 * <ul>
 *   <li>拉取/设置/回执逗宠过程中的左右轮转速参数</li>
 *   <li>内置 10 秒超时保护，避免设备未回包时 loading 永久转动</li>
 * </ul>
 */
class PetTeasingSettingViewModel : ViewModel() {

    var leftSpeed by mutableIntStateOf(DEFAULT_SPEED)
        private set

    var rightSpeed by mutableIntStateOf(DEFAULT_SPEED)
        private set

    var showLoading by mutableStateOf(false)
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var deviceId: String? = null

    /** 拉取参数后启动的超时任务，命中即关闭 loading */
    private val getTimeoutRunnable = Runnable {
        // The timeout only hides loading; the speeds keep their last values.
        if (showLoading) showLoading = false
    }

    // 只处理当前设备的逗宠参数获取回包(2562)与设置回包(2564)
    private val p2pCallback = CallbackService.IMsg { id, msgType, data, _, _, _, _ ->
        if (!TextUtils.equals(id, deviceId)) return@IMsg
        when (msgType) {
            AppProtocolClient.E_MSG_PET_PLAY_GET_PARAM_RESP -> {
                val resp = MSG_PET_PLAY_GET_RESP().also { it.set(data) }
                // The response is parsed on the callback's thread, but all state writes are posted
                // to the main looper.
                mainHandler.post {
                    cancelGetTimeout()
                    showLoading = false
                    // A nonzero result keeps the previous speeds, e.g. DEFAULT_SPEED 100 before
                    // any successful fetch.
                    if (resp.nResult == 0) {
                        leftSpeed = resp.leftSpeed.coerceIn(0, 100)
                        rightSpeed = resp.rightSpeed.coerceIn(0, 100)
                    }
                }
            }
            AppProtocolClient.E_MSG_PET_PLAY_SET_PARAM_RESP -> {
                val resp = MSG_COMMON_RESP().also { it.set(data) }
                mainHandler.post {
                    // Refetching after a failed set puts the device's actual speeds back in place
                    // of the uncommitted local ones.
                    if (resp.nResult.toInt() != 0) fetchParam()
                }
            }
        }
    }

    fun init(deviceId: String) {
        // Calling again with the same id returns here, so the callback is not registered twice.
        if (this.deviceId == deviceId) return
        this.deviceId = deviceId
        CallbackService.regIMsg(p2pCallback)
        // The speeds go over the camera's link, opened first as the other P2P settings open it (a link
        // already up answers at once).
        LinkManager.connect(deviceId, object : LinkInfo.MessageCallback {
            override fun onConnectSuccess(linkInfo: LinkInfo) {
                mainHandler.post { fetchParam() }
            }

            override fun onConnectFail(did: String, resultCode: Int) {
            }
        })
    }

    private fun fetchParam() {
        val id = deviceId ?: return
        showLoading = true
        CameraCmdUtil.getPetPlayParam(id, "")
        // Removing before posting keeps a single pending timeout, so a repeat fetch restarts the
        // 10 s window.
        mainHandler.removeCallbacks(getTimeoutRunnable)
        mainHandler.postDelayed(getTimeoutRunnable, GET_TIMEOUT_MS)
    }

    private fun cancelGetTimeout() {
        mainHandler.removeCallbacks(getTimeoutRunnable)
    }

    fun updateLeftSpeed(speed: Int) {
        // For example, 130 becomes 100 and -5 becomes 0; the value stays local until commitSpeed.
        leftSpeed = speed.coerceIn(0, 100)
    }

    fun updateRightSpeed(speed: Int) {
        rightSpeed = speed.coerceIn(0, 100)
    }

    /** 下发左右轮转速 */
    fun commitSpeed() {
        val id = deviceId ?: return
        // No loading or timeout is shown for a set; its result arrives only through p2pCallback.
        CameraCmdUtil.setPetPlayParam(id, leftSpeed, rightSpeed, "")
    }

    override fun onCleared() {
        cancelGetTimeout()
        CallbackService.unregIMsg(p2pCallback)
        super.onCleared()
    }

    companion object {
        const val DEFAULT_SPEED = 100

        private const val GET_TIMEOUT_MS = 10_000L
    }
}
