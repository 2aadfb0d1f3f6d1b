/*
 * Hosts a battery camera's live view and its recorded-video replay in one fragment container, and
 * picks which one to show from the launch extras and the camera's sharing state. initData creates
 * both fragments and commits one of them. initBottomBar is reached again through
 * onVideoViewComplete; it builds one FunctionViewController whose ReplayViewListener callbacks
 * swap the fragments and toggle the TF card and cloud empty-state panels. The position field
 * records which fragment is showing and steers back presses, rotation, fragment tags and date
 * picks. A visitor-call launch rings, shows a call overlay with a countdown, and finishes when the
 * call is declined or times out.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BaseReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.ChildReplayFragment;
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper;
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TalkModeListener;
import unnamed.HttpReadyEvent;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.StringHolder;
import unnamed.ConfigurableDialog;
import unnamed.CloudBuyStatusEvent;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ReplayViewListener;
import unnamed.AppEnvironment;
import unnamed.VideoViewChangeListener;
import unnamed.SharedPrefs;
import unnamed.AnalyticsTracker;

/**
 * Implements VideoViewChangeListener so the hosted fragments can ask it to build or refresh the
 * bottom bar, and TalkModeListener so talk-mode changes from the controller reach the live view.
 */
public class BatteryPlayActivity extends BaseTittleActivity implements VideoViewChangeListener, TalkModeListener {

    private FrameLayout fragment;
    private VisitorCallView visitorCallView;
    private ConstraintLayout cl_visitorCallView;
    private LottieAnimationView lav_animation;
    /**
     * Created only for visitor calls; the null checks in the dismiss paths and onDestroy cover
     * launches without a call.
     */
    private VisitorCallTimer timeCount;

    private TextView tv_tittle;
    private FrameLayout fl_back;
    private FrameLayout fl_setting;
    private FrameLayout fl_help;
    private FrameLayout fl_lan_refresh;
    private View view_dot;
    private LinearLayout ll_download, ll_delete;
    private Button btn_download, btn_delete_day, btn_delete;
    private FrameLayout layout_control_nav;
    private FrameLayout layout_control_content;
    private LinearLayout ll_tf_empty, ll_tf_offline, ll_tf_not_lan;
    private FrameLayout cloud_empty_content;
    private LinearLayout ll_cloud_empty;
    private LinearLayout ll_cloud_not_join;

    private TextView tv_tf_error, tv_cloud_note_title, tv_cloud_note_content, tv_cloud_introduction;
    private Button btn_cloud_join, btn_cloud_buy_direct;
    private ImageView iv_cloud_image;
    private AppCompatButton btn_cloud_buy;
    /**
     * BatteryReplayFragment for a single camera, ChildReplayFragment otherwise. It is chosen once
     * in initData and used by the controller listener for every record event.
     */
    private BaseReplayFragment replayFragment;
    private ConfigurableDialog timelineDialog;
    /**
     * Null until the first initBottomBar call creates it; later calls reuse the same instance.
     */
    public FunctionViewController controller;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BatteryPlayFragment batteryPlayFragment;
    private Camera camera;
    private String deviceId;
    /**
     * Requested tab from the launch intent: 0 (also the default when the extra is missing) opens
     * live view, 1 opens replay. Unlike position it never changes after initData.
     */
    private int type;

    /**
     * Fragment currently in the container: 0 for live view, 1 for replay. Set in initData and by
     * the record-status callback, and read by back handling, rotation, fragment tags, bottom-bar
     * media and date picks.
     */
    private int position;
    /**
     * Store page fragment, built on the first call that needs it and then kept. Later calls to
     * showCloudEmptyContent reuse it even if the discount or new-user state has changed since.
     */
    private Fragment webFragment;

    /**
     * Reported to the controller through isDiscount, and selects the promotional store page or the
     * PrimeDay texts in showCloudEmptyContent.
     */
    private boolean isShowOff = false;

    private CloudStoragePlanBean.ActivityPolicy activityPolicy;
    private int discountPercentage;
    public boolean isCall = false;
    private MediaPlayer mMediaPlayer;
    /**
     * Resolved through AjcServiceLoader when the activity object is constructed; it supplies the
     * web store fragments for the cloud empty state.
     */
    private final IStoreService storeService = AjcServiceLoader.load(IStoreService.class);

