/*
 * Holds the state of one device-pairing session and wraps the callback-based device APIs
 * (DeviceApiUnit, DeviceScanner, PairingManager) as suspend functions. Each wrapper resumes its
 * coroutine once, with a fallback value ("", false or an empty list) on failure, so callers must
 * treat those values as errors. Child-device discovery and binding run these wrappers as
 * concurrent merged flows and collect the results into Compose state lists. addResources must be
 * assigned before any method that reads the add configuration, and deviceType selects which
 * configuration entry applies. startPairRequest prefers bindToken over deviceId, and onCleared
 * either detaches from or resets the shared PairingManager.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo
import net.jalvinex.wansviewplus.main.device.add.config.DeviceLightConfig
import net.jalvinex.wansviewplus.main.device.add.config.PairConfigManager
import net.jalvinex.wansviewplus.main.device.add.config.PairStep
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.DeviceSearchBean
import net.jalvinex.network2.model.bean.DeviceTimeBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.DeviceScanner
import unnamed.DialogRegistry
import unnamed.LanguageManager
import unnamed.PairingManager
import unnamed.WifiConnector
import java.util.Locale
import kotlin.coroutines.resume

/**
 * 用于配网中
 */
class PairDeviceModel : ViewModel() {

    /**
     * Built from the application context and reused by most suspend wrappers; pairModelForGateway,
     * pairForGateway and the non-suspend getToken overloads build a new DeviceApiUnit from the
     * caller's context instead.
     */
    private var deviceApiUnit = DeviceApiUnit(MainApplication.getApplication())

    val pairTitle = MutableLiveData<String>()

    /**
     * Must be assigned before hasPairDeviceModel, hasConfirmPower, findAddConfig or is4GPair runs,
     * or Kotlin throws UninitializedPropertyAccessException. switchToRealDevice and
     * restoreWhiteLabelDevice replace it whenever deviceType changes.
     */
    lateinit var addResources: PairConfigManager
    var masterDeviceId: String = ""

    /**
     * Zero means no white-label type is recorded, and restoreWhiteLabelDevice then does nothing.
     */
    var whiteLabelDeviceType = 0

    /**
     * Left unassigned until a pairing way is chosen; every isPairWay* check calls isPairWayInit
     * first, so they return false instead of throwing before then.
     */
    lateinit var pairWay: String

    var deviceType = 0
    var selectLight = ""
    var isBind = true

    /**
     * Created on first use by startBind or startFindChild, so binding and child searches share one
     * scanner.
     */
    private var cableConnectionUnit: DeviceScanner? = null
    var wifiHelper: WifiConnector? = null
    var deviceId = ""

    var ssid = ""
    var pwd = ""
    var encryptionType = 0
    var deviceSearch: DeviceSearchBean? = null
    var deviceMode: String = ""

    var bluetoothPairStart = 0

    /**
     * Written by both non-suspend getToken overloads; startPairRequest reads it to choose
     * token-based pairing over deviceId-based pairing.
     */
    var bindToken = MutableLiveData<String>()

    val tag: String = "PairModel"

    val progressDialogManager: DialogRegistry = DialogRegistry.getInstance()

    val connectWifi = MutableLiveData(false)

    val unavailable = MutableLiveData(false)

    var wifiType = 0

    var isWifiOnline = false

    var isWifiSet = false

    var isRingChime = false

    var isTimeFinish = false

    val requestStep = MutableLiveData<PairStep>()
    /**
     * Updated on every step reported by the PairingManager listener, whereas requestStep is posted
     * only when the step is flagged as a request.
     */
    var requestCurrentStep: PairStep? = null

    var pairRequest: PairingManager? = null

    /**
     * Each non-null poll result from looperChildCameras is appended, not swapped in, so cameras
     * from earlier polls stay in the list.
     */
    var childCameras = mutableStateListOf<Camera>()
    /**
     * Read once when the model is constructed: the cached devices that were gateways and online at
     * that moment. Later changes to the cache are not reflected.
     */
    var masterCameras: List<Camera> = MainApplication.getApplication().getDeviceCache()
        .getDevices().filter {
            it.isGW() && it.isOnline
        }

