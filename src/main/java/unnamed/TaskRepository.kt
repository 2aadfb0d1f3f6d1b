/*
 * Handles every read and write of download tasks and their m3u8 and ts child records in three
 * ObjectBox boxes, guarded by one ReentrantReadWriteLock: queries take the read lock and mutations
 * take the write lock. Most task lookups filter by AccountManager.currentAccount, but saveTask,
 * add and deleteTask match on taskId alone. The lock is reentrant, so saveTasks, addAll and
 * deleteTasks keep the write lock while calling their single-item methods, and containsTaskId and
 * hasOtherStatus6Task call other read methods under the read lock. removeAllTasks, deleteTaskById
 * and deleteTaskFiles remove records inside a store transaction.
 */
package unnamed

import android.text.TextUtils
import io.objectbox.Box
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity_
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity_
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity_
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import java.util.concurrent.locks.ReentrantReadWriteLock

object TaskRepository {

    private val taskBox: Box<TaskModelEntity>
    private val m3u8Box: Box<M3U8ModelEntity>
    private val tsBox: Box<TsModelEntity>

    /**
     * The boxes are fetched once, when the object is first used, and shared by every method.
     */
    init {
        taskBox = ObjectBox.getTaskBox()
        m3u8Box = ObjectBox.getM3U8Box()
        tsBox = ObjectBox.getTsBox()
    }

    /**
     * A thread holding the write lock may also take the read lock, which deleteTaskById and
     * deleteTaskFiles rely on when they call getTaskById. A thread holding only the read lock
     * cannot take the write lock without blocking.
     */
    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()


    // get pending tasks
    fun getPendingTasks(): List<TaskModelEntity> {
        var tasks: List<TaskModelEntity>
        readLock.lock()
        try {
            // The query is built on each call, so it uses whatever account is current at that
            // moment; it keeps tasks with status 2 and isValid 1.
            val query = taskBox.query(
                TaskModelEntity_.account.equal(AccountManager.currentAccount)
                    .and(TaskModelEntity_.status.equal(2))
                    .and(TaskModelEntity_.isValid.equal(1))
            ).build()
            tasks = query.find()
            query.close()
        } finally {
            readLock.unlock()
        }
        return tasks
    }

    // get account tasks
    fun getAccountTasks(): List<TaskModelEntity> {
        var tasks: List<TaskModelEntity>
        readLock.lock()
        try {
            val query = taskBox.query(
                TaskModelEntity_.account.equal(AccountManager.currentAccount)
            ).build()
            tasks = query.find()
            query.close()
        } finally {
            readLock.unlock()
        }
        return tasks
    }

    // get un finished tasks
    fun getUnfinishedTasks(): List<TaskModelEntity> {
        var tasks: List<TaskModelEntity>
        readLock.lock()
        try {
            // notEqual(3) keeps every other status, including 4, which getFailedTasks selects.
            val query = taskBox.query(
                TaskModelEntity_.account.equal(AccountManager.currentAccount)
                    .and(TaskModelEntity_.status.notEqual(3))
                    .and(TaskModelEntity_.isValid.equal(1))
            ).build()
            tasks = query.find()
            query.close()
        } finally {
            readLock.unlock()
        }
        return tasks
    }


    // get failed tasks
    fun getFailedTasks(): List<TaskModelEntity> {
        var tasks: List<TaskModelEntity>
        readLock.lock()
        try {
            val query = taskBox.query(
                TaskModelEntity_.account.equal(AccountManager.currentAccount)
                    .and(TaskModelEntity_.status.equal(4))
                    .and(TaskModelEntity_.isValid.equal(1))
            ).build()
            tasks = query.find()
            query.close()
        } finally {
            readLock.unlock()
        }
        return tasks
    }

    // get task by id
    fun getTaskById(taskId: String?): TaskModelEntity? {
        var task: TaskModelEntity? = null
        readLock.lock()
        try {
            // A null or empty id returns null before any query runs, and finally still releases
            // the read lock.
            if (TextUtils.isEmpty(taskId)) return null
            val query = taskBox.query(
                TaskModelEntity_.account.equal(AccountManager.currentAccount)
                    .and(TaskModelEntity_.taskId.equal(taskId!!))
            ).build()
            task = query.findFirst()
            query.close()
        } finally {
            readLock.unlock()
        }
        return task;
    }

