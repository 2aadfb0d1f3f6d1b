/*
 * Builds download task records for a recorded clip from its primary video URL and an optional
 * secondary one, and removes a task's files. createTasks picks a playlist builder or a single-file
 * builder. Each builder makes one pass per stream: it routes the cover and video URLs through
 * CdnRouter when that is enabled, starts the cover download, and assembles a TaskModelEntity with
 * its M3U8 and TS child entities. It then passes the task to TaskRepository.deleteTask and returns
 * the list. clearTaskFiles deletes a task's segment files on disk and then asks TaskRepository to
 * drop the matching file records.
 */
package unnamed

import android.text.TextUtils
import java.io.File
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp

object TaskDownloadManager2 {

    /**
     * 根据视频地址类型创建下载任务
     */
    suspend fun createTasks(id: String?,
                            deviceId:String?,
                            time:Long,
                            duration:Int,
                            primaryPictureUrl:String?,
                            subPictureUrl:String?,
                            primaryVideoUrl:String?,
                            subVideoUrl:String?
    ):List<TaskModelEntity> {
        // TextUtils.isEmpty is true for both null and "", so past this check primaryVideoUrl is
        // non-null and non-empty.
        if (TextUtils.isEmpty(primaryVideoUrl)) {
            return emptyList()
        }
        // Only a URL containing ".m3u8?" takes the playlist path. "a/clip.m3u8?t=1" does, while
        // "a/clip.m3u8" with no query, or "a/clip.mp4", goes to createTsTasks.
        return if (primaryVideoUrl!!.contains(".m3u8?")) {//m3u8
            createM3u8Tasks(id,deviceId,time,duration,primaryPictureUrl,subPictureUrl,primaryVideoUrl,subVideoUrl)
        } else {
            createTsTasks(id,deviceId,time,duration,primaryPictureUrl,subPictureUrl,primaryVideoUrl,subVideoUrl)
        }
    }

    /**
     * m3u8 下载
     */
    suspend fun createM3u8Tasks(
        baseId: String?,
        deviceId: String?,
        time: Long,
        duration: Int,
        primaryPictureUrl:String?,
        subPictureUrl:String?,
        primaryVideoUrl:String?,
        subVideoUrl:String?
    ):List<TaskModelEntity> {
        try {
            // There is one task per stream: a null or empty subVideoUrl gives one pass, otherwise
            // two.
            val length = if (TextUtils.isEmpty(subVideoUrl)) 1 else 2
            val allTasks = mutableListOf<TaskModelEntity>()
            for (index in 0 until length) {
                // Ids are baseId plus a 1-based suffix, so baseId "abc" gives "abc-1" and "abc-2".
                // A null baseId gives "null-1" through string concatenation.
                val id = baseId + "-" + (index + 1)
                var videoUrl = if (index == 0) primaryVideoUrl else subVideoUrl
                var coverUrl = if (index == 0) primaryPictureUrl else subPictureUrl
                // With CDN on, the cover URL is routed through the CDN as well.
                // A playlist URL that already has a query gets "&b2cdn=true" appended; any other
                // URL goes through getPlayCdnUrl.
                if (CdnRouter.isEnabled()) {
                    coverUrl = CdnRouter.route(coverUrl)
                    videoUrl =
                        if (videoUrl?.contains("m3u8") == true && videoUrl!!.contains("?")) {
                            "$videoUrl&b2cdn=true"
                        } else {
                            CdnRouter.route(videoUrl)
                        }
                }
                val curTaskModel = TaskModelEntity().apply {
                    account = AccountManager.getCurrentAccount()
                    this.deviceId = deviceId
                    taskId = id
                    progress = 0f
                    pictureUrl = coverUrl
                    this.time = time
                    fps = 15
                    type = 2
                    isValid = 1
                }

                // The cover is saved as "<task id>.jpg" in the current account's video download
                // folder, for example "abc-1.jpg". This download starts before the playlist is
                // parsed.
                RepoHttp.downloadFile(coverUrl,
                    MainApplication.fileIO.getVideoDownloadDir(AccountManager.getCurrentAccount()),
                    "$id.jpg"
                ) { onCoverReceivedM3u8(it) }

                // Any exception here, including one from a null videoUrl, is caught below and ends
                // the call with an empty list.
                val model = M3u8Parser.parseFromUrl(id, 0, videoUrl!!)
                if (model == null) {
                    // If either playlist fails to parse, the whole call returns an empty list, so
                    // a task already built for the first stream is dropped as well.
                    return emptyList()
                }
                model.duration = duration
                model.index = 0
                curTaskModel.m3u8Infos.add(model)
                var tsCount = model.tsInfos.size
                // The task's duration is summed from the segments reached through allTsModel,
                // while the duration argument is set only on the playlist model.
                curTaskModel.allTsModel.forEach { tsModel ->
                    curTaskModel.duration += tsModel.duration
                }
                // tsCount is the number of segments in the parsed playlist.
                curTaskModel.tsCount = tsCount

                TaskRepository.deleteTask(curTaskModel)
                allTasks.add(curTaskModel)
            }
            return allTasks
        } catch (ex: Exception) {
            DebugLog.errorThrowable("TaskDownloadManager2", ex.message, ex)
        }
        return emptyList()
    }

