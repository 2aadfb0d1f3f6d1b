package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the cover of a TF-card recording: the camera sends the JPEG of the key's group (its
 * time) and stream (its index) for the key's date, and it is written to the key's path, which is
 * then read. Glide calls loadData on its own worker thread, so the wait for the camera blocks only
 * that thread.
 */
public final class ImageDataFetcher implements DataFetcher<InputStream> {

    private final ImageKey key;
    private InputStream stream;

    public ImageDataFetcher(Context context, ImageKey key) {
        this.key = key;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        File file = P2pDownloadManager.INSTANCE.downloadJpegSync(key.deviceId, key.date, key.time, key.index,
                new P2pDownloadManager.FileTarget(key.path));
        if (file == null) {
            callback.onLoadFailed(new IOException("No cover from " + key.deviceId + " for " + key.path));
            return;
        }
        try {
            stream = new FileInputStream(file);
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
