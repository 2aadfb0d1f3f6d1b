/*
 * Downloads the media segments of one task's playlists into a working directory, then joins them
 * with MediaProcessing.TS2MP4 into a single mp4 in the output directory. startMission reloads the
 * task and looks for a finished mp4 or a merged file. It then fills pendingQueue with the segments
 * not yet on disk, and downloadNextSegment drains that queue in a loop, calling transcodeToMp4
 * once it is empty. The volatile running and active flags are shared with cancelDownload, stop and
 * failByDisconnect. Clearing them makes the loop and progress reports stop between segments.
 * Outcomes reach the caller only through the DownloadCallback methods.
 */
package unnamed

import android.media.MediaExtractor
import android.media.MediaFormat
import android.text.TextUtils
import java.io.File
import java.util.LinkedList
import java.util.Queue
import net.jalvinex.mediaprocessing.MediaProcessing
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.download2.DownloadMode
import net.jalvinex.wansviewplus.support.download2.strategy.DownloadFirmwareErrorException
import net.jalvinex.wansviewplus.support.download2.strategy.DownloadPausedException
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

/**
 * Downloads one download task segment-by-segment and transcodes to mp4.
 */
internal class MediaDownloadExecutor(
    private val type: Int,
    task: TaskModelEntity,
    private val customPath: String?,
    private val listener: DownloadCallback?,
) {

    /**
     * Set when a download pass begins and cleared when it ends, fails or is stopped; startMission
     * refuses to begin a second pass while it is set.
     */
    @Volatile
    private var running = false

    /**
     * True when a P2P stop timed out waiting for the cancel response.
     */
    @Volatile
    var isCancelled = false
        private set

    /**
     * Once cleared, nothing in this class sets it back to true, so every later startMission call
     * on the same instance returns at its first check.
     */
    @Volatile
    private var active = true
    /**
     * Replaced by the repository copy at each startMission, so later reads of m3u8Infos, tsCount
     * and status use stored state rather than the constructor argument.
     */
    private var task: TaskModelEntity = task
    /**
     * Working directory for segment files and the temporary transcode output; it is deleted after
     * a successful or claimed mp4.
     */
    private val downloadPath: String
    private val outputPath: String
    /**
     * Chosen once from the constructor task's type; every segment download, cancel and pause goes
     * through this one strategy object.
     */
    private val segmentDownloader = DownloadStrategyFactory.INSTANCE.getStrategy(task.type)
    /**
     * Segments still to fetch, in playlist index then segment index order; the head is removed
     * only after its download succeeds, so a stopped or failed segment stays first.
     */
    private val pendingQueue: Queue<TsModelEntity> = LinkedList()
    private val fileUtil = MainApplication.fileIO as FileUtil

    init {
        val account = AccountManager.currentAccount
        // With a customPath, "download" is appended with no separator added, e.g. "/x/" gives
        // "/x/download".
        downloadPath = if (TextUtils.isEmpty(customPath)) {
            fileUtil.getVideoDownloadDir(account) + File.separator + task.taskId
        } else {
            customPath + "download"
        }
        // The finished mp4 goes to the account directory, or straight into customPath when one is
        // given.
        outputPath = if (TextUtils.isEmpty(customPath)) {
            fileUtil.getAccountDir(account)
        } else {
            customPath!!
        }
        DownloadLogger.logTagged(
            task.taskId,
            "Executor",
            "init mode=${DownloadLogger.getStrategyName(task.type)} " +
                "downloadPath=$downloadPath outputPath=$outputPath",
        )
    }

    fun startMission() {
        task = TaskRepository.getTaskById(task.taskId) ?: task
        if (!active || running) {
            DownloadLogger.logTagged(task.taskId, "Executor", "startMission skipped running=$running need=$active")
            return
        }
        // Starting while the app is not in the foreground counts as a failure and permanently
        // deactivates this instance.
        if (!MainApplication.getApplication().isForeground) {
            DownloadLogger.logTagged(task.taskId, "Executor", "startMission skipped: app in background")
            active = false
            listener?.onFailure(task.taskId)
            return
        }
        // A valid mp4 already present ends the mission with onSuccess and no download.
        if (claimExistingFile()) {
            return
        }

        running = true
        DownloadLogger.logTagged(
            task.taskId,
            "Executor",
            "startMission mode=${DownloadLogger.getStrategyName(task.type)} tsCount=${task.tsCount}",
        )

        val dir = File(downloadPath)
        val existingFiles = if (dir.isDirectory && dir.length() > 0) {
            dir.listFiles()
        } else {
            null
        }
        // existingFiles is null when the working directory is missing, so every segment is queued.
        if (existingFiles != null) {
            for (file in existingFiles) {
                // A file whose name contains "_all" is taken as an already merged stream, so
                // segment download is skipped and transcoding runs directly.
                if (file.name.contains("_all")) {
                    DownloadLogger.logTagged(task.taskId, "Executor", "found merged file, skip download -> transcode")
                    transcodeToMp4()
                    return
                }
            }
        }

        pendingQueue.clear()
        if (task.m3u8Infos.isNotEmpty()) {
            queuePendingSegments(existingFiles)
            // Counts segments already on disk, e.g. tsCount 10 with 7 queued logs skipped=3.
            val skipped = task.tsCount - pendingQueue.size
            DownloadLogger.logTagged(
                task.taskId,
                "Executor",
                "queue built: pending=${pendingQueue.size} skipped=$skipped total=${task.tsCount}",
            )
            if (pendingQueue.isNotEmpty()) {
                downloadNextSegment()
            } else {
                DownloadLogger.logTagged(task.taskId, "Executor", "all segments exist, go transcode")
                transcodeToMp4()
            }
        } else {
            // A task with no playlists fails at once and never sets up a queue; running stays true
            // here.
            DownloadLogger.logTagged(task.taskId, "Executor", "startMission FAIL: m3u8Infos empty")
            listener?.onFailure(task.taskId)
        }
    }

    /**
     * The size floor is 10240 bytes; a 9000-byte file counts as incomplete.
     */
    private fun isValidMp4(file: File): Boolean =
        file.exists() && file.isFile && file.length() >= 1024 * 10

    /**
     * Returns true after reporting onSuccess when the output mp4 is valid, deleting the working
     * directory first and ignoring any error from that. An existing file under the size floor is
     * deleted so a later transcode can write it afresh.
     */
    private fun claimExistingFile(): Boolean {
        val output = getOutputFile()
        if (!isValidMp4(output)) {
            if (output.exists() && output.length() < 1024 * 10) {
                DownloadLogger.logTagged(task.taskId, "Executor", "drop incomplete mp4 size=${output.length()}")
                output.delete()
            }
            return false
        }
        try {
            fileUtil.deletePath(downloadPath)
        } catch (e: Exception) {
        }
        DownloadLogger.logTagged(task.taskId, "Executor", "claim existing mp4 -> ${output.absolutePath}")
        listener?.onSuccess(task.taskId)
        return true
    }

    /**
     * Clears both flags; the strategy is cancelled only when a pass is running, so calling this
     * while idle just blocks future starts.
     */
    fun cancelDownload() {
        DownloadLogger.logTagged(task.taskId, "Executor", "stopEx")
        active = false
        if (running) {
            running = false
            segmentDownloader.cancel()
        }
    }

    /**
     * For P2P, pauseAndWait blocks up to 10000 ms, and a timeout is recorded in isCancelled. Other
     * modes cancel at once. isCancelled is reset on every call, so it reflects only the latest
     * stop.
     */
    fun stop() {
        DownloadLogger.logTagged(task.taskId, "Executor", "stop mode=${DownloadLogger.getStrategyName(task.type)}")
        active = false
        isCancelled = false
        if (running) {
            running = false
            if (DownloadModeResolver.resolve(task.type) == DownloadMode.P2P) {
                DownloadLogger.logTagged(task.taskId, "Executor", "P2P pause wait 10000ms for CANCEL_RESP")
                val wait = segmentDownloader.pauseAndWait(10_000L)
                isCancelled = wait.timedOut
                DownloadLogger.logTagged(
                    task.taskId,
                    "Executor",
                    "P2P pause done timedOut=${wait.timedOut} lastCount=${wait.lastCount} file=${wait.fileName}",
                )
            } else {
                segmentDownloader.cancel()
            }
        }
    }

    /**
     * Pauses instead of cancelling and reports nothing to the listener.
     */
    fun failByDisconnect() {
        DownloadLogger.logTagged(task.taskId, "Executor", "failByDisconnect")
        active = false
        if (running) {
            running = false
            segmentDownloader.pause()
        }
    }

    /**
     * Progress callback handed to the strategy. It counts finished segment files in downloadPath,
     * leaving out part files, and adds the current segment's fraction, both divided by tsCount.
     * HTTP subtracts one file as the segment in progress. Example, tsCount 10 and tsProgress 0.5:
     * HTTP with 4 files gives 3/10 + 0.05 = 0.35; P2P with 3 files gives the same 0.35.
     */
    private fun reportProgress(tsProgress: Float, tsDownloadCount: Long) {
        if (!running || !active) {
            return
        }
        val tsDir = File(downloadPath)
        val downloadMode = DownloadModeResolver.resolve(task.type)
        // listFiles returns null for a missing directory, which counts as 0.
        val tsCount = tsDir.listFiles { _, name -> !P2pDownloadManager.isPartFileName(name) }?.size ?: 0
        // Clamped so a tsCount of 0 never divides by zero.
        val totalTs = task.tsCount.coerceAtLeast(1)
        val progress = when (downloadMode) {
            DownloadMode.P2P -> {
                (tsCount / totalTs.toFloat()) + (tsProgress / totalTs)
            }
            DownloadMode.HTTP -> {
                val completed = (tsCount - 1).coerceAtLeast(0)
                (completed / totalTs.toFloat()) + (tsProgress / totalTs)
            }
            else -> {
                ErrorThrower4.throwError()
                return
            }
        }
        listener?.onProgress(task.taskId, progress, tsDownloadCount)
    }

    /**
     * Runs on the caller's thread and blocks for each segment. index starts at the number already
     * done, e.g. total 10 with 7 pending starts at 3, so the first log reads [4/10].
     */
    private fun downloadNextSegment() {
        val total = task.tsCount.coerceAtLeast(1)
        var index = total - pendingQueue.size
        while (true) {
            if (!running || !active) {
                return
            }
            val ts = pendingQueue.peek() ?: return
            val fileName = ts.realFileName
            index += 1
            DownloadLogger.logTagged(
                task.taskId,
                "Executor",
                "segment [$index/$total] start file=$fileName mode=${DownloadLogger.getStrategyName(task.type)}",
            )
            try {
                segmentDownloader.downloadSegment(task, ts, downloadPath, ::reportProgress)
                // Re-checked because a stop can land during the blocking download; the segment
                // then stays queued and transcoding is not started.
                if (!running || !active) {
                    DownloadLogger.logTagged(task.taskId, "Executor", "segment aborted after stop, file=$fileName")
                    return
                }
                pendingQueue.poll()
                DownloadLogger.logTagged(task.taskId, "Executor", "segment [$index/$total] done file=$fileName")
                if (pendingQueue.isNotEmpty()) {
                    if (DownloadModeResolver.resolve(task.type) == DownloadMode.P2P) {
                        // P2P waits 200 ms between segments; HTTP goes straight to the next one.
                        Thread.sleep(200)
                    }
                } else {
                    DownloadLogger.logTagged(task.taskId, "Executor", "all segments downloaded, go transcode")
                    // After transcoding, the next loop pass finds the queue empty and returns.
                    transcodeToMp4()
                }
            } catch (e: DownloadPausedException) {
                DownloadLogger.logTagged(
                    task.taskId,
                    "Executor",
                    "segment paused file=$fileName resumeCount=${e.resumeCount}",
                )
                active = false
                running = false
                return
            } catch (e: DownloadFirmwareErrorException) {
                DownloadLogger.log(
                    "Executor",
                    "segment firmware error file=$fileName nResult=${e.nResult} resumeCount=${e.resumeCount}",
                    e,
                )
                running = false
                active = false
                listener?.onFailure(task.taskId, false)
                return
            } catch (e: Exception) {
                DownloadLogger.log("Executor", "segment fail file=$fileName", e)
                running = false
                active = false
                listener?.onFailure(task.taskId)
                return
            }
        }
    }

    /**
     * Builds a comma-separated list of segment paths in allTsModel order and probes audio settings
     * from the first segment. It transcodes into a temporary file inside downloadPath, then copies
     * that file to getOutputFile. The finally block clears running on every path, including the
     * early returns.
     */
    private fun transcodeToMp4() {
        if (!running || !active) {
            return
        }
        try {
            // Checked again after TS2MP4 returns, so an mp4 that appeared meanwhile wins and the
            // temporary output is dropped.
            if (claimExistingFile()) {
                return
            }
            listener?.onStart(task.taskId)
            val tsModels = task.allTsModel
            DownloadLogger.logTagged(task.taskId, "Executor", "transcoding tsFiles=${tsModels.size}")
            val filesPath = StringBuilder()
            // Names without a ".ts" suffix get one, e.g. downloadPath "/d" with names "a" and
            // "b.ts" gives "/d/a.ts,/d/b.ts".
            tsModels.forEachIndexed { index, it ->
                if (index != 0) {
                    filesPath.append(",")
                }
                val name = it.realFileName
                filesPath.append(downloadPath).append(File.separator).append(name)
                if (name == null || !name.endsWith(".ts")) {
                    filesPath.append(".ts")
                }
            }
            val path = filesPath.toString()
            DebugLog.debug("VIDEO_DOWNLOAD_TAG", "filesPath: $path")
            val audioParams = probeAudioParams(downloadPath, tsModels)
            DownloadLogger.logTagged(
                task.taskId,
                "Executor",
                "TS2MP4 audio sampleRate=${audioParams[0]} channels=${audioParams[1]}",
            )
            // The temporary name lacks the taskId that getOutputFile adds, and it stays inside
            // downloadPath.
            val fileName = "vlc-record-${DateUtils.formatFileTimestamp(task.time)}-rtsp.mp4"
            val tempOutputPath = downloadPath + File.separator + fileName
            val status = MediaProcessing.TS2MP4(
                path,
                0,
                0,
                audioParams[0],
                audioParams[1],
                tempOutputPath,
            )
            DebugLog.debug("VIDEO_DOWNLOAD_TAG", "status:$status")
            if (claimExistingFile()) {
                File(tempOutputPath).takeIf { it.exists() }?.delete()
                return
            }
            // Only status 0 is treated as a successful transcode.
            if (status == 0) {
                val output = getOutputFile()
                output.parentFile?.mkdirs()
                // An existing output is never overwritten; the temporary file is deleted instead.
                // A copied temporary file is removed later, along with downloadPath.
                if (!output.exists()) {
                    FileUtil.copyFile(tempOutputPath, output.absolutePath)
                } else {
                    File(tempOutputPath).takeIf { it.exists() }?.delete()
                }
                // The copy can still be missing or under the size floor, and that case is handled
                // like a failed transcode.
                if (!isValidMp4(output)) {
                    DownloadLogger.logTagged(task.taskId, "Executor", "transcoding FAIL: output missing/too small")
                    discardBrokenSegments()
                    listener?.onFailure(task.taskId, false)
                    return
                }
                fileUtil.deletePath(downloadPath)
                DownloadLogger.logTagged(
                    task.taskId,
                    "Executor",
                    "transcoding SUCCESS -> ${output.absolutePath}",
                )
                val latest = TaskRepository.getTaskById(task.taskId)
                // When the stored task status is 2 or 6, the mp4 is kept but onSuccess is not
                // called; a later startMission claims it through claimExistingFile.
                if (latest?.status == 2 || latest?.status == 6) {
                    DownloadLogger.logTagged(
                        task.taskId,
                        "Executor",
                        "transcoding done while stopped, keep mp4 for next start",
                    )
                    return
                }
                listener?.onSuccess(task.taskId)
            } else {
                DownloadLogger.logTagged(task.taskId, "Executor", "transcoding FAIL status=$status")
                val latest = TaskRepository.getTaskById(task.taskId)
                // With stored status 2 or 6, segments stay on disk; otherwise they are wiped so a
                // retry downloads everything again.
                if (latest?.status == 2 || latest?.status == 6) {
                    DownloadLogger.logTagged(
                        task.taskId,
                        "Executor",
                        "transcoding fail while stopped, keep segments",
                    )
                    return
                }
                discardBrokenSegments()
                listener?.onFailure(task.taskId, false)
            }
        } catch (e: Exception) {
            DownloadLogger.log("Executor", "transcoding exception taskId=${task.taskId}", e)
            val latest = TaskRepository.getTaskById(task.taskId)
            if (latest?.status == 2 || latest?.status == 6) {
                return
            }
            listener?.onFailure(task.taskId, false)
        } finally {
            running = false
        }
    }

    /**
     * Deletes the working directory and zeros every segment's count and progress, both in memory
     * and in the repository, so the next queue build treats all segments as missing.
     */
    private fun discardBrokenSegments() {
        try {
            fileUtil.deletePath(downloadPath)
        } catch (e: Exception) {
            DownloadLogger.log("Executor", "delete broken segments failed taskId=${task.taskId}", e)
        }
        task.allTsModel.forEach { ts ->
            ts.downloadCount = 0
            ts.progress = 0f
            TaskRepository.updateTsProgress(ts.fileName, 0, 0f)
        }
        DownloadLogger.logTagged(
            task.taskId,
            "Executor",
            "broken segments discarded, will re-download on retry",
        )
    }

    /**
     * A segment is skipped when a non-part file named realFileName or realFileName plus ".ts"
     * exists; part files never count as done. Each segment scans the whole file array.
     */
    private fun queuePendingSegments(existingFiles: Array<File>?) {
        val m3u8Infos = task.m3u8Infos.sortedWith(M3u8IndexComparator())
        for (m3u8Info in m3u8Infos) {
            val segments = m3u8Info.tsInfos.sortedWith(TsIndexComparator())
            otherTs@ for (ts in segments) {
                if (existingFiles != null) {
                    for (existingFile in existingFiles) {
                        val name = existingFile.name
                        if (P2pDownloadManager.isPartFileName(name)) {
                            continue
                        }
                        if (TextUtils.equals(name, ts.realFileName + ".ts") ||
                            TextUtils.equals(name, ts.realFileName)
                        ) {
                            continue@otherTs
                        }
                    }
                }
                pendingQueue.offer(ts)
            }
        }
    }

    /**
     * Unlike the temporary name, this includes the taskId, so two tasks with the same time still
     * get distinct output files.
     */
    fun getOutputFile(): File = File(
        outputPath +
            File.separator +
            "vlc-record-" +
            DateUtils.formatFileTimestamp(task.time) +
            "-rtsp__" +
            task.taskId +
            ".mp4",
    )

    /**
     * Both comparators sort by index in ascending order.
     */
    private class TsIndexComparator : Comparator<TsModelEntity> {
        override fun compare(o1: TsModelEntity, o2: TsModelEntity): Int =
            compareValues(o1.index, o2.index)
    }

    private class M3u8IndexComparator : Comparator<M3U8ModelEntity> {
        override fun compare(o1: M3U8ModelEntity, o2: M3U8ModelEntity): Int =
            compareValues(o1.index, o2.index)
    }

    companion object {
        /**
         * Returns [sampleRate, channels] from the first audio track of the first segment file. It
         * falls back to 8000 and 1 when there are no segments, no name, no file or no audio track,
         * when a key is absent or not positive, or when the extractor throws. The extractor is
         * released on every path after creation.
         */
        private fun probeAudioParams(downloadPath: String, tsModels: List<TsModelEntity>): IntArray {
            if (tsModels.isEmpty()) {
                return intArrayOf(8000, 1)
            }
            val firstName = tsModels[0].realFileName
            if (TextUtils.isEmpty(firstName)) {
                return intArrayOf(8000, 1)
            }
            val path = buildString {
                append(downloadPath)
                append(File.separator)
                append(firstName)
                if (firstName == null || !firstName.endsWith(".ts")) {
                    append(".ts")
                }
            }
            if (!File(path).isFile) {
                return intArrayOf(8000, 1)
            }
            val extractor = MediaExtractor()
            return try {
                extractor.setDataSource(path)
                for (i in 0 until extractor.trackCount) {
                    val format = extractor.getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)
                    if (mime != null && mime.startsWith("audio/")) {
                        var sampleRate = if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                            format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        } else {
                            8000
                        }
                        var channels = if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                            format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        } else {
                            1
                        }
                        if (sampleRate <= 0) {
                            sampleRate = 8000
                        }
                        if (channels <= 0) {
                            channels = 1
                        }
                        return intArrayOf(sampleRate, channels)
                    }
                }
                intArrayOf(8000, 1)
            } catch (e: Exception) {
                DebugLog.warnThrowable("VIDEO_DOWNLOAD_TAG", "probeAudioParamsFromFirstTs failed", e)
                intArrayOf(8000, 1)
            } finally {
                extractor.release()
            }
        }
    }
}
