/*
 * Mutable buffering settings, enabled by default with a 32 × 1024 = 32768-byte size.
 */
package unnamed

class BufferOptions(
    var enabled: Boolean = true,
    var bufferSize: Int = 32 * 1024,
)
