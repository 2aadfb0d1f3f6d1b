/*
 * Settings screen for a camera shared with the user, which it finds by id in the application's
 * device cache. initView binds the views and initData fills them with the device icon, the
 * connection signal and the battery state, so initView must run before initData. Tapping the info
 * row opens DeviceSettingInfoActivity. The delete action asks for confirmation, then calls the API
 * to remove the share, posts a CloudStateEvent and opens HomeActivity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

import unnamed.ApiCallback;
import unnamed.CloudStateEvent;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class DeviceSettingShareActivity extends BaseTittleActivity {

    /**
     * Taken from the device cache in initData; if it is null there, the activity finishes before
     * any view is filled.
     */
    private Camera camera;
    private String deviceId;
    private ImageView ic_device_mode;
    private ImageView iv_wifi_signal;
    private ImageView iv_battery_status;
    private LottieAnimationView lav_charging_set;
    private TextView deleteCamera;
    private TextView nameTextView;
    private ConstraintLayout cl_base_info;
    private TextView tv_wifi_signal;
    private TextView tv_battery_status;
    /**
     * Tag that pairs each showProgressDialog call with its matching dismissProgressDialog call in
     * deleteCamera.
     */
    public static String LOADING = "LOADING";

    /**
     * The id travels under the "deviceId" extra key, which initData reads back with the same key.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceSettingShareActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_share;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // The id and the cache lookup both depend on the launching intent, so a missing intent
        // leaves both null and the check below ends the screen.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        // Returning right after finish keeps the code below from using a null camera, since finish
        // does not stop this method.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            ToastUtils.show(R.string.common_error);
            finish();
            return;
        }
        ImageLoader.getInstance().loadResourceForActivity(this, DeviceInfoDictionary.getIconByType(camera.prodName, camera.deviceMode, camera.vendorCode), ic_device_mode);

        // With no network config the signal icon and text keep whatever the layout sets.
        if (camera.networkConfig != null) {

            // online status 8 is still treated as reachable for signal display
            if (!camera.isOnline() && camera.onlineStatus != 8) {
                iv_wifi_signal.setImageResource(R.drawable.ic_camera_signal_offline);
                tv_wifi_signal.setText(R.string.home_offline);
            } else {
                // The link type is lowercased before comparing, so "WiFi" and "WIFI" both take the
                // Wi-Fi branch.
                if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "wifi")) {
                    // An RSSI of "0" hides the signal row only for cameras without a battery;
                    // battery cameras go on to the signal level.
                    if (TextUtils.equals(camera.networkConfig.wifiRssi, "0") && !camera.isBatteryCamera()) {
                        iv_wifi_signal.setVisibility(View.GONE);
                        tv_wifi_signal.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(camera.networkConfig.wifiSignal)) {

                            // The level is sorted into bands: 75 and above is level 3 (good),
                            // 50–74 is level 2 (weak), 25–49 is level 1 (poor) and 0–24 is level 0
                            // (poor). A negative value hides both views but still sets the text,
                            // which is then empty or only the RSSI.
                            int wifiSignal = Integer.parseInt(camera.networkConfig.wifiSignal);
                            String text = "";
                            if (wifiSignal >= 75) {
                                iv_wifi_signal.setImageResource(R.drawable.ic_camera_signal_3);
                                text = getString(R.string.add_wifi_signal_good);
                            } else if (wifiSignal >= 50) {
                                iv_wifi_signal.setImageResource(R.drawable.ic_camera_signal_2);
                                text = getString(R.string.add_wifi_signal_weak);
                            } else if (wifiSignal >= 25) {
                                iv_wifi_signal.setImageResource(R.drawable.ic_camera_signal_1);
                                text = getString(R.string.add_wifi_signal_poor);
                            } else if (wifiSignal >= 0) {
                                iv_wifi_signal.setImageResource(R.drawable.ic_camera_signal_0);
                                text = getString(R.string.add_wifi_signal_poor);
                            } else {
                                iv_wifi_signal.setVisibility(View.GONE);
                                tv_wifi_signal.setVisibility(View.GONE);
                            }
                            // The dBm suffix is added only for a real, non-zero RSSI. For example,
                            // a level of 80 with RSSI "-55" gives the good-signal text followed by
                            // " -55dBm".
                            if (!TextUtils.isEmpty(camera.networkConfig.wifiRssi) && !TextUtils.equals("0", camera.networkConfig.wifiRssi)) {
                                text = text + " " + camera.networkConfig.wifiRssi + "dBm";
                            }
                            tv_wifi_signal.setText(text);
                        } else {
                            iv_wifi_signal.setVisibility(View.GONE);
                            tv_wifi_signal.setVisibility(View.GONE);
                        }
                    }
                } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "eth")) {
                    iv_wifi_signal.setImageResource(R.drawable.ic_camera_signal_cable_1);
                    tv_wifi_signal.setText(R.string.set_wire);
                } else if (TextUtils.equals(camera.networkConfig.netLinkType.toLowerCase(), "cellular")) {
                    // The text starts as poor, so level 0 and any value outside 0–4 keep it.
                    // Out-of-range values also leave the icon unchanged.
                    String text = getString(R.string.add_wifi_signal_poor);

                    if (camera.networkConfig.cellularSignal == 0) {
                        iv_wifi_signal.setImageResource(R.drawable.ic_4g_signal_0);
                    } else if (camera.networkConfig.cellularSignal == 1) {
                        iv_wifi_signal.setImageResource(R.drawable.ic_4g_signal_1);
                        text = getString(R.string.add_wifi_signal_poor);
                    } else if (camera.networkConfig.cellularSignal == 2) {
                        iv_wifi_signal.setImageResource(R.drawable.ic_4g_signal_2);
                        text = getString(R.string.add_wifi_signal_poor);
                    } else if (camera.networkConfig.cellularSignal == 3) {
                        iv_wifi_signal.setImageResource(R.drawable.ic_4g_signal_3);
                        text = getString(R.string.add_wifi_signal_weak);
                    } else if (camera.networkConfig.cellularSignal == 4) {
                        iv_wifi_signal.setImageResource(R.drawable.ic_4g_signal_4);
                        text = getString(R.string.add_wifi_signal_good);
                    }

                    // The RSSI is always appended here, even at zero. For example, level 3 with
                    // RSSI -90 gives the weak-signal text followed by " -90dBm".
                    tv_wifi_signal.setText(String.format("%s %ddBm", text, camera.networkConfig.cellularRssi));
                } else {
                    iv_wifi_signal.setVisibility(View.GONE);
                    tv_wifi_signal.setVisibility(View.GONE);
                }

            }

        }

        // The battery row is used only by battery cameras; other cameras hide both the icon and
        // the charging animation.
        if (camera.isBatteryCamera()) {
            int power = camera.batteryCapacity;
            // An empty or "0" charge status means the camera is not charging, so it gets a static
            // level icon with the percentage. Any other status shows the animation and the
            // charging text instead of a number.
            if (TextUtils.isEmpty(camera.chargeStatus) || camera.chargeStatus.equals("0")) {
                iv_battery_status.setVisibility(View.VISIBLE);
                lav_charging_set.setVisibility(View.GONE);

                tv_battery_status.setText(power + "%");
                // The thresholds are strict: 91 and up gives icon 5, 71–90 gives 4, 41–70 gives 3
                // and 21–40 gives 2. Anything lower, including 0 or a negative value, gives 1. For
                // example, a power of 70 falls to icon 3.
                if (power > 90) {
                    iv_battery_status.setImageResource(R.drawable.ic_set_battery_5);
                } else if (power > 70) {
                    iv_battery_status.setImageResource(R.drawable.ic_set_battery_4);
                } else if (power > 40) {

                    iv_battery_status.setImageResource(R.drawable.ic_set_battery_3);
                } else if (power > 20) {
                    iv_battery_status.setImageResource(R.drawable.ic_set_battery_2);
                } else {
                    iv_battery_status.setImageResource(R.drawable.ic_set_battery_1);
                }
            } else {
                iv_battery_status.setVisibility(View.GONE);
                lav_charging_set.setVisibility(View.VISIBLE);
                tv_battery_status.setText(getString(R.string.set_battery_charging));
            }
        } else {
            iv_battery_status.setVisibility(View.GONE);
            lav_charging_set.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        cl_base_info.setOnClickListener(this);
        deleteCamera.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_setting));
        getToolbar().setLeftImg(R.drawable.ic_back);

        // Every view that initData touches must be bound here, or initData would dereference null
        // fields.
        cl_base_info = findViewById(R.id.cl_base_info);
        ic_device_mode = findViewById(R.id.ic_device_mode);
        iv_wifi_signal = findViewById(R.id.iv_wifi_signal);
        iv_wifi_signal = findViewById(R.id.iv_wifi_signal);
        iv_battery_status = findViewById(R.id.iv_battery_status);
        lav_charging_set = findViewById(R.id.lav_charging_set);
        deleteCamera = findViewById(R.id.tv_set_delete_camera);
        nameTextView = findViewById(R.id.tv_camera_name);
        tv_wifi_signal = findViewById(R.id.tv_wifi_signal);
        tv_battery_status = findViewById(R.id.tv_battery_status);
    }

    @Override
    public void onClickView(View view) {
        // Only the info row and the delete text are handled; any other id is ignored.
        switch (view.getId()) {

            case R.id.cl_base_info:
                DeviceSettingInfoActivity.start(this,deviceId);
                break;
            case R.id.tv_set_delete_camera:
                sureDeleteDialog();

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The name is re-read on every resume instead of once, so it matches the camera object
        // each time the screen returns to the front. The null check covers the case where initData
        // finished early.
        if (camera != null) {
            nameTextView.setText(DeviceInfoDictionary.getNameByDevice(camera));
        }
    }


    /**
     * Deletion starts only from the dialog's confirm callback; dismissing the dialog does nothing.
     */
    private void sureDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(getString(R.string.set_delete_invitation));
        confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteCamera();
            }
        });
        confirmDialog.show();
    }

    private void deleteCamera() {
        // The progress dialog stays up until one of the two callbacks dismisses it by the same
        // tag.
        progressDialogManager.showProgressDialog(LOADING, this);
        UserApiUnit userApiUnit = new UserApiUnit(this);
        userApiUnit.deleteShareDevice(deviceId, new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                progressDialogManager.dismissProgressDialog(LOADING, 0);

                // Subscribers receive the removed device's id so they can update their own state.
                EventBus.getDefault().post(new CloudStateEvent(deviceId));

                // Home is opened on top, and this activity is not finished here.
                startActivity(new Intent(DeviceSettingShareActivity.this, HomeActivity.class));
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissProgressDialog(LOADING, 0);
                // On failure the server message is shown anchored to the name view, and the screen
                // stays open so the user can retry.
                ToastUtils.showMessage(nameTextView, message);
            }
        });
    }
}