    // save task
    fun saveTask(task: TaskModelEntity): Long {
        var result: Long
        writeLock.lock();
        try {
            // The stored copy is found by taskId alone, so the current account plays no part in
            // the match.
            val query = taskBox.query(
                TaskModelEntity_.taskId.equal(task.taskId)
            ).build()
            val first = query.findFirst()
            query.close()
            // With no stored copy, the task is inserted as given and put returns its id.
            if (first == null) {
                result = taskBox.put(task)
            } else {
                // With the same entity id, the incoming object replaces the stored one, but a
                // stored status of 3 is kept. For example, stored 3 and incoming 2 saves 3.
                if (task.id == first.id) {
                    if (first.status == 3) {
                        task.status = 3
                    }
                    result = taskBox.put(task)
                } else {
                    // With the same taskId but a different entity id, no second record is created.
                    // Instead the stored record is updated field by field, and a stored status of
                    // 3 is again kept.
                    if (first.status != 3) {
                        first.status = task.status
                    }
                    first.progress = task.progress
                    first.speed = task.speed
                    first.isValid = task.isValid
                    first.port = task.port
                    first.retryTimes = task.retryTimes
                    // Only children already attached to the stored record are updated. Each one
                    // takes locationUrl from the incoming entry with the same m3u8Id and, for ts
                    // entries, the same fileName. Unmatched entries are left as they are, and
                    // incoming children with no stored counterpart are not added.
                    for (m3u8Info in first.m3u8Infos) {
                        for (tsInfo in m3u8Info.tsInfos) {
                            val m3u8Info1: M3U8ModelEntity? = task.m3u8Infos.find { info -> info.m3u8Id == m3u8Info.m3u8Id };
                            val tsInfo1: TsModelEntity? = m3u8Info1?.tsInfos?.find { ts -> ts.fileName == tsInfo.fileName };
                            if (tsInfo1 != null) {
                                tsInfo.locationUrl = tsInfo1.locationUrl
                                tsBox.put(tsInfo)
                            }
                        }
                        val m3u8Info1: M3U8ModelEntity? = task.m3u8Infos.find { info -> info.m3u8Id == m3u8Info.m3u8Id }
                        if (m3u8Info1 != null) {
                            m3u8Info.locationUrl = m3u8Info1.locationUrl
                            m3u8Box.put(m3u8Info)
                        }
                    }
                    // This returns the stored record's id, not the incoming task's.
                    result = taskBox.put(first)
                }
            }
        } finally {
            writeLock.unlock()
        }
        return result
    }

    // save tasks
    fun saveTasks(vararg tasks: TaskModelEntity) {
        writeLock.lock();
        try {
            // saveTask re-enters the write lock for each task, and the outer hold keeps other lock
            // users out until the whole batch is saved.
            for (task in tasks) saveTask(task)
        } finally {
            writeLock.unlock()
        }
    }


    // add a new task: 0 when stored, -1 when a task with this taskId is already stored
    fun add(task: TaskModelEntity): Int {
        writeLock.lock()
        try {
            // Unlike saveTask, an existing record with this taskId is never updated.
            val query = taskBox.query(TaskModelEntity_.taskId.equal(task.taskId)).build()
            val first = query.findFirst()
            query.close()
            if (first != null) return -1
            taskBox.put(task)
            return 0
        } finally {
            writeLock.unlock()
        }
    }

    // add new tasks; each one already stored gives null in its place
    fun addAll(vararg tasks: TaskModelEntity): List<TaskModelEntity?> {
        writeLock.lock()
        try {
            // The result has one entry per input, in order. For inputs A and B where B's taskId is
            // already stored, it gives [A, null]. Two inputs sharing a taskId give the first one
            // and null, because the first is stored before the second is checked.
            return tasks.map { if (add(it) == 0) it else null }
        } finally {
            writeLock.unlock()
        }
    }

    // update m3u8 info
    fun saveM3u8Info(info: M3U8ModelEntity): Long {
        var id = 0L
        writeLock.lock()
        try {
            // The record is replaced rather than updated: a stored record with the same m3u8Id is
            // removed before the incoming one is put.
            val query = m3u8Box.query(
                M3U8ModelEntity_.m3u8Id.equal(info.m3u8Id)
            ).build()

            val first = query.findFirst()
            query.close()

            if (first != null) {
                m3u8Box.remove(first)
            }

            // The incoming ts list is discarded and rebuilt from stored ts records whose tsId
            // equals this m3u8Id. So ts entries passed in with info are not saved by this call.
            info.tsInfos.clear()

            val tsQuery = tsBox.query(
                TsModelEntity_.tsId.equal(info.m3u8Id)
            ).build()
            val tsInfos = tsQuery.find()
            tsQuery.close()

            info.tsInfos.addAll(tsInfos)
            id = m3u8Box.put(info)
        } finally {
            writeLock.unlock()
        }
        return id
    }


