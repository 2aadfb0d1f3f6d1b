package unnamed

/**
 * The devices a download or a replay edit is using right now, counted per device, so their links
 * are not closed underneath them (ConnectGuard).
 */
object DeviceChecker {
    @JvmField
    val instance: DeviceChecker = this

    private val users = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun acquire(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) return
        users[deviceId] = (users[deviceId] ?: 0) + 1
    }

    @JvmStatic
    @Synchronized
    fun release(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) return
        val n = (users[deviceId] ?: 0) - 1
        if (n > 0) users[deviceId] = n else users.remove(deviceId)
    }

    /** Forgets every device, as when all downloads pause together. */
    @Synchronized
    fun clear() = users.clear()

    fun start(deviceId: String?) = acquire(deviceId)

    fun stop(deviceId: String?) = release(deviceId)

    @Synchronized
    fun isDeviceRegistered(deviceId: String?): Boolean = deviceId != null && users.containsKey(deviceId)
}
