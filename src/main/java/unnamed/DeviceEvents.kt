package unnamed

/*
 * Events about one device, posted on the app's event buses when its state changes.
 */

/** The cached camera's settings changed. */
data class CameraUpdateEvent(val deviceId: String?)

/** The camera was switched on (status 1) or off (0) by privacy mode / hibernation. */
data class DeviceChangeEvent(val deviceId: String?, val status: Int)

/** A device that is calling is not online. */
data class DeviceOfflineEvent(val deviceId: String?)

/** A new device was bound to the account. */
data class DeviceBindEvent(val deviceId: String?)

/** A device was unbound from its gateway or the account. */
data class DeviceUnbindEvent(val deviceId: String?)

/** Whether the owner's cloud plan covers this shared camera changed. */
data class DeviceCloudStateEvent(val deviceId: String?)

/** The camera's privacy mode changed. */
data class DevicePrivacyModeEvent(val deviceId: String?)

/** A sub-device's stream failed to start. */
data class DeviceIdEvent(val deviceId: String?)

/** A value (the signal strength) the camera reported over P2P. */
data class DeviceValueEvent(val deviceId: String?, val value: Int)
