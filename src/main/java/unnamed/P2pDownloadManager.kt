/*
 * Downloads recordings, thumbnails, date calendars and file listings from a camera's SD card, and
 * puts the device's replies back together. Requests go out through sendToDevice, over a WebRTC
 * session when one is available and through AppAPI otherwise. Control replies arrive through onMsg
 * or onMessage and are routed by dispatchMsg. File packets arrive through onAV or onData and are
 * queued in one shared FIFO, which a single DataHandler thread drains. Blocking callers wait on
 * CountDownLatches: per-key entries in concurrent maps for listings and JPEGs, and activeLatch for
 * the one tracked file download, whose identity and progress are held in volatile fields. File
 * bytes go to a "part" path that is renamed to the final path after the last packet, so a paused
 * download can later resume from lastCount.
 */
package unnamed

import android.text.TextUtils
import com.p2p.AV_HEAD
import com.p2p.AppAPI
import com.p2p.AppProtocolClient
import com.p2p.FILE_HEAD
import com.p2p.MSG_CONNECT_STATE
import com.p2p.MSG_SD_CALENDAR_RESP
import com.p2p.MSG_SD_DOWNLOAD
import com.p2p.MSG_SD_DOWNLOAD_CANCEL
import com.p2p.MSG_SD_DOWNLOAD_CANCEL_RESP
import com.p2p.MSG_SD_DOWNLOAD_FILE
import com.p2p.MSG_SD_DOWNLOAD_FILE_RESP
import com.p2p.MSG_SD_DOWNLOAD_RESP
import com.p2p.MSG_SD_GET_JPEG
import com.p2p.MSG_SD_GET_JPEG_RESP
import com.p2p.MSG_SD_GROUP_LIST
import com.p2p.MSG_SD_GROUP_LIST_RESP
import com.p2p.MSG_SD_MPEGTS_SEEK_RESP
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.FIFO

/**
 * Because this is a singleton, the init block registers it with CallbackService the first time the
 * object is used. All AV and message callbacks then reach this one instance. It is attached as a
 * WebRTC data listener only when sendToDevice sends through a session.
 */
object P2pDownloadManager : CallbackService.IAV, CallbackService.IMsg, ConnectionCallback {

    /** Where a JPEG fetched from the SD card is written. */
    class FileTarget(val filePath: String)

    /** A file fetched from the SD card: where it goes and who hears of its packets. */
    interface DownloadTask {
        /**
         * This is the final destination. Packets are written to toPartFilePath(filePath) until the
         * last one arrives, and only then does the file appear under this name.
         */
        val filePath: String
        /**
         * Called on the DataHandler thread after each accepted packet. For example, count 30 with
         * total 120 gives progress 0.25; a total of 0 gives progress 0.
         */
        fun updateProgress(progress: Float, count: Int, total: Int)
    }

    /** One JPEG being received in chunks; the latch opens when the last chunk is written. */
    class JpegRequest(val groupId: Int, val sensorId: Int, val filePath: String) {
        /**
         * Opened by handleJpegResp after the last chunk is written, or by cancelRequestsFor. The
         * waiter tells these apart by checking whether the file now exists.
         */
        val latch = CountDownLatch(1)
        /**
         * Counts the bytes copied into buffer so far. It is reset when chunk number 1 arrives, so
         * a restarted transfer overwrites the earlier bytes instead of appending to them.
         */
        var received = 0
        /**
         * The buffer grows on demand and can be larger than received, so only the first received
         * bytes are written to disk.
         */
        var buffer: ByteArray? = ByteArray(0)
    }

    /**
     * Every caller waiting on the same device-date-group key shares one of these. dispatchMsg
     * stores items before opening the latch, so a woken waiter finds them already set.
     */
    class FileListRequest(
        val latch: CountDownLatch = CountDownLatch(1),
        @Volatile var items: List<*>? = null
    )

    /**
     * This is the control-message path from CallbackService; a null device or null data is
     * dropped. A non-empty subDevId decides which cached camera the message belongs to. The
     * message is parsed with the non-extended layout, because extended keeps its default of false.
     */
    override fun onMsg(
        devId: String?,
        msgType: Int,
        pData: ByteArray?,
        nSize: Int,
        subDevId: String?,
        flag: Int,
        fileType: Int
    ) {
        if (devId == null || pData == null) return
        dispatchMsg(devId, msgType, pData, subDevId = subDevId)
    }

    /**
     * This is the packet path from a WebRTC data channel, and it feeds the same FIFO as onAV.
     * Packets of at least 48 bytes are parsed here only for the diagnostic log. Every packet is
     * queued whatever its size, and DataHandler drops the ones that are not usable.
     */
    override fun onData(devId: String, msgType: Int, pData: ByteArray) {
        if (pData.size >= 48) {
            val head = FILE_HEAD().also { it.set(pData) }
            logFileResp("onData", devId, pData, pData.size, head)
        } else {
            DebugLog.debug("CameraP2PUnit", "onData tiny msgType=$msgType size=${pData.size} session=$sessionId")
        }
        startDataHandler(devId)
        // The handler is started, or switched to this device, before the packet is queued, so a
        // consumer is running when the packet lands.
        packetFifo.addLast(pData, pData.size)
    }

    /**
     * This is the WebRTC control path. It passes extended=true and no sub-device id, so group-list
     * replies are parsed with the extended layout.
     */
    override fun onMessage(devId: String, msgType: Int, pData: ByteArray) {
        dispatchMsg(devId, msgType, pData, true)
    }

    override fun onAV(devId: String?, pData: ByteArray?, nSize: Int, flag: Int, fileType: Int) {
        if (devId == null || pData == null) return
        val fileHead = FILE_HEAD().also { it.set(pData) }
        // The header's sub-device id replaces devId only when it is non-empty, exactly 16
        // characters long and present in the device cache. Otherwise the packet is credited to the
        // connection's own id. That id becomes the handler's deviceId, which picks the camera
        // whose view flags choose the reply layout.
        val deviceId = if (TextUtils.isEmpty(fileHead.subDevID)
            || fileHead.subDevID?.length != 16
            || MainApplication.getApplication().deviceCache.get(fileHead.subDevID) == null
        ) {
            devId
        } else {
            fileHead.subDevID!!
        }
        logFileResp("onAV", deviceId, pData, nSize, fileHead)
        startDataHandler(deviceId)
        packetFifo.addLast(pData, nSize)
    }

    /** The one instance, under the name its Java callers use. */
    @JvmField
    val instance: P2pDownloadManager = this

    /**
     * timedOut is true only when neither the cancel latch nor a cancel response came within the
     * wait. lastCount is the number of the last accepted packet, which a caller can pass back as
     * resumeFrom.
     */
    data class PauseResult(
        val timedOut: Boolean,
        val lastCount: Int,
        val fileName: String?
    )

