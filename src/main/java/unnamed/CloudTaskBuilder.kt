/*
 * Builds download tasks (TaskModelEntity) and their playlist (M3U8ModelEntity) and segment
 * (TsModelEntity) children for five sources: cloud recordings, local playlist files, single
 * alarms, alarm batches and P2P SD-card recordings. Each source yields one task per mission, up to
 * three, and the mission number is put into the task id as "-1" to "-3". Tasks are registered
 * through TaskRepository. Thumbnails are requested from RepoHttp.downLoadAlarmImage with a
 * completion callback, and playlists come from M3u8Parser or, for type 3, from
 * P2pDownloadManager's SD file list. When a task fails to build, it is passed to the caller's
 * onFail and left out of the returned list. The helpers at the end count missions, split and
 * rebuild ids, rewrite CDN URLs and check for user-stopped status.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import com.p2p.MSG_SD_FILE
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.videolan.libvlc.util.AndroidUtil

/**
 * 统一构造 task/m3u8/ts 的入口。
 */
object CloudTaskBuilder {

    /**
     * Shared formatter used for the names of batch snapshot pngs. The quoted h, m and s are
     * written as literal letters after the hour, minute and second fields.
     */
    @JvmField
    val fileNameFormat = SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'")

    /**
     * type 为 3 时走 P2P（从设备 SD 卡文件列表构建），其余走 HTTP 解析 m3u8。
     */
    fun prepareCloudTasks(
        list: List<GroupListBean.GroupInfo>,
        parentTaskId: String,
        type: Int,
        port: Int,
        onFail: (TaskModelEntity) -> Unit
    ): List<TaskModelEntity> {
        // Only the first group supplies the mission count, device id, start time, fps and
        // thumbnails, so the list must not be empty. Every group is still parsed later by
        // onM3u8Save or onP2PSave.
        val group = list[0]
        // Type 3 always gives one mission. Otherwise m3u8Url2 and m3u8Url3 decide the count, so an
        // empty url2 with a set url3 still yields 3.
        val count = countMissions(group.m3u8Url2, group.m3u8Url3, type)

        DownloadLogger.logInfo(
            "Prepare",
            "prepareCloudTasks taskId=$parentTaskId type=${DownloadLogger.getTypeName(type)} " +
                "missions=$count records=${list.size}"
        )

        val resultList = mutableListOf<TaskModelEntity>()
        for (i in 0 until count) {
            // The id suffix is 1 to 3. parseSegmentIndex and getParentTaskId depend on this "-n"
            // ending; for example, "P-2" is mission index 1 with parent "P".
            val taskId = "$parentTaskId-${i + 1}"

            // 用户已停止的任务跳过
            if (isTaskStopped(taskId)) {
                // A status of 2 or 6 from an earlier run means no task object is built, saved or
                // returned for this mission.
                DownloadLogger.logTagged(taskId, "Prepare", "prepare skipped (user stopped before prepare)")
                continue
            }

            // Any index of 2 or higher maps to intraPicture3. The resulting URL is only downloaded
            // on the HTTP path below.
            val tsCfsPath = CdnRouter.toCdnUrl(
                when (i) {
                    0 -> group.intraPicture
                    1 -> group.intraPicture2
                    else -> group.intraPicture3
                }
            )

            // Type 3 builds the picture path from the device's time zone and the start time. Other
            // types use <taskId>.jpg in the account's picture directory, which is also where the
            // HTTP download below writes.
            val picturePath = when {
                type == 3 -> buildPicturePath(group.did, group.tsStart)
                else -> "${MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount())}${File.separator}$taskId.jpg"
            }

            // An existing task is reused, and only its picture path, type and port change in
            // memory. These reach storage only when onM3u8Save or onP2PSave calls saveTask, so
            // they are not saved when those return early or fail. A new task is built from the
            // first group and added at once, so it exists even if parsing fails later.
            val dbTaskModel = TaskRepository.getTaskById(taskId)?.apply {
                pictureUrl = picturePath
                this.type = type
                this.port = port
            } ?: TaskModelEntity().apply {
                account = AccountManager.getCurrentAccount()
                deviceId = group.did
                this.taskId = taskId
                progress = 0f
                time = group.tsStart
                // fps must be a non-null numeric string. A null value throws at !!, and a
                // non-number throws NumberFormatException from toInt, both outside any try here.
                fps = group.fps!!.toInt()
                this.type = type
                this.port = port
                isValid = 1
                pictureUrl = picturePath
            }.also {
                TaskRepository.add(it)
            }

            // P2P tasks skip the thumbnail download. onP2PSave returns null when the task is
            // stopped, when the device is not cached, or when building fails.
            if (type == 3) {
                // P2P
                val m3u8 = onP2PSave(list, dbTaskModel, i, onFail)
                if (m3u8 != null) {
                    resultList.add(m3u8)
                }
                continue
            }

            // HTTP: 拉缩略图 + 解析 m3u8
            RepoHttp.downLoadAlarmImage(
                tsCfsPath,
                MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount()),
                "$taskId.jpg"
            ) { savedFile ->
                onCloudPictureSaved(savedFile)
            }

            // A null result means onM3u8Save has already reported the task to onFail, so it is
            // only left out of the result here.
            val m3u8 = onM3u8Save(list, dbTaskModel, i, onFail)
            if (m3u8 != null) {
                resultList.add(m3u8)
            }
        }

