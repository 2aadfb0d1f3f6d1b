package unnamed

/** 16-bit PCM samples to their little-endian bytes. */
object AudioConverter {
    @JvmStatic
    fun convert(samples: ShortArray, out: ByteArray, count: Int) {
        val n = minOf(count, samples.size, out.size / 2)
        for (i in 0 until n) {
            out[2 * i] = (samples[i].toInt() and 0xFF).toByte()
            out[2 * i + 1] = (samples[i].toInt() shr 8 and 0xFF).toByte()
        }
    }
}