    private float replayRate = 1;
    private boolean replayNeedJump = false;
    /**
     * When true, onDestroy leaves the camera link open instead of calling closeLinkOnly.
     */
    private boolean isDisconnect;

    /**
     * tab becomes the type extra: 0 opens live view, 1 opens replay. No call overlay is shown, and
     * the link is closed on destroy.
     */
    public static void start(Context from, String deviceId, int tab) {
        Intent i = new Intent(from, BatteryPlayActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("type", tab);
        from.startActivity(i);
    }

    /**
     * Same as the tab variant, but notify is passed as isCall; true turns on the ringing
     * visitor-call overlay and its countdown.
     */
    public static void start(Context from, String deviceId, int tab, boolean notify) {
        Intent i = new Intent(from, BatteryPlayActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("type", tab);
        i.putExtra("isCall", notify);
        from.startActivity(i);
    }

    /**
     * Sends no type, so initData falls back to 0 and opens live view. Passing true keeps onDestroy
     * from closing the camera link.
     */
    public static void start(Context from, String deviceId, boolean isDisconnect) {
        Intent i = new Intent(from, BatteryPlayActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("isDisconnect", isDisconnect);
        from.startActivity(i);
    }

    /**
     * Minimal launch: type defaults to 0 (live view), there is no call overlay, and the link is
     * closed on destroy.
     */
    public static void start(Context from, String deviceId) {
        Intent i = new Intent(from, BatteryPlayActivity.class);
        i.putExtra("deviceId", deviceId);
        from.startActivity(i);
    }

    public LinearLayout getLl_download() {
        return ll_download;
    }

    public LinearLayout getLl_delete() {
        return ll_delete;
    }

    public TabLayout getTabLayout() {
        return null;
    }

    public TextView getTv_tittle() {
        return tv_tittle;
    }

    public Button getBtn_download() {
        return btn_download;
    }

    public Button getBtn_delete_day() {
        return btn_delete_day;
    }

    public Button getBtn_delete() {
        return btn_delete;
    }

    public FrameLayout getFl_setting() {
        return fl_setting;
    }

    /**
     * Changed by full() and exitFull(). Any value other than ORIENTATION_PORTRAIT makes
     * onBackPressed and onStop treat the screen as full screen.
     */
    public int Orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setToolBar() {
        // Inflated with a null parent, so the root layout params from the XML are not applied
        // until whoever receives the view attaches it.
        return LayoutInflater.from(this).inflate(R.layout.activity_device_detail_tittle, null);
    }

    /**
     * Builds the non-cancelable help dialog once and caches it in timelineDialog. Later calls only
     * show it again if it is not already on screen; the close button is its only way out.
     */
    private void showTimelineHelpDialog() {
        if (timelineDialog == null) {
            ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(this).setCancelable(false)
                    .setContentView3(R.layout.dialog_timeline_help).setWidth(327)
                    .setClickListener(R.id.iv_close, v -> {
                        if (v.getId() == R.id.iv_close) {
                            if (null != timelineDialog && timelineDialog.isShowing()) {
                                timelineDialog.dismiss();
                            }
                        }
                    });
            timelineDialog = builder.create();
        }
        if (!timelineDialog.isShowing()) {
            timelineDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_play;
    }

    @Override
    public void initView() {
        // The views bound here are used without null checks in initData and initListener, so each
        // of these ids has to exist in activity_battery_play.
        super.initView();
        fragment = (FrameLayout) findViewById(R.id.view_fragment);
        visitorCallView = (VisitorCallView) findViewById(R.id.visitorCallView);
        cl_visitorCallView = findViewById(R.id.cl_visitorCallView);
        lav_animation = findViewById(R.id.lav_animation);
        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        fl_back = (FrameLayout) findViewById(R.id.fl_back);
        fl_setting = (FrameLayout) findViewById(R.id.fl_setting);
        fl_help = (FrameLayout) findViewById(R.id.fl_help);
        view_dot = findViewById(R.id.view_dot);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        btn_download = (Button) findViewById(R.id.btn_download);
        btn_delete_day = (Button) findViewById(R.id.btn_delete_day);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        layout_control_nav = (FrameLayout) findViewById(R.id.layout_control_nav);
        layout_control_content = (FrameLayout) findViewById(R.id.layout_control_content);
        ll_tf_empty = (LinearLayout) findViewById(R.id.ll_tf_empty);
        ll_tf_offline = (LinearLayout) findViewById(R.id.ll_tf_offline);
        ll_tf_not_lan = (LinearLayout) findViewById(R.id.ll_tf_not_lan);
        cloud_empty_content = findViewById(R.id.battery_cloud_empty_content);
        ll_cloud_empty = findViewById(R.id.ll_cloud_empty);
        ll_cloud_not_join = findViewById(R.id.ll_cloud_not_join);
        btn_cloud_join = findViewById(R.id.btn_cloud_join);
        btn_cloud_buy_direct = findViewById(R.id.btn_cloud_buy_direct);
        fl_lan_refresh = findViewById(R.id.fl_lan_refresh);

        tv_tf_error = findViewById(R.id.tv_tf_error);
        tv_cloud_note_title = findViewById(R.id.tv_cloud_note_title);
        tv_cloud_note_content = findViewById(R.id.tv_cloud_note_content);
        tv_cloud_introduction = findViewById(R.id.tv_cloud_introduction);
        iv_cloud_image = findViewById(R.id.iv_cloud_image);
        btn_cloud_buy = findViewById(R.id.btn_cloud_buy);
    }

    @Override
    public void initData() {
        super.initData();
        // Missing extras fall back to type 0, isCall false and isDisconnect false; deviceId stays
        // null when it is absent.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            type = getIntent().getIntExtra("type", 0);
            isCall = getIntent().getBooleanExtra("isCall", false);
            isDisconnect = getIntent().getBooleanExtra("isDisconnect", false);
        }

        // Announces the opened device id on the default EventBus as a StringHolder, for any
        // subscriber that tracks the current device.
        EventBus.getDefault().post(new StringHolder(deviceId));

        // The device has to be in the application's device cache already, because the result is
        // dereferenced directly below.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));
        // Both fragments are created up front so the controller listener can swap between them
        // without rebuilding them. Only one is committed to the container at a time.
        batteryPlayFragment = BatteryPlayFragment.newInstance(deviceId);
        fragments.add(batteryPlayFragment);
        if (camera.isSingleCamera()) {
            replayFragment = BatteryReplayFragment.newInstance(deviceId);
        } else {
            replayFragment = ChildReplayFragment.Companion.newInstance(deviceId);

        }
        fragments.add(replayFragment);

        // Shared camera whose master has no known cloud plan: show live view and sync the master's orders
        if (camera.isShare() && !SharedPrefs.getInstance(this, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + deviceId, false)) {
            batteryPlayFragment = BatteryPlayFragment.newInstance(deviceId);
            fragments.add(batteryPlayFragment);
            tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));
            // Commits the live view with slide animations. commitAllowingStateLoss lets the commit
            // go through even if the activity state has already been saved.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
            transaction.replace(R.id.view_fragment, batteryPlayFragment, "batteryPlay");
            transaction.commitAllowingStateLoss();

            // The new-version dot stays hidden for shared cameras, which matches the isShare check
            // in the other branch.
            view_dot.setVisibility(View.GONE);
            CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(this);
            // Orders are synced for the master's uid rather than for the current account.
            cloudStorageApiUnit.syncOrders(camera.masterUid, Arrays.asList(1, 2), 3);
        } else {
            // Type 0 commits the live view and shows settings; type 1 commits the replay fragment
            // and hides settings. Any other type commits nothing here and leaves position at 0.
            switch (type) {
                case 0:
                    position = 0;
                    tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));

                    fl_setting.setVisibility(View.VISIBLE);

                    fl_help.setVisibility(View.GONE);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                    transaction.replace(R.id.view_fragment, batteryPlayFragment, "batteryPlay");
                    transaction.commitAllowingStateLoss();

                    break;
                case 1:
                    getPlanList();

                    position = 1;
                    tv_tittle.setText(DeviceInfoDictionary.getNameByDevice(camera));

                    fl_setting.setVisibility(View.GONE);

                    fl_help.setVisibility(View.GONE);
                    FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                    transaction1.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                    transaction1.replace(R.id.view_fragment, replayFragment, "batteryReplay");
                    transaction1.commitAllowingStateLoss();
                    break;
            }

            // The update dot shows only when the camera reports a new-version hint and is not
            // shared.
            if (camera.showNewVersionHint() && !camera.isShare()) {
                view_dot.setVisibility(View.VISIBLE);
            } else {
                view_dot.setVisibility(View.GONE);
            }
        }

