package unnamed;

import java.io.File;

/**
 * Receives the file a download saved.
 */
public interface DownloadListener {
    void onSuccess(File file);
}