        DownloadLogger.logInfo("Prepare", "prepareCloudTasks done: ${resultList.size} tasks")
        return resultList
    }

    /**
     * 由本地 m3u8 文件构建任务；任一路文件不存在时提示并返回空列表。
     */
    fun prepareLocalM3u8Tasks(
        group: GroupListBean.GroupInfo,
        parentTaskId: String,
        type: Int,
        port: Int,
        onFail: (TaskModelEntity) -> Unit
    ): List<TaskModelEntity> {
        // Uses the same mission rule as cloud tasks, but this method does no stop check and no
        // lookup of existing tasks.
        val count = countMissions(group.m3u8Url2, group.m3u8Url3, type)

        DownloadLogger.logInfo("Prepare", "prepareLocalM3u8Tasks taskId=$parentTaskId missions=$count")

        val result = mutableListOf<TaskModelEntity>()
        for (i in 0 until count) {
            // A millisecond time follows the mission number, so each call creates fresh ids such
            // as "P-2-<millis>". On such an id, getParentTaskId strips only the time part.
            // parseSegmentIndex reads the time, which is too large for Int, and so falls back to
            // 0.
            val taskId = "$parentTaskId-${i + 1}-${System.currentTimeMillis()}"
            val tsCfsPath = CdnRouter.toCdnUrl(
                when (i) {
                    0 -> group.intraPicture
                    1 -> group.intraPicture2
                    else -> group.intraPicture3
                }
            )
            val localUri = when (i) {
                0 -> group.m3u8Url
                1 -> group.m3u8Url2
                else -> group.m3u8Url3
            }
            // The URI is converted to a File. If any mission's file is missing, the method toasts
            // and returns an empty list, dropping tasks built earlier in this call even though
            // they were already added to TaskRepository.
            val m3u8File = AndroidUtil.UriToFile(Uri.parse(localUri))
            if (!m3u8File.exists()) {
                ToastUtils.showRes(R.string.me_no_videos)
                return emptyList()
            }

            val dbTaskModel = TaskModelEntity().apply {
                account = AccountManager.getCurrentAccount()
                deviceId = group.did
                this.taskId = taskId
                progress = 0f
                // For non-P2P types with CDN enabled, pictureUrl keeps the remote CDN thumbnail
                // URL. Otherwise it points to the local jpg that the download below writes.
                pictureUrl = if (type != 3 && CdnRouter.isCdnEnabled()) {
                    tsCfsPath
                } else {
                    "${MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount())}${File.separator}$taskId.jpg"
                }
                time = group.tsStart
                fps = group.fps!!.toInt()
                this.type = type
                this.port = port
                isValid = 1
            }
            // A nonzero result from add skips the rest of this mission: no thumbnail, no parsing,
            // no result entry and no onFail call.
            if (TaskRepository.add(dbTaskModel) != 0) continue

            RepoHttp.downLoadAlarmImage(
                tsCfsPath,
                MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount()),
                "$taskId.jpg"
            ) { savedFile ->
                onLocalPictureSaved(savedFile)
            }

            try {
                // The parser receives i, but the model's index is then set to 0 because this task
                // holds only this one playlist.
                val m3u8 = M3u8Parser.parseFromFile(taskId, i, m3u8File)
                    ?: throw IllegalStateException("parse local m3u8 failed")
                // The duration is the raw tsEnd minus tsStart difference, without division,
                // truncated to Int.
                m3u8.duration = (group.tsEnd - group.tsStart).toInt()
                m3u8.index = 0
                dbTaskModel.m3u8Infos.add(m3u8)
                val totalTs = m3u8.tsInfos.size
                // Adds each allTsModel entry's duration onto the task's duration, and takes
                // tsCount from this playlist's segment count. The task is not saved again after
                // these changes.
                dbTaskModel.allTsModel.forEach { dbTaskModel.duration += it.duration }
                dbTaskModel.tsCount = totalTs
                result.add(dbTaskModel)
            } catch (e: Exception) {
                e.printStackTrace()
                onFail(dbTaskModel)
            }
        }
        return result
    }

    /**
     * 告警类：下载缩略图并解析 m3u8
     */
    fun prepareAlarmM3u8Tasks(
        alarm: AlarmEntity,
        baseTaskId: String,
        currentAccount: String?,
        onFail: (TaskModelEntity) -> Unit
    ): List<TaskModelEntity> {
        // The mission count depends on whether avs2 or avs3 contains a "video" tagged item,
        // following the same 1/2/3 rule as countMissions.
        val count = countAlarmGroups(alarm)
        val result = mutableListOf<TaskModelEntity>()

        for (i in 0 until count) {
            val taskId = "$baseTaskId-${i + 1}"
            // Picks the first "original" tagged item for this mission. If there is none, an empty
            // ItemInfoBean is used, so its url may be null further down.
            val picUrl = when (i) {
                0 -> findOriginalItem(alarm.images)
                1 -> findOriginalItem(alarm.images2)
                else -> findOriginalItem(alarm.images3)
            } ?: ItemInfoBean()

            val videoInfo = when (i) {
                0 -> findVideoItem(alarm.avs)
                1 -> findVideoItem(alarm.avs2)
                else -> findVideoItem(alarm.avs3)
            } ?: ItemInfoBean()

            // Both items are rewritten in place, so the stored pictureUrl, the thumbnail download
            // and the parsed URL all use the CDN forms.
            applyCdnUrls(picUrl, videoInfo)

            val dbTaskModel = TaskModelEntity().apply {
                account = AccountManager.getCurrentAccount()
                deviceId = alarm.did
                this.taskId = taskId
                progress = 0f
                pictureUrl = picUrl.url
                // The value is cts times 1000, for example 1700000000 gives 1700000000000. A null
                // cts gives 0.
                time = (alarm.cts?.toLong() ?: 0L) * 1000
                // Alarm tasks always use fps 15 and type 2, and no port is set.
                fps = 15
                type = 2
                isValid = 1
            }

            // As with local tasks, a nonzero result skips the download and the parse, and the task
            // is neither returned nor passed to onFail.
            val affected = TaskRepository.add(dbTaskModel)
            if (affected != 0) continue

            // 缩略图保存 jpg
            RepoHttp.downLoadAlarmImage(
                picUrl.url,
                MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount()),
                "$taskId.jpg"
            ) { savedFile ->
                onAlarmPictureSaved(savedFile)
            }

            // m3u8 解析
            try {
                // If no video item was found, url!! throws here. The catch then passes the task,
                // which is already stored, to onFail.
                val m3u8 = M3u8Parser.parseFromUrl(taskId, 0, videoInfo.url!!)
                    ?: throw IllegalStateException("parse alarm m3u8 failed")
                m3u8.duration = (alarm.tsEnd - alarm.tsStart).toInt()
                m3u8.index = 0
                dbTaskModel.m3u8Infos.add(m3u8)
                val totalTs = m3u8.tsInfos.size
                dbTaskModel.allTsModel.forEach { dbTaskModel.duration += it.duration }
                dbTaskModel.tsCount = totalTs
                result.add(dbTaskModel)
            } catch (e: Exception) {
                e.printStackTrace()
                onFail(dbTaskModel)
            }
        }
        return result
    }

    /**
     * 告警类：每路只构建一个 13 秒的单 ts 任务，不解析 m3u8
     */
    fun prepareAlarmTsTasks(
        alarm: AlarmEntity,
        baseTaskId: String
    ): List<TaskModelEntity> {
        val count = countAlarmGroups(alarm)
        val result = mutableListOf<TaskModelEntity>()

        for (i in 0 until count) {
            val taskId = "$baseTaskId-${i + 1}"

            val picUrl = when (i) {
                0 -> findOriginalItem(alarm.images)
                1 -> findOriginalItem(alarm.images2)
                else -> findOriginalItem(alarm.images3)
            } ?: ItemInfoBean()

            val videoInfo = when (i) {
                0 -> findVideoItem(alarm.avs)
                1 -> findVideoItem(alarm.avs2)
                else -> findVideoItem(alarm.avs3)
            } ?: ItemInfoBean()

            applyCdnUrls(picUrl, videoInfo)

            // No playlist is fetched: every mission gets a fixed 13-second task with exactly one
            // segment.
            val dbTaskModel = TaskModelEntity().apply {
                account = AccountManager.getCurrentAccount()
                deviceId = alarm.did
                this.taskId = taskId
                progress = 0f
                pictureUrl = picUrl.url
                time = (alarm.cts?.toLong() ?: 0L) * 1000
                fps = 15
                tsCount = 1
                duration = 13
                type = 2
                isValid = 1
            }

            // The segment and its playlist share the id "<taskId>_0" and the same video URL, and a
            // missing URL becomes an empty string. The file name joins the millisecond time with
            // the mission index, for example "<millis>-1" for the second mission.
            val tsModel = TsModelEntity().apply {
                tsId = "${taskId}_0"
                this.duration = 13
                locationUrl = videoInfo.url ?: ""
                fileName = "${System.currentTimeMillis()}-$i"
            }
            val m3u8 = M3U8ModelEntity().apply {
                duration = 13
                index = 0
                locationUrl = videoInfo.url ?: ""
                m3u8TaskId = taskId
                m3u8Id = "${taskId}_0"
                tsInfos.add(tsModel)
            }
            // The playlist is attached before add, so it is stored together with the task in the
            // same call.
            dbTaskModel.m3u8Infos.add(m3u8)

            if (TaskRepository.add(dbTaskModel) != 0) continue

            RepoHttp.downLoadAlarmImage(
                picUrl.url,
                MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount()),
                "$taskId.jpg"
            ) { savedFile ->
                onAlarmBatchPictureSaved(savedFile)
            }
            // Every task that add accepts is returned, because this path has no parse step that
            // can fail.
            result.add(dbTaskModel)
        }
        return result
    }

    /**
     * 批量告警：无视频时只把图片保存为 png，有视频时构建任务并按路批量入库
     */
    fun prepareBatchAlarmTasks(
        alarms: List<AlarmEditBean>,
        onFail: (TaskModelEntity) -> Unit
    ): List<TaskModelEntity> {
        val result = mutableListOf<TaskModelEntity>()
        // The first alarm alone sets the mission count for the whole batch, so alarms must not be
        // empty. Any alarm lacking a video for a later mission falls into the png branch for that
        // mission.
        val missions = countBatchGroups(alarms[0])
        // pngCounter is shared by all ports. The suffix keeps names apart when several
        // snapshots format to the same second, for example "...14h05m09s0" and
        // "...14h05m09s1".
        var pngCounter = 0

        // Missions form the outer loop, so the tasks of every alarm for mission 1 are stored
        // before any task for mission 2.
        for (port in 0 until missions) {
            val batch = mutableListOf<TaskModelEntity>()
            for (i in alarms.indices) {
                val item = alarms[i]
                val taskId = "${item.cdate}${item.ctime}-${port + 1}"
                // An id that already exists skips this alarm for this mission, so repeating the
                // same batch creates no duplicate tasks.
                if (TaskRepository.containsTaskId(taskId)) continue

                val videoUrl = findVideoItem(item.avs)?.url
                // isM3u8 is taken from item.avs, the first mission's video, for every mission. A
                // URL counts as a playlist only if it contains ".m3u8?".
                val isM3u8 = videoUrl != null && videoUrl.contains(".m3u8?")

                val picUrl = when (port) {
                    0 -> findOriginalItem(item.images)
                    1 -> findOriginalItem(item.images2)
                    else -> findOriginalItem(item.images3)
                } ?: ItemInfoBean()

                val videoInfoFinal = when (port) {
                    0 -> findVideoItem(item.avs)
                    1 -> findVideoItem(item.avs2)
                    else -> findVideoItem(item.avs3)
                } ?: ItemInfoBean()

                // When this mission has no video, only its original picture is saved, as a png in
                // the snapshot directory, and no task is built. An alarm with neither a video nor
                // a picture is simply passed over.
                if (TextUtils.isEmpty(videoInfoFinal.url)) {
                    if (!TextUtils.isEmpty(picUrl.url)) {
                        val pngName = "${fileNameFormat.format(Date())}${pngCounter++}"
                        RepoHttp.downLoadAlarmImage(
                            picUrl.url,
                            MainApplication.fileIO.getSnapshotDir(AccountManager.getCurrentAccount()),
                            "$pngName.png"
                        ) { savedFile ->
                            onBatchPngSaved(savedFile)
                        }
                    }
                    continue
                }

                // The CDN rewrite happens after the png branch, so png snapshots use the URL as
                // received, while the jpg and the task use the rewritten one.
                applyCdnUrls(picUrl, videoInfoFinal)

                RepoHttp.downLoadAlarmImage(
                    picUrl.url,
                    MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount()),
                    "$taskId.jpg"
                ) { savedFile ->
                    onBatchJpgSaved(savedFile)
                }

                val dbTaskModel = TaskModelEntity().apply {
                    account = AccountManager.getCurrentAccount()
                    deviceId = item.did
                    this.taskId = taskId
                    progress = 0f
                    pictureUrl = picUrl.url
                    // cts is converted without a null fallback, unlike prepareAlarmM3u8Tasks.
                    time = item.cts.toLong() * 1000
                    fps = 15
                    type = 2
                    isValid = 1
                }

                try {
                    if (isM3u8) {
                        // The task itself goes to the parser along with the URL. The returned
                        // playlist is then set to index 0 as the task's only playlist.
                        val m3u8 = M3u8Parser
                            .parseFromUrlWithTask(taskId, 0, videoInfoFinal.url!!, dbTaskModel)
                            ?: throw IllegalStateException("batch parse m3u8 failed")
                        m3u8.index = 0
                        dbTaskModel.m3u8Infos.add(m3u8)
                    } else {
                        // Without a playlist URL, the same fixed 13-second single-segment layout
                        // as prepareAlarmTsTasks is built. The file name adds the mission and the
                        // alarm index to the millisecond time.
                        dbTaskModel.tsCount = 1
                        dbTaskModel.duration = 13

                        val tsModel = TsModelEntity().apply {
                            tsId = "${taskId}_0"
                            this.duration = 13
                            locationUrl = videoInfoFinal.url ?: ""
                            fileName = "${System.currentTimeMillis()}-$port-$i"
                        }
                        val m3u8Model = M3U8ModelEntity().apply {
                            duration = 13
                            index = 0
                            locationUrl = videoInfoFinal.url ?: ""
                            m3u8TaskId = taskId
                            m3u8Id = "${taskId}_0"
                            tsInfos.add(tsModel)
                        }
                        dbTaskModel.m3u8Infos.add(m3u8Model)
                    }
                    // Only tasks built without an exception join the batch. Failed ones go to
                    // onFail and are never stored.
                    batch.add(dbTaskModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFail(dbTaskModel)
                }
                // Alarms that end in the png branch or the duplicate check skip this pause. Twenty
                // alarms that reach task building add at least 2 seconds per mission.
                Thread.sleep(100)
            }
            // The whole mission batch is stored in one addAll call, and null entries in its result
            // are dropped from the returned list.
            val saved = TaskRepository.addAll(*batch.toTypedArray())
            result += saved.filterNotNull()
        }
        return result
    }

    /**
     * 由 P2P 任务的 taskId 还原出录像分组信息
     */
    fun rebuildRecords(task: TaskModelEntity): List<GroupListBean.GroupInfo>? {
        // Only P2P (type 3) tasks can be rebuilt. Any other type is logged and returns null.
        if (task.type != 3) {
            DownloadLogger.logTagged(task.taskId, "Prepare", "rebuildRecords unsupported type=${task.type}")
            return null
        }
        val sn = task.deviceId
        if (sn.isNullOrEmpty()) return null
        // The parent id must be the start and end times written side by side with equal length.
        // For example, "17000000000001700000060000" gives 1700000000000 and 1700000060000 and the
        // groupId "1700000000".
        val parentId = getParentTaskId(task.taskId)
        val range = parseTimeRange(parentId)
        if (range == null) {
            DownloadLogger.logTagged(task.taskId, "Prepare", "rebuildRecords parse ts failed parent=$parentId")
            return null
        }
        val (tsStart, tsEnd) = range
        val getPlayIndexRet = GroupListBean.GroupInfo().apply {
            did = sn
            this.tsStart = tsStart
            this.tsEnd = tsEnd
            groupId = (tsStart / 1000).toString()
            // fps is turned back into a string so that the fps!!.toInt() in the builders can read
            // it again.
            fps = task.fps.toString()
        }
        DownloadLogger.logTagged(task.taskId, "Prepare", "rebuildRecords tsStart=$tsStart tsEnd=$tsEnd groupId=${getPlayIndexRet.groupId}")
        return listOf(getPlayIndexRet)
    }

    /**
     * 批量注册等待中的占位任务；已存在的任务直接复用
     */
    fun createPlaceholderTasks(
        list: List<GroupListBean.GroupInfo>,
        parentTaskId: String,
        type: Int,
        port: Int
    ): List<TaskModelEntity> {
        // Unlike prepareCloudTasks, an empty list returns an empty result instead of throwing on
        // list[0].
        if (list.isEmpty()) return emptyList()
        val group = list[0]
        val count = countMissions(group.m3u8Url2, group.m3u8Url3, type)
        val result = mutableListOf<TaskModelEntity>()

        for (i in 0 until count) {
            val taskId = "$parentTaskId-${i + 1}"
            // An existing task is returned unchanged, with none of its fields updated.
            val existing = TaskRepository.getTaskById(taskId)
            if (existing != null) {
                result.add(existing)
                continue
            }

            val picturePath = if (type == 3) {
                buildPicturePath(group.did, group.tsStart)
            } else {
                "${MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount())}${File.separator}$taskId.jpg"
            }

            val dbTaskModel = TaskModelEntity().apply {
                account = AccountManager.getCurrentAccount()
                deviceId = group.did
                this.taskId = taskId
                // Status 0 is neither 2 nor 6, so isTaskStopped stays false, and a later
                // prepareCloudTasks with the same parent id reuses this task.
                status = 0
                progress = 0f
                time = group.tsStart
                fps = group.fps!!.toInt()
                this.type = type
                this.port = port
                isValid = 1
                pictureUrl = picturePath
            }
            // The result of add is not checked, so the task is returned even when add reports a
            // nonzero value.
            TaskRepository.add(dbTaskModel)
            DownloadLogger.logTagged(taskId, "Prepare", "placeholder registered WAITING")
            result.add(dbTaskModel)
        }
        return result
    }

    // ---------- 内部工具 ----------

    /** P2P（type 为 3）只有一路；否则按第二、三路地址是否为空决定路数 */
    fun countMissions(url2: String?, url3: String?, type: Int): Int {
        if (type == 3) return 1
        // Examples: url2 set and url3 empty gives 2, url2 empty and url3 set gives 3, and both
        // empty gives 1.
        var count = if (!TextUtils.isEmpty(url2)) 2 else 1
        if (!TextUtils.isEmpty(url3)) count = 3
        return count
    }

    /** 从 taskId 末尾的 "-n" 解析路数下标（从 0 开始） */
    fun parseSegmentIndex(taskId: String?): Int {
        if (taskId.isNullOrEmpty()) return 0
        // Examples: "P-2" gives 1, "P" has no number and gives 0, "P-0" gives -1 which is raised
        // to 0, and null or empty input gives 0.
        val number = taskId.substringAfterLast('-').toIntOrNull() ?: 1
        return (number - 1).coerceAtLeast(0)
    }

    /** 提示下载视频的保存位置 */
    fun showDownloadTip() {
        val application = MainApplication.getApplication()
        // The location text joins two string resources with "->" and is inserted into the tip as a
        // format argument.
        val path = if (SharedMethod.isAlbumMode()) {
            application.getString(R.string.me_nav) + "->" + application.getString(R.string.me_album)
        } else {
            application.getString(R.string.me_nav) + "->" + application.getString(R.string.me_local_video)
        }
        ToastUtils.showText(application.getString(R.string.play_download_video_tip, path))
    }

    fun countAlarmGroups(alarm: AlarmEntity): Int {
        // Uses the same 1/2/3 rule as countMissions, based on whether the avs2 and avs3 lists
        // contain a video URL.
        var count = if (!TextUtils.isEmpty(findVideoUrl(alarm.avs2))) 2 else 1
        if (!TextUtils.isEmpty(findVideoUrl(alarm.avs3))) count = 3
        return count
    }

    fun countBatchGroups(item: AlarmEditBean): Int {
        // Identical rule, read from a batch item instead of an AlarmEntity.
        var count = if (!TextUtils.isEmpty(findVideoUrl(item.avs2))) 2 else 1
        if (!TextUtils.isEmpty(findVideoUrl(item.avs3))) count = 3
        return count
    }

    /**
     * Returns the url of the first "video" tagged item. It is null when the list is null, when no
     * such item exists, or when that item's url is null.
     */
    fun findVideoUrl(list: List<ItemInfoBean>?): String? =
        list?.firstOrNull { "video" == it.tags }?.url

    /** 状态 2、6 视为用户已停止 */
    fun isTaskStopped(taskId: String): Boolean {
        // An id with no stored task counts as not stopped.
        val task = TaskRepository.getTaskById(taskId) ?: return false
        val status = task.status
        return status == 2 || status == 6
    }

    /** 任务尚未得到 ts 或 m3u8 信息 */
    fun isEmptyTask(task: TaskModelEntity): Boolean =
        task.tsCount <= 0 || task.m3u8Infos.isEmpty()

    /**
     * 去掉 taskId 最后一个 "-" 及其后的部分
     */
    fun getParentTaskId(imgId: String): String {
        // idx > 0 means that an id starting with its only dash is returned unchanged. For example,
        // "A-B-3" gives "A-B", and "AB" stays "AB".
        val idx = imgId.lastIndexOf('-')
        return if (idx > 0) imgId.substring(0, idx) else imgId
    }

    /**
     * 把偶数长度的数字串对半拆成起止时间，要求起始大于 0 且不大于结束
     */
    fun parseTimeRange(src: String): Pair<Long, Long>? {
        // The string must have an even length of at least 2, and both halves must parse as Long.
        // For example, "12" gives (1, 2), while "21" returns null because the end is smaller than
        // the start.
        if (src.length < 2 || src.length % 2 != 0) return null
        val half = src.length / 2
        val left = src.substring(0, half).toLongOrNull() ?: return null
        val right = src.substring(half).toLongOrNull() ?: return null
        if (left <= 0 || right < left) return null
        return left to right
    }

    /**
     * 按设备时区的日期目录生成缩略图路径
     */
    fun buildPicturePath(deviceId: String, tsStart: Long): String {
        // If the device is not cached, the time-zone name is null when passed to the date
        // formatter.
        val device = MainApplication.getApplication().deviceCache.get(deviceId)
        val tzName = device?.timeConfig?.tzName
        val tzCfsPath = DateUtils.formatCompactDateInZone(tsStart, tzName)
        // The file name is tsStart divided by 1000 and truncated to Int, for example 1700000000000
        // becomes "1700000000.jpg", placed under the compact date folder.
        val secOfDay = (tsStart / 1000).toInt()
        return "${MainApplication.fileIO.getPictureDir(AccountManager.getCurrentAccount())}${File.separator}$tzCfsPath${File.separator}$secOfDay.jpg"
    }

    fun findOriginalItem(list: List<ItemInfoBean>?): ItemInfoBean? =
        list?.firstOrNull { "original" == it.tags }

    fun findVideoItem(list: List<ItemInfoBean>?): ItemInfoBean? =
        list?.firstOrNull { "video" == it.tags }

    /**
     * CDN 开启时改写缩略图与视频地址
     */
    fun applyCdnUrls(picUrl: ItemInfoBean, videoInfo: ItemInfoBean) {
        // When CDN is off, both items are left exactly as received.
        if (!CdnRouter.isCdnEnabled()) return
        val originalUrl = videoInfo.url
        picUrl.url = CdnRouter.toCdnUrl(picUrl.url)
        // A playlist URL with a query gets the flag appended, for example "a.m3u8?sig=1" becomes
        // "a.m3u8?sig=1&b2cdn=true". Any other URL, including null, goes through toCdnUrl.
        videoInfo.url = if (originalUrl != null && originalUrl.contains("m3u8") && originalUrl.contains("?")) {
            "$originalUrl&b2cdn=true"
        } else {
            CdnRouter.toCdnUrl(originalUrl)
        }
    }

    /**
     * These are completion callbacks handed to RepoHttp.downLoadAlarmImage, one per builder path.
     * Their bodies do nothing with the saved file.
     */
    @JvmStatic
    fun onAlarmPictureSaved(file: File) {}

    @JvmStatic
    fun onAlarmBatchPictureSaved(file: File) {}

    @JvmStatic
    fun onBatchPngSaved(file: File) {}

    @JvmStatic
    fun onLocalPictureSaved(file: File) {}

    @JvmStatic
    fun onCloudPictureSaved(file: File) {}

    @JvmStatic
    fun onBatchJpgSaved(file: File) {}

    /**
     * index selects which mission's URL is read from every group, and groupIndex becomes the
     * playlist's index. If any group fails, the whole mission fails.
     */
    fun onM3u8Save(
        list: List<GroupListBean.GroupInfo>,
        dbTaskModel: TaskModelEntity,
        index: Int,
        onFail: (TaskModelEntity) -> Unit
    ): TaskModelEntity? {
        try {
            var totalTs = 0
            for (groupIndex in list.indices) {
                val groupInfo = list[groupIndex]
                val m3u8Url = when (index) {
                    1 -> groupInfo.m3u8Url2
                    2 -> groupInfo.m3u8Url3
                    else -> groupInfo.m3u8Url
                }
                // A missing URL for this mission throws at !! and is handled like a parse failure.
                val m3u8Model = M3u8Parser
                    .parseFromUrl(dbTaskModel.taskId, groupIndex, m3u8Url!!)
                    ?: throw IllegalStateException("parse m3u8 failed")
                // The duration is the raw tsEnd minus tsStart difference, as in the local and
                // alarm builders.
                m3u8Model.duration = (groupInfo.tsEnd - groupInfo.tsStart).toInt()
                m3u8Model.index = groupIndex
                dbTaskModel.m3u8Infos.add(m3u8Model)
                totalTs += m3u8Model.tsInfos.size
            }
            dbTaskModel.allTsModel.forEach { dbTaskModel.duration += it.duration }
            dbTaskModel.tsCount = totalTs
            // saveTask runs only after every group has parsed, and it also persists the picture,
            // type and port set in prepareCloudTasks.
            TaskRepository.saveTask(dbTaskModel)
            DownloadLogger.logTagged(
                dbTaskModel.taskId,
                "Prepare",
                "HTTP prepare done tsCount=$totalTs duration=${dbTaskModel.duration}s"
            )
            return dbTaskModel
        } catch (e: Exception) {
            DownloadLogger.log("Prepare", "HTTP prepare fail taskId=${dbTaskModel.taskId}", e)
            // The task stays in the repository with its pre-parse fields. onFail decides what
            // happens to it.
            onFail(dbTaskModel)
            return null
        }
    }

    fun onP2PSave(
        list: List<GroupListBean.GroupInfo>,
        dbTaskModel: TaskModelEntity,
        index: Int,
        onFail: (TaskModelEntity) -> Unit
    ): TaskModelEntity? {
        try {
            // An uncached device returns null without calling onFail and without logging.
            val device = MainApplication.getApplication().deviceCache.get(list[0].did) ?: return null
            DownloadLogger.logTagged(
                dbTaskModel.taskId,
                "Prepare",
                "P2P prepare start sensor=$index"
            )
            // Stop status is checked before the loop, before each group and before saving. Any hit
            // returns null with nothing saved and no onFail call.
            if (isTaskStopped(dbTaskModel.taskId)) {
                DownloadLogger.logTagged(dbTaskModel.taskId, "Prepare", "P2P prepare aborted (user stopped)")
                return null
            }
            var totalSeconds = 0
            var totalTs = 0
            for ((ti, groupInfo) in list.withIndex()) {
                if (isTaskStopped(dbTaskModel.taskId)) {
                    DownloadLogger.logTagged(
                        dbTaskModel.taskId,
                        "Prepare",
                        "P2P prepare aborted at group[$ti] (user stopped)"
                    )
                    return null
                }
                val groupSources = M3U8ModelEntity()
                // The file list is requested for the date of the first group's start in the
                // device's zone, combined with this group's id. timeConfig and groupId must be
                // non-null.
                @Suppress("UNCHECKED_CAST")
                val sdFiles = P2pDownloadManager.instance.getDownloadFileList(
                    device.deviceId,
                    DateUtils.formatCompactDateInZone(list[0].tsStart, device.timeConfig!!.tzName),
                    groupInfo.groupId!!.toInt()
                ) as List<MSG_SD_FILE>
                for (msgSdFile in sdFiles) {
                    // Each SD file becomes one 10-second segment. All segments of a group share
                    // the tsId "<taskId>_<ti>", and the file name puts the mission index and "-*-"
                    // before the SD file name.
                    val tsModel = TsModelEntity().apply {
                        tsId = dbTaskModel.taskId + "_" + ti
                        locationUrl = msgSdFile.groupId.toString()
                        duration = 10
                        fileName = "$index-*-${msgSdFile.fileName}"
                    }
                    groupSources.tsInfos.add(tsModel)
                }
                groupSources.locationUrl = groupInfo.groupId!!
                groupSources.m3u8TaskId = dbTaskModel.taskId
                groupSources.m3u8Id = dbTaskModel.taskId + "_" + ti
                // The millisecond difference is divided by 1000, so 60000 gives 60. The sum
                // replaces the task's duration instead of being added to it.
                groupSources.duration = ((groupInfo.tsEnd - groupInfo.tsStart) / 1000).toInt()
                groupSources.index = ti
                totalSeconds += groupSources.duration
                dbTaskModel.m3u8Infos.add(groupSources)
                totalTs += groupSources.tsInfos.size
            }
            if (isTaskStopped(dbTaskModel.taskId)) {
                DownloadLogger.logTagged(dbTaskModel.taskId, "Prepare", "P2P prepare aborted before return (user stopped)")
                return null
            }
            dbTaskModel.duration = totalSeconds
            dbTaskModel.tsCount = totalTs
            TaskRepository.saveTask(dbTaskModel)
            DownloadLogger.logTagged(
                dbTaskModel.taskId,
                "Prepare",
                "P2P prepare done tsCount=$totalTs duration=${dbTaskModel.duration}s groups=${dbTaskModel.m3u8Infos.size}"
            )
            return dbTaskModel
        } catch (e: Exception) {
            DownloadLogger.log("Prepare", "P2P prepare fail taskId=${dbTaskModel.taskId}", e)
            // The exception is logged and the task handed to onFail. The method then falls through
            // to return null.
            onFail(dbTaskModel)
        }
        return null
    }
}
