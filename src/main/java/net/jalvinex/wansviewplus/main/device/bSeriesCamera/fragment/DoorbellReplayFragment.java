/*
 * Shows one camera's cloud recordings on a scrollable timeline inside BatteryPlayActivity, plays
 * the segment under the cursor, and lets the user mark a time range to download or remove.
 * onAttach takes the host's title, tab and download/delete views, then onActivityCreated runs
 * initData, initView and initListener in that order. The order query in judgeInCloud leads to
 * refreshCloudUi, which resets the view to today and requests the alarm calendar, whose reply
 * calls getReplay to load that day's groups into records. Timeline slides pick the segment whose
 * start matches the cursor and prepare the player, and a slide into another day loads that day
 * too. The fields records, currentDateTime, isFirst, isStart and the selected range are shared by
 * all these steps.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.ReplayUnitBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisLightView;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.ApiCallback;
import unnamed.CameraChannelHelper;
import unnamed.CameraPlayView;
import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.DialogRegistry;
import unnamed.SharedPrefs;
import unnamed.TaskDownloadManager;
import unnamed.TimeChangeListener2;
import unnamed.ToastUtils;

/**
 * Receives playback time ticks through TimeChangeListener2 (onTimeChange) so the timeline only
 * starts following the player once playback is actually running.
 */
public class DoorbellReplayFragment extends BaseChildReplayFragment implements TimeChangeListener2 {
    private static final int MODE_CLOUD = 2;
    private static final int MODE_TF = 3;

    private static final int REQUEST_CALENDAR = 10;

    private Camera camera;
    private String deviceId;
    private BottomNavigationBar bottomNavigationBar;
    private TabLayout tabLayout;
    ConstraintLayout ll_bottom_replay;
    FrameLayout fl_download;
    private LinearLayout ll_download;
    private Button btn_download;
    FrameLayout fl_delete;
    private LinearLayout ll_delete;
    private Button btn_delete, btn_delete_day;
    ConstraintLayout rl_bottom_normal;
    LottieAnimationView lav_scale;
    private TextView tv_tittle;

    TextView tv_middle_date;

    LinearLayout ll_cloud_empty;
    LinearLayout ll_cloud_not_join;

    TextView tv_cloud_note_title;
    TextView tv_cloud_note_content;
    TextView tv_cloud_introduction;
    ReplayTimeAxisView replay_time;
    TextView tv_replay_bottom_hint;
    Button btn_cloud_buy;
    private FrameLayout fl_setting;

    LinearLayout mRoot;
    LinearLayout mPlayRoot;
    private String mLocation;

    /**
     * Holds TIMELINE_DOWNLOAD or TIMELINE_DELETE and is set by onClick. Its default of 0 equals
     * TIMELINE_DOWNLOAD, so the ten-minute range limit in onRangeChanged applies until a delete
     * selection is started.
     */
    private int timelineMode;
    private int showYear;
    private int showMonth;
    private int showDay;

    /**
     * Days that have alarm records, sorted as strings by getCloudCalendar and handed to
     * CalendarActivity. It stays null until that query succeeds.
     */
    private List<String> recordDates;

    private BatteryPlayActivity activity;
    private boolean isFirstPlay;
    private CameraPlayView cameraPlayView;
    private boolean isFirstShowAnim=true;
    /**
     * True while the next getReplay is the first load for a day. It makes getReplay clear records
     * and center the timeline on the newest segment, and the first reply, success or failure, sets
     * it to false.
     */
    private boolean isFirst = true;
    private boolean isPause = false;
    /**
     * Start of the segment that was under the cursor after the last slide, in seconds.
     * onSlideFinished compares it with the new start to tell a seek inside one video from a switch
     * to another.
     */
    private long lastSlideStartTime = 0;
    /**
     * Last whole second seen in onTimeChange, so the timeline is updated at most once per second
     * of playback.
     */
    private int lastSecond = 0;
    //标记是否开始走时间轴 完成同步
    private boolean isStart = false;
    /**
     * Loaded segments, kept sorted by tsStart, with times in milliseconds. Loads of other days are
     * appended instead of replacing it, so it can hold several days at once.
     */
    private List<GroupListBean.GroupInfo> records = new ArrayList<>();
    /**
     * A millisecond instant inside the day last loaded from a slide or on first load. Sliding to a
     * different day triggers getReplay.
     */
    private long currentDateTime;
    /**
     * Set by the host through setShowBottom and read only by onBack.
     */
    private boolean isShowBottom = true;
    private DialogRegistry progressDialogManager = DialogRegistry.getInstance();

