/*
 * Makes Glide able to load an ImageKey model into an InputStream: Glide asks the nested factory
 * for a loader, the loader pairs each key with a fetcher, and the fetcher does the actual read.
 * Both the loader and the factory keep only the application context, which they hand down to each
 * fetcher.
 */
package net.jalvinex.wansviewplus.support.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import unnamed.ImageDataFetcher;
import unnamed.ImageKey;

/**
 * Turns an ImageKey into an InputStream load. The cache key is an ObjectKey built from the key,
 * and the fetch is done by ImageDataFetcher.
 */
public final class ImageModelLoader implements ModelLoader<ImageKey, InputStream> {

    public final Context appContext;

    public ImageModelLoader(Context context) {
        // The application context is kept so that a loader doesn't keep an Activity or other
        // short-lived context alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(ImageKey img, int width, int height, Options options) {
        // Width, height and options are ignored. Glide's cache identity therefore rests only on
        // ImageKey's equals and hashCode, through ObjectKey.
        return new ModelLoader.LoadData<>(new ObjectKey(img),
                new ImageDataFetcher(appContext, img));

    }

    @Override
    public boolean handles(ImageKey img) {
        // Every ImageKey is accepted, so no later loader registered for ImageKey is ever tried.
        return true;
    }

    public static final class ImageModelLoaderFactory implements ModelLoaderFactory<ImageKey, InputStream> {

        public final Context appContext;

        public ImageModelLoaderFactory(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void teardown() {
            // 无需清理
        }

        @Override
        public ModelLoader<ImageKey, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The multi-model factory is not used. Each build gives a new loader that shares the
            // factory's application context.
            return new ImageModelLoader(appContext);
        }
    }

}
