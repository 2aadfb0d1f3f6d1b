/*
 * Builds the settings screen for one camera from the app's shared device cache and routes each
 * settings row to its own sub-screen. initData resolves the camera from the "deviceId" extra, sets
 * the rows that depend on whether it is a single camera, and checks cloud-storage orders. onResume
 * then runs updateViews to repaint name, signal, battery, alert, time-zone and card rows.
 * Formatting the card goes through the dialog listener, which marks the card as formatting and
 * starts a Handler loop that calls loadDeviceInfo until the card reports a settled status. The
 * camera field is shared by these paths and can be replaced by a fresher cache entry while
 * polling.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.TFGatewayCardActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightOnlyInfraredSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DetectiveLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SimsConfigActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SoundAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimingLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyModeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import unnamed.LinkManager;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;
import net.jalvinex.wansviewplus.support.tools.annotation.OnClick;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableBinder;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableInject;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import unnamed.SharedPrefs;
import unnamed.TimeLock;
import unnamed.Analytics;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import unnamed.TimeZoneUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ConfigurableDialog;

/**
 * 摄像机设置界面
**/
@Deprecated
public class BatteryCameraSettingActivity extends BaseTittleActivity {
    @ViewEnableInject(resId = R.id.item_detective, supportEnable = true)
    RelativeLayout item_detective;
    @ViewEnableInject(resId = R.id.item_alert, supportEnable = true)
    RelativeLayout item_alert;
    @ViewEnableInject(resId = R.id.item_image, supportEnable = true)
    RelativeLayout item_image;
    @ViewEnableInject(resId = R.id.item_invite, supportEnable = true)
    RelativeLayout item_invite;
    @ViewEnableInject(resId = R.id.item_diagnosis)
    RelativeLayout item_diagnosis;
    @ViewEnableInject(resId = R.id.item_tf_storage, supportEnable = true)
    RelativeLayout mItemTfStorage;// tf卡设置
    @ViewEnableInject(resId = R.id.item_timezone, supportEnable = true)
    RelativeLayout mItemTimezone;// 时区设置
    @ViewEnableInject(resId = R.id.item_timezone_name)
    TextView mItemTimezoneName;// 时区名
    @ViewEnableInject(resId = R.id.item_cloud_storage)
    RelativeLayout mItemCloudStorage;// 云存储
    @ViewEnableInject(resId = R.id.item_network_setting)
    RelativeLayout mItemNetworkSetting;// 网络设置
    @ViewEnableInject(resId = R.id.tv_network_setting)
    TextView mItemNetworkSettingName;// 网络名
    @ViewEnableInject(resId = R.id.item_maintenance)
    RelativeLayout mItemMaintenance;// 系统升级
    @ViewEnableInject(resId = R.id.item_online)
    RelativeLayout mItemOnline;// 在线状态
    @ViewEnableInject(resId = R.id.tv_wifi_signal)
    ImageView mWifiSignal;// WIFI 信号
    @ViewEnableInject(resId = R.id.tv_network_name)
    TextView mNetworkName; // WIFI 名称
    @ViewEnableInject(resId = R.id.ic_device_mode)
    ImageView ic_device_mode;
    @ViewEnableInject(resId = R.id.tv_battery)
    ImageView mBattery; // 电池电量
    @ViewEnableInject(resId = R.id.lottie_charge_setting)
    LottieAnimationView mChargingSet; // 充电状态
    @ViewEnableInject(resId = R.id.tv_alarm_state)
    TextView mTvAlertState;         // 报警状态
    @ViewEnableInject(resId = R.id.tv_device_name)
    TextView mCameraName;           // 摄像机名称
    @ViewEnableInject(resId = R.id.tv_power_name)
    TextView mPowerName;            // 电量
    @ViewEnableInject(resId = R.id.tv_storage_status)
    TextView mStorageStatus;        // SD卡状态
    @ViewEnableInject(resId = R.id.tv_online_name)
    TextView mOnlineName;           // 在线状态
    @ViewEnableInject(resId = R.id.item_info_red_dot)
    View mViewDot;                  // 有更新时显示的消息小点
    @ViewEnableInject(resId = R.id.item_alert_layout, supportEnable = true)
    private RelativeLayout autoLightLayout;
    @ViewEnableInject(resId = R.id.timing_alert_layout_old, supportEnable = true)
    private RelativeLayout detectiveLightLayout;
    @ViewEnableInject(resId = R.id.tv_light_control)
    private TextView tv_light_control;
    @ViewEnableInject(resId = R.id.timing_alert_layout, supportEnable = true)
    private RelativeLayout timingLightLayout;
    @ViewEnableInject(resId = R.id.view_alert_line)
    View view_alert_line;
    @ViewEnableInject(resId = R.id.item_privacy_mode, supportEnable = true)
    private RelativeLayout privacyMode;
    @ViewEnableInject(resId = R.id.item_sound_alert_layout, supportEnable = true)
    RelativeLayout soundAlertLayout;
    /**
     * Click gate for onViewClick: each accepted click locks it, and clicks that arrive while it is
     * locked are dropped.
     */
    private TimeLock clickThrottle = new TimeLock();

