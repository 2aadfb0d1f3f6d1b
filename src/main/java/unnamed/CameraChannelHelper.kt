/*
 * Keeps one LinkInfo per connection id in linkInfos and drives native AppAPI connections for
 * cameras, kit-hub channels and temporary links. A connect request goes through initLink or
 * connectTemporary, then connectByCapability, and is queued on the single-thread linkExecutor,
 * where a companion routine holding lock sends server info, builds CONN_AUTH and calls
 * APP_connect. State reports come back through onMsg, which passes each connection status to a
 * main-looper Handler. The handler updates LinkInfo.status, refreshes Camera.refreshStatus, fires
 * the link's callback and may reconnect, close, or run a timed WAKE_DEVICE loop. Kit-hub channels
 * share their hub's link through resolveLinkId. Most entry points do nothing while the app is in
 * the background.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.ArrayMap
import com.p2p.APP_ENV
import com.p2p.AppAPI
import com.p2p.AppProtocolClient
import com.p2p.CONN_AUTH
import com.p2p.MSG_BUTTON_CALL_REQ
import com.p2p.MSG_CONNECT_STATE
import com.p2p.MSG_DEV_PARAM_SET
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Random
import java.util.concurrent.Executors
import net.jalvinex.network2.model.bean.CommonBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.SystemMsgBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.EventBus

/**
 * Once registerCallback has run, CallbackService hands native messages to onMsg; everything that
 * changes connection state is then moved onto the main-looper handler, so LinkInfo transitions are
 * applied one at a time.
 */
