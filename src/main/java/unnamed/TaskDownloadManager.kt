/*
 * Schedules downloads of camera recordings. Public start methods reject duplicate task ids and may
 * show a no-Wi-Fi confirmation. Task preparation then runs on a single-thread executor. Each
 * prepared task is saved with status 0, wrapped in a DownloadTaskWorker and run on a one-thread
 * pool fed by workQueue, so workers download one at a time in submission order. The workers map,
 * keyed by task id, is shared by both threads and by the stop, delete and pause paths: a worker
 * still in workQueue counts as queued, and one taken off it counts as running. Status changes are
 * saved through TaskRepository and posted to the UI handler as Message.what. Manual stops are
 * counted per device so that the next disconnect for that device is not handled as an unexpected
 * drop, and disconnect requests are held back while local history is active.
 */
package unnamed

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.NetworkUtil

/**
 * 任务下载管理器：任务调度核心。
 *
 * 只负责：
 *   - 创建 DownloadTaskWorker
 *   - 管理线程池、排队
 *   - 启动/停止/重试逻辑
 *   - 通过 Handler 通知 UI
 *
 * 任务状态：0 等待，2 已停止，4 失败，6 停止中，7 准备中。
 */
class TaskDownloadManager private constructor() {

    // ── 单线程执行器（准备任务顺序执行）────────────
    private val singleExecutor = Executors.newSingleThreadExecutor()

    // ── 工作线程池（单线程，排队执行）─────────────────────
    private val workQueue = LinkedBlockingQueue<Runnable>()
    /**
     * Maps task id to its worker. Entries are added in enqueueTask and removed by the worker's own
     * completion callback, by cancelQueuedTask, deleteTask, deleteTasks, stopAll, deleteAll and
     * the pause paths. isRunning and isOtherTaskBusy treat "present here but absent from
     * workQueue" as running.
     */
    private val workers = ConcurrentHashMap<String, DownloadTaskWorker>()
    /**
     * Replaced with a fresh pool by getExecutor once shut down, for example after deleteAll.
     * stopAll and pauseAllForBackground also replace it if it is shut down. Every pool built by
     * createWorkerPool shares the same workQueue object.
     */
    private var workerPool = createWorkerPool()

    // ── UI 通知 ────────────────────────────────────────
    private var uiHandler: Handler? = null

    // ── 手动暂停标记 ───────────────────────────────────
    /** 记录主动 stop 的次数，disconnect 到来时消费掉，不误判为意外断连 */
    private val manualStopCounts = ConcurrentHashMap<String, AtomicInteger>()

    // ── 延后断开 ───────────────────────────────────────
    private val deferredDisconnects = ConcurrentHashMap.newKeySet<String>()

    // ── 禁止自动重试 ───────────────────────────────────
    private val noAutoRetryIds = ConcurrentHashMap.newKeySet<String>()

    // ── 本地历史 ───────────────────────────────────────
    @Volatile
    private var localHistoryActive = false

    // ── 确认弹窗计数 ───────────────────────────────────
    private var confirmDialogCount: Int = 0

    /**
     * Lazily created, process-wide instance. It uses double-checked locking on the class object,
     * and the volatile field lets other threads see the fully constructed manager.
     */
    companion object {
        @Volatile
        private var instance: TaskDownloadManager? = null

        @JvmStatic
        fun get(): TaskDownloadManager {
            if (instance == null) {
                synchronized(TaskDownloadManager::class.java) {
                    if (instance == null) instance = TaskDownloadManager()
                }
            }
            return instance!!
        }
    }

    init {
        // Removals reported by the repository are routed through stopTaskById. That call does
        // nothing if the repository no longer returns the task by then.
        TaskRepository.setRemoveListener { this.stopTaskById(it) }
    }

