package unnamed

/** 16-bit PCM samples to G.711 A-law bytes, one byte a sample (the 8 kHz sound files are A-law). */
object AudioConverter {
    @JvmStatic
    fun convert(samples: ShortArray, out: ByteArray, count: Int) {
        val n = minOf(count, samples.size, out.size)
        for (i in 0 until n) {
            val s = samples[i].toInt() shr 3
            val v = if (s >= 0) s else -s - 1
            // The segment is the place of the highest bit above the four of the step.
            val seg = maxOf(0, 27 - Integer.numberOfLeadingZeros(v))
            val code = (seg shl 4) or ((v shr maxOf(seg, 1)) and 0x0F)
            out[i] = (code xor (if (s >= 0) 0xD5 else 0x55)).toByte()
        }
    }
}
