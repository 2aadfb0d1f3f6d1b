/*
 * Shows up to four live camera players in a two-by-two grid, fed either from one of the account's
 * device groups or from the child devices of a gateway camera. onMyCreate reads the optional
 * deviceId extra to pick gateway mode, then onResume either binds the gateway children or resolves
 * a group (building and registering one from per-slot preferences when the account has none) and
 * runs init to bind each slot. The lists items and contents are parallel, indexed by slot 0–3, and
 * each QuadLivePlayer reports add, delete, detail, double-tap and error events back through the
 * listener methods here. Add and delete requests change groupData.dids and call the group API, and
 * a double tap expands one container to fill the screen until the same slot is tapped again or
 * back is pressed.
 */
package net.jalvinex.wansviewplus.main.device;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseAppActivity;
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.group.DeviceGroupSelectActivity;
import net.jalvinex.wansviewplus.main.device.group.GroupInfoData;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.live.LiveVerticalActivity;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.AspectRatioFrameLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStyler;
import unnamed.ApiCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.CameraRefreshDialog;
import unnamed.ConfigurableDialog;
import unnamed.NetChangeEvent;
import unnamed.QuadLiveAddDialog;
import unnamed.SharedPrefs;

/**
 * Implements both player listener interfaces so all four players report to this one activity; the
 * slot number each player receives at construction matches its index in items and contents.
 */
public class DeviceQuadActivity extends BaseAppActivity implements QuadLivePlayer.ActionListener, QuadLivePlayer.StateListener {
    /**
     * Converted to pixels in applyFloatingControlsInsets, for example 16 dp at density 3.0 gives
     * round(48.0) = 48 px.
     */
    private static final int FLOATING_CONTROL_MARGIN_DP = 16;

    private RelativeLayout layout_group_content;

