/*
 * Extends TargetLifecycle with callbacks for load start, failure, clearing and resource delivery.
 * It also declares size queries through SizeListener and get/set of the ImageRequest.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends TargetLifecycle {
    void onLoadStarted(final Drawable p0);

    void getSize(final SizeListener p0);

    void removeCallback(final SizeListener p0);

    void onResourceReady(final Object p0, final ImageLoader p1);

    void onLoadFailed(final Drawable p0);

    void onLoadCleared(final Drawable p0);

    ImageRequest getRequest();

    void setRequest(final ImageRequest p0);
}
