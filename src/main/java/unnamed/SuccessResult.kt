/*
 * Holds the outcome of an image load that produced a drawable, with its data source, optional
 * memory and disk cache keys, and flags for a cached placeholder and sampling. Equality and
 * hashing cover every field.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/** The result of a successful image request. */
class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isPlaceholderCached: Boolean,
    val isSampled: Boolean,
) : ImageResult() {

    /**
     * Value equality over all seven properties, where drawable and request use their own equals,
     * so two results match only if those do.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isPlaceholderCached == other.isPlaceholderCached &&
            isSampled == other.isSampled
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 at each step; null
     * cache keys contribute 0, so equal results hash equally.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isPlaceholderCached.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
