/*
 * Drives the replay tab of a camera player. It asks a ModeRoutingDownloader for the record-view
 * state, then for the days that have recordings, then for the recording groups of one day, and
 * draws those groups on a ReplayTimeAxisView. recordType picks the source: the camera's cloud
 * storage URL, or a loopback address on the VlcMedia's local TF port. Axis slides, date changes
 * and FunctionDataHelper bus events move the selected day and the current group, and each new
 * current group is reported to the ReplayViewListener. initView must run before initData, because
 * initData reads the views and creates dataFactory before the first load.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.ReplayUnitBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity;
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisLightView;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.AnalyticsTracker;
import unnamed.ConfigurableDialog;
import unnamed.DateUtils;
import unnamed.LinkManager;
import unnamed.ModeRoutingDownloader;
import unnamed.ObjectCopier;
import unnamed.ReplayViewListener;
import unnamed.SharedPrefs;
import unnamed.TaskDownloadManager;
import unnamed.ToastUtils;

public class RecordControlView extends AbstractControlView implements View.OnClickListener {
    /**
     * Keys of the FunctionDataHelper bus. initListener observes each of them, and onDestroy
     * removes six of them.
     */
    private static final String KEY_TIMELINE = "KEY_TIMELINE";//时间轴
    private static final String KEY_CALENDAR = "KEY_CALENDAR";//日历选择时间
    private static final String KEY_LAN_REFRESH = "KEY_LAN_REFRESH";//切换到局域网刷新数据
    private static final String KEY_HTTP_READY = "KEY_HTTP_READY";//通道就绪
    private static final String KEY_NEXT_CLIP = "KEY_NEXT_CLIP";//下一个告警分段
    private static final String KEY_LAST_CLIP = "KEY_LAST_CLIP";//上一个告警分段
    private static final String KEY_AUTO_PLAY = "KEY_AUTO_PLAY";//自动播放下一分段
    private static final String KEY_REFRESH_CLOUD = "KEY_REFRESH_CLOUD";//重新加载数据
    private FrameLayout layoutTop;//顶部菜单布局
    private TextView textDate;//日历
    private ImageView imageTips, imageDelete, imageDownload;//提示、删除、下载 按钮
    private AppCompatButton btnDownload, btnDelete, btnDeleteDay;//下载、删除、删除全天 按钮
    private ConstraintLayout contentRecord;//录像布局
    private SwipeRefreshLayout layoutRefresh;//刷新布局
    private LinearLayout contentCloudEmpty, contentCloudNotJoin;//云存储空、云存储未加入布局
    private ConfigurableDialog timelineDialog;//时间轴帮助文档提示Dialog
    private TextView textCloudEmptyTittle, textCloudEmptyContent, textCloudEmptyTips;//标题、内容、提示
    private AppCompatButton btnCloudBuy, btnCloudJoin, btnCloudBuyDirect;//购买、加入、直接购买按钮
    private CardView cardDownload, cardDelete;//下载、删除的时候显示底部菜单
    private BottomNavigationBar bottomNavigationView;//底部菜单
    private ReplayTimeAxisView replayTimeAxisView;//时间轴
    private TabLayout tabTimeAccuracy;//时间轴精确度 标签
    private String timezoneName;//时区名称

    private ModeRoutingDownloader dataFactory;
    private ReplayViewListener callback;

    /**
     * Edges of the range selected on the axis, written by onRangeChanged and read by download and
     * delete. They are 0 until the axis first reports a range, and resetProperty sets them to -1.
     */
    private long currentStartTime, currentEndTime;//选中时间轴的起止时间
    /**
     * Group being played. It is null when the selected day has nothing to play, and the
     * clip-navigation lookups then fall back to the axis mid time.
     */
    private GroupListBean.GroupInfo currentGroupInfo;//正在播放的分段
    private RECORD_UI_MODE currentRecordViewType = RECORD_UI_MODE.NORMAL;//当前录像模式
    private Calendar calendar;//选中日历时间
    public int recordType = ModeRoutingDownloader.MODE_PRIMARY;
    /**
     * Groups loaded so far, sorted by tsStart after each load. With refreshAxis false a new day is
     * appended, so the list can span several days.
     */
    private final List<GroupListBean.GroupInfo> records = new ArrayList<>();//录像分段列表
    /**
     * Day-of-year values of the calendar already requested, so getRecordData skips a day it has
     * fetched since the last full refresh.
     */
    private final Set<Integer> loadedRecordsDates = new HashSet<>();
    /**
     * Day strings returned by requestFile, sorted ascending. Primary mode checks this list before
     * requesting a day.
     */
    private List<String> recordDate = new ArrayList<>();//记录录像索引 有录像的日期
    private boolean isRecordOnly;//是否只显示录像页面
    private boolean isShowBottomTab = true; // 是否显示底部导航器
    private LottieAnimationView lavScale; //捏合放大缩小动画视图
    private long currentMidTime;

    public RecordControlView(Context context) {
        super(context);
    }

    public void setCallback(ReplayViewListener callback) {
        this.callback = callback;
    }

    /**
     * 设置只显示录像播放布局
     */
    public void setRecordOnly(boolean recordOnly) {
        // Marking the view active here lets callbacks fire even if the host never activates this
        // tab by other means.
        isActive = true;
        isRecordOnly = recordOnly;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_tab_Replay);
    }

    @Override
    public int setContentView() {
        return R.layout.view_record_control;
    }

    @Override
    public void initView(View view) {
        // Pull-to-refresh is disabled, so layoutRefresh only serves as a loading spinner driven by
        // setRefreshing.
        layoutRefresh = view.findViewById(R.id.layout_refresh);
        layoutRefresh.setColorSchemeResources(R.color.colorPrimary);
        layoutRefresh.setEnabled(false);
        contentRecord = view.findViewById(R.id.content_record);
        layoutTop = view.findViewById(R.id.layout_top);
        contentCloudEmpty = view.findViewById(R.id.content_cloud_empty);
        contentCloudNotJoin = view.findViewById(R.id.content_cloud_not_join);
        textCloudEmptyTittle = view.findViewById(R.id.tv_cloud_note_title);
        textCloudEmptyContent = view.findViewById(R.id.tv_cloud_note_content);
        textCloudEmptyTips = view.findViewById(R.id.tv_cloud_introduction);
        btnCloudBuy = view.findViewById(R.id.btn_cloud_buy);
        btnCloudJoin = view.findViewById(R.id.btn_cloud_join);
        btnCloudBuyDirect = view.findViewById(R.id.btn_cloud_buy_direct);
        textDate = view.findViewById(R.id.tv_date);
        imageTips = view.findViewById(R.id.iv_tips);
        imageDelete = view.findViewById(R.id.iv_delete);
        imageDownload = view.findViewById(R.id.iv_download);
        replayTimeAxisView = view.findViewById(R.id.replay_time);
        tabTimeAccuracy = view.findViewById(R.id.tl_timeline_accuracy);
        bottomNavigationView = view.findViewById(R.id.bnv_mode);
        cardDownload = view.findViewById(R.id.cv_download);
        cardDelete = view.findViewById(R.id.cv_delete);
        btnDownload = view.findViewById(R.id.btn_download);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnDeleteDay = view.findViewById(R.id.btn_delete_day);
        lavScale = view.findViewById(R.id.lav_scale);
    }

    @Override
    public void initData() {
        // The cloud/TF switcher is shown only for cameras that offer a TF card tab and are not
        // shared. A null camera hides it here, though the lines that follow still dereference
        // mCamera.
        isShowBottomTab = mCamera != null && mCamera.isShowTfCardTab() && !mCamera.isShare();
        replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        initBottomNavigation();
        showBottomView(bottomNavigationView);
        // The assignment inside the call also stores the camera's time zone name in timezoneName,
        // which deleteWholeDay and getCalendar reuse to build calendars in that zone.
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneName = mCamera.getTimeConfig().getTzName()));
        // Centres the axis on midnight of today in the camera's time zone until records arrive.
        replayTimeAxisView.setMidTimeStamp(DateUtils.startOfDay(calendar.getTimeInMillis(), mCamera.getTimeConfig().getTzName()));
        replayTimeAxisView.setTimeZone(timezoneName);
        textDate.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(calendar.getTimeInMillis())));//设置顶部日期为当天
        changeMode(0);
        setTabTimeAccuracy();
        // dataFactory must exist before initRecordData and before any click handler that reads its
        // state.
        dataFactory = new ModeRoutingDownloader(rootView.getContext());
        initRecordData();
        initListener();
    }

    /**
     * Replays the last known status and current group to the listener when this tab comes back.
     * Unlike onReload, this requires isActive.
     */
    @Override
    public void onResume() {
        if (callback != null && isActive) {
            callback.onRecordStatusChanged(currentRecordViewType);
            if (currentRecordViewType == RECORD_UI_MODE.NORMAL) {
                callback.onCurrentGroupChanged(currentGroupInfo);
            }
        }
    }

    @Override
    public void onReload() {
        // Same notifications as onResume, but without the isActive check.
        if (callback != null) {
            callback.onRecordStatusChanged(currentRecordViewType);
            if (currentRecordViewType == RECORD_UI_MODE.NORMAL) {
                callback.onCurrentGroupChanged(currentGroupInfo);
            }
        }
    }

    /**
     * Returns true to consume a close action. In download mode the bar is GONE and cardDownload is
     * VISIBLE, so the view returns to play mode instead of closing. In play mode with the switcher
     * hidden, the bar and both cards are GONE and the close goes ahead.
     */
    @Override
    public boolean interruptOnClose() {
        // 处于下载或删除模式时先退回播放模式
        if (bottomNavigationView.getVisibility() != View.VISIBLE
                && (bottomNavigationView.getVisibility() != View.GONE
                || cardDownload.getVisibility() != View.GONE
                || cardDelete.getVisibility() != View.GONE)) {
            changeMode(0);
            return true;
        }
        return false;
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();

        // Collapsing while records are showing sends CANCEL instead of NORMAL, so the listener can
        // drop the replay state.
        if (currentRecordViewType == RECORD_UI_MODE.NORMAL &&
                callback != null) {
            callback.onRecordStatusChanged(RECORD_UI_MODE.CANCEL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the bus entries for these keys so a later view does not receive values posted to
        // this one.
        FunctionDataHelper.getInstance().remove(KEY_TIMELINE);
        FunctionDataHelper.getInstance().remove(KEY_CALENDAR);
        FunctionDataHelper.getInstance().remove(KEY_LAN_REFRESH);
        FunctionDataHelper.getInstance().remove(KEY_HTTP_READY);
        FunctionDataHelper.getInstance().remove(KEY_NEXT_CLIP);
        FunctionDataHelper.getInstance().remove(KEY_LAST_CLIP);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_date) {
            // Opens the day picker with the camera's time zone, the loader state, a copy of the
            // recorded-day list, the current calendar and 0 for cloud or 1 for TF. A changed
            // calendar posted on KEY_CALENDAR reloads the records.
            CalendarActivity.start((Activity) mActivity.get(), mCamera.getTimeConfig().getTzName(), dataFactory.getState(),
                    recordDate == null ? null : new ArrayList<>(recordDate), calendar,
                    recordType == ModeRoutingDownloader.MODE_PRIMARY ? 0 : 1);
        } else if (view.getId() == R.id.iv_download) {
            changeMode(1);
        } else if (view.getId() == R.id.iv_delete) {
            changeMode(2);
        } else if (view.getId() == R.id.iv_tips) {
            showTimelineHelpDialog();
        } else if (view.getId() == R.id.btn_download) {
            download();
        } else if (view.getId() == R.id.btn_delete_day) {
            deleteWholeDay();
        } else if (view.getId() == R.id.btn_delete) {
            delete();
        } else if (view.getId() == R.id.tv_cloud_introduction) {
            // The tag is set by updateView's NO_CLOUD branch. In the discount branch it may never
            // have been set, and casting a null tag throws, so isFree stays false.
            boolean isFree = false;
            try {
                isFree = (boolean) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getContext(), CloudAboutActivity.class);
            intent.putExtra("isFree", isFree);
            getContext().startActivity(intent);
        } else if (view.getId() == R.id.btn_cloud_buy) {
            Intent intent = new Intent(getContext(), CloudPlanBuyActivity.class);
            getContext().startActivity(intent);
            AnalyticsTracker.getInstance(getContext()).record(AnalyticsTracker.EVENT_CLOUD_BUY, 1);
        } else if (view.getId() == R.id.btn_cloud_buy_direct) {
            Intent intent = new Intent(getContext(), CloudPlanBuyActivity.class);
            intent.putExtra("isDirect", true);
            getContext().startActivity(intent);
        } else if (view.getId() == R.id.btn_cloud_join) {
            Intent intent = new Intent(getContext(), CloudSimpleAddActivity.class);
            intent.putExtra("deviceId", mCamera.deviceId);
            getContext().startActivity(intent);
        }
    }

    private void initRecordData() {
        // The loader mode must be set before requestSnapshot, so the snapshot is taken for the
        // current source.
        dataFactory.setMode(recordType);
        layoutRefresh.setRefreshing(true);
        // The snapshot result is a RECORD_UI_MODE that decides which panel updateView shows. Only
        // NORMAL goes on to load the calendar of recorded days.
        dataFactory.requestSnapshot(mCamera, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                RECORD_UI_MODE mode = (RECORD_UI_MODE) object;
                currentRecordViewType = mode;
                updateView(mode);

                if (callback != null && isActive) {
                    callback.onRecordStatusChanged(mode);
                }
                if (mode == RECORD_UI_MODE.NORMAL) {
                    // Waits two seconds on a background thread before loading the calendar. The
                    // spinner is left running, and getCalendar or getRecordData turns it off
                    // later.
                    new Thread(this::waitAndRefresh).start();
                } else {
                    layoutRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                layoutRefresh.setRefreshing(false);
            }

            // The finally block posts loadCalendarIfReady to the UI thread even when the sleep is
            // interrupted, so the load is never skipped.
            private void waitAndRefresh() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    ((AppCompatActivity) mActivity.get()).runOnUiThread(() -> loadCalendarIfReady());
                }
            }

            private void loadCalendarIfReady() {
                // Loads now unless this is a battery camera in TF mode whose channel is not yet
                // connected. That case is left to the KEY_HTTP_READY observer, which calls
                // getCalendar once the channel is ready.
                if (recordType == ModeRoutingDownloader.MODE_PRIMARY ||
                        AppEnvironment.skipsChannelCheck() ||
                        !mCamera.isBatteryCamera() ||
                        MainApplication.getApplication().getCameraChannelHelper().isConnected(mCamera.deviceId)) {
                    getCalendar();
                }
            }

        });
    }

    private void updateView(RECORD_UI_MODE mode) {

        // In record-only mode the cloud upsell panels are never shown. A non-NORMAL state only
        // hides the top bar, and both branches return to play mode.
        if (isRecordOnly) {
            if (mode == RECORD_UI_MODE.NORMAL) {
                layoutTop.setVisibility(View.VISIBLE);
                contentRecord.setVisibility(View.VISIBLE);
                contentCloudEmpty.setVisibility(View.GONE);
                contentCloudNotJoin.setVisibility(View.GONE);
            } else {
                layoutTop.setVisibility(View.INVISIBLE);
            }
            changeMode(0);
            return;
        }


        if (mode == RECORD_UI_MODE.NORMAL) {
            layoutTop.setVisibility(View.VISIBLE);
            contentRecord.setVisibility(View.VISIBLE);
            contentCloudEmpty.setVisibility(View.GONE);
            contentCloudNotJoin.setVisibility(View.GONE);
            changeMode(0);
        } else if (mode == RECORD_UI_MODE.NO_CLOUD) {
            layoutTop.setVisibility(View.VISIBLE);
            contentRecord.setVisibility(View.GONE);
            contentCloudEmpty.setVisibility(View.VISIBLE);
            contentCloudNotJoin.setVisibility(View.GONE);
            // The new-user flag is read per account from the "ACCOUNT" preferences, under
            // "IS_CLOUD_NEW_USER_" followed by the current account, and defaults to false.
            boolean isNewUser = SharedPrefs.open(getContext(), "ACCOUNT")
                    .getValue(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
            // Three texts are possible, checked in order: a discount offer when the listener
            // reports one, a free trial for new users, and otherwise an expired plan. The true or
            // false tag becomes the isFree extra when the learn-more text is clicked.
            if (callback != null && callback.isDiscount()) {
                //订阅优惠
                textCloudEmptyTittle.setText(R.string.cloud_add_subsidy_list);
                // The discount percentage gets a literal percent sign, so a value of 30 gives
                // "30%" in the formatted string.
                textCloudEmptyContent.setText(String.format(getContext().getString(R.string.cloud_subsidy_detail), callback.getDiscountPercentage() + "%"));
                btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
            } else if (isNewUser) {
                //未体验的新标题
                textCloudEmptyTittle.setText(R.string.cloud_storage_experience);
                textCloudEmptyContent.setText(R.string.cloud_storage_empty);
                btnCloudBuy.setText(R.string.cloud_storage_start_free);
                btnCloudBuy.setTag(true);
                textCloudEmptyTips.setTag(true);
            } else {
                //体验后空云
                textCloudEmptyTittle.setText(R.string.cloud_storage_plan_expired);
                textCloudEmptyContent.setText(R.string.cloud_storage_empty);
                btnCloudBuy.setText(R.string.cloud_storage_re_subscribe);
                btnCloudBuy.setTag(false);
                textCloudEmptyTips.setTag(false);
            }
            textCloudEmptyTips.setText(R.string.cloud_storage_learn_more);
            btnCloudBuy.setBackgroundResource(R.drawable.shape_blue_fill);
        } else if (mode == RECORD_UI_MODE.NOT_JOIN) {
            layoutTop.setVisibility(View.VISIBLE);
            contentRecord.setVisibility(View.GONE);
            contentCloudEmpty.setVisibility(View.GONE);
            contentCloudNotJoin.setVisibility(View.VISIBLE);
        } else if (mode == RECORD_UI_MODE.NOT_IN_LAN) {
            // INVISIBLE, not GONE, hides the top bar but keeps its space in the layout. The
            // content panels keep their previous visibility.
            layoutTop.setVisibility(View.INVISIBLE);
        } else if (mode == RECORD_UI_MODE.NO_TF) {
            layoutTop.setVisibility(View.INVISIBLE);
        }
    }

    private void initBottomNavigation() {
        bottomNavigationView.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationView.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        //防止切换mode重复添加
        int position = bottomNavigationView.getCurrentSelectedPosition();
        bottomNavigationView.clearAll();
        // Index 0 is the cloud tab and index 1 the TF card tab. The tab listener in initListener
        // relies on this order.
        bottomNavigationView.addItem(new BottomNavigationItem(ObjectCopier.copyTinted(mActivity.get(), R.drawable.ic_cloud, R.color.colorPrimary), getContext().getString(R.string.play_replay_top_cloud))
                .setInactiveIcon(ObjectCopier.copyTinted(mActivity.get(), R.drawable.ic_cloud, R.color.gray_third)));
        bottomNavigationView.addItem(new BottomNavigationItem(ObjectCopier.copyTinted(mActivity.get(), R.drawable.ic_card, R.color.colorPrimary), getContext().getString(R.string.play_replay_top_TFCard))
                .setInactiveIcon(ObjectCopier.copyTinted(mActivity.get(), R.drawable.ic_card, R.color.gray_third)));
        bottomNavigationView.setActiveColor(R.color.colorPrimary).setFirstSelectedPosition(0).initialise();
        if (position > 0) {
            // false keeps the restore from firing onTabSelected, so restoring the tab does not
            // reload the records.
            bottomNavigationView.selectTab(position, false);
        }
    }

    private void changeMode(int mode) {
        // Mode 1 is download, 2 is delete, and any other value returns to play mode. Modes 1 and 2
        // both switch the axis to DownLoad, which makes it report a selection range through
        // onRangeChanged.
        if (mode == 1) {
            setTittleVisible(View.VISIBLE);
            setTittle(R.string.play_title_download);
            setBackVisible(View.VISIBLE);
            imageDownload.setVisibility(View.GONE);
            imageDelete.setVisibility(View.GONE);
            replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            showBottomView(cardDownload);
        } else if (mode == 2) {
            setTittleVisible(View.VISIBLE);
            setTittle(R.string.play_title_delete);
            setBackVisible(View.VISIBLE);
            imageDownload.setVisibility(View.GONE);
            imageDelete.setVisibility(View.GONE);
            replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            showBottomView(cardDelete);
        } else {
            setTittleVisible(View.VISIBLE);
            setTittle(R.string.play_tab_Replay);
            setBackVisible(isRecordOnly ? View.GONE : View.VISIBLE);
            setSlideVisible(isRecordOnly ? View.GONE : View.VISIBLE);
            imageDownload.setVisibility(View.VISIBLE);
            // Shared cameras never get the delete button in play mode.
            imageDelete.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);
            replayTimeAxisView.setCurrentMode(ReplayTimeAxisView.Mode.Play);
            showBottomView(bottomNavigationView);
        }
    }

    private void showBottomView(View view) {
        // Shows one of the three bottom views and hides the other two. When isShowBottomTab is
        // false the navigation bar stays GONE even in play mode, which interruptOnClose depends
        // on.
        bottomNavigationView.setVisibility(view == bottomNavigationView && isShowBottomTab ? View.VISIBLE : View.GONE);
        cardDownload.setVisibility(view == cardDownload ? View.VISIBLE : View.GONE);
        cardDelete.setVisibility(view == cardDelete ? View.VISIBLE : View.GONE);
    }

    private void delete() {
        if (records == null || records.size() == 0) {
            ToastUtils.showToast(R.string.me_no_videos);
            return;
        }
        List<GroupListBean.GroupInfo> items = new ArrayList<>();
        GroupListBean.GroupInfo firstG = null;
        GroupListBean.GroupInfo lastG = null;
        boolean findMatch = false;
        // Matches any group that touches the selection, edges included. Because records is sorted
        // by start, firstG is the earliest match and lastG the last match in list order.
        for (GroupListBean.GroupInfo group1 : records) {
            long startR = group1.tsStart;
            long endR = group1.tsEnd;
            if (endR >= currentStartTime && startR <= currentEndTime) {
                if (!findMatch) {
                    firstG = group1;
                    findMatch = true;
                }
                items.add(group1);
                lastG = group1;
            }
        }
        if (firstG == null) {
            ToastUtils.showToast(R.string.me_no_videos);
            return;
        }
        //删除片段不允许跨天
        if (!DateUtils.isSameDay(firstG.tsStart, lastG.tsEnd)) {
            ToastUtils.showToast(R.string.play_delete_too_long);
            return;
        }
        layoutRefresh.setRefreshing(true);
        String site = mCamera.getCloudStorUrl();
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia instanceof VlcMedia) {
                // TF deletions go to the local port of the VlcMedia. Without one the spinner stops
                // and nothing is sent or shown.
                site = "127.0.0.1" + ":" + ((VlcMedia) customMedia).getLocalTFPort();
            } else {
                layoutRefresh.setRefreshing(false);
                return;
            }
        }
        // Only the first and last matched groups are passed, so the loader works from the span
        // they bound rather than from the item list.
        dataFactory.syncGroups(site, mCamera, firstG, lastG, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                layoutRefresh.setRefreshing(false);
                changeMode(0);
                ToastUtils.showToast(R.string.common_success);
                List<ReplayUnitBean> recordList = new ArrayList<>();
                for (GroupListBean.GroupInfo group : records) {
                    // The axis is rebuilt from records before removeAll runs. It leaves out the
                    // groups that were queued for deletion.
                    if (!items.contains(group)) {
                        ReplayUnitBean unitBean = new ReplayUnitBean(group.tsStart / 1000, group.tsEnd / 1000, group.recordType);
                        recordList.add(unitBean);
                    }
                }
                replayTimeAxisView.setRecordList(recordList);
                // The last remaining group becomes the current one, possibly from another loaded
                // day. With nothing left, the axis moves to midnight of the day of the selection
                // start.
                if (items.size() > 0) {
                    records.removeAll(items);
                    //首先再次判断片段是否还有剩余
                    if (records.size() > 0) {
                        //有录像就去获取最后一段播放
                        currentGroupInfo = records.get(records.size() - 1);
                        //更新遗存片段位置
                        replayTimeAxisView.setMidTimeStamp(currentGroupInfo.tsStart);
                        if (callback != null && isActive) {
                            callback.onCurrentGroupChanged(records.get(records.size() - 1));
                        }
                    } else {
                        //无录像片段时，清空当前分段
                        currentGroupInfo = null;
                        //更新遗存片段位置
                        replayTimeAxisView.setMidTimeStamp(DateUtils.startOfDay(currentStartTime,
                                mCamera.getTimeConfig().getTzName()));
                        if (callback != null && isActive) {
                            callback.onCurrentGroupChanged(null);
                        }
                    }
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                layoutRefresh.setRefreshing(false);
                changeMode(0);
                ToastUtils.showToastText(message);
            }
        });
    }

    private void deleteWholeDay() {
        if (records == null || records.size() == 0) {
            ToastUtils.showToast(R.string.me_no_videos);
            return;
        }
        List<GroupListBean.GroupInfo> items = new ArrayList<>();
        // This uses the camera's time zone. The window runs from the start of the selected day
        // to the same time one day later.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezoneName));
        cal.setTimeInMillis(calendar.getTimeInMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long endTime = cal.getTimeInMillis();
        for (GroupListBean.GroupInfo group1 : records) {
            long startR = group1.tsStart;
            long endR = group1.tsEnd;
            // Every loaded group overlapping the window is queued except one that covers the whole
            // window. The first and last queued groups bound the request.
            if (endR <= startTime || startR >= endTime || (startR <= startTime && endR >= endTime)) {
                continue;
            }
            items.add(group1);
        }
        if (items.size() == 0) {
            ToastUtils.showToast(R.string.me_no_videos);
            return;
        }
        layoutRefresh.setRefreshing(true);
        String site = mCamera.getCloudStorUrl();
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia instanceof VlcMedia) {
                site = "127.0.0.1" + ":" + ((VlcMedia) customMedia).getLocalTFPort();
            } else {
                layoutRefresh.setRefreshing(false);
                return;
            }
        }
        // items keeps the sorted order of records, so its first and last entries are the earliest
        // and latest queued groups.
        dataFactory.syncGroups(site, mCamera, items.get(0), items.get(items.size() - 1), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                layoutRefresh.setRefreshing(false);
                changeMode(0);
                ToastUtils.showToast(R.string.common_success);
                // items cannot be empty here because of the earlier check. The axis is then
                // rebuilt from the groups that remain, which may belong to other loaded days.
                if (items.size() > 0) {
                    records.removeAll(items);
                }
                List<ReplayUnitBean> recordList = new ArrayList<>();
                for (GroupListBean.GroupInfo group : records) {
                    ReplayUnitBean unitBean = new ReplayUnitBean(group.tsStart / 1000, group.tsEnd / 1000, group.recordType);
                    recordList.add(unitBean);
                }
                replayTimeAxisView.setRecordList(recordList);
                //清空当前分段
                currentGroupInfo = null;
                //更新遗存片段位置
                replayTimeAxisView.setMidTimeStamp(DateUtils.startOfDay(currentStartTime,
                        mCamera.getTimeConfig().getTzName()));
                if (callback != null && isActive) {
                    callback.onCurrentGroupChanged(null);
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                layoutRefresh.setRefreshing(false);
                changeMode(0);
                ToastUtils.showToastText(message);
            }
        });
    }

    private void download() {
        // Requires a selection that has been set since the last reset and is no longer than 600000
        // ms, which is ten minutes. For example, 12:00:00 to 12:10:01 spans 601000 ms and is
        // refused.
        if (currentStartTime == -1 || currentEndTime == -1 ||
                (currentEndTime - currentStartTime) > 600000L) {
            ToastUtils.showToastAt(rootView, R.string.play_download_too_long);
            return;
        }
        if (records == null || records.size() <= 0) {
            return;
        }
        // Play mode is restored before matching, so the download bar closes even when no group
        // matches.
        changeMode(0);
        List<GroupListBean.GroupInfo> items = new ArrayList<>();
        StringBuilder version = new StringBuilder();
        for (GroupListBean.GroupInfo group : records) {
            long startR = group.tsStart;
            long endR = group.tsEnd;
            // Picks groups that cross the selection start, cross the selection end, or lie
            // strictly inside it. The comparisons are strict, so a group that only touches an edge
            // is not picked.
            if (((startR < currentStartTime && endR > currentStartTime)
                    || (startR < currentEndTime && endR > currentEndTime)
                    || (startR > currentStartTime && endR < currentEndTime))) {
                // Groups without a device id take the camera's id before they are queued.
                if (TextUtils.isEmpty(group.did)) {
                    group.did = mCamera.deviceId;
                }
                items.add(group);
            }
        }
        if (items.size() == 0) {
            ToastUtils.showToastAt(rootView, R.string.common_error);
            return;
        }
        // The task key joins the first group's start and the last group's end in milliseconds. For
        // example, a start of 1000 and an end of 5000 give "10005000".
        version.append(items.get(0).tsStart).append(items.get((items.size() - 1)).tsEnd);
        TaskDownloadManager.get().startCloudDownloadWithConfirm(items,version.toString(), 1, ((VlcMedia) customMedia).getLocalTFPort());
    }

    private void getCalendar() {
        String site = mCamera.getCloudStorUrl();
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia instanceof VlcMedia) {
                site = "127.0.0.1" + ":" + ((VlcMedia) customMedia).getLocalTFPort();
            } else {
                return;
            }
        }
        // requestFile returns a list of day strings. The first eight characters are read as year,
        // month and day, so every entry must have at least eight digit characters.
        dataFactory.requestFile(site, mCamera, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                recordDate = (List<String>) object;
                // For fixed-width digit strings, plain string order is also chronological order,
                // so the last entry is the most recent recorded day.
                Collections.sort(recordDate, String::compareTo);
                // The calendar is rebuilt in the camera's time zone at the current time. It only
                // moves to the latest recorded day when the list is not empty.
                calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneName));
                if (recordDate.size() > 0) {
                    int year = Integer.parseInt(recordDate.get(recordDate.size() - 1).substring(0, 4));
                    // Calendar months start at zero, so a month field of 01 becomes 0.
                    int month = Integer.parseInt(recordDate.get(recordDate.size() - 1).substring(4, 6)) - 1;
                    int day = Integer.parseInt(recordDate.get(recordDate.size() - 1).substring(6, 8));
                    calendar.set(year, month, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                }
                textDate.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(calendar.getTimeInMillis())));
                // true discards every loaded day, so a fresh calendar always starts from an empty
                // axis.
                getRecordData(true);
            }

            @Override
            public void onFail(int resultCode, String message) {
                layoutRefresh.setRefreshing(false);
                requestFail();
            }
        });
    }

    private void getRecordData(boolean refreshAxis) {
        // A full refresh clears the list of loaded days as well as the records. Otherwise the new
        // day is added to the groups already shown.
        if (refreshAxis) {
            loadedRecordsDates.clear();
            records.clear();
            replayTimeAxisView.setRecordList(null);
        }
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (loadedRecordsDates.contains(day)) {
            layoutRefresh.setRefreshing(false);
            return;
        }
        loadedRecordsDates.add(day);
        // Cloud mode trusts the day list. A day missing from it clears the current group and parks
        // the axis at midnight without a request, and its day-of-year entry stays marked as
        // loaded.
        if (recordType == ModeRoutingDownloader.MODE_PRIMARY) {
            String date = DateUtils.formatCompactDate(calendar.getTimeInMillis());
            if (!recordDate.contains(date)) {
                layoutRefresh.setRefreshing(false);
                //清除片段，置为空
                currentGroupInfo = null;
                if (callback != null && isActive) {
                    callback.onCurrentGroupChanged(currentGroupInfo);
                }
                replayTimeAxisView.setMidTimeStamp(DateUtils.startOfDay(calendar.getTimeInMillis(),
                        mCamera.getTimeConfig().getTzName()));
                return;
            }
        }
        String site = mCamera.getCloudStorUrl();
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia instanceof VlcMedia) {
                site = "127.0.0.1" + ":" + ((VlcMedia) customMedia).getLocalTFPort();
            } else {
                return;
            }
        }
        // Asks for the selected moment plus the start and end of its day in the camera's time
        // zone.
        dataFactory.downloadRange(site, mCamera, calendar.getTimeInMillis(),
                DateUtils.startOfDay(calendar.getTimeInMillis(),
                        mCamera.getTimeConfig().getTzName()),
                DateUtils.endOfDay(calendar.getTimeInMillis(),
                        mCamera.getTimeConfig().getTzName()), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                layoutRefresh.setRefreshing(false);
                // A null result or an empty group list is handled like a failure, so the axis is
                // parked at midnight of the selected day.
                if (object == null || ((GroupListBean) object).groups.size() <= 0) {
                    requestFail();
                    return;
                }
                records.addAll(((GroupListBean) object).groups);
                Collections.sort(records, (o1, o2) -> {
                    return Long.compare(o1.tsStart, o2.tsStart);
                });
                List<ReplayUnitBean> recordList = new ArrayList<>();
                // Touching neighbours get one second taken off the earlier end, so the axis draws
                // them as separate units. For example, a group ending at 10:05:00 followed by one
                // starting at 10:05:00 is shown as ending at 10:04:59. ReplayUnitBean takes
                // seconds, so the millisecond fields are divided by 1000.
                for (int i = 0; i < records.size(); i++) {
                    GroupListBean.GroupInfo info = records.get(i);
                    if (i < records.size() - 1) {
                        GroupListBean.GroupInfo nextInfo = records.get(i + 1);
                        if (info.tsEnd == nextInfo.tsStart) {
                            info.tsEnd = info.tsEnd - 1000;
                        }
                    }
                    ReplayUnitBean unitBean = new ReplayUnitBean(info.tsStart / 1000, info.tsEnd / 1000, info.recordType);
                    recordList.add(unitBean);
                }
                // Records can span several days, so the initial group is the latest group of the
                // selected day rather than the last one in the list.
                GroupListBean.GroupInfo lastGroup = getTodayLastRecord();
                replayTimeAxisView.setRecordList(recordList);

                replayTimeAxisView.setMidTimeStamp(lastGroup.tsStart);
                currentGroupInfo = lastGroup;
                if (callback != null && isActive) {
                    callback.onCurrentGroupChanged(lastGroup);
                }
            }

            @Override
            public void onFail(int resultCode, String message) {
                layoutRefresh.setRefreshing(false);
                requestFail();
            }
        });
    }

    /**
     * Called when the source changes. Setting the selection to -1 makes download refuse until the
     * axis reports a new range.
     */
    private void resetProperty() {
        currentGroupInfo = null;
        currentStartTime = -1;
        currentEndTime = -1;
        recordDate.clear();
        records.clear();
        loadedRecordsDates.clear();
        replayTimeAxisView.setRecordList(null);
    }

    private void requestFail() {
        //清除片段，置为空
        currentGroupInfo = null;
        if (callback != null && isActive) {
            callback.onCurrentGroupChanged(currentGroupInfo);
        }
        // Parks the axis at midnight of the selected day, so a failed load leaves no group
        // highlighted.
        replayTimeAxisView.setMidTimeStamp(DateUtils.startOfDay(calendar.getTimeInMillis(),
                mCamera.getTimeConfig().getTzName()));
    }

    /**
     * Walks the sorted records from the end and returns the latest group that starts on the same
     * day as calendar. If none does, it falls back to the last record. The caller must ensure
     * records is not empty.
     */
    private GroupListBean.GroupInfo getTodayLastRecord() {
        long time = calendar.getTimeInMillis();
        for (int i = records.size() - 1; i >= 0; i--) {
            GroupListBean.GroupInfo group = records.get(i);
            if (DateUtils.isSameDay(time, group.tsStart)) {
                return group;
            }
        }
        return records.get(records.size() - 1);
    }

    private void initListener() {
        textDate.setOnClickListener(this);
        imageDownload.setOnClickListener(this);
        imageDelete.setOnClickListener(this);
        imageTips.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnDeleteDay.setOnClickListener(this);
        textCloudEmptyTips.setOnClickListener(this);
        btnCloudBuy.setOnClickListener(this);
        btnCloudJoin.setOnClickListener(this);
        btnCloudBuyDirect.setOnClickListener(this);

        FunctionDataHelper.getInstance().getBusLiveData(KEY_TIMELINE, Integer.class).observe((AppCompatActivity) mActivity.get(), key -> replayTimeAxisView.setTimeline(key));
        // The record list is reloaded only when the posted calendar differs from the held one.
        // Reposting the same day does nothing.
        FunctionDataHelper.getInstance().getBusLiveData(KEY_CALENDAR, Calendar.class).observe((AppCompatActivity) mActivity.get(), calendar1 -> {
            if (!calendar.equals(calendar1)) {
                calendar = calendar1;
                textDate.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(calendar.getTimeInMillis())));
                layoutRefresh.setRefreshing(true);
                getRecordData(true);
            }
        });
        FunctionDataHelper.getInstance().getBusLiveData(KEY_LAN_REFRESH, boolean.class).observe((AppCompatActivity) mActivity.get(), lanRefresh -> {
            // This switches to TF mode and re-requests the snapshot without resetProperty, so
            // records from the previous source stay until the next full refresh.
            if (lanRefresh) {
                recordType = ModeRoutingDownloader.MODE_SECONDARY;
                initRecordData();
            }
        });
        FunctionDataHelper.getInstance().getBusLiveData(KEY_HTTP_READY, String.class).observe((AppCompatActivity) mActivity.get(), deviceId -> {
            // Reacts only to the readiness of this camera's channel. Battery cameras load their
            // recorded days here, because loadCalendarIfReady skipped them while the channel was
            // down.
            if (!TextUtils.isEmpty(deviceId) && TextUtils.equals(deviceId, mCamera.deviceId)) {
                if (customMedia instanceof VlcMedia) {
                    ((VlcMedia) customMedia).initReplay();
                    // 电池摄像头在通道就绪后加载录像日历
                    if (mCamera.isBatteryCamera()) {
                        getCalendar();
                    }
                }
            }
        });
        FunctionDataHelper.getInstance().getBusLiveData(KEY_NEXT_CLIP, Boolean.class).observe((AppCompatActivity) mActivity.get(), aBoolean -> {
            if (aBoolean) {
                //首先去获取有无下一分段
                GroupListBean.GroupInfo nextInfo = getNextAlarmM3u8Info();
                if (nextInfo == null) {
                    ToastUtils.showWarning(R.string.play_no_video);
                } else {
                    long currentTime = replayTimeAxisView.getMidTimeStamp();
                    currentGroupInfo = nextInfo;
                    //通知播放下一个分段
                    if (callback != null && isActive) {
                        callback.onCurrentGroupChanged(nextInfo);
                    }
                    //分别设置时间
                    if (currentGroupInfo != null) {
                        textDate.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(currentGroupInfo.tsStart)));//设置顶部日期
                        //更新遗存片段位置
                        replayTimeAxisView.setMidTimeStamp(currentGroupInfo.tsStart);
                        //非同一天就设置时间
                        if (!DateUtils.isSameDay(currentGroupInfo.tsStart, currentTime)) {
                            calendar.setTimeInMillis(currentGroupInfo.tsStart);
                            layoutRefresh.setRefreshing(true);
                            getRecordData(false);
                        }
                    }
                }
            }
        });
        FunctionDataHelper.getInstance().getBusLiveData(KEY_LAST_CLIP, Boolean.class).observe((AppCompatActivity) mActivity.get(), aBoolean -> {
            if (aBoolean) {
                //首先去获取有无上一分段
                GroupListBean.GroupInfo nextInfo = getLastAlarmM3u8Info();
                if (nextInfo == null) {
                    ToastUtils.showWarning(R.string.play_no_video);
                } else {
                    long currentTime = replayTimeAxisView.getMidTimeStamp();
                    currentGroupInfo = nextInfo;
                    //通知播放上一个分段
                    if (callback != null && isActive) {
                        callback.onCurrentGroupChanged(nextInfo);
                    }
                    //分别设置时间
                    if (currentGroupInfo != null) {
                        //更新遗存片段位置
                        replayTimeAxisView.setMidTimeStamp(currentGroupInfo.tsStart);
                        textDate.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(currentGroupInfo.tsStart)));//设置顶部日期
                        //非同一天就设置时间
                        if (!DateUtils.isSameDay(currentGroupInfo.tsStart, currentTime)) {
                            calendar.setTimeInMillis(currentGroupInfo.tsStart);
                            layoutRefresh.setRefreshing(true);
                            getRecordData(false);
                        }
                    }
                }
            }
        });
        FunctionDataHelper.getInstance().getBusLiveData(KEY_AUTO_PLAY, Boolean.class).observe((AppCompatActivity) mActivity.get(), aBoolean -> {
            if (aBoolean) {
                //首先去获取有无下一分段
                GroupListBean.GroupInfo nextInfo = getNextM3u8Info();
                if (nextInfo == null) {
                    ToastUtils.showWarning(R.string.play_no_video);
                } else {
                    long currentTime = replayTimeAxisView.getMidTimeStamp();
                    // This branch only moves the current group and the axis, and it does not call
                    // onCurrentGroupChanged.
                    currentGroupInfo = nextInfo;
                    //更新遗存片段位置
                    replayTimeAxisView.setMidTimeStamp(currentGroupInfo.tsStart);
                    //非同一天就设置时间
                    if (!DateUtils.isSameDay(currentGroupInfo.tsStart, currentTime)) {
                        calendar.setTimeInMillis(currentGroupInfo.tsStart);
                        layoutRefresh.setRefreshing(true);
                        getRecordData(false);
                    }
                }
            }
        });
        FunctionDataHelper.getInstance().getBusLiveData(KEY_REFRESH_CLOUD, Boolean.class).observe((AppCompatActivity) mActivity.get(), aBoolean -> {
            if (aBoolean) {
                // Re-runs the whole setup, including the snapshot, the calendar position and the
                // listener registration.
                initData();
            }
        });
        replayTimeAxisView.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onSlideStart(boolean isMoving) {
            }

            @Override
            public void onRangeChanged(long startTime, long endTime) {
                // These values bound the groups that download and delete act on.
                currentStartTime = startTime;
                currentEndTime = endTime;
            }

            @Override
            public void onSlideEnd(boolean isMoving) {

            }

            @Override
            public void onSlideFinished(long currentTime, long currMidTime, float percent) {
                // currMidTime is compared with tsStart divided by 1000, so it is in seconds. A mid
                // time of 0, no current group, or a mid time that differs from the current group's
                // start means a new segment was chosen. Otherwise the slide is a seek inside the
                // current group.
                if (currMidTime == 0 || (currentGroupInfo == null || currMidTime != (currentGroupInfo.tsStart / 1000))) {
                    //播放新片段
                    textDate.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(currentTime)));
                    // Needs a group whose start matches the mid time exactly, to the millisecond.
                    // Anything else sets the current group to null.
                    currentGroupInfo = getCurrentM3u8Info(currMidTime * 1000);
                    if (callback != null && isActive) {
                        callback.onCurrentGroupChanged(currentGroupInfo);
                    }
                    //非同一天就设置时间
                    if (!DateUtils.isSameDay(calendar.getTimeInMillis(), currentTime)) {
                        calendar.setTimeInMillis(currentTime);
                        layoutRefresh.setRefreshing(true);
                        getRecordData(false);
                    }
                } else {
                    //播放拖动事件
                    if (callback != null && isActive) {
                        // The seek offset is currentTime in seconds minus the group start. For
                        // example, a group starting at 100 s with currentTime 125000 ms gives an
                        // offset of 25.
                        callback.onRecordPositionChanged(percent, (int) (currentTime / 1000 - currMidTime));
                    }
                }
            }

            @Override
            public void onUnitChanged(int zoomMode) {
                lavScale.setVisibility(View.VISIBLE);
                if (zoomMode == ReplayTimeAxisLightView.ZOOM_OUT) {
                    // A zoom-out gesture plays shrink.json and a zoom-in plays enlarge.json. If an
                    // animation is already running it is not restarted.
                    lavScale.setAnimation("shrink.json");
                } else if (zoomMode == ReplayTimeAxisLightView.ZOOM_IN) {
                    lavScale.setAnimation("enlarge.json");
                }

                if (!lavScale.isAnimating()) {
                    lavScale.playAnimation();
                }

                //刷新tabTimeline
                setTabTimeAccuracy();
            }
        });
        tabTimeAccuracy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 to 5 set 360, 240, 180, 60, 36 and 12 seconds per unit.
                // setTabTimeAccuracy uses the reverse mapping, so selecting a tab from there sets
                // the same unit again.
                int select = tabTimeAccuracy.getSelectedTabPosition();
                if (select == 0) {
                    replayTimeAxisView.setUnitSeconds(360);
                } else if (select == 1) {
                    replayTimeAxisView.setUnitSeconds(240);
                } else if (select == 2) {
                    replayTimeAxisView.setUnitSeconds(180);
                } else if (select == 3) {
                    replayTimeAxisView.setUnitSeconds(60);
                } else if (select == 4) {
                    replayTimeAxisView.setUnitSeconds(36);
                } else if (select == 5) {
                    replayTimeAxisView.setUnitSeconds(12);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        bottomNavigationView.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab 0 switches to the cloud source and tab 1 to the TF source. Selecting the
                // source already in use changes nothing.
                if (position == 0) {//云
                    if (recordType != ModeRoutingDownloader.MODE_PRIMARY) {
                        if (callback != null && isActive) {
                            callback.onRecordTypeChanged(ModeRoutingDownloader.MODE_PRIMARY);
                        }
                        recordType = ModeRoutingDownloader.MODE_PRIMARY;
                        resetProperty();
                        initRecordData();
                    }
                } else if (position == 1) {//TF卡
                    if (recordType != ModeRoutingDownloader.MODE_SECONDARY) {
                        if (callback != null && isActive) {
                            callback.onRecordTypeChanged(ModeRoutingDownloader.MODE_SECONDARY);
                        }
                        recordType = ModeRoutingDownloader.MODE_SECONDARY;
                        resetProperty();
                        // Battery cameras without a connected channel only start a reconnect here.
                        // Their data is loaded later by the KEY_HTTP_READY observer.
                        if (mCamera.isBatteryCamera()) {
                            layoutRefresh.setRefreshing(true);
                            if (MainApplication.getApplication().getCameraChannelHelper().isConnected(mCamera.deviceId)) {
                                initRecordData();
                            } else {
                                LinkManager.INSTANCE.reconnect(mCamera);
                            }
                        } else {
                            initRecordData();
                        }
                    }
                }
            }
        });

        /*
         * 动画结束后隐藏缩放动画视图
         * */
        lavScale.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the pinch animation once it finishes, so it only shows while a zoom change
                // plays.
                super.onAnimationEnd(animation);
                lavScale.setVisibility(View.GONE);
            }
        });
    }

    private void setTabTimeAccuracy() {
        TabLayout.Tab tab = null;

        // Maps the axis unit back to a tab. Any value outside the six known units falls back to
        // the first tab.
        int unitSeconds = replayTimeAxisView.getCurrentUnitSeconds();
        if (unitSeconds == 12) {
            tab = tabTimeAccuracy.getTabAt(5);
        } else if (unitSeconds == 36) {
            tab = tabTimeAccuracy.getTabAt(4);
        } else if (unitSeconds == 60) {
            tab = tabTimeAccuracy.getTabAt(3);
        } else if (unitSeconds == 180) {
            tab = tabTimeAccuracy.getTabAt(2);
        } else if (unitSeconds == 240) {
            tab = tabTimeAccuracy.getTabAt(1);
        } else if (unitSeconds == 360) {
            tab = tabTimeAccuracy.getTabAt(0);
        } else {
            tab = tabTimeAccuracy.getTabAt(0);
        }
        tabTimeAccuracy.selectTab(tab);
    }

    /**
     * Linear search for a record whose start equals the given milliseconds exactly. It returns
     * null when records is empty or nothing matches.
     */
    private GroupListBean.GroupInfo getCurrentM3u8Info(long currMidTime) {
        if (records == null || records.size() == 0) {
            return null;
        }

        for (int i = 0; i < records.size(); i++) {
            GroupListBean.GroupInfo m3u8Info = records.get(i);
            if (m3u8Info.tsStart == currMidTime) {
                return records.get(i);
            }
        }
        return null;
    }

    /**
     * Scans backward and ignores recordType "2". It returns the latest group starting before the
     * current group's start, or before the axis mid time when there is no current group. It
     * returns null when there is no such group.
     */
    private GroupListBean.GroupInfo getLastAlarmM3u8Info() {
        //优先判断记录表是否为空
        if (records != null && records.size() != 0) {
            long midTime = replayTimeAxisView.getMidTimeStamp();
            GroupListBean.GroupInfo lastGroupInfo = null;
            for (int i = records.size() - 1; i >= 0; i--) {
                GroupListBean.GroupInfo groupInfo = records.get(i);
                if (!"2".equals(groupInfo.recordType)) {
                    long startTime = groupInfo.tsStart;
                    //如果没有分段，就取当前播放位置之前的
                    if (currentGroupInfo != null) {
                        //获取比当前分段早的最后一段
                        if (startTime < currentGroupInfo.tsStart) {
                            return records.get(i);
                        }
                    } else {
                        if (startTime < midTime) {
                            return groupInfo;
                        }
                    }
                }
            }
            return lastGroupInfo;
        }
        return null;
    }

    /**
     * Scans forward and ignores recordType "2". It returns the first group starting after the
     * current group's start, or after the axis mid time when there is no current group. It returns
     * null when there is no such group.
     */
    private GroupListBean.GroupInfo getNextAlarmM3u8Info() {
        //优先判断记录表是否为空
        if (records != null && records.size() != 0) {
            long midTime = replayTimeAxisView.getMidTimeStamp();
            for (int i = 0; i < records.size(); i++) {
                GroupListBean.GroupInfo groupInfo = records.get(i);
                if (!"2".equals(groupInfo.recordType)) {
                    long startTime = groupInfo.tsStart;
                    //如果没有分段，就取当前播放位置下一个
                    if (currentGroupInfo != null) {
                        //获取比当前分段晚的第一段
                        if (startTime > currentGroupInfo.tsStart) {
                            return records.get(i);
                        }
                    } else {
                        if (startTime > midTime) {
                            return groupInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    private GroupListBean.GroupInfo getNextM3u8Info() {
        //优先判断记录表是否为空
        if (records != null && records.size() != 0) {
            long currentTimeSeconds = replayTimeAxisView.getMidTimeStamp();
            for (int i = 0; i < records.size(); i++) {
                GroupListBean.GroupInfo m3u8Info = records.get(i);
                // With a current group, this returns the record after the one with the same start.
                // If that record is the last one, it returns null.
                if (currentGroupInfo != null) {
                    if (m3u8Info.tsStart == currentGroupInfo.tsStart && i < (records.size() - 1)) {
                        return records.get(i + 1);
                    }
                } else {
                    if (m3u8Info.tsStart > currentTimeSeconds) {
                        return m3u8Info;
                    }
                }
            }
        }
        return null;
    }

    private void showTimelineHelpDialog() {
        // The dialog is built once and reused. It can only be closed through the close button
        // because setCancelable is false.
        if (timelineDialog == null) {
            timelineDialog = new ConfigurableDialog.Builder(getContext())
                    .setCancelable(false)
                    .setContentView3(R.layout.dialog_timeline_help)
                    .setWidth(327).setClickListener(R.id.iv_close, view -> {
                        if (view.getId() == R.id.iv_close) {
                            if (timelineDialog != null && timelineDialog.isShowing()) {
                                timelineDialog.dismiss();
                            }
                        }
                    }).create();
        }
        // Calling show twice is avoided when the dialog is already visible.
        if (!timelineDialog.isShowing()) {
            timelineDialog.show();
        }
    }

    /**
     * Exposes the flag computed in initData, which tells whether the cloud/TF switcher may show.
     */
    public boolean isShowBottomTab() {
        return isShowBottomTab;
    }
}
