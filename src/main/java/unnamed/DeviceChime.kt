package unnamed

/** Pairing config of the chime step of a doorbell: picture, title and text. */
class DeviceChime(val imageRes: Int, val titleRes: Int, val contextRes: Int)
