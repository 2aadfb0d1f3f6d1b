/*
 * Loads resources for Uri models. handles reports whether a Uri is supported, and buildLoadData
 * produces a request keyed by the Uri, with a fetcher bound to the application context. A request
 * is built only when the size check passes and the frame-time option is exactly -1; otherwise null
 * is returned. The nested Factory creates a new loader each time build is called.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * 为支持的 {@link Uri} 构建加载数据
 */
public class ContentUriLoader implements ResourceLoader {
    public final Context appContext;

    public ContentUriLoader(Context context) {
        // The application context is stored instead of the given one, so every fetcher is created
        // with it.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ResourceLoader.LoadRequest buildLoadData(Object model, int width, int height, DecodeOptions options) {
        // The cast assumes the model is a Uri; any other type throws ClassCastException, and
        // handles makes the same cast.
        return buildLoadDataForUri((Uri) model, width, height, options);
    }

    @Override
    public boolean handles(Object obj) {
        return isUriSupported((Uri) obj);
    }


    public ResourceLoader.LoadRequest buildLoadDataForUri(Uri model, int width, int height, DecodeOptions options) {
        if (UriChecks.acceptsSize(width, height) && isOriginalSizeRequested(options)) {
            return new ResourceLoader.LoadRequest(new SignatureKey(model), UriFetchers.create(appContext, model));
        } else {
            return null;
        }
    }

    public boolean isUriSupported(Uri model) {
        return UriChecks.isSupported(model);
    }

    public final boolean isOriginalSizeRequested(DecodeOptions options) {
        // A missing option counts as not requested. The Long is unboxed for the comparison, so
        // only the value -1 returns true.
        Long frameTimeUsOption = (Long) options.get(FrameOptions.FRAME_TIME);
        return (frameTimeUsOption != null) && (frameTimeUsOption == -1);
    }

    /**
     * A Factory for producing default ContentUriLoader.
     */
    public static class Factory implements ResourceLoaderFactory {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ResourceLoader build(LoaderRegistry multiFactory) {
            return new ContentUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