    /**
     * Cached device model for deviceId; loadDeviceInfo may swap it for a newer cache entry.
     */
    private Camera camera;
    private String deviceId;//设备ID
    /**
     * Read from the "wakeup" extra; onDestroy uses it to decide whether to restart the camera
     * channel.
     */
    private boolean wakeUp;

    private TextViewItem simsItem;

    /**
     * Shared by the three buttons of the card dialog; only tv_delete does any work, the other two
     * just close the dialog.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                dialog.dismiss();
            } else if (id == R.id.tv_delete) {
                dialog.dismiss();
                ToastUtils.showInfo(mStorageStatus, R.string.device_setting_sd_card_formatting);
                mStorageStatus.setText(R.string.device_setting_sd_card_formatting);
                mStorageStatus.setTextColor(getResources().getColor(R.color.black));
                // The old status is saved so a failed request can roll back the optimistic switch
                // to status 5, which loadDeviceInfo and onViewClick handle as formatting.
                final int previousStatus = camera.tfcardConfig.status;
                camera.tfcardConfig.status = 5;
                new DeviceApiUnit(BatteryCameraSettingActivity.this).formatTfCard(camera.deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Starts polling after 5 seconds; from then on loadDeviceInfo reschedules
                        // itself every 3 seconds while the card stays in status 5.
                        handler.sendEmptyMessageDelayed(messageWhat, 5000);
                    }

                    @Override
                    public void onFail(int errorCode, String errorDesc) {
                        // Restores the saved status but always shows the normal label in green,
                        // whatever that status was.
                        camera.tfcardConfig.status = previousStatus;
                        mStorageStatus.setText(R.string.device_setting_sd_card_normal);
                        mStorageStatus.setTextColor(getResources().getColor(R.color.green));
                        ToastUtils.showError(mStorageStatus, errorDesc);
                    }
                });
            } else if (id == R.id.tv_details) {
                dialog.dismiss();
            }
        }
    };

    /**
     * The single message code that drives card-status polling; sending, handling and removing all
     * use it, so removeMessages(messageWhat) cancels any pending poll.
     */
    private int messageWhat = 0;
    /**
     * Runs on the thread that built the activity, so loadDeviceInfo and its view updates start on
     * that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                loadDeviceInfo();
            }
            // Returning false means the Handler would also pass the message to its own
            // handleMessage.
            return false;
        }
    });
    /**
     * Set by hasCloudStorageOrder and passed as an extra when the cloud-storage screen opens;
     * stays null when no order lists this device.
     */
    private CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder = null;