    /**
     * Selected range in milliseconds from onRangeChanged. Both are set to -1 when a download
     * selection is longer than ten minutes, and download() reads -1 as too long.
     */
    private long currentStartTime;
    private long currentEndTime;
    /**
     * Raised in judgeInCloud to the longest cycleDays of an order for this device, and handed to
     * CalendarActivity as keepDays.
     */
    private int cloudStorageKeepDays = 3;//默认三天
    private boolean isTfInLocal = false;

    //Cloud Storage Service
    private CameraChannelHelper cameraChannelHelper;
    private CloudStorageApiUnit cloudStorageApiUnit;
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();

    boolean hasRecord = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not applied against
        // the container.
        View view = inflater.inflate(R.layout.fragment_tf_replay, null);
        mPlayRoot = view.findViewById(R.id.ll_play_root);
        ll_cloud_empty = view.findViewById(R.id.ll_cloud_empty);
        ll_cloud_not_join = view.findViewById(R.id.ll_cloud_not_join);
        tv_cloud_note_title = view.findViewById(R.id.tv_cloud_note_title);
        tv_cloud_note_content = view.findViewById(R.id.tv_cloud_note_content);
        tv_cloud_introduction = view.findViewById(R.id.tv_cloud_introduction);
        btn_cloud_buy = view.findViewById(R.id.btn_cloud_buy);
        tv_middle_date = view.findViewById(R.id.tv_middle_date);
        replay_time = view.findViewById(R.id.replay_time);
        lav_scale = view.findViewById(R.id.lav_scale);
        rl_bottom_normal = view.findViewById(R.id.rl_bottom_normal);
        tv_replay_bottom_hint = view.findViewById(R.id.tv_replay_bottom_hint);
        return view;
    }

    /**
     * Puts deviceId into the arguments bundle, where initData reads it back. The fragment has to
     * be created through this method for the camera lookup to find a device.
     */
    public static DoorbellReplayFragment newInstall(String deviceId) {
        DoorbellReplayFragment fragment = new DoorbellReplayFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because it resolves camera, which initView hands to
        // CameraPlayView. initListener needs the player that initView creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        // Looks the camera up in the application's device cache by id. Most later steps read its
        // access key, cloud URL or time zone, so the device has to be cached before this fragment
        // is shown.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        cloudStorageApiUnit = new CloudStorageApiUnit(activity);
        // Starts the asynchronous order query before initView runs. Its callback reaches
        // refreshCloudUi, which returns early while cameraPlayView or mPlayRoot is still null.
        judgeInCloud();
    }

    private void initListener() {
        cameraPlayView.setTimeListener(this);
        cameraPlayView.setControlListener(new CameraPlayView.PlayerControlListener() {
            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onFullscreenEnter() {
                activity.full();
            }

            @Override
            public void onFullscreenExit() {
                activity.exitFull();
            }
        });

        replay_time.setOnSlideListener(new ReplayTimeAxisView.OnSlideListener() {
            @Override
            public void onSlideStart(boolean touching) {
            }

            @Override
            public void onRangeChanged(long startTime, long endTime) {
                // Download selections are capped at ten minutes (600000 ms). For example, an
                // 11-minute range is 660000 ms, which is over the cap, so both bounds become -1
                // and download() shows the too-long message. Delete selections are stored as they
                // are.
                if (timelineMode == TIMELINE_DOWNLOAD && (endTime - startTime) > (10 * 60 * 1000)) {
                    currentStartTime = -1;
                    currentEndTime = -1;
                } else {
                    currentStartTime = startTime;
                    currentEndTime = endTime;
                }
            }

            @Override
            public void onSlideEnd(boolean touching) {

            }

            @Override
            public void onSlideFinished(long cTime, long oTime, float position) {
                // oTime is the start of the segment under the cursor, in seconds, like
                // lastSlideStartTime. If it matches the previous callback, the cursor moved inside
                // the same video. We only seek once the timeline has synced (isStart) and the
                // player is playing.
                if (lastSlideStartTime != 0 && oTime != 0 && lastSlideStartTime == oTime) {
                    //在同一个视频里快进
                    if (isStart) {
                        if (cameraPlayView.getVideoView() != null && cameraPlayView.getVideoView().isPlaying()) {
                            cameraPlayView.getVideoView().setposition(position);
                        }
                    }
                } else {
                    //视频换了
                    isStart = false;
                    DebugLog.debug("position---test", "midTime:" + cTime + "\t\tstartTime:" + oTime + "\t\tposition:" + position);
                    // formatCompactDate is read as a year-month-day digit string. Positions 0-4
                    // give the year, 4-6 the month and 6-8 the day, and the month has one
                    // subtracted to match Calendar's zero-based months, which pickDate and
                    // CalendarActivity also use.
                    String dateText = DateUtils.formatDateLocalized(DateUtils.formatCompactDate(cTime));
                    showYear = Integer.parseInt(DateUtils.formatCompactDate(cTime).substring(0, 4));
                    showMonth = Integer.parseInt(DateUtils.formatCompactDate(cTime).substring(4, 6)) - 1;
                    showDay = Integer.parseInt(DateUtils.formatCompactDate(cTime).substring(6, 8));
                    tv_middle_date.setText(dateText);

                    // getCurrentM3u8Info compares against tsStart in milliseconds, so the start in
                    // seconds is multiplied by 1000. A cursor inside a gap between segments gives
                    // null and the placeholder cover.
                    GroupListBean.GroupInfo replayUnitBean = getCurrentM3u8Info(oTime * 1000);
                    cameraPlayView.showCover();
                    if (replayUnitBean != null) {
                        mLocation = replayUnitBean.m3u8Url;
                        isFirstPlay = true;
                        if (cameraPlayView.isPlaying()) {
                            cameraPlayView.releasePlayer();
                            cameraPlayView.showPlayIcons();
                        }
                        recoveryReplayView(replayUnitBean);
                    } else {//无视频播放占位图
                        mLocation = null;
                        isFirstPlay = true;
                        cameraPlayView.showDefaultCover();
                        cameraPlayView.setPlayUrl(mLocation);
                    }
                    // Loads the new day only when the cursor crossed into another day. getReplay
                    // then returns at once if records already holds a segment of that day.
                    if (!DateUtils.isSameDay(currentDateTime, cTime)) {
                        currentDateTime = cTime;
                        getReplay(cTime);
                    }
                    if(cameraPlayView.isPlaying()){
                        cameraPlayView.onCameraOffline();
                    }
                }
                // Saved in both branches, so the next slide inside this same segment is treated as
                // a seek.
                lastSlideStartTime = oTime;
            }

            @Override
            public void onUnitChanged(int zoom) {
                lav_scale.setVisibility(View.VISIBLE);
                // Picks the Lottie clip that matches the zoom direction. The listener added below
                // hides lav_scale again when the clip ends.
                if (zoom == ReplayTimeAxisLightView.ZOOM_OUT) {
                    lav_scale.setAnimation("shrink.json");
                } else if (zoom == ReplayTimeAxisLightView.ZOOM_IN) {
                    lav_scale.setAnimation("enlarge.json");
                }
                if (!lav_scale.isAnimating()) {
                    lav_scale.playAnimation();
                }
            }
        });

        lav_scale.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lav_scale.setVisibility(View.GONE);
            }
        });

        setActivityViewOnclick();
    }

    @Override
    public void exitFullscreen() {
        cameraPlayView.exitFullscreen();
    }

    @Override
    public CustomMedia getCustomMedia() {
        return cameraPlayView.getVideoView().getCustomMedia();
    }

    private void setActivityViewOnclick() {

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });

        btn_delete_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWholeDay();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    private static final int TIMELINE_DOWNLOAD = 0;
    private static final int TIMELINE_DELETE = 1;

    /**
     * Uses the first and last loaded records of the shown day, which are sorted by tsStart, as the
     * bounds of the removal range. Does nothing when no records of that day are loaded.
     */
    private void deleteWholeDay() {
        if (records == null || records.size() <= 0) {
            return;
        }
        // Because records is sorted by tsStart, the first match is the earliest segment of the day
        // and the last match is the latest.
        GroupListBean.GroupInfo start = null, end = null;
        for (GroupListBean.GroupInfo item : records) {
            if (DateUtils.isSameDay(item.tsStart, currentDateTime)) {
                if (start == null) {
                    start = item;
                }
                end = item;
            }
        }
        if (start == null) {
            return;
        }

        // The dialog key "LOADING" is shared with the other queries, and both callbacks dismiss it
        // before restoring play mode with onBack.
        DialogRegistry.getInstance().showDialogWithTimeout("LOADING", activity, 250000);
        cloudStorageApiUnit.removeGroupsInRange(camera.getCloudStorUrl(),
                deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(),
                start, end, new ApiCallback() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        onBack();
                        ToastUtils.showText(mPlayRoot, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        onBack();
                        ToastUtils.showMessage(mPlayRoot, R.string.common_success);
                        // Clears the whole timeline and every loaded record, not only the removed
                        // day. With records empty, getReplay's same-day check finds nothing, so a
                        // later load fetches from the server again.
                        replay_time.setRecordList(null);
                        records.clear();
                        if (cameraPlayView.isPlaying()) {
                            cameraPlayView.onPause();
                        }
                        if (cameraPlayView != null) {
                            isStart = false;
                            cameraPlayView.setPlayUrl(null);
                            isFirstPlay = true;
                            cameraPlayView.showCover();
                            cameraPlayView.showDefaultCover();
                        }
                    }
                });
    }

    private void delete() {
        if (records == null || records.size() <= 0) {
            return;
        }

        List<GroupListBean.GroupInfo> bestDeled = new ArrayList<>();
        GroupListBean.GroupInfo timeStart = null, timeEnd = null;
        boolean leastOne = false;
        // A segment overlaps the selection unless it ends before the start or begins after the
        // end. Touching edges count as overlap. timeStart and timeEnd become the earliest and
        // latest overlapping segments in tsStart order.
        for (GroupListBean.GroupInfo item : records) {
            long sta = item.tsStart, end = item.tsEnd;
            if (end < currentStartTime || sta > currentEndTime) {
                continue;
            }
            if (!leastOne) {
                leastOne = true;
                timeStart = item;
            }
            bestDeled.add(item);
            timeEnd = item;
        }
        if (timeStart != null) {
            // The removal spans timeStart.tsStart to timeEnd.tsEnd. When these fall on different
            // days the request is refused with the too-long message and nothing is sent.
            if (!DateUtils.isSameDay(timeStart.tsStart, timeEnd.tsEnd)) {
                ToastUtils.showMessage(mPlayRoot, R.string.play_delete_too_long);
                return;
            }

            progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000);

            cloudStorageApiUnit.removeGroupsInRange(camera.getCloudStorUrl(),
                    deviceId, camera.accessKey, camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(),
                    timeStart, timeEnd, new ApiCallback() {
                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            progressDialogManager.dismissDialog("LOADING", 0);
                            onBack();
                            ToastUtils.showText(mPlayRoot, errorMsg);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            progressDialogManager.dismissDialog("LOADING", 0);
                            onBack();
                            ToastUtils.showMessage(mPlayRoot, R.string.common_success);
                            List<ReplayUnitBean> list = new ArrayList<>();
                            for (GroupListBean.GroupInfo item : records) {
                                // Rebuilds the timeline from the records that were not removed.
                                // Times are converted from ms to the seconds ReplayUnitBean expects.
                                if (!bestDeled.contains(item)) {
                                    list.add(new ReplayUnitBean(item.tsStart / 1000, item.tsEnd / 1000, item.recordType));
                                }
                            }
                            replay_time.setRecordList(list);
                            // After removal, the cursor moves to the start of the latest remaining
                            // segment and that segment is prepared for play. If no segments
                            // remain, the cursor moves to the start of the day of the selection
                            // and the player has no URL.
                            if (bestDeled.size() > 0) {
                                records.removeAll(bestDeled);
                                if (records.size() > 0) {
                                    replay_time.setMidTimeStamp(records.get(records.size() - 1).tsStart);
                                    recoveryReplayView(records.get(records.size() - 1));
                                } else {
                                    replay_time.setMidTimeStamp(DateUtils.startOfDay(currentStartTime, camera.getTimeConfig().getTzName()));
                                    recoveryReplayView(null);
                                }
                            }
                            // Only a player that is currently playing is reset here. A paused
                            // player keeps whatever recoveryReplayView set above.
                            if (cameraPlayView != null && cameraPlayView.isPlaying()) {
                                cameraPlayView.onPause();
                                isStart = false;
                                mLocation = null;
                                cameraPlayView.setPlayUrl(mLocation);
                                isFirstPlay = true;
                                cameraPlayView.showCover();
                                cameraPlayView.showDefaultCover();
                            }
                        }
                    });
        }
    }

    private void download() {
        // The -1 values come from onRangeChanged when the download selection was longer than ten
        // minutes.
        if (currentStartTime == -1L || currentEndTime == -1L) {
            ToastUtils.showMessage(mPlayRoot, R.string.play_download_too_long);
            return;
        }
        if (records == null || records.size() <= 0) {
            return;
        }
        List<GroupListBean.GroupInfo> bestChosen = new ArrayList<>();
        StringBuilder title = new StringBuilder();
        for (GroupListBean.GroupInfo item : records) {
            long sta = item.tsStart, end = item.tsEnd;
            // A segment is chosen if it spans the range start, spans the range end, or lies
            // strictly inside the range. For a range 100..200, segments 50..150 and 120..180 are
            // chosen and 250..300 is not. All comparisons are strict, so equal edges do not
            // satisfy a clause.
            if (!((sta < currentStartTime && end > currentStartTime)
                    || (sta < currentEndTime && end > currentEndTime)
                    || (sta > currentStartTime && end < currentEndTime))) {
                continue;
            }
            if (TextUtils.isEmpty(item.did)) {
                // Segments without a device id get this fragment's id before they are handed to
                // the download manager.
                item.did = deviceId;
            }
            bestChosen.add(item);
        }

        if (bestChosen.size() == 0) {
            ToastUtils.showMessage(mPlayRoot, R.string.common_error);
        } else {
            // The title is the first segment's start followed directly by the last segment's end,
            // with no separator. For example, 1000 and 2000 give "10002000".
            title.append(bestChosen.get(0).tsStart).append(bestChosen.get(bestChosen.size() - 1).tsEnd);
            TaskDownloadManager.get().startCloudDownloadWithConfirm(bestChosen, title.toString(), 0, 0);
        }
        // Runs on every path past the range and record checks, so selection mode ends even when
        // nothing matched.
        onBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BatteryPlayActivity, or this cast throws. The borrowed views are
        // taken here, before onCreateView, so they exist when onBack and onClick later change
        // their visibility.
        this.activity = (BatteryPlayActivity) context;
        getViewFromActivity();
    }

    private void getViewFromActivity() {
        tabLayout = activity.getTabLayout();
        ll_download = activity.getLl_download();
        ll_delete = activity.getLl_delete();
        btn_delete = activity.getBtn_delete();
        btn_download = activity.getBtn_download();
        btn_delete_day = activity.getBtn_delete_day();
        tv_tittle = activity.getTv_tittle();
        fl_setting = activity.getFl_setting();
    }

    /**
     * Restores play mode after a download or delete selection. The tab bar and the bottom bar are
     * only there where the host has them (BatteryPlayActivity has neither); the bottom bar only
     * returns if setShowBottom allowed it.
     */
    @Override
    public void onBack() {
        ll_delete.setVisibility(View.GONE);
        ll_download.setVisibility(View.GONE);
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        tv_tittle.setVisibility(View.GONE);
        if (tabLayout != null) tabLayout.setVisibility(View.VISIBLE);
        fl_setting.setVisibility(View.INVISIBLE);
        rl_bottom_normal.setVisibility(View.VISIBLE);
        tv_replay_bottom_hint.setVisibility(View.GONE);
        if (isShowBottom) {
            if (bottomNavigationBar != null) bottomNavigationBar.setVisibility(View.VISIBLE);
            ll_download.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the player to need a fresh start and shows the cover, so returning to the fragment
        // does not resume on its own. onResume does nothing to restart playback.
        if (cameraPlayView != null && cameraPlayView.isPlaying()) {
            cameraPlayView.onPause();
            cameraPlayView.setNeedsReplayStart(true);
            cameraPlayView.showPlayIcons();
            cameraPlayView.showCover();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_middle_date) {
            Intent calendar = new Intent(activity, CalendarActivity.class);
            calendar.putExtra("type", 0);
            calendar.putExtra("tzName", camera.getTimeConfig().getTzName());
            calendar.putExtra("keepDays", cloudStorageKeepDays);
            // putStringArrayListExtra needs an ArrayList, so the list is copied. A null list is
            // passed as null when the calendar query has not succeeded yet.
            calendar.putStringArrayListExtra("recordDates", recordDates == null ? null : new ArrayList<>(recordDates));
            startActivityForResult(calendar, REQUEST_CALENDAR);
        } else if (id == R.id.fl_delete) {
            tv_tittle.setVisibility(View.VISIBLE);
            if (tabLayout != null) tabLayout.setVisibility(View.GONE);
            fl_setting.setVisibility(View.INVISIBLE);
            tv_tittle.setText(R.string.play_title_delete);
            rl_bottom_normal.setVisibility(View.GONE);
            tv_replay_bottom_hint.setVisibility(View.VISIBLE);
            tv_replay_bottom_hint.setText(R.string.play_delete_tip);
            replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            timelineMode = TIMELINE_DELETE;
            if (bottomNavigationBar != null) bottomNavigationBar.setVisibility(View.GONE);
            ll_download.setVisibility(View.GONE);
            ll_delete.setVisibility(View.VISIBLE);
        } else if (id == R.id.fl_download) {
            tv_tittle.setVisibility(View.VISIBLE);
            if (tabLayout != null) tabLayout.setVisibility(View.GONE);
            fl_setting.setVisibility(View.INVISIBLE);
            tv_tittle.setText(R.string.play_title_download);
            rl_bottom_normal.setVisibility(View.GONE);
            tv_replay_bottom_hint.setVisibility(View.VISIBLE);
            tv_replay_bottom_hint.setText(R.string.play_download_tip);
            replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad);
            timelineMode = TIMELINE_DOWNLOAD;
            if (bottomNavigationBar != null) bottomNavigationBar.setVisibility(View.GONE);
            ll_download.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
        } else if (id == R.id.btn_delete_day) {
            deleteWholeDay();
        } else if (id == R.id.btn_delete) {
            delete();
        } else if (id == R.id.btn_cloud_buy) {
            Intent cloudBuy = new Intent(activity, CloudPlanBuyActivity.class);
            cloudBuy.putExtra("type", 1);
            startActivity(cloudBuy);
        } else if (id == R.id.btn_cloud_join) {
        } else if (id == R.id.tv_cloud_introduction) {
            Intent info = new Intent(activity, CloudAboutActivity.class);
            info.putExtra("type", 1);
            activity.startActivity(info);
        }
    }

    private void getReplay(long millis) {
        // On a first load the old records are dropped. Otherwise, a day that already has a loaded
        // segment is not fetched again, and only the loading dialog is closed.
        if (isFirst) {
            records.clear();
        } else {
            for (GroupListBean.GroupInfo item : records) {
                if (DateUtils.isSameDay(item.tsStart, millis)) {
                    progressDialogManager.dismissDialog("LOADING", 0);
                    return;
                }
            }
        }
        // The dialog is shown only if it is not already up, so chained calls such as
        // refreshCloudUi to getCloudCalendar to getReplay keep one dialog open.
        if (!progressDialogManager.contains("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000);
        }

        // Queries from the start to the end of the given instant's day in the camera's time zone,
        // so the day bounds follow the camera and not the phone.
        cloudStorageApiUnit.queryGroupListByCamera(deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                DateUtils.startOfDay(millis, camera.getTimeConfig().getTzName()), DateUtils.endOfDay(millis, camera.getTimeConfig().getTzName()), new ApiCallback() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dismissDialog("LOADING", 0);
                        // The zoom hint animation plays once per fragment instance, on whichever
                        // reply comes back first.
                        if (isFirstShowAnim) {
                            lav_scale.setVisibility(View.VISIBLE);
                            lav_scale.setAnimation("enlarge.json");
                            if (!lav_scale.isAnimating()) {
                                lav_scale.playAnimation();
                            }
                            isFirstShowAnim = false;
                        }
                        // After a failed first load, the cursor moves to the start of the day and
                        // isFirst is cleared, so later slides use the same-day check.
                        if (isFirst) {
                            isFirst = false;
                            replay_time.setMidTimeStamp(DateUtils.startOfDay(millis, camera.getTimeConfig().getTzName()));
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        progressDialogManager.dismissDialog("LOADING", 0);

                        if (isFirstShowAnim) {
                            lav_scale.setVisibility(View.VISIBLE);
                            lav_scale.setAnimation("enlarge.json");
                            if (!lav_scale.isAnimating()) {
                                lav_scale.playAnimation();
                            }
                            isFirstShowAnim = false;
                        }
                        GroupListBean message = (GroupListBean) response;
                        if (message != null && message.groups != null && message.groups.size() > 0) {
                            // New groups are appended and the whole list is sorted again, so
                            // segments from several days stay in one ordered list. The timeline
                            // receives start and end in seconds for every loaded segment, not only
                            // this day's.
                            records.addAll(message.groups);
                            Collections.sort(records, (o1, o2) -> Long.compare(o1.tsStart, o2.tsStart));
                            List<ReplayUnitBean> replayUnitList = new ArrayList<>();
                            for (int i = 0; i < records.size(); i++) {
                                replayUnitList.add(new ReplayUnitBean(records.get(i).tsStart / 1000, records.get(i).tsEnd / 1000, records.get(i).recordType));

                                // On a first load, the last entry after sorting, which is the
                                // latest start among all loaded segments, becomes the cursor
                                // position and the prepared video. lastSlideStartTime is stored in
                                // seconds to match what onSlideFinished later reports.
                                if (isFirst && i == records.size() - 1) {
                                    isFirst = false;
                                    replay_time.setMidTimeStamp(records.get(i).tsStart);
                                    lastSlideStartTime = records.get(i).tsStart / 1000;
                                    currentDateTime = records.get(i).tsStart;
                                    mLocation = records.get(i).m3u8Url;
                                    isFirstPlay = true;
                                    recoveryReplayView(records.get(i));
                                }
                            }
                            replay_time.setRecordList(replayUnitList);
                        } else {
                            // An empty first load puts the cursor at the start of the requested
                            // day and shows the default cover with no URL.
                            if (isFirst) {
                                isFirst = false;
                                mLocation = null;
                                isFirstPlay = true;
                                replay_time.setMidTimeStamp(DateUtils.startOfDay(millis, camera.getTimeConfig().getTzName()));
                                cameraPlayView.showCover();
                                cameraPlayView.setDefaultCoverImage();
                            }
                        }
                    }
                });
    }

    /**
     * Finds a segment only by an exact tsStart match in milliseconds and returns the first one.
     * Returns null for an empty list or when no start matches.
     */
    private GroupListBean.GroupInfo getCurrentM3u8Info(long currentTime) {
        if (records == null || records.size() == 0) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).tsStart == currentTime) {
                return records.get(i);
            }
        }
        return null;
    }

    @Override
    public void onTimeChange(long second) {
        // Converts the tick to whole seconds so the update below runs at most once per second.
        int currentSecond = (int) (second / 1000);
        if (lastSecond != currentSecond) {
            lastSecond = currentSecond;
            if (replay_time != null) {
                // Passes the value of isStart before it is set to true. The first tick after a
                // reset tells the timeline false, and later ticks tell it true. For example, ticks
                // at 1500 and 2500 ms give seconds 1 and 2, and the timeline is told false and
                // then true.
                replay_time.setTimeAxisPlaying(isStart);
            }
            isStart = true;
        }
    }

    private void initView() {
        FrameLayout videoView = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoView.setLayoutParams(layoutParams);
        // The player is created only once and keeps its progress bar hidden. Its wrapper is
        // inserted at index 0 of mPlayRoot, so it sits above the views inflated from the layout.
        if (cameraPlayView == null) {
            cameraPlayView = new CameraPlayView(activity, camera, 1);
            cameraPlayView.setProgressVisibility(View.GONE);
        }
        videoView.addView(cameraPlayView.getRootView());
        mPlayRoot.addView(videoView, 0);
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play);
        if (camera != null) {
            if (camera.getTimeConfig() != null) {
                // The timeline uses the camera's time zone when one is configured. Otherwise it
                // keeps its own default.
                replay_time.setTimeZone(camera.getTimeConfig().getTzName());
            }
        }
    }

    private void recoveryReplayView(GroupListBean.GroupInfo groupInfo) {
        // Both branches leave autoplay off and set the player to need a fresh start, so a segment
        // is only prepared with its URL and cover picture. Playback starts when the user asks. A
        // null segment clears both the URL and the cover.
        if (groupInfo == null) {
            cameraPlayView.setAutoPlay(false);
            cameraPlayView.setPlayUrl(null);
            cameraPlayView.setNeedsReplayStart(true);
            cameraPlayView.showCover();
            cameraPlayView.loadCoverUrl(null);
        } else {
            cameraPlayView.setAutoPlay(false);
            cameraPlayView.setPlayUrl(groupInfo.m3u8Url);
            cameraPlayView.setNeedsReplayStart(true);
            cameraPlayView.showCover();
            cameraPlayView.loadCoverUrl(groupInfo.intraPicture);
        }
    }

    private void judgeInCloud() {
        if (!progressDialogManager.contains("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000);
        }

        // The order types and plan ids passed to the query are fixed lists. Every outcome, success
        // or failure, ends in refreshCloudUi(0).
        List<Integer> otas = new ArrayList<>();
        otas.add(1);
        otas.add(2);
        List<Integer> ps = Arrays.asList(3, 6, 16);
        cloudStorageApiUnit.queryOrdersBySupportType(otas, ps, new ApiCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismissDialog("LOADING", 0);
                refreshCloudUi(0);
            }

            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dismissDialog("LOADING", 0);
                CloudStorageOrderBean message = (CloudStorageOrderBean) response;
                orders = message.orders;
                if (orders != null) {
                    try {
                        // The labeled break stops at the first order that lists this device. A
                        // cycleDays value that is not a number throws inside the try and leaves
                        // the keep days unchanged.
                        OUT:
                        for (CloudStorageOrderBean.CloudStorageOrder item : orders) {
                            if (item.devices != null && item.devices.size() > 0) {
                                for (CloudStorageDeviceBean device : item.devices) {
                                    if (TextUtils.equals(device.did, deviceId)) {
                                        // Keeps the larger of the current keep days and the
                                        // order's cycleDays. From the default of 3, a value of "7"
                                        // gives 7 and a value of "1" keeps 3.
                                        cloudStorageKeepDays = cloudStorageKeepDays > Integer.valueOf(item.cycleDays) ? cloudStorageKeepDays : Integer.valueOf(item.cycleDays);
                                        break OUT;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (camera.isShare()) {
                    refreshCloudUi(0);
                } else {
                    if (SharedPrefs.with(activity, "ACCOUNT").getValue("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), Boolean.FALSE)) {
                        if (camera.isCloudInService()) {
                            refreshCloudUi(0);
                        } else {
                            refreshCloudUi(0);
                        }
                    } else {
                        refreshCloudUi(0);
                    }
                }
            }
        });

    }

    private void getCloudCalendar() {
        if (!progressDialogManager.contains("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000);
        }
        camera.getCloudStorUrl();
        cloudStorageApiUnit.queryAlarmCalendarByCamera(
                deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(), new ApiCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismissDialog("LOADING", 0);
            }

            @Override
            public void onSuccess(Object response) {
                // The calendar list is sorted as strings. Only on success does the first replay
                // load start, so a failed calendar query leaves the timeline empty.
                recordDates = (List<String>) response;
                Collections.sort(recordDates, String::compareTo);

                // Calendar.getInstance() already holds the current instant. Setting the zone does
                // not change getTimeInMillis, and getReplay applies the camera zone itself when
                // computing the day bounds.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
                getReplay(calendar.getTimeInMillis());
            }
        });
    }

    private void refreshCloudUi(int state) {
        // Returns early until onCreateView and initView have created these views.
        if (cameraPlayView == null || mPlayRoot == null) {
            return;
        }
        // State 0 shows the player and resets the view to today in the camera's zone. It clears
        // records, centers the timeline on today's start, then asks for the calendar, which in
        // turn loads today's segments.
        if (state == 0) {
            mPlayRoot.setVisibility(View.VISIBLE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.GONE);
            cameraPlayView.onCameraOffline();
            Calendar todayTime = Calendar.getInstance();
            todayTime.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
            showYear = todayTime.get(Calendar.YEAR);
            showMonth = todayTime.get(Calendar.MONTH);
            showDay = todayTime.get(Calendar.DAY_OF_MONTH);
            records.clear();
            replay_time.setMidTimeStamp(DateUtils.startOfDay(todayTime.getTimeInMillis(), camera.getTimeConfig().getTzName()));
            tv_middle_date.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(System.currentTimeMillis())));
            getCloudCalendar();
        } else if (state == 1) {
            mPlayRoot.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.VISIBLE);
            ll_cloud_not_join.setVisibility(View.GONE);
            tv_cloud_note_title.setText(R.string.cloud_battery_upgrade);
            tv_cloud_note_content.setText(R.string.cloud_battery_upgrade_detail);
            tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
            tv_cloud_introduction.setTag(false);
            btn_cloud_buy.setText(R.string.cloud_buy_now);
            btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill);
        } else if (state == 2) {
            mPlayRoot.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.GONE);
            ll_cloud_not_join.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the fragment is destroyed. The player is created
        // once per fragment in initView.
        if (cameraPlayView != null) {
            cameraPlayView.releaseResources();
        }
    }

    @Override
    public void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }

    private void pickDate(int y, int m, int d) {
        showYear = y;
        showMonth = m;
        showDay = d;
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, as with showMonth. The time fields are then cleared to give the
        // start of the chosen day, in the camera's zone, for both the date label and the query.
        calendar.set(y, m, d);
        calendar.setTimeZone(TimeZone.getTimeZone(camera.getTimeConfig().getTzName()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        tv_middle_date.setText(DateUtils.formatDateLocalized(DateUtils.formatCompactDate(calendar.getTimeInMillis())));
        // Setting isFirst makes getReplay clear records, fetch the chosen day and move the cursor
        // to that day's latest segment.
        isFirst = true;
        getReplay(calendar.getTimeInMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CALENDAR) {
                if (data == null) return;
                // Any missing extra falls back to the date currently shown.
                int y = data.getIntExtra("year", showYear);
                int m = data.getIntExtra("month", showMonth);
                int d = data.getIntExtra("day", showDay);
                // A future date is ignored. Otherwise playback stops before the new day is loaded.
                if (!DateUtils.isFutureDate(y, m, d)) {
                    cameraPlayView.stopPlayback();
                    pickDate(y, m, d);
                }
            }
        }
    }
}
