package unnamed

/** Little-endian 16-bit PCM bytes to their samples (the reverse of AudioConverter). */
object PcmConverter {
    @JvmStatic
    fun bytesToShorts(out: ShortArray, bytes: ByteArray, count: Int) {
        val n = minOf(count, out.size, bytes.size / 2)
        for (i in 0 until n) {
            out[i] = ((bytes[2 * i].toInt() and 0xFF) or (bytes[2 * i + 1].toInt() shl 8)).toShort()
        }
    }
}
