/*
 * Shows the video download tasks in a list and lets the user start or stop all of them, retry one,
 * or delete a selection. Tasks are read from ConnectGuard on a worker thread and handed to the
 * adapter on the main thread. While the fragment is resumed, TaskDownloadManager posts status
 * messages to uiHandler, which refreshes, removes or ticks the progress of single rows and then
 * updates the bottom bar. A retry of a type 1 task may first need a device link and a local port;
 * the task's stored URLs are then rewritten to that port before the manager is called back,
 * sometimes only later from an HttpReadyEvent.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.M3U8ModelEntity;
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity;
import net.jalvinex.wansviewplus.support.objectbox.TsModelEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonBottomDialog;
import unnamed.ConnectGuard;
import unnamed.DensityUtil;
import unnamed.DeviceStateCleaner;
import unnamed.HttpReadyEvent;
import unnamed.LinkManager;
import unnamed.TaskDownloadManager;
import unnamed.ToastUtils;

public class DownloadListFragment extends LocalBaseFragment implements VideoDownloadAdapter.RetryListener {
    protected final String TAG = getClass().getSimpleName();

    private View contentView;
    private RecyclerView recyclerView;
    private VideoDownloadAdapter adapter;
    private ImageView iv_control;
    private TextView tv_control, tv_num;
    private LinearLayout image_ly, controlLayout;
    /**
     * The type 1 task whose retry waits for a battery camera's HttpReadyEvent. It is set in retry
     * and cleared in batteryCameraHttpReady once an event for its device arrives. It holds one
     * task, so a second such retry replaces the first.
     */
    private TaskModelEntity retryModel;
    private CommonBottomDialog commonBottomDialog;

    private void initUI(View view) {
        recyclerView = view.findViewById(R.id.video_download_listview);
        image_ly = view.findViewById(R.id.image_ly);
        controlLayout = view.findViewById(R.id.ly_bottom);
        iv_control = view.findViewById(R.id.iv_control);
        tv_control = view.findViewById(R.id.tv_control);
        tv_num = view.findViewById(R.id.tv_num);
        iv_control.setOnClickListener(v -> {
            // Read on the main thread before the worker starts, so the action matches the icon the
            // user just tapped: stop all when any task is active, otherwise start all.
            boolean hasTask = adapter.hasActiveTask();
            new Thread(() -> {
                // With an empty list the worker returns without calling the manager or reloading
                // the UI.
                if (adapter.getItemCount() == 0) {
                    return;
                }
                if (hasTask) {
                    TaskDownloadManager.get().stopAll();
                } else {
                    TaskDownloadManager.get().startAll();
                }
                final List<TaskModelEntity> tasks = ConnectGuard.getAllTasks();
                // The reloaded tasks are applied through the main-looper handler because the
                // adapter and views may only be touched on the main thread.
                uiHandler.post(() -> {
                    adapter.setData(tasks);
                    refreshBottom();
                });
            }).start();
        });
        if (null != tv_control) {
            // The label forwards its click to the icon, so both run the same start/stop logic.
            tv_control.setOnClickListener(v -> iv_control.performClick());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 24 dp gap below every row, converted to pixels for the device density.
                outRect.set(0, 0, 0, DensityUtil.dpToPx(mActivity, 24));
            }
        });
        adapter = new VideoDownloadAdapter(mActivity);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        //解决Recyclerview刷新时闪烁问题
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        // Rows fade in over 200 ms, each starting 0.5 × 200 = 100 ms after the previous one, in
        // adapter order.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(controller);
    }

    /**
     * Receives status messages whose obj is a TaskModelEntity and whose what is a status code.
     * Messages with a null task, or one where isValid() returns 0, are dropped without touching
     * the bottom bar. removeMessages(5) cancels pending progress ticks of every task, not only
     * this one.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            TaskModelEntity task = (TaskModelEntity) msg.obj;
            if (task != null && task.isValid() != 0) {
                switch (msg.what) {
                    case 0:
                    case 1:
                        uiHandler.removeMessages(5);
                        adapter.refresh(task);
                        break;
                    case 2:
                        uiHandler.removeMessages(5);
                        adapter.refresh(task);
                        break;
                    case 3://任务成功完成
                        uiHandler.removeMessages(5);
                        task.setProgress(1f);
                        // Code 3 marks completion: progress is set to 1 and the row leaves the
                        // list.
                        adapter.remove(task);
                        break;
                    case 4:
                        uiHandler.removeMessages(5);
                        // When autoRetry returns true, the row is left as it is; otherwise it is
                        // redrawn in its current state.
                        if (!TaskDownloadManager.get().autoRetry(task))
                            adapter.refresh(task);
                        break;
                    case 5:
                        // The tick loop ends as soon as the adapter no longer reports status 5 for
                        // this task.
                        if (adapter.getStatus(task.getTaskId()) != 5)
                            break;
                        float progress = task.getProgress();
                        // Progress rises by 0.1 per tick, e.g. 0.5, 0.6, 0.7; any value at or
                        // above 0.99 is set to exactly 0.99, so 1 is reached only through code 3.
                        if (progress >= 0.99f) progress = 0.99f;
                        else progress += 0.1f;
                        task.setProgress(progress);
                        adapter.refreshProgress(task.getTaskId(), progress);
                        // A fresh message carrying the same task is posted 200 ms later, which
                        // keeps the tick repeating until the status check above stops it.
                        Message tick = new Message();
                        tick.what = 5;
                        tick.obj = task;
                        uiHandler.sendMessageDelayed(tick, 200);
                        break;
                    case 6:
                    case 7:
                        uiHandler.removeMessages(5);
                        adapter.refresh(task);
                        break;
                }
                // Runs after every valid message, so the count and the start/stop icon follow each
                // status change.
                updateBottomBar(DownloadListFragment.this);
            }
        }
    };

    /**
     * With no rows, only the empty placeholder shows. Otherwise the list shows, and the bottom bar
     * is made visible only outside edit mode; in edit mode its visibility is left alone. The icon
     * reads stop when any task is active and play otherwise, and tv_num shows the row count.
     */
    private void refreshBottom() {
        boolean hasTask = adapter.hasActiveTask();
        int count = adapter.getItemCount();
        if (count == 0) {
            image_ly.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
        } else {
            image_ly.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (!adapter.isEditor()) {
                controlLayout.setVisibility(View.VISIBLE);
            }
            if (hasTask) {
                iv_control.setImageResource(R.drawable.ic_stop);
                tv_control.setText(R.string.me_download_all_suspended);
            } else {
                iv_control.setImageResource(R.drawable.ic_play);
                tv_control.setText(R.string.me_download_all_start);
            }
            tv_num.setText("" + adapter.getItemCount());
        }
    }

    /**
     * Gives code holding a fragment instance access to its adapter.
     */
    public static VideoDownloadAdapter getAdapter(DownloadListFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Gives code holding a fragment instance access to the handler that TaskDownloadManager also
     * receives.
     */
    public static Handler getUiHandler(DownloadListFragment fragment) {
        return fragment.uiHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_download_list, container, false);
        initUI(contentView);
        return contentView;
    }

    /**
     * Loads all tasks on a worker thread and applies them on the main thread. It runs on every
     * resume, so the list shows changes made while the fragment was paused.
     */
    public void initData() {
        new Thread(() -> {
            final List<TaskModelEntity> tasks = ConnectGuard.getAllTasks();
            uiHandler.post(() -> {
                adapter.setData(tasks);
                refreshBottom();
            });
        }).start();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the handler stops the manager from posting row updates to this fragment while
        // it is paused; onResume attaches it again.
        TaskDownloadManager.get().setHandler(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reload starts before the handler is attached to the manager.
        initData();
        TaskDownloadManager.get().setHandler(uiHandler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryCameraHttpReady(HttpReadyEvent event) {
        if (!TextUtils.isEmpty(event.deviceId)) {
            if (null != retryModel && retryModel.getType() == 1
                    && TextUtils.equals(event.deviceId, retryModel.getDeviceId())) {
                DeviceStateCleaner.instance.refreshDevice(retryModel.getDeviceId());
                final int port = DeviceStateCleaner.instance.getDevicePort(retryModel.getDeviceId());
                String taskId = retryModel.getTaskId();
                retryModel = null;
                if (port > 0) {
                    TaskModelEntity task = ConnectGuard.getTask(taskId);
                    if (null != task) {
                        changeUrlAndRetry(port, task);
                    }
                } else {
                    TaskDownloadManager.get().onConnectedCallback(taskId);
                }
            }
        }
    }

    @Override
    public void retry(TaskModelEntity task) {
        boolean isRunning = TaskDownloadManager.get().isRunning(task.getTaskId());
        if (!isRunning) {
            TaskDownloadManager.get().markPreparing(task);
        }
        if (task.getType() == 1) {
            if (isRunning) {
                TaskDownloadManager.get().resumeTaskByUser(task);
            } else {
                final int port = DeviceStateCleaner.instance.getDevicePort(task.getDeviceId());
                // The local port is the one DeviceStateCleaner currently knows for the device; a
                // value of 0 or less means none.
                if (port > 0) {//已有本地端口
                    // A matching port means the stored URLs already point at it, so the task is
                    // simply resumed.
                    if (port == task.getPort()) {
                        TaskDownloadManager.get().resumeTaskByUser(task);
                    } else {
                        changeUrlAndRetry(port, task);
                    }
                } else {//无本地端口
                    LinkInfo link = MainApplication.getApplication().getCameraChannelHelper().getLinkInfos().get(task.getDeviceId());
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(task.getDeviceId());
                    // A link whose status is 1 is treated as connected. Battery cameras go through
                    // the HttpReadyEvent path; other devices have their state refreshed and the
                    // port read again.
                    if (null != link && link.getStatus() == 1) {
                        if (null != camera && camera.isBatteryCamera()) {
                            batteryCameraHttpReady(new HttpReadyEvent(task.getDeviceId()));
                        } else {
                            DeviceStateCleaner.instance.refreshDevice(task.getDeviceId());
                            int port2 = DeviceStateCleaner.instance.getDevicePort(task.getDeviceId());
                            if (port2 > 0) {
                                changeUrlAndRetry(port2, task);
                            } else {
                                TaskDownloadManager.get().resumeTaskByUser(task);
                            }
                        }
                    } else {//链接未建立，先连接设备
                        if (null != camera) {
                            if (camera.isBatteryCamera()) {
                                // The retry is parked in retryModel and finished in
                                // batteryCameraHttpReady once the battery link reports HTTP ready.
                                retryModel = task;
                                LinkManager.instance.startBatteryLink(camera);
                            } else {
                                // On success the device is refreshed and, if a port appears, the
                                // URLs are rewritten. On failure, or when no port appears, the
                                // task id is handed back to the manager.
                                LinkManager.instance.connectLink(camera.deviceId, new LinkInfo.MessageCallback() {
                                    @Override
                                    public void onConnectFail(String deviceid, int errorno) {
                                        TaskDownloadManager.get().onConnectedCallback(task.getTaskId());
                                    }

                                    @Override
                                    public void onConnectSuccess(LinkInfo link) {
                                        DeviceStateCleaner.instance.refreshDevice(task.getDeviceId());
                                        int port = DeviceStateCleaner.instance.getDevicePort(task.getDeviceId());
                                        if (port > 0) {
                                            retryWithPort(DownloadListFragment.this, port, task);
                                        } else {
                                            TaskDownloadManager.get().onConnectedCallback(task.getTaskId());
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } else if (task.getType() == 3) {
            if (isRunning) {
                TaskDownloadManager.get().resumeTaskByUser(task);
            } else {//重新链接设备
                MainApplication.getApplication().getCameraChannelHelper().connect(task.getDeviceId(),
                        new LinkInfo.MessageCallback() {
                            @Override
                            public void onConnectFail(String deviceid, int errorno) {
                                TaskModelEntity modelEntity = ConnectGuard.getTask(task.getTaskId());
                                // Only a task still in status 7 is set back to 2, saved, and
                                // posted as message 2 so its row is redrawn.
                                if (null != modelEntity && modelEntity.getStatus() == 7) {
                                    modelEntity.setStatus(2);
                                    ConnectGuard.updateTask(modelEntity);
                                    Message message = uiHandler.obtainMessage(2, modelEntity);
                                    uiHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onConnectSuccess(LinkInfo link) {
                                TaskDownloadManager.get().onConnectedCallback(task.getTaskId());
                            }
                        });
            }
        } else {
            TaskDownloadManager.get().resumeTaskByUser(task);
        }
    }

    /**
     * Rewrites, in storage, every ts and m3u8 location of the task to the local port, then the
     * picture URL and port. Any exception, such as a malformed URL or a missing stored task, is
     * caught, and onConnectedCallback runs in both paths.
     */
    private void changeUrlAndRetry(final int port, final TaskModelEntity temp) {
        try {
            TaskModelEntity stored = ConnectGuard.getTask(temp.getTaskId());
            List<M3U8ModelEntity> m3u8Entities = stored.getM3u8Infos();
            for (M3U8ModelEntity m3U8ModelEntity : m3u8Entities) {
                // The loop works on a copy of the ts list taken before any segment is saved.
                List<TsModelEntity> tsmodelEntities = new ArrayList<>(m3U8ModelEntity.getTsInfos());
                for (TsModelEntity entity : tsmodelEntities) {
                    entity.setLocationUrl(toLocalPort(entity.getLocationUrl(), port));
                    ConnectGuard.saveTs(entity);
                }
                m3U8ModelEntity.setLocationUrl(toLocalPort(m3U8ModelEntity.getLocationUrl(), port));
                ConnectGuard.saveM3u8(m3U8ModelEntity);
            }
            temp.setPictureUrl(toLocalPort(temp.getPictureUrl(), port));
            temp.setPort(port);
            // Saved on the stored copy: temp may still hold the status from before markPreparing.
            stored.setPictureUrl(temp.getPictureUrl());
            stored.setPort(port);
            ConnectGuard.updateTask(stored);
            TaskDownloadManager.get().onConnectedCallback(temp.getTaskId());
        } catch (Exception e) {
            e.printStackTrace();
            TaskDownloadManager.get().onConnectedCallback(temp.getTaskId());
        }
    }

    /**
     * Points the url's host, with its port when it names one, at 127.0.0.1 on the given port.
     */
    private static String toLocalPort(String locationUrl, int port) throws MalformedURLException {
        URL url = new URL(locationUrl);
        if (url.getPort() == -1) {
            return locationUrl.replace(url.getHost(), "127.0.0.1:" + port);
        }
        return locationUrl.replace(url.getHost() + ":" + url.getPort(), "127.0.0.1:" + port);
    }

    /**
     * Lets the connect callback above rewrite the URLs through a fragment reference.
     */
    public static void retryWithPort(DownloadListFragment fragment, int port, TaskModelEntity task) {
        fragment.changeUrlAndRetry(port, task);
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
    }

    @Override
    public void unSelectAll() {
        // The null check lets this run before initUI has created the adapter.
        if (null != adapter) adapter.selectNone();
    }

    @Override
    public void cancelEdit() {
        adapter.setEditor(false);
        // Leaving edit mode shows the bar, and refreshBottom then hides it again if the list is
        // empty.
        controlLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        refreshBottom();
    }

    @Override
    public void delete() {
        // With nothing selected, a toast asks the user to choose items, and no dialog opens.
        if (adapter.getSelectList().isEmpty()) {
            ToastUtils.showToast(contentView, R.string.me_download_choose_delete);
        } else {
            showBottomDialog();
        }
    }

    @Override
    public void setEdit() {
        adapter.setEditor(true);
        // The bar stays hidden while editing, because refreshBottom does not show it again while
        // isEditor() is true.
        controlLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void showBottomDialog() {
        // The dialog is built once and reused; its confirm listener reads the selection at the
        // moment of confirming.
        if (null == commonBottomDialog) {
            commonBottomDialog = new CommonBottomDialog(mActivity);
            commonBottomDialog.setTitle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    List<TaskModelEntity> entities = adapter.getSelectList();
                    // More than 5 selected, e.g. 6: the rows leave the adapter at once and the
                    // tasks are deleted on a worker thread. With 5 or fewer, deleteSelect does the
                    // whole deletion.
                    if (entities.size() > 5) {
                        adapter.deleteSelectNotTask();
                        new Thread(() -> TaskDownloadManager.get().deleteTasks(entities)).start();
                    } else {
                        adapter.deleteSelect();
                    }
                    updateBottomBar(DownloadListFragment.this);
                }
            });
        }
        commonBottomDialog.show();
    }

    /**
     * Lets callers holding a fragment instance redraw its bottom bar from the adapter's current
     * state.
     */
    public static void updateBottomBar(DownloadListFragment fragment) {
        fragment.refreshBottom();
    }
}
