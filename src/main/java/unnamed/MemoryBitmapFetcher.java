/*
 * Serves a Bitmap already held in memory as a fetch result. The nested Factory casts the incoming
 * data to Bitmap and builds a fetcher. fetch then wraps the bitmap in a BitmapDrawable that uses
 * the context's resources, and tags the result with the memory data source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil.decode.DataSource;

import kotlin.coroutines.Continuation;

public final class MemoryBitmapFetcher implements Fetcher2 {
    public final Bitmap bitmap;
    public final TransformContext transformContext;

    public MemoryBitmapFetcher(Bitmap bitmap, TransformContext transformContext) {
        this.bitmap = bitmap;
        this.transformContext = transformContext;
    }

    @Override
    public Object fetch(Continuation continuation) {
        // No decoding or I/O happens here, so the result is returned at once and the continuation
        // is not used.
        return new FetchedDrawable(new BitmapDrawable(transformContext.getContext().getResources(), bitmap), false, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher2.Factory {
        @Override
        public Fetcher2 create(Object data, TransformContext transformContext, Callback callback) {
            // Data of any type other than Bitmap makes this cast throw a ClassCastException.
            return createFetcher((Bitmap) data, transformContext, callback);
        }

        public Fetcher2 createFetcher(Bitmap bitmap, TransformContext transformContext, Callback callback) {
            return new MemoryBitmapFetcher(bitmap, transformContext);
        }
    }
}
