package unnamed

/** Pairing config of the QR scan step: the hint animation (assets apng/<name>.png) or picture. */
class ScanQR(val fileName: String, val imageResId: Int = 0)
