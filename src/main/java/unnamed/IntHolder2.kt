package unnamed

/** Pairing config of the "not heard" step: the picture of the other pairing way it offers. */
class IntHolder2(val imageRes: Int)
