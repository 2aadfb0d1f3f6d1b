package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Counts the preview snapshots taken per device, so callers can start over once a device has
 * more than two, and decodes a stored preview for a cover.
 */
object PreviewImageCache {
    private val counts = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun size(deviceId: String?): Int = counts[deviceId ?: ""] ?: 0

    @JvmStatic
    @Synchronized
    fun commit(deviceId: String?) {
        val id = deviceId ?: ""
        counts[id] = (counts[id] ?: 0) + 1
    }

    /** Drops the oldest record of the device. */
    @JvmStatic
    @Synchronized
    fun trim(deviceId: String?) {
        val id = deviceId ?: ""
        val n = counts[id] ?: 0
        if (n > 0) counts[id] = n - 1
    }

    /** Forgets every snapshot of the device. */
    @JvmStatic
    @Synchronized
    fun remove(deviceId: String?) {
        counts.remove(deviceId ?: "")
    }

    @JvmStatic fun getImageCount(deviceId: String?): Int = size(deviceId)
    @JvmStatic fun countCache(deviceId: String?): Int = size(deviceId)
    @JvmStatic fun addImage(deviceId: String?) = commit(deviceId)
    @JvmStatic fun saveCache(deviceId: String?) = commit(deviceId)
    @JvmStatic fun removeOldestImage(deviceId: String?) = trim(deviceId)
    @JvmStatic fun clearCache(deviceId: String?) = remove(deviceId)

    /** The stored image; with halfSize, decoded at half width and height. Null when unreadable. */
    @JvmStatic
    fun decodeFile(path: String, halfSize: Boolean): Bitmap? {
        val options = BitmapFactory.Options()
        if (halfSize) options.inSampleSize = 2
        return BitmapFactory.decodeFile(path, options)
    }
}
