/*
 * Lets the user select a day's battery-camera recordings and download or delete them: cloud
 * recordings when the launch type is 0, memory-card recordings when it is 1. start passes the
 * device, date, selected day and type through the Intent. initData reads them, creates the
 * matching StorageApiUnit and loads that day's groups into BatteryCloudEditAdapter, going through
 * getCloudCalendar first for type 1. Button clicks go through onClickView, and deletion waits for
 * confirmation in a bottom dialog. Leaving returns the refresh flag and the selected day to the
 * caller.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.BatteryCloudEditAdapter;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.CommonBottomDialog;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.StorageApiUnit;
import unnamed.TaskDownloadManager;
import unnamed.ToastUtils;

/**
 * 描述:云录像与sd卡录像编辑界面
 */
public class BatteryEditActivity extends BaseTittleActivity {

    private RecyclerView rv_alarm_list;
    private TextView tv_selectAll;
    private ImageView iv_download;
    private ImageView iv_delete;
    private FrameLayout fl_load;
    private FrameLayout fl_end;
    private String deviceId;
    /**
     * cdate only feeds the toolbar title; selectedTime is the day string that getReplay parses and
     * that is returned on exit.
     */
    private String cdate;
    private String selectedTime;
    private BatteryCloudEditAdapter batteryCloudEditAdapter;
    private StorageApiUnit storageApiUnit;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private LocalStorageApiUnit localStorageApiUnit;
    private AlertApiUnit alertApiUnit;
    /**
     * Becomes true only after a successful memory-card delete; it is returned as the refresh extra
     * so the caller knows to reload.
     */
    private boolean needRefresh = false;
    /**
     * Loaded lazily from the device cache by deviceId in getCloudCalendar or getReplay;
     * doDeleteBatteryTf reads its accessKey and relies on one of those having run first.
     */
    private Camera camera;
    /**
     * 0 selects cloud storage with alarm-based deletion, 1 selects memory-card storage with group
     * deletion; it comes from the Intent extra and defaults to 0.
     */
    private int type;
    private CommonBottomDialog commonBottomDialog;
    /**
     * Key of the single progress dialog shared by loading and deleting, so later calls can find it
     * and reuse it.
     */
    private static final String LOADING = "LOADING";
    private boolean hasMore = true;
    private boolean isLoading = true;