    private boolean hasCloudStorageOrder() {
        // The account-wide flag is keyed by the current account, and the order list is scanned
        // only when it is true and the camera reports cloud service; otherwise the result is false
        // and cloudStorageOrder is left as it was.
        boolean hasCloudOrder = SharedPrefs.getInstance(BatteryCameraSettingActivity.this, "ACCOUNT").
                get("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), false);
        boolean hasOrder = false;
        if (hasCloudOrder && camera.isCloudInService()) {
            //判断是否购买云存储
            CloudStorageOrderBean cloudStorageOrderBean = MainApplication.getInstance().getCloudDataManage().getOrders();
            if (null != cloudStorageOrderBean) {
                // The break only leaves the inner device loop, so scanning goes on through later
                // orders; when several orders list this deviceId, the last one scanned is kept in
                // cloudStorageOrder.
                for (CloudStorageOrderBean.CloudStorageOrder order : cloudStorageOrderBean.orders) {
                    for (CloudStorageDeviceBean device : order.devices) {
                        if (TextUtils.equals(device.did, deviceId)) {
                            //显示云存储菜单
                            cloudStorageOrder = order;
                            hasOrder = true;
                            break;
                        }
                    }
                }
            }
        }
        return hasOrder;
    }

    private void openSimsConfig(View view) {
        SimsConfigActivity.Companion.start(this, deviceId);
    }

    private void openCloudStorage() {
        Intent intent = new Intent();
        // Cameras with the newer storage capability get the general cloud-storage screen and the
        // others get the battery variant; both receive the same two extras.
        if (camera.capability.isSupportNewStorage()) {
            intent.setClass(this, CloudStorageActivity.class);
        } else {
            intent.setClass(this, CloudStorageBatteryActivity.class);
        }
        intent.putExtra("CloudStorageOrder", cloudStorageOrder);
        intent.putExtra("deviceId",deviceId);
        startActivity(intent);
    }

    private ConfigurableDialog dialog;

    private void showStorageDialog() {
        ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(this);
        builder.setContentView3(R.layout.device_setting_sd_card_dialog);
        // The dialog is kept in a field because dialogClickListener dismisses it; each call builds
        // and shows a new one.
        dialog = builder
                .setWidth(327)
                .setClickListener(R.id.tv_cancel, dialogClickListener)
                .setClickListener(R.id.tv_delete, dialogClickListener)
                .setClickListener(R.id.tv_details, dialogClickListener)
                .create();
        dialog.show();
    }

    private void loadDeviceInfo() {
        // Once the activity is destroyed, a pending poll message ends here without a network call,
        // which stops the polling loop.
        if (isDestroyed()) return;
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(camera.deviceId);
        new DeviceApiUnit(this).fetchDeviceInfos(camera.getGatewayUrl(), deviceIds, new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                // The camera is re-read from the shared device map rather than taken from result,
                // and the field keeps the previous camera when the map has none. A missing camera
                // or missing tfcardConfig is treated like a card still formatting and polled again.
                Camera latest = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
                if (null != latest) camera = latest;
                mStorageStatus.setTextColor(getResources().getColor(R.color.black));
                if (null == latest || null == camera.tfcardConfig) {
                    mStorageStatus.setText(R.string.device_setting_sd_card_formatting);
                    handler.sendEmptyMessageDelayed(messageWhat, 3 * 1000);
                } else {
                    // Status 5 keeps the formatting label and schedules another poll in 3 seconds.
                    if (camera.tfcardConfig.status == 5) {
                        mStorageStatus.setText(R.string.device_setting_sd_card_formatting);
                        handler.sendEmptyMessageDelayed(messageWhat, 3 * 1000);
                    } else if (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 8) {
                        handler.removeMessages(messageWhat);
                        mStorageStatus.setText(R.string.device_setting_sd_card_normal);
                        mStorageStatus.setTextColor(getResources().getColor(R.color.green));
                    } else if (camera.tfcardConfig.status == 1) {
                        handler.removeMessages(messageWhat);
                        mItemTfStorage.setClickable(false);
                        mStorageStatus.setText(R.string.device_setting_sd_card_no_exist);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                // A failed fetch only shows the error and schedules nothing, so one failure ends
                // the polling loop.
                ToastUtils.showError(mStorageStatus, errorDesc);
            }
        });
    }

    private void updateViews() {
        // 设置摄像机名和在线状态
        if (!TextUtils.isEmpty(camera.aliasName)) {
            mCameraName.setText(camera.aliasName);
        } else {
            mCameraName.setText(camera.deviceId);
        }

        // This local deviceId hides the field and holds the master id; the online label follows
        // the master device's cache entry, not this camera's.
        String deviceId = camera.masterId;
        Camera device = MainApplication.getInstance().getDeviceCache().get(deviceId);
        if (null != device) {
            // A device is shown as offline only when the master is offline and this camera's
            // onlineStatus is not 8; if the master is missing from the cache the label is cleared.
            if (!device.isOnline() && camera.onlineStatus != 8) {
                mOnlineName.setText(R.string.device_setting_offline);
            } else {
                mOnlineName.setText(R.string.device_setting_online);
            }
        } else {
            mOnlineName.setText("");
        }

        // The device icon is chosen from product name, device mode and vendor code together.
        ImageLoader.getInstance().loadImage(this, DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode,camera.vendorCode), ic_device_mode);

        // 设置信号
        int wifiSignel = camera.wifiSignal;
        // 设置电量
        int batteryCapacity = camera.batteryCapacity;
        // The same offline test as above, applied to this camera; when it is online, signal icon
        // and network name come from SharedMethod.
        if (!camera.isOnline() && camera.onlineStatus != 8) {// 离线
            mNetworkName.setVisibility(View.VISIBLE);
            mWifiSignal.setVisibility(View.VISIBLE);
            mNetworkName.setText(R.string.device_setting_offline);
            mWifiSignal.setImageResource(R.drawable.ic_wifi_offline);
        } else {
            mWifiSignal.setImageResource(SharedMethod.INSTANCE.getCameraSignalIcon(this, camera));
            mNetworkName.setText(SharedMethod.INSTANCE.getNetworkName(this, camera));
        }
        // 低电量 充电状态
        if (this.camera.isCharging()) {
            mBattery.setVisibility(View.GONE);
            mChargingSet.setVisibility(View.VISIBLE);
            if (TextUtils.equals(this.camera.capability.showChargingCapacity,"1" )) {
                mPowerName.setText(batteryCapacity + "%");
            } else {
                mPowerName.setText(getString(R.string.device_setting_charging));
            }
            // Only exactly 100 picks the full-charge animation; for example 99 still uses the
            // charging one.
            if(camera.batteryCapacity == 100){
                mChargingSet.setAnimation("charging_full_settings.json");
            }else {
                mChargingSet.setAnimation("charging_settings.json");
            }
        } else {
            mBattery.setVisibility(View.VISIBLE);
            mChargingSet.setVisibility(View.GONE);
            mPowerName.setText(batteryCapacity + "%");// 电池电量
            // Each bound is strict: 95 shows ic_battery_100, 90 and 75 show ic_battery_80, 41
            // shows ic_battery_60, 21 shows ic_battery_40, and 20 or less shows ic_battery_20.
            if (batteryCapacity > 90) {
                mBattery.setImageResource(R.drawable.ic_battery_100);
            } else if (batteryCapacity > 70) {
                mBattery.setImageResource(R.drawable.ic_battery_80);
            } else if (batteryCapacity > 40) {
                mBattery.setImageResource(R.drawable.ic_battery_60);
            } else if (batteryCapacity > 20) {
                mBattery.setImageResource(R.drawable.ic_battery_40);
            } else {
                mBattery.setImageResource(R.drawable.ic_battery_20);
            }
        }
        if (camera.showNewVersionHint()) {
            mViewDot.setVisibility(View.VISIBLE);
        } else {
            mViewDot.setVisibility(View.GONE);
        }
        // New-storage cameras read the alert state from moveMonitorConfig.enable as an int, while
        // older ones read actionDetectConfig.enable as the string "1"; if actionDetectConfig is
        // null the label keeps its previous text.
        if (camera.capability.isSupportNewStorage()) {
            if (camera.moveMonitorConfig.enable == 1) {
                mTvAlertState.setText(R.string.device_setting_alert_state);
            } else {
                mTvAlertState.setText(R.string.device_setting_alert_close);
            }
        } else {
            if (null != camera.actionDetectConfig) {
                if (TextUtils.equals("1", camera.actionDetectConfig.enable)) {
                    mTvAlertState.setText(R.string.device_setting_alert_state);
                } else {
                    mTvAlertState.setText(R.string.device_setting_alert_close);
                }
            }
        }
        // 设置时区
        if (null != camera.timeConfig && !TextUtils.isEmpty(camera.timeConfig.tzName)) {
            if (camera.isSupportNewtz()) {
                mItemTimezoneName.setText(TimeZoneUtils.INSTANCE.getTimeZoneName(TextUtils.isEmpty(camera.timeConfig.tzDistrict) ? camera.timeConfig.getTzName() : camera.timeConfig.tzDistrict));
            } else {
                mItemTimezoneName.setText(camera.timeConfig.tzName);
            }
        }
        // 设置tf 卡状态
        if (camera.isSingleCamera() && camera.isShowTfCardTab()) {
            if (camera.hasTfCard()) {
                mItemTfStorage.setEnabled(true);
                mItemTfStorage.setClickable(true);
                if (null != camera.tfcardConfig) {
                    if (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 6 || camera.tfcardConfig.status == 8) {
                        mStorageStatus.setText(R.string.device_setting_sd_card_normal);
                        mStorageStatus.setTextColor(getResources().getColor(R.color.green));
                    }
                }
            } else {
                mItemTfStorage.setEnabled(false);
                mItemTfStorage.setClickable(false);
                mStorageStatus.setText(R.string.device_setting_sd_card_no_exist);
                mStorageStatus.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
            }
        } else {
            mItemTfStorage.setVisibility(View.GONE);
        }

        // Motion detection is hidden only when deviceType is neither 5 nor 6 and the camera lacks
        // new storage; either of those makes it visible.
        if (camera.deviceType != 6
                && camera.deviceType != 5
                && !camera.capability.isSupportNewStorage()) {//不显示移动侦测
            item_detective.setVisibility(View.GONE);
            view_alert_line.setVisibility(View.GONE);
        } else {
            item_detective.setVisibility(View.VISIBLE);
            view_alert_line.setVisibility(View.VISIBLE);
        }

        // The light-control title and the timing and detection light rows show only when manual
        // night, floodlight and not dual floodlight all hold.
        if (!camera.capability.isSupportManualNight() || !camera.isSupportFloodlight() || camera.isSupportFloodlightDual()) {
            tv_light_control.setVisibility(View.GONE);
            timingLightLayout.setVisibility(View.GONE);
            detectiveLightLayout.setVisibility(View.GONE);
        } else {
            tv_light_control.setVisibility(View.VISIBLE);
            timingLightLayout.setVisibility(View.VISIBLE);
            detectiveLightLayout.setVisibility(View.VISIBLE);
        }
        // The auto-light row shows for dual-floodlight cameras, or when manual night is supported
        // without floodlight; for example manual night with single floodlight hides it and shows
        // the three rows above instead.
        if (!camera.isSupportFloodlightDual() && (!camera.capability.isSupportManualNight() || camera.isSupportFloodlight())) {
            autoLightLayout.setVisibility(View.GONE);
        } else {
            autoLightLayout.setVisibility(View.VISIBLE);
        }
        if (camera.supportAutoHibernate()) {
            privacyMode.setVisibility(View.VISIBLE);
        } else {
            privacyMode.setVisibility(View.GONE);
        }

        if (camera.isSupportSoundDetect()) {
            soundAlertLayout.setVisibility(View.VISIBLE);
        } else {
            soundAlertLayout.setVisibility(View.GONE);
        }

        // simsItem is assigned at the end of initData, and this line dereferences it, so initData
        // has to have run before updateViews.
        if(camera.is4GCamera()) {
            simsItem.setVisibility(View.VISIBLE);
        }else {
            simsItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setBackgroundColor() {
        // Supplies the background color to the base activity.
        return getResources().getColor(R.color.item_background);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_camera_setting;
    }

    @Override
    protected boolean hasTittle() {
        // Tells the base activity to show its title toolbar.
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are written by start, and the camera must already be in the device cache
        // because no network lookup happens here.
        if (null != getIntent()) {
            deviceId = getIntent().getStringExtra("deviceId");
            wakeUp = getIntent().getBooleanExtra("wakeup",false);
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        // An empty id or an uncached camera closes the screen at once, before any view binding.
        if (TextUtils.isEmpty(deviceId) || null == camera) {
            ToastUtils.show(R.string.device_setting_sd_card_normal);
            finish();
            return;
        }
        // Binds the annotated view fields for this device; the fields used from here on depend on
        // this binding.
        ViewEnableBinder.bind(this, deviceId);
        Analytics.recordDevice(this, camera.deviceId);

        // 是否为单摄像机
        mItemTimezone.setVisibility(camera.isSingleCamera() && !DeviceModelChecker.isTimeZoneUnsupported() ? View.VISIBLE : View.GONE);
        mItemNetworkSetting.setVisibility(camera.isSingleCamera() ? View.VISIBLE : View.GONE);
        mItemOnline.setVisibility(camera.isSingleCamera() ? View.GONE : View.VISIBLE);

        // The diagnosis row is always hidden here, although onViewClick still handles its id.
        item_diagnosis.setVisibility(View.GONE);

        // 如果是单摄像机
        if (camera.isSingleCamera()) {
            // 设置时区
            if (null != camera.timeConfig && !TextUtils.isEmpty(camera.timeConfig.tzName)) {
                if (camera.isSupportNewtz()) {
                    mItemTimezoneName.setText(TimeZoneUtils.INSTANCE.getTimeZoneName(TextUtils.isEmpty(camera.timeConfig.tzDistrict) ? camera.timeConfig.getTzName() : camera.timeConfig.tzDistrict));
                } else {
                    mItemTimezoneName.setText(camera.timeConfig.tzName);
                }
            }
            // 在线状态
            if (!camera.isOnline() && camera.onlineStatus != 8) {
                mItemNetworkSettingName.setText("");
            } else if (null != camera.networkConfig) {
                if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                    mItemNetworkSettingName.setText(camera.networkConfig.ssid);
                } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                    mItemNetworkSettingName.setText(R.string.input_device_name_hint);
                }
            }
        }
        // 根据云存储订单显示云存储菜单
        if(hasCloudStorageOrder()){
            mItemCloudStorage.setVisibility(View.VISIBLE);
        }else {
            mItemCloudStorage.setVisibility(View.GONE);
        }

        // Battery cameras whose channel is not connected start a link here so the settings screens
        // can reach the device.
        if (camera.isBatteryCamera() && !MainApplication.getInstance().getCameraChannelHelper().isConnected(deviceId)) {
            LinkManager.connect(camera, true);
        }

        // The SIM row uses its own click hook rather than the OnClick annotation, so the throttle
        // in onViewClick does not cover it.
        simsItem = findViewById(R.id.item_sim_setting);
        simsItem.setItemClick(this::openSimsConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(R.string.camear_title);
    }

    @Override
    protected void onDestroy() {
        // The camera channel is restarted on close only when the screen was opened with wakeUp set
        // and the camera is a single camera.
        if(wakeUp && camera != null && camera.isSingleCamera()) {
            MainApplication.getInstance().getCameraChannelHelper().restart(deviceId);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repainting on every resume picks up changes made in the sub-screens opened from this
        // one.
        updateViews();
    }

    @OnClick({R.id.item_image, R.id.item_alert,R.id.item_invite, R.id.item_info,R.id.item_maintenance,R.id.item_timezone,
            R.id.item_network_setting,R.id.item_tf_storage, R.id.item_diagnosis, R.id.item_detective, R.id.item_cloud_storage,
            R.id.item_alert_layout, R.id.timing_alert_layout, R.id.timing_alert_layout_old, R.id.item_privacy_mode, R.id.item_sound_alert_layout})
    public void onViewClick(View view) {
        // A dropped click gives no feedback; the lock is taken before the switch, so every handled
        // id, including default, counts toward the throttle.
        if (clickThrottle.isLocked()) {
            return;
        }
        clickThrottle.lock();
        switch (view.getId()) {
            case R.id.item_privacy_mode:
                Intent intent = new Intent(this, PrivacyModeActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.item_invite://分享
                InviteListActivity.start(this, deviceId);
                break;
            case R.id.item_info:
                DeviceSettingInfoActivity.start(this, deviceId);
                break;
            case R.id.item_maintenance://系统升级
                MaintenanceActivity.start(this, deviceId);
                break;
            case R.id.item_timezone:
                TimeZoneActivity.start(this, deviceId);
                break;
            case R.id.item_cloud_storage:
                openCloudStorage();
                break;
            case R.id.item_diagnosis:
                DiagnosedActivity.start(this, 3, deviceId, camera.vendorCode);
                break;
            case R.id.item_tf_storage: {
                // With no tfcardConfig the click does nothing; statuses 3, 6 and 8 offer the
                // format dialog.
                if (null != camera.tfcardConfig) {
                    if (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 6 || camera.tfcardConfig.status == 8) {//正常状态
                        showStorageDialog();
                    } else if (camera.tfcardConfig.status == 5) {//正在格式化
                        ToastUtils.showInfo(mStorageStatus, R.string.device_setting_sd_card_formatting);
                        // Status 5 polls right away instead of waiting for a delayed message.
                        handler.sendEmptyMessage(messageWhat);
                    } else {
                        // Every other status opens a card screen, picked by whether the camera has
                        // new storage.
                        if (camera.capability.isSupportNewStorage()) {
                            TFCardActivity.start(this, deviceId);
                        } else {
                            TFGatewayCardActivity.start(this, deviceId);
                        }
                    }
                }
                break;
            }
            case R.id.item_detective:{
                // New-storage cameras open the newer motion-detection screen; the older one is
                // used otherwise, and the alert row below follows the same split.
                if(camera.capability.isSupportNewStorage()){
                    MotionDetectActivity.Companion.start(this, deviceId);
                }else {
                    MotionDetectiveActivity.start(this, deviceId);
                }
                break;
            }

            case R.id.item_alert:{
                if(this.camera.capability.isSupportNewStorage()){
                    DeviceSettingAlertActivity.start(this,this.deviceId);
                }else{
                    BatterySettingAlertActivity.start(this,this.deviceId);
                }
                break;
            }
            case R.id.item_image:{
                ImageAndAudioActivity.start(this, deviceId);
                break;
            }
            case R.id.item_alert_layout: {
                // Dual-floodlight cameras get the full auto-light screen, all others the
                // infrared-only one.
                if(camera.isSupportFloodlightDual()) {
                    AutoLightSettingActivity.start(this, deviceId);
                }else {
                    AutoLightOnlyInfraredSettingActivity.start(this, deviceId);
                }
                break;
            }
            case R.id.timing_alert_layout:{
                TimingLightSettingActivity.start(this, deviceId);
                break;
            }
            case R.id.timing_alert_layout_old:{
                DetectiveLightSettingActivity.start(this, deviceId);
                break;
            }
            case R.id.item_sound_alert_layout: {
                SoundAlertActivity.Companion.start(this, deviceId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The two extra keys here must match what initData reads back.
     */
    public static void start(Context context, String deviceId, boolean wakeUp) {
        Intent intent = new Intent(context, BatteryCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("wakeup", wakeUp);
        context.startActivity(intent);
    }
}