class CameraChannelHelper : CallbackService.IMsg {
    /**
     * Each message has what set to an AppAPI connection status or to WAKE_DEVICE, and obj set to
     * the id it concerns; every sender in this class follows that pattern.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The cast throws if obj is not a String, so any new sender must put the id in obj.
            val cameraId = msg.obj as String

            val camera = MainApplication.getApplication().deviceCache[cameraId]

            // channels that belong to this kit hub
            val subIds = ArrayList<String>()
            // An id missing from the device cache is treated as a kit-hub link id; the loop
            // collects the cached channels whose kitHubId matches it, so status refreshes reach
            // the channels the UI shows. Example: hub "H" with cached channels A and B that both
            // carry kitHubId "H" gives subIds = [A, B].
            if (camera == null) {
                for (d in MainApplication.getApplication().deviceCache.allDevices) {
                    if (!d.kitHubId.isNullOrEmpty() && TextUtils.equals(d.kitHubId, cameraId)) {
                        subIds.add(d.deviceId)
                    }
                }
            }

            val info = linkInfos[cameraId]
            // closeLinkOnly and restart mark links invalid or remove them, so a late status for a
            // torn-down link ends here without side effects.
            if (info == null || !info.isValid) {
                return
            }

            //handle temporary
            if (info.isTemporary) {
                // Temporary links from connectTemporary skip the wake-up, reconnect and background
                // handling; only their status and callback are updated.
                updateLinkStatus(cameraId, info, msg.what)
                return
            }

            when (msg.what) {
                AppAPI.E_CONN_STATUS_UNKNOWN, AppAPI.E_CONN_STATUS_CONNECTING -> {
                    // In the background a connecting link is not kept: wake-up state is cleared
                    // and the link is force-closed, which bypasses ConnectGuard and the validity
                    // check, and its LinkInfo is removed.
                    if (!MainApplication.getApplication().isForeground) {
                        DebugLog.d("CameraChannelHelper", "skip connecting keep: app in background, device=" + cameraId)
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                        info.wakeUpTime = 0
                        info.isSendWake = false
                        info.setServerInfo(false)
                        info.status = LINK_DISCONNECTED
                        closeLinkOnly(cameraId, true, true)
                        return
                    }
                    info.status = LINK_CONNECTING
                    // Kit-hub ids refresh every channel; a plain device refreshes only itself.
                    if (subIds.isNotEmpty()) {
                        for (id in subIds) {
                            refreshStatus(id, REFRESH_CONNECTING)
                        }
                    } else {
                        refreshStatus(cameraId, REFRESH_CONNECTING)
                    }
                }
                AppAPI.E_CONN_STATUS_DEV_SLEEP -> {
                    // Unlike the other background branches, a sleeping device keeps its LinkInfo
                    // and native link open; it is only marked disconnected, and its tile shows
                    // connecting.
                    if (!MainApplication.getApplication().isForeground) {
                        DebugLog.d("CameraChannelHelper", "skip DEV_SLEEP reconnect: app in background, device=" + cameraId)
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                        info.wakeUpTime = 0
                        info.isSendWake = false
                        info.setServerInfo(false)
                        info.status = LINK_DISCONNECTED
                        refreshStatus(cameraId, REFRESH_CONNECTING)
                        return
                    }
                    // isHandlerDevSleep is set the first time this LinkInfo reports sleep. A
                    // second sleep report gives up: the callback gets -1 and the link is closed
                    // and removed. The first report instead reconnects once.
                    if (info.isHandlerDevSleep) {
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                        info.connectCallback?.onConnectFail(cameraId, -1)
                        closeLinkOnly(cameraId, true)
                        info.isSendWake = false
                        info.setServerInfo(false)
                        info.wakeUpTime = 0
                        return
                    }
                    info.isHandlerDevSleep = true

                    info.status = LINK_DISCONNECTED
                    info.wakeUpTime = 0
                    refreshStatus(cameraId, REFRESH_CONNECTING)
                    // reconnect = true is passed on as isForceClose, so the connect routine sends
                    // APP_disconnect before reconnecting. isTryWakeup = false means isConnectable
                    // must still pass.
                    initLink(cameraId, false, true, info.connectCallback)
                }
                AppAPI.E_CONN_STATUS_CONNECTED -> {
                    if (!MainApplication.getApplication().isForeground) {
                        DebugLog.d("CameraChannelHelper", "skip keep connection: app in background, device=" + cameraId)
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                        info.wakeUpTime = 0
                        info.isSendWake = false
                        info.setServerInfo(false)
                        info.status = LINK_DISCONNECTED
                        closeLinkOnly(cameraId, true, true)
                        return
                    }

                    // The log pairs with the start entry written by the connect routines, using
                    // the same info.timestamp recorded when APP_connect was sent.
                    if (info.isLan) {
                        Analytics.log("l_connection_end " + info.deviceId + " " + info.timestamp)
                    } else {
                        Analytics.log("r_connection_end " + info.deviceId + " " + info.timestamp)
                    }

                    info.status = LINK_CONNECTED
                    if (subIds.isNotEmpty()) {
                        for (id in subIds) {
                            refreshStatus(id, REFRESH_CONNECTED)
                        }
                    } else {
                        refreshStatus(cameraId, REFRESH_CONNECTED)
                    }

                    //reset error time;
                    val callback = info.connectCallback
                    // Wake-up counters and the server-info flag are reset inside this branch, so
                    // the next connect sends APP_setServInfo again.
                    if (callback != null) {
                        callback.onConnectSuccess(info)
                        info.wakeUpTime = 0
                        info.isSendWake = false
                        info.setServerInfo(false)
                    }
                }
                // Every failure status is handled the same way: the link is marked disconnected
                // and, in the foreground, a new connect is started.
                AppAPI.E_CONN_STATUS_WRONG_TOKEN, AppAPI.E_CONN_STATUS_EXCEED_MAX_USER, AppAPI.E_CONN_STATUS_OFFLINE, AppAPI.E_CONN_STATUS_TIMEOUT, AppAPI.E_CONN_STATUS_DISCONNECT -> {
                    info.status = LINK_DISCONNECTED

                    //error interrupt
                    val callback1 = info.connectCallback
                    // The interrupt is reported before the background check, so advanced callbacks
                    // hear of it whether or not a reconnect follows.
                    if (callback1 != null && callback1 is LinkInfo.MessageAdvancedCallback) {
                        callback1.onInterrupt(cameraId, msg.what)
                    }

                    // In the background the link is neither closed nor reopened; only wake-up
                    // state is cleared and the tiles show connecting.
                    if (!MainApplication.getApplication().isForeground) {
                        DebugLog.d("CameraChannelHelper", "skip auto-reconnect: app in background, device=" + cameraId + " status=" + msg.what)
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                        info.wakeUpTime = 0
                        info.isSendWake = false
                        info.setServerInfo(false)
                        if (subIds.isNotEmpty()) {
                            for (id in subIds) {
                                refreshStatus(id, REFRESH_CONNECTING)
                            }
                        } else {
                            refreshStatus(cameraId, REFRESH_CONNECTING)
                        }
                        return
                    }

                    // All channels share the hub link, so every channel is shown as connecting,
                    // but only the first one closes and reopens it; the flag named isAuthError
                    // just records that this reopen has happened.
                    if (subIds.isNotEmpty()) {
                        var isAuthError = false
                        for (id in subIds) {
                            refreshStatus(id, REFRESH_CONNECTING)

                            if (!isAuthError) {
                                //error, close......
                                closeLinkOnly(id, false)

                                //open
                                DebugLog.d("Play___Test", "======DISCONNECT=initLink=========")
                                initLink(id, false, false, info.connectCallback)
                                isAuthError = true
                            }
                        }
                    } else {
                        refreshStatus(cameraId, REFRESH_CONNECTING)

                        DebugLog.d("Play___Test", "======DISCONNECT=initLink=========")
                        // A single device reconnects with reconnect = true, so its connect routine
                        // sends a disconnect first.
                        initLink(cameraId, false, true, info.connectCallback)
                    }
                }
                // Wake-up loop: each tick calls sendWakeUp, which queues the next tick 3000 ms
                // later while isSendWake is set. Ticks stop when the link connects or wakeUpTime
                // reaches MAX_WAKE_RETRIES. Starting from 0, ten wake-up calls go out at 0, 3, …,
                // 27 s, and the tick at 30 s gives up.
                WAKE_DEVICE -> {
                    val l = linkInfos[cameraId]
                    if (l != null) {
                        DebugLog.e("content___Test", "wake up time ===" + l.wakeUpTime)
                    }
                    // In the background the loop is cancelled and its counters cleared, but the
                    // link itself is left alone.
                    if (!MainApplication.getApplication().isForeground) {
                        DebugLog.d("CameraChannelHelper", "skip wakeup: app in background, device=" + cameraId)
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                        if (l != null) {
                            l.wakeUpTime = 0
                        }
                        if (l != null) {
                            l.isSendWake = false
                        }
                        return
                    }
                    //wake up
                    if (l != null && l.status != LINK_CONNECTED) {
                        // A wake-up reply reporting the device offline sets wakeUpTime to
                        // MAX_WAKE_RETRIES, so the next tick ends up here; the callback gets -1
                        // and the link is closed and removed.
                        if (l.wakeUpTime >= MAX_WAKE_RETRIES) {
                            DebugLog.e("content___Test", "removeMessages" + l.wakeUpTime)
                            handler.removeMessages(WAKE_DEVICE, cameraId)
                            info.connectCallback?.onConnectFail(cameraId, -1)
                            closeLinkOnly(cameraId, true)
                            l.isSendWake = false
                            l.wakeUpTime = 0
                            info.setServerInfo(false)
                        } else {
                            sendWakeUp(cameraId)
                            l.wakeUpTime = l.wakeUpTime + 1
                        }
                    } else {
                        // A connected or missing link needs no wake-up, so any pending ticks are
                        // dropped.
                        handler.removeMessages(WAKE_DEVICE, cameraId)
                    }
                }
            }
        }
    }
    /**
     * Set by initialize; sendWakeUp dereferences it with !!, so initialize has to run before any
     * wake-up loop starts.
     */
    private var deviceApi: DeviceApiUnit? = null
    private val dateFormat = SimpleDateFormat("")

    /**
     * Optional pool for nextClosedId; null or empty falls back to the nextId counter.
     */
    private var idPool: ArrayList<Int>? = null
    private var nextId = 8888
    /**
     * Holds the last decoded connection state from any device; each E_MSG_CONNECT_STATE message
     * overwrites it.
     */
    var connectState: MSG_CONNECT_STATE? = null
    /**
     * Read once in initialize; getConnectMode uses it to pick the 4G mode for non-single cameras.
     */
    private var chinaAccount: Boolean = false

    /**
     * Keys are link ids: the hub id for kit-hub channels, the device id otherwise, or the raw
     * deviceID for temporary links. The synchronized wrapper makes single get, put and remove
     * calls atomic across the main, executor and callback threads.
     */
    private val linkInfos: MutableMap<String, LinkInfo> = Collections.synchronizedMap(ArrayMap())

