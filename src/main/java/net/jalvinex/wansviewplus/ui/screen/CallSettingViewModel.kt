/*
 * Holds the state for a device's call-button settings screen: how many action buttons it has, the
 * uid bound to each button slot, and its share entries. init must run first, because it creates
 * the two API units that every request uses and reads the button count from the application's
 * device cache. getBindAndShareInfo then loads bindings and shares in parallel into Compose state
 * lists, and actionButtonsUpsert changes one slot and sends the whole list back. Callback-based
 * API calls are wrapped as suspend functions that resume with an empty list or an error message
 * instead of throwing.
 */
package net.jalvinex.wansviewplus.ui.screen

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.network2.model.bean.BindButton
import net.jalvinex.network2.model.bean.BindButtonResult
import net.jalvinex.network2.model.bean.DeviceShareInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import unnamed.ApiCallback

class CallSettingViewModel : ViewModel() {
    /**
     * Set only by init and passed unchanged to every API request.
     */
    private var deviceId: String? = null
    lateinit var deviceApiUnit: DeviceApiUnit
    lateinit var userApiUnit: UserApiUnit

    var buttonNum by mutableIntStateOf(0)
    val actionButtons by derivedStateOf {
        mutableStateListOf<BindButton>()
    }
    val shareList by derivedStateOf {
        mutableStateListOf<DeviceShareInfo>()
    }
    var showLoading by mutableStateOf(false) // 控制loading显示状态

    /**
     * Both callbacks resume the coroutine, and a null result or any failure gives an empty list,
     * so callers cannot tell "no buttons" apart from an error.
     */
    suspend fun getActionButtonsConfig() = suspendCancellableCoroutine<List<BindButton>> {
        deviceApiUnit.getActionButtons(deviceId, object : ApiCallback<BindButtonResult> {
            override fun onSuccess(result: BindButtonResult?) {
                val buttons = result?.buttons ?: emptyList()
                it.resume(buttons) { }
            }

            override fun onFail(code: Int, message: String) {
                it.resume(emptyList()) { }
            }
        })
    }

    /**
     * Follows the same pattern: a failure or a null result resumes with an empty list.
     */
    suspend fun getDeviceShareList() = suspendCancellableCoroutine<List<ShareDeviceBean>> {
        userApiUnit.getShareList(deviceId, object : ApiCallback<List<ShareDeviceBean>> {
            override fun onSuccess(result: List<ShareDeviceBean>?) {
                it.resume(result ?: emptyList()) { }
            }

            override fun onFail(code: Int, message: String) {
                it.resume(emptyList()) { }
            }
        })
    }

    /**
     * Resumes with null on success and with the server's message on failure; showLoading is set
     * before the request and cleared in both callbacks.
     */
    suspend fun actionButtonsUpsert(no: Int, uid: String?) = suspendCancellableCoroutine<String?> {
        showLoading = true
        val buttons = actionButtons.toMutableList()
        // toMutableList copies only the list. The BindButton objects are shared with
        // actionButtons, so this uid change is seen there at once; onFail puts the old uid back.
        val target = buttons.firstOrNull { it.no == no }
        val oldUid = target?.uid
        target?.apply {
            this.uid = uid
        }
        // The full slot list is sent, not only the changed slot.
        deviceApiUnit.setActionButtons(deviceId, buttons, object : ApiCallback<Any> {
            override fun onSuccess(result: Any?) {
                showLoading = false // 成功时隐藏loading
                // Refilling from the sent list keeps the state list in line with what the server
                // accepted.
                actionButtons.clear()
                actionButtons.addAll(buttons)
                it.resume(null) { }
            }

            override fun onFail(code: Int, message: String) {
                showLoading = false // 失败时隐藏loading
                target?.uid = oldUid
                it.resume(message) { }
            }
        })
    }

    fun getBindAndShareInfo(buttonCount: Int) {
        // Once slots are built, later calls return at once and do not reload.
        if (actionButtons.isNotEmpty()) {
            return
        }
        viewModelScope.launch {
            // 如果因为点击事件后获取最新数据，需要加载圈时可以对 loading 进行处理
            showLoading = true
            // Both requests run at the same time, and showLoading stays true until both awaits
            // have returned.
            val actionInfo = async(Dispatchers.IO) {
                getActionButtonsConfig()
            }
            val shareInfo = async(Dispatchers.IO) {
                getDeviceShareList()
            }
            val serverButtons = actionInfo.await()
            val shares = shareInfo.await()
            showLoading = false
            actionButtons.clear()
            // Builds slots 1..buttonCount with an empty uid. If buttonCount is 0 or less, no slots
            // are built, and server buttons whose number has no slot are dropped.
            for (i in 1..buttonCount) {
                actionButtons.add(BindButton(i, ""))
            }
            // Example: with buttonCount 2 and server buttons (1, "a") and (3, "b"), the slots
            // become (1, "a") and (2, ""), and button 3 finds no slot.
            serverButtons.forEach {
                actionButtons.firstOrNull { button ->
                    button.no == it.no
                }?.apply {
                    uid = it.uid
                }
            }
            shareList.clear()
            // Each share bean is copied field by field into a DeviceShareInfo, passed by position.
            shareList.addAll(shares.map {
                DeviceShareInfo(
                    it.receiverName,
                    it.createTs,
                    it.sendStatus,
                    it.optStatus,
                    it.rcvStatus,
                    it.receiverUid,
                )
            }.toMutableList())
        }
    }

    /**
     * Must run before any other method, since both API units are lateinit.
     */
    fun init(context: Context, deviceId: String?) {
        userApiUnit = UserApiUnit(context)
        deviceApiUnit = DeviceApiUnit(context)
        this.deviceId = deviceId
        val deviceBean = MainApplication.getApplication().deviceCache.get(deviceId)
        buttonNum = deviceBean.capability.getActionButtons()
    }
}
