/*
 * Shows recorded footage of one battery camera inside BatteryPlayActivity and answers the
 * ReplayViewListener callbacks from the activity's record controls. onAttach takes the activity
 * along with its title and settings views. onCreateView inflates the layout and binds the status
 * panels. onActivityCreated then reads the device id, loads the Camera and the storage API units,
 * builds a CameraPlayView for replay and wires the click and fullscreen listeners. Group and
 * position callbacks are written into the player's fields, record-status callbacks refresh the
 * panels, and pausing the fragment pauses a running replay and flags it to start again.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity;
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;

import unnamed.CameraChannelHelper;
import unnamed.CameraPlayView;
import unnamed.CloudEntranceEvent;
import unnamed.DialogRegistry;
import unnamed.StorageApiUnit;
import unnamed.VideoViewChangeListener;
import org.greenrobot.eventbus.EventBus;

public class BatteryReplayFragment extends BaseReplayFragment implements View.OnClickListener, LinkInfo.MessageCallback {
    private static final int TIMELINE_DOWNLOAD = 0;         //点击了下载
    private static final int TIMELINE_DELETE = 1;           //点击了删除按钮
    /**
     * Request code for the CalendarActivity started from onClick.
     */
    private static final int REQUEST_CALENDAR = 10;
    /**
     * Values for currentReplayMode, which starts as MODE_CLOUD. onClick sends calendar type 0 for
     * cloud and 1 for any other mode.
     */
    private static final int MODE_CLOUD = 2;
    private static final int MODE_TF = 3;

    private CloudStorageApiUnit cloudStorageApiUnit;
    private CameraPlayView cameraPlayView;
    private TextView tv_tittle;
    private FrameLayout fl_setting;
    private VideoViewChangeListener viewChange;
    private BatteryPlayActivity activity;

    private boolean isFirstShowAnim = true;
    private Camera camera;
    private boolean isFirst = true;
    private boolean isPause = false;
    private long lastSlideStartTime = 0;
    private StorageApiUnit storageApiUnit;
    private List<GroupListBean.GroupInfo> records = new ArrayList<>();
    private String deviceId;
    private DialogRegistry progressDialogManager = DialogRegistry.getInstance();
    private String mLocation;
    private long currentDateTime;
    /**
     * Last mode passed to onRecordStatusChanged; refreshUi does nothing while it is null.
     */
    private RECORD_UI_MODE ui_mode;
    private CameraChannelHelper cameraChannelHelper;
    private int currentReplayMode = MODE_CLOUD;
    private long currentStartTime;
    private long currentEndTime;
    private boolean isFirstPlay;
    private int cloudStorageKeepDays = 0;
    private List<String> recordDates;
    private int showYear;
    private int showMonth;
    private int showDay;
    private boolean isTfInLocal = false;
    private int timelineMode;
    private List<CloudStorageOrderBean.CloudStorageOrder> orders = new ArrayList<>();

    //LAN
    private FrameLayout fl_lan_refresh;
    private LinearLayout ll_tf_not_lan;
    private LinearLayout ll_tf_offline;
    private LinearLayout ll_tf_empty;
    //CLOUD
    private LinearLayout ll_cloud_not_join;
    private Button btn_cloud_join;
    private LinearLayout ll_cloud_empty;

    private TextView tv_tf_error;
    private TextView tv_cloud_note_content;
    private TextView tv_cloud_note_title;
    private AppCompatButton btn_cloud_buy;
    private TextView tv_cloud_introduction;


    private LinearLayout mPlayRoot;


    /**
     * The id is stored in the arguments bundle so that onActivityCreated can read it back.
     */
    public static BatteryReplayFragment newInstance(String deviceId) {
        BatteryReplayFragment fragment = new BatteryReplayFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onAttach, so these views come from the activity, not from this fragment's layout.
     */
    private void getViewFromActivity() {
        tv_tittle = activity.getTv_tittle();
        fl_setting = activity.getFl_setting();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        // The order matters. initView needs activity and camera from initData, and initListener
        // needs both the views bound in onCreateView and the player that initView creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        storageApiUnit = new CloudStorageApiUnit(activity);
        cloudStorageApiUnit = new CloudStorageApiUnit(activity);
    }


    private void initListener() {
        //CLOUD
        btn_cloud_join.setOnClickListener(this);

        //LAN
        fl_lan_refresh.setOnClickListener(this);
        // Fullscreen requests from the player are forwarded to the activity; a permission denial
        // is left unhandled here.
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
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BatteryPlayActivity) context;
        getViewFromActivity();


    }


    /**
     * Binds the status panels and buttons of the inflated layout. refreshUi returns early until
     * this has run.
     */
    private void initView(View v) {
        mPlayRoot = v.findViewById(R.id.ll_play_root);
        //Tf
        //LAN
        ll_tf_empty = v.findViewById(R.id.ll_tf_empty);
        ll_tf_offline = v.findViewById(R.id.ll_tf_offline);
        ll_tf_not_lan = v.findViewById(R.id.ll_tf_not_lan);

        //CLOUD
        ll_cloud_empty = v.findViewById(R.id.ll_cloud_empty);

        ll_cloud_not_join = v.findViewById(R.id.ll_cloud_not_join);
        btn_cloud_join = v.findViewById(R.id.btn_cloud_join);
        //LAN
        fl_lan_refresh = v.findViewById(R.id.fl_lan_refresh);

        tv_tf_error = v.findViewById(R.id.tv_tf_error);

        tv_cloud_note_content = v.findViewById(R.id.tv_cloud_note_content);
        tv_cloud_note_title = v.findViewById(R.id.tv_cloud_note_title);

        btn_cloud_buy = v.findViewById(R.id.btn_cloud_buy);

        tv_cloud_introduction = v.findViewById(R.id.tv_cloud_introduction);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container does not supply layout params for the root
        // view.
        View v = inflater.inflate(R.layout.fragment_battery_replay, null);
        initView(v);
        return v;
    }


    private void initView() {
        // The player is wrapped in a FrameLayout that fills the width and wraps its height, then
        // placed first in mPlayRoot.
        FrameLayout view = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        if (cameraPlayView == null) {
            // Built only once, with constructor argument 1. Its loading spinner is hidden and it
            // is set up through initReplay2 before use.
            cameraPlayView = new CameraPlayView(activity, camera, 1);
            //关闭缓慢转圈
            cameraPlayView.setProgressVisibility(View.GONE);
            cameraPlayView.initReplay2();
        }
        view.addView(cameraPlayView.getRootView());
        mPlayRoot.addView(view,0);
        // Notifies the host only if setViewChange ran earlier. The setter here fills this class's
        // own viewChange field, not the base class one.
        if(viewChange != null){
            viewChange.onVideoViewComplete();
        }
        // Gives the player the activity's controller, which onRecordDataChanged also uses later to
        // sync orientation.
        cameraPlayView.setFunctionController(this.activity.controller);
    }


    @Override
    public void setPickDate(Calendar calendar) {
        // The picked date is not used here; picking a date only stops the current playback.
        cameraPlayView.stopPlayback();
    }

    public CameraPlayView getCameraPlayView() {
        return cameraPlayView;
    }

    @Override
    public void setViewChange(VideoViewChangeListener viewChange) {
        this.viewChange = viewChange;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_middle_date) {
            Intent intent = new Intent(activity, CalendarActivity.class);
            intent.putExtra("type", currentReplayMode == MODE_CLOUD ? 0 : 1);
            intent.putExtra("tzName", camera.getTimeConfig().getTzName());
            intent.putExtra("keepDays", cloudStorageKeepDays);
            // putStringArrayListExtra needs an ArrayList, so recordDates is copied into one, and a
            // null list stays null. keepDays stays 0 unless cloudStorageKeepDays is set.
            intent.putStringArrayListExtra("recordDates", recordDates == null ? null : new ArrayList<>(recordDates));
            startActivityForResult(intent, REQUEST_CALENDAR);
        } else if (id == R.id.btn_cloud_buy) {
            Intent intent = new Intent(activity, CloudPlanBuyActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (id == R.id.btn_cloud_buy_direct) {

        } else if (id == R.id.btn_cloud_join) {
            // Closes the replay screen, then posts a CloudEntranceEvent carrying "cloud" for
            // EventBus subscribers.
            activity.finish();
            EventBus.getDefault().post(new CloudEntranceEvent("cloud"));
        } else if (id == R.id.fl_lan_refresh) {
            //和calendar绑定，点击刷新控件就是点击刷新日历
            FunctionDataHelper.getInstance().getBusLiveData("KEY_CALENDAR", boolean.class).postValue(true);
        } else if (id == R.id.tv_cloud_introduction) {
            Intent about = new Intent(activity, CloudAboutActivity.class);
            about.putExtra("type", 0);
            activity.startActivity(about);

        }

    }



    public void disconnectLink() {
        // Restarts the channel for deviceId only when a CameraChannelHelper is set.
        if (cameraChannelHelper != null) {
            cameraChannelHelper.restart(deviceId);
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void exitFullscreen() {
        cameraPlayView.exitFullscreen();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies panel visibility for the last known ui_mode whenever the fragment returns to
        // the foreground.
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only a replay that is playing is paused. It is flagged to start again, and its play
        // icons and cover are shown.
        if (cameraPlayView != null && cameraPlayView.isPlaying()) {
            cameraPlayView.onPause();
            cameraPlayView.setNeedsReplayStart(true);
            cameraPlayView.showPlayIcons();
            cameraPlayView.showCover();
        }
    }


    @Override
    public CustomMedia getCustomMedia() {
        // Works only while cameraPlayView exists, which is between initView and onDestroy.
        return cameraPlayView.getVideoView().getCustomMedia();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the fragment is destroyed. Nulling the field makes
        // the null checks in the callbacks skip the player afterwards.
        if (cameraPlayView != null) {
            cameraPlayView.releaseResources();
        }
        cameraPlayView = null;
    }

    @Override
    public void onConnectSuccess(LinkInfo info) {
    }

    @Override
    public void onConnectFail(String deviceId, int errorCode) {
        // Only error code -1 dismisses the "LOADING" dialog; other codes leave it as it is.
        if (errorCode == -1) {
            progressDialogManager.dismissDialog("LOADING", -1);
        }
    }



    @Override
    public void onRecordDataChanged(List<GroupListBean.GroupInfo> records) {
        if (cameraPlayView != null) {
            // Hands the new group list to the player, then resyncs its orientation helper with the
            // camera and the activity's controller.
            cameraPlayView.groupList = records;
            cameraPlayView.getOrientationHelper().syncFromControlView(camera, activity.controller);
        }
    }

    @Override
    public void onCurrentGroupChanged(GroupListBean.GroupInfo group) {
        if (cameraPlayView != null) {
            // seekRate is reset to 0 before the group is stored and playGroup runs, so a position
            // saved for the previous group is not applied to the new one.
            cameraPlayView.seekRate = 0.0F;
            cameraPlayView.groupInfo = group;
            cameraPlayView.playGroup(group);
        }
    }

    @Override
    public void onRecordPositionChanged(float position, int state) {
        if (cameraPlayView != null) {
            // The position is stored as a pending seek instead of being applied at once, and the
            // state argument is not used.
            cameraPlayView.seekRate = position;
            cameraPlayView.seekPending = true;

        }
    }

    @Override
    public void onRecordStatusChanged(RECORD_UI_MODE mode) {
        ui_mode = mode;
        refreshUi();
    }

    @Override
    public int getDiscountPercentage() {
        // This fragment reports no discount: 0 percent here and false from isDiscount.
        return 0;
    }

    @Override
    public boolean isDiscount() {
        return false;
    }

    @Override
    public void onRecordTypeChanged(int type) {

    }

    private void refreshUi() {
        // Returns early until ui_mode is known and every panel is bound. Otherwise it hides all
        // the TF and cloud status panels.
        if (ui_mode == null || ll_tf_empty == null || ll_tf_not_lan == null || ll_cloud_not_join == null || ll_cloud_empty == null || ll_tf_offline == null) {
            return;
        }
        ll_tf_empty.setVisibility(View.GONE);
        ll_tf_offline.setVisibility(View.GONE);
        ll_tf_not_lan.setVisibility(View.GONE);

        ll_cloud_empty.setVisibility(View.GONE);
        ll_cloud_not_join.setVisibility(View.GONE);
    }

}
