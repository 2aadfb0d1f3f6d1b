/*
 * Sets up Glide for the whole app: cache sizes in applyOptions, then loaders in
 * registerComponents. Plain URL loads go through an OkHttp client from HttpClientFactory, and
 * ImageKey models go through ImageModelLoader. Glide calls both hooks itself when it starts.
 */
package net.jalvinex.wansviewplus.support.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import unnamed.HttpClientFactory;
import unnamed.ImageKey;

/**
 * @des Glide使用okHttp3进行网络请求
 */
public class MyGlideModule extends AppGlideModule {

    /**
     * 配置图片缓存
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The disk cache is 30 * 1024 * 1024 = 31,457,280 bytes, kept in a "glide" folder under
        // the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", 30 * 1024 * 1024));
        // One eighth of the VM's heap limit is used, e.g. a 256 MiB limit gives 32 MiB. The same
        // figure is given to the memory cache and to the bitmap pool.
        int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSizeBytes));
    }

    //返回 false 阻止manifest覆盖添加其他选项
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops Glide's default GlideUrl loaders, so every URL image load uses the client
        // from HttpClientFactory.getGlideClient().
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientFactory.getGlideClient()));
        // append puts this loader after any loader already registered for ImageKey.
        registry.append(ImageKey.class, InputStream.class, new ImageModelLoader.ImageModelLoaderFactory(context));
    }

}
