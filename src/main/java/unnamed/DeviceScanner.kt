package unnamed

import android.os.Handler
import android.os.Looper
import net.jalvinex.network2.model.bean.DeviceBindBean
import net.jalvinex.network2.model.bean.DeviceSearchBean
import org.json.JSONObject
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/**
 * Finds cameras on the local network and hands them a bind token (wired pairing, and the child
 * cameras of a gateway). Every message is one UDP datagram of JSON:
 * - search: {"cmd":"search","child":false} to [searchHost]:[port]; every camera in reach answers
 *   {"cmd":"search", ip, mac, deviceId, productName, deviceModel, vendorCode, fwVer, masterId,
 *   bindStatus}; with "child":true only cameras waiting to join a gateway answer;
 * - bind: {"cmd":"bind", deviceId, token, country} to the camera's address; it answers
 *   {"cmd":"bind", deviceId, errorCode}, 0 when it took the token.
 * Answers are handed on on the main thread.
 */
class DeviceScanner {

    interface ScanCallback2 {
        fun onDevicesFound(list: List<DeviceSearchBean>)
    }

    interface BindCallback {
        fun onTimeout()
        fun onBindResult(bean: DeviceBindBean?)
    }

    companion object {
        /** Where searches go: the local broadcast address unless a setting points it elsewhere. */
        @JvmField
        var searchHost = "255.255.255.255"

        @JvmField
        var port = 8600

        /** How long one search round listens for answers. */
        private const val SEARCH_MILLIS = 1500
    }

    private val main = Handler(Looper.getMainLooper())
    private var timeoutMillis = 10000L
    @Volatile
    private var stopped = false
    @Volatile
    private var socket: DatagramSocket? = null

    fun setTimeout(millis: Long) {
        timeoutMillis = millis
    }

    /** Runs one search round and hands the cameras found to the callback. */
    fun setCallback(callback: ScanCallback2) {
        stopped = false
        Thread {
            val found = search(false)
            if (!stopped) main.post { callback.onDevicesFound(found) }
        }.start()
    }

    /** One search round for cameras waiting to join a gateway. */
    fun searchChildDevices(callback: ApiCallback<ArrayList<DeviceSearchBean>>) {
        stopped = false
        Thread {
            val found = search(true)
            if (!stopped) main.post { callback.onSuccess(found) }
        }.start()
    }

    /** Hands the bind token to the camera at ip; the answer, or the timeout, goes to the callback. */
    fun bind(ip: ByteArray, deviceId: ByteArray, token: ByteArray?, country: ByteArray, callback: BindCallback) {
        stopped = false
        Thread {
            val answer = sendBind(ip, deviceId, token ?: ByteArray(0), country)
            if (stopped) return@Thread
            main.post {
                if (answer == null) {
                    callback.onTimeout()
                } else {
                    callback.onBindResult(answer)
                }
            }
        }.start()
    }

    /** The same bind for a child camera, answered through an ApiCallback. */
    fun startBind(ip: ByteArray, deviceId: ByteArray, token: ByteArray, sdcName: ByteArray, callback: ApiCallback<Any?>) {
        bind(ip, deviceId, token, sdcName, object : BindCallback {
            override fun onTimeout() {
                callback.onFail(-1, "timeout")
            }

            override fun onBindResult(bean: DeviceBindBean?) {
                if (bean != null && bean.nErrorCode == 0) callback.onSuccess(bean) else callback.onFail(bean?.nErrorCode ?: -1, "bind refused")
            }
        })
    }

    fun stop() {
        stopped = true
    }

    fun release() {
        stopped = true
        socket?.close()
    }

    private fun search(child: Boolean): ArrayList<DeviceSearchBean> {
        val found = ArrayList<DeviceSearchBean>()
        val ids = HashSet<String>()
        try {
            DatagramSocket().use { s ->
                socket = s
                s.broadcast = true
                s.soTimeout = 300
                val ask = JSONObject().put("cmd", "search").put("child", child).toString().toByteArray()
                s.send(DatagramPacket(ask, ask.size, InetAddress.getByName(searchHost), port))
                val end = System.currentTimeMillis() + SEARCH_MILLIS
                val buf = ByteArray(4096)
                while (!stopped && System.currentTimeMillis() < end) {
                    val packet = DatagramPacket(buf, buf.size)
                    try {
                        s.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    try {
                        val json = JSONObject(String(packet.data, 0, packet.length))
                        if (json.optString("cmd") != "search") continue
                        val bean = DeviceSearchBean()
                        bean.nCmd = "search"
                        bean.szIpAddr = InetAddress.getByName(json.optString("ip", packet.address.hostAddress)).address
                        bean.szMacAddr = json.optString("mac")
                        bean.dwDeviceID = json.optString("deviceId").toByteArray()
                        bean.szProductName = json.optString("productName")
                        bean.deviceModel = json.optString("deviceModel")
                        bean.vendorCode = json.optString("vendorCode")
                        bean.fwVer = json.optString("fwVer")
                        bean.masterId = json.optString("masterId")
                        bean.bindStatus = json.optString("bindStatus")
                        if (ids.add(bean.deviceID)) found.add(bean)
                    } catch (e: Exception) {
                        DebugLog.error("DeviceScanner", "search answer: $e")
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.error("DeviceScanner", "search: $e")
        } finally {
            socket = null
        }
        return found
    }

    private fun sendBind(ip: ByteArray, deviceId: ByteArray, token: ByteArray, country: ByteArray): DeviceBindBean? {
        try {
            DatagramSocket().use { s ->
                socket = s
                s.soTimeout = 500
                val id = String(deviceId).trim { it <= ' ' }
                val ask = JSONObject().put("cmd", "bind").put("deviceId", id)
                    .put("token", String(token)).put("country", String(country)).toString().toByteArray()
                val to = if (ip.size == 4) InetAddress.getByAddress(ip) else InetAddress.getByName(searchHost)
                val end = System.currentTimeMillis() + timeoutMillis
                val buf = ByteArray(2048)
                while (!stopped && System.currentTimeMillis() < end) {
                    s.send(DatagramPacket(ask, ask.size, to, port))
                    val packet = DatagramPacket(buf, buf.size)
                    try {
                        s.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    val json = JSONObject(String(packet.data, 0, packet.length))
                    if (json.optString("cmd") != "bind") continue
                    val bean = DeviceBindBean()
                    bean.nCmd = "bind"
                    bean.nErrorCode = json.optInt("errorCode", -1)
                    bean.dwDeviceID = json.optString("deviceId").toByteArray()
                    return bean
                }
            }
        } catch (e: Exception) {
            DebugLog.error("DeviceScanner", "bind: $e")
        } finally {
            socket = null
        }
        return null
    }
}
