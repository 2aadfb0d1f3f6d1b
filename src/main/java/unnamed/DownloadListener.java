package unnamed;

import java.io.File;

/**
 * Receives the file a download saved.
 */
public interface DownloadListener {
    void onSuccess(File file);

    /** The download failed; listeners that only wait for the file leave this out. */
    default void onFailure(Throwable error) {
    }
}
