/*
 * Shows one device's alerts for one day in a list fed page by page from AlertApiUnit, with a
 * VideoPlayView above it playing the chosen alert. loadDay resets the paging cursor, the selection
 * and the list, and may fetch the day's cloud record groups through ModeRoutingDownloader first.
 * It then calls loadPage, which asks for PAGE alerts older than ctime. showPage appends the alerts
 * that pass filter1 and filter2 and moves ctime to the last alert received. cdate, ctime, hasMore
 * and isLoading form the shared paging state. Public static accessors at the end expose a given
 * activity's fields and actions outside the class.
 */
package net.jalvinex.wansviewplus.main.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAlertDetailBinding;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertListDetailAdapter;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVViewModel;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.timeline.AITag;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.Cognitives;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import org.greenrobot.eventbus.EventBus;

import unnamed.AlarmUnreadEvent;
import unnamed.ApiCallback;
import unnamed.AppHostInfo;
import unnamed.DateUtils;
import unnamed.FilterTexts;
import unnamed.ModeRoutingDownloader;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;

/**
 * Desc: 报警详情 — one device's alerts of one day, newest first, ten a page, with the clip of the
 * chosen alert on top. The day, the alarm type and the AI tags filter the list; a row's sheet
 * downloads, shares or deletes it; the AI tags of the chosen alert can be rated.
 */
public class AlertDetailActivity extends BaseTittleActivity implements VideoChangeLitener {
    /**
     * Key of the progress dialog used by sharing and deleting.
     */
    private static final String LOADING = "LOADING";
    /**
     * Page size. A page of exactly this many alerts means another page may follow.
     */
    private static final int PAGE = 10;

    private ActivityAlertDetailBinding binding;
    private AlertListDetailAdapter adapter;
    private AlertApiUnit alertApiUnit;
    private AlertDataHelper alertDataHelper;
    /**
     * Created on the first day that has cloud storage, reused for later days, and cancelled in
     * onDestroy.
     */
    private ModeRoutingDownloader factory;
    private VideoPlayView videoPlayView;
    /**
     * Read and written only through the static accessors below.
     */
    private AppHostInfo hostInfo;
    private Dialog shareDialog;

