/*
 * Implements SegmentDownloader on top of the shared P2pDownloadManager. downloadSegment blocks
 * until the manager returns the file, sending each progress report both to the segment's stored
 * row and to the caller. A null result becomes a pause, firmware-error or I/O exception, chosen by
 * asking the manager afterwards. cancel, pause and pauseAndWait act on the same manager.
 */
package unnamed

import java.io.File
import java.io.IOException
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.download2.strategy.DownloadFirmwareErrorException
import net.jalvinex.wansviewplus.support.download2.strategy.DownloadPausedException
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity

/**
 * Fetches one segment of a type-3 task from the camera's SD card through P2pDownloadManager. The
 * segment's locationUrl holds its group id and its fileName "sensor-*-name" (CloudTaskBuilder's
 * onP2PSave); the day is the task's start in the camera's time zone. A segment resumes from the
 * packets its row already counts.
 */
class P2pSegmentDownloader : SegmentDownloader {

    override fun downloadSegment(
        task: TaskModelEntity,
        ts: TsModelEntity,
        dir: String,
        onProgress: (Float, Long) -> Unit
    ): File? {
        val deviceId = task.deviceId ?: throw IOException("no device")
        val name = ts.realFileName ?: throw IOException("empty ts file name")
        val camera = MainApplication.getApplication().deviceCache.get(deviceId)
        // When the camera is not cached, a null zone is passed.
        val date = DateUtils.formatCompactDateInZone(task.time, camera?.timeConfig?.tzName)
        // ".ts" is appended only when missing: "clip" gives dir/clip.ts, and "clip.ts" stays
        // dir/clip.ts.
        val path = dir + File.separator + name + if (name.endsWith(".ts")) "" else ".ts"
        File(dir).mkdirs()
        val target = object : P2pDownloadManager.DownloadTask {
            override val filePath: String = path

            override fun updateProgress(progress: Float, count: Int, total: Int) {
                // The packet count is stored by file name, and a later call passes
                // ts.downloadCount to resume from it.
                TaskRepository.updateTsProgress(ts.fileName, count, progress)
                onProgress(progress, count.toLong())
            }
        }
        DownloadLogger.logTagged(task.taskId, "P2P", "download start file=$name resumeFrom=${ts.downloadCount}")
        // locationUrl is parsed as the group id; a non-numeric value throws NumberFormatException
        // before any transfer.
        val file = P2pDownloadManager.downloadFileSync(
            deviceId, date, ts.locationUrl.toInt(), ts.getSensorId(), name, target, ts.downloadCount
        )
        if (file != null) return file
        when {
            // Pause is checked before firmware error, and both exceptions carry the manager's last
            // packet count.
            P2pDownloadManager.isPaused() -> throw DownloadPausedException(P2pDownloadManager.getLastCount())
            P2pDownloadManager.isFirmwareError() -> throw DownloadFirmwareErrorException(
                name, P2pDownloadManager.getFirmwareResult(), P2pDownloadManager.getLastCount()
            )
            else -> throw IOException("P2P download failed: $name")
        }
    }

    override fun cancel() {
        P2pDownloadManager.releaseDownloadWithCancel()
    }

    override fun pauseAndWait(timeoutMs: Long): P2pDownloadManager.PauseResult =
        P2pDownloadManager.pauseDownload(timeoutMs)

    override fun pause() {
        P2pDownloadManager.releaseDownloadWithoutCancel()
    }
}