    suspend fun createTsTasks(
        baseId: String?,
        deviceId:String?,
        time:Long,
        duration:Int,
        primaryPictureUrl:String?,
        subPictureUrl:String?,
        primaryVideoUrl:String?,
        subVideoUrl:String?
    ):List<TaskModelEntity> {
        try {
            val length = if (TextUtils.isEmpty(subVideoUrl)) 1 else 2
            val allTasks = mutableListOf<TaskModelEntity>()
            for (index in 0 until length) {
                val id = baseId + "-" + (index + 1)
                var videoUrl = if (index == 0) primaryVideoUrl else subVideoUrl
                var coverUrl = if (index == 0) primaryPictureUrl else subPictureUrl
                if (CdnRouter.isEnabled()) {
                    coverUrl = CdnRouter.route(coverUrl)
                    videoUrl = if (videoUrl?.contains("m3u8") == true && videoUrl!!.contains("?")) {
                        "$videoUrl&b2cdn=true"
                    } else {
                        CdnRouter.route(videoUrl)
                    }
                }
                val tsModel = TsModelEntity().apply {
                    // On the single-file path, the whole video is one segment inside one playlist
                    // entity. Both use the id "<task id>_0" (for example "abc-1_0"), and both
                    // carry the full duration and the video URL, with null stored as "".
                    tsId = "${id}_0"
                    this.duration = duration
                    locationUrl = videoUrl ?: ""
                    // The segment's file name is its creation time in milliseconds, written as a
                    // string.
                    fileName = System.currentTimeMillis().toString()
                }
                val curM3u8Model = M3U8ModelEntity().apply{
                    this.duration =duration
                    this.index = 0
                    locationUrl = videoUrl ?: ""
                    m3u8TaskId = id
                    m3u8Id = "${id}_0"
                    tsInfos.add(tsModel)
                }
                val curTaskModel = TaskModelEntity().apply {
                    account = AccountManager.getCurrentAccount()
                    this.deviceId = deviceId
                    taskId = id
                    progress = 0f
                    pictureUrl = coverUrl
                    this.time = time
                    fps = 15
                    // tsCount is fixed at 1 to match the single segment.
                    tsCount = 1
                    this.duration = duration
                    type = 2
                    isValid = 1
                    m3u8Infos.add(curM3u8Model)
                }
                // On this path deleteTask runs before the cover download starts, whereas the
                // playlist path starts the download first.
                TaskRepository.deleteTask(curTaskModel)

                RepoHttp.downloadFile(coverUrl,
                    MainApplication.fileIO.getVideoDownloadDir(AccountManager.getCurrentAccount()),
                    "$id.jpg"
                ) { onCoverReceived(it) }

                allTasks.add(curTaskModel)
            }
            return allTasks
        } catch (ex: Exception) {
            DebugLog.errorThrowable("TaskDownloadManager2", ex.message, ex)
        }
        return emptyList()
    }

    fun onCoverReceived(file: File) {
    }

    fun onCoverReceivedM3u8(file: File) {
    }


    fun clearTaskFiles(curTaskModel: TaskModelEntity) {
        // Playlist ids and segment fileName values (null stored as "") are collected here and
        // passed to TaskRepository.deleteTaskFiles once the disk deletes finish.
        val m3u8List = mutableListOf<String>().apply { curTaskModel.m3u8Infos.forEach { add(it.m3u8Id) } }.toMutableList()
        val tsList = mutableListOf<String>().apply { curTaskModel.allTsModel.forEach { add(it.fileName ?: "" ) } }.toMutableList()
        // Disk deletion uses realFileName rather than fileName. Each path is the account's
        // download task folder, then the task id, then the name, for example "<dir>/abc-1/<name>".
        curTaskModel.allTsModel.map { it.realFileName ?: "" }.forEach {
            try {
                DebugLog.debug(
                    "TaskDownloadManager2",
                    "clearForce: $it"
                )
                // The cast of fileIO to FileUtil throws if fileIO is another type. Like any other
                // per-file error, that is caught below, and the loop moves on to the next file.
                val delFile = File((MainApplication.fileIO as FileUtil).getDownloadTaskDir(AccountManager.getCurrentAccount())+File
                    .separator+curTaskModel.taskId+File.separator+it)
                // A null realFileName becomes "", which points at the task folder itself, and
                // File.delete removes a folder only when it is empty.
                if (delFile.exists()) {
                    DebugLog.debug(
                        "TaskDownloadManager2",
                        "clearForce-delete: $it"
                    )
                    delFile.delete()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        TaskRepository.deleteTaskFiles(curTaskModel.taskId, m3u8List, tsList)
    }

}