    /**
     * Started for a result with request code 0; selectedTime must be an eight-character
     * year-month-day string, or getReplay loads nothing.
     */
    public static void start(Activity context, String deviceId, String date, String selectedTime, int type) {
        Intent intent = new Intent(context, BatteryEditActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", date);
        intent.putExtra("selectedTime", selectedTime);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 0);
    }


    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alert_edit;
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setRightText(R.string.common_cancel);
        getToolbar().setRightTextColor(getResources().getColor(R.color.colorPrimary));
        rv_alarm_list = findViewById(R.id.rv_alarm_list);
        tv_selectAll = findViewById(R.id.tv_selectAll);
        iv_download = findViewById(R.id.iv_download);
        iv_delete = findViewById(R.id.iv_delete);
        fl_load = findViewById(R.id.fl_load);
        fl_end = findViewById(R.id.fl_end);
        batteryCloudEditAdapter = new BatteryCloudEditAdapter(this);
        rv_alarm_list.setAdapter(batteryCloudEditAdapter);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(this));
        // The first row gets 24dp above and below and every other row gets 24dp below only, so the
        // list opens with a 24dp gap and rows are 24dp apart.
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = rv_alarm_list.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.set(0, DensityUtil.dp2px(BatteryEditActivity.this, 24), 0, DensityUtil.dp2px(BatteryEditActivity.this, 24));
                } else {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(BatteryEditActivity.this, 24));
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            cdate = getIntent().getStringExtra("cdate");
            selectedTime = getIntent().getStringExtra("selectedTime");
            type = getIntent().getIntExtra("type", 0);
            getToolbar().setTittle(DateUtils.formatMonthDayLocalized(cdate));
            batteryCloudEditAdapter.setSelectedTime(selectedTime);
            // Cloud mode fetches the day's groups directly and keeps an AlertApiUnit for deletion.
            // Memory-card mode loads the calendar first, and its success triggers getReplay. Any
            // other type loads nothing.
            if (type == 0) {
                storageApiUnit = new CloudStorageApiUnit(this);
                alertApiUnit = new AlertApiUnit(this);
                getReplay();
            } else if (type == 1) {
                storageApiUnit = new LocalStorageApiUnit(this);
                getCloudCalendar();
            }
        }
    }

    @Override
    public void initListener() {
        tv_selectAll.setOnClickListener(this);
        iv_download.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    /**
     * 改变脚部状态
     */
    public void changeFootState(int state) {
        // 0 hides both footers, 1 shows only the loading footer and 2 shows only the end footer;
        // any other value leaves both as they are.
        switch (state) {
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

    @Override
    public void onClickView(View v) {
        // ll_right is the toolbar's right text, set to cancel in initView, so it leaves through
        // onBackPressed and still returns the result.
        if (v.getId() == R.id.ll_right) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_selectAll) {
            batteryCloudEditAdapter.selectedAll();
        } else if (v.getId() == R.id.iv_download) {
            if (batteryCloudEditAdapter != null) {
                List<GroupListBean.GroupInfo> selectedList = batteryCloudEditAdapter.getAllSelectedItems();
                if (selectedList != null) {
                    if (selectedList.size() == 0) {
                        ToastUtils.show(R.string.me_download_choose_download);
                        return;
                    }
                    // Each selected group is queued as its own one-element task, so its groupId is
                    // that group's tsStart followed directly by its tsEnd; tsStart 100 and tsEnd
                    // 160 give 100160.
                    for (GroupListBean.GroupInfo info : selectedList) {
                        List<GroupListBean.GroupInfo> groupInfoList = new ArrayList<>();
                        groupInfoList.add(info);
                        long startTs = groupInfoList.get(0).tsStart;
                        long endTs = groupInfoList.get(groupInfoList.size() - 1).tsEnd;
                        String groupId = startTs + "" + endTs;
                        TaskDownloadManager.get().startCloudDownloadWithConfirm(groupInfoList, groupId, 0, 0);
                    }
                }
            }
        } else if (v.getId() == R.id.iv_delete) {
            if (batteryCloudEditAdapter != null) {
                // The emptiness check is done on the selected cts list; the confirm dialog then
                // chooses which delete path runs.
                List<String> selectedList = batteryCloudEditAdapter.getAllSelectedCts();
                if (selectedList != null) {
                    if (selectedList.size() == 0) {
                        ToastUtils.show(R.string.me_download_choose_delete);
                        return;
                    }
                    showBottomDialog();
                }
            }
        }
    }

    /**
     * 删除云录像选定项
     */
    private void doDelete() {
        progressDialogManager.show(BatteryEditActivity.LOADING, this);
        // The first selected item's createLocalDate is sent as the date for every selected cts, so
        // the request treats the whole selection as one day.
        GroupListBean.GroupInfo infoReq = batteryCloudEditAdapter.getAllSelectedItems().get(0);
        alertApiUnit.removeAlarms(deviceId, infoReq.createLocalDate, batteryCloudEditAdapter.getAllSelectedCts(), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss(BatteryEditActivity.LOADING, 0);
                ToastUtils.showText(errorMsg);
            }
        });
    }

    /**
     * 删除sd卡选定项
     */
    private void doDeleteBatteryTf() {
        if (localStorageApiUnit == null) {
            localStorageApiUnit = new LocalStorageApiUnit(this);
        }
        // With nothing selected, the rows are only redrawn and no request is sent.
        List<GroupListBean.GroupInfo> list = batteryCloudEditAdapter.getAllSelectedItems();
        if (list == null || list.size() <= 0) {
            batteryCloudEditAdapter.notifyDataSetChanged();
            return;
        }
        progressDialogManager.show(BatteryEditActivity.LOADING, this);
        // The time zone name and value of the first selected group apply to the whole batch.
        localStorageApiUnit.removeGroups(deviceId, camera.accessKey, list.get(0).tzName, list.get(0).tzValue, list, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss(BatteryEditActivity.LOADING, 0);
                ToastUtils.show(R.string.common_success);
                // Setting the flag tells the caller to reload, and delete lets the adapter drop
                // the removed rows.
                needRefresh = true;
                batteryCloudEditAdapter.delete();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss(BatteryEditActivity.LOADING, 0);
                ToastUtils.showText(errorMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Result code 0 carries the refresh flag and the selected day back to the activity that
        // called start.
        Intent intent = new Intent();
        intent.putExtra("refresh", needRefresh);
        intent.putExtra("date", selectedTime);
        setResult(0, intent);
        finish();
    }

    /**
     * 加载日历
     */
    private void getCloudCalendar() {
        // Shows the loading dialog with a 250 * 1000 ms (250 second) timeout only if it is not
        // already visible, so the calendar request and the group request that follows share one
        // dialog.
        if (!progressDialogManager.contains(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()) {
            progressDialogManager.showWithTimeout(LOADING, this, 250 * 1000);
        }
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        // Only the outcome matters here: success ignores the returned data and calls getReplay,
        // which later dismisses the dialog, while failure dismisses it and loads nothing.
        storageApiUnit.getCalendar(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new ApiCallback() {

            @Override
            public void onSuccess(Object data) {
                getReplay();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismiss(LOADING, 0);
            }
        });
    }

    /**
     * 获取详情数据
     */
    public void getReplay() {
        if (camera == null) {
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        Calendar calendar = Calendar.getInstance();
        // selectedTime holds the year in its first four characters, the month in the next two and
        // the day in the last two. Any other length stops the load before the dialog appears.
        if (TextUtils.isEmpty(selectedTime) || selectedTime.length() != 8)
            return;
        int year = Integer.parseInt(selectedTime.substring(0, 4));
        int month = Integer.parseInt(selectedTime.substring(4, 6));
        int day = Integer.parseInt(selectedTime.substring(6, 8));
        // Calendar months are zero-based, so the parsed month is reduced by one.
        calendar.set(year, month - 1, day);
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // ts is passed through DateUtils.startOfDay and endOfDay in the camera's zone, so the
        // request covers that whole day.
        long ts = calendar.getTimeInMillis();
        if (!progressDialogManager.contains(LOADING) || !progressDialogManager.getDialog(LOADING).isShowing()) {
            progressDialogManager.showWithTimeout(LOADING, this, 250 * 1000);
        }
        if (cloudStorageApiUnit == null) {
            cloudStorageApiUnit = new CloudStorageApiUnit(this);
        }
        storageApiUnit.getGroupList(camera.getCloudStorUrl(), deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                DateUtils.startOfDay(ts, camera.getTimeConfig().getTzName()),
                DateUtils.endOfDay(ts, camera.getTimeConfig().getTzName()),
                new ApiCallback<GroupListBean>() {
                    @Override
                    public void onSuccess(GroupListBean data) {
                        progressDialogManager.dismiss(LOADING, 0);
                        // A null result or an empty group list leaves the adapter untouched.
                        if (data != null && data.groups != null && data.groups.size() > 0) {
                            List<GroupListBean.GroupInfo> list = new ArrayList<>(data.groups);
                            // Sorts newest first by tsStart, so starts 100 and 200 come out as 200
                            // then 100; equal starts keep their order because Collections.sort is
                            // stable.
                            Collections.sort(list, (o1, o2) -> {
                                if (o1.tsStart < o2.tsStart) {
                                    return 1;
                                } else if (o1.tsStart > o2.tsStart) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            });
                            batteryCloudEditAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dismiss(LOADING, 0);
                    }
                });
    }


    private void showBottomDialog() {
        // Built once and then reused. The confirm handler reads type when pressed, sending 0 to
        // doDelete and any other value to doDeleteBatteryTf.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setMessage(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
                @Override
                public void onConfirm() {
                    if (type == 0) {
                        doDelete();
                    } else {
                        doDeleteBatteryTf();
                    }
                }
            });
        }
        commonBottomDialog.show();
    }

}
