package unnamed

import com.p2p.Http2P2pAPI

/**
 * The local HTTP relay of each device link: the native relay forwards a port on this phone
 * (127.0.0.1) to the camera's HTTP service (TF-card recordings) through the P2P link. A relay is
 * opened on first use and closed when the link goes.
 */
object DeviceStateCleaner {
    @JvmField
    val instance: DeviceStateCleaner = this

    private val relay by lazy { Http2P2pAPI() }
    private val ports = HashMap<String, Int>()

    /** Opens the device's relay if it is not open; its port, or 0 when it could not be opened. */
    @JvmStatic
    @Synchronized
    fun prepare(deviceId: String?): Int {
        if (deviceId.isNullOrEmpty()) return 0
        ports[deviceId]?.let { return it }
        val port = relay.localRly_init(deviceId, 0)
        if (port <= 0) return 0
        relay.localRly_startAPPT(deviceId)
        ports[deviceId] = port
        return port
    }

    /** Stops the relay's traffic; the port stays reserved until clear. */
    @JvmStatic
    @Synchronized
    fun release(deviceId: String?) {
        if (deviceId != null && ports.containsKey(deviceId)) {
            relay.localRly_stopAPPT(deviceId)
            ports.remove(deviceId)
            relay.localRly_deinit(deviceId)
        }
    }

    /** Closes the relay of a link that was disconnected. */
    @JvmStatic
    fun clear(deviceId: String?) = release(deviceId)

    @JvmStatic
    fun clean(deviceId: String?) = release(deviceId)

    /** Opens the relay again after clear. */
    @JvmStatic
    fun reconnect(deviceId: String?) {
        prepare(deviceId)
    }

    /** Opens the relay again, for a link that was re-established. */
    @JvmStatic
    fun reset(deviceId: String?) {
        release(deviceId)
        prepare(deviceId)
    }

    fun refreshDevice(deviceId: String?) = reset(deviceId)

    @JvmStatic
    fun getLocalPort(deviceId: String?): Int = prepare(deviceId)

    fun getDevicePort(deviceId: String?): Int = prepare(deviceId)

    @JvmStatic
    fun localTfPort(deviceId: String?): Int = prepare(deviceId)
}
