/*
 * Runs one download task and keeps its stored TaskRepository record in step with the
 * MediaDownloadExecutor it drives. run rechecks the stored status, waits while another task sits
 * at status 6, and waits for its turn from TaskDownloadManager. For types 1 and 3 on a battery
 * camera, it also opens the device and polls until the link is HTTP-ready before starting the
 * mission. The DownloadCallback methods re-read the stored task before writing, so callbacks that
 * arrive after a stop or pause has stored status 2 or 6 are dropped. stop, stopForcibly and
 * pauseByBackground end the task from outside.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.download2.DownloadMode;
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity;

import org.jetbrains.annotations.NotNull;

public final class DownloadTaskWorker implements Runnable, DownloadCallback {
    private static final String TAG = "Worker";

    @NotNull
    public TaskModelEntity taskEntity;
    public final String taskId;
    public final MediaDownloadExecutor mission;
    public final Function2<Integer, TaskModelEntity, Unit> statusListener;
    public final Function1<String, Unit> deviceIdListener;
    public final Function1<String, Unit> finishListener;
    /**
     * Limits the progress log to changes in the tens digit. Integer division truncates toward
     * zero, so -1/10 is 0. At 5% (5/10 = 0) nothing is logged; at 23% (2 vs 0) it logs and stores
     * 23; at 27% (2 again) it stays quiet; at 31% it logs.
     */
    public int lastPercent = -1;

    public DownloadTaskWorker(TaskModelEntity taskEntity, String taskId, Function2<Integer, TaskModelEntity, Unit> statusListener, Function1<String, Unit> deviceIdListener, Function1<String, Unit> finishListener) {
        this.taskEntity = taskEntity;
        this.taskId = taskId;
        this.statusListener = statusListener;
        this.deviceIdListener = deviceIdListener;
        this.finishListener = finishListener;
        this.mission = new MediaDownloadExecutor((int) this.taskEntity.getId(), this.taskEntity, taskId, this);
        // An id of 0 marks a task not yet stored; it is given the current time in milliseconds as
        // its id and saved.
        if (this.taskEntity.getId() == 0L) {
            this.taskEntity.setId(System.currentTimeMillis());
            TaskRepository.INSTANCE.saveTask(this.taskEntity);
        }
    }

    @NotNull
    public final String getTaskId() {
        return this.taskEntity.getTaskId();
    }

    @NotNull
    public final TaskModelEntity getTaskEntity() {
        return this.taskEntity;
    }

    @Override
    public void onStart(@NotNull String tid) {
        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(tid);
        // Checks the stored copy, not taskEntity, so a deleted record or a stored status 2 or 6
        // suppresses the start. Otherwise the held entity moves to status 5 with progress reset.
        if (task == null || task.getStatus() == 2 || task.getStatus() == 6) {
            return;
        }
        DownloadLogger.INSTANCE.logTagged(tid, TAG, "transcoding start");
        this.taskEntity.setStatus(5);
        this.taskEntity.setProgress(0.0f);
        TaskRepository.INSTANCE.saveTask(this.taskEntity);
        this.statusListener.invoke(5, this.taskEntity);
    }

    @Override
    public void onSuccess(@NotNull String tid) {
        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(tid);
        if (task == null || task.getStatus() == 2 || task.getStatus() == 6) {
            DownloadLogger.INSTANCE.logTagged(tid, TAG, "ignore SUCCESS after stop");
            return;
        }
        DownloadLogger.INSTANCE.logTagged(tid, TAG, "SUCCESS");
        this.taskEntity.setStatus(3);
        this.taskEntity.setProgress(1.0f);
        TaskRepository.INSTANCE.saveTask(this.taskEntity);
        this.deviceIdListener.invoke(this.taskEntity.getDeviceId());
        // The record is deleted only after the save above; the status and finish listeners still
        // get the in-memory entity.
        TaskRepository.INSTANCE.deleteTaskById(tid);
        this.statusListener.invoke(3, this.taskEntity);
        this.finishListener.invoke(tid);
    }

    @Override
    public void onProgress(@NotNull String tid, float progress, long speed) {
        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(tid);
        // Progress after deletion, or after status 2, 3, 4 or 6, is dropped.
        if (task == null || task.getStatus() == 4 || task.getStatus() == 2 ||
                task.getStatus() == 6 || task.getStatus() == 3) {
            return;
        }
        int percent = (int) (progress * 100);
        if (percent / 10 != lastPercent / 10) {
            lastPercent = percent;
            DownloadLogger.INSTANCE.logTagged(tid, TAG, "downloading " + percent + "% speed=" + speed);
        }

        // Read again just before writing, so a stop stored while the log line was built is not
        // overwritten with status 1. The write goes to this fresh copy, not to taskEntity.
        TaskModelEntity latest = TaskRepository.INSTANCE.getTaskById(tid);
        if (latest == null || latest.getStatus() == 4 || latest.getStatus() == 2 ||
                latest.getStatus() == 6 || latest.getStatus() == 3) {
            return;
        }

        latest.setStatus(1);
        latest.setProgress(progress);
        latest.setSpeed(speed);
        TaskRepository.INSTANCE.saveTask(latest);
        this.statusListener.invoke(1, latest);
    }

    @Override
    public void onFailure(@NotNull String tid, boolean retry) {
        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(tid);
        // Unlike the other callbacks, a missing record does not end processing: the failure is
        // still logged, reported with a null entity and finished. Only status 2 or 6 suppresses
        // it.
        if (task != null && (task.getStatus() == 2 || task.getStatus() == 6)) {
            DownloadLogger.INSTANCE.logTagged(tid, TAG, "ignore FAIL after stop");
            return;
        }
        DownloadLogger.INSTANCE.logTagged(tid, TAG, "FAIL autoRetry=" + retry);
        // A false retry tells the manager not to retry this task automatically.
        if (!retry) {
            TaskDownloadManager.get().markNoAutoRetry(tid);
        }
        if (task != null) {
            task.setStatus(4);
            TaskRepository.INSTANCE.saveTask(task);
            this.deviceIdListener.invoke(task.getDeviceId());
        }
        // task may be null here, so listeners must accept a null entity.
        this.statusListener.invoke(4, task);
        this.finishListener.invoke(tid);
    }

    /**
     * Cancels the executor and reports status 2 from the held entity. It writes nothing to the
     * repository and does not call finishListener.
     */
    public final void stopForcibly() {
        DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "stopEx");
        this.mission.cancelDownload();
        this.deviceIdListener.invoke(this.taskEntity.getDeviceId());
        this.statusListener.invoke(2, this.taskEntity);
    }

    public final void pauseByBackground() {
        DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "pauseByBackground");
        // Captured before failByDisconnect runs; it is only logged below.
        int resumeHintLastCount = P2pDownloadManager.instance.getLastCount();
        this.mission.failByDisconnect();
        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(getTaskId());
        if (task != null) {
            // A task already at status 2, 3 or 4 is only finished; its stored status is left as is
            // and no status callback fires.
            if (task.getStatus() == 3 || task.getStatus() == 4 || task.getStatus() == 2) {
                this.finishListener.invoke(getTaskId());
                return;
            }
            if (resumeHintLastCount > 0) {
                DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "pauseByBackground keep resume hint lastCount=" + resumeHintLastCount);
            }
            task.setStatus(2);
            TaskRepository.INSTANCE.saveTask(task);
        }
        // Reached with a null task when the record is gone; the listener then receives null.
        this.statusListener.invoke(2, task);
        this.finishListener.invoke(getTaskId());
    }

    public final boolean stop() {
        DownloadLogger logger = DownloadLogger.INSTANCE;
        logger.logTagged(getTaskId(), TAG, "stop mode=" + logger.getStrategyName(this.taskEntity.getType()));
        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(getTaskId());
        // With no stored record, the executor is still stopped and the worker finished; the status
        // callback receives null and false is returned.
        if (task == null) {
            this.mission.stop();
            this.statusListener.invoke(2, null);
            this.finishListener.invoke(getTaskId());
            return false;
        }

        // At status 3, 4 or 6, stop does nothing and returns false, without calling
        // finishListener.
        boolean taskFinished =
                task.getStatus() == 3 || task.getStatus() == 4 || task.getStatus() == 6;
        if (taskFinished) {
            logger.logTagged(getTaskId(), TAG, "stop ignored, status=" + logger.getStatusName(task.getStatus()));
            return false;
        }

        // Status 1 or 5 counts as active. The P2P branch is taken only when an active task's type
        // resolves to DownloadMode.P2P.
        boolean isActive = task.getStatus() == 1 || task.getStatus() == 5;
        boolean isP2p = DownloadModeResolver.INSTANCE.resolve(task.getType()) == DownloadMode.P2P;
        if (isActive && isP2p) {
            float progressBeforeStop = task.getProgress();
            // Status 6 is saved and broadcast before the executor is stopped. waitForStopping in
            // other workers keeps looping while hasOtherStatus6Task reports such a task.
            task.setStatus(6);
            TaskRepository.INSTANCE.saveTask(task);
            this.statusListener.invoke(6, task);
            logger.logTagged(getTaskId(), TAG, "P2P STOPPING, wait CANCEL_RESP progress=" + progressBeforeStop);

            this.mission.stop();
            // The isCancelled value is what stop returns, and it gates the device-id callback
            // below.
            boolean cancelled = this.mission.isCancelled();

            TaskModelEntity confirmedTask = TaskRepository.INSTANCE.getTaskById(getTaskId());
            TaskModelEntity finalTask = confirmedTask != null ? confirmedTask : task;
            // Keeps the progress seen before stopping if the stored value dropped to zero or
            // below. For example, a stored 0.0 with 0.42 before the stop becomes 0.42 again.
            if (finalTask.getProgress() <= 0.0f && progressBeforeStop > 0.0f) {
                finalTask.setProgress(progressBeforeStop);
            }
            finalTask.setStatus(2);
            TaskRepository.INSTANCE.saveTask(finalTask);
            this.statusListener.invoke(2, finalTask);
            logger.logTagged(getTaskId(), TAG, "P2P STOP done timedOut=" + cancelled + " progress=" + finalTask.getProgress());
            if (cancelled) {
                this.deviceIdListener.invoke(finalTask.getDeviceId());
            }
            this.finishListener.invoke(getTaskId());
            return cancelled;
        }

        float currentProgress = task.getProgress();
        // Status 2 is saved before the executor stops, so callbacks it emits while stopping find
        // status 2 and are ignored.
        task.setStatus(2);
        TaskRepository.INSTANCE.saveTask(task);
        this.mission.stop();
        if (isActive) {
            this.deviceIdListener.invoke(task.getDeviceId());
        }

        TaskModelEntity confirmedTask = TaskRepository.INSTANCE.getTaskById(getTaskId());
        TaskModelEntity finalTask = confirmedTask != null ? confirmedTask : task;
        // Saved only when progress is restored; the status 2 set next reaches the repository only
        // through that save.
        if (finalTask.getProgress() <= 0.0f && currentProgress > 0.0f) {
            finalTask.setProgress(currentProgress);
            TaskRepository.INSTANCE.saveTask(finalTask);
        }
        finalTask.setStatus(2);
        this.statusListener.invoke(2, finalTask);
        this.finishListener.invoke(getTaskId());
        return false;
    }

    public final boolean waitForStopping() {
        boolean logged = false;
        // Polls every 100 ms while hasOtherStatus6Task is true and returns true once it is false.
        // Returns false if this task's record disappears or reaches status 2, 3, 4 or 6 meanwhile,
        // or if the thread is interrupted.
        while (TaskRepository.INSTANCE.hasOtherStatus6Task(getTaskId())) {
            TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(getTaskId());
            if (task == null || task.getStatus() == 2 || task.getStatus() == 6
                    || task.getStatus() == 4 || task.getStatus() == 3) {
                DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "cancelled while waiting STOPPING, status=" +
                        (task == null ? "null" : DownloadLogger.INSTANCE.getStatusName(task.getStatus())));
                return false;
            }
            if (!logged) {
                DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "wait: other task still STOPPING");
                logged = true;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, then gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        if (logged) {
            DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "wait done: no STOPPING, continue");
        }
        return true;
    }

    @Override
    public void run() {
        DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "run start type=" + DownloadLogger.INSTANCE.getTypeName(this.taskEntity.getType()) +
                " mode=" + DownloadLogger.INSTANCE.getStrategyName(this.taskEntity.getType()) + " deviceId=" + this.taskEntity.getDeviceId());

        TaskModelEntity task = TaskRepository.INSTANCE.getTaskById(getTaskId());
        // Every early exit in run still calls finishListener with the task id.
        if (task == null || task.getStatus() == 4 || task.getStatus() == 3 || task.getStatus() == 2 || task.getStatus() == 6) {
            DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "skip run, status=" + (task == null ? "null" : DownloadLogger.INSTANCE.getStatusName(task.getStatus())));
            this.finishListener.invoke(getTaskId());
            return;
        }

        if (!waitForStopping()) {
            this.finishListener.invoke(getTaskId());
            return;
        }
        // A false answer from checkTurnArrived ends the run without changing the stored status.
        if (!TaskDownloadManager.get().checkTurnArrived(getTaskId())) {
            DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "re-prepare failed or cancelled");
            this.finishListener.invoke(getTaskId());
            return;
        }

        // taskEntity is replaced by the stored copy, so the type and device id used below reflect
        // changes made while waiting.
        TaskModelEntity refreshedTask = TaskRepository.INSTANCE.getTaskById(getTaskId());
        if (refreshedTask != null) {
            this.taskEntity = refreshedTask;
        }

        // A missing record, status 2, 3, 4 or 6, or the app not being in the foreground cancels
        // the start.
        TaskModelEntity latestTask = TaskRepository.INSTANCE.getTaskById(getTaskId());
        if (latestTask == null || latestTask.getStatus() == 2 || latestTask.getStatus() == 6 ||
                latestTask.getStatus() == 4 || latestTask.getStatus() == 3 ||
                !MainApplication.getApplication().isForeground()) {
            DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "skip connect/startMission, status=" +
                    (latestTask == null ? "null" : DownloadLogger.INSTANCE.getStatusName(latestTask.getStatus())) +
                    " foreground=" + MainApplication.getApplication().isForeground());
            this.finishListener.invoke(getTaskId());
            return;
        }

        int type = this.taskEntity.getType();
        // Types 1 and 3 on a battery camera need the device link opened and HTTP-ready first;
        // every other case starts the mission directly.
        if (type == 1 || type == 3) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(this.taskEntity.getDeviceId());
            if (camera != null && camera.isBatteryCamera()) {
                DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "battery camera, wait httpReady");
                TaskDownloadManager.get().markPreparing(this.taskEntity);
                MainApplication.getApplication().getCameraChannelHelper().openDevice(camera.deviceId, true);
                // Link info is looked up once after openDevice; if it is absent, the task fails
                // with no automatic retry.
                LinkInfo linkInfo = MainApplication.getApplication().getCameraChannelHelper().getLinkInfos().get(this.taskEntity.getDeviceId());
                if (linkInfo != null) {
                    boolean httpReady = linkInfo.isHttpReady();
                    // Polls every 500 ms, rechecking the same stop and foreground conditions each
                    // round, so a cancel during the wait ends the run.
                    while (!httpReady) {
                        TaskModelEntity waitingTask = TaskRepository.INSTANCE.getTaskById(getTaskId());
                        if (waitingTask == null || waitingTask.getStatus() == 2 || waitingTask.getStatus() == 6 ||
                                waitingTask.getStatus() == 4 || waitingTask.getStatus() == 3 ||
                                !MainApplication.getApplication().isForeground()) {
                            DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "cancelled while waiting httpReady, status=" +
                                    (waitingTask == null ? "null" : DownloadLogger.INSTANCE.getStatusName(waitingTask.getStatus())) +
                                    " foreground=" + MainApplication.getApplication().isForeground());
                            this.finishListener.invoke(getTaskId());
                            return;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        httpReady = linkInfo.isHttpReady();
                    }

                    TaskModelEntity readyTask = TaskRepository.INSTANCE.getTaskById(getTaskId());
                    // Rechecked after the wait, so a stop or a move to the background during it
                    // skips the start.
                    if (readyTask == null || readyTask.getStatus() == 4 || readyTask.getStatus() == 2 || readyTask.getStatus() == 6 ||
                            !MainApplication.getApplication().isForeground()) {
                        DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "skip startMission after httpReady (cancelled/background)");
                        this.finishListener.invoke(getTaskId());
                        return;
                    }

                    DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "httpReady, startMission");
                    this.mission.startMission();
                } else {
                    DownloadLogger.INSTANCE.logTagged(getTaskId(), TAG, "linkInfo null, cannot start");
                    onFailure(getTaskId(), false);
                }
            } else {
                this.mission.startMission();
            }
        } else {
            this.mission.startMission();
        }
    }
}