    // update ts info
    fun updateTsProgress(fileName: String?, count: Int, progress: Float) {
        writeLock.lock()
        try {
            // The record is matched by fileName alone; a null or empty name, or no match, changes
            // nothing.
            if (!fileName.isNullOrEmpty()) {
                val query = tsBox.query(
                    TsModelEntity_.fileName.equal(fileName)
                ).build()
                val tsInfo = query.findFirst()
                query.close()
                if (tsInfo != null) {
                    tsInfo.downloadCount = count
                    tsInfo.progress = progress
                    tsBox.put(tsInfo)
                }
            }
        } finally {
            writeLock.unlock()
        }
    }

    // save ts info
    fun saveTsInfo(info: TsModelEntity): Long {
        writeLock.lock()
        var id: Long = 0
        try {
            // Any stored record with the same fileName is removed before the incoming one is put;
            // a null fileName is looked up as an empty string.
            val query = tsBox.query(
                TsModelEntity_.fileName.equal(info.fileName ?: "")
            ).build()

            val first = query.findFirst()
            query.close()

            if (first != null) {
                tsBox.remove(first)
            }

            id = tsBox.put(info)
        } finally {
            writeLock.unlock()
        }
        return id;
    }

    // remove all tasks
    fun removeAllTasks() {
        writeLock.lock()
        try {
            // All three boxes are emptied for every account in one transaction. Any exception is
            // printed and then rethrown to the caller.
            taskBox.store.runInTx {
                tsBox.removeAll();
                m3u8Box.removeAll();
                taskBox.removeAll();
            }
        } catch (e: Exception) {
            e.printStackTrace();
            throw e
        } finally {
            writeLock.unlock()
        }
    }

