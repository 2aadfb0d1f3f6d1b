/*
 * Offers three night-vision choices for a cached camera as check boxes that behave like radio
 * buttons, and writes the choice to the device when the user presses back. initData takes the
 * device id, and regulateData copies the camera's two night-vision configs with ObjectCopier, so
 * edits stay off the cache until the device accepts them. Cameras whose capability nightVision2 is
 * "1" use the newer config with night and LED modes; others use the older one with night mode and
 * color-when-off. On success the edited copy replaces the camera's cached config, and both success
 * and failure close the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import net.jalvinex.network2.model.bean.NightVision2Config;
import net.jalvinex.network2.model.bean.NightVisionConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAutoLightOnlyInfraredSettingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.ObjectCopier;
import unnamed.ToastUtils;

public class AutoLightOnlyInfraredSettingActivity extends BaseTittleActivity {

    private DeviceApiUnit deviceApiUnit;
    private Camera camera;
    private String deviceId;
    /**
     * Working copies. The cached camera's configs are replaced only after a successful request.
     */
    public NightVision2Config nightVision2Config;
    public NightVisionConfig nightVisionConfig;
    /**
     * Dialog key shared by both save paths.
     */
    private static final String LOADING = "LOADING";
    private ActivityAutoLightOnlyInfraredSettingBinding mBinding;

    public static void start(Context context, String deviceId) {
        Intent it = new Intent(context, AutoLightOnlyInfraredSettingActivity.class);
        it.putExtra("deviceId", deviceId);
        context.startActivity(it);
    }


    @Override
    public View setContentView(LayoutInflater inflater) {
        mBinding = ActivityAutoLightOnlyInfraredSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            regulateData();
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_auto_light));
        getToolbar().setLeftImg(R.drawable.ic_back);
        mBinding.checkInfrared.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A user tap on an already checked box re-checks it, so one option always stays
            // selected. Programmatic unchecks are not pressed and pass through, which lets the
            // clearing of the other boxes below settle without bouncing back.
            if (buttonView.isPressed()&&!isChecked) {
                buttonView.setChecked(true);
                return;
            }
            if (isChecked) {
                mBinding.checkInfraredOff.setChecked(false);
                mBinding.checkOff.setChecked(false);
            }
        });
        mBinding.checkInfraredOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()&&!isChecked) {
                buttonView.setChecked(true);
                return;
            }
            if (isChecked) {
                mBinding.checkInfrared.setChecked(false);
                mBinding.checkOff.setChecked(false);
            }
        });
        mBinding.checkOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()&&!isChecked) {
                buttonView.setChecked(true);
                return;
            }
            if (isChecked) {
                mBinding.checkInfrared.setChecked(false);
                mBinding.checkInfraredOff.setChecked(false);
            }
        });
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
    public void onBackPressed() {
        // Back does not call super; the screen closes once the save request returns.
        doSet();
    }

    /**
     * 设置
     */
    private void doSet() {
        if (camera == null)
            finish();
        // The capability flag chooses which config the device is written with, matching the branch
        // that updateView used.
        if (TextUtils.equals(camera.capability.nightVision2, "1")) {
            setNightAuto2();
        } else {
            setNightAuto();
        }
    }

    /**
     * 整理数据
     */
    private void regulateData() {
        // Requires a cached camera for the id, since its fields are read immediately. The copies
        // are then drawn into the check boxes.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        nightVision2Config = (NightVision2Config) ObjectCopier.copy(camera.nightVision2Config);
        nightVisionConfig = (NightVisionConfig) ObjectCopier.copy(camera.nightVisionConfig);
        updateView(nightVisionConfig, nightVision2Config);
    }

    private void updateView(NightVisionConfig config, NightVision2Config nightVision2Config) {
        if (TextUtils.equals(camera.capability.nightVision2, "1")) {
            mBinding.layoutInfraredOff.setVisibility(View.VISIBLE);
            if (nightVision2Config != null) {
                // The marked option comes from the cached camera's values. Night "0" with LED "0"
                // is infrared, night "0" with LED "1" is infrared off, and night "2" with LED "1"
                // is off; any other pair leaves all three unchecked.
                if (TextUtils.equals(camera.nightVision2Config.getNightMode(), "0") && TextUtils.equals(camera.nightVision2Config.getLedMode(), "0")) {
                    mBinding.checkInfrared.setChecked(true);
                } else if (TextUtils.equals(camera.nightVision2Config.getNightMode(), "0") && TextUtils.equals(camera.nightVision2Config.getLedMode(), "1")) {
                    mBinding.checkInfraredOff.setChecked(true);
                } else if (TextUtils.equals(camera.nightVision2Config.getNightMode(), "2") && TextUtils.equals(camera.nightVision2Config.getLedMode(), "1")) {
                    mBinding.checkOff.setChecked(true);
                }
            }
        } else {
            // On older cameras the infrared-off row is shown only when the capability
            // nightVisionColorCtrl is "1".
            if (TextUtils.equals(camera.capability.nightVisionColorCtrl, "1")) {
                mBinding.layoutInfraredOff.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutInfraredOff.setVisibility(View.GONE);
            }
            if (TextUtils.equals(config.getNightMode(), "1")) {//黑夜模式
                mBinding.checkInfrared.setChecked(true);
            } else {
                if (TextUtils.equals(config.getColorWhenOff(), "1")) {//夜晚彩色图像
                    mBinding.checkOff.setChecked(true);
                } else {//夜晚灰色图像
                    mBinding.checkInfraredOff.setChecked(true);
                }
            }
        }
    }

    private void setNightAuto() {
        progressDialogManager.showDialog(LOADING, this);
        // Infrared sets night mode "1", the off option sets color-when-off "1", and infrared off
        // leaves both at "0".
        nightVisionConfig.setNightMode(mBinding.checkInfrared.isChecked() ? "1" : "0");
        nightVisionConfig.setColorWhenOff(mBinding.checkOff.isChecked() ? "1" : "0");
        deviceApiUnit.setNightVisionConfig(camera.getGatewayUrl(), camera.deviceId,
                nightVisionConfig.getNightMode(), nightVisionConfig.getColorWhenOff(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Stores the edited copy on the cached camera; a failure leaves the cached
                        // config untouched.
                        getCamera(AutoLightOnlyInfraredSettingActivity.this).nightVisionConfig = nightVisionConfig;
                        progressDialogManager.dismissDialog(LOADING, 0);
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dismissDialog(LOADING, 0);
                        ToastUtils.showMessage(errorMsg);
                        finish();
                    }
                });
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the camera.
     */
    public static Camera getCamera(AutoLightOnlyInfraredSettingActivity autoLightOnlyInfraredSettingActivity) {
        return autoLightOnlyInfraredSettingActivity.camera;
    }


    private void setNightAuto2() {
        // Without a copied v2 config there is nothing to send, so the screen just closes.
        if (nightVision2Config == null) {
            finish();
            return;
        }
        // The dialog is shown only if it is not already showing, so the same key is not opened
        // twice.
        if (progressDialogManager.getDialog(LOADING) == null || !progressDialogManager.getDialog(LOADING).isShowing())
            progressDialogManager.showDialog(LOADING, this);
        // Reverses updateView's mapping: infrared gives night "0" and LED "0", off gives night "2"
        // and LED "1", and infrared off gives night "0" and LED "1".
        if (mBinding.checkInfrared.isChecked()) {
            nightVision2Config.setNightMode("0");
            nightVision2Config.setLedMode("0");
        } else {
            if (mBinding.checkOff.isChecked()) {
                nightVision2Config.setNightMode("2");
            } else {
                nightVision2Config.setNightMode("0");
            }
            nightVision2Config.setLedMode("1");
        }
        deviceApiUnit.setNightVision2Config(camera.getGatewayUrl(), camera.deviceId,
                nightVision2Config.getNightMode(), nightVision2Config.getLedMode(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        getCamera(AutoLightOnlyInfraredSettingActivity.this).nightVision2Config = nightVision2Config;
                        progressDialogManager.dismissDialog(LOADING, 0);
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        progressDialogManager.dismissDialog(LOADING, 0);
                        ToastUtils.showMessage(errorMsg);
                        finish();
                    }
                });
    }
}