    private fun createWorkerPool(): ExecutorService {
        // One core thread, one maximum thread and an unbounded queue: at most one worker runs at a
        // time and the rest wait in workQueue in FIFO order. The zero keep-alive has no effect
        // because core equals maximum.
        return ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, workQueue)
    }

    /** True while the task's worker has been taken off the queue by the pool thread. */
    fun isRunning(taskId: String?): Boolean {
        // A null id, or an id with no registered worker, gives false. A worker that has finished
        // but whose completion callback has not yet removed it also reads as running, because it
        // is no longer in the queue.
        val worker = workers[taskId ?: return false] ?: return false
        return !workQueue.contains(worker)
    }

    private fun createWorker(task: TaskModelEntity, outputDir: String?): DownloadTaskWorker {
        // The worker reports status through notifyUi and asks for a device disconnect through
        // requestDisconnect, which may defer it. When done, it removes its own entry from workers
        // by task id.
        return DownloadTaskWorker(task, outputDir,
            { status, taskEntity -> notifyUi(status, taskEntity) },
            { deviceId -> requestDisconnect(deviceId) },
            { taskId -> workers.remove(taskId) })
    }

    // ════════════════════════════════════════════════════
    // 公开 API — 启动入口
    // ════════════════════════════════════════════════════

    fun startAlarmDownloadWithConfirm(swimTask: AlarmEntity, taskId: String) {
        // A task id already known to the repository is rejected with a toast before any device is
        // acquired, so this early return leaves no acquire unpaired.
        if (TaskRepository.containsTaskId(taskId)) {
            ToastUtils.show(R.string.play_download_repeat)
            return
        }
        // TS download is chosen only when a video URL is found and it does not contain ".m3u8?". A
        // null URL falls to the m3u8 path. For example, "a/index.m3u8?t=1" goes m3u8 and
        // "a/clip.ts" goes TS. scanLocal is true here, so the download tip is shown.
        val downloadAction: () -> Unit = {
            val videoUrl = CloudTaskBuilder.findVideoUrl(swimTask.avs)
            if (videoUrl != null && !videoUrl.contains(".m3u8?")) {
                startAlarmTsDownload(swimTask, taskId, null, true)
            } else {
                startAlarmM3u8Download(swimTask, taskId, null, true)
            }
        }
        // The device is acquired before the dialog and released on both paths in finally, so
        // acquire and release stay paired even if starting throws. With no usable activity,
        // confirmThen() runs the second path, which still downloads; a dialog closed without
        // confirming releases it through the third.
        if (isNoWifiTipNeeded()) {
            DeviceChecker.acquire(swimTask.did)
            confirmThen(View.OnClickListener {
                try {
                    downloadAction.invoke()
                } finally {
                    DeviceChecker.release(swimTask.did)
                }
            }, {
                try {
                    downloadAction.invoke()
                } finally {
                    DeviceChecker.release(swimTask.did)
                }
            }, { DeviceChecker.release(swimTask.did) })
        } else {
            // Without the tip there is no outer acquire. The TS and m3u8 start methods acquire the
            // device for their own preparation either way.
            downloadAction.invoke()
        }
    }

    fun startCloudDownloadWithConfirm(records: List<GroupListBean.GroupInfo>, taskId: String, type: Int, port: Int) {
        if (TaskRepository.containsTaskId(taskId)) {
            ToastUtils.show(R.string.play_download_repeat)
            return
        }
        // Only the first record's device is held across the dialog. With an empty records list
        // this is null, and null is what gets acquired and released.
        val deviceId = records.firstOrNull()?.did
        if (isNoWifiTipNeeded()) {
            DeviceChecker.acquire(deviceId)
            confirmThen(View.OnClickListener {
                try {
                    startCloudDownload(records, taskId, type, port)
                } finally {
                    DeviceChecker.release(deviceId)
                }
            }, {
                try {
                    startCloudDownload(records, taskId, type, port)
                } finally {
                    DeviceChecker.release(deviceId)
                }
            }, { DeviceChecker.release(deviceId) })
        } else {
            // The same acquire-before-dialog and release-on-every-path pairing as the alarm
            // variant applies, with the cloud start in place of the alarm start.
            startCloudDownload(records, taskId, type, port)
        }
    }

    fun startBatchAlarms(swimTasks: List<AlarmEditBean>) {
        // Duplicate device ids are collapsed, so each device is acquired once here and released
        // once in the finally below, even when several alarms share a device.
        val uniqueDeviceIds = swimTasks.mapNotNull { it.did }.distinct()
        for (did in uniqueDeviceIds) {
            DeviceChecker.acquire(did)
        }
        // Preparation and the startTask calls run on singleExecutor, so batches are prepared one
        // after another with single starts. A task whose preparation fails goes to
        // markPrepareFailed, which only posts status 4.
        singleExecutor.execute {
            try {
                DownloadLogger.logInfo("Manager", "startDownloadM3u8 batch: ${swimTasks.size} alarms")
                val prepared = CloudTaskBuilder.prepareBatchAlarmTasks(swimTasks) { markPrepareFailed(it) }
                DownloadLogger.logInfo("Manager", "batch alarm prepare done: ${prepared.size} tasks")
                for (task in prepared) {
                    // fromUserResume is false, so a prepared task already stored as 2 (stopped) or
                    // 6 (stopping) is skipped by startTask.
                    startTask(task, null, false)
                }
                DownloadLogger.logInfo("Manager", "startDownloadM3u8 batch done")
            } finally {
                for (did in uniqueDeviceIds) {
                    DeviceChecker.release(did)
                }
            }
        }
    }

    // ════════════════════════════════════════════════════
    // 启动下载
    // ════════════════════════════════════════════════════

    private fun startAlarmM3u8Download(swimTask: AlarmEntity, taskId: String, outputDir: String?, scanLocal: Boolean) {
        DownloadLogger.logInfo("Manager", "doStartAlarmM3u8Download taskId=$taskId outputDir=$outputDir")
        // Here scanLocal only controls whether the download tip is shown.
        if (scanLocal) CloudTaskBuilder.showDownloadTip()
        val deviceId = swimTask.did
        // The device stays acquired until background preparation ends, even if it throws. On the
        // dialog path the caller holds its own acquisition too, so the device is acquired twice
        // and released twice.
        DeviceChecker.acquire(deviceId)
        singleExecutor.execute {
            try {
                // Preparation may yield several tasks. Each is started in order on this same
                // thread, and outputDir goes both to preparation and to each worker.
                for (task in CloudTaskBuilder.prepareAlarmM3u8Tasks(swimTask, taskId, outputDir) { markPrepareFailed(it) }) {
                    startTask(task, outputDir, false)
                }
            } finally {
                DeviceChecker.release(deviceId)
            }
        }
    }

    fun startAlarmDownloadChecked(swimTask: AlarmEntity, taskId: String) {
        if (TaskRepository.containsTaskId(taskId)) {
            ToastUtils.show(R.string.play_download_repeat)
            return
        }
        val videoUrl = CloudTaskBuilder.findVideoUrl(swimTask.avs)
        // Same TS/m3u8 choice as the confirm variant, but without a dialog and without the tip
        // (scanLocal is false).
        if (videoUrl != null && !videoUrl.contains(".m3u8?")) {
            startAlarmTsDownload(swimTask, taskId, null, false)
            return
        }
        startAlarmM3u8Download(swimTask, taskId, null, false)
    }

    fun startAlarmDownloadWithPath(swimTask: AlarmEntity, taskId: String, outputDir: String) {
        // Unlike the Checked variants, there is no duplicate-id check here. The caller's outputDir
        // is passed on to the workers.
        val videoUrl = CloudTaskBuilder.findVideoUrl(swimTask.avs)
        if (videoUrl != null && !videoUrl.contains(".m3u8?")) {
            startAlarmTsDownload(swimTask, taskId, outputDir, false)
            return
        }
        startAlarmM3u8Download(swimTask, taskId, outputDir, false)
    }

    private fun startAlarmTsDownload(swimTask: AlarmEntity, taskId: String, outputDir: String?, scanLocal: Boolean) {
        DownloadLogger.logInfo("Manager", "doStartAlarmTsDownload taskId=$taskId outputDir=$outputDir")
        if (scanLocal) CloudTaskBuilder.showDownloadTip()
        val deviceId = swimTask.did
        DeviceChecker.acquire(deviceId)
        singleExecutor.execute {
            try {
                // Unlike the m3u8 path, TS preparation takes no outputDir and no failure callback.
                for (task in CloudTaskBuilder.prepareAlarmTsTasks(swimTask, taskId)) {
                    startTask(task, outputDir, false)
                }
            } finally {
                DeviceChecker.release(deviceId)
            }
        }
    }

    fun startCloudDownloadChecked(records: List<GroupListBean.GroupInfo>, taskId: String, type: Int, port: Int) {
        if (TaskRepository.containsTaskId(taskId)) {
            ToastUtils.show(R.string.play_download_repeat)
            return
        }
        // A duplicate id returns with a toast. Otherwise the start goes straight through with no
        // Wi-Fi check.
        startCloudDownload(records, taskId, type, port)
    }

    private fun startCloudDownload(records: List<GroupListBean.GroupInfo>, taskId: String, type: Int, port: Int) {
        DownloadLogger.logInfo("Manager", "doStartCloudDownload taskId=$taskId type=${DownloadLogger.getTypeName(type)} mode=${DownloadLogger.getStrategyName(type)} records=${records.size} port=$port")
        CloudTaskBuilder.showDownloadTip()

        // 立即发占位 UI
        val placeholders = CloudTaskBuilder.createPlaceholderTasks(records, taskId, type, port)
        for (task in placeholders) {
            // Placeholders are only posted to the UI as status 0, and no worker is created for
            // them. The list shows entries before the slower preparation below finishes.
            notifyUi(0, task)
        }
        // 下移到 singleThread 准备
        singleExecutor.execute {
            // No device acquire/release surrounds this preparation, unlike the alarm and local
            // m3u8 paths.
            val prepared = CloudTaskBuilder.prepareCloudTasks(records, taskId, type, port) { markPrepareFailed(it) }
            DownloadLogger.logInfo("Manager", "cloud prepare done: ${prepared.size} tasks")
            for (task in prepared) {
                startTask(task, null, false)
            }
        }
    }

    fun startLocalM3u8Download(record: GroupListBean.GroupInfo, taskId: String, type: Int, port: Int) {
        DownloadLogger.logInfo("Manager", "startDownloadLocalM3U8 taskId=$taskId type=${DownloadLogger.getTypeName(type)}")
        CloudTaskBuilder.showDownloadTip()
        val deviceId = record.did
        // The acquisition lasts until preparation on singleExecutor finishes, and the finally
        // releases it even if preparation throws.
        DeviceChecker.acquire(deviceId)
        singleExecutor.execute {
            try {
                val prepared = CloudTaskBuilder.prepareLocalM3u8Tasks(record, taskId, type, port) { markPrepareFailed(it) }
                DownloadLogger.logInfo("Manager", "local m3u8 prepare done: ${prepared.size} tasks")
                for (task in prepared) {
                    startTask(task, null, false)
                }
            } finally {
                DeviceChecker.release(deviceId)
            }
        }
    }

    // ════════════════════════════════════════════════════
    // 准备 + 启动
    // ════════════════════════════════════════════════════

    fun startTask(task: TaskModelEntity, outputDir: String?, fromUserResume: Boolean) {
        // Every start path funnels through here. While the app is in the background nothing
        // starts, and the task keeps whatever status it had.
        if (!MainApplication.getApplication().isForeground()) {
            DownloadLogger.logTagged(task.taskId, "Manager", "startTask skipped: app in background")
            return
        }
        // 非用户触发：已手动停止则不启动
        if (fromUserResume) noAutoRetryIds.remove(task.taskId)
        // A user resume has just cleared the no-auto-retry mark. For automatic starts (retry,
        // batch, re-prepare), a stored status of 2 or 6 blocks the start.
        val persisted = TaskRepository.getTaskById(task.taskId)
        if (!fromUserResume && persisted != null && (persisted.status == 2 || persisted.status == 6)) {
            DownloadLogger.logTagged(task.taskId, "Manager", "startTask skipped: user already stopped (status=${DownloadLogger.getStatusName(persisted.status)})")
            return
        }

        // The stored copy is preferred because it holds the latest status.
        val effective = persisted ?: task
        // An unprepared task resumed by the user either waits behind another busy task or is
        // re-prepared now. For example, another valid task stored as 7 makes isOtherTaskBusy true,
        // so this one is only enqueued with status 0 and a worker.
        if (fromUserResume && CloudTaskBuilder.isEmptyTask(effective)) {
            if (isOtherTaskBusy(effective.taskId)) {
                DownloadLogger.logTagged(effective.taskId, "Manager", "unprepared → enqueue WAITING (not my turn)")
                enqueueTask(effective, outputDir)
            } else {
                markPreparing(effective)
                resumeUnprepared(effective, outputDir)
            }
            return
        }

        DownloadLogger.logTagged(task.taskId, "Manager", "startTask type=${DownloadLogger.getTypeName(task.type)} mode=${DownloadLogger.getStrategyName(task.type)} tsCount=${task.tsCount} outputPath=${outputDir ?: "default"} fromUserResume=$fromUserResume")

        val actualTask: TaskModelEntity
        // For an unprepared automatic start the stored copy is used. A prepared task keeps the
        // caller's object but takes the stored row id, so saving writes to that row rather than
        // adding another.
        if (CloudTaskBuilder.isEmptyTask(task)) {
            val fromDb = TaskRepository.getTaskById(task.taskId)
            // The stored copy keeps the caller's retry count, so autoRetry's count is not lost.
            actualTask = fromDb?.also { it.retryTimes = task.retryTimes } ?: task
        } else {
            if (persisted != null) task.id = persisted.id
            actualTask = task
        }
        // A user resume resets retryTimes to 0 in enqueueTask. Automatic starts keep the count
        // that autoRetry incremented.
        enqueueTask(actualTask, outputDir, fromUserResume, task.port)
    }

    private fun enqueueTask(task: TaskModelEntity, outputDir: String?, isManualTrigger: Boolean = true, newPort: Int = task.port) {
        // Status 0 is saved and posted before the worker is created, so the UI shows the task as
        // waiting even while another worker occupies the pool.
        task.status = 0
        if (isManualTrigger) task.retryTimes = 0
        // A non-positive port leaves the task's port unchanged. With the default argument the
        // assignment writes back the same value.
        if (newPort > 0) task.port = newPort
        TaskRepository.saveTask(task)
        notifyUi(0, task)
        val worker = createWorker(task, outputDir)
        // The worker is registered before execute so that stop and isRunning can find it while it
        // waits in workQueue. A second enqueue for the same id replaces the map entry.
        workers[task.taskId] = worker
        // getExecutor rebuilds the pool if deleteAll shut it down.
        getExecutor().execute(worker)
    }

    private fun resumeUnprepared(task: TaskModelEntity, outputDir: String?) {
        DownloadLogger.logTagged(task.taskId, "Manager", "resume unprepared (tsCount=${task.tsCount}, m3u8=${task.m3u8Infos.size}) \u2192 re-prepare")
        // markPreparing also returns early for status 7 and when the app is in the background, so
        // the task may reach preparation without being stored as 7.
        if (task.status != 7) markPreparing(task)
        val records = CloudTaskBuilder.rebuildRecords(task)
        // Without rebuilt records nothing can be prepared, so the task is saved and posted as
        // failed (4) at once.
        if (records == null) {
            DownloadLogger.logTagged(task.taskId, "Manager", "re-prepare failed: cannot rebuild GroupInfo")
            task.status = 4
            TaskRepository.saveTask(task)
            notifyUi(4, task)
            return
        }
        val parentTaskId = CloudTaskBuilder.getParentTaskId(task.taskId)
        val type = task.type
        val newPort = task.port
        // The parent id, type and port are read on the caller's thread. Preparation then runs
        // later on singleExecutor.
        singleExecutor.execute {
            val prepared = CloudTaskBuilder.prepareCloudTasks(records, parentTaskId, type, newPort) { markPrepareFailed(it) }
            DownloadLogger.logInfo("Manager", "re-prepare done: ${prepared.size} tasks for ${task.taskId}")
            // An empty result fails the task only if it is still unprepared and was not set to 2
            // or 6 meanwhile. A stop made during preparation keeps its status.
            if (prepared.isEmpty()) {
                val latest = TaskRepository.getTaskById(task.taskId)
                if (latest != null && latest.status != 2 && latest.status != 6 && CloudTaskBuilder.isEmptyTask(latest)) {
                    latest.status = 4
                    TaskRepository.saveTask(latest)
                    notifyUi(4, latest)
                }
            } else {
                for (t in prepared) {
                    // fromUserResume is false, so any prepared task stopped during preparation is
                    // not started.
                    startTask(t, outputDir, false)
                }
            }
        }
    }

    // ════════════════════════════════════════════════════
    // 单任务停止 / 删除 / 全局操作
    // ════════════════════════════════════════════════════

    fun stopTaskById(taskId: String) {
        val task = TaskRepository.getTaskById(taskId)
        // An id unknown to the repository is ignored.
        if (task != null) stopTask(task)
    }

    fun stopTask(task: TaskModelEntity?) {
        if (task == null) return
        DownloadLogger.logTagged(task.taskId, "Manager", "stop type=${DownloadLogger.getTypeName(task.type)}")
        // The stop is logged before this check, so even a stop with an empty id leaves a log line.
        if (TextUtils.isEmpty(task.taskId)) return

        val latest = TaskRepository.getTaskById(task.taskId)
        // A second stop while one is in progress returns here, so the device's manual-stop count
        // is not incremented again for that stop.
        if (latest != null && latest.status == 6) {
            DownloadLogger.logTagged(task.taskId, "Manager", "stop ignored, already STOPPING")
            return
        }
        // Waiting (0), preparing (7) or missing tasks are not downloading yet. A worker already
        // taken off the queue is stopped directly; otherwise the queued worker is dropped and the
        // task is marked stopped.
        val isStuck = (latest != null && latest.status == 0)
                || (latest != null && latest.status == 7)
                || latest == null
        if (isStuck) {
            val worker = workers[task.taskId]
            // A worker outside the queue is on the pool thread. Its coming disconnect is counted
            // as manual first, so pauseTasksByDeviceId absorbs it.
            if (worker != null && !workQueue.contains(worker)) {
                DownloadLogger.logTagged(task.taskId, "Manager", "stop: WAITING but worker running → worker.stop()")
                markManualDisconnect(task.deviceId)
                worker.stop()
                return
            }
            // cancelQueuedTask leaves status 3 and 4 unchanged and saves 2 for anything else.
            cancelQueuedTask(latest ?: task)
            return
        }

        val worker = workers[task.taskId]
        // latest is non-null here because a null latest took the branch above. A task without a
        // worker is just cancelled.
        if (worker == null) {
            cancelQueuedTask(latest!!)
            return
        }
        // For type 3 in status 1 or 5 no manual-disconnect mark is set before stopping. One is
        // added only if worker.stop() returns true.
        if (!(latest!!.type == 3 && (latest.status == 1 || latest.status == 5))) {
            markManualDisconnect(task.deviceId)
        }
        // When stop() returns true a manual disconnect is counted as well. For other types the
        // device then holds two counts, and consumeManualStop removes both at once.
        val needDeregister = worker.stop()
        if (needDeregister) {
            DownloadLogger.logTagged(task.taskId, "Manager", "P2P pause timeout → markManualDisconnect")
            markManualDisconnect(task.deviceId)
        }
    }

    fun deleteTask(taskId: String) {
        DownloadLogger.logTagged(taskId, "Manager", "delete")
        // The order matters. Stopping needs the stored row, because stopTaskById does nothing once
        // the row is gone, so the row is deleted only after the worker entry and the retry mark
        // are dropped.
        stopTaskById(taskId)
        workers.remove(taskId)
        noAutoRetryIds.remove(taskId)
        TaskRepository.deleteTaskById(taskId)
    }

    fun stopAll() {
        DownloadLogger.logInfo("Manager", "stopAll: workers=${workers.size}")
        // Snapshot, then clear, so isRunning and isOtherTaskBusy no longer see these workers while
        // they are being stopped.
        val snapshot = ArrayList(workers.values)
        workers.clear()
        // Queued workers are pulled out of workQueue so the pool thread never starts them.
        for (w in snapshot) workQueue.remove(w)
        for (w in snapshot) {
            val dbTask = TaskRepository.getTaskById(w.getTaskId())
            val status = dbTask?.status
            // Only tasks stored with status 1, 5 or 6 count a manual disconnect for their device.
            // A missing row gives null and counts nothing.
            if (status == 1 || status == 5 || status == 6) {
                markManualDisconnect(w.getTaskEntity().deviceId)
            }
            // An exception from one worker's stop is printed, and the loop goes on stopping the
            // rest.
            try {
                w.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every valid account task in 0, 1, 5, 6 or 7 is then saved and posted as 2. This includes
        // tasks with no worker, for example those still preparing.
        val stoppable = setOf(0, 1, 5, 7, 6)
        for (t in TaskRepository.getAccountTasks().filterNotNull()) {
            if (t.isValid == 1 && stoppable.contains(t.status)) {
                t.status = 2
                TaskRepository.saveTask(t)
                notifyUi(2, t)
            }
        }
        // stopAll never shuts the pool down. This only replaces a pool left shut down by an
        // earlier deleteAll.
        if (workerPool.isShutdown || workerPool.isTerminated) workerPool = createWorkerPool()
    }

    fun deleteTasks(tasks: List<TaskModelEntity>) {
        DownloadLogger.logInfo("Manager", "delete batch: ${tasks.size} tasks")
        val snapshot = ArrayList<DownloadTaskWorker>()
        for (t in tasks) {
            // isValid 0 is saved before any worker is stopped, so isOtherTaskBusy and the
            // account-wide status sweeps already skip these tasks.
            t.isValid = 0
            workers.remove(t.taskId)?.let { snapshot.add(it) }
        }
        TaskRepository.saveTasks(*tasks.toTypedArray<TaskModelEntity>())
        for (w in snapshot) {
            markManualDisconnect(w.getTaskEntity().deviceId)
            // Each worker's device gets a manual-disconnect count before stopForcibly, so the
            // disconnect that follows is absorbed instead of pausing that device's other tasks.
            w.stopForcibly()
        }
        for (t in tasks) {
            noAutoRetryIds.remove(t.taskId)
            // Rows are deleted only after their workers are stopped, and no status notification is
            // sent for them.
            TaskRepository.deleteTaskById(t.taskId)
        }
    }

    fun deleteAll() {
        DownloadLogger.logInfo("Manager", "deleteAll")
        try {
            // shutdownNow interrupts the running worker and drains workQueue. The next enqueue
            // gets a new pool through getExecutor. If any step throws, the later steps are
            // skipped. Manual-stop counts and deferred disconnects are kept.
            workerPool.shutdownNow()
            workers.clear()
            noAutoRetryIds.clear()
            TaskRepository.removeAllTasks()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ════════════════════════════════════════════════════
    // 断开连接处理
    // ════════════════════════════════════════════════════

    private fun requestDisconnect(deviceId: String?) {
        // Empty ids are ignored.
        if (TextUtils.isEmpty(deviceId)) return
        if (localHistoryActive) {
            // Stored in a set, so repeated requests for one device collapse into one disconnect
            // when setLocalHistoryActive(false) flushes them.
            deferredDisconnects.add(deviceId!!)
            DownloadLogger.logInfo("Manager", "defer disconnect while LocalHistory active: $deviceId")
            return
        }
        doDisconnectCamera(deviceId!!)
    }

    private fun doDisconnectCamera(deviceId: String) {
        // Devices missing from the cache are ignored. IPC devices have their state cleaned and
        // battery cameras only have their link closed; other kinds do nothing. Both actions are
        // skipped while AIReplayActivity is open, and a skipped disconnect is not retried.
        val camera = MainApplication.getApplication().getDeviceCache().get(deviceId)
        if (camera != null) {
            val isPlay = isAIReplayActive()
            DownloadLogger.logInfo("Manager", "doDisconnectCamera deviceId=$deviceId isIPC=${camera.isIPC()} isBattery=${camera.isBatteryCamera()} isPlay=$isPlay")
            if (camera.isIPC()) {
                if (!isPlay) DeviceStateCleaner.clean(camera.deviceId)
            } else if (camera.isBatteryCamera()) {
                if (!isPlay) {
                    MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(camera.deviceId, true)
                }
            }
        }
    }

    // ════════════════════════════════════════════════════
    // 轮次检测
    // ════════════════════════════════════════════════════

    fun checkTurnArrived(taskId: String): Boolean {
        // A missing row or a stored 2 or 6 gives false. A prepared task gives true at once.
        val t = TaskRepository.getTaskById(taskId) ?: return false
        if (t.status == 2 || t.status == 6) return false
        if (!CloudTaskBuilder.isEmptyTask(t)) return true

        // From here on, preparation runs synchronously on the calling thread, unlike
        // resumeUnprepared, and the prepared tasks are not started.
        markPreparing(t)
        DownloadLogger.logTagged(taskId, "Manager", "turn arrived → re-prepare")
        val records = CloudTaskBuilder.rebuildRecords(t)
        // Without rebuilt records, the task is saved and posted as failed (4) and the turn is
        // refused.
        if (records == null) {
            DownloadLogger.logTagged(taskId, "Manager", "re-prepare failed: cannot rebuild GroupInfo")
            t.status = 4
            TaskRepository.saveTask(t)
            notifyUi(4, t)
            return false
        }
        val parentTaskId = CloudTaskBuilder.getParentTaskId(t.taskId)
        val prepared = CloudTaskBuilder.prepareCloudTasks(records, parentTaskId, t.type, t.port, { markPrepareFailed(it) })
        // An empty result stores 4 only if the task is still unprepared and not stopped, the same
        // rule as resumeUnprepared.
        if (prepared.isEmpty()) {
            val latest = TaskRepository.getTaskById(taskId)
            if (latest != null && latest.status != 2 && latest.status != 6 && CloudTaskBuilder.isEmptyTask(latest)) {
                latest.status = 4
                TaskRepository.saveTask(latest)
                notifyUi(4, latest)
            }
            return false
        }
        // The row is re-read because preparation updates stored tasks. The answer is true only if
        // this task is now prepared and was not set to 2 or 6 in the meantime.
        val check = TaskRepository.getTaskById(taskId)
        return check != null && !CloudTaskBuilder.isEmptyTask(check) && check.status != 2 && check.status != 6
    }

    // ════════════════════════════════════════════════════
    // Turn 切换
    // ════════════════════════════════════════════════════


    /** 连接回调：仅在准备中状态时启动任务 */
    fun onConnectedCallback(taskId: String?) {
        // Null or empty ids are ignored.
        if (taskId == null || taskId.isEmpty()) return
        val task = TaskRepository.getTaskById(taskId) ?: return
        // Only a task still stored as 7 is started. Any other status means the task has left
        // preparing, so the late callback is dropped.
        if (task.status != 7) {
            DownloadLogger.logTagged(taskId, "Manager", "ignore stale connect callback, status=${DownloadLogger.getStatusName(task.status)}")
            return
        }
        // It is started as a user resume, which clears the no-auto-retry mark and resets
        // retryTimes through enqueueTask.
        startTask(task, null, true)
    }

    // ════════════════════════════════════════════════════
    // 自动重试
    // ════════════════════════════════════════════════════

    fun autoRetry(task: TaskModelEntity?): Boolean {
        // A task marked through markNoAutoRetry is not retried automatically. The mark is cleared
        // by a user resume, a delete or a status-3 notification.
        if (task != null && noAutoRetryIds.contains(task.taskId)) {
            DownloadLogger.logTagged(task.taskId, "Manager", "auto retry skipped, wait manual retry")
            return false
        }
        // At most three retries are allowed. retryTimes 0, 1 and 2 are accepted and incremented to
        // 1, 2 and 3; at 3, at a negative value or with a null task the retry is rejected. true is
        // returned even if startTask then skips the start for background or a stored stop.
        if (task != null && task.retryTimes >= 0 && task.retryTimes < 3) {
            task.retryTimes = task.retryTimes + 1
            DownloadLogger.logTagged(task.taskId, "Manager", "retry #${task.retryTimes}")
            startTask(task, null, false)
            return true
        }
        DownloadLogger.logTagged(task?.taskId ?: "?", "Manager", "retry rejected, times=${task?.retryTimes}")
        return false
    }

    // ════════════════════════════════════════════════════
    // UI 状态通知
    // ════════════════════════════════════════════════════

    private fun notifyUi(status: Int, task: TaskModelEntity?) {
        // A status-3 notification clears the no-auto-retry mark, even when no handler is set.
        if (status == 3 && task != null) noAutoRetryIds.remove(task.taskId)
        DownloadLogger.logTagged(task?.taskId ?: "?", "Manager", "notifyUi status=${DownloadLogger.getStatusName(status)}")
        // With no handler the status is only logged. Otherwise a pooled Message carries the status
        // in what and the task, possibly null, in obj.
        val handler = uiHandler ?: return
        val msg = Message.obtain()
        msg.what = status
        msg.obj = task
        handler.sendMessage(msg)
    }

    // ════════════════════════════════════════════════════
    // 排队 / 准备
    // ════════════════════════════════════════════════════

    private fun cancelQueuedTask(task: TaskModelEntity) {
        DownloadLogger.logTagged(task.taskId, "Manager", "cancelQueuedTask")
        // Removing the worker from workQueue keeps the pool thread from ever running it. A worker
        // that is already running is not affected.
        val worker = workers.remove(task.taskId)
        if (worker != null) workQueue.remove(worker)
        val persisted = TaskRepository.getTaskById(task.taskId)
        val t = persisted ?: task
        // Status 3 and 4 are kept. Anything else is saved and posted as 2.
        if (t.status == 3 || t.status == 4) return
        t.status = 2
        TaskRepository.saveTask(t)
        notifyUi(2, t)
    }

    fun markPreparing(task: TaskModelEntity) {
        // Nothing is marked while the app is in the background, so callers continue with the
        // previous status.
        if (!MainApplication.getApplication().isForeground()) {
            DownloadLogger.logTagged(task.taskId, "Manager", "markPreparing skipped: app in background")
            return
        }
        val persisted = TaskRepository.getTaskById(task.taskId)
        val t = persisted ?: task
        // A task already stored as 7, 1, 6 or 3 is left alone. Otherwise it becomes 7 with
        // retryTimes 0, so each entry into preparing starts a fresh retry budget.
        if (t.status == 7 || t.status == 1 ||
            t.status == 6 || t.status == 3) return
        t.status = 7
        t.retryTimes = 0
        TaskRepository.saveTask(t)
        notifyUi(7, t)
        DownloadLogger.logTagged(t.taskId, "Manager", "markPreparing")
    }

    private fun markPrepareFailed(task: TaskModelEntity) {
        DownloadLogger.logTagged(task.taskId, "Manager", "prepare FAIL")
        // This only notifies. The task is not saved here, so its stored status is whatever
        // preparation left.
        notifyUi(4, task)
    }

    // ════════════════════════════════════════════════════
    // 工具判断
    // ════════════════════════════════════════════════════

    private fun isOtherTaskBusy(excludeTaskId: String?): Boolean {
        // Busy means another valid account task stored in 1, 5, 6 or 7, or another worker no
        // longer in workQueue. Waiting tasks (0) don't count, so queued work alone never blocks
        // re-preparation.
        val busy = setOf(1, 5, 6, 7)
        for (t in TaskRepository.getAccountTasks()) {
            if (t != null && t.isValid == 1 && t.taskId != excludeTaskId && busy.contains(t.status)) return true
        }
        if (workers.isEmpty()) return false
        for (w in workers.values) {
            // A worker that has left the queue but not yet removed itself from workers still
            // counts as busy.
            if (w.getTaskId() != excludeTaskId && !workQueue.contains(w)) return true
        }
        return false
    }

    private fun isAIReplayActive(): Boolean {
        try {
            val activities = MainApplication.getApplication().getAllActivities()
            if (activities.isEmpty()) return false
            for (activity in activities) {
                // Matches on the simple class name. Any exception while reading activities is
                // treated as not active.
                if (TextUtils.equals(activity.javaClass.simpleName, "AIReplayActivity")) return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private fun isNoWifiTipNeeded(): Boolean {
        // With no current activity, no tip is shown, and both confirm variants start directly.
        val activity = MainApplication.getApplication().getLatestActivity() ?: return false
        val sp = SharedPrefs.getInstance(activity, "ACCOUNT")
        val confirmNoWifi = sp.get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1\$s", AccountManager.getCurrentAccount()), true)
        val networkOk = NetworkUtil.getNetworkType(activity) != NetworkUtil.NetworkType.NETWORK_WIFI
        // True only when the per-account preference (default true) is set and the network type is
        // not Wi-Fi. The preference key includes the current account.
        return confirmNoWifi && networkOk
    }

    private fun markManualDisconnect(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) return
        // The count grows per device until consumeManualStop removes the whole entry, so several
        // stops on one device are absorbed by a single disconnect.
        manualStopCounts.computeIfAbsent(deviceId!!) { AtomicInteger() }.incrementAndGet()
    }

    fun markNoAutoRetry(taskId: String) {
        // The mark stays until a user resume, deleteTask, deleteTasks, deleteAll or a status-3
        // notification removes it.
        noAutoRetryIds.add(taskId)
        DownloadLogger.logTagged(taskId, "Manager", "mark no-auto-retry")
    }

    private fun confirmThen(confirmedAction: View.OnClickListener, cancelledAction: () -> Unit, dismissedAction: () -> Unit) {
        val activity = MainApplication.getApplication().getLatestActivity()
        // A missing or destroyed activity runs cancelledAction directly. In both callers this
        // still starts the download and releases the device.
        if (activity == null || activity.isDestroyed) {
            cancelledAction.invoke()
            return
        }
        // Confirming runs before the dialog's dismiss listener, so dismissedAction runs only when
        // the dialog is closed without confirming (cancel, the close icon, back).
        var confirmed = false
        val dialog = NoWifiTipDialog(activity, View.OnClickListener { confirmed = true; confirmedAction.onClick(it) })
        dialog.setOnDismissListener { if (!confirmed) dismissedAction.invoke() }
        dialog.show()
        this.confirmDialogCount++
    }

    private fun getExecutor(): ExecutorService {
        // Reached only through enqueueTask. Recreation keeps the same workQueue, so workers queued
        // afterwards go into the new pool.
        if (workerPool.isShutdown) workerPool = createWorkerPool()
        return workerPool
    }

    // ════════════════════════════════════════════════════
    // 前后台 / 生命周期
    // ════════════════════════════════════════════════════

    fun pauseAllForBackground() {
        // The same sweep as stopAll, but device checks are cleared first, workers are paused with
        // pauseByBackground, and P2P downloads are released without cancelling.
        DownloadLogger.logInfo("Manager", "pauseAllForBackground: workers=${workers.size}")
        DeviceChecker.clear()
        val snapshot = ArrayList(workers.values)
        workers.clear()
        for (w in snapshot) {
            // Each worker is taken out of the queue before pausing, so the pool thread does not
            // start it.
            workQueue.remove(w)
            val dbTask = TaskRepository.getTaskById(w.getTaskId())
            val status = dbTask?.status
            if (status == 1 || status == 5 || status == 6) {
                markManualDisconnect(w.getTaskEntity().deviceId)
            }
            try {
                w.pauseByBackground()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        P2pDownloadManager.releaseDownloadWithoutCancel()
        // After the workers are paused, every valid account task in 0, 1, 5, 6 or 7 is saved and
        // posted as 2. startTask does not start anything while the app is in the background.
        val stoppable = setOf(0, 1, 5, 7, 6)
        for (t in TaskRepository.getAccountTasks().filterNotNull()) {
            if (t.isValid == 1 && stoppable.contains(t.status)) {
                t.status = 2
                TaskRepository.saveTask(t)
                notifyUi(2, t)
            }
        }
        if (workerPool.isShutdown || workerPool.isTerminated) workerPool = createWorkerPool()
    }

    fun pauseTasksByDeviceId(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) return
        // A disconnect that follows a manual stop only cancels this device's P2P requests. The
        // count entry is removed, so the next disconnect for the device pauses its tasks normally.
        if (consumeManualStop(deviceId!!)) {
            DownloadLogger.logInfo("Manager", "ignore disconnect pause for manual stop: $deviceId")
            P2pDownloadManager.cancelRequestsFor(deviceId)
            return
        }
        DownloadLogger.logInfo("Manager", "pauseTasksByDeviceId: $deviceId, workers=${workers.size}")
        P2pDownloadManager.cancelRequestsFor(deviceId)

        val snapshot = ArrayList<DownloadTaskWorker>()
        // Only workers of this device whose stored task is not 2, 3 or 4 are collected. A worker
        // with no stored row stays in place.
        for (w in workers.values) {
            if (TextUtils.equals(deviceId, w.getTaskEntity().deviceId)) {
                val db = TaskRepository.getTaskById(w.getTaskId())
                if (db != null && db.status != 2 && db.status != 3 && db.status != 4) {
                    snapshot.add(w)
                }
            }
        }
        for (w in snapshot) {
            // Each worker leaves the queue and the map before it is paused, so the pool won't
            // start it and isRunning stops reporting it.
            workQueue.remove(w)
            workers.remove(w.getTaskId())
            try {
                w.pauseByBackground()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Stored tasks of this device in 0, 1, 5, 6 or 7 are then set to 2, including ones with no
        // worker.
        val stoppable = setOf(0, 1, 5, 7, 6)
        for (t in TaskRepository.getAccountTasks().filterNotNull()) {
            if (t.isValid == 1 && TextUtils.equals(deviceId, t.deviceId) && stoppable.contains(t.status)) {
                t.status = 2
                TaskRepository.saveTask(t)
                notifyUi(2, t)
            }
        }
    }

    private fun consumeManualStop(deviceId: String): Boolean {
        // Any positive count is cleared in one call. For example, two counts from a stop plus a
        // pause timeout are consumed by a single disconnect.
        val count = manualStopCounts[deviceId]
        if (count != null && count.get() > 0) {
            manualStopCounts.remove(deviceId)
            return true
        }
        return false
    }

    fun startAll() {
        val failed = TaskRepository.getFailedTasks().filterNotNull()
        val paused = TaskRepository.getPendingTasks().filterNotNull()
        DownloadLogger.logInfo("Manager", "startAll: fail=${failed.size} stop=${paused.size}")
        // 已准备好的任务排在未准备的任务之前
        val all = (failed + paused).sortedBy { CloudTaskBuilder.isEmptyTask(it) }
        for (t in all) resumeTask(t)
    }

    fun resumeTask(task: TaskModelEntity) {
        // All three resume methods are user resumes and differ only in outputDir. Each clears the
        // no-auto-retry mark and resets retryTimes on enqueue.
        startTask(task, null, true)
    }

    fun resumeTaskWithPath(task: TaskModelEntity, outputDir: String?) {
        startTask(task, outputDir, true)
    }

    fun resumeTaskByUser(task: TaskModelEntity) {
        startTask(task, null, true)
    }

    fun pauseTodoAsync() {
        // On app start every unfinished task is saved as 2 on singleExecutor without a UI
        // notification. Automatic starts then skip them until the user resumes.
        singleExecutor.execute {
            val todoTasks = TaskRepository.getUnfinishedTasks().filterNotNull()
            DownloadLogger.logInfo("Manager", "initDownloadTask: pause ${todoTasks.size} todo tasks on app start")
            for (t in todoTasks) {
                t.status = 2
                TaskRepository.saveTask(t)
            }
        }
    }

    // ════════════════════════════════════════════════════
    // Getter / Setter
    // ════════════════════════════════════════════════════

    fun setHandler(handler: Handler?) {
        // With null, UI posts stop but notifyUi still logs.
        this.uiHandler = handler
    }

    fun setLocalHistoryActive(active: Boolean) {
        localHistoryActive = active
        DownloadLogger.logInfo("Manager", "setLocalHistoryActive: $active")
        // Turning local history off flushes deferred disconnects on the caller's thread.
        if (!active) resumeDeferredDisconnects()
    }

    private fun resumeDeferredDisconnects() {
        // Iterates over a copy, removing each id before disconnecting it. An id added during the
        // flush waits for the next flush.
        for (deviceId in ArrayList(deferredDisconnects)) {
            deferredDisconnects.remove(deviceId)
            doDisconnectCamera(deviceId)
        }
    }
}
