/*
 * Turns an HLS playlist, fetched over HTTP or read from a local file, into an M3U8ModelEntity that
 * holds one TsModelEntity per segment line. Each segment gets the whole-second duration from the
 * #EXTINF tag before it. The companion's parseFromUrl and parseFromUrlWithTask open a connection
 * and pass it to parseFromConnection on the shared instance. That method follows a nested playlist
 * by calling back into one of those two and returning their result instead of its own. When a
 * TaskModelEntity is passed, its segment count and total duration are written only after the whole
 * stream has been read.
 */
package unnamed

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity

class M3u8Parser {
    @Throws(IOException::class)
    fun parseFromConnection(taskId: String, index: Int, connection: HttpURLConnection, task: TaskModelEntity?): M3U8ModelEntity? {
        if (connection.responseCode != 200) {
            DownloadLogger.logTagged(taskId, "Parser", "parseFromConnection FAIL http=${connection.responseCode}")
            return null
        }
        val finalUrl = connection.url.toString()
        val reader = BufferedReader(InputStreamReader(connection.inputStream))
        val end = finalUrl.lastIndexOf("/")
        val baseUrl = finalUrl.substring(0, end + 1)

        val m3u8 = M3U8ModelEntity().apply {
            this.locationUrl = baseUrl
            this.m3u8TaskId = taskId
            this.m3u8Id = taskId + '_' + index
        }

        // tsCount and allTsDuration are used only to fill in the task, and fileIndex goes up by
        // 1000 for each segment to build file names.
        var tsCount = 0
        var allTsDuration = 0
        var duration = 0
        var fileIndex = 0

        reader.use { r ->
            var line: String?
            while (r.readLine().also { line = it } != null) {
                val tsUrl = line!!
                if (tsUrl.isBlank()) continue
                if (tsUrl.startsWith("#")) {
                    if (tsUrl.startsWith("#EXTINF:")) {
                        // Drops the 8-character "#EXTINF:" prefix and everything from the first
                        // comma on, then truncates: "#EXTINF:9.97," gives 9. A title after the
                        // comma is ignored.
                        duration = tsUrl.substring(8).let { s ->
                            s.substringBefore(',')
                        }.toFloat().toInt()
                    }
                    continue
                }
                // The query string is dropped before the suffix test, so sub/index.m3u8?token=1
                // counts as a nested playlist. The first such line ends parsing: segments
                // collected so far are discarded, and the result of parsing the nested URL,
                // resolved against baseUrl, is returned. When a task is given, the nested call
                // goes through parseFromUrlWithTask so the counts are written to it.
                if (tsUrl.substringBefore('?').endsWith("m3u8")) {
                    // nested m3u8 playlist
                    DownloadLogger.logTagged(taskId, "Parser", "nested m3u8 -> $tsUrl")
                    return if (task != null) {
                        parseFromUrlWithTask(taskId, index, URL(URL(baseUrl), tsUrl).toString(), task)
                    } else {
                        parseFromUrl(taskId, index, URL(URL(baseUrl), tsUrl).toString())
                    }
                }
                // ts segment
                tsCount++
                allTsDuration += duration
                val tsInfo = TsModelEntity().apply {
                    this.tsId = taskId + '_' + index
                    this.locationUrl = tsUrl
                    this.duration = duration
                    // The name joins the current time, the playlist index and fileIndex, so
                    // segments of index 2 end in -2-0, -2-1000, -2-2000 and stay distinct within
                    // one playlist even when created in the same millisecond.
                    this.fileName = (System.currentTimeMillis().toString() + '-' + index + '-' + fileIndex)
                }
                m3u8.tsInfos.add(tsInfo)
                fileIndex += 1000
                duration = 0
            }
        }

        // This is reached only when no nested playlist line was found; a nested call sets these
        // fields itself.
        if (task != null) {
            task.tsCount = tsCount
            task.duration = allTsDuration
        }
        DownloadLogger.logTagged(taskId, "Parser", "parseFromConnection done index=$index tsCount=$tsCount duration=${allTsDuration}s")
        return m3u8
    }

    companion object {
        @JvmField
        val instance: M3u8Parser = M3u8Parser()

        @JvmStatic
        @Throws(IOException::class)
        fun parseFromFile(taskId: String, index: Int, file: File): M3U8ModelEntity? {
            if (!file.exists()) {
                DownloadLogger.logTagged(taskId, "Parser", "parseFromFile FAIL: not exists ${file.absolutePath}")
                return null
            }
            DownloadLogger.logTagged(taskId, "Parser", "parseFromFile ${file.absolutePath}")
            val reader = BufferedReader(InputStreamReader(FileInputStream(file)))
            reader.use { r ->
                val m3u8 = M3U8ModelEntity().apply {
                    this.locationUrl = file.absolutePath
                    this.m3u8TaskId = taskId
                    this.m3u8Id = taskId + '_' + index
                }
                var duration = 0
                var fileIndex = 0

                var line: String?
                while (r.readLine().also { line = it } != null) {
                    val tsUrl = line!!
                    if (tsUrl.startsWith("#")) {
                        if (tsUrl.startsWith("#EXTINF:")) {
                            val durationText = tsUrl.substring(8).let {
                                it.substringBefore(',')
                            }
                            duration = (durationText.toFloat() + 0f).toInt()
                        }
                        continue
                    }
                    val tsInfo = TsModelEntity().apply {
                        this.tsId = taskId + '_' + index
                        this.locationUrl = tsUrl
                        this.duration = duration
                        this.fileName = (System.currentTimeMillis().toString() + '-' + index + '-' + fileIndex)
                    }
                    m3u8.tsInfos.add(tsInfo)
                    fileIndex += 1000
                    duration = 0
                }
                DownloadLogger.logTagged(taskId, "Parser", "parseFromFile done tsCount=${m3u8.tsInfos.size}")
                return m3u8
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseFromUrl(taskId: String, index: Int, url: String): M3U8ModelEntity? {
            var useUrl = url
            val useCdn = CdnRouter.isEnabled()
            if (useCdn) {
                if (!useUrl.contains("&b2http=true&ip=")) {
                    if (useUrl.contains("m3u8") && useUrl.contains("?")) {
                        useUrl += "&b2cdn=true"
                    } else {
                        useUrl = CdnRouter.route(useUrl)
                    }
                }
            }
            val connection = (URL(useUrl).openConnection() as HttpURLConnection)

            val parsed = instance.parseFromConnection(taskId, index, connection, null)
            val count = parsed?.tsInfos?.size ?: 0
            DownloadLogger.logTagged(taskId, "Parser", "parseFromUrl index=$index tsCount=$count")

            return parsed
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseFromUrlWithTask(taskId: String, index: Int, url: String, task: TaskModelEntity): M3U8ModelEntity? {
            val connection = (URL(url).openConnection() as HttpURLConnection)
            val parsed = instance.parseFromConnection(taskId, index, connection, task)
            DownloadLogger.logTagged(taskId, "Parser", "parseFromUrl(withTask) index=$index tsCount=${task.tsCount} duration=${task.duration}")
            return parsed
        }
    }
}
