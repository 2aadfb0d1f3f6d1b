package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.jalvinex.wansviewplus.support.network.legacy.model.Progress;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the body of a download to a file (the directory and name given, or the last segment of
 * the URL for no name) and reports the progress to the listener and to the callback set on it.
 */
public class FileDownloader implements ResponseConverter<File> {

    public interface Listener {
        void onProgress(Progress progress);
    }

    private final String destFileDir;
    private final String destFileName;
    private final Listener listener;
    private ResponseCallback<File> callback;

    public FileDownloader(String destFileDir, String destFileName) {
        this(destFileDir, destFileName, null);
    }

    public FileDownloader(String destFileDir, String destFileName, Listener listener) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        this.listener = listener;
    }

    public void setCallback(ResponseCallback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        String name = destFileName != null ? destFileName : url.substring(url.lastIndexOf('/') + 1);
        File file = new File(destFileDir, name);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ResponseBody body = response.body();
        Progress progress = new Progress();
        progress.url = url;
        progress.fileName = name;
        progress.totalSize = body.contentLength();
        long start = SystemClock.elapsedRealtime();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                long elapsed = SystemClock.elapsedRealtime() - start;
                progress.speed = elapsed > 0 ? progress.currentSize * 1000 / elapsed : 0;
                report(progress);
            }
        }
        return file;
    }

    private void report(Progress progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
        if (callback != null) {
            callback.downloadProgress(progress);
        }
    }
}