    private LinearLayout ll_no_wifi;
    private ImageView iv_back, iv_no_wifi_close;
    private FrameLayout fl_one;
    private FrameLayout fl_two;
    private FrameLayout fl_three;
    private FrameLayout fl_four;
    /**
     * Four players whose index is their slot; every loop that runs to 4 relies on this list
     * holding exactly four entries.
     */
    private List<QuadLivePlayer> items;
    private FrameLayout layout_group;
    private View line_v, line_h;
    private View layout_back;
    /**
     * Containers in the order fl_one, fl_two, fl_three, fl_four, so contents index i hosts the
     * view of player i.
     */
    private List<ViewGroup> contents;
    /**
     * The group whose dids map slots to device ids; it is set only by getGroupInfo, so in gateway
     * mode it stays null.
     */
    private GroupInfoData groupData;
    /**
     * Read once when the activity is constructed and may be null; createGroup creates it when
     * needed and stores it back in the application.
     */
    private List<GroupInfoData> dataList = MainApplication.getApplication().getGroupInfoDataList();
    private QuadLiveAddDialog quadLiveAddDialog;
    private ConfigurableDialog offlineDialog;
    private UserApiUnit userApiUnit;
    private boolean isGateway = false;
    private CameraRefreshDialog cameraRefreshDialog;
    /**
     * Set only when the launching device is a gateway; initGateway places child i in slot i.
     */
    private List<Camera> childrenList;
    private boolean isFullScreen = false;
    /**
     * -1 means no slot is expanded; otherwise it holds the slot that expandToFullScreen enlarged.
     */
    private int currentFullScreenPosition = -1;
    /**
     * Filled in onMyCreate before any layout change, so restoreNormalLayout can put each container
     * back to its inflated size.
     */
    private ViewGroup.LayoutParams[] originalLayoutParams = new ViewGroup.LayoutParams[4];
    /**
     * Set only by init, so in gateway mode getImageForReview does nothing because initGateway
     * never sets it.
     */
    boolean isInit = false;
    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onNetChange receives events only between these
        // two calls.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_device_quad);
        enterImmersiveFullScreen();
        // start() supplies this extra; when it is missing, empty or not in the device cache, the
        // activity runs in group mode.
        String deviceId = getIntent().getStringExtra("deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null) {
                isGateway = camera.isGW();
                if (camera.isGW()) {
                    childrenList = camera.getChildDevices();
                }
            }
        }
        layout_group_content = (RelativeLayout) findViewById(R.id.layout_group_content);
        line_v = findViewById(R.id.line_v);
        line_h = findViewById(R.id.line_h);
        layout_back = findViewById(R.id.layout_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        fl_one = (FrameLayout) findViewById(R.id.fl_one);
        fl_two = (FrameLayout) findViewById(R.id.fl_two);
        fl_three = (FrameLayout) findViewById(R.id.fl_three);
        fl_four = (FrameLayout) findViewById(R.id.fl_four);
        ll_no_wifi = (LinearLayout) findViewById(R.id.ll_no_wifi);
        iv_no_wifi_close = (ImageView) findViewById(R.id.iv_no_wifi_close);
        layout_group = (FrameLayout) findViewById(R.id.layout_group);
        // Installed after the fields it updates have been assigned, since the inset listener
        // writes to layout_back, layout_group and ll_no_wifi.
        applyFloatingControlsInsets();

        contents = new ArrayList<>();
        contents.add(fl_one);
        contents.add(fl_two);
        contents.add(fl_three);
        contents.add(fl_four);
        // Captured before init or any fullscreen toggle changes them, so these are the layout
        // file's own params.
        for (int i = 0; i < contents.size(); i++) {
            originalLayoutParams[i] = contents.get(i).getLayoutParams();
        }

        items = new ArrayList<>();
        // Only the players are created here; their views are made later, when attachQuadView calls
        // createView for a slot.
        items.add(new QuadLivePlayer(this, 0, isGateway));
        items.add(new QuadLivePlayer(this, 1, isGateway));
        items.add(new QuadLivePlayer(this, 2, isGateway));
        items.add(new QuadLivePlayer(this, 3, isGateway));

        // Gateway mode shows a black background and no group selector; attachQuadView turns a
        // container white, so black stays only on slots with no child device, and
        // restoreNormalLayout keeps the selector hidden.
        if (isGateway) {
            fl_one.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            fl_two.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            fl_three.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            fl_four.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            layout_group.setVisibility(View.GONE);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        iv_no_wifi_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_no_wifi.setVisibility(View.GONE);
            }
        });

        // Group choice happens in another activity; when it returns, onResume runs getGroupInfo
        // and init again.
        layout_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeviceQuadActivity.this, DeviceGroupSelectActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Entry point for launching the grid; passing a gateway's id selects gateway mode, any other
     * value selects group mode.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceQuadActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent event) {
        if (event == null) {
            return;
        }
        // Any disconnect stops all four players; other network states are ignored, and playback is
        // not restarted here.
        if (event.state == NetworkInfo.State.DISCONNECTED) {
            for (int i = 0; i < 4; i++) {
                items.get(i).stopPlayback();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        enterImmersiveFullScreen();
        if (userApiUnit == null) {
            userApiUnit = new UserApiUnit(this);
        }
        if (isGateway) {
            initGateway();
        } else {
            getGroupInfo();
            if (dataList != null && !dataList.isEmpty()) {
                init();
            }
        }
    }

    /**
     * Reapplies fullscreen whenever the window regains focus, for example after a dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            enterImmersiveFullScreen();
        }
    }

    @Override
    public EdgeToEdgePolicy edgeToEdgePolicy() {
        return EdgeToEdgePolicy.NONE;
    }

    /**
     * Top margin = base margin + display cutout top; for example 48 px + an 80 px cutout gives 128
     * px for the back button, group button and no-WiFi banner. Returning CONSUMED stops the insets
     * from reaching child views.
     */
    private void applyFloatingControlsInsets() {
        int baseMargin = Math.round(FLOATING_CONTROL_MARGIN_DP * getResources().getDisplayMetrics().density);
        ViewCompat.setOnApplyWindowInsetsListener(layout_group_content, (v, insets) -> {
            int cutoutTop = insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top;
            int topMargin = baseMargin + cutoutTop;
            updateTopMargin(layout_back, topMargin);
            updateTopMargin(layout_group, topMargin);
            updateTopMargin(ll_no_wifi, topMargin);
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(layout_group_content);
    }

    /**
     * Does nothing for a null view or for params without margins, and calls setLayoutParams only
     * when the value changes, which avoids asking for a layout pass on every inset dispatch.
     */
    private void updateTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        if (marginParams.topMargin != topMargin) {
            marginParams.topMargin = topMargin;
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * The keep-screen-on flag stops the display from sleeping while streams play.
     */
    private void enterImmersiveFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityStyler.enterFullScreen(this);
    }

    /**
     * With no groups, builds a default group from the per-slot preferences; slots are renumbered
     * by list order, so saved slots 0 and 2 become slots 0 and 1. It then creates that group on
     * the server. Otherwise it takes the per-account saved index, default 0, and uses index 0 when
     * the saved value is out of range; for example 3 with two groups gives group 0.
     */
    private void getGroupInfo() {
        if (dataList == null || dataList.isEmpty()) {
            groupData = new GroupInfoData();
            groupData.name = getString(R.string.device_group_name);
            List<String> devices = getOldDevice();
            if (!devices.isEmpty()) {
                List<GroupInfoData.ItemInfo> infos = new ArrayList<>();
                for (int i = 0; i < devices.size(); i++) {
                    GroupInfoData.ItemInfo itemInfo = new GroupInfoData.ItemInfo();
                    itemInfo.slot = i;
                    itemInfo.did = devices.get(i);
                    infos.add(itemInfo);
                }
                groupData.dids = infos;
            }
            createGroup();
        } else {
            int position = SharedPrefs.of(DeviceQuadActivity.this, "ACCOUNT")
                    .get(String.format("DEVICE_QUALITY_SELECT_POSITION_%1$s", AccountManager.INSTANCE.getCurrentAccount()), 0);
            if (position >= dataList.size()) {
                groupData = dataList.get(0);
            } else {
                groupData = dataList.get(position);
            }
        }
    }

    /**
     * Counts how often the tip was shown by this activity instance, so it appears at most once per
     * instance.
     */
    private int show_no_wifi_num = 0;
    private void showNoWifiTips() {
        if (show_no_wifi_num >= 1) {
            return;
        }
        // The preference defaults to true, so the tip shows unless it was set to false. On WiFi
        // the method returns before counting, so the tip can still appear after a later switch to
        // another network.
        boolean isClose = SharedPrefs.of(this, "ACCOUNT").get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);
        if (NetworkUtil.getNetworkType(this) == NetworkUtil.NetworkType.NETWORK_WIFI) {
            return;
        }
        if (isClose) {
            ll_no_wifi.setVisibility(View.VISIBLE);
            // Interval equals the total time, so only onFinish does work: it hides the banner 8 s
            // after it appears.
            new CountDownTimer(8000, 8000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    ll_no_wifi.setVisibility(View.GONE);
                }
            }.start();
            show_no_wifi_num++;
        }
    }

    /**
     * Shows the loading dialog until the server answers. onSuccess casts the result to the new
     * group id. On success the group is bound with init, appended to dataList, published to the
     * application, and saved position 0 is stored for this account. On failure only the loading
     * dialog is hidden, leaving groupData without an id and the grid unbound.
     */
    private void createGroup() {
        progressDialogManager.showLoading(this.TAG, this);
        userApiUnit.createGroup(groupData, new ApiCallback() {
            public void onCreated(String groupid) {
                groupData.groupid = groupid;
                init();
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                dataList.add(groupData);
                MainApplication.getApplication().setGroupInfoDataList(dataList);
                SharedPrefs.of(DeviceQuadActivity.this, "ACCOUNT")
                        .put(String.format("DEVICE_QUALITY_SELECT_POSITION_%1$s", AccountManager.INSTANCE.getCurrentAccount()), 0);
                //设备迁移到分组中
                clearOldDevice();
                progressDialogManager.hideLoading(TAG, 1);
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.hideLoading(TAG, 1);
            }

            @Override
            public void onSuccess(Object data) {
                onCreated((String) data);
            }
        });
    }

    /**
     * For each slot 0–3 takes the first dids entry with that slot. An unassigned slot gets
     * bindDevice(""). An entry whose camera is missing from the cache, or is shared and not valid,
     * gets bindDevice(null) and is queued for removal. A usable device is bound only if the player
     * has none yet, so repeated calls after resume or add do not rebind slots that are already
     * playing.
     */
    private void init() {
        isInit = true;
        List<GroupInfoData.ItemInfo> deleteItems = new ArrayList<>();
        for(int i = 0; i < 4; i++) {
            GroupInfoData.ItemInfo itemInfo = null;
            if (groupData.dids != null && groupData.dids.size() > 0) {
                for (GroupInfoData.ItemInfo info : groupData.dids) {
                    if (i == info.slot) {
                        itemInfo = info;
                        break;
                    }
                }
            }
            if (itemInfo == null) {
                attachQuadView(i);
                items.get(i).setActionListener(this);
                items.get(i).setStateListener(this);
                items.get(i).bindDevice("");
            } else {
                String deviceId = itemInfo.did;
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera == null || (camera.isShare() && !camera.isVaild())) {
                    deleteItems.add(itemInfo);
                    attachQuadView(i);
                    items.get(i).setActionListener(this);
                    items.get(i).setStateListener(this);
                    items.get(i).bindDevice(null);
                } else {
                    if (!items.get(i).hasDevice()) {
                        attachQuadView(i);
                        items.get(i).setActionListener(this);
                        items.get(i).setStateListener(this);
                        items.get(i).bindDevice(deviceId);
                        showNoWifiTips();
                    }
                }
            }
        }
        // dids is null when the default group was built with no saved devices. Removal happens
        // after the slot loop and only in the local list; nothing is sent to the server.
        if (groupData.dids != null) {
            groupData.dids.removeAll(deleteItems);
        }
    }

    /**
     * Child at list index i is placed in slot i. Invalid children are rebound with null on every
     * call, while valid ones are bound only when their player has no device yet.
     */
    private void initGateway() {
        if (isGateway && childrenList != null) {
            for (int i = 0; i < childrenList.size(); i++) {
                Camera camera = childrenList.get(i);
                String deviceId = camera.deviceId;
                if (!camera.isVaild()) {
                    attachQuadView(i);
                    items.get(i).setActionListener(this);
                    items.get(i).setStateListener(this);
                    items.get(i).bindDevice(null);
                } else if (!items.get(i).hasDevice()) {
                    attachQuadView(i);
                    items.get(i).setActionListener(this);
                    items.get(i).setStateListener(this);
                    items.get(i).bindDevice(deviceId);
                    showNoWifiTips();
                }
            }
        }
    }

    /**
     * Reads the four per-account slot keys in order. Ids whose camera is gone, or is shared and
     * invalid, are blanked in the preferences. The remaining ids are returned in slot order, so
     * the list can hold fewer than four entries and may be empty.
     */
    private List<String> getOldDevice() {
        List<String> devices = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            final String deviceId = SharedPrefs.of(DeviceQuadActivity.this, "DEVICE").get(String.format("FOUR_DEVICES_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), i), "");
            if (!TextUtils.isEmpty(deviceId)) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera == null || (camera.isShare() && !camera.isVaild())) {
                    SharedPrefs.of(DeviceQuadActivity.this, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), i), "");
                } else {
                    devices.add(deviceId);
                }
            }
        }
        return devices;
    }

    /**
     * Blanks all four slot keys after the group is created, so getOldDevice finds nothing on a
     * later run.
     */
    private void clearOldDevice() {
        for (int i = 0; i < 4; i++) {
            final String deviceId = SharedPrefs.of(DeviceQuadActivity.this, "DEVICE").get(String.format("FOUR_DEVICES_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), i), "");
            if (!TextUtils.isEmpty(deviceId)) {
                SharedPrefs.of(DeviceQuadActivity.this, "DEVICE").put(String.format("FOUR_DEVICES_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), i), "");
            }
        }
    }

    /**
     * Play-state changes need no action in this activity.
     */
    @Override
    public void onState(boolean isPlay) {

    }

    /**
     * Turns off audio on every player except the given slot, whose own audio state is left to that
     * player.
     */
    public void audioPlay(int slot, String d) {
        for (int i = 0; i < items.size(); i++) {
            if (i != slot) {
                items.get(i).setAudioEnabled(false);
            }
        }
    }

    /**
     * Asks each of the four players for a snapshot, then blocks the calling thread for 200 ms,
     * which delays super.onBackPressed by that much.
     */
    private void getImageForReview() {
        if (!isInit) {
            return;
        }
        for(int i = 0; i < 4; i++) {
            items.get(i).takeSnapshot();
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the slot that reported bad data a troubleshooting dialog tied to that slot's player.
     */
    @Override
    public void onDataErrorHint(int slot) {
        showRefreshDialog(slot);
    }

    @Override
    public void onOfflineHint() {
        showOfflineDialog();

    }

    /**
     * The dialog is reused. An existing one is refreshed with the current group first, and a
     * second tap while it is showing returns early, so the callback keeps the slot from the tap
     * that opened it.
     */
    @Override
    public void onAdd(final int slot) {
        if (quadLiveAddDialog == null) {
            quadLiveAddDialog = new QuadLiveAddDialog(this);
        } else {
            quadLiveAddDialog.setGroupData(groupData);
            quadLiveAddDialog.refresh();
        }
        if (quadLiveAddDialog.isShowing()) {
            return;
        }
        quadLiveAddDialog.setGroupData(groupData);
        quadLiveAddDialog.setCallback(new QuadLiveAddDialog.Callback() {
            @Override
            public void onDeviceSelected(String deviceId) {
                GroupInfoData.ItemInfo itemInfo = new GroupInfoData.ItemInfo();
                itemInfo.did = deviceId;
                itemInfo.slot = slot;
                if (groupData.dids == null) {
                    groupData.dids = new ArrayList<>();
                }
                // At most one entry per slot: the old entry is removed and the loop stops at once,
                // so the for-each iterator is not advanced after the list changes.
                for (GroupInfoData.ItemInfo info : groupData.dids) {
                    if (itemInfo.slot == info.slot) {
                        groupData.dids.remove(info);
                        break;
                    }
                }
                groupData.dids.add(itemInfo);
                // The entry is already in dids when the request starts, and init runs at once;
                // addItemGroup takes it out again if the server rejects it.
                addItemGroup(itemInfo);
                init();
                quadLiveAddDialog.dismiss();
            }
        });
        quadLiveAddDialog.show();
    }

    /**
     * Does nothing when dids is null or no entry has this slot. Otherwise only the first matching
     * entry is sent to delItemGroup, which removes it locally after the server confirms.
     */
    @Override
    public void onDelete(final int slot) {
        if (groupData.dids != null) {
            GroupInfoData.ItemInfo itemInfo = null;
            for (GroupInfoData.ItemInfo info : groupData.dids) {
                if (info.slot == slot) {
                    itemInfo = info;
                    break;
                }
            }
            if (itemInfo != null) {
                delItemGroup(itemInfo);
            }
        }
    }

    @Override
    public void onDoubleTap(int position) {
        toggleFullScreen(position);
    }

    /**
     * Picks the detail screen by camera type: vertical cameras open the vertical live view,
     * battery cameras open the detail screen with explicit options, and all others open the plain
     * detail screen. The id is expected to be in the device cache.
     */
    @Override
    public void onDetail(String deviceId) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera.isVertical()) {
            LiveVerticalActivity.Companion.launch(this, camera.deviceId);
        } else if (camera.isBatteryCamera()) {
            DeviceDetailNewActivity.Companion.startWithOptions(this, deviceId, 0, true, true, false, 0);
        } else {
            DeviceDetailNewActivity.Companion.start(this, deviceId,0);
        }
    }

    /**
     * Sends the slot and device to the group on the server. On success init runs again. On failure
     * the entry the caller added is removed and init runs again. The loading dialog is hidden in
     * both cases.
     */
    private void addItemGroup(GroupInfoData.ItemInfo itemInfo) {
        progressDialogManager.showLoading(this.TAG, this);
        userApiUnit.addDevice(groupData.groupid, itemInfo.slot, itemInfo.did, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                init();
                progressDialogManager.hideLoading(TAG, 1);
            }

            @Override
            public void onFail(int code, String msg) {
                groupData.dids.remove(itemInfo);
                init();
                progressDialogManager.hideLoading(TAG, 1);
            }
        });
    }

    /**
     * The local entry is removed only after the server confirms; on failure dids is left
     * unchanged.
     */
    private void delItemGroup(GroupInfoData.ItemInfo itemInfo) {
        progressDialogManager.showLoading(this.TAG, this);
        userApiUnit.removeDevice(groupData.groupid, itemInfo.slot, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                groupData.dids.remove(itemInfo);
                progressDialogManager.hideLoading(TAG, 1);
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.hideLoading(TAG, 1);
            }
        });
    }

    /**
     * Same server removal as delItemGroup, but with no loading dialog and with failures ignored.
     */
    private void delItemGroupAll(final GroupInfoData.ItemInfo itemInfo) {
        userApiUnit.removeDevice(groupData.groupid, itemInfo.slot, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                groupData.dids.remove(itemInfo);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Replaces whatever the container held with a new view from the slot's player on a white
     * background. The view wraps its content and is aligned by gravityForQuadSlot, and fill-parent
     * is turned off so the grid keeps the view's own aspect ratio.
     */
    private void attachQuadView(int position) {
        ViewGroup container = contents.get(position);
        container.removeAllViews();
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        View rootView = items.get(position).createView();
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) layoutParams).gravity = gravityForQuadSlot(position);
        if (rootView instanceof AspectRatioFrameLayout) {
            ((AspectRatioFrameLayout) rootView).setFillParent(false);
        }
        container.addView(rootView, layoutParams);
    }

    /**
     * Slot 0 goes to bottom-end, 1 to bottom-start, 2 to top-end and 3 to top-start; any other
     * index is centred.
     */
    private static int gravityForQuadSlot(int position) {
        switch (position) {
            case 0:  return Gravity.END | Gravity.BOTTOM;
            case 1:  return Gravity.START | Gravity.BOTTOM;
            case 2:  return Gravity.END | Gravity.TOP;
            case 3:  return Gravity.START | Gravity.TOP;
            default: return Gravity.CENTER;
        }
    }

    /**
     * Returns early when the slot's view was never created. Fullscreen makes the view match its
     * parent and centres it. Leaving fullscreen returns it to wrap-content with its slot gravity,
     * the same settings attachQuadView uses.
     */
    private void applyQuadChildFullScreen(int position, boolean fullscreen) {
        View root = items.get(position).getRootView();
        if (root == null) {
            return;
        }
        if (root instanceof AspectRatioFrameLayout) {
            ((AspectRatioFrameLayout) root).setFillParent(fullscreen);
        }
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) lp;
            if (fullscreen) {
                fl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                fl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                fl.gravity = Gravity.CENTER;
            } else {
                fl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                fl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                fl.gravity = gravityForQuadSlot(position);
            }
            root.setLayoutParams(fl);
        }
    }

    /**
     * Expanding another slot while one is already expanded goes through expandToFullScreen, which
     * hides the previous container.
     */
    private void toggleFullScreen(int position) {
        if (isFullScreen && currentFullScreenPosition == position) {
            restoreNormalLayout();
        } else {
            expandToFullScreen(position);
        }
    }

    /**
     * The chosen container gets new match-parent params, the other three are hidden, and the
     * divider lines and group button disappear. Its player is marked fullscreen before stopVideo
     * is called on it.
     */
    private void expandToFullScreen(int position) {
        isFullScreen = true;
        currentFullScreenPosition = position;

        for (int i = 0; i < contents.size(); i++) {
            ViewGroup container = contents.get(i);
            if (i == position) {
                container.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                container.setVisibility(View.VISIBLE);
                items.get(position).setFullscreen(true);
                applyQuadChildFullScreen(position, true);
                items.get(position).stopVideo();
            } else {
                container.setVisibility(View.GONE);
            }
        }

        line_v.setVisibility(View.GONE);
        line_h.setVisibility(View.GONE);
        layout_group.setVisibility(View.GONE);
    }

    /**
     * Every container gets its saved params back and is shown again. Only players that report
     * fullscreen have stopVideo called and the flag cleared, which also covers a slot left
     * expanded when another was expanded later. The group button comes back only in group mode.
     */
    private void restoreNormalLayout() {
        isFullScreen = false;
        currentFullScreenPosition = -1;

        for (int i = 0; i < contents.size(); i++) {
            ViewGroup container = contents.get(i);
            container.setLayoutParams(originalLayoutParams[i]);
            container.setVisibility(View.VISIBLE);
            applyQuadChildFullScreen(i, false);
            if (items.get(i).isFullscreen()) {
                items.get(i).stopVideo();
                items.get(i).setFullscreen(false);
            }
        }

        line_v.setVisibility(View.VISIBLE);
        line_h.setVisibility(View.VISIBLE);
        if (!isGateway) {
            layout_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back first leaves fullscreen. Only from the grid does it request snapshots and close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            restoreNormalLayout();
            return;
        }
        getImageForReview();
        super.onBackPressed();
    }

    /**
     * All four players are released whenever the activity leaves the foreground; onResume binds
     * them again through init or initGateway.
     */
    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < 4; i++) {
            items.get(i).release();
        }
    }

    /**
     * Handles only the close icon, which is the one way to dismiss the offline dialog because it
     * is built as non-cancelable.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                if (offlineDialog != null && offlineDialog.isShowing()) {
                    offlineDialog.dismiss();
                }
            }
        }
    };

    /**
     * Built once on first use and reused after that; show is skipped while the dialog is already
     * visible.
     */
    private void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new ConfigurableDialog.Builder(this)
                    .setCancelable(false)
                    .setContentView3(R.layout.dialog_offline)
                    .setWidth(327)
                    .setClickListener(R.id.iv_close, dialogClickListener)
                    .create();
        }
        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    /**
     * 显示故障排除弹框
     */
    private void showRefreshDialog(final int slot) {
        // A new dialog is built on every call and replaces the field. The listener closes over the
        // local dialog, so onClose dismisses the dialog it belongs to, and onRefresh asks the
        // player at this slot to refresh.
        final CameraRefreshDialog dialog = new CameraRefreshDialog(this);
        cameraRefreshDialog = dialog;
        cameraRefreshDialog.setListener(new CameraRefreshDialog.Listener() {
            @Override
            public void onClose() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onRefresh() {
                items.get(slot).refresh(1);
            }
        });
        if (!cameraRefreshDialog.isShowing()) {
            cameraRefreshDialog.show();
        }
    }
}
