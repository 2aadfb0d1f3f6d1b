package unnamed

import android.content.Context
import kotlin.math.max

/**
 * Determines the size to decode the image based on the screen size.
 * The larger screen dimension is used for both width and height.
 */
class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): RequestSize {
        val metrics = context.resources.displayMetrics
        // The larger side is used for both dimensions, e.g. 1080×2400 gives 2400×2400, so rotation
        // does not change the size.
        val size = max(metrics.widthPixels, metrics.heightPixels)
        val sizeSpec = SizeSpecs.fromPixels(size)
        return RequestSize(sizeSpec, sizeSpec)
    }

    /**
     * Resolvers are equal when they share the same context.
     */
    override fun equals(other: Any?) =
        this === other || (other is ScreenSizeResolver && context == other.context)

    override fun hashCode() = context.hashCode()
}