    val childDeviceFlow: StateFlow<List<DeviceSearchBean>>

    /**
     * The flow is cold and is shared through stateIn with WhileSubscribed(5000). The search starts
     * with the first collector, stops five seconds after the last one leaves, and runs all five
     * rounds again when it restarts. Because a StateFlow skips values equal to the current one, an
     * empty round that follows the initial empty list or another empty round reaches no collector.
     */
    init {
        // 搜索五轮子设备，每轮结果单独发出，最后发出按 deviceId 去重后的汇总
        childDeviceFlow = flow<List<DeviceSearchBean>> {
            val deviceSearchBeans: ArrayList<DeviceSearchBean> = arrayListOf<DeviceSearchBean>()
            for (i in 1..5) {
                val startFindChild: ArrayList<DeviceSearchBean> = startFindChild()
                if (startFindChild.isNotEmpty()) {
                    deviceSearchBeans.addAll(startFindChild)
                }
                // Every round is emitted, even an empty one. For example, rounds [A], [A,B], [],
                // [B], [] emit those five lists and then the summary [A,B].
                emit(startFindChild)
            }
            // The set accepts null, so beans without a deviceID are deduplicated too: only the
            // first of them is kept.
            val deviceChild = HashSet<String?>()
            val deviceList = mutableListOf<DeviceSearchBean>()
            for (device in deviceSearchBeans) {
                //结果加入到 devices 中。如果 deviceId 是第一次出现，则直接添加，重复出现则不再添加。
                if (deviceChild.add(device.deviceID)) {
                    // First occurrence of deviceId, add it to the list
                    deviceList.add(device)
                }
            }
            emit(deviceList)
        }.onCompletion {
            DebugLog.infoTagged(tag, "停止子设备搜索")
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    }

    /**
     * Filled by getChildDevices and pairFindChildDevice, read by getChildToken through each bean's
     * isSelected flag, and cleared in onCleared.
     */
    val childDevices: SnapshotStateList<DeviceSearchBean> = SnapshotStateList()

    val PairStatus = MutableStateFlow(0)

    /**
     * Read by startBind to pick the master's sdcName and by isGatewayPair. onCleared resets it
     * together with masterDeviceId.
     */
    var isChildPair = false
    private var childFlow: Job? = null

    private var findChildJob: Job? = null

    /**
     * childPairSuccess runs one capability check for each camera in this list.
     */
    val childListCamera = ArrayList<Camera>()

    /**
     * Declared before textToSpeech because property initializers run in order; passing the
     * listener before it is initialized would hand TextToSpeech a null listener.
     */
    private val textToSpeechListener = TextToSpeech.OnInitListener { onTtsInit(it) }

    private val textToSpeech = TextToSpeech(MainApplication.getApplication(), textToSpeechListener)

    private fun needSpeech() = useAutoSpeech

    /**
     * Runs asynchronously after the engine is constructed. The language is applied only when
     * initialization succeeds, so a failed engine keeps its default.
     */
    private fun onTtsInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(LanguageManager.getLocale(MainApplication.getApplication()))
        }
    }

    /**
     * Stops current speech first, then speaks the text with QUEUE_FLUSH after locale-independent
     * lowercasing. Null or empty text only stops speech.
     */
    fun speak(text: String?) {
        if (needSpeech()) {
            stopSpeak()
            if (!TextUtils.isEmpty(text)) {
                textToSpeech.speak(text!!.lowercase(Locale.ROOT), TextToSpeech.QUEUE_FLUSH, null, "")
            }
        }
    }

    /**
     * A single-element list is passed to speak(String). Otherwise the first utterance flushes the
     * queue, each later one is queued behind it, and every utterance is followed by one second of
     * silence. For example, ["a","b"] plays a, 1 s of silence, b, 1 s of silence. An empty list
     * only stops speech.
     */
    fun speak(texts: List<String>) {
        if (!needSpeech()) return
        if (texts.size == 1) {
            speak(texts[0])
            return
        }
        stopSpeak()
        if (texts.isNotEmpty()) {
            for (i in texts.indices) {
                val s = texts[i]
                textToSpeech.speak(
                    s.lowercase(),
                    if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD,
                    null,
                    ""
                )
                textToSpeech.playSilentUtterance(1000, TextToSpeech.QUEUE_ADD, "")
            }
        }
    }

    /**
     * With release set the engine is shut down, and nothing in this class creates a new one. Like
     * speak, this method returns at once while needSpeech() is false.
     */
    fun stopSpeak(release: Boolean = false) {
        if (!needSpeech()) return
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
        if (release) {
            textToSpeech.shutdown()
        }
    }

    /**
     * Cancels the single-round search started by pairFindChildDevice. Devices it already added to
     * childDevices stay there.
     */
    fun cancelFindChild() {
        findChildJob?.cancel()
    }

    /**
     * Cancels the merged bind job started by getChildToken. Flows still in flight stop, and
     * onResult receives no further counts.
     */
    fun childJobCancel() {
        childFlow?.cancel()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-Activity context such as the
     * application.
     */
    fun intoWebView(context: Context, url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Produces eight characters drawn from 36 lowercase letters and digits. getChildToken uses one
     * such value as the shared subBindSeq for every child bound in one run.
     */
    fun generateRandomString(): String {
        val chars = ('a'..'z') + ('0'..'9')
        return (1..8).map { chars.random() }.joinToString("")
    }

    fun hasPairDeviceModel() = addResources.hasAddMode()

    fun hasConfirmPower() = addResources.hasConfirmPower()

    /**
     * Zero is ignored, and the configuration is rebuilt only when the type actually changes. For
     * example, with deviceType 5, a call with 5 or 0 keeps the current addResources, and a call
     * with 7 rebuilds it for 7.
     */
    fun switchToRealDevice(realPairType: Int) {
        if (realPairType != 0) {
            if (realPairType != deviceType) {
                deviceType = realPairType
                addResources = PairConfigManager().apply {
                    configureByCode(realPairType)
                }
            }
        }
    }

    /**
     * Reverses switchToRealDevice by reloading the configuration for the stored white-label type,
     * if one is recorded.
     */
    fun restoreWhiteLabelDevice() {
        if (whiteLabelDeviceType != 0) {
            if (deviceType != whiteLabelDeviceType) {
                deviceType = whiteLabelDeviceType
                addResources = PairConfigManager().apply {
                    configureByCode(whiteLabelDeviceType)
                }
            }
        }
    }

    /**
     * Suspends until PairingManager reports a result and returns that result as is. It has no
     * failure branch of its own.
     */
    suspend fun checkDeviceCapability(deviceId: String): Boolean = suspendCancellableCoroutine { continuation ->
        PairingManager.getInstance().checkLiveStream(deviceId, object : PairingManager.BooleanResultCallback {
            override fun onResult(result: Boolean) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Returns the server result on success and an empty string on any failure, so an empty result
     * has to be read as a failed check.
     */
    suspend fun checkToken(token: String): String = suspendCancellableCoroutine { continuation ->
        deviceApiUnit.checkBindToken(token, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                continuation.resume(result)
            }

            override fun onFail(code: Int, msg: String?) {
                continuation.resume("")
            }
        })
    }

    /**
     * The endpoint is devConfigUrl with "/v1/dev-config" appended; for example, base becomes
     * base/v1/dev-config. Any failure yields "".
     */
    suspend fun getDeviceGatewayUrl(devConfigUrl: String, deviceId: String, deviceMode: String): String =
        suspendCancellableCoroutine { continuation ->
            deviceApiUnit.getDeviceConfig("$devConfigUrl/v1/dev-config", deviceId, deviceMode,
                object : ApiCallback<String> {
                    override fun onSuccess(result: String) {
                        continuation.resume(result)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        continuation.resume("")
                    }
                })
        }

    /**
     * Queries only the model's own deviceId field, wrapped in a one-element list. The payload is
     * discarded and only success or failure is returned.
     */
    suspend fun getDeviceInfo(gatewayUrl: String): Boolean = suspendCancellableCoroutine { continuation ->
        deviceApiUnit.fetchDeviceInfos(gatewayUrl, arrayListOf(deviceId), object : ApiCallback<Any?> {
            override fun onSuccess(result: Any?) {
                continuation.resume(true)
            }

            override fun onFail(code: Int, msg: String?) {
                continuation.resume(false)
            }
        })
    }

    /**
     * The continuation is handed to BindEventCallback together with this model and the id, so that
     * callback, not this method, decides when and with what value the coroutine resumes.
     */
    suspend fun getDeviceList(deviceId: String): Boolean = suspendCancellableCoroutine { continuation ->
        deviceApiUnit.fetchDeviceList(BindEventCallback(this, deviceId, continuation))
    }

    suspend fun getSubGroupToken(subBindSeq: String): String = suspendCancellableCoroutine { continuation ->
        deviceApiUnit.getSubGroupToken(subBindSeq, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                continuation.resume(result)
            }

            override fun onFail(code: Int, msg: String?) {
                continuation.resume("")
            }
        })
    }

    /**
     * The product name comes from the current deviceType, so switchToRealDevice or
     * restoreWhiteLabelDevice must run first if the type is to change. Failure yields "".
     */
    suspend fun getToken(): String = suspendCancellableCoroutine { continuation ->
        deviceApiUnit.getBindToken(DeviceInfoDictionary.getProdNameByAddType(deviceType),
            object : ApiCallback<String> {
                override fun onSuccess(result: String) {
                    continuation.resume(result)
                }

                override fun onFail(code: Int, msg: String?) {
                    continuation.resume("")
                }
            })
    }

    /**
     * Reports only whether the gateway URL lookup succeeded; the returned URL itself is discarded.
     */
    suspend fun pairModelForGateway(context: Context, deviceId: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            DeviceApiUnit(context).getDeviceGatewayUrl(deviceId, object : ApiCallback<String> {
                override fun onSuccess(result: String) {
                    continuation.resume(true)
                }

                override fun onFail(code: Int, msg: String?) {
                    continuation.resume(false)
                }
            })
        }

    /**
     * Two calls run in sequence: the device-side alias is set first, and the account-side rename
     * starts only after it succeeds. The result is true only when both succeed, and a failure in
     * either resumes false.
     */
    suspend fun setCameraName(url: String, deviceId: String, name: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            deviceApiUnit.setAliasName(url, deviceId, name, object : ApiCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    deviceApiUnit.renameDevice(deviceId, name, object : ApiCallback<Any?> {
                        override fun onSuccess(result: Any?) {
                            continuation.resume(true)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            continuation.resume(false)
                        }
                    })
                }

                override fun onFail(code: Int, msg: String?) {
                    continuation.resume(false)
                }
            })
        }

    /**
     * The scanner is created before suspending so the callback path always has an instance.
     */
    suspend fun startBind(token: String, bean: DeviceSearchBean): Boolean {
        if (cableConnectionUnit == null) {
            cableConnectionUnit = DeviceScanner()
        }
        return suspendCancellableCoroutine { continuation ->
            // 子设备配网优先使用主设备的 sdcName
            val sdcName: String = if (isChildPair && !TextUtils.isEmpty(masterDeviceId)) {
                val camera = MainApplication.getApplication().getDeviceCache().get(masterDeviceId)
                if (!TextUtils.isEmpty(camera.sdcName)) {
                    camera.sdcName
                } else {
                    MainApplication.getApplication().getDeviceCountry()
                }
            } else {
                MainApplication.getApplication().getDeviceCountry()
            }
            // The target's address and id come from the searched bean. The token and sdcName are
            // sent as UTF-8 bytes.
            cableConnectionUnit!!.startBind(
                bean.szIpAddr,
                bean.dwDeviceID,
                token.toByteArray(Charsets.UTF_8),
                sdcName.toByteArray(Charsets.UTF_8),
                object : ApiCallback<Any?> {
                    override fun onSuccess(result: Any?) {
                        continuation.resume(true)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        continuation.resume(false)
                    }
                })
        }
    }

    /**
     * A failed search resumes with an empty list, so callers cannot tell a failure apart from
     * finding no devices.
     */
    suspend fun startFindChild(): ArrayList<DeviceSearchBean> {
        if (cableConnectionUnit == null) {
            cableConnectionUnit = DeviceScanner()
        }
        return suspendCancellableCoroutine { continuation ->
            cableConnectionUnit?.searchChildDevices(object : ApiCallback<ArrayList<DeviceSearchBean>> {
                override fun onSuccess(result: ArrayList<DeviceSearchBean>) {
                    continuation.resume(result)
                }

                override fun onFail(code: Int, msg: String?) {
                    continuation.resume(arrayListOf())
                }
            })
        }
    }

    /**
     * Only child cameras are handled: they inherit the master camera's time-zone settings. The
     * result is false when the camera is missing, is not a child, its master has no time config,
     * or any of the three fields is empty.
     */
    suspend fun setTimeZone(url: String, deviceId: String): Boolean = suspendCancellableCoroutine { continuation ->
        var tzDistrict = ""
        var tzName = ""
        var tzValue = ""
        val camera = MainApplication.getApplication().getDeviceCache().get(deviceId)
        if (camera != null && camera.isChildCamera()) {
            // 子设备沿用主设备的时区
            val timeConfig: DeviceTimeBean? = camera.master?.timeConfig
            if (timeConfig != null) {
                tzDistrict = timeConfig.tzDistrict
                tzName = timeConfig.tzName
                tzValue = timeConfig.tzValue
            }
            if (!TextUtils.isEmpty(tzName) && !TextUtils.isEmpty(tzDistrict) && !TextUtils.isEmpty(tzValue)) {
                deviceApiUnit.setTimeConfig(url, deviceId, tzName, tzValue, tzDistrict, object : ApiCallback<Any?> {
                    override fun onSuccess(result: Any?) {
                        // On success the cached camera's time config is looked up again and
                        // updated, so the local cache matches what was sent.
                        MainApplication.getApplication().getDeviceCache().get(deviceId)?.timeConfig?.let {
                            it.tzName = tzName
                            it.tzDistrict = tzDistrict
                            it.tzValue = tzValue
                        }
                        continuation.resume(true)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        continuation.resume(false)
                    }
                })
            } else {
                continuation.resume(false)
            }
        } else {
            continuation.resume(false)
        }
    }

    @OptIn(FlowPreview::class)
    fun childPairSuccess(context: Context, onFinish: () -> Unit) {
        viewModelScope.launch {
            progressDialogManager.show(tag, context)
            val flows = ArrayList<Flow<Boolean>>()
            for (camera in childListCamera) {
                flows.add(flow { emit(checkDeviceCapability(camera.deviceId)) })
            }
            flows.asFlow().flattenMerge()
                .onCompletion { cause ->
                    progressDialogManager.dismiss(tag)
                    if (cause == null) onFinish()
                }
                .collect { }
        }
    }

    /**
     * The childDevices property already compiles to a JVM getter named getChildDevices, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("loadChildDevices")
    fun getChildDevices() {
        // Launched in a fresh MainScope on the IO dispatcher rather than viewModelScope, so
        // clearing the model does not cancel it.
        MainScope().launch(Dispatchers.IO) {
            // With masterDeviceId set only that device is queried; otherwise every cached gateway
            // is. The device-list calls run concurrently and are all awaited.
            val results = if (!TextUtils.isEmpty(masterDeviceId)) {
                MainApplication.getApplication().getDeviceCache().getDevices()
                    .filter { TextUtils.equals(it.deviceId, masterDeviceId) }
                    .map { camera -> async { getDeviceList(camera.deviceId) } }
            } else {
                MainApplication.getApplication().getDeviceCache().getDevices()
                    .filter { it.isGW() }
                    .map { camera -> async { getDeviceList(camera.deviceId) } }
            }.awaitAll()
            // The search runs whenever at least one device was queried, whatever the Boolean
            // results were. With no matching devices, no search happens.
            if (results.isNotEmpty()) {
                flow { emit(startFindChild()) }.collect { devices ->
                    childDevices.addAll(devices)
                }
            }
        }
    }

    @OptIn(FlowPreview::class)
    fun getChildToken(onResult: (Int) -> Unit) {
        childFlow = viewModelScope.launch {
            var successCount = 0
            val subBindSeq = generateRandomString()
            val flows = ArrayList<Flow<Boolean>>()
            for (bean in childDevices.filter { it.isSelected }) {
                bean.pairStatus = 1
                flows.add(flow { emit(startBind(getSubGroupToken(subBindSeq), bean)) })
            }
            flows.asFlow().flattenMerge()
                .onCompletion { cause -> cause?.printStackTrace() }
                .collect { success ->
                    if (success) {
                        successCount++
                    }
                    onResult(successCount)
                }
        }
    }

    /**
     * Runs one search round and appends whatever it finds. flowOn(Main) keeps the upstream search
     * on the main dispatcher, and the job is stored for cancelFindChild.
     */
    fun pairFindChildDevice() {
        findChildJob = viewModelScope.launch {
            flow { emit(startFindChild()) }
                .flowOn(Dispatchers.Main)
                .collect { devices -> childDevices.addAll(devices) }
        }
    }

    fun pairForGateway(context: Context, deviceId: String) {
        DeviceApiUnit(context).getDeviceGatewayUrl(deviceId, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Looks up the gateway URL for the model's own deviceId and, only on success, starts a child
     * search. A failure is ignored.
     */
    fun pairForGateway(context: Context) {
        DeviceApiUnit(context).getDeviceGatewayUrl(deviceId, object : ApiCallback<String> {
            override fun onSuccess(result: String) {
                pairFindChildDevice()
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * back runs only on success, once bindToken.value holds the new token.
     */
    fun getToken(context: Context, isShowWait: Boolean = true, back: () -> Unit) {
        if (isShowWait) {
            progressDialogManager.show(tag, context)
        }
        DeviceApiUnit(context).getBindToken(DeviceInfoDictionary.getProdNameByAddType(deviceType),
            object : ApiCallback<String> {
                override fun onSuccess(result: String) {
                    if (isShowWait) {
                        progressDialogManager.dismiss(tag)
                    }
                    // The value is set synchronously with setValue rather than postValue so that
                    // back() reads the new token. LiveData allows setValue only on the main
                    // thread.
                    bindToken.value = result
                    back()
                }

                override fun onFail(code: Int, msg: String?) {
                    if (isShowWait) {
                        progressDialogManager.dismiss(tag)
                    }
                }
            })
    }

    /**
     * Same request as the overload above, but it takes no callback and uses postValue, so
     * observers see the token later on the main thread. On failure bindToken is left unchanged.
     */
    fun getToken(context: Context, isShowWait: Boolean = true) {
        if (isShowWait) {
            progressDialogManager.show(tag, context)
        }
        DeviceApiUnit(context).getBindToken(DeviceInfoDictionary.getProdNameByAddType(deviceType),
            object : ApiCallback<String> {
                override fun onSuccess(result: String) {
                    if (isShowWait) {
                        progressDialogManager.dismiss(tag)
                    }
                    bindToken.postValue(result)
                }

                override fun onFail(code: Int, msg: String?) {
                    if (isShowWait) {
                        progressDialogManager.dismiss(tag)
                    }
                }
            })
    }

    /**
     * Does nothing until startPairRequest has assigned pairRequest. running is set true before
     * polling starts.
     */
    fun looperChildCameras(masterDeviceId: String) {
        pairRequest?.running = true
        pairRequest?.pollDeviceStatus(masterDeviceId) { cameras: List<Camera>? ->
            if (cameras != null) {
                childCameras.addAll(cameras)
            }
        }
    }

    fun stopLooperChildCameras() {
        pairRequest?.running = false
    }

    /**
     * Uses the shared PairingManager instance. A listener is installed only when none is set, so
     * an existing listener is kept. The installed listener records every step, posts requestStep
     * only for request steps, and copies any non-null device id into deviceId.
     */
    fun startPairRequest() {
        if (pairRequest == null) {
            pairRequest = PairingManager.getInstance()
        }
        if (pairRequest?.listener == null) {
            pairRequest?.listener = (object : PairingManager.PairStepListener {
                override fun onStepChanged(p: PairStep, isRequest: Boolean, deviceId: String?) {
                    requestCurrentStep = p
                    if (isRequest) {
                        requestStep.postValue(p)
                    }
                    deviceId?.run {
                        this@PairDeviceModel.deviceId = this
                    }
                }

            })
        }
        // A non-empty bind token takes priority; otherwise pairing starts from deviceId.
        if (!TextUtils.isEmpty(bindToken.value)) {
            pairRequest?.startPairingWithToken(bindToken.value)
        } else {
            pairRequest?.startPairingWithDeviceId(deviceId)
        }
    }

    /**
     * While pairing is still running, only this model's listener is detached and the shared
     * manager keeps going; otherwise the manager is reset. Speech is shut down, Wi-Fi is
     * disconnected and the child-pairing state is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        textToSpeech.shutdown()
        wifiHelper?.disconnect()
        if (pairRequest?.running == true) {
            pairRequest?.listener = null
        } else {
            pairRequest?.resetPairing()
        }
        isChildPair = false
        masterDeviceId = ""
        childDevices.clear()
    }

    /**
     * Returns "WVC" outside the main brand, and within it when no configuration entry matches
     * deviceType or the entry has no vendor.
     */
    fun getDeviceVendor(): String {
        if (AppEnvironment.isMainBrand()) {
            return findAddConfig()?.deviceVendor ?: "WVC"
        }
        return "WVC"
    }

    /**
     * Returns null when no configuration entry matches deviceType; otherwise the light items for
     * that entry's light model.
     */
    fun getLightListByMode(context: Context): ArrayList<DeviceLightConfig.DeviceLightItem>? {
        val config = findAddConfig() ?: return null
        return DeviceLightConfig().getLightItems(context, config.lightModel)
    }

    private fun findAddConfig(): AddDeviceInfo? {
        // Returns the first entry whose pairType equals deviceType. It reads addResources, which
        // must already be assigned.
        return addResources.entries.find { it.pairType == deviceType }
    }

    fun is4GBatteryPair(): Boolean {
        return deviceType == 503 || deviceType == 332
    }

    /**
     * Types 101 and 107 count as 4G without a lookup. Any other type counts only if a
     * configuration entry with that pairType is flagged is4G.
     */
    fun is4GPair(): Boolean {
        if (deviceType == 101 || deviceType == 107) {
            return true
        }
        return addResources.entries.filter { it.is4G }.any { it.pairType == deviceType }
    }

    fun isDoorbell(): Boolean {
        return deviceType == 601 || deviceType == 104 || deviceType == 328
    }

    fun isDoubleLight(): Boolean {
        return TextUtils.equals(selectLight, "double")
    }

    fun isEqualsAjcPair(): Boolean {
        return AppEnvironment.isBrandAlpha() || AppEnvironment.isSptBrand() || AppEnvironment.isBrandBeta()
                || AppEnvironment.isBrandGamma() || AppEnvironment.isBrandDelta() || AppEnvironment.isBrandEpsilon()
                || AppEnvironment.isBrandZeta() || AppEnvironment.isBrandEta() || AppEnvironment.isBrandTheta()
                || AppEnvironment.isBrandIota() || AppEnvironment.isBrandKappa() || AppEnvironment.isBrandLambda()
    }

    fun isEqualsWvcPair(): Boolean {
        return AppEnvironment.isMainBrand() || AppEnvironment.isMainBrandLite()
    }

    /**
     * Both this and isKitPair match type 106, but this one is false during child pairing.
     */
    fun isGatewayPair(): Boolean {
        return deviceType == 106 && !isChildPair
    }

    fun isHunterPair(): Boolean {
        return deviceType == 107
    }

    fun isKitPair(): Boolean {
        return deviceType == 106
    }

    fun isPairWayBluetooth(): Boolean {
        return isPairWayInit() && TextUtils.equals(pairWay, "bluetooth")
    }

    fun isPairWayCable(): Boolean {
        return isPairWayInit() && TextUtils.equals(pairWay, "cable")
    }

    fun isPairWayFast(): Boolean {
        return isPairWayInit() && TextUtils.equals(pairWay, "fast")
    }

    /**
     * Only this method touches pairWay when it may be unassigned; the other checks compare strings
     * only after it returns true.
     */
    fun isPairWayInit(): Boolean {
        return ::pairWay.isInitialized
    }

    fun isPairWaySoft(): Boolean {
        return isPairWayInit() && TextUtils.equals(pairWay, "soft")
    }

    fun isPairWayWifi(): Boolean {
        return isPairWayInit() && TextUtils.equals(pairWay, "wifi")
    }

    /**
     * Shown only for the main brand and only when the matching configuration entry has a light
     * model other than the default.
     */
    fun isShowLightGuid(): Boolean {
        if (!AppEnvironment.isMainBrand()) {
            return false
        }
        val config = findAddConfig() ?: return false
        return config.lightModel != DeviceLightConfig.DeviceLightModel.MODEL_DEFAULT
    }

    fun isShowWifi5GTips(): Boolean {
        // Defaults to true when no configuration entry matches deviceType.
        return findAddConfig()?.isWifi5GTips ?: true
    }

    fun isSingleLight(): Boolean {
        return TextUtils.equals(selectLight, "single")
    }

    fun isSptBattery(): Boolean {
        return AppEnvironment.isSptBrand()
                && (deviceType == 102 || deviceType == 1001 || deviceType == 1002 || deviceType == 1008)
    }

    fun isSupport24G(): Boolean {
        // These are the values from 1 to 7 with bit 0 set, while isSupport5G matches those with
        // bit 1 set. For example, 3 satisfies both, 4 neither, and values above 7 such as 9 match
        // neither check.
        return wifiType == 1 || wifiType == 3 || wifiType == 5 || wifiType == 7
    }

    fun isSupport5G(): Boolean {
        return wifiType == 2 || wifiType == 3 || wifiType == 6 || wifiType == 7
    }

    fun isSupportSelect(): Boolean {
        return true
    }

    fun isSupportWifiType(): Boolean {
        // True only for Bluetooth pairing with a non-zero wifiType.
        return isPairWayBluetooth() && wifiType != 0
    }

    fun isToWeb(): Boolean {
        return AppEnvironment.isSptBrand() && deviceType != 100 && deviceType != 102
    }

    companion object {
        /**
         * Being false, this makes needSpeech() false, so speak and stopSpeak return without doing
         * anything. onCleared still shuts the engine down.
         */
        const val useAutoSpeech = false
    }
}
