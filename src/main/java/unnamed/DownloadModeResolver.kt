package unnamed

import net.jalvinex.wansviewplus.support.download2.DownloadMode

/**
 * The transport of a download task by its type: type 3 is a record on the camera's SD card,
 * fetched over P2P; every other type is fetched over HTTP.
 */
object DownloadModeResolver {
    fun resolve(type: Int): DownloadMode = if (type == 3) DownloadMode.P2P else DownloadMode.HTTP
}
