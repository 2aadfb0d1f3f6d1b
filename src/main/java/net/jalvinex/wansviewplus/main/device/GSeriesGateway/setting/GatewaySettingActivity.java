/*
 * Settings hub for one gateway. It looks the gateway up in the application's device cache by the
 * "deviceId" extra and closes at once if the id or the cache entry is missing. Each resume redraws
 * the rows from that cached Camera. A shared click handler routes rows to their detail screens and
 * drops taps that come too close together. The TF storage row drives a small formatting flow: a
 * confirmation dialog sends the format request and marks the card status 5 locally. A later tap
 * while it is 5 starts a Handler loop that refetches device info every 3000 ms until the status
 * changes.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingNameActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import unnamed.ConfigurableDialog;
import net.jalvinex.wansviewplus.support.tools.annotation.OnClick;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableInject;
import net.jalvinex.wansviewplus.support.tools.annotation.ViewEnableBinder;
import unnamed.TimeLock;
public class GatewaySettingActivity extends BaseTittleActivity {

    /**
     * The annotated fields are handed to ViewEnableBinder in initData together with the device id.
     * refreshUi and the click paths use them afterwards.
     */
    @ViewEnableInject(resId = R.id.item_insetting_maintenance)
    RelativeLayout mItemMaintenance;
    @ViewEnableInject(resId = R.id.item_timezone, supportEnable = true)
    RelativeLayout mItemTimeZone;
    @ViewEnableInject(resId = R.id.item_device_info)
    RelativeLayout mItemInfo;
    @ViewEnableInject(resId = R.id.item_image_audio, supportEnable = true)
    RelativeLayout mItemImage;
    @ViewEnableInject(resId = R.id.item_child_device, supportEnable = true)
    RelativeLayout mItemChildDevice;
    @ViewEnableInject(resId = R.id.item_gateway_name)
    RelativeLayout mItemGatewayName;
    @ViewEnableInject(resId = R.id.item_network)
    RelativeLayout mItemNetwork;
    @ViewEnableInject(resId = R.id.item_tf_storage, supportEnable = true)

    RelativeLayout mItemTfStorage;
    @ViewEnableInject(resId = R.id.tv_storage_state)
    TextView mStorageStatus;
    @ViewEnableInject(resId = R.id.tv_child_device_num)
    TextView mChildDeviceNum;
    @ViewEnableInject(resId = R.id.tv_gateway_name)
    TextView mGatewayName;
    @ViewEnableInject(resId = R.id.tv_network)
    TextView mNetworkName;
    @ViewEnableInject(resId = R.id.tv_timezone)
    TextView mTimeZoneName;
    @ViewEnableInject(resId = R.id.dot_layout)
    View mViewDot;

    private String deviceId;
    /**
     * Cached gateway record read by refreshUi and the click paths. queryDevice may swap it for a
     * newer cache entry.
     */
    private Camera camera;
    /**
     * Shared by every row tap in onItemClick to block rapid repeats.
     */
    private TimeLock clickGuard = new TimeLock();
    /**
     * Rebuilt each time showStorageDialog runs. The listener below dismisses whichever instance is
     * current.
     */
    private ConfigurableDialog dialog;
    /**
     * Handles the format dialog's buttons. Close and cancel only dismiss it. Confirm dismisses it
     * and shows the "being formatted" text in blue. It also sets the status to 5 before the
     * request returns, so a tap on the row at once takes the polling branch instead of reopening
     * the dialog.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn:
                    dialog.dismiss();
                    break;
                case R.id.check_btn:
                    dialog.dismiss();
                    ToastUtils.showInView(mItemTfStorage, R.string.tfcard_content_is_being_formatted);
                    mStorageStatus.setText(R.string.tfcard_content_is_being_formatted);
                    mStorageStatus.setTextColor(getResources().getColor(R.color.c_0398fd));
                    camera.tfcardConfig.status = 5;
                    DeviceApiUnit deviceApi = new DeviceApiUnit(GatewaySettingActivity.this);
                    deviceApi.formatTfCard(camera.deviceId, new FormatTfCardCallback(GatewaySettingActivity.this));
                    break;
                case R.id.cancel_btn:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent is checked for null before its extras are read. A missing id or cache entry
        // falls through to the check below.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        }
        // Without a Camera the rest of the screen cannot work, so it shows the service error and
        // finishes.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtils.showRes(R.string.service_error);
            finish();
        }
        ViewEnableBinder.bind(this, deviceId);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.main_settings);
        getToolbar().setLeftImg(R.drawable.ic_back);
    }

    @OnClick({R.id.item_child_device, R.id.item_gateway_name,
            R.id.item_image_audio, R.id.item_timezone, R.id.item_tf_storage,
            R.id.item_device_info, R.id.item_network, R.id.item_insetting_maintenance})
    public void onItemClick(View view) {
        // Taps that come close together are dropped. lock() runs only for accepted taps, so
        // the window starts at the last accepted one.
        if (clickGuard.isLocked()) {
            return;
        }
        clickGuard.lock();
        switch (view.getId()) {
            case R.id.item_insetting_maintenance:
                MaintenanceActivity.start(this, deviceId);
                break;
            case R.id.item_tf_storage:
                // Taps do nothing when the card config is missing. Status 3 or 6 offers
                // formatting. Status 5 repeats the "being formatted" notice and starts polling at
                // once. Any other status opens the TF card detail screen.
                if (camera.tfcardConfig != null) {
                    int tfStatus = camera.tfcardConfig.status;
                    if (tfStatus == 3 || tfStatus == 6) {
                        showStorageDialog();
                    } else if (tfStatus == 5) {
                        ToastUtils.showInView(mItemTfStorage, R.string.tfcard_content_is_being_formatted);
                        // Starts the queryDevice loop through the handler, which reschedules
                        // itself while the status stays 5.
                        handler.sendEmptyMessage(messageWhat);
                    } else {
                        TFGatewayCardActivity.start(this, deviceId);
                    }
                }
                break;
            case R.id.item_timezone:
                TimeZoneActivity.start(this, deviceId);
                break;
            case R.id.item_device_info:
                DeviceSettingInfoActivity.start(this, deviceId);
                break;
            //子设备管理页
            case R.id.item_child_device:
                // Passes false, so the child list opens in normal mode with its edit button
                // working.
                SettingChildDevicesActivity.start(this, deviceId, false);
                break;
            case R.id.item_gateway_name:
                // Passes the name currently on screen as the starting value to edit.
                DeviceSettingNameActivity.start(this, deviceId, mGatewayName.getText().toString());
                break;
            case R.id.item_image_audio:
                ImageAndAudioActivity.start(this, deviceId);
                break;
            case R.id.item_network:
                openNetworkSetting();
                break;
            default:
                break;
        }
    }

    /**
     * Prefers the camera's own capability. If its networkConfig is non-empty, it opens
     * AddDeviceControlActivity with the fixed mode 14. Otherwise it looks up the model-wide
     * capability by deviceMode. If that lists network configs it opens AddGControlActivity, and in
     * all other cases it shows the service error.
     */
    private void openNetworkSetting() {
        if (camera.capability != null && !TextUtils.isEmpty(camera.capability.networkConfig)) {
            AddDeviceControlActivity.start(this, deviceId, 14, false);
        } else {
            CapabilityBean capabilityBean = MainApplication.getInstance().getCapabilityCache().getCapability(camera.deviceMode);
            if (capabilityBean != null) {
                if (capabilityBean.getNetworkConfigs() != null) {
                    AddGControlActivity.start(this, deviceId, false);
                } else {
                    ToastUtils.showInView(getContentView(), R.string.service_error);
                }
            } else {
                ToastUtils.showInView(getContentView(), R.string.service_error);
            }
        }
    }

    /**
     * Single message code the handler listens for. The polling loop posts it and removeMessages
     * cancels it.
     */
    int messageWhat = 0;
    /**
     * Runs on the thread that created the activity, so queryDevice and its view updates run there
     * too. Returning false leaves no other handling claimed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                queryDevice();
            }
            return false;
        }
    });

    /**
     * Builds a fresh dialog from the format layout, 327 wide, and sends all three buttons to
     * dialogClickListener.
     */
    private void showStorageDialog() {
        ConfigurableDialog.Builder dialogBuilder = new ConfigurableDialog.Builder(this);
        dialogBuilder.setContentView3(R.layout.izz_format_dialog);
        dialogBuilder.setWidth(327);
        dialogBuilder.setClickListener(R.id.close_btn, dialogClickListener);
        dialogBuilder.setClickListener(R.id.cancel_btn, dialogClickListener);
        dialogBuilder.setClickListener(R.id.check_btn, dialogClickListener);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    private void queryDevice() {
        // Delayed messages can outlive the screen. Once it is destroyed, this stops the loop
        // before any views are touched.
        if (isDestroyed()) {
            return;
        }
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(camera.deviceId);
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.fetchDeviceInfos(camera.getGatewayUrl(), deviceIds, new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean data) {
                // Re-reads the cache after the fetch and keeps the old reference when the cache
                // has no entry.
                Camera cached = MainApplication.getInstance().getDeviceCache().get(camera.deviceId);
                if (cached != null) camera = cached;
                mStorageStatus.setTextColor(getResources().getColor(R.color.c_0398fd));
                // A missing config counts as still formatting, so it polls again after 3000 ms.
                if (camera == null || camera.tfcardConfig == null) {
                    mStorageStatus.setText(R.string.tfcard_content_is_being_formatted);
                    handler.sendEmptyMessageDelayed(messageWhat, 3000);
                } else {
                    if (camera.tfcardConfig.status == 5) {
                        mStorageStatus.setText(R.string.tfcard_content_is_being_formatted);
                        handler.sendEmptyMessageDelayed(messageWhat, 3000);
                    } else if (camera.tfcardConfig.status == 3) {
                        handler.removeMessages(messageWhat);
                        mStorageStatus.setText(R.string.service_error);
                        mStorageStatus.setTextColor(getResources().getColor(R.color.c_d24330));
                    } else if (camera.tfcardConfig.status == 1) {
                        handler.removeMessages(messageWhat);
                        mItemTfStorage.setClickable(false);
                        mStorageStatus.setText(R.string.tfcard_if_nofound_err);
                    }
                }
            }

            @Override
            public void onFail(int errcode, String message) {

            }
        });
    }

    /**
     * Fills every row from the cached Camera. It runs on each resume, so changes made on the
     * detail screens show up on return.
     */
    private void refreshUi() {
        // 子设备信息(数量)
        mChildDeviceNum.setText(String.valueOf(camera.slaves.size()));
        mGatewayName.setText(camera.aliasName);
        mTimeZoneName.setText(camera.getTimeConfig().getTzName());
        // The network label is set only while online. lowercasing makes "WiFi" and "wifi" match
        // alike. Wifi shows the SSID, "eth" shows the wired label, and any other link type leaves
        // the old text. Offline clears the text and disables the row.
        if (camera.isOnline()) {
            if (camera.networkConfig != null) {
                if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                    mNetworkName.setText(camera.networkConfig.ssid);
                } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                    mNetworkName.setText(R.string.network_channel_line);
                }
            }
        } else {
            mNetworkName.setText("");
            mItemNetwork.setClickable(false);
        }
        // With no card the row is disabled and shows the not-found text in gray with a blue title.
        // A card whose status is 3 or 6 keeps the row enabled but shows the error text in red.
        if (!camera.hasTfCard()) {
            mItemTfStorage.setClickable(false);
            mStorageStatus.setText(R.string.tfcard_if_nofound_err);
            mStorageStatus.setTextColor(ContextCompat.getColor(this, R.color.c_626365));
            ((TextView) findViewById(R.id.tv_tf_storage)).setTextColor(ContextCompat.getColor(this, R.color.c_0398fd));
        } else if (camera.tfcardConfig != null && (camera.tfcardConfig.status == 3 || camera.tfcardConfig.status == 6)) {
            mStorageStatus.setText(R.string.service_error);
            mStorageStatus.setTextColor(getResources().getColor(R.color.c_d24330));
        }
        // The dot marks a pending firmware update, and the maintenance row leads to it.
        if (camera.hasFwNewVersion()) {
            mViewDot.setVisibility(View.VISIBLE);
        } else {
            mViewDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUi();
    }

    /**
     * Builds the intent carrying the id that initData looks up in the cache.
     */
    public static void start(Context context, String deviceId) {
        Intent i = new Intent(context, GatewaySettingActivity.class);
        i.putExtra("deviceId", deviceId);
        context.startActivity(i);
    }
}
