/*
 * Shows a camera's floodlight state and lets the user switch it, set its brightness and open the
 * motion-light and timed-light settings. initData and onReload make sure mCamera.floodlightConfig
 * is non-null, then initViewStatus binds it to the views. A toggle or a slider release sends a
 * control request, and on success the new state is written back into that shared config. While the
 * panel is expanded and resumed, an RxJava poll refetches the config every few seconds and rebinds
 * the views; collapsing or stopping disposes it. The view fields set in initView must exist before
 * initData, onReload or a poll result binds them.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DetectiveLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimingLightSettingActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider;

import unnamed.AndroidSchedulers;
import unnamed.ApiCallback;
import io.reactivex.disposables.Disposable;
import unnamed.DebugLog;
import unnamed.DialogRegistry;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
public class GardenLightControlView extends AbstractControlView implements CheckableImageView.OnCheckedChangeListener {

    private CheckableImageView lightControl;
    private GradientSlider sliderBrightness;
    private TextView textLight;
    private TextView textPir;
    private TextView textTiming;
    private TextView textBrightness;
    private ImageView pirImage;
    private ImageView timingImage;
    private Group groupLightCtrl;
    private Group groupOldFloodLight;

    /**
     * Handle to the running poll. Null means no poll is running, which onExpanded and onResume
     * check so they never start a second one.
     */
    private Disposable disposable;
    private DeviceApiUnit deviceApiUnit;

    /**
     * Seconds to wait before refetching, both after a fetch succeeds (repeatWhen) and after one
     * fails (retryWhen).
     */
    private static final int FETCH_TIME = 2; // 2s

    public GardenLightControlView(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.view_garden_light_control;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_light_control);
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(getContext());
        // With no cached config, a default with the light off is built, so initViewStatus and the
        // later setToggle and setBrightness calls in lightControl have an object to work on.
        if (mCamera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePoliciesScheduleOn = new FloodLightTimePolicies(1, 0, "on", "000000", "235900", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePoliciesScheduleOff = new FloodLightTimePolicies(2, 0, "on", "000000", "235900", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 15, Collections.singletonList("action-detect"));
            mCamera.floodlightConfig = new FloodLightConfig("off", 20, autoPolicy, Arrays.asList(floodLightTimePoliciesScheduleOn, floodLightTimePoliciesScheduleOff));
        }
        initViewStatus(mCamera.floodlightConfig);
    }

    @Override
    public void initView(View rootView) {
        lightControl = rootView.findViewById(R.id.func_light_image);
        sliderBrightness = rootView.findViewById(R.id.slider_brightness);
        textLight = rootView.findViewById(R.id.func_light_text);
        textPir = rootView.findViewById(R.id.func_pir_text);
        textTiming = rootView.findViewById(R.id.func_timing_text);
        textBrightness = rootView.findViewById(R.id.text_brightness);
        pirImage = rootView.findViewById(R.id.func_pir_image);
        timingImage = rootView.findViewById(R.id.func_timing_image);
        groupLightCtrl = rootView.findViewById(R.id.group_light_ctrl);
        groupOldFloodLight = rootView.findViewById(R.id.group_old_flood_light);

        // This view is the only listener added here, so onCheckedChanged receives the toggle's
        // changes.
        lightControl.addOnCheckedChangeListener(this);
        // Both shortcuts pass only the device id; the settings screens work from that id, not from
        // this view's config object.
        pirImage.setOnClickListener(v -> DetectiveLightSettingActivity.start(getContext(), mCamera.deviceId));
        timingImage.setOnClickListener(v -> TimingLightSettingActivity.start(getContext(), mCamera.deviceId));
        sliderBrightness.addOnChangeListener((slider, progress, fromUser) -> {
            // Only user drags update the label here, with the float progress truncated to an int
            // (for example 37.8 shows as 37); programmatic setValue calls in initViewStatus set
            // the label themselves.
            if (fromUser)
                textBrightness.setText(String.format(getResources().getString(R.string.play_brightness), (int) progress));
        });
        sliderBrightness.addOnSliderTouchListener(new GradientSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(GradientSlider slider) {

            }

            @Override
            public void onStopTrackingTouch(GradientSlider slider) {
                // Releasing the slider always sends an "on" request with the released brightness,
                // so changing brightness also switches the light on.
                if (canOperate())
                    lightControl(true);
            }


        });

    }

    @Override
    public void onCheckedChanged(AppCompatImageView view, boolean isChecked) {
        // The id check keeps other checkable views from sending requests, and canOperate gates
        // every request.
        if (view.getId() == R.id.func_light_image && canOperate()) {
            lightControl(isChecked);
        }
    }

    /**
     * Shows a loading dialog, sends the on/off state with the slider's current brightness, and
     * updates the cached config only when the device confirms.
     */
    private void lightControl(boolean on) {
        DialogRegistry.getInstance().showDialog("LOADING", getContext());
        deviceApiUnit.setFloodLightControl(mCamera.deviceId, on, (int) sliderBrightness.getValue(), new ApiCallback() {
            @Override
            public void onFail(int errorCode, String msg) {
                // On failure only the dialog is closed; mCamera.floodlightConfig keeps its
                // previous values until the next poll rebinds the views.
                DialogRegistry.getInstance().dismissDialog("LOADING", 0);
            }

            @Override
            public void onSuccess(Object value) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                // The slider is read again at success time, so if it moved during the request, the
                // stored brightness is its new position rather than the value sent.
                mCamera.floodlightConfig.setToggle(on);
                mCamera.floodlightConfig.setBrightness((int) sliderBrightness.getValue());
                initViewStatus(mCamera.floodlightConfig);
                DebugLog.debugFormat("GardenLightControlView", mCamera.floodlightConfig);
            }
        });
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        // The null check stops a second poll from starting when onExpanded runs while one is
        // already active.
        if (disposable == null) {
            // The fetch runs on the io scheduler. A failure waits FETCH_TIME seconds and
            // resubscribes, and a completed fetch waits FETCH_TIME seconds and repeats, so a fetch
            // taking 1 s is followed by the next roughly 3 s after it began. Because RxJava 2 map
            // rejects null, a null result goes down the retry path. Results are delivered on the
            // main thread.
            disposable = Flowable.just(1).
                    map(integer -> deviceApiUnit.fetchFloodLightConfig(mCamera.getGatewayUrl(), mCamera.deviceId)).
                    retryWhen(objectFlowable -> objectFlowable.flatMap(throwable -> Flowable.timer(FETCH_TIME, TimeUnit.SECONDS))).
                    repeatWhen(objectFlowable -> objectFlowable.delay(FETCH_TIME, TimeUnit.SECONDS)).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(floodLightConfig -> {
                        if (floodLightConfig != null) {
                            // The fetched object replaces the shared config, so lightControl later
                            // changes this newest instance.
                            mCamera.floodlightConfig = floodLightConfig;
                            initViewStatus(floodLightConfig);
                        }
                    });
        }
    }

    @Override
    public void onStop() {
        // The field is reset to null so that onResume or onExpanded can build a new poll.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts polling only when no poll exists and isActive is set; otherwise the
        // poll stays stopped until onExpanded.
        if (disposable == null && isActive) {
            disposable = Flowable.just(1).map(integer -> deviceApiUnit.fetchFloodLightConfig(mCamera.getGatewayUrl(), mCamera.deviceId)).retryWhen(objectFlowable -> objectFlowable.flatMap(throwable -> Flowable.timer(FETCH_TIME, TimeUnit.SECONDS))).repeatWhen(objectFlowable -> objectFlowable.delay(FETCH_TIME, TimeUnit.SECONDS)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(floodLightConfig -> {
                if (floodLightConfig != null) {
                    mCamera.floodlightConfig = floodLightConfig;
                    initViewStatus(floodLightConfig);
                }
            });
        }
    }

    @Override
    public void onReload() {
        // The camera object is fetched again from the application's device cache, so any config
        // stored there replaces the one this view held.
        mCamera = MainApplication.getApplication().getDeviceCache().get(mCamera.deviceId);
        if (mCamera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePoliciesScheduleOn = new FloodLightTimePolicies(1, 1, "on", "000000", "235900", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePoliciesScheduleOff = new FloodLightTimePolicies(2, 0, "on", "000000", "235900", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 60, Collections.singletonList("action-detect"));
            mCamera.floodlightConfig = new FloodLightConfig("off", 1, autoPolicy, Arrays.asList(floodLightTimePoliciesScheduleOn, floodLightTimePoliciesScheduleOff));
        }
        initViewStatus(mCamera.floodlightConfig);
    }

    private void initViewStatus(FloodLightConfig floodLightConfig) {
        // Shared cameras hide the motion-light shortcut; battery cameras also hide the timing
        // shortcut.
        pirImage.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);
        textPir.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);

        timingImage.setVisibility(mCamera.isShare() || mCamera.isBatteryCamera() ? View.GONE : View.VISIBLE);
        textTiming.setVisibility(mCamera.isShare() || mCamera.isBatteryCamera() ? View.GONE : View.VISIBLE);

        // single floodlight devices with manual night mode
        if (mCamera.isShare()) {
            groupOldFloodLight.setVisibility(View.GONE);
        } else if (mCamera.capability.isSupportManualNight() && mCamera.isSupportFloodlight() && !mCamera.isSupportFloodlightDual()) {
            groupOldFloodLight.setVisibility(View.VISIBLE);
        } else {
            groupOldFloodLight.setVisibility(View.GONE);
        }

        // The brightness slider group depends only on the brightness-control capability, whether
        // or not the camera is shared.
        groupLightCtrl.setVisibility(mCamera.capability.isSupportFloodlightBrightCtrl() ? View.VISIBLE : View.GONE);


        if (floodLightConfig != null) {
            // The toggle, label, icons and slider are set only when a config is given; the
            // visibility rules above run even when it is null.
            lightControl.setCheckedWithoutCallback(floodLightConfig.isToggle());
            textLight.setText(floodLightConfig.isToggle() ? getResources().getString(R.string.play_light_on) : getResources().getString(R.string.play_light_off));

            if (!mCamera.isShare()) {
                pirImage.setImageResource(floodLightConfig.isAutoPolicyEnable() ? R.drawable.ic_pir_light_on : R.drawable.ic_pir_light_off);
                timingImage.setImageResource(floodLightConfig.isTimePolicyEnable() ? R.drawable.ic_timing_light_on : R.drawable.ic_timing_light_off);
            }

            // The slider and its label are both set from the config's brightness, so they show the
            // same value after each poll.
            sliderBrightness.setValue(floodLightConfig.getBrightness());
            textBrightness.setText(String.format(getResources().getString(R.string.play_brightness), floodLightConfig.getBrightness()));
        }
    }
}
