package unnamed

import android.graphics.drawable.Drawable

/**
 * The result of the execution of an [ImageRequest].
 */
sealed class ImageResult {

    /** The image returned from the request. */
    abstract val drawable: Drawable

    /** The [ImageRequest] that created this result. */
    abstract val request: ImageRequest
}
