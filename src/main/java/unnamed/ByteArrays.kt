@file:JvmName("ByteArrays")

package unnamed

/** The little-endian int at the start of a camera message's bytes. */
fun ByteArray.toInt(): Int = ByteConverter.bytesToInt(this, 0)