    /**
     * This is the single consumer of the packet FIFO. It polls the queue and sleeps 16 ms whenever
     * the queue is empty. deviceId is a var so that startDataHandler can point a live thread at a
     * different device without restarting it.
     */
    class DataHandler(var deviceId: String, private val queue: FIFO) :
        Thread("CameraP2PUnit-DataHandler") {

        /**
         * Volatile, so that stopHandler, which runs on another thread, can end the loop.
         */
        @Volatile private var running = true
        private var buffer: ByteArray? = null
        private var pendingCount = 0
        /**
         * The open output to the active download's part file. It is opened on the first accepted
         * packet of a download and closed on completion, on reset, or when the thread exits.
         */
        private var partStream: FileOutputStream? = null

        /**
         * Flush and close errors are swallowed so that every cleanup path still sets the stream to
         * null. Because of that, the next download opens a fresh stream with its own
         * truncate-or-append choice.
         */
        private fun closePartStream() {
            try {
                partStream?.flush()
                partStream?.close()
            } catch (_: Exception) {
            }
            partStream = null
        }

        /**
         * The loop runs until running is cleared. An exception from one packet is logged and the
         * loop moves on, so a single malformed packet does not end the thread. An interrupt that
         * arrives while a packet is being handled makes the next sleep throw, which also ends the
         * loop.
         */
        override fun run() {
            buffer = null
            pendingCount = 0
            closePartStream()
            while (running) {
                if (!queue.isEmpty()) {
                    // removeHead can return null even after isEmpty said otherwise; continue then
                    // re-checks running and the queue.
                    val pData = queue.removeHead() ?: continue
                    try {
                        handlePacket(deviceId, pData)
                    } catch (e: Exception) {
                        DebugLog.error("CameraP2PUnit", "handleData error: ${e.message}")
                    }
                    continue
                }
                try {
                    sleep(16L)
                } catch (_: InterruptedException) {
                    running = false
                    break
                }
            }
            closePartStream()
        }

        /**
         * Packets are dropped for devices missing from the cache, for a wrong AV_HEAD version
         * flag, or when the payload does not fit. The payload is the nSize bytes after the 48-byte
         * header. For example, a 1048-byte packet can carry an nSize of at most 1000.
         */
        private fun handlePacket(devId: String, pData: ByteArray) {
            val camera = MainApplication.getApplication().deviceCache.get(devId)
            if (camera == null) {
                DebugLog.debug("CameraP2PUnit", "handleData drop: no camera device=$devId size=${pData.size}")
                return
            }
            val avHead = AV_HEAD().apply { setData(pData) }
            // Packets without the expected header magic are not file transfer packets
            if (avHead.verFlag != AV_HEAD.FIX_FILE_VER_FLAG) {
                // Dropped packets are logged only for the first five and then every 50th, which
                // keeps the log volume bounded.
                dropBadVerCount = dropBadVerCount + 1
                if (dropBadVerCount <= 5 || dropBadVerCount % 50 == 0) {
                    DebugLog.debug(
                        "CameraP2PUnit",
                        "handleData drop badVerFlag=0x${Integer.toHexString(avHead.verFlag)} #$dropBadVerCount session=$sessionId size=${pData.size}"
                    )
                }
                return
            }
            val fileHead = FILE_HEAD().also { it.set(pData) }
            if (fileHead.nSize > 0 && 48 + fileHead.nSize <= pData.size) {
                val newData = ByteArray(fileHead.nSize)
                System.arraycopy(pData, 48, newData, 0, fileHead.nSize)
                val msgTypeFile = fileHead.msgType
                // Cameras with the double or triple view flag use the extended reply layout for
                // both JPEG and file replies.
                val ext = camera.isRealDoubleView || camera.isRealTripleView
                if (msgTypeFile == AppProtocolClient.E_MSG_SD_GET_JPEG_RESP) {
                    handleJpegResp(devId, newData, ext)
                } else if (msgTypeFile == AppProtocolClient.E_MSG_SD_DOWNLOAD_FILE_RESP) {
                    handleFileResp(newData, ext)
                } else {
                    dropOtherMsgCount = dropOtherMsgCount + 1
                    if (dropOtherMsgCount <= 5 || dropOtherMsgCount % 50 == 0) {
                        DebugLog.debug(
                            "CameraP2PUnit",
                            "handleData skip msgType=0x${Integer.toHexString(fileHead.msgType)} #$dropOtherMsgCount session=$sessionId"
                        )
                    }
                }
            } else {
                DebugLog.error("CameraP2PUnit", "invalid fileHead size: ${fileHead.nSize}, pData: ${pData.size}")
            }
        }

        /**
         * The filters run in this order: no payload, wrong or inactive download, count out of
         * range, duplicate, gap. Only a packet numbered exactly lastCount + 1 is written. For
         * example, after a resume from 40 (lastCount = 40), packet 41 is accepted, 40 is dropped
         * as a duplicate, and 42 is dropped as a gap. A dropped packet is not kept, so the file
         * only advances when packet 41 arrives.
         */
        private fun handleFileResp(data: ByteArray, extended: Boolean) {
            val fileResp = MSG_SD_DOWNLOAD_FILE_RESP().apply { set(data, extended) }
            DebugLog.debug(
                "CameraP2PUnit",
                "E_MSG_SD_DOWNLOAD_FILE_RESP: ${fileResp.total}, ${fileResp.count}, ${fileResp.size}, fifo=${queue.num} session=$sessionId active=$activeFileName last=$lastCount"
            )
            // Empty packets return before devicePktCount and lastDevicePktTime are updated, so
            // logDownloadDiag does not count them as data from the device.
            if (fileResp.data == null || fileResp.size <= 0) {
                DebugLog.debug(
                    "CameraP2PUnit",
                    "FILE_RESP no-payload session=$sessionId count=${fileResp.count} size=${fileResp.size} (设备控制/空包，不计入devicePkts)"
                )
                return
            }

            devicePktCount = devicePktCount + 1
            lastDevicePktTime = System.currentTimeMillis()
            if (!isResponseForActive(fileResp)) {
                dropInactiveCount = dropInactiveCount + 1
                DebugLog.debug(
                    "CameraP2PUnit",
                    "LOCAL_FILTER inactive/mismatch session=$sessionId packetFile=${fileResp.file?.fileName} packetGroup=${fileResp.group_id} count=${fileResp.count}/${fileResp.total} active=$activeFileName group=$activeGroupId lastCount=$lastCount dropInactive=$dropInactiveCount"
                )
                return
            }
            // When total is positive, count must lie between 1 and total. If total is 0 or
            // negative, this check is skipped.
            if (fileResp.total > 0 && (fileResp.count <= 0 || fileResp.count > fileResp.total)) {
                DebugLog.error("CameraP2PUnit", "LOCAL_FILTER invalid count=${fileResp.count}/${fileResp.total}, drop")
                return
            }
            if (fileResp.count <= lastCount) {
                dropDupCount = dropDupCount + 1
                DebugLog.debug(
                    "CameraP2PUnit",
                    "LOCAL_FILTER dup/stale session=$sessionId count=${fileResp.count} <= last=$lastCount file=$activeFileName dropDup=$dropDupCount"
                )
                return
            }
            if (fileResp.count != lastCount + 1) {
                dropGapCount = dropGapCount + 1
                DebugLog.debug(
                    "CameraP2PUnit",
                    "LOCAL_FILTER gap session=$sessionId count=${fileResp.count} expected=${lastCount + 1} file=$activeFileName dropGap=$dropGapCount (设备有发包，本地因跳号丢弃)"
                )
                return
            }

            // activeDownload is read once into a local so that this packet works with a single
            // task, even if another thread clears the field in the meantime.
            val download = activeDownload
            if (download == null) {
                return
            }
            val finalPath = download.filePath
            val partPath = toPartFilePath(finalPath)

            // The first accepted packet after the stream was closed opens the part file.
            if (partStream == null) {
                // A resume point at or past the total resets both counters to 0, which makes the
                // open below truncate instead of append.
                if (resumeCount > 0 && fileResp.total > 0 && resumeCount >= fileResp.total) {
                    DebugLog.error("CameraP2PUnit", "resumeCount=$resumeCount >= total=${fileResp.total}, restart file=$activeFileName")
                    resumeCount = 0
                    lastCount = 0
                }
                try {
                    val partFile = File(partPath)
                    partFile.parentFile?.mkdirs()
                    // The "<final>.part" naming is deleted, so only the path produced by
                    // toPartFilePath remains.
                    val legacyPartFile = File("$finalPath.part")
                    if (legacyPartFile.exists()) {
                        legacyPartFile.delete()
                    }
                    // A fresh start deletes any old part file and any existing final file, then
                    // opens the part file for overwrite. A resume opens it for append, after the
                    // bytes already on disk.
                    if (resumeCount <= 0) {
                        if (partFile.exists()) {
                            partFile.delete()
                        }
                        val finalTmp = File(finalPath)
                        if (finalTmp.exists()) {
                            finalTmp.delete()
                        }
                        partStream = FileOutputStream(partFile, false)
                    } else {
                        partStream = FileOutputStream(partFile, true)
                    }
                    DebugLog.debug("CameraP2PUnit", "open part file resumeCount=$resumeCount path=$partPath")
                } catch (e: Exception) {
                    DebugLog.error("CameraP2PUnit", "open part file failed: ${e.message}")
                    // Returning before lastCount is updated means the same packet number is still
                    // the one expected next.
                    return
                }
            }

            // Flushing after each packet keeps the bytes on disk in step with lastCount, which is
            // where a later resume starts.
            try {
                partStream?.write(fileResp.data, 0, fileResp.size)
                partStream?.flush()
            } catch (e: Exception) {
                DebugLog.error("CameraP2PUnit", "append part file failed: ${e.message}")
                return
            }

            val progress = if (fileResp.total > 0) fileResp.count * 1f / fileResp.total else 0f
            val nextCount = fileResp.count
            // lastCount advances only after the write has succeeded, so a failed write leaves the
            // expected number unchanged.
            lastCount = nextCount
            accepted = accepted + 1
            if (accepted == 1 || accepted % 50 == 0 || fileResp.count == fileResp.total) {
                DebugLog.debug(
                    "CameraP2PUnit",
                    "ACCEPT session=$sessionId count=${fileResp.count}/${fileResp.total} accepted=$accepted devicePkts=$devicePktCount file=$activeFileName"
                )
            }
            download.updateProgress(progress, fileResp.count, fileResp.total)

            // The last packet closes the stream and moves the part file to the final path. If
            // renaming fails, the file is copied and the part file deleted instead.
            if (fileResp.total > 0 && fileResp.count == fileResp.total) {
                closePartStream()
                val partFile = File(partPath)
                val finalTmp = File(finalPath)
                try {
                    if (finalTmp.exists()) {
                        finalTmp.delete()
                    }
                    if (!partFile.renameTo(finalTmp)) {
                        partFile.copyTo(finalTmp, true)
                        partFile.delete()
                    }
                    DebugLog.debug("CameraP2PUnit", "E_MSG_SD_DOWNLOAD_FILE_RESP done: $finalPath, count=${fileResp.count}")
                } catch (e: Exception) {
                    DebugLog.error("CameraP2PUnit", "rename part to final failed: ${e.message}")
                    downloadCompleted = false
                    activeDownload = null
                    activeLatch?.countDown()
                    activeLatch = null
                    return
                }
                // downloadCompleted is set before countDown, so the thread woken by the latch
                // reads true.
                downloadCompleted = true
                activeDownload = null
                activeLatch?.countDown()
                activeLatch = null
                resetDownloadState()
                buffer = null
                pendingCount = 0
            }
        }

        /**
         * The key has the same device-date-group-sensor shape that downloadJpegSync builds. This
         * means the reply's getDate() text must equal the caller's date string for the lookup to
         * succeed. Replies with no matching request are dropped.
         */
        private fun handleJpegResp(devId: String, data: ByteArray, extended: Boolean) {
            val fileResp = MSG_SD_DOWNLOAD_FILE_RESP().apply { set(data, extended) }
            val requestKey = "$devId-${fileResp.getDate()}-${fileResp.group_id}-${fileResp.sensorId}"
            DebugLog.debug(
                "CameraP2PUnit",
                "E_MSG_SD_GET_JPEG_RESP: $requestKey, ${fileResp.total}, ${fileResp.count}, ${fileResp.size}"
            )

            val request = jpegRequests[requestKey] ?: return
            if (fileResp.group_id != request.groupId || fileResp.sensorId != request.sensorId) return

            // Chunk number 1 restarts the buffer, discarding bytes from any earlier attempt.
            if (fileResp.count == 1) {
                request.received = 0
                request.buffer = ByteArray(0)
            }
            var jpegBuffer = request.buffer ?: return
            val chunk = fileResp.data ?: return
            // The amount copied is capped by both the declared size and the chunk's real length.
            val writeSize = fileResp.size.coerceAtMost(chunk.size)
            if (writeSize <= 0) return
            // The sum is computed as a Long so that a chunk that would push the buffer past
            // Int.MAX_VALUE is dropped instead of overflowing.
            val required = request.received.toLong() + writeSize
            if (required > Int.MAX_VALUE) return
            // The buffer grows to at least double its size. For example: 0 grows to 1000 for a
            // first chunk of 1000; a second chunk of 1000 needs 2000 and max(2000, 2000) gives
            // 2000; a third chunk of 500 needs 2500, but max(2500, 4000) gives 4000.
            if (required > jpegBuffer.size) {
                val grown = maxOf(required, jpegBuffer.size * 2L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                jpegBuffer = jpegBuffer.copyOf(grown)
                request.buffer = jpegBuffer
            }

            System.arraycopy(chunk, 0, jpegBuffer, request.received, writeSize)
            request.received += writeSize

            // When count equals total, the first received bytes are written to the request's path
            // and the latch opens. If writeFile2Local fails, the latch still opens and the waiter
            // sees no file. The map entry stays until the waiter removes it.
            if (fileResp.count == fileResp.total) {
                val filePath = request.filePath
                DebugLog.debug("CameraP2PUnit", "E_MSG_SD_GET_JPEG_RESP done: $filePath")
                val downloadDir = filePath.substringBeforeLast(File.separator)
                val fileName = filePath.substringAfterLast(File.separator)
                writeFile2Local(downloadDir, fileName, jpegBuffer, request.received)
                request.latch.countDown()
            }
        }

        /**
         * A packet belongs to the active download only if all of these hold. There must be an
         * active download and file name. Group and sensor are compared only when both sides are
         * non-zero. The trimmed file name must match exactly. The dates are compared loosely, and
         * an empty or missing date on either side passes.
         */
        private fun isResponseForActive(fileResp: MSG_SD_DOWNLOAD_FILE_RESP): Boolean {
            val expectedFile = activeFileName ?: return false
            if (activeDownload == null) return false
            if (fileResp.group_id != 0 && activeGroupId != 0 && fileResp.group_id != activeGroupId) {
                return false
            }
            if (activeSensorId != 0 && fileResp.sensorId != 0 && fileResp.sensorId != activeSensorId) {
                return false
            }
            // File names from the device may be padded with control characters
            val packetFile = fileResp.file?.fileName?.trim { it <= ' ' }.orEmpty()
            if (packetFile.isEmpty()) return false
            if (packetFile != expectedFile) return false
            val expectedDate = activeDate ?: return true
            val packetDate = fileResp.getDate()
            if (expectedDate.isEmpty() || packetDate.isEmpty()) return true
            // Either date string may be the longer one. The packet date may prefix the expected
            // date, or it may start with the expected date's first 8 characters.
            return expectedDate.startsWith(packetDate) || packetDate.startsWith(expectedDate.take(8))
        }

        /**
         * Called from other threads while they hold stateLock. Closing the part stream makes the
         * next download reopen it with its own resume setting.
         */
        fun resetHandler() {
            closePartStream()
            buffer = null
            pendingCount = 0
        }

        /**
         * Waits up to 3 s for the thread to end. The queue is then emptied so that stale packets
         * do not reach a new handler, which shares the same FIFO.
         */
        fun stopHandler() {
            running = false
            interrupt()
            try {
                join(3000L)
            } catch (_: InterruptedException) {
            }
            closePartStream()
            queue.removeAll()
        }
    }

    /**
     * Only one calendar callback is held. A second request made before the reply replaces the
     * first callback, and dispatchMsg clears it after a single reply.
     */
    fun requestCalendar(deviceId: String, callback: CalendarCallback) {
        calendarCallback = callback
        sendToDevice(deviceId, AppProtocolClient.E_MSG_SD_CALENDAR)
    }

    /**
     * start and end are in milliseconds and are sent as whole seconds; for example, 1500 becomes
     * 1.
     */
    fun requestGroupList(deviceId: String, date: String, start: Long, end: Long, callback: GroupListCallback) {
        groupListCallback = callback
        val startTime = start / 1000
        val endTime = end / 1000
        sendToDevice(deviceId, AppProtocolClient.E_MSG_SD_GROUP_LIST, MSG_SD_GROUP_LIST.getBytes(date, startTime, endTime))
        DebugLog.debug("CameraP2PUnit", "E_MSG_SD_GROUP_LIST: $date, $start, $end")
    }

    /**
     * Blocks for up to 60 s. computeIfAbsent sends the request only for the first caller of a key,
     * and later concurrent callers share that request's latch and result. The key must match
     * dispatchMsg's resolvedDeviceId-getDate()-group_id.
     */
    fun getDownloadFileList(deviceId: String, date: String, group: Int): List<*> {
        val key = "$deviceId-$date-$group"
        val request = fileListRequests.computeIfAbsent(key) {
            FileListRequest().also {
                sendToDevice(deviceId, AppProtocolClient.E_MSG_SD_DOWNLOAD, MSG_SD_DOWNLOAD.getBytes(date, group))
                DebugLog.debug("CameraP2PUnit", "E_MSG_SD_DOWNLOAD: $key, $date, $group")
            }
        }
        try {
            // On a timeout the entry is removed, so a later call sends a fresh request.
            if (!request.latch.await(60, TimeUnit.SECONDS)) {
                DebugLog.error("CameraP2PUnit", "getDownloadFileListSync timeout: $key")
                fileListRequests.remove(key)
                return emptyList<Any?>()
            }
        } catch (_: InterruptedException) {
            DebugLog.error("CameraP2PUnit", "getDownloadFileListSync interrupted: $key")
            fileListRequests.remove(key)
            Thread.currentThread().interrupt()
            return emptyList<Any?>()
        }
        // items is null when the latch was released by cancelRequestsFor rather than by a response,
        // giving an empty list.
        val result = request.items?.toMutableList() ?: emptyList<Any?>()
        // Each waiter removes the key after copying items; once it is gone, the next call for that
        // key sends a new request.
        fileListRequests.remove(key)
        return result
    }

    /**
     * An existing file at the target path is returned at once, without contacting the device.
     * Otherwise this follows the same shared-latch pattern as getDownloadFileList, with a 60 s
     * wait.
     */
    fun downloadJpegSync(
        deviceId: String,
        date: String,
        group: Int,
        sensorId: Int,
        target: FileTarget
    ): File? {
        val existing = File(target.filePath)
        if (existing.exists()) {
            return existing
        }
        val requestKey = "$deviceId-$date-$group-$sensorId"
        val request = jpegRequests.computeIfAbsent(requestKey) {
            requestJpegDownload(deviceId, date, group, sensorId, target)
        }
        try {
            if (!request.latch.await(60, TimeUnit.SECONDS)) {
                DebugLog.error("CameraP2PUnit", "downloadJpegSync timeout: $requestKey")
                jpegRequests.remove(requestKey)
                return null
            }
        } catch (_: InterruptedException) {
            DebugLog.error("CameraP2PUnit", "downloadJpegSync interrupted: $requestKey")
            jpegRequests.remove(requestKey)
            Thread.currentThread().interrupt()
            return null
        }
        val result = File(request.filePath)
        jpegRequests.remove(requestKey)
        // Null when the latch was released without the file being written, for example by
        // cancelRequestsFor.
        return result.takeIf { it.exists() }
    }

    /**
     * Makes this the tracked download, sends the request, and blocks for up to 300 s. It returns
     * the final file only when the handler reports completion. A pause, firmware error, release,
     * timeout or interrupt returns null, and getLastCount then gives the resume point.
     */
    fun downloadFileSync(
        deviceId: String,
        date: String,
        group: Int,
        sensorId: Int,
        fileName: String,
        task: DownloadTask,
        resumeFrom: Int
    ): File? {
        val latch = CountDownLatch(1)
        // A negative resume point counts as 0. A resume point with no part file also restarts from
        // 0, because appending would give a file without its first packets.
        var normalizedResume = resumeFrom.coerceAtLeast(0)
        val finalPath = task.filePath
        val partPath = toPartFilePath(finalPath)
        val partFile = File(partPath)
        if (normalizedResume > 0 && !partFile.exists()) {
            DebugLog.debug("CameraP2PUnit", "resumeCount=$normalizedResume but part file missing, restart: $fileName")
            normalizedResume = 0
        }
        // All tracked state is replaced under the lock, and the FIFO is cleared first so that
        // packets queued for an earlier download are not checked against this one. lastCount is
        // set to the resume point, so the first accepted packet is resume + 1. sessionId is used
        // only in log lines.
        synchronized(stateLock) {
            clearFifo("downloadFileSync-start")
            activeDownload = task
            activeDeviceId = deviceId
            activeDate = date
            activeGroupId = group
            activeSensorId = sensorId
            activeFileName = fileName
            resumeCount = normalizedResume
            downloadCompleted = false
            activeLatch = latch
            paused = false
            firmwareError = false
            firmwareResult = 0
            lastCount = normalizedResume
            sessionId = sessionId + 1
            devicePktCount = 0
            accepted = 0
            dropInactiveCount = 0
            dropGapCount = 0
            dropDupCount = 0
            lastDevicePktTime = 0L
            fileRespCount = 0
            dropBadVerCount = 0
            dropOtherMsgCount = 0
            cancelLatch = null
            cancelAcked = false
        }

        // The request is sent only after the state is set, so the first replies find the download
        // already active.
        sendToDevice(
            deviceId,
            AppProtocolClient.E_MSG_SD_DOWNLOAD_FILE,
            MSG_SD_DOWNLOAD_FILE.getBytes(date, group, sensorId, fileName, normalizedResume)
        )
        DebugLog.debug(
            "CameraP2PUnit",
            "E_MSG_SD_DOWNLOAD_FILE: $fileName resumeCount=$normalizedResume expectNext=${normalizedResume + 1} session=$sessionId part=$partPath"
        )
        try {
            // After a timeout or an interrupt, state is torn down only if activeLatch is still
            // this call's latch. A download started meanwhile by another call is left alone.
            if (!latch.await(300, TimeUnit.SECONDS)) {
                DebugLog.error("CameraP2PUnit", "downloadFileSync timeout: $fileName")
                logDownloadDiag("timeout")
                synchronized(stateLock) {
                    if (activeLatch === latch) {
                        activeDownload = null
                        activeLatch = null
                        dataHandler?.resetHandler()
                        resetDownloadState()
                    }
                }
                return null
            }
        } catch (_: InterruptedException) {
            DebugLog.error("CameraP2PUnit", "downloadFileSync interrupted: $fileName")
            logDownloadDiag("interrupted")
            synchronized(stateLock) {
                if (activeLatch === latch) {
                    activeDownload = null
                    activeLatch = null
                    dataHandler?.resetHandler()
                    resetDownloadState()
                }
            }
            Thread.currentThread().interrupt()
            return null
        }
        // The completion flag is read and then cleared, so a later download starts from false.
        val done = downloadCompleted
        downloadCompleted = false
        if (!done) {
            logDownloadDiag(
                when {
                    paused -> "paused"
                    firmwareError -> "firmware-error"
                    else -> "not-completed"
                }
            )
            DebugLog.debug(
                "CameraP2PUnit",
                "downloadFileSync not completed (paused=$paused firmwareError=$firmwareError nResult=$firmwareResult lastCount=$lastCount): $fileName"
            )
            // The handler's part stream is closed, so a later resume reopens it for append.
            dataHandler?.resetHandler()
            return null
        }
        logDownloadDiag("success")
        // Returns null if the final file is missing even though the download completed.
        return File(finalPath).takeIf { it.exists() }
    }

    /**
     * For this device, this releases the tracked download without sending a cancel. It opens every
     * pending JPEG and listing latch whose key starts with "deviceId-", so those waiters return
     * null or an empty list. It also stops the handler if the handler is bound to this device.
     */
    fun cancelRequestsFor(deviceId: String) {
        synchronized(stateLock) {
            if (deviceId == activeDeviceId) {
                releaseDownload(false)
            }
        }
        val prefix = "$deviceId-"
        jpegRequests.keys.filter { it.startsWith(prefix) }.forEach { key ->
            jpegRequests.remove(key)?.latch?.countDown()
        }
        fileListRequests.keys.filter { it.startsWith(prefix) }.forEach { key ->
            fileListRequests.remove(key)?.latch?.countDown()
        }
        synchronized(stopLock) {
            if (dataHandler?.deviceId == deviceId) {
                stopDataHandler()
            }
        }
    }

    /**
     * elapsed is -1 when no device packet was seen. The first matching verdict wins: no file reply
     * at all; replies counted on arrival but none reached the payload filters; nothing accepted
     * with gaps; nothing accepted and only inactive drops; some accepted and some dropped;
     * otherwise the last verdict.
     */
    private fun logDownloadDiag(reason: String) {
        val elapsed = if (lastDevicePktTime > 0L) System.currentTimeMillis() - lastDevicePktTime else -1L
        val verdict = when {
            fileRespCount == 0 && devicePktCount == 0 ->
                "VERDICT=device_no_data (onAV未见FILE_RESP)"
            fileRespCount > 0 && devicePktCount == 0 ->
                "VERDICT=app_lost_before_handle (onAV有包但未进handleFileResp, badVer=$dropBadVerCount otherMsg=$dropOtherMsgCount)"
            accepted == 0 && dropGapCount > 0 ->
                "VERDICT=local_filter_gap (设备有包但全被跳号过滤, expect=${lastCount + 1})"
            accepted == 0 && dropInactiveCount > 0 && dropGapCount == 0 ->
                "VERDICT=local_filter_inactive (设备有包但会话未激活)"
            accepted > 0 && devicePktCount > accepted ->
                "VERDICT=partial (有写入也有过滤)"
            else ->
                "VERDICT=ok_or_other"
        }
        DebugLog.debug(
            "CameraP2PUnit",
            "downloadDiag reason=$reason session=$sessionId file=$activeFileName resumeFrom=$resumeCount lastCount=$lastCount onAvFileResp=$fileRespCount devicePkts=$devicePktCount accepted=$accepted dropInactive=$dropInactiveCount dropGap=$dropGapCount dropDup=$dropDupCount dropBadVer=$dropBadVerCount dropOtherMsg=$dropOtherMsgCount msSinceLastDevicePkt=$elapsed $verdict"
        )
    }

    /**
     * Counts every file-download reply when it arrives, before it is queued. count and total are
     * read as ints at payload offsets 52 and 56 when the packet has at least 48 + 60 bytes;
     * otherwise both are -1.
     */
    private fun logFileResp(source: String, deviceId: String, data: ByteArray, nSize: Int, fileHead: FILE_HEAD) {
        if (fileHead.msgType != AppProtocolClient.E_MSG_SD_DOWNLOAD_FILE_RESP) return
        fileRespCount++
        val pktCount = if (nSize >= 48 + 60) ByteConverter.readInt(data, 48 + 52) else -1
        val pktTotal = if (nSize >= 48 + 60) ByteConverter.readInt(data, 48 + 56) else -1
        // Log every packet while an active download has accepted nothing yet
        val verbose = activeFileName != null && accepted == 0 && fileRespCount > 1
        val sampleEvery = if (verbose) 1 else 20
        if (fileRespCount == 1 || fileRespCount % sampleEvery == 0 || pktCount <= 0) {
            DebugLog.debug(
                "CameraP2PUnit",
                "$source FILE_RESP #$fileRespCount count=$pktCount/$pktTotal size=$nSize fifo=${packetFifo.num} session=$sessionId active=$activeFileName last=$lastCount device=$deviceId"
            )
        }
    }

    /**
     * A line is logged only when queued packets were actually dropped.
     */
    private fun clearFifo(reason: String) {
        val queued = packetFifo.num
        packetFifo.removeAll()
        if (queued > 0) {
            DebugLog.debug("CameraP2PUnit", "cleared FIFO reason=$reason droppedQueued=$queued")
        }
    }

    /**
     * Also opens cancelLatch, so a pauseDownload that is waiting at the same moment returns
     * without waiting for its timeout.
     */
    private fun failActiveByFirmwareError(nResult: Int) {
        synchronized(stateLock) {
            DebugLog.debug(
                "CameraP2PUnit",
                "failActiveDownloadByFirmwareError nResult=$nResult file=$activeFileName lastCount=$lastCount"
            )
            paused = false
            firmwareError = true
            firmwareResult = nResult
            clearFifo("firmware-error")
            downloadCompleted = false
            activeLatch?.countDown()
            activeLatch = null
            activeDownload = null
            dataHandler?.resetHandler()
            resetDownloadState()
            cancelLatch?.countDown()
            cancelLatch = null
        }
    }

    /**
     * Takes no lock itself; every caller shown holds stateLock. The downloadFileSync waiter wakes
     * with paused true. lastCount is kept so that it can serve as the resume point.
     */
    private fun finalizePausedDownload(reason: String) {
        DebugLog.debug("CameraP2PUnit", "finalizePausedDownload reason=$reason file=$activeFileName lastCount=$lastCount")
        paused = true
        firmwareError = false
        firmwareResult = 0
        clearFifo("pause-$reason")
        downloadCompleted = false
        activeLatch?.countDown()
        activeLatch = null
        activeDownload = null
        dataHandler?.resetHandler()
        resetDownloadState()
    }

    /**
     * Sends the cancel and returns without waiting. The reply is handled in dispatchMsg only while
     * a pause is waiting on cancelLatch.
     */
    fun sendDownloadCancel(
        deviceId: String,
        date: String,
        group: Int,
        sensorId: Int,
        fileName: String
    ) {
        sendToDevice(
            deviceId,
            AppProtocolClient.E_MSG_SD_DOWNLOAD_CANCEL,
            MSG_SD_DOWNLOAD_CANCEL.getBytes(date, group, sensorId, fileName)
        )
        DebugLog.debug(
            "CameraP2PUnit",
            "E_MSG_SD_DOWNLOAD_CANCEL: device=$deviceId date=$date groupId=$group file=$fileName"
        )
    }

    /**
     * Snapshots the download's identity under the lock. With no active download it finalizes at
     * once and returns not-timed-out with a null file name. Otherwise it sends a cancel and waits
     * up to timeoutMs for the cancel response, a firmware error or a release to open cancelLatch.
     */
    fun pauseDownload(timeoutMs: Long): PauseResult {
        val latch = CountDownLatch(1)
        val deviceId: String?
        val date: String?
        val group: Int
        val sensorId: Int
        val fileName: String?
        synchronized(stateLock) {
            deviceId = activeDeviceId
            date = activeDate
            group = activeGroupId
            sensorId = activeSensorId
            fileName = activeFileName
            if (deviceId.isNullOrEmpty() || date.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                DebugLog.debug("CameraP2PUnit", "pauseDownload: no active download, skip CANCEL")
                finalizePausedDownload("no-active")
                return PauseResult(false, lastCount, null)
            }
            paused = true
            firmwareError = false
            firmwareResult = 0
            cancelAcked = false
            cancelLatch = latch
            sendDownloadCancel(deviceId, date, group, sensorId, fileName)
            DebugLog.debug(
                "CameraP2PUnit",
                "pauseDownload: CANCEL sent, wait=${timeoutMs}ms file=$fileName resumeFrom=${resumeCount} lastCount=$lastCount"
            )
        }
        val gotResp = try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        } catch (_: InterruptedException) {
            DebugLog.error("CameraP2PUnit", "pauseDownload interrupted: $fileName")
            Thread.currentThread().interrupt()
            false
        }
        // Not a timeout if the latch opened, or if the cancel response set cancelAcked just as the
        // wait ran out.
        val timedOut = !gotResp && !cancelAcked
        DebugLog.debug(
            "CameraP2PUnit",
            "pauseDownload: finished timedOut=$timedOut gotResp=$gotResp byRespFlag=$cancelAcked lastCount=$lastCount file=$fileName"
        )
        // If no cancel response has already finalized the download (activeLatch or activeDownload
        // is still set), it is finalized here. downloadFileSync then returns with paused true.
        synchronized(stateLock) {
            if (activeLatch != null || activeDownload != null) {
                finalizePausedDownload(if (timedOut) "timeout" else "finalize")
            }
            cancelLatch = null
        }
        // lastCount is read after finalizing; resetDownloadState leaves it untouched, so it still
        // holds the resume point.
        return PauseResult(timedOut, lastCount, fileName)
    }

