/*
 * Edits a camera's floodlight auto-lighting settings on a working copy of its cached config, then
 * sends that copy to the device when the user goes back. initData looks up the camera in the app's
 * device cache, copies its config and fills in defaults in regulateData, and updateView shows the
 * result. Five check boxes act as one exclusive choice, and they and the delay slider write
 * straight into config's auto policy. Back runs doSet, which checks timing mode and calls
 * setFloodLightConfig; the cached camera gets the new config only on success, but both callbacks
 * close the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAutoLightSettingBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.ObjectCopier;
import unnamed.DebugLog;
import unnamed.AppEnvironment;
import unnamed.ToastUtils;

/**
 * 自动开灯页面
 *
 */
public class AutoLightSettingActivity extends BaseTittleActivity {
    /**
     * Key for the progress dialog, shown in doSet and dismissed in both API callbacks.
     */
    private final static String LOADING = "LOADING";

    private ActivityAutoLightSettingBinding mBinding;
    private Camera camera;
    private String deviceId;
    /**
     * Working copy edited by every listener without a null check, so it must be set before any
     * check box or slider changes; regulateData leaves it non-null with an auto policy and a
     * non-empty trigger list.
     */
    private FloodLightConfig config;//数据配置缓存

    private DeviceApiUnit deviceApiUnit;

