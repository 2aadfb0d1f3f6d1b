/*
 * Shows a camera's identity, firmware, network, SIM, name, timezone and build details, and links
 * to the rename, timezone, static-IP and firmware-upgrade flows. refreshUI reads the camera again
 * from the application device cache by deviceId and rebinds the views. It runs from initData and
 * from every onResume, so the click handlers work on the latest cached camera object. A firmware
 * click passes through low-data, offline, new-version and battery checks. For a single battery
 * camera it then opens a LinkManager connection before FwUpdateDialog appears. Confirming the
 * upgrade sends it over the camera channel and the API, marks the cached camera, posts a
 * ValueHolder event and opens HomeActivity. onNewIntent swaps in another deviceId and redraws once
 * device info has been fetched.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.p2p.AppProtocolClient;

import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.AppEnvironment;
import unnamed.ApiCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FwUpdateDialog;
import unnamed.LinkManager;
import unnamed.LowDataDialog;
import unnamed.TimezoneStore;
import unnamed.ToastUtils;
import unnamed.ValueHolder;

public class DeviceSettingInfoActivity extends BaseTittleActivity {
    private static final String LOADING = "LOADING";

    /**
     * Created on the first showUpdateDialog call and reused afterwards, so repeated taps cannot
     * stack several dialogs.
     */
    private FwUpdateDialog fwUpdateDialog;
    private View view_dot;

    private RelativeLayout updateLayout, item_eth_mac;
    private RelativeLayout item_name;
    private RelativeLayout item_timezone;
    private RelativeLayout item_mac;

    private TextView idTextView, versionTextView, ipTextView, macTextView;

    private TextViewItem item_iccid_4g;

    private String deviceId;
    /**
     * Reassigned by refreshUI and onNewIntent; the listeners read this field rather than holding
     * their own reference.
     */
    private Camera camera;

    private TextView item_timezone_name;
    private TextView item_name_name;
    private ImageView iv_ip;
    private LinearLayout item_ip_address;
    private TextView item_firmware_tips;
    private TextView tv_eth_mac;
    private LinearLayout ll_build;
    private TextView tv_build_text;

    private DeviceApiUnit deviceApiUnit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_info;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");

            refreshUI();
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_device_information));
        getToolbar().setLeftImg(R.drawable.ic_back);

        view_dot = findViewById(R.id.update_dot);
        updateLayout = findViewById(R.id.item_firmware);
        item_eth_mac = findViewById(R.id.item_eth_mac);
        item_name = findViewById(R.id.item_name);
        item_timezone = findViewById(R.id.item_timezone);

        idTextView = findViewById(R.id.item_id_id);
        versionTextView = findViewById(R.id.item_firmware_firmware);
        ipTextView = findViewById(R.id.item_ip_ip);
        item_ip_address = findViewById(R.id.item_ip_address);
        macTextView = findViewById(R.id.item_mac_mac);
        tv_eth_mac = findViewById(R.id.tv_eth_mac);
        item_mac = findViewById(R.id.item_mac);
        item_timezone_name = findViewById(R.id.item_timezone_name);
        item_name_name = findViewById(R.id.item_name_name);
        iv_ip = findViewById(R.id.iv_ip);

        item_iccid_4g = findViewById(R.id.item_iccid_4g);
        item_iccid_4g.enableStatusSelection();

        ll_build = findViewById(R.id.ll_build);
        tv_build_text = findViewById(R.id.tv_build_text);
        item_firmware_tips = findViewById(R.id.item_firmware_tips);
    }

    @Override
    public void initListener() {
        // Only the timezone listener is set here; the name and firmware rows get theirs in
        // refreshUI, because the firmware row depends on whether the camera is shared.
        item_timezone.setOnClickListener(this);
        iv_ip.setOnClickListener(v -> {
            // A camera on a low-data SIM cannot open the IP settings; a tip is shown instead.
            if (camera.isSimsLowData()) {
                ToastUtils.showRootToast(getRootView(), R.string.device_low_data_tips);
                return;
            }
            IpAddressConfigActivity.Launcher.start(this, deviceId);
        });
    }

    @Override
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.item_firmware) {
            // The checks run in this order: low data while online opens the data dialog, then
            // offline shows a toast, and only after that is the new-version check made.
            if (camera.isSimsLowData() && camera.isOnline()) {
                showLowDataDialog();
                return;
            }
            if (camera.isOffline()) {
                ToastUtils.showRootToast(getRootView(), R.string.play_msg_offline);
                return;
            }
            if (camera.hasFwNewVersion()) {
                if (camera != null && camera.isBatteryCamera()) {
                    // A battery camera for which isBatteryLowPower30 returns true gets a tip and
                    // no upgrade.
                    if (camera.isBatteryLowPower30()) {
                        ToastUtils.showRootToast(getRootView(), R.string.set_battery_low_update_tips);
                    } else {
                        if (camera.isSingleCamera()) {
                            // 15000 ms timeout dialog; if its callback reports -1, a failure toast
                            // is shown and the screen closes.
                            progressDialogManager.showTimeoutDialog(LOADING, this, null,
                                    (dialog, result) -> {
                                        if (result == -1) {
                                            ToastUtils.showToast(R.string.me_security_set_gesture_fail);
                                            finish();
                                        }
                                    }, 15000);
                            // A single battery camera needs a live link before the update dialog
                            // opens. LinkManager callbacks move their UI work to the main thread
                            // with runOnUiThread.
                            LinkManager.INSTANCE.connect(deviceId, new LinkInfo.MessageCallback() {
                                @Override
                                public void onConnectFail(String deviceId, int errorCode) {
                                    runOnUiThread(this::notifyConnectFailed);
                                }

                                @Override
                                public void onConnectSuccess(LinkInfo linkInfo) {
                                    runOnUiThread(this::notifyConnectSucceeded);
                                }

                                public final void notifyConnectFailed() {
                                    // The link can finish after the user has left the screen, so
                                    // UI work is skipped once the activity is finishing or
                                    // destroyed.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    progressDialogManager.dismissDialog(LOADING, 0);
                                }

                                public final void notifyConnectSucceeded() {
                                    // Same guard as above; on success the loading dialog gives way
                                    // to the update dialog.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    progressDialogManager.dismissDialog(LOADING, 0);
                                    showUpdateDialog();
                                }
                            });
                        } else {
                            showUpdateDialog();
                        }
                    }
                } else {
                    showUpdateDialog();
                }
            } else {
                ToastUtils.showRootToast(getRootView(), R.string.set_firmware_version_latest);
            }
        } else if (id == R.id.item_name) {
            DeviceSettingNameActivity.start(this, deviceId, item_name_name.getText().toString());
        } else if (id == R.id.item_timezone) {
            if (camera.isSimsLowData() && camera.isOnline()) {
                showLowDataDialog();
                return;
            }
            if (camera.isOffline()) {
                ToastUtils.showRootToast(getRootView(), R.string.play_msg_offline);
                return;
            }
            TimeZoneActivity.start(this, deviceId);
        }
    }

    private void showUpdateDialog() {
        // Guard against showing a dialog on a closing activity. The BadTokenException catch covers
        // a window token that is lost between this check and the show call.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (fwUpdateDialog == null) {
            fwUpdateDialog = new FwUpdateDialog(this, camera.isBatteryCamera());
            fwUpdateDialog.setOnUpdateListener(this::update);
        }
        // Returns early if the dialog is already on screen, so showVersion is not called on it a
        // second time.
        if (fwUpdateDialog.isShowing()) {
            return;
        }
        try {
            fwUpdateDialog.showVersion(camera.newVersionBean);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    private void showLowDataDialog() {
        // The low-data dialog needs the camera's ICCID; without one the tap does nothing.
        if (camera == null || TextUtils.isEmpty(camera.getIccid())) {
            return;
        }
        // The other two text arguments are empty strings and the flag is false.
        LowDataDialog dialog = new LowDataDialog(this, deviceId, camera.getIccid(), "", "", false);
        dialog.show();
    }

    private void update() {
        // This dialog is dismissed by the one-second timer below, not by the API callback.
        progressDialogManager.showDialog(LOADING, this);
        // The upgrade request goes over the camera channel and to the server confirmation at the
        // same time, and the flow moves on without waiting for either.
        MainApplication.getApplication().getCameraChannelHelper().sendMsg(deviceId,
                null, AppProtocolClient.E_MSG_UPGRADE_FIRMWARE_REQ);
        deviceApiUnit.confirmUpgrade(deviceId, camera.newVersionBean.version, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                UpdateBean updateBean = (UpdateBean) response;
                handleUpdateBean(updateBean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });

        // After a 1000 ms sleep on a background thread, the UI thread dismisses the dialog, sets
        // the cached camera's onlineStatus to 4 and posts a ValueHolder so subscribers refresh
        // that device. It then opens HomeActivity.
        new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                progressDialogManager.dismissDialog(LOADING, 0);
                MainApplication.getApplication().getDeviceCache().get(deviceId).onlineStatus = 4;
                EventBus.getDefault().post(new ValueHolder(deviceId));
                startActivity(new Intent(this, HomeActivity.class));
            });
        }).start();
    }

    private void handleUpdateBean(UpdateBean updateBean) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds from the cache each time the screen comes back to the foreground, so values
        // changed while it was hidden appear.
        refreshUI();
    }

    private void refreshUI() {
        // If the cache has no camera for deviceId, nothing is rebound and the views keep their
        // earlier text.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera != null) {
            idTextView.setText(camera.deviceId);
            versionTextView.setText(this.camera.fwVersion);
            if (camera.networkConfig != null) {
                ipTextView.setText(camera.networkConfig.localIp);
                macTextView.setText(camera.networkConfig.wlanMac);
                // The link type is lowercased before comparing, so "ETH" and "eth" both match.
                // Ethernet shows the Ethernet MAC row in place of the Wi-Fi MAC row.
                if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                    item_eth_mac.setVisibility(View.VISIBLE);
                    item_mac.setVisibility(View.GONE);
                    tv_eth_mac.setText(camera.networkConfig.ethMac);
                } else {
                    item_eth_mac.setVisibility(View.GONE);
                    item_mac.setVisibility(View.VISIBLE);
                }
            }

            // A shared camera's firmware row gets no click handler, and its update dot is left as
            // it is.
            if (camera.isShare()) {
                updateLayout.setOnClickListener(null);
            } else {
                updateLayout.setOnClickListener(this);
                if (this.camera.showNewVersionHint()) {
                    view_dot.setVisibility(View.VISIBLE);
                } else {
                    view_dot.setVisibility(View.GONE);
                }
            }
            item_name.setOnClickListener(this);
            // The name row falls back to the device ID when no alias is set.
            if (!TextUtils.isEmpty(camera.aliasName)) {
                item_name_name.setText(camera.aliasName);
            } else {
                item_name_name.setText(camera.deviceId);
            }

            // The static-IP edit icon needs capability.staticLocalIp equal to "1" and a camera
            // that is not shared.
            if (camera.capability != null && TextUtils.equals(camera.capability.staticLocalIp, "1") && !camera.isShare()) {
                iv_ip.setVisibility(View.VISIBLE);
            } else {
                iv_ip.setVisibility(View.GONE);
            }
            // A cellular link hides the IP and Wi-Fi MAC rows and shows the ICCID of the first
            // enabled SIM slot, with slot 1 checked first. If neither slot has enable set to 1,
            // the status text is left as it is.
            if (camera.networkConfig != null && TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "cellular")) {
                item_ip_address.setVisibility(View.GONE);
                item_mac.setVisibility(View.GONE);
                item_iccid_4g.setVisibility(View.VISIBLE);
                item_iccid_4g.setTitle(getString(R.string.set_iccid));
                if (camera.simsConfig.getEnable1() == 1) {
                    item_iccid_4g.setStatus(camera.simsConfig.getIccid1());
                } else if (camera.simsConfig.getEnable2() == 1) {
                    item_iccid_4g.setStatus(camera.simsConfig.getIccid2());
                }
            }
            // Shared and child cameras cannot change the timezone, so the row is hidden for them.
            if (camera.isShare() || camera.isChildCamera()) {
                item_timezone.setVisibility(View.GONE);
            } else {
                item_timezone.setVisibility(View.VISIBLE);
            }
            if (camera.timeConfig != null && !TextUtils.isEmpty(camera.timeConfig.tzName)) {
                // With new-timezone support, a localized district name is shown when TimezoneStore
                // has one for tzName; otherwise the raw tzName is shown.
                if (camera.isSupportNewtz()) {
                    String localizedDistrictName = TimezoneStore.INSTANCE.getLocalizedDistrictName(camera.timeConfig.getTzName());
                    String name = TextUtils.isEmpty(localizedDistrictName) ? camera.timeConfig.getTzName() : TimezoneStore.INSTANCE.getLocalizedDistrictName(camera.timeConfig.getTzName());
                    item_timezone_name.setText(name);
                } else {
                    item_timezone_name.setText(camera.timeConfig.tzName);
                }
            }
            // The build row appears only when AppEnvironment.shouldShowBuildInfo returns true. Its
            // text is filled only when the capability carries a non-empty fwCertifiedInfo.
            if (AppEnvironment.shouldShowBuildInfo()) {
                ll_build.setVisibility(View.VISIBLE);
                item_firmware_tips.setText(getString(R.string.set_build));
                if (camera.capability != null && !TextUtils.isEmpty(camera.capability.fwCertifiedInfo)) {
                    tv_build_text.setText(camera.capability.fwCertifiedInfo);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces deviceId. The fetch below uses the gateway URL of the cached camera for the
        // new deviceId.
        deviceId = intent.getStringExtra("deviceId");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // With no cached camera for the new ID there is no gateway URL to use, so nothing is
        // fetched or redrawn.
        if (camera == null) {
            return;
        }
        //更新当前的camera信息
        List<String> deviceIds = Arrays.asList(deviceId);
        // The fetch is made for a one-element list holding only the new deviceId.
        deviceApiUnit.fetchDeviceInfos(camera.getGatewayUrl(), deviceIds, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                DevicesInfosBean deviceInfosBean = (DevicesInfosBean) response;
                handleDevicesInfos(deviceInfosBean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    private void handleDevicesInfos(DevicesInfosBean deviceInfosBean) {
        // The response body is not read here; refreshUI redraws from the device cache, and the
        // ValueHolder event tells subscribers that this device changed.
        refreshUI();
        EventBus.getDefault().post(new ValueHolder(deviceId));
    }

    /**
     * Puts the "deviceId" extra that initData and onNewIntent read.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceSettingInfoActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
