/*
 * Lets the user pick alarm entries for one device and one day, then either queue them for batch
 * download or delete them on the server. initData reads the intent extras and calls
 * requestCloudData, which may fetch the day's cloud-recording groups; every path through it then
 * calls getAlarmList(true) to load the first page through AlertDataHelper. Later pages are
 * requested by the scroll listener, gated by the shared isLoading and hasMore flags, and after
 * each non-empty page cdate and ctime are overwritten with the last entry's values. Deletion goes
 * through a confirmation dialog to AlertApiUnit, and onBackPressed hands needRefresh back to the
 * launching activity.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditAdapter;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.EndlessRecyclerOnScrollListener;
import net.jalvinex.wansviewplus.support.customview.timeline.AITag;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.ApiCallback;
import unnamed.AlarmUnreadEvent;
import unnamed.CommonBottomDialog;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ModeRoutingDownloader;
import unnamed.TaskDownloadManager;
import unnamed.ToastUtils;

public class AlertEditActivity extends BaseTittleActivity {
    private RecyclerView rv_alarm_list;
    private TextView tv_selectAll;
    private ImageView iv_download;
    private ImageView iv_delete;
    private FrameLayout fl_load, fl_end;

    /**
     * Device key used to look up the camera in the application's device cache and to address the
     * delete request.
     */
    private String deviceId;
    /**
     * Starts as the selected day from the intent; each non-empty page replaces it with its last
     * entry's date, and later calls to hasCloudStorage and removeAlarms read whatever value it
     * holds then.
     */
    private String cdate;
    /**
     * Starts at the start of the day after cdate, the value given to the first refresh; each
     * non-empty page replaces it with its last entry's time.
     */
    private String ctime;
    private String selectedTime;
    private boolean isVideo;
    /**
     * filter1 and filter2 come from the intent and are only handed to AlertDataHelper; filter2
     * stays null when that extra is absent.
     */
    private String filter1 = null;
    private List<AITag> filter2 = null;
    private Camera camera;
    private AlertEditAdapter alertEditAdapter;
    /**
     * True while the last page came back with exactly the page size of 10 entries; a 429 failure
     * also sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Starts true so the scroll listener cannot ask for a page before the first refresh has called
     * back.
     */
    private boolean isLoading = true;
    /**
     * Set only after a successful delete, and sent to the caller as the "refresh" extra.
     */
    private boolean needRefresh = false;
    private AlertDataHelper alertDataHelper;

    private static final String LOADING = "LOADING";
    private int count = 0;
    private static SimpleDateFormat videoNameSdf = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'");
    /**
     * Cloud-recording groups for the day; stays null when the lookup is skipped or fails, and is
     * passed to the first refresh.
     */
    private List<GroupListBean.GroupInfo> cloudDataList;
    /**
     * Created on the first cloud lookup and kept in primary mode for the life of the activity.
     */
    private ModeRoutingDownloader factory;
    private CommonBottomDialog commonBottomDialog;
    private AlertApiUnit alertApiUnit;

    /**
     * Tracks which way the next select-all click goes; the button label is switched along with it.
     */
    private boolean isSelectAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_edit;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        // The toolbar's right text reads cancel; onClickView treats a click on ll_right as back,
        // so cancelling also returns a result.
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setRightText(R.string.common_cancel);
        getToolbar().setRightTextColor(getResources().getColor(R.color.colorPrimary));
        rv_alarm_list = findViewById(R.id.rv_alarm_list);
        tv_selectAll = findViewById(R.id.tv_selectAll);
        iv_download = findViewById(R.id.iv_download);
        iv_delete = findViewById(R.id.iv_delete);
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);
        alertEditAdapter = new AlertEditAdapter(this);
        rv_alarm_list.setAdapter(alertEditAdapter);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));
        // Gives the first row 24dp above and below and every other row 24dp below, so the list
        // starts with a 24dp gap and the rows are spaced 24dp apart.
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For a view that is being removed this returns RecyclerView.NO_POSITION (-1),
                // which falls into the else branch.
                int position = rv_alarm_list.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, DensityUtil.dp2px(AlertEditActivity.this, 24), 0, DensityUtil.dp2px(AlertEditActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(AlertEditActivity.this, 24));
                }
            }
        });
    }

    @Override
    public void initData() {
        // All setup, including creating alertDataHelper and starting the load, happens only inside
        // this guard.
        if (getIntent()!=null){
            deviceId=getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            cdate = getIntent().getStringExtra("cdate");
            selectedTime = getIntent().getStringExtra("selectedTime");
            isVideo=getIntent().getBooleanExtra("isVideo", false);
            filter1 = getIntent().getStringExtra("filter1");
            filter2 = (List<AITag>) getIntent().getSerializableExtra("filter2");
            alertEditAdapter.setSelectedTime(selectedTime);
            // Example: for a cdate of one day, ctime becomes that day's next-day start string, so
            // the first query's upper bound covers the whole selected day.
            ctime=DateUtils.getNextDayStartString(cdate);
            getToolbar().setTittle(DateUtils.formatMonthDayLocalized(cdate));
            // Shared cameras hide the delete icon, so only the owner's view offers deletion.
            if (!TextUtils.isEmpty(deviceId)) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera != null) {
                    iv_delete.setVisibility(camera.isShare() ? View.GONE : View.VISIBLE);
                }
            }
            // The helper must exist before requestCloudData runs, because every branch of it ends
            // in getAlarmList, which calls the helper.
            alertApiUnit=new AlertApiUnit(this);
            alertDataHelper = new AlertDataHelper();
            alertDataHelper.setType(filter1);
            alertDataHelper.setType2(filter2);
            requestCloudData(cdate);
        }
    }

    @Override
    public void initListener() {
        tv_selectAll.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rv_alarm_list.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // A page is requested only when no load is running; isLoading is set at the start
                // of getAlarmList and cleared in each of its callbacks.
                if (!isLoading) {
                    if (hasMore) {
                        getAlarmList(false);
                    } else {
                        // With no more pages, the end footer is shown only once the list holds more
                        // than 10 items.
                        if (alertEditAdapter.getItemCount() > 10) {
                            changeFootState(2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("refresh", needRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.ll_right) {
            onBackPressed();
        } else if (id == R.id.tv_selectAll) {
            // Toggles the whole adapter selection and flips the label to the opposite action.
            if (isSelectAll) {
                alertEditAdapter.unSelectedAll();
                tv_selectAll.setText(R.string.me_select_all);
            } else {
                alertEditAdapter.selectedAll();
                tv_selectAll.setText(R.string.me_unselect_all);
            }
            isSelectAll = !isSelectAll;
        } else if (id == R.id.iv_download) {
            // Any exception thrown while preparing the download is printed here, and the activity
            // stays open.
            try {
                if (alertEditAdapter != null) {
                    List<AlarmEditBean> items = alertEditAdapter.getAllSelectedItems();
                    if (items != null) {
                        if (!items.isEmpty()) {
                            List<ItemInfoBean> avs;
                            List<ItemInfoBean> avs2;
                            List<ItemInfoBean> avs3;
                            for (AlarmEditBean alarmEntity : items) {
                                // For each selected alarm, every video-tagged entry in avs, avs2
                                // and avs3 gets realVideoUrl, realVideoUrl2 or realVideoUrl3
                                // respectively; only avs2 and avs3 are null-checked.
                                avs = alarmEntity.avs;
                                for (ItemInfoBean itemInfoBean : avs) {
                                    if (TextUtils.equals(itemInfoBean.getTags(), "video")) {
                                        itemInfoBean.setUrl(alarmEntity.realVideoUrl);
                                        // The URL is blanked to "" when the camera has no cloud
                                        // storage for cdate or the real URL is empty.
                                        if (!SharedMethod.instance.hasCloudStorage(this, cdate, camera) || TextUtils.isEmpty(itemInfoBean.getUrl())) {
                                            itemInfoBean.setUrl("");
                                        }
                                    }
                                }
                                avs2 = alarmEntity.avs2;
                                if (avs2 != null) {
                                    for (ItemInfoBean itemInfoBean : avs2) {
                                        if (TextUtils.equals(itemInfoBean.getTags(), "video")) {
                                            itemInfoBean.setUrl(alarmEntity.realVideoUrl2);
                                            if (!SharedMethod.instance.hasCloudStorage(this, cdate, camera) || TextUtils.isEmpty(itemInfoBean.getUrl())) {
                                                itemInfoBean.setUrl("");
                                            }
                                        }
                                    }
                                }
                                avs3 = alarmEntity.avs3;
                                if (avs3 != null) {
                                    for (ItemInfoBean itemInfoBean : avs3) {
                                        if (TextUtils.equals(itemInfoBean.getTags(), "video")) {
                                            itemInfoBean.setUrl(alarmEntity.realVideoUrl3);
                                            if (!SharedMethod.instance.hasCloudStorage(this, cdate, camera) || TextUtils.isEmpty(itemInfoBean.getUrl())) {
                                                itemInfoBean.setUrl("");
                                            }
                                        }
                                    }
                                }
                            }
                            // The hint names where the files will appear: the album when a bird
                            // feeder is present, otherwise local video or local photo.
                            if (SharedMethod.instance.getHasBirdFeeder()) {
                                ToastUtils.showLong(String.format(getResources().getString(R.string.play_download_video_tip), getResources().getString(R.string.me_nav) + "->" + getResources().getString(R.string.me_album)));
                            } else {
                                // Only the first selected item's first entry is checked; example:
                                // isVideo is true but that URL was blanked for lack of cloud
                                // storage, so the photo hint is shown.
                                if (isVideo && !TextUtils.isEmpty(items.get(0).avs.get(0).getUrl())) {
                                    ToastUtils.showLong(String.format(getResources().getString(R.string.play_download_video_tip), getResources().getString(R.string.me_nav) + "->" + getResources().getString(R.string.me_local_video)));
                                } else {
                                    ToastUtils.showLong(String.format(getResources().getString(R.string.play_download_video_tip), getResources().getString(R.string.me_nav) + "->" + getResources().getString(R.string.me_local_photo)));
                                }
                            }
                            // Finishes without setResult, so the caller receives RESULT_CANCELED
                            // and no refresh flag after a download.
                            TaskDownloadManager.get().startBatchAlarms(items);
                            finish();
                            return;
                        } else {
                            ToastUtils.show(R.string.me_download_choose_download);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_delete) {
            // An empty selection only shows a hint; a non-empty one asks for confirmation before
            // anything is deleted.
            if (alertEditAdapter != null) {
                List<String> cts = alertEditAdapter.getAllSelectedCts();
                if (cts != null) {
                    if (cts.size() == 0) {
                        ToastUtils.showText(R.string.me_download_choose_delete);
                    } else {
                        showBottomDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // alertDataHelper is null when initData skipped its guarded block, hence the check before
        // cancelPending.
        if (alertDataHelper != null) {
            alertDataHelper.cancelPending();
        }
    }


    /**
     * Sends the selection as it stands when the user confirms, together with deviceId and the
     * current cdate.
     */
    private void doDelete() {
        progressDialogManager.showDialog(LOADING, this);
        alertApiUnit.removeAlarms(deviceId, cdate, alertEditAdapter.getAllSelectedCts(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showText(R.string.common_success);
                // On success the unread count is posted as 0 and the activity leaves through
                // onBackPressed, so the caller gets refresh=true.
                needRefresh = true;
                EventBus.getDefault().post(new AlarmUnreadEvent(0));
                onBackPressed();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the dialog is closed and the server message shown; the selection is
                // kept so the user can retry.
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showMessage(msg);
            }
        });
    }

    /**
     * isRefresh picks the blocking progress dialog, which is shown only if it is not already
     * visible, while paging picks the footer loading state.
     */
    private void getAlarmList(final boolean isRefresh) {
        isLoading = true;
        if (isRefresh) {
            if (!progressDialogManager.contains(LOADING) || (!progressDialogManager.getDialog(LOADING).isShowing())) {
                progressDialogManager.showDialog(LOADING, this);
            }
        } else {
            changeFootState(1);
        }

        if (isRefresh) {
            // The fourth argument is 1 when cdate equals today's date in the app's local time zone
            // and 0 otherwise; cloudDataList is passed along as is.
            alertDataHelper.refreshAlarms(deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtils.getCurrentDateForTimezone(this, String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone))) ? 1 : 0,
                    1, cloudDataList, new ApiCallback() {
                        @Override
                        public void onSuccess(final Object data) {
                            runOnUiThread(() -> {
                                progressDialogManager.dismissDialog(LOADING, 0);
                                changeFootState(0);
                                isLoading = false;
                                List<AlarmEntity> alarmBeans = (List<AlarmEntity>) data;
                                // An empty or null page leaves hasMore, cdate and ctime unchanged,
                                // so with hasMore still true a later scroll asks again.
                                if (alarmBeans != null && !alarmBeans.isEmpty()) {
                                    alertEditAdapter.addData(alarmBeans);
                                    //分页
                                    hasMore = alarmBeans.size() == 10;
                                    // The last entry's date and time become the paging cursor
                                    // fields for the next request.
                                    cdate = alarmBeans.get(alarmBeans.size() - 1).getCdate();
                                    ctime = alarmBeans.get(alarmBeans.size() - 1).getCtime();
                                }
                            });
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            runOnUiThread(() -> {
                                progressDialogManager.dismissDialog(LOADING, 0);
                                isLoading = false;
                                changeFootState(0);
                                // A 429 forces hasMore back to true so a later scroll retries, and
                                // the message is shown as a snackbar; other codes leave hasMore as
                                // it was and show nothing.
                                if (code == 429) {
                                    hasMore = true;
                                    ToastUtils.showSnackbar(getContentView(), msg);
                                }
                            });
                        }
                    });
        } else {
            // Only the page size of 10 is passed here; unlike the refresh, the cursor fields are
            // not handed to the helper.
            alertDataHelper.loadPageDebounced(10, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    runOnUiThread(() -> {

                        progressDialogManager.dismissDialog(LOADING, 0);
                        changeFootState(0);
                        isLoading = false;
                        List<AlarmEntity> alarmBeans = (List<AlarmEntity>) data;
                        if (alarmBeans != null && !alarmBeans.isEmpty()) {
                            alertEditAdapter.addData(alarmBeans);
                            //分页
                            hasMore = alarmBeans.size() == 10;
                            cdate = alarmBeans.get(alarmBeans.size() - 1).getCdate();
                            ctime = alarmBeans.get(alarmBeans.size() - 1).getCtime();
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg) {
                    runOnUiThread(() -> {
                        progressDialogManager.dismissDialog(LOADING, 0);
                        isLoading = false;
                        changeFootState(0);
                        if (code == 429) {
                            hasMore = true;
                            ToastUtils.showSnackbar(getContentView(), msg);
                        }
                    });
                }
            });
        }

    }

    /**
     * 获取云存列表
     */
    private void requestCloudData(String ts) {
        // A device missing from the cache, or a shared camera without cloud-record permission,
        // skips the cloud lookup, and cloudDataList stays null.
        if (camera == null || (camera.isShare() && !camera.sharePermission.getCloudStorageRecord())) {
            getAlarmList(true);
            return;
        }
        // Created lazily and reused, so repeated lookups share one downloader set to primary mode.
        if (factory == null) {
            factory = new ModeRoutingDownloader(this);
            factory.setMode(ModeRoutingDownloader.MODE_PRIMARY);
        }
        // The date string is converted to millis, and the range runs from start to end of that day
        // in the camera's own time zone.
        long mills = DateUtils.parseDateToMillis(ts);
        factory.downloadRange(camera.getCloudStorUrl(), camera, mills, DateUtils.startOfDay(mills,camera.getTimeConfig().getTzName()), DateUtils.endOfDay(mills,camera.getTimeConfig().getTzName()), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success cloudDataList takes whatever the groups field holds, which can itself
                // be null.
                GroupListBean items = (GroupListBean) data;
                cloudDataList = items.groups;
                getAlarmList(true);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed lookup is not reported; the alarm list still loads, just without cloud
                // groups.
                cloudDataList = null;
                getAlarmList(true);
            }
        });
    }

    private void showBottomDialog() {
        // The dialog is built once and reused, and each confirm runs doDelete, which reads the
        // selection at that moment.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setMessage(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    doDelete();
                }

            });
        }
        commonBottomDialog.show();
    }

    /**
     * 0 hides both footers, 1 shows the loading footer, and 2 shows the end footer; any other
     * value leaves them as they are.
     */
    public void changeFootState(int status) {
        switch (status) {
            case 0:
                fl_load.setVisibility(View.GONE);
                fl_end.setVisibility(View.GONE);
                break;
            case 1:
                fl_load.setVisibility(View.VISIBLE);
                fl_end.setVisibility(View.GONE);
                break;
            case 2:
                fl_load.setVisibility(View.GONE);
                fl_end.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Launches for a result with request code 0; the caller reads the "refresh" extra from a
     * RESULT_OK result.
     */
    public static void start(Activity context, String deviceId, String cdate, String selectedTime, boolean isVideo, String type, List<AITag> filters) {
        Intent intent = new Intent(context, AlertEditActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cdate);
        intent.putExtra("selectedTime", selectedTime);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("filter1", type);
        // The cast throws ClassCastException if the list type is not Serializable; a null list
        // passes and is read back as null.
        intent.putExtra("filter2", (Serializable) filters);
        context.startActivityForResult(intent, 0);
    }
}
