/*
 * Shows a list of video download tasks in a RecyclerView and lets the user act on them row by row
 * or in a multi-select edit mode. onBindViewHolder turns each TaskModelEntity's status, type,
 * progress and selection flag into the row's texts, cover image, button visibility and click
 * handlers. Taps on a row stop, resume or retry its task through TaskDownloadManager or the
 * RetryListener. The list-editing methods find rows by task id, change the shared mInfos list, and
 * notify the adapter so affected rows are bound again. setEditor switches isSelectedMode, which
 * every later bind reads to choose between action buttons and selection checkboxes.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.objectbox.TaskModelEntity;

import unnamed.ConnectGuard;
import unnamed.CloudTaskBuilder;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.TaskDownloadManager;

public class VideoDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows; formats the task time in the default locale and time zone, so 5 minutes
     * past 9 in the evening renders as "HH" = 21.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private Context context;
    /**
     * Owned by the adapter: setData copies into it rather than keeping the caller's list, while
     * deleteSelectNotTask replaces it with a new list.
     */
    private List<TaskModelEntity> mInfos;
    /**
     * Read on every bind; only setEditor changes it, and that call rebinds every row.
     */
    private boolean isSelectedMode;
    /**
     * Receives retry requests for type 1 and 3 tasks; may stay null, in which case those taps do
     * nothing.
     */
    private RetryListener listener;

    public VideoDownloadAdapter(Context context) {
        this.context = context;
        this.isSelectedMode = false;
        this.mInfos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
        // the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_download, viewGroup, false);
        return new VideoDownloadAdapter.VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Reads the item through the holder's adapter position rather than the position argument,
        // so both must point at the same entry when binding.
        TaskModelEntity info = mInfos.get(viewHolder.getAdapterPosition());
        bindCover(info, ((VideoDownloadAdapter.VideoViewHolder) viewHolder).coverImage);
        ((VideoDownloadAdapter.VideoViewHolder) viewHolder).nameText.setText(DeviceInfoDictionary.getNameById(info.getDeviceId()));
        ((VideoDownloadAdapter.VideoViewHolder) viewHolder).dateText.setText(dateFormat.format(new Date(info.getTime())));
        ((VideoDownloadAdapter.VideoViewHolder) viewHolder).progressBar.setProgress((int)(info.getProgress() * 100f));
        // The percent label is clamped at 100 but the progress bar above is not, so a progress of
        // 1.2 gives 120 on the bar and "100%" in the label.
        int percent = (int)(info.getProgress() * 100f);
        percent = Math.min(percent, 100);
        ((VideoDownloadAdapter.VideoViewHolder) viewHolder).sizeText.setText(percent + "%");

        // Each status sets the tip text, its colour and which of the refresh, start and pausing
        // buttons shows. Status 4 alone uses the red colour and the refresh button, and 2 alone
        // shows the start button. Status values outside this chain leave the recycled holder's
        // previous texts and buttons as they were.
        if (info.getStatus() == 1) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_local_download_nav);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.GONE);
        } else if (info.getStatus() == 5) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_decoding);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.GONE);
        } else if (info.getStatus() == 0) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_wait_for_download);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.GONE);
        } else if (info.getStatus() == 4) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_download_fail);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gesture_error_inner_red));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.VISIBLE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.GONE);
        } else if (info.getStatus() == 6) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_download_paused);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.VISIBLE);
        } else if (info.getStatus() == 7) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_wait_for_download);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.VISIBLE);
        } else if (info.getStatus() == 2) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setText(R.string.me_download_paused);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).tipsText.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.VISIBLE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.GONE);
        }
        // Edit mode overrides the status branch above: all action buttons are hidden again and
        // only the select button shows, with its icon taken from the item's flag.
        if (isSelectedMode) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setVisibility(View.GONE);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectButton.setVisibility(View.VISIBLE);
            // The icon must be set in both branches because the holder may be recycled from a row
            // with the opposite state.
            if (info.isSelected()) {
                ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectedIcon.setImageResource(R.drawable.ic_selected);
            } else {
                ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectedIcon.setImageResource(R.drawable.ic_unselected);
            }
        } else {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectButton.setVisibility(View.GONE);
            // Outside edit mode the flag is cleared as each row binds, so selections made before
            // leaving edit mode are dropped once setEditor(false) rebinds the rows.
            info.setSelected(false);
        }

        // Listeners are replaced on every bind, and set to null where unused, so a recycled holder
        // never keeps a handler captured for another task.
        if (isSelectedMode) {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).rootView.setOnClickListener(null);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectButton.setOnClickListener(v -> {
                // Toggles the model flag and updates the icon in place without notifying the
                // adapter; getSelectList and deleteSelect read this same flag later.
                if (info.isSelected()) {
                    info.setSelected(false);
                    ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectedIcon.setImageResource(R.drawable.ic_unselected);
                } else {
                    info.setSelected(true);
                    ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectedIcon.setImageResource(R.drawable.ic_selected);
                }
            });
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setOnClickListener(null);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setOnClickListener(null);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setOnClickListener(null);
        } else {
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).selectButton.setOnClickListener(null);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).pausingButton.setOnClickListener(null);
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).rootView.setOnClickListener(v -> {
                // The root view, the refresh button and the start button share this dispatch.
                // Statuses 6 and 7 are ignored, 1 and 0 are stopped, and 4 and 2 are restarted.
                // The pausing button gets no listener outside edit mode.
                if (info.getStatus() == 6 || info.getStatus() == 7) {
                    // no action in these states
                } else if (info.getStatus() == 1 || info.getStatus() == 0) {
                    // stopTask runs on a new thread so the click handler returns at once; the row
                    // only changes when refresh or setData later supplies the new status.
                    new Thread(() -> TaskDownloadManager.get().stopTask(info)).start();
                } else if (info.getStatus() == 4 || info.getStatus() == 2) {
                    // Type 1 and 3 tasks go back to the owner through the listener, and any other
                    // type resumes directly on the UI thread.
                    if (info.getType() == 1 || info.getType() == 3) {
                        if (listener != null) {
                            listener.retry(info);
                        }
                    } else {
                        // Unlike stopTask, resumeTask is called synchronously from the click.
                        TaskDownloadManager.get().resumeTask(info);
                    }
                }
            });
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).refreshButton.setOnClickListener(v -> {
                // Same dispatch as the root view, so a tap on the refresh button acts exactly like
                // a tap on the row.
                if (info.getStatus() == 6 || info.getStatus() == 7) {
                    // no action in these states
                } else if (info.getStatus() == 1 || info.getStatus() == 0) {
                    new Thread(() -> TaskDownloadManager.get().stopTask(info)).start();
                } else if (info.getStatus() == 4 || info.getStatus() == 2) {
                    if (info.getType() == 1 || info.getType() == 3) {
                        if (listener != null) {
                            listener.retry(info);
                        }
                    } else {
                        TaskDownloadManager.get().resumeTask(info);
                    }
                }
            });
            ((VideoDownloadAdapter.VideoViewHolder) viewHolder).startButton.setOnClickListener(v -> {
                // Same dispatch again, for the start button shown in status 2.
                if (info.getStatus() == 6 || info.getStatus() == 7) {
                    // no action in these states
                } else if (info.getStatus() == 1 || info.getStatus() == 0) {
                    new Thread(() -> TaskDownloadManager.get().stopTask(info)).start();
                } else if (info.getStatus() == 4 || info.getStatus() == 2) {
                    if (info.getType() == 1 || info.getType() == 3) {
                        if (listener != null) {
                            listener.retry(info);
                        }
                    } else {
                        TaskDownloadManager.get().resumeTask(info);
                    }
                }
            });
        }
    }

    /**
     * Type 3 tasks build the cover from the device id, time and segment index. Other types load
     * the stored picture URL.
     */
    private void bindCover(TaskModelEntity info, ImageView cover) {
        if (info.getType() == 3) {
            // Stays null when the camera is not in the device cache or has no time config, and
            // formatCompactDateInZone then receives null.
            String tzName = null;
            Camera camera = MainApplication.getApplication().getDeviceCache().get(info.getDeviceId());
            if (camera != null && camera.timeConfig != null) {
                tzName = camera.timeConfig.tzName;
            }
            String dateStr = DateUtils.formatCompactDateInZone(info.getTime(), tzName);
            // Converts the millisecond task time to whole seconds by truncation, so 90,500 ms
            // becomes 90.
            int currentSeconds = (int)(info.getTime() / 1000L);
            String picturePath = CloudTaskBuilder.INSTANCE.buildPicturePath(info.getDeviceId(), info.getTime());
            // The segment index is parsed from the task id, so type 3 task ids must carry it in
            // the form CloudTaskBuilder expects.
            int segmentIndex = CloudTaskBuilder.INSTANCE.parseSegmentIndex(info.getTaskId());
            ImageLoader.getInstance().loadCustomUrl(context, info.getDeviceId(), dateStr, currentSeconds, segmentIndex, picturePath, cover);
        } else {
            ImageLoader.getInstance().loadUrlWithContext(context, info.getPictureUrl(), cover);
        }
    }

    @Override
    public int getItemCount() {
        // mInfos is never null as the constructor sets it, so the null guard only matters if that
        // changes.
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Replaces the contents with a copy of the given list; passing null makes ArrayList.addAll
     * throw.
     */
    public void setData(List<TaskModelEntity> infos) {
        mInfos.clear();
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new entity at the first row with the same task id and rebinds only that row. A
     * null task or an unknown id changes nothing.
     */
    public void refresh(TaskModelEntity task) {
        if (mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                TaskModelEntity data = mInfos.get(i);
                if (task != null && TextUtils.equals(data.getTaskId(), task.getTaskId())) {
                    mInfos.set(i, task);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Only updates progress while the matching task has status 5. For any other status it returns
     * at the first id match without notifying, so progress is ignored outside that state.
     */
    public void refreshProgress(String taskId, float progress) {
        if (TextUtils.isEmpty(taskId) || mInfos.isEmpty()) return;
        for (int i = 0; i < mInfos.size(); i++) {
            TaskModelEntity data = mInfos.get(i);
            if (TextUtils.equals(data.getTaskId(), taskId)) {
                if (data.getStatus() != 5) return;
                data.setProgress(progress);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns -1 for an empty id, an empty list or an id not in the list; otherwise it returns the
     * first matching row's status.
     */
    public int getStatus(String taskId) {
        if (TextUtils.isEmpty(taskId) || mInfos.isEmpty()) return -1;
        for (TaskModelEntity data : mInfos) {
            if (TextUtils.equals(data.getTaskId(), taskId)) {
                return data.getStatus();
            }
        }
        return -1;
    }

    /**
     * Removes the row at once on the calling thread. The background thread deletes the download
     * task only if ConnectGuard.queryTask still finds it.
     */
    public void remove(String taskId) {
        if (mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                TaskModelEntity data = mInfos.get(i);
                if (TextUtils.equals(data.getTaskId(), taskId)) {
                    new Thread(() -> {
                        if (ConnectGuard.queryTask(taskId) != null) {
                            TaskDownloadManager.get().deleteTask(data.getTaskId());
                        }
                    }).start();
                    // Removing inside the loop is safe because the loop breaks right after, so the
                    // shifted indices are never read.
                    mInfos.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Unlike remove(String), this deletes the download task without first querying it; taskInfo
     * must be non-null because its id is read directly.
     */
    public void remove(TaskModelEntity taskInfo) {
        if (mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                TaskModelEntity data = mInfos.get(i);
                if (TextUtils.equals(data.getTaskId(), taskInfo.getTaskId())) {
                    new Thread(() -> TaskDownloadManager.get().deleteTask(data.getTaskId())).start();
                    mInfos.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void deleteSelect() {
        // Iterates over a copy because each remove call shrinks mInfos. Looping over mInfos itself
        // would skip the entry after each removed one. Each removal calls notifyDataSetChanged
        // separately.
        List<TaskModelEntity> tempList = new ArrayList<>(mInfos);
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).isSelected()) {
                remove(tempList.get(i));
            }
        }
    }

    /**
     * Returns a new list holding the same entity objects, in adapter order; an empty list means
     * nothing is selected.
     */
    public List<TaskModelEntity> getSelectList() {
        List<TaskModelEntity> tempList = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).isSelected()) {
                tempList.add(mInfos.get(i));
            }
        }
        return tempList;
    }

    /**
     * Notifies each row separately so visible checkboxes redraw; the icon only shows while
     * isSelectedMode is true.
     */
    public void selectAll() {
        for (int i = 0; i < mInfos.size(); i++) {
            mInfos.get(i).setSelected(true);
            notifyItemChanged(i);
        }
    }

    public void selectNone() {
        for (int i = 0; i < mInfos.size(); i++) {
            mInfos.get(i).setSelected(false);
            notifyItemChanged(i);
        }
    }

    /**
     * Full rebind is needed because bind decides both button visibility and which listeners are
     * attached.
     */
    public void setEditor(boolean isEditor) {
        this.isSelectedMode = isEditor;
        notifyDataSetChanged();
    }

    public boolean isEditor() {
        return isSelectedMode;
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    /**
     * Drops selected rows from the list without deleting their download tasks, in contrast to
     * deleteSelect.
     */
    public void deleteSelectNotTask() {
        List<TaskModelEntity> tempList = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (!mInfos.get(i).isSelected()) {
                tempList.add(mInfos.get(i));
            }
        }
        mInfos = tempList;
        notifyDataSetChanged();
    }

    /**
     * Each unit uses integer division by 1024 and truncates. For 5,000,000 bytes, kb is 4882 and
     * mb is 4, so the kb > 1024 branch returns "4MB/s". Exactly 1024 bytes falls through to
     * "1024B/s" because every test is strict.
     */
    private String speedFormat(long bytes) {
        long kb = bytes / 1024;
        long mb = kb / 1024;
        String speed;
        if (mb > 1024) {
            long gb = mb / 1024;
            speed = gb + "GB/s";
        } else if (kb > 1024) {
            speed = mb + "MB/s";
        } else if (bytes > 1024) {
            speed = kb + "KB/s";
        } else {
            speed = bytes + "B/s";
        }
        return speed;
    }

    /**
     * Counts statuses 0, 1, 5, 6 and 7 as active and returns on the first one found. Statuses 2
     * and 4, and any other value, are not active.
     */
    public boolean hasActiveTask() {
        for (TaskModelEntity data : mInfos) {
            int status = data.getStatus();
            if (status == 0 || status == 1 || status == 5
                    || status == 6 || status == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up every child view once at creation, so binding only sets values; the layout must
     * contain all twelve ids or the fields stay null.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView coverImage;
        public FrameLayout refreshButton;
        public FrameLayout startButton;
        public FrameLayout pausingButton;
        public FrameLayout selectButton;
        public ImageView selectedIcon;
        public TextView nameText;
        public TextView dateText;
        public TextView tipsText;
        public TextView sizeText;
        public ProgressBar progressBar;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.iv_cover);
            refreshButton = itemView.findViewById(R.id.fl_refresh);
            startButton = itemView.findViewById(R.id.fl_start);
            pausingButton = itemView.findViewById(R.id.fl_pausing);
            selectButton = itemView.findViewById(R.id.fl_select);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            nameText = itemView.findViewById(R.id.tv_name);
            dateText = itemView.findViewById(R.id.tv_date);
            tipsText = itemView.findViewById(R.id.tv_tips);
            sizeText = itemView.findViewById(R.id.tv_size);
            progressBar = itemView.findViewById(R.id.pb_progress);
        }
    }

    /**
     * Called from a row or button tap when a type 1 or 3 task is in status 4 or 2; resuming the
     * task is then left to the implementer.
     */
    public interface RetryListener {
        void retry(TaskModelEntity info);
    }
}
