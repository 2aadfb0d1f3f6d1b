/*
 * Tries cache keys in order, looking each up in the disk cache under an OriginalCacheKey built
 * with the helper's signature. For the first file found, it tries that file's model loaders until
 * one builds a fetcher the helper has a load path for, and starts that fetcher with this object as
 * callback. Results go to cb tagged as coming from the data disk cache. sourceIdIndex and
 * loaderIndex persist between calls, so each startNext call resumes where the last one stopped.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates data fetchers from disk cache files.
 */
public class DataCacheGenerator implements FetcherGenerator, ResourceFetcher.DataCallback {
    public final List<DigestWritable> cacheKeys;

    public final DecodeContext helper;

    public final FetcherReadyCallback cb;

    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    public int sourceIdIndex = -1;

    public DigestWritable sourceKey;

    public List loaders;

    public int loaderIndex;

    public File cacheFile;

    public volatile ResourceLoader.LoadResult loadData;

    public DataCacheGenerator(List<DigestWritable> cacheKeys, DecodeContext helper, FetcherReadyCallback cb) {
        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.cb = cb;
    }

    public DataCacheGenerator(DecodeContext helper, FetcherReadyCallback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    @Override
    public boolean startNext() {
        Tracing.beginSection("DataCacheGenerator.startNext");
        try {
            // Runs while there is no loader list or the current one is used up. A missed lookup
            // keeps the old, exhausted list, so the loop moves on to the next key; a hit with no
            // loaders is passed over the same way.
            while (loaders == null || !hasNextModelLoader()) {
                sourceIdIndex++;
                if (sourceIdIndex >= cacheKeys.size()) {
                    return false;
                }

                DigestWritable sourceId = cacheKeys.get(sourceIdIndex);
                OriginalCacheKey originalKey = new OriginalCacheKey(sourceId, helper.getSignature());
                cacheFile = helper.getDiskCache().get(originalKey);
                if (cacheFile != null) {
                    sourceKey = sourceId;
                    loaders = helper.getModelLoaders(cacheFile);
                    loaderIndex = 0;
                }
            }

            loadData = null;
            boolean started = false;
            // loaderIndex also advances past rejected loaders, so later calls never retry them.
            while (!started && hasNextModelLoader()) {
                ResourceLoader loader = (ResourceLoader) loaders.get(loaderIndex++);
                loadData = loader.buildLoadData(cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
                if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                    started = true;
                    loadData.fetcher.loadData(helper.getPriority(), this);
                }
            }
            return started;
        } finally {
            Tracing.endSection();
        }
    }

    public final boolean hasNextModelLoader() {
        return loaderIndex < loaders.size();
    }

    @Override
    public void cancel() {
        // Read into a local because the volatile field may change between the null check and the
        // cancel call.
        ResourceLoader.LoadResult local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        cb.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
    }

    @Override
    public void onDataFailed(Exception e) {
        cb.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