    /**
     * The deviceId extra is read back in initData to find the camera in the device cache.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, AutoLightSettingActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    public View setContentView(LayoutInflater layoutInflater) {
        mBinding = ActivityAutoLightSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_auto_light));
        getToolbar().setLeftImg(R.drawable.ic_back);

        // A user press that would uncheck the box is undone, so one option always stays selected.
        // The re-entrant callback from setChecked(true) arrives with isChecked true and goes on to
        // apply the selection. Sibling listeners clear this box with setChecked(false); that
        // callback is not from a press and writes nothing to config.
        mBinding.checkDetection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()){
                if(!isChecked){
                    buttonView.setChecked(true);
                    return;
                }
            }

            if(isChecked){
                mBinding.checkNight.setChecked(false);
                mBinding.checkTiming.setChecked(false);
                mBinding.checkInfrared.setChecked(false);
                mBinding.checkOff.setChecked(false);
            }
            mBinding.layoutDetectionDelay.setVisibility(isChecked?View.VISIBLE:View.GONE);

            // Checking replaces the whole trigger list with one entry, and unchecking never
            // restores it, so the last checked mode decides what doSet sends.
            if(config.getAutoPolicy() != null) {
                if (isChecked) {
                    config.getAutoPolicy().setEnable(1);
                    config.getAutoPolicy().setTriggersOn(Collections.singletonList("action-detect"));
                }
            }
        });

        mBinding.checkNight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()){
                if(!isChecked){
                    buttonView.setChecked(true);
                    return;
                }
            }
            if(isChecked){
                mBinding.checkDetection.setChecked(false);
                mBinding.checkTiming.setChecked(false);
                mBinding.checkInfrared.setChecked(false);
                mBinding.checkOff.setChecked(false);
            }

            if(config.getAutoPolicy() != null) {
                if (isChecked) {
                    config.getAutoPolicy().setEnable(1);
                    config.getAutoPolicy().setTriggersOn(Collections.singletonList("night-mode"));
                }
            }
        });

        mBinding.checkTiming.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()){
                if(!isChecked){
                    buttonView.setChecked(true);
                    return;
                }
            }
            if(isChecked){
                mBinding.checkDetection.setChecked(false);
                mBinding.checkNight.setChecked(false);
                mBinding.checkInfrared.setChecked(false);
                mBinding.checkOff.setChecked(false);
            }

            // The timing detail row needs both the box checked and device support, matching
            // updateView, which hides it on unsupported cameras.
            mBinding.layoutTimingDetail.setVisibility(isChecked && camera.isSupportFloodlightTimingMode()?View.VISIBLE:View.GONE);

            if(config.getAutoPolicy() != null) {
                if (isChecked) {
                    config.getAutoPolicy().setEnable(1);
                    config.getAutoPolicy().setTriggersOn(Collections.singletonList("timing"));
                }
            }
        });

        mBinding.checkInfrared.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()){
                if(!isChecked){
                    buttonView.setChecked(true);
                    return;
                }
            }
            if(isChecked){
                mBinding.checkDetection.setChecked(false);
                mBinding.checkTiming.setChecked(false);
                mBinding.checkNight.setChecked(false);
                mBinding.checkOff.setChecked(false);
            }

            if(config.getAutoPolicy() != null) {
                if (isChecked) {
                    config.getAutoPolicy().setEnable(1);
                    config.getAutoPolicy().setTriggersOn(Collections.singletonList("infrared"));
                }
            }
        });


        // Off only sets enable to 0 and keeps the previous trigger, so the device still receives
        // the last chosen trigger, for example ["night-mode"], with enable 0.
        mBinding.checkOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(buttonView.isPressed()){
                if(!isChecked){
                    buttonView.setChecked(true);
                    return;
                }
            }
            if(isChecked){
                mBinding.checkDetection.setChecked(false);
                mBinding.checkTiming.setChecked(false);
                mBinding.checkNight.setChecked(false);
                mBinding.checkInfrared.setChecked(false);
            }

            if(config.getAutoPolicy() != null) {
                if (isChecked) {
                    config.getAutoPolicy().setEnable(0);
                }
            }
        });

        // fromUser is ignored, so the programmatic setValue in updateView also writes the duration
        // back into the policy, with the same value.
        mBinding.sliderDetectionDelay.addOnChangeListener((slider, value, fromUser) -> {
            mBinding.textDetectionDelay.setText(((int) value) + "s");
            if(config.getAutoPolicy() != null){
                config.getAutoPolicy().setLightingDur(((int)value));
            }
        });

        mBinding.imageMinus.setOnClickListener(v -> {
            float value = mBinding.sliderDetectionDelay.getValue();
            // Steps down by one second but stops at 0; 15 becomes 14, and 0 stays 0.
            mBinding.sliderDetectionDelay.setValue(value == 0?0:value - 1);
        });

        mBinding.imagePlus.setOnClickListener(v -> {
            float value = mBinding.sliderDetectionDelay.getValue();
            // Steps up by one but stops at 60, the same cap regulateData applies; 59 becomes 60,
            // and 60 stays 60.
            mBinding.sliderDetectionDelay.setValue(value == 60?value:value + 1);
        });

        mBinding.layoutTimingDetail.setOnClickListener(v -> {
            // Opens the period editor with the working copy's time policies; edited periods come
            // back through onActivityResult.
            AutoLightTimingSettingActivity.start(this, config.getTimePolicies());
        });
    }

    @Override
    public void initData() {
        // Created before regulateData so doSet can use it later. With no intent, camera and config
        // stay null.
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            regulateData();
        }

    }

    private void regulateData() {
        // The cached camera is used at once with no null check, so the deviceId must be in the
        // cache.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera.isBatteryCamera()){
            mBinding.tipsDetectionBattery.setVisibility(View.VISIBLE);
            mBinding.tipsNightBattery.setVisibility(View.VISIBLE);
        }else{
            mBinding.tipsDetectionBattery.setVisibility(View.GONE);
            mBinding.tipsNightBattery.setVisibility(View.GONE);
        }

        if(camera.floodlightConfig != null){
            // Edits go to a copy so the cached camera keeps its old config until the device
            // accepts the new one.
            config = (FloodLightConfig) ObjectCopier.copy(camera.floodlightConfig);
        }

        if(config == null){
            // A device with no floodlight config starts from this default.
            config = new FloodLightConfig("off", 0, null, null);
        }

        if(config.getAutoPolicy() == null){
            config.setAutoPolicy(new AutoPolicy(0, 15, Collections.singletonList("action-detect")));
        }

        // updateView and doSet both read getTriggersOn().get(0), so an empty or missing list is
        // replaced with action-detect.
        if(config.getAutoPolicy().getTriggersOn() == null || config.getAutoPolicy().getTriggersOn().isEmpty()){
            config.getAutoPolicy().setTriggersOn(Collections.singletonList("action-detect"));
        }

        // Two default whole-day periods covering days 1 to 7 give the timing summary and the
        // period editor something to show.
        if(config.getTimePolicies() == null || config.getTimePolicies().size() == 0){
            FloodLightTimePolicies timePolicies1 = new FloodLightTimePolicies(1, 0,
                    "on", "000000", "235959",
                    Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies timePolicies2 = new FloodLightTimePolicies(2, 1,
                    "on", "000000", "235959",
                    Arrays.asList(1, 2, 3, 4, 5, 6, 7));

            List<FloodLightTimePolicies> timePolicies = new ArrayList<>();
            timePolicies.add(timePolicies1);
            timePolicies.add(timePolicies2);

            config.setTimePolicies(timePolicies);
        }

        // Clamps the duration to the slider's top of 60, so a stored 90 is shown and sent as 60;
        // values below 60 are kept.
        config.getAutoPolicy().setLightingDur(Math.min(config.getAutoPolicy().getLightingDur(), 60));

        updateView(config);
    }

    private void updateView(FloodLightConfig cfg){
        if(cfg != null){
            boolean autoEnable = cfg.isAutoPolicyEnable();
            final int lightingDur = cfg.getAutoPolicy().getLightingDur();

            // Cameras with manual night support get the infrared option and tips that mention both
            // lights.
            if(camera.capability.isSupportManualNight()){//是红外摄像头
                mBinding.layoutInfrared.setVisibility(View.VISIBLE);
                mBinding.tipsOff.setText(R.string.set_off_all_light_tips);

                if (AppEnvironment.isSecondaryBrand()) {
                    mBinding.tipsDetection.setText(R.string.set_detective_duallight_on_tips_kmv);
                } else {
                    mBinding.tipsDetection.setText(R.string.set_detective_duallight_on_tips);
                }
            }else{
                mBinding.layoutInfrared.setVisibility(View.GONE);
                mBinding.tipsOff.setText(R.string.set_off_light_tips);
                mBinding.tipsDetection.setText(R.string.set_detective_light_on_tips);
            }

            if(camera.isSupportFloodlightNightMode()){
                mBinding.layoutNight.setVisibility(View.VISIBLE);
            }else{
                mBinding.layoutNight.setVisibility(View.GONE);
            }

            if(camera.isSupportFloodlightTimingMode()){
                mBinding.layoutTiming.setVisibility(View.VISIBLE);
            }else{
                mBinding.layoutTiming.setVisibility(View.GONE);
                mBinding.layoutTimingDetail.setVisibility(View.GONE);
            }

            //1. 根据配置是否开启 修改状态
            if(!autoEnable){
                // The box is chosen from the first trigger, and any unknown trigger falls back to
                // detection. Checking it runs that box's listener, which writes the same enable
                // and trigger back. For example, enabled with ["timing"] checks checkTiming and
                // keeps ["timing"].
                mBinding.checkOff.setChecked(true);
            }else if("night-mode".equals(cfg.getAutoPolicy().getTriggersOn().get(0))){
                mBinding.checkNight.setChecked(true);
            }else if("timing".equals(cfg.getAutoPolicy().getTriggersOn().get(0))){
                mBinding.checkTiming.setChecked(true);
            }else if("infrared".equals(cfg.getAutoPolicy().getTriggersOn().get(0))){
                mBinding.checkInfrared.setChecked(true);
            }else{
                mBinding.checkDetection.setChecked(true);
            }

            //2. 根据配置 更新滑动条的信息
            mBinding.textDetectionDelay.setText(lightingDur + "s");
            // Also fires the slider listener, which stores lightingDur back unchanged.
            mBinding.sliderDetectionDelay.setValue(lightingDur);

            // Lists only enabled periods, labelled by number: No 1 gives the first label and any
            // other number the second. Both enabled gives both labels, each followed by a space.
            StringBuilder stringBuilder = new StringBuilder();
            for(FloodLightTimePolicies policies:cfg.getTimePolicies()){
                if(policies.getEnable() == 1){
                    if(policies.getNo() == 1){
                        stringBuilder.append(getResources().getString(R.string.set_time_period_1));
                    }else{
                        stringBuilder.append(getResources().getString(R.string.set_time_period_2));
                    }
                    stringBuilder.append(" ");
                }
            }
            mBinding.textTiming.setText(stringBuilder.toString());
        }
    }

    private void doSet(){
        if(camera == null || config == null){
            finish();
        }

        // Timing mode needs at least one enabled period, or a toast is shown and the screen stays
        // open. In every other mode all periods are sent disabled. For example, detection with
        // period 1 enabled sends period 1 with enable 0.
        if(config.getAutoPolicy() == null ||
                (config.getAutoPolicy().getEnable()!=0 &&  "timing".equals(config.getAutoPolicy().getTriggersOn().get(0)))){
            boolean hasEnable = false;
            if(config.getTimePolicies() != null) {
                for (FloodLightTimePolicies policies : config.getTimePolicies()) {
                    if(policies.getEnable()==1) {
                        hasEnable = true;
                        break;
                    }
                }
            }
            if(!hasEnable){//没有满足的时间段
                ToastUtils.show(R.string.set_timing_light_unset_tips);
                return;
            }
        }else{
            if(config.getTimePolicies() != null) {
                for (FloodLightTimePolicies policies : config.getTimePolicies()) {
                    policies.setEnable(0);
                }
            }
        }
        // The dialog stays up until one of the callbacks dismisses it.
        progressDialogManager.show(LOADING, this);
        DebugLog.debug(TAG, config.toString());
        deviceApiUnit.setFloodLightConfig(deviceId, config, new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss(LOADING, 0);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss(LOADING, 0);
                // The cache takes the very object that was sent, so later screens see the saved
                // settings.
                camera.floodlightConfig = config;
                finish();
            }
        });
    }
    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back saves instead of simply closing; the screen closes in the API callbacks, or stays
        // open after the timing toast.
        doSet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK replaces the time policies; data is read without a
        // null check.
        if(requestCode == 10 && resultCode == RESULT_OK){
            List<FloodLightTimePolicies> timePolicies = (List<FloodLightTimePolicies>)data.getSerializableExtra("timePolicies");
            config.setTimePolicies(timePolicies);

            // Re-rendering refreshes the period summary. It also sets the check boxes and slider
            // again, and only boxes that change state fire their listeners.
            updateView(config);
        }

    }
}