    // remove task by id
    fun deleteTaskById(taskId: String?) {
        writeLock.lock()
        try {
            // getTaskById takes the read lock while this thread holds the write lock, which the
            // reentrant lock allows. The next query repeats the same account and taskId filter.
            val task = getTaskById(taskId);
            if (task != null && !TextUtils.isEmpty(taskId)) {
                val query =
                    taskBox.query(TaskModelEntity_.account.equal(AccountManager.currentAccount).and(TaskModelEntity_.taskId.equal(taskId)))
                        .build();
                val taskModel = query.findFirst();
                query.close();
                if (taskModel != null) {
                    // Ts records, then m3u8 records, then the task are removed in one transaction,
                    // and each list is cleared after its records are removed. Exceptions here are
                    // printed and swallowed, unlike removeAllTasks and deleteTaskFiles, which
                    // rethrow them.
                    taskBox.store.runInTx {
                        for (model in taskModel.m3u8Infos) {
                            tsBox.remove(model.tsInfos);
                            model.tsInfos.clear();
                        }
                        m3u8Box.remove(taskModel.m3u8Infos);
                        taskModel.m3u8Infos.clear();
                        taskBox.remove(taskModel);
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writeLock.unlock()
        }
    }

    // remove ts and m3u8 records, then the task
    fun deleteTaskFiles(taskId: String?, m3u8Ids: List<String>, tsIdList: List<String>) {
        writeLock.lock()
        try {
            taskBox.store.runInTx {
                // Entries of tsIdList are matched against fileName, not tsId.
                for (fileName in tsIdList) {
                    val query = tsBox.query(TsModelEntity_.fileName.equal(fileName)).build()
                    val tsInfo = query.findFirst()
                    query.close();
                    if (tsInfo != null) {
                        tsBox.remove(tsInfo)
                    }
                }
                for (m3u8Id in m3u8Ids) {
                    val query = m3u8Box.query(M3U8ModelEntity_.m3u8Id.equal(m3u8Id)).build()
                    val m3u8Info = query.findFirst()
                    query.close()
                    if (m3u8Info != null) {
                        m3u8Info.tsInfos.clear()
                        m3u8Box.remove(m3u8Info);
                    }
                }
                // getTaskById filters by the current account, so another account's task with this
                // taskId is left in place, and a null or empty taskId removes no task.
                val task = getTaskById(taskId)
                if (task != null) {
                    task.m3u8Infos.clear()
                    taskBox.remove(task)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            throw e
        } finally {
            writeLock.unlock()
        }

    }

    /**
     * The listener is invoked only from deleteTask, with the stored task's taskId, before that
     * task's files are cleared.
     */
    private var removeListener: ((id: String) -> Unit)? = null
    fun setRemoveListener(listener: ((id: String) -> Unit)?) {
        removeListener = listener;
    }

    // clear task files and save the task
    fun deleteTask(task: TaskModelEntity): Int {
        var code = -1;
        writeLock.lock();
        try {
            // The stored copy is found by taskId across all accounts.
            val query = taskBox.query(TaskModelEntity_.taskId.equal(task.taskId)).build();
            val first = query.findFirst();
            query.close();
            if (first != null) {
                removeListener?.invoke(first.taskId)
            }
            // Files of both the stored copy and the passed task are cleared. The passed task is
            // then put back rather than removed, so a record for it remains. The method returns 0
            // whenever it completes; a failure propagates as an exception.
            if (first != null) {
                TaskDownloadManager2.clearTaskFiles(first);
            }
            TaskDownloadManager2.clearTaskFiles(task);
            taskBox.put(task);
            code = 0;
        } finally {
            writeLock.unlock()
        }
        return code
    }

    // delete tasks
    fun deleteTasks(vararg tasks: TaskModelEntity): List<TaskModelEntity> {
        val result = arrayListOf<TaskModelEntity>();
        writeLock.lock();
        try {
            for (task in tasks) {
                // Because deleteTask returns 0 whenever it does not throw, an exception ends the
                // loop and propagates, and the partly built list is dropped.
                if (deleteTask(task) == 0) {
                    result.add(task);
                }
            }
        } finally {
            writeLock.unlock()
        }
        return result
    }

    // check whether any unfinished task id contains the given id
    fun containsTaskId(deviceId: String?): Boolean {
        readLock.lock();
        try {
            if (TextUtils.isEmpty(deviceId)) return false
            // This is a substring match over getUnfinishedTasks only. For example, deviceId "ab"
            // matches taskId "xabx", and an empty deviceId gives false.
            for (task in getUnfinishedTasks()) {
                if (task?.taskId?.contains(deviceId!!) == true) {
                    return true
                }
            }
        } finally {
            readLock.unlock();
        }
        return false
    }

    /**
     * Check if the device has active tasks
     */
    fun hasTasksForDevice(deviceId: String?): Boolean {
        // Check if device is registered
        if (DeviceChecker.instance.isDeviceRegistered(deviceId)) {
            // A registered device returns true without taking the lock and without checking the
            // account or local tasks.
            return true;
        }
        //Check if local task
        readLock.lock()
        try {
            // If there is no current account or no deviceId, the method returns false.
            if (TextUtils.isEmpty(AccountManager.currentAccount) || TextUtils.isEmpty(deviceId)) {
                return false
            }
            // It looks for valid tasks of this account and device whose status is 0, 1, 5, 6 or 7,
            // and loads all matches only to test whether the list is empty.
            val query = taskBox.query(
                TaskModelEntity_.account.equal(AccountManager.currentAccount)
                    .and(TaskModelEntity_.deviceId.equal(deviceId!!))
                    .and(
                        TaskModelEntity_.status.equal(0)
                            .or(TaskModelEntity_.status.equal(1))
                            .or(TaskModelEntity_.status.equal(6))
                            .or(TaskModelEntity_.status.equal(7))
                            .or(TaskModelEntity_.status.equal(5))
                    )
                    .and(TaskModelEntity_.isValid.equal(1))
            ).build()
            val tasks = query.find()
            query.close()
            return tasks.isNotEmpty()
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Check if there are other valid tasks with status 6 for the account
     * @param excludeTaskId Optional taskId to exclude from the check
     * @return true if there are other valid tasks with status 6
     */
    fun hasOtherStatus6Task(excludeTaskId: String?): Boolean {
        // It filters in memory over every task of the current account. A null excludeTaskId
        // excludes nothing, so then any valid task with status 6 counts.
        readLock.lock()
        try {
            // Get all tasks for the account
            val tasks = getAccountTasks()

            // Check if there's any other valid task with status 6
            return tasks.any { task ->
                task != null
                        && task.isValid == 1
                        && task.status == 6
                        && (excludeTaskId == null || task.taskId != excludeTaskId)
            }
        } finally {
            readLock.unlock()
        }
    }
}
