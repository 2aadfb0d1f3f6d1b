/*
 * Keeps one BLE GATT connection to a MyBluetoothDevice as a process-wide singleton and reports
 * progress through deviceState and the two listeners. connect() opens the link and starts a
 * 15-second timeout; ConnectGattCallback then discovers the primary service, enables notifications
 * on the tertiary characteristic and, after the descriptor write reports back, handleDisconnect()
 * hands the read characteristic to BluetoothCmdSender and starts its send loop and a ping
 * heartbeat. Incoming notifications are forwarded to BluetoothCmdSender.onReceive. Dropped
 * connection attempts are retried up to three times, and stopServing() tears everything down. The
 * volatile flags isClosing, isConnected and isStopped are shared between binder-thread GATT
 * callbacks and main-thread coroutines.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Arrays
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice

object BleConnectionManager {
    // ===== 上下文 =====
    private var appContext: Application? = null
    /**
     * Only connect() assigns these lateinit fields; it also stores appContext for the retries made
     * by connectGatt().
     */
    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var bluetoothAdapter: BluetoothAdapter

    // ===== GATT =====
    @Volatile
    private var gatt: BluetoothGatt? = null
    /**
     * Set to the discovered GATT in onServicesDiscovered, so after discovery it holds the same
     * object as gatt; this is the handle given to BluetoothCmdSender.
     */
    @Volatile
    private var serverGatt: BluetoothGatt? = null
    /**
     * Looked up by the secondary UUID and stays null if the service lacks it, in which case
     * handleDisconnect() skips BluetoothCmdSender.setGatt.
     */
    private var readCharacteristic: BluetoothGattCharacteristic? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Created on the first connect() and reused by every later connection and retry, so callbacks
     * from older GATT objects reach the same instance and are filtered by comparing against gatt.
     */
    private var gattCallback: BluetoothGattCallback? = null

    // ===== 设备 & 状态 =====
    var device: MyBluetoothDevice? = null
        private set
    @Volatile
    private var isClosing: Boolean = false          // close() 之后回调要忽略
    @Volatile
    private var isConnected: Boolean = false

    // ===== 重连 =====
    private var reConnectTime: Int = 0              // onConnectionStateChange 内即时重连次数

    // ===== 协程 =====
    private var timeoutJob: Job? = null
    private var heartbeatJob: Job? = null

    /**
     * Makes handleDisconnect() run once per connect(); connect() resets it to false and
     * handleDisconnect() sets it to true.
     */
    @Volatile
    private var isStopped = false

    // ===== 回调接口 =====
    interface ConnectListener {
        fun onFailed()
        fun onStopped()
        fun onConnecting()
        fun onDeviceReady(device: MyBluetoothDevice)
    }

    // ===== LiveData =====
    private val _connState = MutableLiveData<SendState>()
    /**
     * Posted Idle by sendCommand() and stopServing(), and Success or Failed by
     * CommandCallbackImpl.
     */
    private val connState: LiveData<SendState> = _connState
    /**
     * Moves through Connecting, Connected, Failed and Stopped; postValue is used because updates
     * come from GATT binder threads and coroutines, and Connected is posted as null if device is
     * null.
     */
    private val _deviceState = MutableLiveData<DeviceState?>()
    val deviceState: LiveData<DeviceState?> get() = _deviceState

    // ===== 监听器 =====
    var connectListener: ConnectListener? = null
    var stateListener: ServerStateListener? = null

    interface ServerStateListener {
        fun onServiceReady()
        fun onConnected()
        fun onDisconnected()
    }

    /**
     * Installed into BluetoothCmdSender by startHeartbeat(). A successful command ends the
     * session: it posts Success, calls stateListener.onDisconnected and then stopServing(); a
     * failure posts Failed and calls onConnected while the link stays up.
     */
    private class CommandCallbackImpl : BluetoothCmdSender.CommandCallback {
        @SuppressLint("MissingPermission")
        override fun onSuccess() {
            super.onSuccess()
            _connState.postValue(SendState.Success)
            MainScope().launch {
                (stateListener)?.onDisconnected()
            }
            stopServing()
        }

        override fun onFail() {
            super.onFail()
            DebugLog.error("BluetoothGattServer", "cmd 发送失败 ")
            _connState.postValue(SendState.Failed)
            MainScope().launch {
                (stateListener)?.onConnected()
            }
        }
    }

    /**
     * Replaces the sender callback on every call but starts a ping loop only when no heartbeat job
     * is active, so repeated calls never stack loops; the loop pings every 15000 ms until
     * stopServing() or connect() cancels it.
     */
    fun startHeartbeat() {
        BluetoothCmdSender.callback = CommandCallbackImpl()
        if (heartbeatJob?.isActive == true) return
        heartbeatJob = MainScope().launch {
            while (isActive) {
                BluetoothCmdSender.sendPing()
                delay(15000)
            }
        }
    }

    /**
     * The handlers that change connection state first compare the callback's GATT with the current
     * gatt, so callbacks from GATT objects replaced by a retry are dropped.
     */
    private class ConnectGattCallback : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(g, status)

            //如果不是当前连接，忽略回调（多次重试后的过期回调）
            if (gatt != g) {
                DebugLog.debug("BluetoothGattServer", "onServicesDiscovered: 忽略非当前 GATT（多次重试后的过期回调）")
                return
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                DebugLog.error("BluetoothGattServer", "onServicesDiscovered 失败 status=$status")
                onConnectFailed()
                return
            }

            // A failed discovery or a missing primary service is a hard failure with no retry,
            // unlike a dropped connection in onConnectionStateChange.
            val serviceGatt = g.getService(ServiceUuids.getPrimaryUuid())
            if (serviceGatt == null) {
                DebugLog.error("BluetoothGattServer", "onServicesDiscovered: 未找到 SERVICE_UUID")
                onConnectFailed()
                return
            }
            DebugLog.debug("BluetoothGattServer", "onServicesDiscovered: Have gatt ${g.device.name}")
            serverGatt = g
            // Discovery succeeded, so the retry counter restarts for any later drop.
            reConnectTime = 0
            readCharacteristic = serviceGatt.getCharacteristic(ServiceUuids.getSecondaryUuid())
            notifyCharacteristic = serviceGatt.getCharacteristic(ServiceUuids.getTertiaryUuid())
            val char = notifyCharacteristic
            // Without a notify characteristic the device is declared ready at once and
            // notifications are never enabled.
            if (char == null) {
                handleDisconnect()
                return
            }
            // This only enables local delivery; the descriptor writes below ask the device itself
            // to send notifications.
            serverGatt?.setCharacteristicNotification(char, true)
            val descriptors = char.descriptors
            if (descriptors.isEmpty()) {
                handleDisconnect()
                return
            }
            // Every descriptor of the characteristic gets the enable value; onDescriptorWrite
            // finishes the setup when a write on this characteristic reports back.
            for (descriptor in descriptors) {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt?.writeDescriptor(descriptor)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            byteArray: ByteArray,
            status: Int
        ) {
            // Only logs; read results are not passed on.
            super.onCharacteristicRead(gatt, characteristic, byteArray, status)
            DebugLog.debug("BluetoothGattServer", "onCharacteristicChanged: Have gatt ${characteristic.value?.let {
                Arrays.toString(
                    it
                )
            }}")
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            DebugLog.debug("BluetoothGattServer", "onCharacteristicWrite:send success: ${characteristic?.value?.let {
                Arrays.toString(
                    it
                )
            }}")
        }

        /**
         * Newer Android versions deliver notifications here with the value as an argument; every
         * payload goes to BluetoothCmdSender.onReceive without the current-GATT check used
         * elsewhere.
         */
        override fun onCharacteristicChanged(
            g: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            DebugLog.debug("BluetoothGattServer", "onCharacteristicChanged: Have gatt ${value.let {
                Arrays.toString(
                    it
                )
            }}")
            BluetoothCmdSender.onReceive(value)
        }

        override fun onDescriptorWrite(
            g: BluetoothGatt?, d: BluetoothGattDescriptor?, status: Int
        ) {
            super.onDescriptorWrite(g, d, status)
            if (g != gatt) { DebugLog.debug("BluetoothGattServer", "onDescriptorWrite: 忽略非当前 GATT 的回调"); return }
            DebugLog.debug("BluetoothGattServer", "onDescriptorWrite: status=$status uuid=${d?.uuid}")
            // Any write result for a descriptor of the notify characteristic, successful or not,
            // leads to the ready state; isStopped turns the calls for further descriptors into
            // no-ops.
            if (d?.characteristic == notifyCharacteristic) handleDisconnect()
        }

        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(
            g: BluetoothGatt, status: Int, newState: Int
        ) {
            super.onConnectionStateChange(g, status, newState)
            // While gatt is null, as between closeGatts() and a retry, every callback passes this
            // check.
            if (gatt != null && g != gatt) { DebugLog.debug("BluetoothGattServer", "onConnectionStateChange: 忽略非当前 GATT 的回调"); isClosing = false; return }
            val success = status == BluetoothGatt.GATT_SUCCESS
            val connected = newState == BluetoothProfile.STATE_CONNECTED
            DebugLog.debug(
                "BluetoothGattServer",
                "onConnectionStateChange: Client ${g.device.name}  success: $success connected: $connected  status:$status"
            )
            // A successful connect leads to service discovery and restarts the timeout, giving
            // discovery and notification setup their own 15 seconds.
            if (success && connected) {
                isClosing = false; isConnected = true
                g.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                g.discoverServices(); startTimeout(); return
            }
            // A drop caused by this object's own closing is swallowed so it does not trigger a
            // retry.
            if (isClosing) { if (newState == BluetoothProfile.STATE_DISCONNECTED) { isClosing = false; isConnected = false }; return }
            closeGatts()
            // Example: the first attempt fails with reConnectTime 0, which becomes 1 and retries;
            // failures at 1 and 2 retry again, and the fourth failure sees 3 > 2, so at most three
            // retries follow the first attempt before Failed is posted.
            if (reConnectTime > 2) {
                reConnectTime = 0; timeoutJob?.cancel()
                _deviceState.postValue(DeviceState.Failed)
                MainScope().launch { (connectListener)?.onConnecting() }; return
            }
            reConnectTime++; Log.d("BluetoothGattServer", "onConnectionStateChange 重连了 reConnectTime: $reConnectTime")
            // The retry waits 400 ms on the main thread and is skipped if stopServing() marked the
            // manager as closing or a connection came up meanwhile.
            MainScope().launch { delay(400.milliseconds); if (!isClosing && !isConnected) { connectGatt(); startTimeout() } }
        }

        override fun onServiceChanged(gatt: BluetoothGatt) {
            super.onServiceChanged(gatt)
            Log.d("BluetoothGattServer", "onServiceChanged:")
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(
            g: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        ) {
            // Older Android versions call this two-argument form instead; characteristic.value may
            // be null and is passed to onReceive as is.
            DebugLog.debug("BluetoothGattServer", "onCharacteristicChanged: Have gatt  ----》老方法的回调-->  +${characteristic?.value}")
            BluetoothCmdSender.onReceive(characteristic?.value)
        }
    }

    // ===== 公开 API =====

    /** 配置并发送连接命令 */
    fun sendCommand(
        ssid: String,
        bssid: String,
        suffix: String,
        type: String,
        appkey: String,
        channelCommand: Int,
        clientId: String
    ) {
        // Only stores the parameters in BluetoothCmdSender and signals onServiceReady; nothing is
        // written to the device here.
        BluetoothCmdSender.configure(ssid, bssid, suffix, type, appkey, channelCommand, clientId)
        _connState.postValue(SendState.Idle)
        MainScope().launch {
            stateListener?.onServiceReady()
        }
    }

    /** 断开蓝牙 GATT 连接 */
    @SuppressLint("MissingPermission")
    fun stopServing() {
        // Returns early when nothing is left to stop, so a second call, such as the one from
        // CommandCallbackImpl after a manual stop, posts no duplicate Stopped state.
        if (gatt == null && serverGatt == null && heartbeatJob == null && timeoutJob?.isActive != true) {
            DebugLog.debug("BluetoothGattServer", "stopServe: 已停止，忽略重复调用"); return
        }
        DebugLog.error("BluetoothGattServer", "bluetooth gatt stopServe ")
        // isClosing stays true after teardown so a late disconnect callback is not treated as a
        // drop to retry; connect() clears it again.
        isClosing = true
        closeGatts()
        heartbeatJob?.cancel(); heartbeatJob = null
        timeoutJob?.cancel(); timeoutJob = null
        _deviceState.postValue(DeviceState.Stopped)
        _connState.postValue(SendState.Idle)
        MainScope().launch { (connectListener)?.onStopped(); stateListener?.onServiceReady() }
        BluetoothCmdSender.reset()
    }

    fun isConnectedState(): Boolean = isConnected

    // ===== 内部逻辑 =====

    private fun startTimeout() {
        // Each call cancels the previous timer, so only the latest 15 s window counts; when it
        // fires it marks any open GATT as closing, closes it and reports Failed without retrying.
        timeoutJob?.cancel(); timeoutJob = MainScope().launch {
            delay(15000)
            if (gatt != null || serverGatt != null) isClosing = true
            reConnectTime = 0; closeGatts()
            DebugLog.error("BluetoothGattServer", "15秒倒计时结束 连接失败")
            _deviceState.postValue(DeviceState.Failed)
            MainScope().launch { (connectListener)?.onConnecting() }; timeoutJob = null
        }
    }

    /**
     * Used by retries and teardown alike; clearing both fields makes the checks in
     * onServicesDiscovered and onDescriptorWrite reject later callbacks from the closed object.
     */
    @SuppressLint("MissingPermission")
    private fun closeGatts() {
        isConnected = false
        gatt?.disconnect(); gatt?.close(); gatt = null
        serverGatt?.disconnect(); serverGatt?.close(); serverGatt = null
    }

    @SuppressLint("MissingPermission")
    fun connect(context: Application, device: MyBluetoothDevice) {
        appContext = context
        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        if (!bluetoothAdapter.isEnabled) {
            _deviceState.postValue(DeviceState.Failed)
            MainScope().launch { (connectListener)?.onConnecting() }; return
        }
        timeoutJob?.cancel(); timeoutJob = null
        heartbeatJob?.cancel(); heartbeatJob = null
        reConnectTime = 0; isStopped = false
        // Marks the old connection as closing while it is closed; close() suppresses its disconnect
        // callback, so the flag is cleared again before the new attempt starts.
        if (gatt != null || serverGatt != null) isClosing = true
        closeGatts()
        isClosing = false
        _deviceState.postValue(DeviceState.Connecting)
        MainScope().launch { (connectListener)?.onFailed() }
        this.device = device
        if (gattCallback == null) { gattCallback = ConnectGattCallback() }
        DebugLog.debug("BluetoothGattServer", "开始连接蓝牙 ：${device.device?.name}")
        // connectGatt returns at once and progress arrives in ConnectGattCallback; if
        // device.device is null, gatt stays null and only the timeout ends the attempt.
        gatt = device.device?.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        startTimeout()
    }

    /**
     * Used for retries; relies on appContext, device and gattCallback set by connect().
     */
    @SuppressLint("MissingPermission")
    private fun connectGatt() { gatt = device?.device?.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE) }

    /**
     * Gives up at once: the retry count is reset, any open GATT is closed without a retry, and
     * Failed is posted.
     */
    private fun onConnectFailed() {
        timeoutJob?.cancel(); reConnectTime = 0
        if (gatt != null || serverGatt != null) isClosing = true
        closeGatts(); _deviceState.postValue(DeviceState.Failed)
        MainScope().launch { (connectListener)?.onConnecting() }
    }

    /**
     * If readCharacteristic or serverGatt is null, setGatt is skipped but the send loop and
     * heartbeat still start, and onDeviceReady is only called when device is set.
     */
    private fun handleDisconnect() {
        if (isStopped) return; isStopped = true; timeoutJob?.cancel(); timeoutJob = null
        _deviceState.postValue(device?.let { DeviceState.Connected(it) })
        readCharacteristic?.let { characteristic -> serverGatt?.let { BluetoothCmdSender.setGatt(characteristic, it) } }
        BluetoothCmdSender.startSendLoop(); startHeartbeat()
        device?.let { MainScope().launch { (connectListener)?.onDeviceReady(it) } }
    }
}
