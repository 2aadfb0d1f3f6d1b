/*
 * Stores one download task and its M3U8 playlists through an ObjectBox to-many relation.
 * generateNewTask clones a task into a fresh, unsaved one, and allTsModel gathers the segments of
 * every linked playlist.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class TaskModelEntity(
    @Id
    var id: Long = 0,
    /**
     * 任务ID
     */
    var taskId: String = "",

    /**
     * 任务状态
     */
    var status: Int = 0,

    /**
     * 任务进度
     */
    var progress: Float = 0F,

    /**
     * 下载速度
     */
    var speed: Long = 0,

    /**
     * ts的个数
     */
    var tsCount: Int = 0,

    var account: String? = null,

    var deviceId: String? = null,

    /**
     * 缩略图的图片地址
     */
    var pictureUrl: String? = null,

    /**
     * 片段时间
     */
    var time: Long = 0,

    /**
     * 时长
     */
    var duration: Int = 0,

    var fps: Int = 0,

    /**
     * 重试次数
     */
    var retryTimes: Int = 0,

    /**
     * 端口号
     */
    var port: Int = -1,

    var type: Int = 0,

    var isValid: Int = 1,

    /**
     * 是否选中，默认未选中
     */
    var isSelected: Boolean = false
) {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var m3u8Infos: ToMany<M3U8ModelEntity> // to many relation.

    init {
        m3u8Infos = ToMany(this, TaskModelEntity_.m3u8Infos)
    }

    /**
     * The copy keeps id 0 so that a put assigns a new id. It resets status and progress to 0, sets
     * isValid to 1, leaves isSelected false and copies each playlist through generateNewM3U8Model.
     */
    fun generateNewTask(): TaskModelEntity {
        return TaskModelEntity().also {
            it.taskId = taskId
            it.status = 0
            it.progress = 0f
            it.speed = speed
            it.tsCount = tsCount
            it.account = account
            it.deviceId = deviceId
            it.pictureUrl = pictureUrl
            it.time = time
            it.duration = duration
            it.fps = fps
            it.retryTimes = retryTimes
            it.port = port
            it.type = type
            it.isValid = 1
            it.m3u8Infos.addAll(m3u8Infos.map { m -> m.generateNewM3U8Model() })
        }
    }


    /**
     * Rebuilt on every read and sorted by ascending id, whichever playlist holds each segment.
     */
    val allTsModel: List<TsModelEntity>
        get() = mutableListOf<TsModelEntity>().apply {
            m3u8Infos.forEach { addAll(it.tsInfos) }
        }.sortedBy { it.id }
}
