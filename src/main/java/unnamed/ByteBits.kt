package unnamed

/**
 * Converts the low byte of an integer to a list of 8 bits, the first bit is the most significant bit.
 */
abstract class ByteBits {
    companion object {
        fun toBits(value: Int): List<Int> {
            // Keeps bits 0 to 7 only, so -1 gives eight ones.
            val byteValue = value and 0xFF // Ensure the value is within the byte range
            // For 0x1A5 the low byte 0xA5 gives [1,0,1,0,0,1,0,1].
            return (0 until 8).map { byteValue shr it and 1 }.reversed()
        }
    }
}
