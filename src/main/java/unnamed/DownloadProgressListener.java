/*
 * Adapts FileDownloader progress events to a Kotlin two-argument callback, passing each Progress's
 * fraction and then its speed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import net.jalvinex.wansviewplus.support.network.legacy.model.Progress;

public final class DownloadProgressListener implements FileDownloader.Listener {

    public final Function2 progressCallback;

    public DownloadProgressListener(Function2 progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void onProgress(Progress progress) {
        this.progressCallback.invoke(progress.fraction, progress.speed);
    }
}
