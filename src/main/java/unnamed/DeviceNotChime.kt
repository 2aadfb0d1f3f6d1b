package unnamed

/** Pairing config of the "chime not heard" step of a doorbell: picture and two tips. */
class DeviceNotChime(val imageRes: Int, val tips1Res: Int, val tips2Res: Int)
