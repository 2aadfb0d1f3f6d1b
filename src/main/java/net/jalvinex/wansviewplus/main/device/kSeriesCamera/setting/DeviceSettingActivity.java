/*
 * Settings screen for one camera, looked up in the application device cache by the "deviceId"
 * intent extra. initData resolves the camera and closes the screen when it is missing. onResume
 * redraws the rows from the cached camera's config beans and shows or hides rows by capability.
 * onClickView sends each row to its own screen with the same device id. TF-card formatting goes
 * from a confirm dialog to a format request; FormatCallback then schedules a refresh through the
 * shared handler, and refreshDeviceInfo polls again every 3 seconds while the card status stays 5.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudAiIdentificationActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.MotionDetectionActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyModeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import net.jalvinex.network2.model.bean.DeviceTimeBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.TfcardConfigBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.tools.annotation.OnClick;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableBinder;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableInject;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import unnamed.SharedPrefs;
import unnamed.Analytics;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import unnamed.TimeZoneUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.ConfigurableDialog;

/**
 * 摄像机设置
 */

@Deprecated
@SuppressLint("NonConstantResourceId")
public class DeviceSettingActivity extends BaseTittleActivity {

    @ViewEnableInject(resId = R.id.ic_device_mode)
    private ImageView ic_device_mode;
    @ViewEnableInject(resId = R.id.tv_name)
    private TextView nameTextView;
    @ViewEnableInject(resId = R.id.item_network)
    private RelativeLayout networkLayout;
    @ViewEnableInject(resId = R.id.tv_network)
    private TextView networkTextView;
    @ViewEnableInject(resId = R.id.item_timezone, supportEnable = true)
    private RelativeLayout timezoneLayout;
    @ViewEnableInject(resId = R.id.tv_timezone)
    private TextView timezoneTextView;
    @ViewEnableInject(resId = R.id.item_tf_storage, supportEnable = true)
    private RelativeLayout tfLayout;
    @ViewEnableInject(resId = R.id.tv_storage_state)
    private TextView tv_storage_state;
    @ViewEnableInject(resId = R.id.tf_storage_tips)
    private TextView tfStorageTips;
    /**
     * One listener serves the cancel, confirm and close buttons of the format dialog and forwards
     * them to onFormatDialogClick, which tells them apart by view id.
     */
    private View.OnClickListener clickListener = view -> onFormatDialogClick(view);
    @ViewEnableInject(resId = R.id.item_move_detection, supportEnable = true)
    private RelativeLayout alertLayout;
    @ViewEnableInject(resId = R.id.tv_alert_state)
    private TextView tv_alert_state;
    @ViewEnableInject(resId = R.id.item_detective_light_setting, supportEnable = true)
    private RelativeLayout detectiveLightLayout;
    @ViewEnableInject(resId = R.id.item_insetting_maintenance)
    private RelativeLayout maintenanceLayout;
    @ViewEnableInject(resId = R.id.item_sound_alert, supportEnable = true)
    private RelativeLayout soundAlertLayout;
    @ViewEnableInject(resId = R.id.item_invite_layout, supportEnable = true)
    private RelativeLayout inviteLayout;
    @ViewEnableInject(resId = R.id.item_local_services, supportEnable = true)
    private RelativeLayout onIfLayout;
    @ViewEnableInject(resId = R.id.item_detective, supportEnable = true)
    private RelativeLayout detectiveLayout;
    /**
     * Filled in initData from the device cache; refreshDeviceInfo may replace it with a newer
     * cache entry, so the other methods read whichever instance is current.
     */
    private Camera camera;
    /**
     * Holds the most recent dialog from showTfCardDialog so that onFormatDialogClick can dismiss
     * it; it is null until the TF row first opens the dialog.
     */
    private ConfigurableDialog dialog;
    private String deviceId;
    /**
     * The single message code used for refresh polling; both sendEmptyMessage and removeMessages
     * depend on this value so they can start and stop the same loop.
     */
    private int refreshMessageWhat = 0x00;
    /**
     * The callback returns false, so Handler also passes each message on to its own handleMessage
     * after the refresh is started.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == refreshMessageWhat) {
            refreshDeviceInfo();
        }
        return false;
    });
    @ViewEnableInject(resId = R.id.item_light_mode, supportEnable = true)
    private RelativeLayout timingLightLayout;
    @ViewEnableInject(resId = R.id.tv_flood_light_control)
    private TextView tv_light_control;
    @ViewEnableInject(resId = R.id.item_image_audio, supportEnable = true)
    private RelativeLayout imageLayout;
    @ViewEnableInject(resId = R.id.item_cloud_storage)
    RelativeLayout mItemCloudStorage;
    @ViewEnableInject(resId = R.id.item_4G_network)
    RelativeLayout mItem4GNetwork;
    @ViewEnableInject(resId = R.id.tv_on_off_state)
    private TextView tv_on_off_state;
    @ViewEnableInject(resId = R.id.item_suspended_camera, supportEnable = true)
    private RelativeLayout hibernateLayout;
    /**
     * Set only by hasCloudStorageOrder when an order lists this device; otherwise it stays null
     * and is still passed on by openCloudStorage.
     */
    private CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder = null;
    @ViewEnableInject(resId = R.id.tv_wifi_signal)
    private TextView tv_wifi_signal;
    @ViewEnableInject(resId = R.id.iv_wifi_signal)
    private ImageView iv_wifi_signal;
    @ViewEnableInject(resId = R.id.dot_layout)
    private View view_dot;
    @ViewEnableInject(resId = R.id.item_diagnosis)
    private RelativeLayout itemDiagnosis;
    @ViewEnableInject(resId = R.id.item_ai_analysis_state, supportEnable = true)
    private RelativeLayout aiAnalysisLayout;
    @ViewEnableInject(resId = R.id.item_local_privacy_mode, supportEnable = true)
    private RelativeLayout privacyMode;
    @ViewEnableInject(resId = R.id.item_timing_light, supportEnable = true)
    private RelativeLayout autoLightLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.c_f5f5f5);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // The id is read and the camera looked up only when an intent exists; otherwise both stay
        // null and the check below closes the screen.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        // An empty id or a device missing from the cache ends the screen before any view binding,
        // so later code may assume camera is non-null.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtils.showToast(R.string.service_error);
            this.finish();
            return;
        }
        // The annotated view fields are used only after this call, starting with timezoneLayout on
        // the next lines.
        ViewEnableBinder.bind(this, deviceId);
        Analytics.recordDevice(this, camera.deviceId);
        timezoneLayout.setVisibility(DeviceModelChecker.shouldHideTimezone() ? View.GONE : View.VISIBLE);
        //默认不能进入
        tfLayout.setClickable(false);
        if (hasCloudStorageOrder()) {
            mItemCloudStorage.setVisibility(View.VISIBLE);
        } else {
            mItemCloudStorage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.main_settings));
        getToolbar().setLeftImg(R.drawable.drawable_back);
    }

    /**
     * Gets its result in two steps. First it needs the account flag "ACCOUNT_HAS_CLOUD_" plus the
     * current account in the "ACCOUNT" preferences, and it needs the camera's cloud to be in
     * service. Then it scans every cached order for a device entry whose did equals deviceId. The
     * break leaves only the inner loop, so the scan goes on, and when several orders list the
     * device the last one found is the one kept.
     */
    private boolean hasCloudStorageOrder() {
        boolean hasOrder = false;
        boolean hasCloud = SharedPrefs.getInstance(this, "ACCOUNT").get("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), false);
        if (hasCloud && camera.isCloudInService()) {
            CloudStorageOrderBean order = MainApplication.getInstance().getCloudDataManage().getOrders();
            // A null order cache means false even when the account flag is set.
            if (order != null) {
                for (CloudStorageOrderBean.CloudStorageOrder cloudOrder : order.orders) {
                    for (CloudStorageDeviceBean deviceBean : cloudOrder.devices) {
                        if (TextUtils.equals(deviceBean.did, deviceId)) {
                            hasOrder = true;
                            cloudStorageOrder = cloudOrder;
                            break;
                        }
                    }
                }
            }
        }
        return hasOrder;
    }

    @Override
    @OnClick({R.id.item_time_zone,
            R.id.item_network,
            R.id.item_move_detection,
            R.id.item_sound_alert,
            R.id.item_image_audio,
            R.id.item_timezone,
            R.id.item_tf_storage,
            R.id.item_insetting_maintenance,
            R.id.item_invite_layout,
            R.id.item_local_services,
            R.id.item_suspended_camera,
            R.id.item_diagnosis,
            R.id.item_detective,
            R.id.item_light_mode,
            R.id.item_detective_light_setting,
            R.id.item_timing_light,
            R.id.item_ai_analysis_state,
            R.id.item_local_privacy_mode,
            R.id.item_cloud_storage,
            R.id.item_4G_network})
    public void onClickView(View view) {
        // Each case opens the matching settings screen with deviceId. Only the TF, timing light,
        // privacy and cloud rows do extra work first.
        switch (view.getId()) {
            case R.id.item_time_zone:
                DeviceSettingInfoActivity.start(this, deviceId);
                break;
            case R.id.item_move_detection:
                DeviceSettingAlertActivity.start(this, deviceId);
                break;
            case R.id.item_sound_alert:
                SoundAlertActivity.Companion.start(this, deviceId);
                break;
            case R.id.item_image_audio:
                ImageAndAudioActivity.start(this, deviceId);
                break;
            case R.id.item_timezone:
                TimeZoneActivity.start(this, deviceId);
                break;
            case R.id.item_tf_storage:
                // Status 3 or 8 offers the format dialog. Status 5 shows the formatting toast and
                // polls at once. Any other status, or a null config, opens the TF card screen.
                TfcardConfigBean tfConfig = camera.tfcardConfig;
                if (tfConfig != null && (tfConfig.status == 3 || tfConfig.status == 8)) {
                    showTfCardDialog();
                } else if (tfConfig != null && tfConfig.status == 5) {
                    ToastUtils.showInView(getRootView(), R.string.tfcard_content_is_being_formatted);
                    // Starts the refresh loop right away; refreshDeviceInfo keeps rescheduling it
                    // while the status stays 5.
                    handler.sendEmptyMessage(refreshMessageWhat);
                } else {
                    TFCardActivity.start(this, deviceId);
                }
                break;
            case R.id.item_insetting_maintenance:
                MaintenanceActivity.start(this, deviceId);
                break;
            case R.id.item_invite_layout:
                InviteListActivity.start(this, deviceId);
                break;
            case R.id.item_local_services:
                LocalServiceActivity.start(this, deviceId);
                break;
            case R.id.item_suspended_camera:
                CameraOnOffActivity.start(this, deviceId);
                break;
            case R.id.item_diagnosis:
                DiagnosedActivity.start(this, 3, deviceId, camera.vendorCode);
                break;
            case R.id.item_light_mode:
                TimingLightSettingActivity.start(this, deviceId);
                break;
            case R.id.item_detective_light_setting:
                DetectiveLightSettingActivity.start(this, deviceId);
                break;
            case R.id.item_detective:
                MotionDetectionActivity.Companion.start(this, deviceId);
                break;
            case R.id.item_timing_light:
                // Dual-floodlight cameras get the full auto-light screen; all others get the
                // infrared-only variant.
                if(camera.isSupportFloodlightDual()) {
                    AutoLightSettingActivity.start(this, deviceId);
                }else{
                    AutoLightOnlyInfraredSettingActivity.start(this, deviceId);
                }
                break;
            case R.id.item_ai_analysis_state:
                CloudAiIdentificationActivity.Companion.launch(DeviceSettingActivity.this, deviceId);
                break;
            case R.id.item_local_privacy_mode:
                // Started with a plain intent carrying the same "deviceId" extra key that initData
                // reads.
                Intent intent = new Intent(DeviceSettingActivity.this, PrivacyModeActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.item_cloud_storage:
                openCloudStorage();
                break;
            case R.id.item_4G_network:
                SimsConfigActivity.Companion.start(DeviceSettingActivity.this, deviceId);
                break;
            default:
                break;
        }
    }

    /**
     * cloudStorageOrder may be null here when hasCloudStorageOrder found no matching order; the
     * extra is added either way.
     */
    private void openCloudStorage() {
        Intent intent = new Intent();
        intent.setClass(this, CloudStorageActivity.class);
        intent.putExtra("CloudStorageOrder", cloudStorageOrder);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    /**
     * Runs on every return to this screen, so each row is redrawn from whatever the cached camera
     * holds at that moment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            ImageLoader.getInstance().load(this, DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode, camera.vendorCode), ic_device_mode);
            // Signal and 4G rows are touched only when networkConfig exists; without it they keep
            // their layout defaults.
            if (camera.networkConfig != null) {
                // onlineStatus 8 is handled like online here and in the TF enable check below. For
                // example, offline with status 8 still shows the signal icon and text.
                if (!camera.isOnline() && camera.onlineStatus != 8) {
                    iv_wifi_signal.setImageResource(R.drawable.ic_device_weak_green);
                    tv_wifi_signal.setText(R.string.no_net);
                } else {
                    iv_wifi_signal.setImageResource(SharedMethod.INSTANCE.getCameraSignalIcon(this, camera));
                    tv_wifi_signal.setText(SharedMethod.INSTANCE.getWifiSignalText(this, camera));
                }
                // The 4G row is only ever hidden here, never made visible again.
                if (!camera.is4GCamera()) {
                    mItem4GNetwork.setVisibility(View.GONE);
                }
            }
            nameTextView.setText(DeviceInfoDictionary.getNameByDevice(camera));
            if (camera.isOnline()) {
                if (camera.networkConfig != null) {
                    // The label depends on the lower-cased link type: "wifi" shows the SSID, "eth"
                    // shows the wired-line string and "cellular" shows the 4G string. Any other
                    // type leaves the previous text in place.
                    if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                        networkTextView.setText(camera.networkConfig.ssid);
                    } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                        networkTextView.setText(R.string.network_channel_line);
                    } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "cellular")) {
                        networkTextView.setText(R.string.item_4G_network);
                    }
                }
            } else {
                networkTextView.setText("");
            }
            DeviceTimeBean timeBean = camera.timeConfig;
            if (timeBean != null && !TextUtils.isEmpty(timeBean.tzName)) {
                // Cameras with the newer time zone support show a display name built from
                // tzDistrict, or from the tz name when the district is empty. Others show the raw
                // tzName.
                if (camera.isSupportNewtz()) {
                    timezoneTextView.setText(TimeZoneUtils.INSTANCE.getDisplayName(TextUtils.isEmpty(camera.timeConfig.tzDistrict) ? camera.timeConfig.getTzName() : camera.timeConfig.tzDistrict));
                } else {
                    timezoneTextView.setText(camera.timeConfig.tzName);
                }
            }
            MoveMonitorBean monitorBean = camera.moveMonitorConfig;
            if (monitorBean != null) {
                if (monitorBean.enable == 1) {
                    tv_alert_state.setText(R.string.modifyalarm_turned_on);
                } else {
                    tv_alert_state.setText(R.string.modifyalarm_turned_off);
                }
            }
            //显示
            if (camera.isShowTfCardTab()) {
                tfLayout.setVisibility(View.VISIBLE);
                if (camera.localStorConfig != null) {
                    if (camera.hasTfCard()) {
                        // Enabling needs a card and a reachable camera. A card on an offline
                        // camera leaves the row in the disabled state that initData set.
                        if (camera.isOnline() || camera.onlineStatus == 8) {
                            tfLayout.setEnabled(true);
                            tfLayout.setClickable(true);
                        }
                        // The local storage enable flag is a string, and only "1" counts as on.
                        if (TextUtils.equals(camera.localStorConfig.getEnable(), "1"))
                            tv_storage_state.setText(R.string.modifyalarm_turned_on);
                        else
                            tv_storage_state.setText(R.string.modifyalarm_turned_off);
                    } else {
                        tfLayout.setEnabled(false);
                        tfLayout.setClickable(false);
                        tv_storage_state.setText(R.string.no_storage);
                        tv_storage_state.setTextColor(ContextCompat.getColor(this, R.color.c_626365));
                    }
                } else {
                    tv_storage_state.setText(R.string.modifyalarm_turned_off);
                }
                // This runs after the text above on purpose: status 3 or 8 overrides any on/off
                // text with the error string in red.
                TfcardConfigBean tfConfig = camera.tfcardConfig;
                if (tfConfig != null && (tfConfig.status == 3 || tfConfig.status == 8)) {
                    tv_storage_state.setText(R.string.service_error);
                    tv_storage_state.setTextColor(getResources().getColor(R.color.c_d24330));
                }
            } else {
                tfLayout.setVisibility(View.GONE);
            }
            if (camera.showNewVersionHint()) {
                view_dot.setVisibility(View.VISIBLE);
            } else {
                view_dot.setVisibility(View.GONE);
            }
            // Manual night plus a single floodlight shows the timing light and detective light
            // rows. Dual floodlight, or manual night without any floodlight, shows the auto light
            // row instead. For example, a dual camera shows only the auto row.
            if (camera.capability.isSupportManualNight() && camera.isSupportFloodlight() && !camera.isSupportFloodlightDual()) {
                tv_light_control.setVisibility(View.VISIBLE);
                timingLightLayout.setVisibility(View.VISIBLE);
                detectiveLightLayout.setVisibility(View.VISIBLE);
            } else {
                tv_light_control.setVisibility(View.GONE);
                timingLightLayout.setVisibility(View.GONE);
                detectiveLightLayout.setVisibility(View.GONE);
            }
            if (camera.isSupportFloodlightDual() || (camera.capability.isSupportManualNight() && !camera.isSupportFloodlight())) {
                autoLightLayout.setVisibility(View.VISIBLE);
            } else {
                autoLightLayout.setVisibility(View.GONE);
            }
            // The AI analysis row is always hidden on this screen, so its click case is reached
            // only if something else makes it visible.
            aiAnalysisLayout.setVisibility(View.GONE);
            // Cellular links always hide the local services row. Otherwise it appears when onvif
            // or localRtsp equals 1.
            if (camera.networkConfig != null && TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "cellular")) {
                onIfLayout.setVisibility(View.GONE);
            } else {
                onIfLayout.setVisibility(camera.capability.onvif == 1 || camera.capability.localRtsp == 1 ? View.VISIBLE : View.GONE);
            }
            detectiveLayout.setVisibility(View.VISIBLE);
            //是否显示隐私设置，如果显示 则关闭暂停摄像机
            if (camera.supportAutoHibernate()) {
                privacyMode.setVisibility(View.VISIBLE);
                hibernateLayout.setVisibility(View.GONE);
            } else {
                privacyMode.setVisibility(View.GONE);
                if (camera.supportHibernate()) {
                    hibernateLayout.setVisibility(View.VISIBLE);
                    // The text is inverted on purpose: when hibernation is enabled the camera is
                    // off, so the row reads "turned off".
                    tv_on_off_state.setText(camera.hibernateConfig.enable() ?
                            getString(R.string.modifyalarm_turned_off) : getString(R.string.modifyalarm_turned_on));
                } else {
                    hibernateLayout.setVisibility(View.GONE);
                }
            }

            if (camera.isSupportSoundDetect()) {
                soundAlertLayout.setVisibility(View.VISIBLE);
            } else {
                soundAlertLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new dialog, 327 wide, is built on every call and replaces the field, and all three buttons
     * share clickListener.
     */
    private void showTfCardDialog() {
        ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(this);
        builder.setContentView3(R.layout.izz_format_dialog);
        dialog = builder.setWidth(327)
                .setClickListener(R.id.cancel_btn, clickListener)
                .setClickListener(R.id.check_btn, clickListener)
                .setClickListener(R.id.close_btn, clickListener)
                .create();
        dialog.show();
    }

    private void onFormatDialogClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dialog.dismiss();
                break;
            case R.id.check_btn:
                // Confirming sets status 5 locally before the request is sent. A tap on the TF row
                // in the meantime then shows the formatting toast and polls, instead of offering
                // the dialog again.
                dialog.dismiss();
                ToastUtils.showInView(getRootView(), R.string.tfcard_content_is_being_formatted);
                tv_storage_state.setText(R.string.tfcard_content_is_being_formatted);
                tv_storage_state.setTextColor(getResources().getColor(R.color.c_0398fd));
                camera.tfcardConfig.status = 5;
                // FormatCallback starts polling 5 seconds after the request succeeds; on failure
                // only an error toast appears and no refresh happens.
                new DeviceApiUnit(this).formatTfCard(camera.deviceId, new FormatCallback(this));
                break;
            case R.id.close_btn:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from handler messages, which can arrive after the screen closes; the isDestroyed
     * check stops both the request and any further rescheduling.
     */
    private void refreshDeviceInfo() {
        if (isDestroyed()) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(camera.deviceId);
        DeviceApiUnit unit = new DeviceApiUnit(this);
        // Requests info for this camera alone through its gateway URL. onFail does nothing, so a
        // failed request also ends the polling loop.
        unit.fetchDeviceInfos(camera.getGatewayUrl(), deviceIds, new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onFail(int errCode, String err) {
            }

            @Override
            public void onSuccess(DevicesInfosBean data) {
                // The reply data is not used. The camera is read back from the application device
                // map, and the previous camera is kept when it comes back null.
                Camera cached = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
                if (cached != null) camera = cached;
                // Blue is set first for every reply; only the 3/8 branch switches to red
                // afterwards.
                tv_storage_state.setTextColor(getResources().getColor(R.color.c_0398fd));
                if (camera != null && camera.tfcardConfig != null) {
                    // Status 5 polls again in 3 seconds. Statuses 2, 3, 8 and 1 remove any pending
                    // poll and show a final text. Any other status changes nothing and schedules
                    // nothing, which also ends the loop.
                    if (camera.tfcardConfig.status == 5) {
                        tv_storage_state.setText(R.string.tfcard_content_is_being_formatted);
                        handler.sendEmptyMessageDelayed(refreshMessageWhat, 3000);
                    } else if (camera.tfcardConfig.status == 2) {
                        handler.removeMessages(refreshMessageWhat);
                        if (camera.localStorConfig != null && TextUtils.equals(camera.localStorConfig.getEnable(), "1"))
                            tv_storage_state.setText(R.string.modifyalarm_turned_on);
                        else tv_storage_state.setText(R.string.modifyalarm_turned_off);
                    } else if (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 8) {
                        handler.removeMessages(refreshMessageWhat);
                        tv_storage_state.setText(R.string.service_error);
                        tv_storage_state.setTextColor(getResources().getColor(R.color.c_d24330));
                    } else if (camera.tfcardConfig.status == 1) {
                        handler.removeMessages(refreshMessageWhat);
                        // Status 1 makes the TF row non-clickable and shows the not-found text
                        // until onResume redraws the row.
                        tfLayout.setClickable(false);
                        tv_storage_state.setText(R.string.tfcard_if_nofound_err);
                    }
                } else {
                    // A missing camera or card config is treated as still formatting, and the poll
                    // repeats every 3 seconds until a known status arrives.
                    tv_storage_state.setText(R.string.tfcard_content_is_being_formatted);
                    handler.sendEmptyMessageDelayed(refreshMessageWhat, 3000);
                }
            }
        });
    }

    /**
     * Package-level access so that FormatCallback can post the delayed refresh onto the same
     * handler.
     */
    Handler getHandler() {
        return handler;
    }

    /**
     * Gives FormatCallback the same message code, so refreshDeviceInfo's removeMessages can cancel
     * its delayed message.
     */
    int getRefreshMessageWhat() {
        return refreshMessageWhat;
    }
}
