package unnamed

import java.io.File
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity

/**
 * Fetches one segment of a download task into a folder: over HTTP (OkGoTsDownloader) or from the
 * camera's SD card over P2P (P2pSegmentDownloader). DownloadStrategyFactory picks one by the
 * task's type.
 */
interface SegmentDownloader {
    /** progress hears the segment's own progress (0..1) and the packets received so far. */
    @Throws(Exception::class)
    fun downloadSegment(task: TaskModelEntity, ts: TsModelEntity, dir: String, progress: (Float, Long) -> Unit): File?

    fun cancel()

    /** Stops the running segment and waits up to timeoutMs for the source to confirm. */
    fun pauseAndWait(timeoutMs: Long): P2pDownloadManager.PauseResult

    /** Stops the running segment so that it can be resumed. */
    fun pause()
}
