/*
 * Shows a camera's alarms for one selected date inside a control panel, with a date picker, a
 * short alarm list, an empty-state layout and a button that opens the full alarm screen. initView
 * binds the widgets and must run before initData, which writes to them. initData works out today's
 * date in the camera's time zone, wires the picker and adapter, and requests the alarm calendar.
 * handleAlarmDates feeds those dates to the picker and calls loadAlarmList, whose result
 * handleAlarmList shows. The fields cdate and ctime hold the chosen date; every request reads them
 * and every date change rewrites both.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.adapter.AlertListAdapter;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.AlarmUnreadEvent;
import unnamed.ApiCallback;
import unnamed.AppHostInfo;
import unnamed.CommonBottomDialog;
import unnamed.DatePickPopupWindow;
import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.DensityUtil;
import unnamed.DialogRegistry;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class DynamicControlView extends AbstractControlView {


    private static final String LOADING = "LOADING";
    public View view;

    private TextView tv_date;
    private NestedScrollView ll_content;
    private RecyclerView rv_alarm_list;
    private LinearLayout ll_empty;
    private LinearLayout ll_date;
    private SwipeRefreshLayout layout_refresh;
    private ImageView iv_more;

    /**
     * cdate is the selected day; ctime is always derived from it through
     * DateUtils.getNextDayStartString and is reassigned together with it.
     */
    private String cdate, ctime;
    private AppHostInfo itemMoreDialog;

    private AlertApiUnit alertApiUnit;

    private DatePickPopupWindow datePickPopupwindow;
    private AlertListAdapter alertListAdapter;
    private Button btn_show_more;

    private CommonBottomDialog commonBottomDialog;

    public DynamicControlView(Context context) {
        super(context);
    }

    /**
     * Expects initView to have run, because the first statements after the date setup write to
     * tv_date and rv_alarm_list.
     */
    @Override
    public void initData() {

        alertApiUnit = new AlertApiUnit(getContext());

        // A camera without a time config falls back to the phone's local time zone, so "today" and
        // the picker both use that zone instead of the camera's.
        if (mCamera.getTimeConfig() == null) {
            cdate = DateUtils.getCurrentDateForTimezone(getContext(), String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone));
            ctime = DateUtils.getNextDayStartString(cdate);
            datePickPopupwindow = new DatePickPopupWindow(getContext(), cdate, String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone));
        } else {
            cdate = DateUtils.getCurrentDateForTimezone(getContext(), mCamera.getTimeConfig().getTzValue());
            ctime = DateUtils.getNextDayStartString(cdate);
            datePickPopupwindow = new DatePickPopupWindow(getContext(), cdate, mCamera.getTimeConfig().getTzValue());
        }
        tv_date.setText(DateUtils.formatDateLocalized(cdate));

        alertListAdapter = new AlertListAdapter(getContext(), mCamera.isIPC());
        // Whether rows offer video depends on cloud storage for the chosen date, so this flag is
        // set again whenever a new date is picked.
        alertListAdapter.setVideo(SharedMethod.instance.hasCloudStorage(mActivity.get(), cdate, mCamera));
        rv_alarm_list.setAdapter(alertListAdapter);
        rv_alarm_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Adds 24 dp of space below every row; the other three sides stay at zero.
                outRect.set(0, 0, 0, DensityUtil.dp2px(getContext(), 24));
            }
        });
        rv_alarm_list.setNestedScrollingEnabled(true);
        rv_alarm_list.setLayoutManager(new LinearLayoutManager(getContext()));

        ll_date.setOnClickListener(v -> {

            datePickPopupwindow.show(ll_date);
            // Flips the arrow icon 180 degrees around the X axis over 500 ms while the picker is
            // open; the dismiss listener flips it back.
            ObjectAnimator.ofFloat(iv_more, "rotationX", 0.0f, 180.0f).setDuration(500).start();
        });

        btn_show_more.setOnClickListener(view -> {
            if (mCamera.isVertical()) {
                AlertDetailVActivity.Companion.start(getContext(), mCamera.deviceId, cdate);
            } else {
                AlertDetailActivity.startWithDate(getContext(),
                        mCamera.deviceId, cdate);
            }
        });

        datePickPopupwindow.setOnDismissListener(() -> ObjectAnimator.ofFloat(iv_more, "rotationX", 180.0f, 0.0f).setDuration(500).start());

        // Picking a date updates the label, recomputes ctime and the video flag, then reloads the
        // list, so requests never mix an old ctime with a new cdate.
        datePickPopupwindow.setOnDateSelectedListener(date -> {
            cdate = date;
            tv_date.setText(DateUtils.formatDateLocalized(date));
            ctime = DateUtils.getNextDayStartString(cdate);
            alertListAdapter.setVideo(SharedMethod.instance.hasCloudStorage(mActivity.get(), cdate, mCamera));
            loadAlarmList();
        });


        // The clicked position is ignored; any row opens the same full screen as the show-more
        // button, for cdate.
        alertListAdapter.setListener(new AlertListAdapter.OnItemClickListener() {
            // Both screens open the alarms of the chosen date.
            @Override
            public void onItemClick(int position) {
                if (mCamera.isVertical()) {
                    AlertDetailVActivity.Companion.start(getContext(),
                            mCamera.deviceId, cdate);
                } else {
                    AlertDetailActivity.startWithDate(getContext(),
                            mCamera.deviceId, cdate);
                }
            }
        });

        // The spinner runs while the calendar loads; on failure it just stops and the list stays
        // as it was.
        layout_refresh.setRefreshing(true);
        alertApiUnit.getAlarmCalendar(mCamera.deviceId, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleAlarmDates((List) obj);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void initView(View view) {
        layout_refresh = view.findViewById(R.id.layout_refresh);
        layout_refresh.setColorSchemeResources(R.color.colorPrimary);
        // The pull gesture is off, so the spinner only appears when code sets it while a request
        // is in flight.
        layout_refresh.setEnabled(false);
        ll_date = view.findViewById(R.id.ll_date);
        ll_empty = view.findViewById(R.id.ll_empty);
        ll_content = view.findViewById(R.id.ll_content);
        rv_alarm_list = view.findViewById(R.id.rv_alarm_list);
        iv_more = view.findViewById(R.id.iv_more);
        tv_date = view.findViewById(R.id.tv_date);
        btn_show_more = view.findViewById(R.id.btn_show_more);
    }

    /**
     * Each resume repeats the calendar request from initData, so the dates and list are reloaded
     * every time the panel comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug("DynamicControlView", "onResume");
        layout_refresh.setRefreshing(true);
        alertApiUnit.getAlarmCalendar(mCamera.deviceId, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleAlarmDates((List) obj);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * A null or empty calendar only stops the spinner and loads no list. Otherwise the picker gets
     * the dates, the list is sorted ascending by string comparison, the alarms for cdate load, and
     * the picker marks cdate as selected.
     */
    private void handleAlarmDates(List<String> list) {
        if (list != null && list.size() > 0) {
            datePickPopupwindow.setDates(list);
            Collections.sort(list, String::compareTo);
            loadAlarmList();
            datePickPopupwindow.selectDate(cdate);
        } else {
            layout_refresh.setRefreshing(false);
        }
    }

    /**
     * Reloads only while the selected day is today in the camera's zone (or phone zone without a
     * config); for an earlier day nothing is requested. Unlike loadAlarmList it passes 1 instead
     * of 0 as the fifth argument.
     */
    public void updateAlarmList() {
        String tzValue = mCamera.getTimeConfig() == null
                ? String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone)
                : mCamera.getTimeConfig().getTzValue();
        // only refresh when the selected date is today
        if (TextUtils.equals(DateUtils.getCurrentDateForTimezone(getContext(), tzValue), cdate)) {
            layout_refresh.setRefreshing(true);
            // The fourth argument is 1 when cdate equals today in the phone's time zone and 0
            // otherwise; for example, with cdate equal to that date it is 1.
            alertApiUnit.getAlarmList(mCamera.deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtils.getCurrentDateForTimezone(getContext(), String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone))) ? 1 : 0, 1, 5, new ApiCallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleAlarmList((AlarmListBean) obj);
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    layout_refresh.setRefreshing(false);
                }
            });
        }
    }


    /**
     * The spinner may already be on when called from handleAlarmDates, so it is only switched on
     * if it is not running.
     */
    private void loadAlarmList() {
        if (!layout_refresh.isRefreshing()) {
            layout_refresh.setRefreshing(true);
        }
        alertApiUnit.getAlarmList(mCamera.deviceId, cdate, ctime, TextUtils.equals(cdate, DateUtils.getCurrentDateForTimezone(getContext(), String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone))) ? 1 : 0, 0, 5, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleAlarmList((AlarmListBean) obj);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                layout_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Stops the spinner first, whatever the outcome. A null bean, null alarms or an empty list
     * show the empty layout and hide the content; only a non-empty list reaches the adapter.
     */
    private void handleAlarmList(AlarmListBean bean) {
        layout_refresh.setRefreshing(false);

        if (bean != null && bean.alarms != null && bean.alarms.size() != 0) {
            ll_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            alertListAdapter.setData(bean.alarms);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        }
    }


    /**
     * The dialog is built once and reused, but its confirm listener is replaced on each call so it
     * deletes the row and id passed this time.
     */
    private void showBottomDialog(int position, String id) {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(getContext());
            commonBottomDialog.setTitle(getContext().getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        }
        commonBottomDialog.setOnConfirmListener(() -> doDelete(position, id));

        commonBottomDialog.show();
    }

    /**
     * The loading dialog registered under LOADING is dismissed in both callbacks, so a failed
     * delete does not leave it on screen.
     */
    private void doDelete(int position, String id) {
        DialogRegistry.getInstance().showDialog(LOADING, getContext());
        alertApiUnit.removeAlarms(mCamera.deviceId, cdate, Arrays.asList(id), new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 0);
                ToastUtils.show(ll_content, R.string.common_success);
                // The row is removed from the adapter only after the server confirms; on failure
                // the list is unchanged and the server message is shown.
                alertListAdapter.delete(position);
                // Only removing the first row posts an AlarmUnreadEvent with 0.
                if (position == 0) {
                    EventBus.getDefault().post(new AlarmUnreadEvent(0));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 0);
                ToastUtils.showMessage(ll_content, errorMsg);
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.view_dynamic;
    }

    /**
     * Returns the panel's title from the alert navigation string resource.
     */
    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.alert_nav);
    }

}