    private String deviceId;
    private Camera camera;
    private String cdate;
    /**
     * Paging cursor: it starts at the start of the day after cdate, then becomes the ctime of the
     * last alert received.
     */
    private String ctime;
    /**
     * Alarm type filter; null means all types.
     */
    private String filter1;
    /**
     * Chosen AI tags; an empty list means no tag filter.
     */
    private final List<AITag> filter2 = new ArrayList<>();
    /**
     * Days that have alerts, from the alarm calendar. It stays empty until that call answers, and
     * on failure, so the date picker does nothing then.
     */
    private List<String> alarmDates = new ArrayList<>();
    /**
     * Cloud record groups of the day. It is null when the day has no cloud storage, when the
     * shared camera lacks the record permission, or when the download failed.
     */
    private List<GroupListBean.GroupInfo> cloudDataList;
    private boolean hasMore = true;
    /**
     * Starts true, so the scroll listener asks for nothing before the first page is shown.
     */
    private boolean isLoading = true;
    private boolean isMute = false;
    /**
     * The alert on screen; loadDay clears it.
     */
    private AlarmEntity current;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAlertDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setRightImg(R.drawable.ic_edit);
        adapter = new AlertListDetailAdapter(this);
        binding.rvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlarmList.setAdapter(adapter);
        // A row tap selects the alert at that position.
        adapter.setOnItemClickListener((position, img1, img2, img3, avs, avs2, avs3) -> selectAlarm(adapter.getItem(position)));
        adapter.setOnItemMoreListener(new ShareDialogHandler(this));
        adapter.setOnBirdItemClickListener(this::selectAlarm);
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // A device that is not in the cache closes the screen with a toast, before anything else
        // is set up.
        if (camera == null) {
            ToastUtils.show(R.string.device_unknow);
            finish();
            return;
        }
        getToolbar().setTittle(DeviceInfoDictionary.getNameByDevice(camera));
        alertApiUnit = new AlertApiUnit(this);
        // Only the helper's URL and tag work is used here; the list itself comes page by page from
        // the alarm server.
        alertDataHelper = new AlertDataHelper();
        cdate = getIntent().getStringExtra("cdate");
        if (TextUtils.isEmpty(cdate)) {
            // Without a date from the caller, today in the app's local time zone is shown.
            cdate = DateUtils.getCurrentDateForTimezone(this, String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone));
        }
        List<String> filters = Camera.generateFilter(camera);
        List<AITag> tags = Camera.generateFilter2TAG(camera, true);
        // The type filter shows only with more than one type; the tag filter shows only with at
        // least one tag.
        binding.llFilterOne.setVisibility(filters.size() > 1 ? View.VISIBLE : View.GONE);
        binding.llFilterTwo.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        showFilters();
        // A per-device flag. Once the tip is closed in onClickView, it stays hidden on later
        // visits.
        boolean closed = (Boolean) SharedPrefs.of(this, "DEVICE").get(String.format("IS_CLOSE_NO_WIFI_TIPS_%s", deviceId), false);
        binding.llNoWifi.setVisibility(closed ? View.GONE : View.VISIBLE);
        videoPlayView = new VideoPlayView(this);
        binding.pvVideo.addView(videoPlayView);
        videoPlayView.init2(1, ModeRoutingDownloader.MODE_PRIMARY, deviceId, null, false, false);
        videoPlayView.setOnChangeListener(this);
        alertApiUnit.getAlarmCalendar(deviceId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<String> dates = (List<String>) data;
                // The assignment is posted to the UI thread, where chooseDate reads the list. A
                // null answer becomes an empty list.
                runOnUiThread(() -> alarmDates = dates == null ? new ArrayList<>() : dates);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        loadDay(cdate);
    }

    @Override
    public void initListener() {
        binding.llDate.setOnClickListener(this);
        binding.llFilterOne.setOnClickListener(this);
        binding.llFilterTwo.setOnClickListener(this);
        binding.llBuyCloud.setOnClickListener(this);
        binding.ivNoWifiClose.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivSound.setOnClickListener(this);
        binding.layerAccurate.setOnClickListener(this);
        binding.layerInaccurate.setOnClickListener(this);
        binding.imageAccurateSmall.setOnClickListener(this);
        binding.imageInaccurateSmall.setOnClickListener(this);
        binding.imageClose.setOnClickListener(this);
        binding.rvAlarmList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list. isLoading and hasMore
                // keep repeated scroll events from starting a second request or paging past the
                // end.
                if (!isLoading && hasMore && !recyclerView.canScrollVertically(1)) {
                    loadPage(false);
                }
            }
        });
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.ll_right || id == R.id.fl_right) {
            // Opens the edit screen at the alert on screen. With none on screen, it uses the
            // paging cursor instead.
            AlertEditActivity.start(this, deviceId, cdate, current == null ? ctime : current.getCtime(), isShareEnabled(this), filter1, filter2);
        } else if (id == R.id.ll_date) {
            chooseDate();
        } else if (id == R.id.ll_filter_one) {
            chooseType();
        } else if (id == R.id.ll_filter_two) {
            chooseTags();
        } else if (id == R.id.ll_buy_cloud) {
            HomeActivity.start(this, "cloud");
        } else if (id == R.id.iv_no_wifi_close) {
            SharedPrefs.of(this, "DEVICE").put(String.format("IS_CLOSE_NO_WIFI_TIPS_%s", deviceId), true);
            binding.llNoWifi.setVisibility(View.GONE);
        } else if (id == R.id.iv_play_pause) {
            // Pausing also stops the row animation. When nothing is playing, the current alert is
            // selected again, which restarts its clip from the beginning.
            if (videoPlayView.isPlaying()) {
                videoPlayView.pause();
                adapter.stopAnimation();
            } else if (current != null) {
                selectAlarm(current);
            }
        } else if (id == R.id.iv_sound) {
            // The mute state is applied now and again on every later selection.
            isMute = !isMute;
            videoPlayView.setMute(isMute);
        } else if (id == R.id.layer_accurate || id == R.id.image_accurate_small) {
            sendFeedback(1);
        } else if (id == R.id.layer_inaccurate || id == R.id.image_inaccurate_small) {
            sendFeedback(2);
        } else if (id == R.id.image_close) {
            // Closing hides the rating panels without sending anything.
            binding.layoutAiTagAccurate.setVisibility(View.GONE);
            binding.layoutAiTagAccurateSmall.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen reports "refresh" after it deleted alerts.
        if (data != null && data.getBooleanExtra("refresh", false)) {
            loadDay(cdate);
        }
    }

    @Override
    public void onDestroy() {
        if (videoPlayView != null) {
            // The player is released and any cloud download cancelled before the base class tears
            // down.
            videoPlayView.release();
        }
        if (factory != null) {
            factory.cancel();
        }
        super.onDestroy();
    }

    /** The day's clips are matched from the cloud record list when the day has cloud storage. */
    private void loadDay(String date) {
        cdate = date;
        // The first request asks for alerts before the next day's start, so it returns the day's
        // latest alerts.
        ctime = DateUtils.getNextDayStartString(cdate);
        hasMore = true;
        isLoading = true;
        current = null;
        adapter.clear();
        // Passing null pauses the clip and hides the rating and bird marks from the previous day.
        selectAlarm(null);
        binding.flEnd.setVisibility(View.GONE);
        binding.textViewDate.setText(DateUtils.formatMonthDayLocalized(cdate));
        boolean cloud = isShareEnabled(this);
        binding.llBuyCloud.setVisibility(cloud ? View.GONE : View.VISIBLE);
        // Skips the cloud record list when the day has no cloud storage, or when a shared camera
        // may not see cloud records. The alerts are then loaded with a null list.
        if (!cloud || (camera.isShare() && !camera.sharePermission.getCloudStorageRecord())) {
            cloudDataList = null;
            loadPage(true);
            return;
        }
        if (factory == null) {
            factory = new ModeRoutingDownloader(this);
            factory.setMode(ModeRoutingDownloader.MODE_PRIMARY);
        }
        long mills = DateUtils.parseDateToMillis(cdate);
        // The range runs from the start to the end of that day in the camera's time zone.
        factory.downloadRange(camera.getCloudStorUrl(), camera, mills, DateUtils.startOfDay(mills, camera.getTimeConfig().getTzName()), DateUtils.endOfDay(mills, camera.getTimeConfig().getTzName()), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Both success and failure continue to loadPage on the UI thread, so the list
                // loads even without cloud records.
                cloudDataList = ((GroupListBean) data).groups;
                runOnUiThread(() -> loadPage(true));
            }

            @Override
            public void onFail(int code, String msg) {
                cloudDataList = null;
                runOnUiThread(() -> loadPage(true));
            }
        });
    }

    /** The next page starts before the last alert shown; the first page starts at the day's end. */
    private void loadPage(boolean first) {
        isLoading = true;
        // The first page shows the full loading view; later pages show only the footer.
        if (first) {
            binding.llLoading.setVisibility(View.VISIBLE);
        } else {
            binding.flLoad.setVisibility(View.VISIBLE);
        }
        // 1 when cdate is today in the app's local time zone, otherwise 0.
        int today = TextUtils.equals(cdate, DateUtils.getCurrentDateForTimezone(this, String.valueOf(MainApplication.getApplication().getLocalInfo().timeZone))) ? 1 : 0;
        // Captures the day, so an answer that arrives after loadDay switched days is dropped.
        final String day = cdate;
        alertApiUnit.getAlarmList(deviceId, cdate, ctime, today, first ? 1 : 0, PAGE, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                AlarmListBean bean = (AlarmListBean) data;
                // Copied into a new list; a null bean or a null list becomes empty.
                List<AlarmEntity> alarms = bean == null || bean.alarms == null ? new ArrayList<>() : new ArrayList<>(bean.alarms);
                runOnUiThread(() -> {
                    if (!TextUtils.equals(day, cdate)) {
                        return;
                    }
                    showPage(alarms, first);
                });
            }

            @Override
            public void onFail(int code, String msg) {
                runOnUiThread(() -> {
                    isLoading = false;
                    binding.llLoading.setVisibility(View.GONE);
                    binding.flLoad.setVisibility(View.GONE);
                    ToastUtils.showMessage(msg);
                    // After a failure, the empty view shows only when nothing is listed yet.
                    showEmpty();
                });
            }
        });
    }

    private void showPage(List<AlarmEntity> alarms, boolean first) {
        isLoading = false;
        binding.llLoading.setVisibility(View.GONE);
        binding.flLoad.setVisibility(View.GONE);
        // A page of 10 keeps paging open; a page of 7 is the last one.
        hasMore = alarms.size() == PAGE;
        if (!alarms.isEmpty()) {
            // The cursor follows the last alert received, not the last one shown, so alerts hidden
            // by the filters are not fetched again.
            ctime = alarms.get(alarms.size() - 1).getCtime();
        }
        // Cognition and real video URLs are set on every alert before filtering, so the tag filter
        // and playback see them.
        alertDataHelper.handleCognition(alarms);
        alertDataHelper.setRealVideoUrls(alarms, cloudDataList);
        List<AlarmEntity> shown = new AlertDetailVViewModel.AlarmTagFilter(alarms).filterAlarms(filter1, filter2);
        adapter.addData(new ArrayList<>(shown));
        showEmpty();
        // Only on a first page, with nothing selected, is the adapter's selected alert played.
        if (first && current == null && adapter.getCurrentSelected() != null) {
            selectAlarm(adapter.getCurrentSelected());
        } else if (hasMore && shown.isEmpty()) {
            // A page with no alert passing the filters: the next one is fetched at once.
            loadPage(false);
        }
    }

    private void showEmpty() {
        // An empty list swaps the list for the empty view.
        boolean empty = adapter.getItemCount() == 0;
        binding.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.rvAlarmList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The end marker shows only under a non-empty list with no further pages.
        binding.flEnd.setVisibility(empty || hasMore ? View.GONE : View.VISIBLE);
    }

    /**
     * Plays the alert's clip when it has one; otherwise its picture stays on the cover. With no
     * alert (an empty day) no rating shows and the clip stops.
     */
    private void selectAlarm(AlarmEntity alarm) {
        // The rating panel appears only for an alert with at least one AI tag.
        boolean tagged = alarm != null && !alarm.getAllCognition().isEmpty();
        binding.layoutAiTagAccurate.setVisibility(tagged ? View.VISIBLE : View.GONE);
        binding.ivComplete.setVisibility(View.GONE);
        binding.tvComplete.setVisibility(View.GONE);
        binding.tvCompleteTips.setVisibility(View.GONE);
        binding.ivBird.setVisibility(alarm != null && alarm.getBird() == 1 ? View.VISIBLE : View.GONE);
        if (alarm == null) {
            videoPlayView.pause();
            adapter.stopAnimation();
            return;
        }
        current = alarm;
        // The highlight follows the adapter's selected position.
        int position = adapter.getCurrentSelectedPosition();
        adapter.setSelector(position);
        if (adapter.isVideo(alarm)) {
            // The spinner shows until buffering reports 100 or loading completes. The clip plays
            // from 0 with the current mute state.
            binding.progress.setVisibility(View.VISIBLE);
            videoPlayView.setUrl(alarm.getRealVideoUrl());
            videoPlayView.setMute(isMute);
            videoPlayView.play(0, 0);
            adapter.startAnimation();
        } else {
            videoPlayView.pause();
            adapter.stopAnimation();
        }
    }

    /** Rates the AI tags of the alert on screen: 1 accurate, 2 inaccurate. */
    private void sendFeedback(int opinionType) {
        if (current == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        // The clip URL is sent only when the alert has one; otherwise the list stays empty.
        if (!TextUtils.isEmpty(current.getRealVideoUrl())) {
            urls.add(current.getRealVideoUrl());
        }
        List<String> tags = new ArrayList<>();
        for (Cognitives c : current.getAllCognition()) {
            // An "action" tag sends its value; any other tag sends its type.
            tags.add(TextUtils.equals(c.getType(), "action") ? c.getValue() : c.getType());
        }
        // No callback is given, so the panel switches to the thanks view at once, whatever the
        // server answers.
        alertApiUnit.submitRekFeedback(camera.getEmcUrl(), deviceId, opinionType, urls, tags, current.getScene());
        binding.layoutAiTagAccurate.setVisibility(View.GONE);
        binding.layoutAiTagAccurateSmall.setVisibility(View.GONE);
        binding.ivComplete.setVisibility(View.VISIBLE);
        binding.tvComplete.setVisibility(View.VISIBLE);
        binding.tvCompleteTips.setVisibility(View.VISIBLE);
    }

    private void chooseDate() {
        // With no known alarm days the picker does not open.
        if (alarmDates.isEmpty()) {
            return;
        }
        String[] labels = new String[alarmDates.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = DateUtils.formatMonthDayLocalized(alarmDates.get(i));
        }
        // Choosing a day reloads from that day's end.
        new AlertDialog.Builder(this)
                .setItems(labels, (d, which) -> loadDay(alarmDates.get(which)))
                .show();
    }

    private void chooseType() {
        List<String> filters = Camera.generateFilter(camera);
        // One label more than there are types: index 0 means all types, and index i+1 maps to
        // filters[i]. With filters [a, b], choosing 2 sets filter1 to b.
        String[] labels = new String[filters.size() + 1];
        labels[0] = getString(FilterTexts.toFilterTextRes(null));
        for (int i = 0; i < filters.size(); i++) {
            labels[i + 1] = getString(FilterTexts.toFilterTextRes(filters.get(i)));
        }
        new AlertDialog.Builder(this)
                .setItems(labels, (d, which) -> {
                    filter1 = which == 0 ? null : filters.get(which - 1);
                    showFilters();
                    // Reloads from the first page, because the filter is applied page by page in
                    // showPage.
                    loadDay(cdate);
                })
                .show();
    }

    private void chooseTags() {
        List<AITag> tags = Camera.generateFilter2TAG(camera, true);
        String[] labels = new String[tags.size()];
        boolean[] checked = new boolean[tags.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(tags.get(i).getTextRes());
            // Each box starts checked when its tag is already in filter2.
            checked[i] = filter2.contains(tags.get(i));
        }
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // filter2 is rebuilt in the dialog's order.
                    filter2.clear();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            filter2.add(tags.get(i));
                        }
                    }
                    showFilters();
                    loadDay(cdate);
                })
                .show();
    }

    private void showFilters() {
        binding.tvFilterOne.setText(FilterTexts.toFilterTextRes(filter1));
        if (filter2.isEmpty()) {
            binding.tvFilterTwo.setText(FilterTexts.toFilterTextRes(null));
        } else {
            StringBuilder text = new StringBuilder();
            for (AITag tag : filter2) {
                // Tag names are joined with ", ".
                text.append(text.length() == 0 ? "" : ", ").append(getString(tag.getTextRes()));
            }
            binding.tvFilterTwo.setText(text);
        }
    }

    // ------------------------------------------------------------------ player callbacks

    @Override
    public void onTimeChange(long time) {
        if (current != null && current.getDuration() > 0) {
            // Percent of the alert's duration: a time of 3000 against a duration of 12000 gives
            // 25, capped at 100. A duration of 0 or less leaves the bar unchanged.
            binding.pbTime.setProgress((int) Math.min(100, time * 100 / current.getDuration()));
        }
    }

    @Override
    public void onBufferChanged(float progress) {
        // The spinner shows while the buffer is below 100.
        binding.progress.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFirstBufferChanged(float progress) {
    }

    @Override
    public void onLoadComplet() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void onEnd() {
        // The bar is filled when the clip ends.
        binding.pbTime.setProgress(100);
        adapter.stopAnimation();
    }

    @Override
    public void onVideoStop() {
        adapter.stopAnimation();
    }

    @Override
    public void onError() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void onSurfaceChange() {
    }

    // ------------------------------------------------------------------ for the row sheet

    public static AppHostInfo getHostInfo(AlertDetailActivity activity) {
        return activity.hostInfo;
    }

    public static void setHostInfo(AlertDetailActivity activity, AppHostInfo hostInfo) {
        activity.hostInfo = hostInfo;
    }

    /** The camera of the screen; its share flag hides deleting for a shared camera. */
    public static Camera getDetailState(AlertDetailActivity activity) {
        return activity.camera;
    }

    /**
     * Returns the same camera as getDetailState.
     */
    public static Camera getCamera(AlertDetailActivity activity) {
        return activity.camera;
    }

    public static String getCdate(AlertDetailActivity activity) {
        return activity.cdate;
    }

    public static AlertListDetailAdapter getAdapter(AlertDetailActivity activity) {
        return activity.adapter;
    }

    /** The day's alerts are clips (cloud storage covers the day), not only pictures. */
    public static boolean isShareEnabled(AlertDetailActivity activity) {
        return SharedMethod.instance.hasCloudStorage(activity, activity.cdate, activity.camera);
    }

    public static Dialog getShareDialog(AlertDetailActivity activity) {
        return activity.shareDialog;
    }

    public static void setShareDialog(AlertDetailActivity activity, Dialog dialog) {
        activity.shareDialog = dialog;
    }

    /** Shares the alert's clip, or its pictures, through the system share sheet. */
    public static void playAlarm(AlertDetailActivity activity, AlarmEntity entity) {
        // The share callbacks may arrive off the UI thread, so each dialog change is posted back
        // to it.
        SharedMethod.instance.shareRemoteMediaAsync(activity, activity.camera, activity.cdate, entity, new SharedMethod.ShareCallback() {
            @Override
            public void onStart() {
                activity.runOnUiThread(() -> activity.progressDialogManager.showDialog(LOADING, activity));
            }

            @Override
            public void onReady(AlarmEntity entity) {
                activity.runOnUiThread(() -> activity.progressDialogManager.dismissDialog(LOADING, 0));
            }

            @Override
            public void onError(String message) {
                activity.runOnUiThread(() -> {
                    activity.progressDialogManager.dismissDialog(LOADING, 0);
                    ToastUtils.show(R.string.common_error);
                });
            }
        });
    }

    /** Deletes the alert at position on the alarm server, then from the list. */
    public static void onDeleteAlarm(AlertDetailActivity activity, int position, String cts) {
        List<String> ctss = new ArrayList<>();
        // A null cts is sent as an empty string.
        ctss.add(cts == null ? "" : cts);
        activity.progressDialogManager.showDialog(LOADING, activity);
        activity.alertApiUnit.removeAlarms(activity.deviceId, activity.cdate, ctss, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                activity.runOnUiThread(() -> {
                    activity.progressDialogManager.dismissDialog(LOADING, 0);
                    ToastUtils.showText(R.string.common_success);
                    // The item is read before deletion so it can be compared with the alert on
                    // screen. If it is that alert, the adapter's selected item is played instead.
                    AlarmEntity removed = activity.adapter.getItem(position);
                    activity.adapter.delete(position);
                    if (removed == activity.current) {
                        activity.current = null;
                        activity.selectAlarm(activity.adapter.getCurrentSelected());
                    }
                    activity.showEmpty();
                    // AlertFragment reloads its list when it receives this event.
                    EventBus.getDefault().post(new AlarmUnreadEvent(0));
                });
            }

            @Override
            public void onFail(int code, String msg) {
                activity.runOnUiThread(() -> {
                    activity.progressDialogManager.dismissDialog(LOADING, 0);
                    ToastUtils.showMessage(msg);
                });
            }
        });
    }

    public static void startWithDate(Context context, String deviceId, String cdate) {
        Intent intent = new Intent(context, AlertDetailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("cdate", cdate);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
