package unnamed

/** G.711 A-law bytes to their 16-bit samples, one sample a byte (the reverse of AudioConverter). */
object PcmConverter {
    @JvmStatic
    fun bytesToShorts(out: ShortArray, bytes: ByteArray, count: Int) {
        val n = minOf(count, out.size, bytes.size)
        for (i in 0 until n) {
            val a = (bytes[i].toInt() and 0xFF) xor 0x55
            val seg = (a and 0x70) shr 4
            val step = (a and 0x0F) shl 4
            val t = if (seg == 0) step + 8 else (step + 0x108) shl (seg - 1)
            out[i] = (if (a and 0x80 != 0) t else -t).toShort()
        }
    }
}
