/*
 * Declares a cancellable load step and the callback through which fetched data, a fetch failure or
 * a reschedule request is reported.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataLoadStep {
    interface FetcherReadyCallback {
        void onDataFetcherReady(DigestWritable sourceKey, Object data, ResourceFetcher fetcher,
                DataSource dataSource, DigestWritable attemptedKey);

        void onDataFetcherFailed(DigestWritable key, Exception e, ResourceFetcher fetcher, DataSource dataSource);

        void reschedule();
    }

    boolean tryStart();

    void cancel();
}