        // Registers this activity as the listener of both fragments; their onVideoViewComplete
        // callbacks lead into initBottomBar.
        if (null != batteryPlayFragment) {
            batteryPlayFragment.setViewChange(this);
        }
        if (null != replayFragment) {
            replayFragment.setViewChange(this);
        }
        // Visitor call: ringing starts, the content view loses its top margin, and the fragment
        // container becomes full height, pushed down 48 dp.
        if (isCall) {
            startRingCall();
            visitorCallView.resetState();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
            lp.topMargin = 0;
            ConstraintLayout.LayoutParams flayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            flayoutParams.topMargin = DensityUtil.dp2px(this, 48);
            fragment.setLayoutParams(flayoutParams);

            visitorCallView.setTextDeviceName(DeviceInfoDictionary.getNameByDevice(camera));
            // canDismiss undoes the call layout (48 dp margin on the content view, wrap-content
            // container with no margin), stops the ring and countdown, hides the overlay, resumes
            // live playback and returns true. onDismiss stops ring and countdown and closes the
            // screen.
            visitorCallView.backListener = new VisitorCallView.OnBackListener() {
                @Override
                public boolean canDismiss() {
                    stopRingCall();

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
                    lp.topMargin = DensityUtil.dp2px(BatteryPlayActivity.this, 48);
                    ConstraintLayout.LayoutParams flayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    flayoutParams.topMargin = 0;
                    fragment.setLayoutParams(flayoutParams);
                    if (timeCount != null) {
                        timeCount.cancel();
                    }
                    lav_animation.pauseAnimation();
                    cl_visitorCallView.setVisibility(View.GONE);
                    batteryPlayFragment.cameraPlayView.onResumePlay();
                    return true;
                }

                @Override
                public void onDismiss() {
                    stopRingCall();
                    if (timeCount != null) {
                        timeCount.cancel();
                    }

                    finish();
                }
            };

            cl_visitorCallView.setVisibility(View.VISIBLE);
            // Runs 61000 ms with 1000 ms ticks, so the first tick shows about 60 seconds left and
            // onFinish declines the call after roughly a minute.
            timeCount = new VisitorCallTimer(61000, 1000);
            timeCount.start();
        } else {
            cl_visitorCallView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the default ringtone on the ring stream, looping until stopRingCall. Exceptions from
     * setDataSource or prepare are printed, and execution still goes on to start().
     */
    private void startRingCall() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(this, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        mMediaPlayer.setLooping(true);
        try {
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    /**
     * Stops, resets and releases the player, then clears the field. The repeated calls from
     * canDismiss, onDismiss and onDestroy therefore do nothing after the first.
     */
    private void stopRingCall() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Visitor call countdown; shows the remaining seconds and declines the call when it runs out.
     */
    public class VisitorCallTimer extends CountDownTimer {
        public VisitorCallTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 59800 ms left shows 59. The seconds go into
            // the format string as text.
            String content = String.format(getResources().getString(R.string.home_visitor_call_time), String.valueOf(millisUntilFinished / 1000));
            visitorCallView.setTextDeclineTime(content);
        }

        @Override
        public void onFinish() {
            // Uses the backListener set in initData before the timer starts. A timeout takes the
            // same path as declining: stop ringing, cancel the timer, finish.
            visitorCallView.backListener.onDismiss();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        fl_back.setOnClickListener(v -> {
            finish();
        });
        fl_setting.setOnClickListener(v -> {
            // Settings open only when the camera was found, and they receive the camera's own
            // deviceId.
            if (camera != null) {
                CameraSettingActivity.Companion.launch(BatteryPlayActivity.this, camera.deviceId, false);
            }
        });

        // Opens the cloud join screen for this device id.
        btn_cloud_join.setOnClickListener(v -> {
            Intent intent = new Intent(BatteryPlayActivity.this, CloudSimpleAddActivity.class);
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        });

        btn_cloud_buy.setOnClickListener(v -> {
            // Posts CloudBuyStatusEvent(false) before opening the purchase page, then logs a
            // CLOUD_BUY analytics event with value 1.
            EventBus.getDefault().post(new CloudBuyStatusEvent(false));

            startActivity(new Intent(BatteryPlayActivity.this, CloudPlanBuyActivity.class));
            AnalyticsTracker.getInstance(this).logEvent(AnalyticsTracker.CLOUD_BUY, 1);
        });

        btn_cloud_buy_direct.setOnClickListener(v -> {
            Intent intent = new Intent(BatteryPlayActivity.this, CloudPlanBuyActivity.class);
            // The direct-buy variant differs from btn_cloud_buy only in the isDirect extra, and it
            // posts no event and logs nothing.
            intent.putExtra("isDirect", true);
            startActivity(intent);
        });

        tv_cloud_introduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BatteryPlayActivity.this, CloudAboutActivity.class);
                intent.putExtra("isFree", false);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        fl_lan_refresh.setOnClickListener(v -> {
            // Posts true under KEY_CALENDAR as a boolean value; onActivityResult posts a Calendar
            // under the same key.
            FunctionDataHelper.getInstance().getBusLiveData("KEY_CALENDAR", boolean.class).postValue(true);
        });
    }


    /**
     * The tag comes from position, so callers set position before calling. commitNow applies the
     * change at once, so the container already holds the new fragment when the caller continues.
     * Any exception is logged and swallowed.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.view_fragment, fragment, position == 0 ? "batteryPlay" : "batteryReplay");

        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            DebugLog.error(e.getMessage());
        }
    }

    /**
     * The first call creates the controller with the media of the fragment that matches type, and
     * attaches only the record controls when type is 1, otherwise the full set. Later calls reload
     * only when isComplete is true, then point the controller at the media of the fragment in
     * position. For example, type 0 switched to replay has position 1, so replay media is used.
     */
    public void initBottomBar(boolean isComplete) {
        if (null == controller) {
            controller = new FunctionViewController(this);

            controller.init(
                    camera,
                    (type == 0) ? batteryPlayFragment.getCustomMedia() : replayFragment.getCustomMedia(),
                    getLifecycle(),
                    new ReplayViewListener() {
                        @Override
                        public int getDiscountPercentage() {
                            // Read from the activity fields each time the controller asks, so
                            // later changes to the discount are seen without rebuilding the
                            // listener.
                            return BatteryPlayActivity.this.discountPercentage;
                        }

                        @Override
                        public boolean isDiscount() {
                            return BatteryPlayActivity.this.isShowOff;
                        }

                        @Override
                        public void onRecordPositionChanged(float percentage, int type) {
                            if (null != replayFragment) {
                                // Timeline position and group changes go only to the replay
                                // fragment; nothing happens before it exists.
                                replayFragment.onRecordPositionChanged(percentage, type);
                            }
                        }

                        @Override
                        public void onCurrentGroupChanged(GroupListBean.GroupInfo groupInfo) {
                            if (null != replayFragment) {
                                replayFragment.onCurrentGroupChanged(groupInfo);
                            }
                        }

                        @Override
                        public void onRecordTypeChanged(int type) {
                            // Acts only while replay is showing: a record-type change clears every
                            // empty-state panel and pauses replay playback.
                            if (position == 1 && null != replayFragment) {
                                refreshUi(RECORD_UI_MODE.NORMAL);
                                replayFragment.getCustomMedia().pause();
                            }
                        }

                        @Override
                        public void onRecordStatusChanged(RECORD_UI_MODE mode) {

                            // Panels are refreshed only for screens opened on the replay tab.
                            // NORMAL always switches to replay; other modes return to live view
                            // only when type is 0. For example, with type 0, OFFLINE keeps the
                            // live fragment, and a later NORMAL swaps in replay at position 1.
                            if (type == 1) {
                                refreshUi(mode);
                            }

                            if (mode == RECORD_UI_MODE.NORMAL) {
                                position = 1;
                                replaceFragment(replayFragment);
                            } else if (type == 0) {
                                position = 0;
                                replaceFragment(batteryPlayFragment);
                            }

                            // The replay fragment is told of every mode change, even while live
                            // view is in the container.
                            if (replayFragment != null) {
                                replayFragment.onRecordStatusChanged(mode);
                            }
                        }

                        @Override
                        public void onRecordDataChanged(List view) {
                            try {
                                // Any exception from the cast or the orientation sync is printed
                                // and ignored, and the sync is skipped for that update.
                                BatteryReplayFragment fragment = (BatteryReplayFragment) replayFragment;
                                fragment.getCameraPlayView().getOrientationHelper().syncFromControlView(camera, controller);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            // Talk-mode changes come back through onTalkModeChange and are applied to the live
            // view.
            controller.addTalkModeCallback(this);

            // Type 1 screens get only the record controls; every other type gets the full control
            // set.
            if (type == 1) {
                controller.attachOnlyRecord(layout_control_nav, layout_control_content);
            } else {
                controller.attach(layout_control_nav, layout_control_content);
            }
        } else {
            if (isComplete) {
                controller.reload();
            }

            controller.setCustomMedia((position == 0) ? batteryPlayFragment.getCustomMedia() : replayFragment.getCustomMedia());
        }
    }

    /**
     * For a given mode, at most one empty-state panel is visible and the rest are hidden; NORMAL
     * hides them all. It returns early on a null mode or when any panel is unbound, and a mode no
     * case matches leaves the panels unchanged.
     */
    private void refreshUi(RECORD_UI_MODE mode) {
        if (mode == null) {
            return;
        }

        if (ll_tf_empty == null
                || ll_tf_not_lan == null
                || ll_cloud_not_join == null
                || cloud_empty_content == null
                || ll_tf_offline == null) {
            return;
        }


        switch (mode) {
            case OFFLINE:
                ll_tf_empty.setVisibility(View.GONE);
                ll_tf_offline.setVisibility(View.VISIBLE);
                showCloudEmptyContent(false);
                ll_cloud_not_join.setVisibility(View.GONE);

                ll_tf_not_lan.setVisibility(View.GONE);
                break;
            case NO_TF:
                ll_tf_not_lan.setVisibility(View.GONE);
                ll_tf_offline.setVisibility(View.GONE);
                showCloudEmptyContent(false);
                ll_cloud_not_join.setVisibility(View.GONE);

                ll_tf_empty.setVisibility(View.VISIBLE);
                // The TF card status picks the message: 1 not inserted, 4 deleting, 5 formatting,
                // 6 unsupported file system. Any other value, 2 for example, shows the generic
                // unusual-card text.
                switch (camera.tfcardConfig.status) {
                    case 1:
                        tv_tf_error.setText(R.string.play_TFCard_not_inserted);
                        break;
                    case 4:
                        tv_tf_error.setText(R.string.play_TFCard_deleting);
                        break;
                    case 5:
                        tv_tf_error.setText(R.string.play_TFCard_formating);
                        break;
                    case 6:
                        tv_tf_error.setText(R.string.play_TFCard_file_system_not_supported);
                        break;
                    default:
                        tv_tf_error.setText(R.string.play_TFCard_unusual);
                        break;
                }
                break;
            case NORMAL:
                ll_tf_empty.setVisibility(View.GONE);
                ll_tf_offline.setVisibility(View.GONE);
                ll_tf_not_lan.setVisibility(View.GONE);
                showCloudEmptyContent(false);
                ll_cloud_not_join.setVisibility(View.GONE);
                break;
            case NOT_IN_LAN:
                ll_tf_empty.setVisibility(View.GONE);
                ll_tf_offline.setVisibility(View.GONE);
                showCloudEmptyContent(false);
                ll_cloud_not_join.setVisibility(View.GONE);

                ll_tf_not_lan.setVisibility(View.VISIBLE);
                break;
            case NOT_JOIN:
                ll_tf_empty.setVisibility(View.GONE);

                ll_tf_offline.setVisibility(View.GONE);
                showCloudEmptyContent(false);
                ll_cloud_not_join.setVisibility(View.VISIBLE);

                ll_tf_not_lan.setVisibility(View.GONE);
                break;
            case NO_CLOUD:
                ll_tf_empty.setVisibility(View.GONE);
                ll_tf_offline.setVisibility(View.GONE);


                ll_tf_not_lan.setVisibility(View.GONE);
                ll_cloud_not_join.setVisibility(View.GONE);
                showCloudEmptyContent(true);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the live view is resized on rotation, and only while it is in the container.
        if (null != batteryPlayFragment && position == 0) {
            batteryPlayFragment.changeSize();
        }
    }

    /**
     * true shows the no-cloud state: with a portal URL, a web store fragment goes into
     * battery_cloud_empty_content; without one, the native panel is filled in. false hides both.
     */
    private void showCloudEmptyContent(boolean isEmpty) {
        if (isEmpty) {
            if (AppEnvironment.hasPortalUrl()) {
                ll_cloud_empty.setVisibility(View.GONE);
                cloud_empty_content.setVisibility(View.VISIBLE);
                if (webFragment == null) {
                    // The key includes the current account, so the new-user flag is kept per
                    // account. It defaults to false, which picks the regular subscribe page.
                    boolean isCloudNew = SharedPrefs.getInstance(this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
                    if (isShowOff) {
                        // Page choice: isShowOff gives the promotion page; otherwise the new-user
                        // flag gives the new-subscriber page, and without it the regular subscribe
                        // page is used.
                        webFragment = storeService.getStoreFragment(WebUrls.getUrlSubscribeActivity(), false);
                    } else webFragment = isCloudNew
                            ? storeService.getStoreFragment(WebUrls.getUrlSubscribeNew(), false)
                            : storeService.getStoreFragment(WebUrls.getUrlSubscribe(), false);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.battery_cloud_empty_content, webFragment)
                            .commitAllowingStateLoss();
                }
            } else {
                ll_cloud_empty.setVisibility(View.VISIBLE);
                cloud_empty_content.setVisibility(View.GONE);

                boolean isCloudNew = SharedPrefs.getInstance(this, "ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1$s", AccountManager.INSTANCE.getCurrentAccount()), false);
                if (isShowOff) {
                    // The PrimeDay texts apply only when the policy subject is exactly PrimeDay.
                    // With isShowOff set and another subject, the title, content and image stay as
                    // they were.
                    if (activityPolicy != null && TextUtils.equals(activityPolicy.subject, "PrimeDay")) {
                        tv_cloud_note_title.setText(R.string.cloud_primeday_title);
                        String startTime = DateUtils.formatMonthDayLocalized(activityPolicy.startDate);
                        String endTime = DateUtils.formatMonthDayLocalized(activityPolicy.endDate);
                        // The first format argument is the percentage with a percent sign, e.g. 30
                        // becomes "30%", followed by the localized month-day start and end of the
                        // promotion.
                        tv_cloud_note_content.setText(String.format(getString(R.string.cloud_primeday_detail), discountPercentage + "%", startTime, endTime));
                        btn_cloud_buy.setText(R.string.cloud_storage_re_subscribe);
                        iv_cloud_image.setImageResource(R.drawable.ic_cloud_storage_prime_day);
                    }
                } else {

                    // A new user sees the free-trial wording, a returning user the expired-plan
                    // wording. The tags on the introduction text and buy button record which of
                    // the two variants is showing.
                    if (isCloudNew) {
                        tv_cloud_note_title.setText(R.string.cloud_storage_experience);
                        btn_cloud_buy.setText(R.string.cloud_storage_start_free);
                        tv_cloud_introduction.setTag(true);
                        btn_cloud_buy.setTag(true);

                        iv_cloud_image.setImageResource(R.drawable.ic_cloud_storage_recommend);
                        tv_cloud_note_content.setText(R.string.cloud_storage_empty);
                    } else {
                        tv_cloud_note_title.setText(R.string.cloud_storage_plan_expired);
                        btn_cloud_buy.setText(R.string.cloud_storage_re_subscribe);
                        iv_cloud_image.setImageResource(R.drawable.ic_cloud_storage_recommend);
                        tv_cloud_note_content.setText(R.string.cloud_storage_empty);

                        tv_cloud_introduction.setTag(false);
                        btn_cloud_buy.setTag(false);
                    }
                }

                // Background and learn-more text are set on every native-panel path, whatever the
                // discount or new-user state.
                btn_cloud_buy.setBackgroundResource(R.drawable.shape_blue_fill);
                tv_cloud_introduction.setText(R.string.cloud_storage_learn_more);
            }

        } else {
            cloud_empty_content.setVisibility(View.GONE);
            ll_cloud_empty.setVisibility(View.GONE);
        }
    }

    private void getPlanList() {
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy. The camera link is closed unless the screen was
        // launched with isDisconnect true.
        EventBus.getDefault().unregister(this);
        if (!isDisconnect) {
            MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(deviceId, true);
        }

        super.onDestroy();

        // The ring player and countdown are cleaned up after super.onDestroy, so a call still
        // ringing when the screen closes stops here.
        stopRingCall();
        if (timeCount != null) {
            timeCount.cancel();
        }

        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the activity stops while in full screen with replay showing, replay leaves full
        // screen. The live view is left as it is.
        if (Orientation == Configuration.ORIENTATION_PORTRAIT) {
        } else {
            if (position == 0) {
            } else {
                replayFragment.exitFullscreen();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In portrait, back behaves normally. Otherwise it only makes the showing fragment leave
        // full screen, and the activity stays open.
        if (Orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed();
        } else {
            if (position == 0) {
                batteryPlayFragment.exitFullscreen();
            } else {
                replayFragment.exitFullscreen();
            }
        }
    }

    /**
     * Brings back the 48 dp top margin used outside full screen and marks the orientation as
     * portrait.
     */
    public void exitFull() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(BatteryPlayActivity.this, 48);
        Orientation = Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Removes the content top margin. Orientation 0 is ORIENTATION_UNDEFINED, which is not
     * portrait, so back presses now leave full screen.
     */
    public void full() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentView().getLayoutParams();
        lp.topMargin = 0;
        Orientation = 0;
    }

    /**
     * Delivered on the main thread, then forwarded as the device id under KEY_HTTP_READY on the
     * FunctionDataHelper bus with postValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cameraHttpReady(HttpReadyEvent event) {
        FunctionDataHelper.getInstance().getBusLiveData("KEY_HTTP_READY", String.class).postValue(event.deviceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus register needs at least one @Subscribe method, which cameraHttpReady provides,
        // and it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onVideoViewComplete() {
        // Passes false, so an existing controller is not reloaded, only pointed at the media of
        // the fragment now showing.
        initBottomBar(false);
    }

    @Override
    public void onTalkModeChange(int mode) {
        // Applies only when the live fragment and its play view exist; otherwise the mode change
        // is dropped.
        if (null != batteryPlayFragment && batteryPlayFragment.cameraPlayView != null) {
            batteryPlayFragment.cameraPlayView.setTalkMode(mode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 10 with RESULT_OK, and only while replay is showing. Missing extras
        // read as 0, and a year of 0 is treated as no date picked.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (data != null) {
                if (position == 1) {
                    int y = data.getIntExtra("year", 0);
                    int m = data.getIntExtra("month", 0);
                    int d = data.getIntExtra("day", 0);

                    if (DateUtils.isFutureDate(y, m, d)) {
                        return;
                    }
                    if (y != 0) {
                        if (DateUtils.isFutureDate(y, m, d)) {
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            // m goes straight into Calendar.set, whose month field is zero-based
                            // (0 is January). Clearing hour, minute, second and millisecond gives
                            // midnight at the start of the picked day.
                            calendar.set(y, m, d);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // The picked day is posted under KEY_CALENDAR and also handed to the
                            // replay fragment through setPickDate.
                            FunctionDataHelper.getInstance().getBusLiveData("KEY_CALENDAR", Calendar.class).postValue(calendar);

                            if (null != replayFragment) {
                                replayFragment.setPickDate(calendar);
                            }
                        }
                    }
                }
            }
        }
    }
}
