/*
 * Downloads one video segment over HTTP for a download task and reports progress through a
 * two-argument callback. Every request is tagged VIDEO_DOWNLOAD_TAG. cancel, pause and
 * pauseAndWait therefore abort every in-flight request with that tag, not just the current
 * segment.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity;
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

public final class OkGoTsDownloader implements SegmentDownloader {
    @Override
    public File downloadSegment(TaskModelEntity task,
                           TsModelEntity ts,
                           String filename,
                           Function2 progressCallback) throws FileNotFoundException {
        String name = ts.getRealFileName();
        if (name == null) {
            // A null real file name ends the attempt before any request is made.
            throw new FileNotFoundException("empty ts file name");
        }
        // The log line holds only the first 120 characters of the URL.
        DownloadLogger.INSTANCE.logTagged(task.getTaskId(), "HTTP",
                "download start file=" + name + " url=" + StringsKt.take(ts.getLocationUrl(), 120));
        // The segment is saved under its real name with .ts appended.
        FileDownloader downloader = new FileDownloader(filename, name.concat(".ts"),
                new DownloadProgressListener(progressCallback));
        HttpResponse response = RepoHttp.newGetRequest(ts.getLocationUrl())
                .client(HttpClientFactory.getDefaultClient())
                .tag("VIDEO_DOWNLOAD_TAG")
                .retryCount(1)
                .download(downloader)
                .build()
                .execute();
        File result = (File) response.getBody();
        if (result != null && result.exists()) {
            DownloadLogger.INSTANCE.logTagged(task.getTaskId(), "HTTP",
                    "download done file=" + name + " size=" + result.length());
            return result;
        }
        // A missing body or a file that does not exist logs the URL and returns null instead of
        // throwing, so callers must check the result for null.
        ErrorLogger.logError("HTTP download failed: ", ts.getLocationUrl());
        return null;
    }

    @Override
    public void cancel() {
        DownloadLogger.INSTANCE.logInfo("HTTP", "cancel OkGo tag");
        RepoHttp.cancelRequestsByTag("VIDEO_DOWNLOAD_TAG");
    }

    @Override
    public P2pDownloadManager.PauseResult pauseAndWait(long pauseTimeMs) {
        cancel();
        // Returns at once without waiting for pauseTimeMs, reporting false, 0 and null.
        return new P2pDownloadManager.PauseResult(false, 0, null);
    }

    @Override
    public void pause() {
        cancel();
    }
}
