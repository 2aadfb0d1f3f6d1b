/*
 * Runs a device pairing flow against the cloud API as a state machine over PairStep: bind by
 * token, find the device in the account list, fetch its config and gateway URLs, then confirm it
 * is online. Each step wraps a callback-based DeviceApiUnit call in suspendCancellableCoroutine.
 * Later steps read fields that earlier steps write: bindDevice sets deviceId and configUrl,
 * checkDeviceOnline sets deviceMode, fetchDevConfig sets gatewayUrl, and fetchDeviceInfo reads it.
 * Separate polling jobs check the Wi-Fi result, the online status of a kit hub's cameras and live
 * stream readiness. resetPairing clears the shared state and cancels the pair and status jobs.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.jalvinex.network2.api.ApiUrlRegistry
import net.jalvinex.network2.model.bean.BindStatusBean
import net.jalvinex.network2.model.bean.DeviceConfigBean
import net.jalvinex.network2.model.bean.DeviceUrlBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.WifiResultBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

class PairingManager(context: Context) {

    /**
     * Receives each result of startWifiCheckLoop: "0" while no result is reported, "-1" after a
     * failed request, otherwise the server's result string.
     */
    fun interface StringResultCallback {
        fun onResult(value: String?)
    }

    /**
     * Receives the final answer of checkLiveStream: true once the device can stream, false after
     * the allowed attempts.
     */
    interface BooleanResultCallback {
        fun onResult(value: Boolean)
    }

    private val apiUnit = DeviceApiUnit(context)
    /**
     * Base URL for the dev-config request. bindDevice sets it from the token context, and
     * fetchDevConfig falls back to the cached camera or the portal URL. resetPairing sets it to
     * "", which TextUtils.isEmpty treats as unset.
     */
    private var configUrl: String? = null
    /**
     * Set by fetchDevConfig and read by fetchDeviceInfo, so the DeviceUrl step must succeed before
     * the DeviceInfo step runs.
     */
    private var gatewayUrl: String? = null

    /**
     * Loop condition of pollDeviceStatus. The caller must set it to true before polling, and the
     * loop sets it to false once every camera is online.
     */
    var running = false
    var pairStep: PairStep? = null

    /**
     * While non-null, a pairing flow counts as in progress and startPairingFlow ignores new
     * requests. resetPairing sets it back to null.
     */
    private var pairJob: Job? = null
    private var deviceType: String? = null
    private var launchJob: Job? = null
    private var statusJob: Job? = null
    /**
     * Checked at the top of every pairStepLoop iteration. It is set only when the PairComplete
     * step runs.
     */
    private var stopped = false
    var listener: PairStepListener? = null

    private var deviceId: String? = null
    /**
     * When true, failed DeviceInfo checks increase retryCount and mark the cached camera for
     * refresh, so the flow can give up after a few retries.
     */
    var refreshEnabled = false
    /**
     * pairStepLoop checks this before increasing it, so with refreshEnabled set the fourth failed
     * DeviceInfo check forces PairComplete (0→1→2→3, then 3 > 2).
     */
    private var retryCount = 0
    /**
     * Written by checkDeviceOnline and sent with the dev-config request in fetchDevConfig.
     */
    private var deviceMode: String? = null
    /**
     * Called after every step with the step that just ran, whether it advanced, and the current
     * deviceId.
     */
    fun interface PairStepListener {
        fun onStepChanged(step: PairStep, isComplete: Boolean, deviceId: String?)
    }

    companion object {
        /**
         * Built on first access from the application context. SYNCHRONIZED makes concurrent first
         * callers share one instance.
         */
        private val sharedInstance: PairingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PairingManager(MainApplication.getApplication().applicationContext)
        }

        fun getInstance(): PairingManager {
            return sharedInstance
        }
    }


    /**
     * Resumes true only when retCode is 0, storing deviceId and deviceType. The JSON context is
     * optional: a parse failure leaves configUrl unchanged and still yields true.
     */
    suspend fun bindDevice(token: String): Boolean = suspendCancellableCoroutine { cont ->
        apiUnit.getBindStatus(token, object : ApiCallback<BindStatusBean> {
            override fun onSuccess(data: BindStatusBean?) {
                if (data != null && data.retCode == 0) {
                    deviceId = data.deviceId
                    deviceType = data.deviceType
                    if (!TextUtils.isEmpty(data.context)) {
                        var contextStr = data.context
                        // Backslashes are removed so an escaped JSON string becomes parseable. Any
                        // backslash inside the values is lost as well.
                        contextStr = contextStr.replace("\\", "")
                        try {
                            // A missing "config" object throws JSONException, which is caught
                            // below and skips setting configUrl.
                            val jsonObject = JSONObject(contextStr).getJSONObject("config")
                            // When the key is absent, "" is passed to getDeviceConfigUrl.
                            var sdcName = ""
                            if (jsonObject.has("sdcName")) {
                                sdcName = jsonObject.get("sdcName") as String
                            }
                            configUrl =
                                MainApplication.getApplication().getDeviceConfigUrl(sdcName)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    cont.resume(true) { t -> }
                } else {
                    cont.resume(false) { t -> }
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                cont.resume(false) { t -> }
            }
        })
    }

    /**
     * Starts on the main scope, polls on IO, and stores the job so cancelLaunchJob can stop it.
     * The first check comes after 5 s, then one every 5 s. For the results "0", "0", "1" the
     * callback runs three times and the loop stops after the third. "-1" also ends the loop.
     */
    fun startWifiCheckLoop(deviceMode: String, deviceType: String, callback: StringResultCallback) {
        var isComplete = false
        launchJob = MainScope().launch {
            withContext(Dispatchers.IO) {
                if (isComplete) return@withContext
                delay(5000)
                var result = checkWifi(deviceMode, deviceType)
                while (true) {
                    isComplete = !TextUtils.equals(result, "0")
                    callback.onResult(result)
                    if (isComplete) break
                    delay(5000)
                    result = checkWifi(deviceMode, deviceType)
                }
            }
        }
    }

    /**
     * Maps the Wi-Fi result to a string. Null data or a notifyTs of "0" means no report yet ("0"),
     * and a failed request gives "-1".
     */
    private suspend fun checkWifi(
        deviceMode: String,
        deviceType: String
    ): String = suspendCancellableCoroutine { cont ->
        apiUnit.getWlanOnlineResult(deviceMode, deviceType, object : ApiCallback<WifiResultBean?> {
            override fun onSuccess(data: WifiResultBean?) {
                cont.resume(
                        if (data == null) {
                            "0"
                        } else if (TextUtils.equals(
                                        data.notifyTs,
                                        "0"
                                )
                        ) {
                            "0"
                        } else {
                            data.result
                        }
                ) { t -> }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                cont.resume("-1") { t -> }
            }
        })
    }



    /**
     * Resumes true only when the first returned info is online (onlineStatus "2"), privLiveStream
     * contains "1" and an access key is present. Every other case, including request failure,
     * resumes false.
     */
    private suspend fun sendDeviceRequest(deviceId: String, gatewayUrl: String): Boolean =
            suspendCancellableCoroutine { cont ->
        val deviceList: MutableList<String> = ArrayList()
        deviceList.add(deviceId)
        apiUnit.fetchDeviceInfos(gatewayUrl, deviceList, object : ApiCallback<DevicesInfosBean> {
            override fun onSuccess(data: DevicesInfosBean?) {
                if (data != null) {
                    val infosBeanList: List<DevicesInfosBean.DeviceInfoBean>? = data.infos
                    if (infosBeanList != null && infosBeanList.isNotEmpty()) {
                        val info: DeviceConfigBean? = infosBeanList[0].info
                        if (info?.base != null && TextUtils.equals(info.base.onlineStatus, "2")) {
                            if (info.capability != null && !TextUtils.isEmpty(info.capability.privLiveStream)) {
                                val privLiveStream: String = info.capability.privLiveStream
                                if (privLiveStream.contains("1")) {
                                    if (!TextUtils.isEmpty(info.base.accessKey)) {
                                        cont.resume(true) { t -> }
                                        // The ready event goes out after resuming, so subscribers
                                        // learn of it even if the caller has moved on.
                                        EventBus.getDefault().post(
                                            ValueHolder(
                                                data.infos[0].did, true
                                            )
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                cont.resume(false) { t -> }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                cont.resume(false) { t -> }
            }
        })
    }
    /**
     * Filters the account's full device list down to the given kit hub. It gives an empty list
     * when nothing matches, and null on failure or null data.
     */
    private suspend fun findCamerasByKitHub(kitHubId: String): List<Camera>? = suspendCancellableCoroutine { cont ->
        apiUnit.fetchDeviceList(object : ApiCallback<List<Camera>?> {
            override fun onSuccess(data: List<Camera>?) {
                if (data != null) {
                    cont.resume(data.filter { kitHubId == it.kitHubId })
                }else{
                    cont.resume(null)
                }

            }

            override fun onFail(errCode: Int, errMsg: String?) {
                cont.resume(null)
            }
        })
    }
    /**
     * Looks up configs for the given cameras, then queries device infos through the first entry's
     * gateway for all ids. The info payload is only null-checked, and the result is built from the
     * local device cache.
     */
    private suspend fun resolveDeviceUrls(cameras: List<Camera>): List<Camera>? = suspendCancellableCoroutine { cont ->
        val didList = cameras.map { it.deviceId}
        apiUnit.fetchDeviceConfigs(didList, object : ApiCallback<List<DeviceUrlBean.UrlInfo>> {
            override fun onSuccess(data: List<DeviceUrlBean.UrlInfo>?) {
                if (!data.isNullOrEmpty()) {
                    val gateway = data[0].gatewayUrl
                    val ids = data.map { it.deviceId }
                    apiUnit.fetchDeviceInfos(gateway, ids, object : ApiCallback<DevicesInfosBean?> {
                        override fun onSuccess(data: DevicesInfosBean?) {
                            if (data != null) {
                                val list = mutableListOf<Camera>()
                                // Output follows cache order and drops cameras absent from the
                                // cache. For cache [A, B, C] and input [C, A], the result is [A,
                                // C].
                                MainApplication.getApplication().getDeviceCache().devices.forEach { camera ->
                                    val item = cameras.find { camera.deviceId == it.deviceId }
                                    if (item!= null) {

                                        list.add(item)
                                    }
                                }
                                cont.resume(list)
                            }else{
                                cont.resume(null)
                            }
                        }
                        override fun onFail(errCode: Int, errMsg: String?) {
                            cont.resume(null)
                        }
                    })
                } else {
                    cont.resume(null)
                }
            }
            override fun onFail(errCode: Int, errMsg: String?) {
                cont.resume(null)
            }
        })
    }
    /**
     * Each round calls onUpdate twice, first with the raw kit hub list and then with the resolved
     * list, and repeats every 3 s while running is set, until every camera is online. onUpdate
     * runs on an IO thread.
     */
    fun pollDeviceStatus(kitHubId: String, onUpdate: (List<Camera>?) -> Unit) {
        // The scope is not stored, so nothing cancels this loop. Only clearing running ends it,
        // and resetPairing does not touch running.
        CoroutineScope(Dispatchers.IO).launch {
            while (running) {
                // async followed by an immediate await runs the lookup sequentially within this
                // coroutine.
                val cameras = async { findCamerasByKitHub(kitHubId) }.await()
                onUpdate(cameras)

                if (!cameras.isNullOrEmpty()) {
                    val resolved = async { resolveDeviceUrls(cameras) }.await()
                    val onlineCameras = resolved?.filter { it.onlineStatus == 2 }

                    // Compares against the kit hub list size, not the resolved size. With 3
                    // cameras of which 2 resolve and are online, 2 ≠ 3 and polling continues.
                    if (onlineCameras != null && onlineCameras.size == cameras.size) {
                        running = false
                    }

                    onUpdate(resolved)
                }

                // The wait also runs after the final round, so the loop ends about 3 s after
                // running is cleared.
                delay(3000)
            }
        }
    }
    /**
     * Resumes true once gatewayUrl is non-empty. The lookup uses configUrl, deviceId and
     * deviceMode from earlier steps.
     */
    suspend fun fetchDevConfig(): Boolean = suspendCancellableCoroutine { cont ->

        if (TextUtils.isEmpty(configUrl)) {
            val camera = MainApplication.getApplication().getDeviceCache().get(deviceId)
            // The portal fallback applies only when the cached URL is null. An empty cached URL
            // passes through and is caught by the next check.
            configUrl = camera.devConfigUrl ?: (ApiUrlRegistry.baseSdcPortal() + "/api")
        }
        if (TextUtils.isEmpty(configUrl)) {
            cont.resume(false) { t -> }
            return@suspendCancellableCoroutine
        }
        apiUnit.fetchDeviceUrl(
                configUrl + "/v1/dev-config",
                deviceId,
                deviceMode,
                object : ApiCallback<DeviceUrlBean> {
                    override fun onSuccess(data: DeviceUrlBean) {
                        if (data.devices != null && data.devices.isNotEmpty()) {
                            // Several devices may be returned, so the entry is matched by
                            // deviceId. A miss leaves any earlier gatewayUrl in place.
                            val urlInfo = data.devices.find { deviceId == it.deviceId }
                            if (urlInfo != null) {
                                gatewayUrl = urlInfo.gatewayUrl
                            }
                        }
                        if (TextUtils.isEmpty(gatewayUrl)) {
                            cont.resume(false) { t -> }
                            return
                        }

                        cont.resume(true) { t -> }
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        cont.resume(false) { t -> }
                    }
                })
    }

    /**
     * Resumes true when the first info reports onlineStatus "2" and, unless AppEnvironment allows
     * it to be missing, carries an access key.
     */
    suspend fun fetchDeviceInfo(): Boolean = suspendCancellableCoroutine { cont ->
        apiUnit.fetchDeviceInfos(gatewayUrl, arrayListOf(deviceId),
                object : ApiCallback<DevicesInfosBean?> {
                    override fun onSuccess(data: DevicesInfosBean?) {
                        val info = data?.infos
                        if (info == null || info.isEmpty() || info[0].info?.base == null ||
                                !TextUtils.equals(info[0].info?.base?.onlineStatus, "2")
                        ) {
                            // Marks the cached camera with refreshStatus 0 only while retryCount
                            // is below 2.
                            if (refreshEnabled && retryCount < 2) {
                                MainApplication.getApplication()
                                        .getDeviceCache()
                                        .get(deviceId)
                                        .refreshStatus = 0
                            }
                            cont.resume(false) { t -> }
                            return
                        }
                        if (!AppEnvironment.isAccessKeyOptional()) {
                            if (TextUtils.isEmpty(info[0].info.base.accessKey)) {
                                cont.resume(false) { t -> }
                                return
                            }
                        }
                        cont.resume(true) { t -> }
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        cont.resume(false) { t -> }
                    }
                })
    }

    /**
     * Resumes true when deviceId appears in the account's device list. deviceMode is overwritten
     * for each entry visited, so it ends as the matched device's mode, or the last entry's mode
     * when there is no match.
     */
    suspend fun checkDeviceOnline(): Boolean = suspendCancellableCoroutine { cont ->
        apiUnit.fetchDeviceList(object : ApiCallback<List<Camera>?> {
            override fun onSuccess(data: List<Camera>?) {
                var found = false
                if (data != null) {
                    for (i in data.indices) {
                        deviceMode = data[i].deviceMode
                        if (TextUtils.equals(data[i].deviceId, deviceId)) {
                            found = true
                            break
                        }
                    }
                }
                cont.resume(found) { t -> }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                cont.resume(false) { t -> }
            }
        })
    }

    fun startPairingWithToken(token: String?) {
        startPairingFlow(token, null)
    }

    /**
     * A non-empty token starts at CheckToken and leaves deviceId for bindDevice to fill. Otherwise
     * the given id is used and the flow starts at DeviceList.
     */
    private fun startPairingFlow(token: String?, deviceId: String?) {
        if (pairJob != null) return
        pairStep = if (!TextUtils.isEmpty(token)) {
            PairStep.CheckToken
        } else {
            this.deviceId = deviceId
            PairStep.DeviceList
        }
        stopped = false
        pairJob = MainScope().launch {
            withContext(Dispatchers.IO) { pairStepLoop(token) }
        }
    }

    /**
     * Each iteration waits 3 s, then runs the current step. A failed step keeps pairStep
     * unchanged, so it is retried on the next pass.
     */
    private suspend fun pairStepLoop(token: String?) {
        while (true) {
            if (stopped) break
            delay(3000)
            when (pairStep) {
                PairStep.CheckToken -> {
                    // This step is reached only when startPairingFlow saw a non-empty token.
                    val isOk = bindDevice(token!!)
                    pairStep = if (isOk) PairStep.DeviceList else PairStep.CheckToken
                    listener?.onStepChanged(
                        PairStep.CheckToken,
                        pairStep != PairStep.CheckToken,
                        deviceId
                    )
                }
                PairStep.DeviceList -> {
                    val onlineOk = checkDeviceOnline()
                    pairStep = if (onlineOk) PairStep.DeviceUrl else PairStep.DeviceList
                    listener?.onStepChanged(
                        PairStep.DeviceList,
                        pairStep != PairStep.DeviceList,
                        deviceId
                    )
                }
                PairStep.DeviceUrl -> {
                    val configOk = fetchDevConfig()
                    pairStep = if (configOk) PairStep.DeviceInfo else PairStep.DeviceUrl
                    listener?.onStepChanged(
                        PairStep.DeviceUrl,
                        pairStep != PairStep.DeviceUrl,
                        deviceId
                    )
                }
                PairStep.DeviceInfo -> {
                    val infoOk = fetchDeviceInfo()
                    if (infoOk) {
                        pairStep = PairStep.PairComplete
                    } else {
                        pairStep = PairStep.DeviceInfo
                        // This check comes before the increment, and retryCount grows only while
                        // refreshEnabled is set. Without it, DeviceInfo retries indefinitely.
                        if (retryCount > 2) {
                            pairStep = PairStep.PairComplete
                        }
                        if (refreshEnabled) {
                            retryCount++
                        }
                    }
                    // Passes infoOk rather than the step change, so a forced completion reports
                    // false.
                    listener?.onStepChanged(PairStep.DeviceInfo, infoOk, deviceId)
                }
                PairStep.PairComplete -> {
                    // The ready event is posted even when completion was forced by retries.
                    EventBus.getDefault().post(ValueHolder(deviceId, true))
                    stopped = true
                    refreshEnabled = false
                    // resetPairing cancels pairJob, which is this coroutine itself. Setting
                    // stopped ends the loop even before the cancellation takes effect.
                    resetPairing()
                }
                else -> resetPairing()
            }
        }
    }

    fun startPairingWithDeviceId(deviceId: String?) {
        startPairingFlow(null, deviceId)
    }


    fun cancelStatusJob() {
        if (statusJob != null) {
            statusJob!!.cancel()
            statusJob = null
        }
    }

    /**
     * Leaves pairStep at PairComplete, so isPairComplete reports true after a reset. It also drops
     * the listener, so callers must set it again before the next flow. stopped, running,
     * deviceMode and launchJob are left as they are.
     */
    fun resetPairing() {
        pairJob?.cancel()
        pairStep = PairStep.PairComplete
        deviceId = ""
        deviceType = ""
        configUrl = ""
        gatewayUrl = ""
        refreshEnabled = false
        retryCount = 0
        pairJob = null
        listener = null
        cancelStatusJob()
    }

    /**
     * The reference is kept after cancelling, and a later startWifiCheckLoop overwrites it.
     */
    fun cancelLaunchJob() {
        if (launchJob != null) {
            launchJob!!.cancel()
        }
    }

    fun isPairComplete(): Boolean {
        return pairStep == PairStep.PairComplete
    }

    /**
     * Answers immediately from the cached camera when it already has live stream capability and an
     * access key. Otherwise it makes up to 2 server checks 3 s apart. Any earlier check is
     * cancelled first, and its isActive guard then skips its callback.
     */
    fun checkLiveStream(deviceId: String, callback: BooleanResultCallback) {
        if (statusJob != null) {
            statusJob!!.cancel()
        }
        var attempt = 0
        var isComplete = false
        val camera = MainApplication.getApplication().getDeviceCache().get(deviceId)
        if (camera != null && camera.capability != null &&
                !TextUtils.isEmpty(camera.capability.privLiveStream) &&
                camera.capability.privLiveStream.contains("1") &&
                !TextUtils.isEmpty(camera.accessKey)
        ) {
            callback.onResult(true)
            return
        }
        statusJob = MainScope().launch {
            withContext(Dispatchers.IO) {
                while (isActive && !isComplete && attempt < 2) {
                    // An uncached camera is queried with an empty gateway URL.
                    isComplete = sendDeviceRequest(deviceId, camera?.getGatewayUrl() ?: "")
                    ++attempt
                    if (isActive && !isComplete) {
                        delay(3000)
                    }
                }
                if (isActive) {
                    callback.onResult(isComplete)
                }
                // Clears the field only if it still refers to this job, so a newer job started by
                // a later call keeps its reference.
                if (statusJob === this@launch.coroutineContext[Job]) {
                    statusJob = null
                }
            }
        }
    }
}
