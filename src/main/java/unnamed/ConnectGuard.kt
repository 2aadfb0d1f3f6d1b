package unnamed

import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity

/**
 * The download tasks as the link and download screens see them (TaskRepository): a device with an
 * active download keeps its link (it is guarded against closing), and a recording already queued
 * is not queued twice.
 */
object ConnectGuard {
    @JvmStatic
    fun isGuarded(deviceId: String?): Boolean = TaskRepository.hasTasksForDevice(deviceId)

    @JvmStatic
    fun isDuplicate(key: String?): Boolean = TaskRepository.containsTaskId(key)

    @JvmStatic
    fun getAllTasks(): List<TaskModelEntity> = TaskRepository.getAccountTasks()

    @JvmStatic
    fun getTask(taskId: String?): TaskModelEntity? = TaskRepository.getTaskById(taskId)

    @JvmStatic
    fun queryTask(taskId: String?): TaskModelEntity? = TaskRepository.getTaskById(taskId)

    @JvmStatic
    fun updateTask(task: TaskModelEntity) {
        TaskRepository.saveTask(task)
    }

    @JvmStatic
    fun saveM3u8(info: M3U8ModelEntity) {
        TaskRepository.saveM3u8Info(info)
    }

    @JvmStatic
    fun saveTs(info: TsModelEntity) {
        TaskRepository.saveTsInfo(info)
    }
}