    /**
     * Held by the three companion connect routines, so a server-info send and its APP_connect
     * happen as one unit.
     */
    private val lock = Any()
    // Disconnects and connects run in the order they were asked for, so a link closed and opened
    // again is torn down before its new connection starts.
    private val linkExecutor = Executors.newSingleThreadExecutor()
    /**
     * Its callbacks are empty; bindService with BIND_AUTO_CREATE is used only to create and keep
     * CallbackService running.
     */
    private val serviceConnection = CallbackConnection()


    /**
     * Synchronized, so two callers never take the same pooled id or the same counter value.
     */
    @Synchronized
    fun nextClosedId(): Int {
        // With no pool, the ids count up from 8888: first 8888, then 8889. With pool [3, 7], a
        // random entry is returned and removed, so each pooled id is handed out once before the
        // counter takes over.
        if (idPool == null || idPool!!.isEmpty()) {
            val originId = nextId
            nextId++
            return originId
        }

        val random = Random()
        val index = random.nextInt(idPool!!.size)
        val id = idPool!!.get(index)
        idPool!!.removeAt(index)
        return id
    }

    /**
     * The list is stored by reference, and nextClosedId removes entries from it, so the caller's
     * list shrinks as ids are taken.
     */
    fun setClosedIdPool(pool: ArrayList<Int>?) {
        idPool = pool
    }

