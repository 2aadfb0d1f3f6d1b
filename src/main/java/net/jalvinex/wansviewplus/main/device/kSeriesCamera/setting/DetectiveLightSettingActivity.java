/*
 * Lets the user turn a cached camera's flood-light auto policy on or off and set its lighting
 * duration, from 0 to 60 seconds. initData finds the camera in the application device cache by the
 * "deviceId" extra, deep-copies its FloodLightConfig and shows it through updateView. updateView
 * uses the views found in initView, so it relies on initView having run first. Pressing back runs
 * doSet, which writes the switch and slider values into the copy and sends it through
 * DeviceApiUnit. The copy replaces the cached config only when the server accepts it, and the
 * screen closes whether the call succeeds or fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;

import java.util.Collections;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.DebugLog;
import unnamed.ObjectCopier;

public class DetectiveLightSettingActivity extends BaseTittleActivity {
    /**
     * Key that ties each showDialog call to its matching dismissDialog.
     */
    private static final String LOADING = "LOADING";
    private SwitchCompat switchEnable;
    private RelativeLayout layoutLightDelay;
    private TextView tvDelay;
    private Slider seekBarDelay;
    private ImageView imageMinus;
    private ImageView imagePlus;
    private DeviceApiUnit deviceApiUnit;

    private String deviceId;
    private Camera camera;
    /**
     * Working copy of the camera's config; it stays null when the camera has none, and then doSet
     * only finishes.
     */
    private FloodLightConfig config;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detective_light_setting;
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
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            // This local shadows the field; copying it keeps slider and switch edits off the
            // cached camera until the save succeeds.
            FloodLightConfig config = camera.floodlightConfig;
            if (config != null) {
                this.config = (FloodLightConfig) ObjectCopier.copy(config);
            }
            if (this.config != null) {
                if (this.config.getAutoPolicy() == null) {
                    // When the device reports no policy, a default built from 0, 15 and a single
                    // "action-detect" entry is edited instead, so later getAutoPolicy() calls have
                    // an object to work on.
                    this.config.setAutoPolicy(new AutoPolicy(0, 15, Collections.singletonList("action-detect")));
                }
                // Caps the stored duration at the same 60 the plus button stops at; for example 90
                // becomes 60 and 20 stays 20.
                this.config.getAutoPolicy().setLightingDur(Math.min(this.config.getAutoPolicy().getLightingDur(), 60));
                updateView(this.config);
            }
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_detective_light));
        getToolbar().setLeftImg(R.drawable.ic_back);
        switchEnable = findViewById(R.id.sc_light_delay_enable);
        layoutLightDelay = findViewById(R.id.item_light_delay);
        tvDelay = findViewById(R.id.tv_light_delay);
        seekBarDelay = findViewById(R.id.asb_light_delay);
        imageMinus = findViewById(R.id.iv_minus);
        imagePlus = findViewById(R.id.iv_plus);
        // The delay row is only shown while auto lighting is switched on.
        switchEnable.setOnCheckedChangeListener((buttonView, isChecked) -> layoutLightDelay.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        seekBarDelay.addOnChangeListener((slider, value, fromUser) -> {
            // The float value is cut to whole seconds for the label, so 12.0 shows as "12s".
            tvDelay.setText((int) value + "s");
        });
        imageMinus.setOnClickListener(view -> {
            float value = seekBarDelay.getValue();
            // Steps down by one second and stops at 0: 1 becomes 0, and 0 stays 0.
            seekBarDelay.setValue(value != 0 ? value - 1 : 0f);
        });
        imagePlus.setOnClickListener(view -> {
            float value = seekBarDelay.getValue();
            // Steps up by one second and stops at 60: 59 becomes 60, and 60 stays 60.
            seekBarDelay.setValue(value != 60 ? value + 1 : value);
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; doSet finishes the activity itself once the save attempt is over.
        doSet();
    }

    private void doSet() {
        if (camera == null || config == null) {
            finish();
        }
        // The dialog stays up until one of the API callbacks below dismisses it.
        progressDialogManager.showDialog(LOADING, this);
        if (config == null) {
            progressDialogManager.dismissDialog(LOADING, 0);
            finish();
            return;
        }
        // The slider float is cut to an int, and the switch maps to 1 for on and 0 for off.
        int lightDuration = (int) seekBarDelay.getValue();
        int autoMod = switchEnable.isChecked() ? 1 : 0;
        config.getAutoPolicy().setEnable(autoMod);
        config.getAutoPolicy().setLightingDur(lightDuration);
        DebugLog.debug(TAG, config.toString());
        deviceApiUnit.setFloodLightConfig(deviceId, config, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                progressDialogManager.dismissDialog(LOADING, 0);
                // The cached camera gets the edited copy only here; after a failure the cache
                // keeps its old config and the edits are dropped.
                camera.floodlightConfig = config;
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismissDialog(LOADING, 0);
                finish();
            }
        });
    }

    private void updateView(FloodLightConfig config) {
        if (config != null) {
            // Visibility is set here as well as through the switch listener, because setChecked
            // fires that listener only when the checked state actually changes.
            boolean autoEnable = config.isAutoPolicyEnable();
            int duration = config.getAutoPolicy().getLightingDur();
            switchEnable.setChecked(autoEnable);
            layoutLightDelay.setVisibility(autoEnable ? View.VISIBLE : View.GONE);
            tvDelay.setText(duration + "s");
            seekBarDelay.setValue(duration);
        }

    }

    /**
     * Puts the "deviceId" extra that initData reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DetectiveLightSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