    /**
     * Takes no lock itself. The two wrappers below and cancelRequestsFor call it while holding
     * stateLock. A cancel is sent only when clearState is true and device, date and file name are
     * all set. paused is set either way, so a waiting downloadFileSync logs "paused".
     */
    fun releaseDownload(clearState: Boolean) {
        val deviceId = activeDeviceId
        val date = activeDate
        val fileName = activeFileName
        val group = activeGroupId
        val sensorId = activeSensorId
        if (clearState && !deviceId.isNullOrEmpty() && !date.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
            sendDownloadCancel(deviceId, date, group, sensorId, fileName)
        }
        paused = true
        firmwareError = false
        firmwareResult = 0
        clearFifo("release-cancel=$clearState")
        downloadCompleted = false
        activeLatch?.countDown()
        activeLatch = null
        activeDownload = null
        dataHandler?.resetHandler()
        resetDownloadState()
        cancelLatch?.countDown()
        cancelLatch = null
    }

    fun releaseDownloadWithCancel() {
        synchronized(stateLock) {
            releaseDownload(clearState = true)
        }
    }

    fun releaseDownloadWithoutCancel() {
        synchronized(stateLock) {
            releaseDownload(clearState = false)
        }
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun isFirmwareError(): Boolean {
        return firmwareError
    }

    fun getFirmwareResult(): Int {
        return firmwareResult
    }

    /**
     * Only downloadFileSync and the handler change this value, so after a pause, release or
     * failure it still holds the last accepted packet number.
     */
    fun getLastCount(): Int {
        return lastCount
    }

    /**
     * Messages for devices missing from the cache are dropped. Each one-shot callback is cleared
     * after it fires, so a repeated reply is ignored.
     */
    private fun dispatchMsg(
        deviceId: String,
        msgType: Int,
        pData: ByteArray,
        extended: Boolean = false,
        subDevId: String? = null
    ) {
        val resolvedDeviceId = if (subDevId.isNullOrEmpty()) deviceId else subDevId
        val camera = MainApplication.getApplication().deviceCache.get(resolvedDeviceId) ?: return
        when (msgType) {
            AppProtocolClient.E_MSG_SD_CALENDAR_RESP -> {
                val resp = MSG_SD_CALENDAR_RESP().apply { set(pData) }
                DebugLog.debug("CameraP2PUnit", "E_MSG_SD_CALENDAR_RESP: ${resp.nResult}, ${resp.nSize}, ${resp.getDates()}")
                calendarCallback?.onDatesReceived(resp.getDates())
                calendarCallback = null
            }
            AppProtocolClient.E_MSG_SD_GROUP_LIST_RESP -> {
                val resp = MSG_SD_GROUP_LIST_RESP().apply { set(pData) }
                DebugLog.debug("CameraP2PUnit", "E_MSG_SD_GROUP_LIST_RESP: ${resp.getNSize()}, ${resp.getDate()}")
                // Both the extended flag and the camera's isSupportNewTfPlayback choose how the
                // group list is parsed.
                groupListCallback?.onGroupListReceived(resp.getData(extended, camera.isSupportNewTfPlayback))
                groupListCallback = null
            }
            AppProtocolClient.E_MSG_SD_DOWNLOAD_RESP -> {
                val resp = MSG_SD_DOWNLOAD_RESP().apply { set(pData) }
                // Building the key from resolvedDeviceId lets a sub-device reply match a request
                // that was made with the sub-device id. Replies with no waiting key are ignored.
                val requestKey = "${resolvedDeviceId}-${resp.getDate()}-${resp.group_id}"
                DebugLog.debug(
                    "CameraP2PUnit",
                    "E_MSG_SD_DOWNLOAD_RESP: $requestKey, ${resp.nSize}, ${resp.date}, ${resp.group_id}"
                )
                fileListRequests[requestKey]?.let {
                    it.items = resp.getData()
                    it.latch.countDown()
                }
            }
            AppProtocolClient.E_MSG_SD_MPEGTS_SEEK_RESP -> {
                val resp = MSG_SD_MPEGTS_SEEK_RESP().apply { set(pData) }
                DebugLog.debug(
                    "CameraP2PUnit",
                    "E_MSG_SD_MPEGTS_SEEK_RESP: ${resp.getDate()}, ${resp.seek_time}, ${resp.group_id}, ${resp.nResult}"
                )
            }
            AppProtocolClient.E_MSG_SD_GET_JPEG_RESP -> {
                val resp = MSG_SD_GET_JPEG_RESP().apply { set(pData) }
                DebugLog.debug("CameraP2PUnit", "E_MSG_SD_GET_JPEG_RESP: ${resp.nResult}")
            }
            AppProtocolClient.E_MSG_SD_DOWNLOAD_FILE_RESP -> {
                val resp = MSG_SD_DOWNLOAD_FILE_RESP().apply { set(pData) }
                DebugLog.debug("CameraP2PUnit", "E_MSG_SD_DOWNLOAD_FILE_RESP: ${resp.nResult}")
                val nResult = resp.nResult.toInt()
                // Only a negative result from the active device fails the download; other results
                // are only logged.
                if (nResult < 0 && resolvedDeviceId == activeDeviceId) {
                    DebugLog.debug(
                        "CameraP2PUnit",
                        "E_MSG_SD_DOWNLOAD_FILE_RESP-fail nResult=$nResult lastCount=$lastCount file=$activeFileName"
                    )
                    failActiveByFirmwareError(nResult)
                }
            }
            AppProtocolClient.E_MSG_SD_DOWNLOAD_CANCEL_RESP -> {
                val resp = MSG_SD_DOWNLOAD_CANCEL_RESP().apply { set(pData) }
                DebugLog.debug(
                    "CameraP2PUnit",
                    "E_MSG_SD_DOWNLOAD_CANCEL_RESP: result=${resp.result}, success=${resp.isSuccess()}, notFound=${resp.isNotFound()}, lastCount=$lastCount, file=$activeFileName"
                )
                // A cancel response acts only while a pause is waiting. A response that arrives
                // after pauseDownload has cleared cancelLatch is only logged.
                synchronized(stateLock) {
                    if (cancelLatch != null) {
                        cancelAcked = true
                        finalizePausedDownload("CANCEL_RESP")
                        cancelLatch?.countDown()
                        cancelLatch = null
                    }
                }
            }
            AppProtocolClient.E_MSG_CONNECT_STATE -> {
                val resp = MSG_CONNECT_STATE(pData)
                DebugLog.debug("CameraP2PUnit", "E_MSG_CONNECT_STATE: $resolvedDeviceId, ${resp.connectStatus}")
                when (resp.connectStatus) {
                    // Any of these failure statuses pauses every task of that device through
                    // TaskDownloadManager; other statuses are only logged.
                    AppAPI.E_CONN_STATUS_WRONG_TOKEN, AppAPI.E_CONN_STATUS_EXCEED_MAX_USER, AppAPI.E_CONN_STATUS_OFFLINE, AppAPI.E_CONN_STATUS_TIMEOUT, AppAPI.E_CONN_STATUS_DISCONNECT, AppAPI.E_CONN_STATUS_DEV_SLEEP -> {
                        DebugLog.debug("CameraP2PUnit", "E_MSG_CONNECT_STATE-fail: $resolvedDeviceId status=${resp.connectStatus}")
                        TaskDownloadManager.get().pauseTasksByDeviceId(resolvedDeviceId)
                    }
                }
            }
        }
    }

    /**
     * Synchronized on this object. A live handler is reused with its deviceId switched to this
     * device, so packets from different devices go through the same thread. A handler that is
     * missing or has ended is replaced by a new thread on the same FIFO.
     */
    @Synchronized
    private fun startDataHandler(deviceId: String) {
        val handler = dataHandler
        if (handler != null && handler.isAlive) {
            handler.deviceId = deviceId
            return
        }
        dataHandler = DataHandler(deviceId, packetFifo).also { it.start() }
    }

    fun stopDataHandler() {
        synchronized(stopLock) {
            dataHandler?.stopHandler()
            dataHandler = null
        }
    }

    /**
     * Sends over WebRTC when the camera supports it and a session exists. In that case this object
     * is added as a data listener on each send, so replies come back through onData and onMessage.
     * Otherwise the message goes through AppAPI.sendMsg, with a length of 0 when body is null.
     */
    fun sendToDevice(deviceId: String, msgType: Int, body: ByteArray? = null) {
        val camera = MainApplication.getApplication().deviceCache.get(deviceId)
        val wr = WebRtcManager.sessions[deviceId]
        if (camera.isSupportWebRTC && wr != null) {
            wr.addDataListener(this)
            if (body != null) {
                wr.sendMessage(msgType, body)
            } else {
                wr.sendMessage(msgType)
            }
            DebugLog.debug("CameraP2PUnit", "$msgType-w")
        } else {
            val result = AppAPI.sendMsg(deviceId, null, msgType, body, body?.size ?: 0, 127)
            DebugLog.debug("CameraP2PUnit", "$msgType: $result")
        }
    }

    /**
     * Any existing file is deleted before writing. Only the first size bytes are written, and
     * force(true) pushes them to storage before the method returns. Any exception gives null.
     */
    fun writeFile2Local(dir: String, fileName: String, bytes: ByteArray, size: Int): File? {
        try {
            val dirFile = File(dir)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val file = File(dir + File.separator + fileName)
            if (file.exists()) {
                file.delete()
            }
            FileOutputStream(file).use { output ->
                output.channel.use { channel ->
                    channel.write(ByteBuffer.wrap(bytes, 0, size))
                    channel.force(true)
                }
            }
            return file
        } catch (e: Exception) {
            DebugLog.error("CameraP2PUnit", "writeFile2Local failed: ${e.message}")
            return null
        }
    }

    /**
     * Guards changes to the tracked download's state across caller threads, the handler and the
     * reply path.
     */
    private val stateLock = Any()
    /**
     * Keyed by "deviceId-date-group-sensor"; an entry is removed by its waiter, on timeout, or by
     * cancelRequestsFor.
     */
    private val jpegRequests = ConcurrentHashMap<String, JpegRequest>()
    /**
     * Keyed by "deviceId-date-group"; entries are removed the same way as JPEG requests.
     */
    private val fileListRequests = ConcurrentHashMap<String, FileListRequest>()

    init {
        CallbackService.regIAV(this)
        CallbackService.regIMsg(this)
    }

    /**
     * Filled by onAV and onData and drained by DataHandler. It is cleared whenever a download
     * starts, pauses, is released or fails.
     */
    private val packetFifo = FIFO(8 * 1024, 200L * 1024 * 1024)
    private val stopLock = Any()

    /**
     * At most one handler is referenced; stopDataHandler clears it while holding stopLock.
     */
    @Volatile
    private var dataHandler: DataHandler? = null

    private var calendarCallback: CalendarCallback? = null

    private var groupListCallback: GroupListCallback? = null

    /**
     * Non-null only from the start of downloadFileSync until completion, pause, release or
     * failure. While it is null, isResponseForActive rejects every packet.
     */
    @Volatile
    private var activeDownload: DownloadTask? = null

    /**
     * Opened exactly once per download by whichever of completion, pause, release, failure or file
     * error comes first, after which it is set to null.
     */
    @Volatile
    private var activeLatch: CountDownLatch? = null

    @Volatile
    private var activeDeviceId: String? = null

    @Volatile
    private var activeDate: String? = null

    @Volatile
    private var activeGroupId: Int = 0

    @Volatile
    private var activeSensorId: Int = 0

    @Volatile
    private var activeFileName: String? = null

    /**
     * The number of packets already in the part file. A positive value makes the handler open the
     * part file for append.
     */
    @Volatile
    private var resumeCount: Int = 0

    @Volatile
    private var downloadCompleted: Boolean = false

    /**
     * The number of the last packet written. The next packet accepted must be exactly one more
     * than this.
     */
    @Volatile
    private var lastCount: Int = 0

    /**
     * paused, firmwareError and firmwareResult record why the last download ended;
     * downloadFileSync reports them when the download did not complete.
     */
    @Volatile
    private var paused: Boolean = false

    @Volatile
    private var firmwareError: Boolean = false

    @Volatile
    private var firmwareResult: Int = 0

    /**
     * Incremented for each downloadFileSync call; used only to tell log lines apart.
     */
    @Volatile
    private var sessionId: Int = 0

    /**
     * These counters are reset for each download and feed the verdict in logDownloadDiag.
     */
    @Volatile
    private var devicePktCount: Int = 0

    @Volatile
    private var accepted: Int = 0

    @Volatile
    private var dropInactiveCount: Int = 0

    @Volatile
    private var dropGapCount: Int = 0

    @Volatile
    private var dropDupCount: Int = 0

    @Volatile
    private var lastDevicePktTime: Long = 0L

    @Volatile
    private var fileRespCount: Int = 0

    @Volatile
    private var dropBadVerCount: Int = 0

    @Volatile
    private var dropOtherMsgCount: Int = 0

    /**
     * Set only while pauseDownload is waiting. A cancel response, a firmware error or a release
     * opens it.
     */
    @Volatile
    private var cancelLatch: CountDownLatch? = null

    /**
     * Set by the cancel response, so pauseDownload does not report a timeout when the response
     * arrived just as its wait ended.
     */
    @Volatile
    private var cancelAcked: Boolean = false

    /**
     * Runs inside computeIfAbsent, so the request is sent once per key, and the returned object
     * becomes the map entry that replies are matched against.
     */
    private fun requestJpegDownload(
        deviceId: String,
        date: String,
        group: Int,
        sensorId: Int,
        target: FileTarget
    ): JpegRequest {
        val requestKey = "$deviceId-$date-$group-$sensorId"
        val request = JpegRequest(groupId = group, sensorId = sensorId, filePath = target.filePath)
        sendToDevice(deviceId, AppProtocolClient.E_MSG_SD_GET_JPEG, MSG_SD_GET_JPEG.getBytes(date, group, sensorId))
        DebugLog.debug("CameraP2PUnit", "E_MSG_SD_GET_JPEG: $requestKey, $date, $group, $sensorId")
        return request
    }

    /**
     * Checks whether the name without its last extension ends in "part". For example,
     * "clippart.mp4" and "xpart" are true and "clip.mp4" is false. A name whose only dot is the
     * first character is checked as a whole.
     */
    @JvmStatic
    fun isPartFileName(name: String?): Boolean {
        if (name.isNullOrEmpty()) return false
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        return base.endsWith("part")
    }

    /**
     * Inserts "part" before the last extension: "clip.mp4" becomes "clippart.mp4". A name without
     * a dot, or whose only dot is first, gets "part" appended: "clip" becomes "clippart".
     */
    @JvmStatic
    fun toPartFileName(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        if (dot <= 0) return "${fileName}part"
        return fileName.substring(0, dot) + "part" + fileName.substring(dot)
    }

    /**
     * Keeps the directory and renames only the file, so "/sd/a.mp4" becomes "/sd/apart.mp4". A
     * path with no parent has "part" appended to the whole string.
     */
    @JvmStatic
    fun toPartFilePath(filePath: String): String {
        val f = File(filePath)
        val parent = f.parent ?: return "$filePath" + "part"
        return File(parent, toPartFileName(f.name)).path
    }

    /**
     * Clears only the download's identity fields. lastCount, the counters and the paused and error
     * flags are kept for the waiting caller and the getters.
     */
    private fun resetDownloadState() {
        activeDeviceId = null
        activeDate = null
        activeGroupId = 0
        activeSensorId = 0
        activeFileName = null
        resumeCount = 0
    }
}