    /**
     * Runs for every native message; messages without a camera id are dropped. A return inside the
     * run block returns from onMsg.
     */
    override fun onMsg(cameraId: String?, type: Int, data: ByteArray, nchannel: Int, json: String?, errorCode: Int,
                       newFlag: Int) {
        if (cameraId.isNullOrEmpty()) {
            return
        }
        run {
            when (type) {
                // connection state
                AppProtocolClient.E_MSG_CONNECT_STATE -> {
                    connectState = MSG_CONNECT_STATE(data)
                    DebugLog.d("CameraChannelHelper", "RECV---ConnectStatus:" + cameraId + "  status:" + connectState!!.connectStatus + "   mode:" + connectState!!.connMode)
                    // The connection type is recorded only on a connected state: empty for P2P,
                    // "RELAY" for relay, "NO_TYPE" otherwise.
                    if (connectState!!.connectStatus == AppAPI.E_CONN_STATUS_CONNECTED) {
                        val socket: String
                        if (connectState!!.connMode == MSG_CONNECT_STATE.E_CONN_MODE_P2P) {
                            socket = ""
                        } else if (connectState!!.connMode == MSG_CONNECT_STATE.E_CONN_MODE_RLY) {
                            socket = "RELAY"
                        } else {
                            socket = "NO_TYPE"
                        }
                        val t = AnalyticsTracker.getInstance(MainApplication.getApplication())
                        t.setProperty(AnalyticsTracker.KEY_CONNECT_TYPE, socket)
                    }

                    //check status
                    val lInfo = linkInfos.get(cameraId)
                    // For a valid link, the status goes on to the handler only if the device is
                    // uncached, or is a supported model that is either the user's own or shared
                    // and still valid. Otherwise only a ValueHolder refresh is posted.
                    if (lInfo != null && lInfo.isValid) {
                        val camera = MainApplication.getApplication().deviceCache[cameraId]
                        if (camera == null || DeviceInfoDictionary.isSupport(camera.deviceMode) && (camera.isShare && camera.isVaild || !camera.isShare)) {
                            // to send msg
                        } else {
                            EventBus.getDefault().post(ValueHolder(cameraId))
                            return
                        }
                    }


                    // Statuses for unknown or invalid links are dropped here, before they reach
                    // the handler.
                    if (lInfo == null || !lInfo.isValid) {
                        return
                    }

                    // The status value becomes the message's what, so handleMessage switches on
                    // AppAPI status codes.
                    val statusMsg = handler.obtainMessage()
                    statusMsg.what = connectState!!.connectStatus
                    statusMsg.obj = cameraId
                    handler.sendMessage(statusMsg)
                }
                AppProtocolClient.E_MSG_HTTPD_READY -> {
                    DebugLog.d("CameraChannelHelper", "RECV---HttpReady:" + cameraId)
                    EventBus.getDefault().post(HttpReadyEvent(cameraId))
                    val hInfo = linkInfos.get(cameraId)
                    if (hInfo != null) {
                        // The flag is cleared again by closeLinkOnly and restart.
                        hInfo.setHttpReady(true)
                    }
                }
                // For type 521, a VisitorCallEvent without a button is posted only if the cached
                // camera's conStatus is 1.
                521 -> {
                    val camera = MainApplication.getApplication().deviceCache[cameraId]
                    if (camera != null && camera.conStatus == 1) {
                        EventBus.getDefault().post(VisitorCallEvent(cameraId, null))
                    }
                }
                AppProtocolClient.E_MSG_BUTTON_CALL_REQ -> {
                    val msg = MSG_BUTTON_CALL_REQ()
                    msg.setData(data)
                    val camera = MainApplication.getApplication().deviceCache[cameraId]
                    if (camera != null && camera.conStatus == 1) {
                        // Action 2 is posted for any button without an ownership check. Other
                        // actions are posted directly when the camera has no action buttons;
                        // otherwise only the first button whose no matches is checked, and the
                        // event goes out if that button has no uid or its uid is the current
                        // account's. Example: the button matches but its uid belongs to another
                        // account, so nothing is posted. If no button matches, nothing is posted
                        // either.
                        if (msg.action == 2) {
                            EventBus.getDefault().post(VisitorCallEvent(cameraId, msg.buttonNo, 2))
                            return
                        } else {
                            val actionBtns = camera.actionButtonList
                            if (actionBtns == null || actionBtns.isEmpty()) {
                                EventBus.getDefault().post(VisitorCallEvent(cameraId, msg.buttonNo, msg.action))
                            } else {
                                //根据uid匹配action
                                for (b in actionBtns) {
                                    if (b.no == msg.buttonNo) {
                                        // getCurrentAccountInfo()!! assumes a logged-in account
                                        // whenever a matching button has a non-empty uid.
                                        if (TextUtils.isEmpty(b.uid) || TextUtils.equals(b.uid, AccountManager.getCurrentAccountInfo()!!.uid)) {
                                            EventBus.getDefault().post(VisitorCallEvent(cameraId, msg.buttonNo, msg.action))
                                        }
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                AppProtocolClient.E_MSG_DEV_PARAM_SET -> {
                    val param = MSG_DEV_PARAM_SET()
                    param.setData(data)
                    // Supported video qualities from the parameter message are stored on the
                    // cached camera; uncached ids are ignored.
                    val camera1 = MainApplication.getApplication().deviceCache[cameraId]
                    if (camera1 != null) {
                        camera1.setVideoQualities(param.qualitySupport)
                    }
                }
                AppProtocolClient.E_MSG_SDCARD_INFO_UPDATE -> {
                    SharedMethod.parseSdCardInfo(cameraId, data)
                }
                AppProtocolClient.E_MSG_BATTERY_INFO_UPDATE -> {
                    SharedMethod.parseBatteryInfo(cameraId, data)
                }
                // Types 305 and 306 set the camera's hangup flag to false and true and post
                // CallHangUpEvent with the raw json and the opposite flag.
                305 -> {
                    MainApplication.getApplication().deviceCache[cameraId]?.setHangup(false)
                    EventBus.getDefault().post(CallHangUpEvent(cameraId, json, true))
                }
                306 -> {
                    MainApplication.getApplication().deviceCache[cameraId]?.setHangup(true)
                    EventBus.getDefault().post(CallHangUpEvent(cameraId, json, false))
                }
                AppProtocolClient.E_MSG_LINKAGE_CORRECT_RESP -> {
                    EventBus.getDefault().post(LinkageResultEvent(cameraId, true))
                }
                // Reads an int from the start of the payload with ByteConverter and posts it as a
                // DeviceValueEvent.
                577 -> {
                    val signal = ByteConverter.bytesToInt(data, 0)
                    DebugLog.d("CameraChannelHelper", "" + signal)
                    EventBus.getDefault().post(DeviceValueEvent(cameraId, signal))
                }
            }
        }
    }

    /**
     * Until this runs, onMsg receives nothing; unregisterCallback reverses it.
     */
    fun registerCallback() {
        CallbackService.regIMsg(this)
    }

    fun unregisterCallback() {
        CallbackService.unregIMsg(this)
    }

    fun sendMsg(cameraId: String?, content: String?, type: Int) {
        // Sends with no extra payload and the fixed trailing arguments 0 and 127.
        AppAPI.sendMsg(cameraId, content, type, null, 0, 127)
    }

    /***
     * 开启连接
     * @param callback
     */
    fun connect(cameraId: String, callback: LinkInfo.MessageCallback?) {
        // Plain connects never take the wake-up path, so isConnectable must pass in initLink.
        connectInternal(cameraId, false, callback)
    }

    /**
     * 连接并适的设备上线状态
     *
     * @param isWakeDevice 是否唤醒设备
     */
    fun connectInternal(cameraId: String, isWakeDevice: Boolean, callback: LinkInfo.MessageCallback?) {
        // An existing link keeps its state and only swaps in the new callback. If it is connected,
        // success is reported at once; if disconnected, initLink starts over; if connecting, the
        // pending result goes to the new callback. With no link, initLink creates one.
        val linkId = resolveLinkId(cameraId)
        val info = linkInfos.get(linkId)
        if (info != null) {
            info.connectCallback = callback
            if (info.status == LINK_CONNECTED) {
                if (info.connectCallback != null) {
                    info.connectCallback!!.onConnectSuccess(info)
                }
            } else if (info.status == LINK_DISCONNECTED) {
                initLink(cameraId, isWakeDevice, false, callback)
            }
            return
        }

        initLink(cameraId, isWakeDevice, false, callback)
    }


    /**
     * Must run before connects and wake-ups: it creates deviceApi, caches the China-account flag,
     * initialises the native API and binds CallbackService.
     */
    fun initialize(context: Context) {
        deviceApi = DeviceApiUnit(context)
        chinaAccount = AccountManager.isChinaAccount()
        AppAPI.APP_getAPIVersion()

        AppAPI.APP_init(APP_ENV(1, 0, 1))

        val mIntent = Intent(context, CallbackService::class.java)
        context.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Steps: skip empty ids and background runs; unless isTryWakeup, require isConnectable;
     * resolve the link id; create or reset the LinkInfo; report onConnecting; then hand off to
     * connectByCapability. reconnect is passed on as isForceClose.
     */
    fun initLink(cameraId: String, isTryWakeup: Boolean = false, reconnect: Boolean = false,
                 callback: LinkInfo.MessageCallback?) {

        if (TextUtils.isEmpty(cameraId)) {
            return
        }
        if (!MainApplication.getApplication().isForeground) {
            DebugLog.d("CameraChannelHelper", "skip initLink: app in background, device=" + cameraId)
            return
        }
        // isTryWakeup skips the online and validity checks, so a sleeping or offline device can
        // still be attempted.
        if (!isTryWakeup && !isConnectable(cameraId)) {
            return
        }

        val linkId = resolveLinkId(cameraId)
        val info1 = linkInfos.get(linkId)
        if (info1 != null) {
            if (info1.isValid) {
                // A valid link that is connecting or connected is left alone, so repeated calls
                // don't start parallel connects.
                if (info1.status == LINK_CONNECTING) {
                    return
                }
                if (info1.status == LINK_CONNECTED) {
                    refreshStatus(cameraId, REFRESH_CONNECTED)
                    return
                }
                if (info1.status == LINK_DISCONNECTED) {
                    //重置状态
                    info1.reset(callback)
                }
            } else {
                // An invalid link, such as one closed by closeLinkOnly, is reset even if its
                // status still reads connecting.
                info1.reset(callback)
            }
        } else {
            linkInfos.put(linkId, LinkInfo(linkId, callback))
        }

        // The entry was either reused or put just above, so link is non-null here.
        val link = linkInfos.get(linkId)

        //通知连接中状态
        if (link!!.connectCallback != null && link.connectCallback is LinkInfo.MessageAdvancedCallback) {
            (link.connectCallback as LinkInfo.MessageAdvancedCallback).onConnecting(cameraId)
        }

        //start connect...
        connectByCapability(cameraId, reconnect)
    }

    /**
     * A link stuck in connecting is closed without removal and restarted with its old callback;
     * otherwise initLink runs with a null callback. Shared kit-hub channels look up the hub link,
     * and every other device looks up its own id.
     */
    fun openDevice(cameraId: String, isTryWakeup: Boolean = false) {
        if (!MainApplication.getApplication().isForeground) {
            DebugLog.d("CameraChannelHelper", "skip init: app in background, device=" + cameraId)
            return
        }
        val camera = MainApplication.getApplication().deviceCache[cameraId]
        var l : LinkInfo?
        if(camera != null && camera.isShare && camera.isMultipleCamera){
            l = linkInfos.get(resolveLinkId(cameraId))
            if(l != null && l.status == LINK_CONNECTING){
                //重置状态
                //close link manually
                l.status = LINK_DISCONNECTED
                // Whether or not ConnectGuard stops the close, the DISCONNECTED status or the
                // invalid flag sends initLink down its reset branch, so a fresh connect is queued.
                closeLinkOnly(cameraId, false)
                initLink(cameraId, isTryWakeup, false, l.connectCallback)
                return
            }

            //start connect...
            initLink(cameraId, isTryWakeup, false, null)
            return
        }else{
            l = linkInfos.get(cameraId)
            if(l != null && l.status == LINK_CONNECTING){
                //重置状态
                //close link manually
                l.status = LINK_DISCONNECTED
                closeLinkOnly(cameraId, false)
                initLink(cameraId, isTryWakeup, false, l.connectCallback)
                return
            }

            //start connect...
            initLink(cameraId, isTryWakeup, false, null)
            return
        }
    }

    /**
     * Channels report their hub's link status, so every channel of a connected hub reads true.
     */
    fun isConnected(cameraId: String): Boolean {
        val linkId = resolveLinkId(cameraId)
        if (TextUtils.isEmpty(cameraId)) {
            return false
        } else if (linkInfos.containsKey(linkId)) {
            val l = linkInfos[linkId]
            if (l!!.status == LINK_CONNECTED) {
                return true
            }
        }
        return false
    }

    /**
     * Requires a cached, supported, online and valid camera; kit-hub channels owned by the user
     * return false, and only shared ones pass.
     */
    private fun isConnectable(cameraId: String): Boolean {

        val camera = MainApplication.getApplication().deviceCache[cameraId]
        if (camera != null && DeviceInfoDictionary.isSupport(camera.deviceMode) && camera.isOnline
            && camera.isVaild) {
            if (camera.isShare || !camera.isMultipleCamera) {
                return true
            }
        }
        return false
    }

    /** The contents of the account's system messages, as the main service last loaded them. */
    var messageContents: List<SystemMsgBean> = emptyList()
        private set

    /**
     * The list is stored by reference, not copied.
     */
    fun updateMessageContents(contents: ArrayList<SystemMsgBean>) {
        messageContents = contents
    }

    /**
     * Only connectable devices that already have a LinkInfo are rebuilt. Each one is shown as
     * connecting, closed without removal, marked invalid and reconnected with its old callback.
     */
    fun reconnectAll() {
        //刷新所有设备的状态
        val ids = ArrayList<String>()
        val devices = MainApplication.getApplication().deviceCache.allDeviceIds
        loop@ for (id in devices) {
            if (!isConnectable(id)) {
                continue
            }

            val d = MainApplication.getApplication().deviceCache[id]
            val realId = resolveLinkId(id)
            val l = linkInfos[realId]
            if (d != null && l != null) {
                refreshStatus(id, REFRESH_CONNECTING)
                // Only shared kit-hub channels reach this point, because isConnectable rejects
                // owned ones. Example: shared channels A and B of hub H both show connecting, but
                // only A closes and reopens link H; B hits H in ids and is skipped.
                if (d.isMultipleCamera) {
                    // a kit hub is reconnected only once for all its channels
                    for (i in ids) {
                        if (TextUtils.equals(i, realId)) {
                            continue@loop
                        }
                    }
                    ids.add(realId)
                }
                closeLinkOnly(id, false)
                DebugLog.d("Play___Test", "======DISCONNECT=initLink=========")
                // The status and validity are set after the close, so initLink resets the link
                // even when ConnectGuard skipped the close.
                l.status = LINK_DISCONNECTED
                l.isValid = false
                initLink(id, false, false, l.connectCallback)
            }
        }
    }

    /**
     * For a channel this detaches the hub link's callback, which all its channels share.
     */
    fun clearConnectCallback(cameraId: String) {
        val l = linkInfos[resolveLinkId(cameraId)]
        l?.connectCallback = null
    }

    /**
     * Requires a cached camera. Single cameras use the fast mode with its wake-up loop; others
     * with private live go through connectLan, passing the local IP if one is known. Cameras
     * without it open no native link and are marked connected at once.
     */
    private fun connectByCapability(cameraId: String, isForceClose: Boolean) {
        val camera = MainApplication.getApplication().deviceCache[cameraId]
        var lanIp: String? = null

        val connectId = resolveConnectId(camera!!)

        if (camera.isSingleCamera) {
            connectFast(camera, isForceClose)
        } else {
            if (camera.capability.isSupportPrivateLive) {
                if (camera.networkConfig != null && !TextUtils.isEmpty(camera.networkConfig.localIp)) {
                    lanIp = camera.networkConfig.localIp
                }
                connectLan(camera, lanIp, isForceClose)
            } else {
                val l = linkInfos[connectId]
                // Assumes initLink has already put a LinkInfo under connectId.
                l!!.status = LINK_CONNECTED
                refreshStatus(cameraId, REFRESH_CONNECTED)
            }
        }
    }

    /**
     * Picks the connection-mode flags passed to APP_connect. Single cameras check double frames
     * first, then 4G; other cameras use the 4G mode only for China accounts. Example: a non-single
     * 4G camera on a non-China account gets 6.
     */
    private fun getConnectMode(camera: Camera): Int {
        if (camera.isSingleCamera) {
            if (camera.isSupportRealDoubleFrames) {
                return 83886086
            }
            if (camera.is4GCamera) {
                return 83886084
            }
            return 16777222
        }

        if (camera.isSupportRealDoubleFrames) {
            return 67108870
        }

        //4G
        if (camera.is4GCamera && chinaAccount) {
            return 4
        }
        return 6
    }

    /**
     * Cameras that match get an extra 2000 ms pause after a disconnect before the executor moves
     * on.
     */
    private fun needsLongWait(camera: Camera): Boolean {
        return camera.isSupportRealDoubleFrames || camera.isSingleCamera && camera.is4GCamera
    }

    /**
     * Uncached ids map to themselves; cached kit-hub channels map to their hub id. Example:
     * channel A with kitHubId "H" resolves to "H", and a plain camera C resolves to "C".
     */
    fun resolveLinkId(cameraId: String): String {
        val device = MainApplication.getApplication().deviceCache[cameraId] ?: return cameraId
        return if (!device.isMultipleCamera) cameraId else device.kitHubId
    }


    /**
     * 通过通道id,获取真正的连接id
     *
     * @param camera
     * @return
     */
    fun resolveConnectId(camera: Camera): String {
        // Follows the same rule as resolveLinkId, but takes a Camera object instead of a cache
        // lookup.
        return if (camera.isMultipleCamera) camera.kitHubId else camera.deviceId
    }

    /**
     * Uncached ids and cameras that LinkManager marks as separate links are skipped. Otherwise the
     * camera's refreshStatus is set and a ValueHolder event tells observers to redraw.
     */
    private fun refreshStatus(cameraId: String, state: Int) {

        if (TextUtils.isEmpty(cameraId)) {
            return
        }

        val camera = MainApplication.getApplication().deviceCache[cameraId]
        if (camera != null) {
            if (LinkManager.isSeparateLink(camera)) {
                return
            }

            camera.refreshStatus = state
            EventBus.getDefault().post(ValueHolder(cameraId))
        }
    }

    /**
     * Returns the live synchronized map rather than a copy, so callers see later changes.
     */
    fun getLinkInfos(): Map<String, LinkInfo> {
        return linkInfos
    }


    /***
     * 断开连接
     *
     * @param isForceClose  为true时忽略连接保护和有效性检查：默认为false
     */
    @JvmOverloads
    @Synchronized
    fun closeLinkOnly(cameraId: String, removeFromList: Boolean, isForceClose: Boolean = false) {

        // The device looked up by link id supplies the needsLongWait check for the queued
        // disconnect.
        val linkId = resolveLinkId(cameraId)
        val camera = MainApplication.getApplication().deviceCache[linkId]

        // ConnectGuard on either the link id or the channel id blocks a non-forced close
        // completely, including removal.
        if (!isForceClose && (ConnectGuard.isGuarded(linkId) || ConnectGuard.isGuarded(cameraId))) {//capture Guard
            return
        }

        if (linkInfos.containsKey(linkId)) {
            val l2 = linkInfos[linkId]
            l2?.setHttpReady(false)

            // A non-forced close of a link that is already invalid stops here, before the removal
            // below, so a second close sends no second disconnect.
            if (!isForceClose && !linkInfos[linkId]!!.isValid) {
                return
            }

            linkInfos[linkId]!!.isValid = false
            // Pending wake-up ticks are dropped and their counters cleared, so the loop cannot
            // wake a link that is being closed.
            handler.removeMessages(WAKE_DEVICE, linkId)

            val l = linkInfos[linkId]
            if (l != null) {
                l.wakeUpTime = 0
            }
            val l3 = linkInfos[linkId]
            if (l3 != null) {
                l3.isSendWake = false
            }
        }

        if (removeFromList) {
            linkInfos.remove(linkId)
        }

        // The disconnect is queued behind any earlier connect on linkExecutor. After it, the
        // executor pauses 100 ms, clears device state and, for long-wait cameras, blocks 2000 ms
        // more, which also delays any connect queued next.
        linkExecutor.execute(Runnable {
            try {
                AppAPI.APP_disconnect(linkId)
                DebugLog.d("CameraChannelHelper", "SEND---disconnect:$linkId force=$isForceClose")
                Thread.sleep(100)
                DeviceStateCleaner.clear(linkId)
                if (needsLongWait(camera!!)) {
                    Thread.sleep(2000)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })
    }

    /**
     * removeFromList is false, so the map is not changed during the loop; clear() empties it
     * afterwards. Links already disconnected are only marked invalid, not closed again.
     */
    fun disconnectAll() {
        if (!linkInfos.isEmpty()) {
            for ((key, value) in linkInfos) {
                if (value.status != LINK_DISCONNECTED) {
                    closeLinkOnly(key, false)
                }
                value.isValid = false
            }
            linkInfos.clear()
        }
    }

    /**
     * Acts only on cameras LinkManager marks as separate links, which refreshStatus skips. It
     * removes the link's LinkInfo and queues a disconnect like closeLinkOnly, but does not
     * reconnect. ConnectGuard or an invalid link stops it unless immediately is true.
     */
    @JvmOverloads
    @Synchronized
    fun restart(cameraId: String, immediately: Boolean = false) {

        val camera = MainApplication.getApplication().deviceCache[cameraId]


        if (!LinkManager.isSeparateLink(camera)) {
            return
        }

        val linkId = resolveLinkId(cameraId)
        if (!immediately && (ConnectGuard.isGuarded(linkId) || ConnectGuard.isGuarded(cameraId))) {//capture Guard
            return
        }

        if (linkInfos.containsKey(linkId)) {
            val l = linkInfos[linkId]
            l?.setHttpReady(false)

            if (!linkInfos[linkId]!!.isValid) {
                return
            }
            linkInfos[linkId]!!.isValid = false

        }
        linkInfos.remove(linkId)

        linkExecutor.execute(Runnable {
            try {
                AppAPI.APP_disconnect(linkId)
                DebugLog.d("CameraChannelHelper", "SEND---disconnect:$linkId force=$immediately")
                Thread.sleep(100)
                DeviceStateCleaner.clear(linkId)
                if (needsLongWait(camera!!)) {
                    Thread.sleep(2000)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })

    }

    fun connectLan(camera: Camera, lanIp: String?, isForceClose: Boolean) {
        // A null lanIp makes connectDevice log and connect as a remote link.
        linkExecutor.execute { connectDevice(this, camera, isForceClose, lanIp) }
    }

    /**
     * 回调在后台线程中执行,收到msg后回调到主线程中处理
     */
    fun connectFast(camera: Camera, isForceClose: Boolean) {
        // Queued behind any pending disconnect for the same link, so a forced reconnect closes the
        // old session first.
        linkExecutor.execute { connectFastMode(this, camera, isForceClose) }
    }

    /**
     * 临时连接接口.用于临时连接设备
     * @param deviceID      : 连接id
     * @param uid          : 作为auth参数
     * @param serverInfo   : 服务器信息
     * @param mode         : 连接模式
     * @param localIP     : 局域网ip(可以为空)
     * @param isForceClose 是否重新断开连接
     */
    fun connectTemporary(deviceID: String?, uid: String?, serverInfo: String?, mode: Int = 6, localIP: String? = null,
                         isForceClose: Boolean = false, callback: LinkInfo.MessageCallback?) {

        // Empty ids or uids fail at once with -1. An existing entry under the raw deviceID is
        // revalidated and marked temporary, otherwise a new one is added. A link not yet connected
        // is connected on the executor; a connected one reports success at once.
        if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(uid)) {
            if(callback != null) {
                callback.onConnectFail(deviceID, -1)
            }
            return
        } else {
            var info = linkInfos[deviceID]
            if (info != null) {
                info.connectCallback = callback
                info.isValid = true
                info.isTemporary = true
            } else {
                info = LinkInfo(deviceID, callback)
                info.isTemporary = true
                linkInfos[deviceID!!] = info
            }

            if(info.status != LINK_CONNECTED) {
                val linkInfo = info
                linkExecutor.execute {
                    connectTemporaryAsync(this, isForceClose, deviceID, linkInfo, serverInfo, localIP, uid, mode)
                }
            }else{
                callback?.onConnectSuccess(info)
            }
        }

    }

    /**
     * Posting to the handler makes the reset run on the main thread, ordered with WAKE_DEVICE
     * ticks.
     */
    fun resetWakeUpTimes(){
        handler.post(Runnable {
            resetWakeUpTime()
        })
    }

    private fun resetWakeUpTime(){
        for (entry in linkInfos.entries) {
            entry.value.wakeUpTime = 0
        }
        DebugLog.e("content___Test", "wake up reset === 0")
    }

    /**
     * In the foreground, a link with isSendWake set gets its next tick queued 3000 ms ahead, after
     * removing any pending one so at most one tick waits per id. Then the wake-up request is sent.
     * In the background the loop is cancelled instead.
     */
    private fun sendWakeUp(domain: String) {
        if (!MainApplication.getApplication().isForeground) {
            DebugLog.d("CameraChannelHelper", "skip wakeup api: app in background, device=" + domain)
            handler.removeMessages(WAKE_DEVICE, domain)
            val l1 = linkInfos[domain]
            if (l1 != null) {
                l1.wakeUpTime = 0
            }
            val l2 = linkInfos[domain]
            if (l2 != null) {
                l2.isSendWake = false
            }
            return
        }
        val l = linkInfos[domain]
        if (l != null) {
            DebugLog.d("CameraChannelHelper", "SEND---wakeup:" + l.wakeUpTime)
            if (l.isSendWake) {
                handler.removeMessages(WAKE_DEVICE, domain)

                val msg = handler.obtainMessage()
                msg.what = WAKE_DEVICE
                msg.obj = domain
                handler.sendMessageDelayed(msg, 3000)
            }

            // The reply arrives later; only a false value changes state, and failures leave the
            // retry count as it is.
            deviceApi!!.wakeUpDevice(domain, object : ApiCallback<CommonBean> {
                override fun onSuccess(result: CommonBean?) {
                    // device is offline: stop further wake-up retries
                    if (result?.value == false) {
                        val info = linkInfos[domain]
                        if (info != null) {
                            info.wakeUpTime = MAX_WAKE_RETRIES
                        }
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {

                }
            })

        }
    }

    /**
     * Temporary links map statuses straight to callbacks: every failure status, DEV_SLEEP
     * included, gives disconnected plus onConnectFail; connected gives onConnectSuccess. Any other
     * value just marks the link connecting. Clearing the server-info flag makes the next temporary
     * connect send it again.
     */
    private fun updateLinkStatus(cameraId: String, l: LinkInfo, msgWhat: Int) {
        when (msgWhat) {
            AppAPI.E_CONN_STATUS_WRONG_TOKEN, AppAPI.E_CONN_STATUS_EXCEED_MAX_USER, AppAPI.E_CONN_STATUS_OFFLINE, AppAPI.E_CONN_STATUS_TIMEOUT, AppAPI.E_CONN_STATUS_DISCONNECT, AppAPI.E_CONN_STATUS_DEV_SLEEP -> {
                l.status = LINK_DISCONNECTED
                l.connectCallback?.onConnectFail(cameraId, msgWhat)
                l.setServerInfo(false)
            }
            AppAPI.E_CONN_STATUS_CONNECTED -> {
                l.status = LINK_CONNECTED
                l.connectCallback?.onConnectSuccess(l)
                l.setServerInfo(false)
            }
            else -> l.status = LINK_CONNECTING
        }
    }

    /*******************
     * callback service
     */
    class CallbackConnection : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {}

        override fun onServiceDisconnected(className: ComponentName) {}
    }

    companion object {
        /**
         * Handler what value for wake-up ticks; it shares the handler with AppAPI status codes.
         */
        private const val WAKE_DEVICE = 20
        /**
         * Wake-up calls allowed per loop before the link is failed and closed.
         */
        private const val MAX_WAKE_RETRIES = 10

        /**
         * Values for LinkInfo.status.
         */
        private const val LINK_CONNECTING = 0
        private const val LINK_CONNECTED = 1
        private const val LINK_DISCONNECTED = 2

        /**
         * Values for Camera.refreshStatus.
         */
        private const val REFRESH_CONNECTING = 1
        private const val REFRESH_CONNECTED = 2

        /**
         * Runs on linkExecutor under lock. It skips background runs, null cameras and empty access
         * keys, so no APP_connect goes out in those cases.
         */
        private fun connectDevice(helper: CameraChannelHelper, camera: Camera?, forceClose: Boolean, localIP: String?) {
            synchronized(helper.lock) {
                if (!MainApplication.getApplication().isForeground) {
                    DebugLog.d("CameraChannelHelper", "skip connect: app in background, device=" + camera?.deviceId)
                    return@synchronized
                }
                if (camera == null) {
                    return@synchronized
                }
                if (TextUtils.isEmpty(camera.accessKey)) {
                    return@synchronized
                }
                val connectId = helper.resolveConnectId(camera)
                // A forced connect tears down the old native session first and clears its state
                // 100 ms later.
                if (forceClose) {
                    AppAPI.APP_disconnect(connectId)
                    DebugLog.d("CameraChannelHelper", "SEND---disconnect:$connectId")
                    Thread.sleep(100)
                    DeviceStateCleaner.clear(connectId)
                }
                val connectMode = helper.getConnectMode(camera)

                val linkInfo = helper.linkInfos[connectId]
                val currentTime = System.currentTimeMillis()
                // Server info is sent once per LinkInfo until something calls setServerInfo(false)
                // again.
                if (linkInfo != null && !linkInfo.isSetServerInfo) {
                    linkInfo.setServerInfo(true)
                    DebugLog.d("CameraChannelHelper", "SEND---setServerInfo:" + camera.getStunServers())
                    AppAPI.APP_setServInfo(connectId, camera.getStunServers())
                }
                // The auth uses the access-key bytes and the current time in seconds for both time
                // fields; for example, currentTime 123456 ms gives timeSec 123.
                val timeSec = currentTime / 1000
                val auth = CONN_AUTH(camera.accessKey.toByteArray(), camera.accessKey.toByteArray().size, timeSec, timeSec, 1)
                //connect
                if(linkInfo != null){
                    // The timestamp and LAN flag set here feed the matching end entry that
                    // handleMessage logs on connect.
                    linkInfo.timestamp = currentTime
                    if(TextUtils.isEmpty(localIP)){
                        linkInfo.isLan = false
                        Analytics.log("r_connection_start " + connectId + " " + currentTime)
                    }else{
                        linkInfo.isLan = true
                        Analytics.log("l_connection_start " + connectId + " " + currentTime)
                    }
                }
                DebugLog.d("CameraChannelHelper", "SEND---connect：$connectId\t" + currentTime)
                AppAPI.APP_connect(connectId, auth, connectMode, localIP)
            }
        }

        /**
         * Like connectDevice, but it never passes a local IP, waits the long pause on a forced
         * close, and starts the wake-up loop when server info is first sent for this LinkInfo.
         */
        private fun connectFastMode(helper: CameraChannelHelper, camera: Camera?, forceClose: Boolean) {
            synchronized(helper.lock) {
                if (!MainApplication.getApplication().isForeground) {
                    DebugLog.d("CameraChannelHelper", "skip connectFastMode: app in background, device=" + camera?.deviceId)
                    return@synchronized
                }
                if (camera == null) {
                    return@synchronized
                }
                if (TextUtils.isEmpty(camera.accessKey)) {
                    return@synchronized
                }
                val connectId = helper.resolveConnectId(camera)
                if (forceClose) {
                    AppAPI.APP_disconnect(connectId)
                    DebugLog.d("CameraChannelHelper", "SEND---disconnect:$connectId")
                    Thread.sleep(100)
                    DeviceStateCleaner.clear(connectId)
                    if (helper.needsLongWait(camera)) {
                        Thread.sleep(2000)
                    }
                }
                val connectMode = helper.getConnectMode(camera)
                val linkInfo = helper.linkInfos[connectId]
                if (linkInfo != null && !linkInfo.isSetServerInfo) {
                    // The first tick goes straight to the main-looper handler; later ticks are
                    // queued by sendWakeUp while isSendWake stays true.
                    helper.handler.removeMessages(WAKE_DEVICE, camera.deviceId)
                    val msg = helper.handler.obtainMessage()
                    msg.what = WAKE_DEVICE
                    msg.obj = camera.deviceId
                    helper.handler.sendMessage(msg)
                    linkInfo.isSendWake = true
                    linkInfo.setServerInfo(true)
                    DebugLog.d("CameraChannelHelper", "SEND---setServerInfo:" + camera.getStunServers())
                    AppAPI.APP_setServInfo(connectId, camera.getStunServers())
                }
                val currentTime = System.currentTimeMillis()
                val timeSec = currentTime / 1000
                val auth = CONN_AUTH(camera.accessKey.toByteArray(), camera.accessKey.toByteArray().size, timeSec, timeSec, 1)
                //connect
                DebugLog.d("CameraChannelHelper", "SEND---connect：$connectId\t" + timeSec)
                if(linkInfo != null) {
                    linkInfo.timestamp = currentTime
                    Analytics.log("connection_start " + connectId + " " + currentTime)
                }

                // A null local IP always asks for a remote connection in this mode.
                AppAPI.APP_connect(connectId, auth, connectMode, null)
            }
        }

        /**
         * Runs on linkExecutor under lock with no background check. It uses the caller's server
         * info and mode, and the uid as the auth secret; connectTemporary has already rejected
         * empty uids, so uid!! holds here.
         */
        private fun connectTemporaryAsync(helper: CameraChannelHelper, forceClose: Boolean, domain: String?, linkInfo: LinkInfo, serverInfo: String?, localIP: String?, uid: String?, mode: Int) {
            synchronized(helper.lock) {
                if (forceClose) {
                    AppAPI.APP_disconnect(domain)
                    DebugLog.d("CameraChannelHelper", "SEND---tempDisconnect:$domain")
                    Thread.sleep(100)
                    DeviceStateCleaner.clear(domain)
                }


                if (!linkInfo.isSetServerInfo) {
                    linkInfo.setServerInfo(true)
                    DebugLog.d("CameraChannelHelper", "SEND---tempSetServerInfo:" + serverInfo)
                    AppAPI.APP_setServInfo(domain, serverInfo)
                }


                //connect

                val currentTime = System.currentTimeMillis()
                val timestamp = currentTime / 1000
                linkInfo.timestamp = currentTime
                // The LAN flag follows localIP, so the end-of-connection log can tell LAN from
                // remote links.
                linkInfo.isLan = !TextUtils.isEmpty(localIP)

                //传递UID作为auth参数,临时连接下
                val auth1 = CONN_AUTH(uid!!.toByteArray(), uid.toByteArray().size, timestamp, timestamp, 1)

                DebugLog.d("CameraChannelHelper", "SEND---tempConnect：$domain\t$currentTime")
                AppAPI.APP_connect(domain, auth1, mode, localIP)
            }
        }
    }


}
