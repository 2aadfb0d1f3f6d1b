/*
 * Shows a camera's light on/off state, lets the user switch it, and opens the settings screen that
 * fits the camera's night-light abilities. initData and onReload make sure
 * mCamera.floodlightConfig is non-null before updateView binds it. The toggle sends a control
 * request, and success writes the new state into the shared config. startRefreshLightStatus and
 * stopRefreshLightStatus run an RxJava poll that refetches the config and rebinds the views: it
 * starts on expand and resume, and stops on collapse and stop.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.jalvinex.network2.model.bean.AutoPolicy;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightOnlyInfraredSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimingLightSettingActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

import unnamed.AndroidSchedulers;
import unnamed.ApiCallback;
import io.reactivex.disposables.Disposable;
import unnamed.DialogRegistry;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
public class LightControlView extends AbstractControlView implements CheckableImageView.OnCheckedChangeListener {
    private CheckableImageView lightControl;
    private CheckableImageView settingImage;
    private TextView textLight;
    private TextView settingTiming;

    /**
     * Handle to the polling subscription. It is null or disposed when no poll is running, which
     * startRefreshLightStatus checks before building a new one.
     */
    private Disposable disposable;
    private DeviceApiUnit deviceApiUnit;

    /**
     * Seconds to wait before refetching, both after a successful fetch and after a failed one.
     */
    private static final int FETCH_TIME = 2; // 2s

    public LightControlView(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.view_light_control;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_light_control);
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(getContext());
        // With no cached config, a default with the light off is built, so updateView and the
        // setToggle call in lightControl have an object to work on.
        if (mCamera.floodlightConfig == null) {
            FloodLightTimePolicies floodLightTimePoliciesScheduleOn = new FloodLightTimePolicies(1, 0, "on", "000000", "235900", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            FloodLightTimePolicies floodLightTimePoliciesScheduleOff = new FloodLightTimePolicies(2, 0, "on", "000000", "235900", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
            AutoPolicy autoPolicy = new AutoPolicy(0, 15, Collections.singletonList("action-detect"));
            mCamera.floodlightConfig = new FloodLightConfig("off", 20, autoPolicy, Arrays.asList(floodLightTimePoliciesScheduleOn, floodLightTimePoliciesScheduleOff));
        }
        updateView(mCamera.floodlightConfig);
    }

    @Override
    public void initView(View rootView) {
        lightControl = rootView.findViewById(R.id.func_light_image);
        settingImage = rootView.findViewById(R.id.func_setting_image);
        textLight = rootView.findViewById(R.id.func_light_text);
        settingTiming = rootView.findViewById(R.id.func_setting_text);

        lightControl.addOnCheckedChangeListener(this);
        settingImage.setOnClickListener(v -> {
            if (canOperate()) {
                // Dual-floodlight cameras open AutoLightSettingActivity; cameras with manual night
                // mode but no floodlight open the infrared-only screen; cameras with manual night
                // mode and a single floodlight open the timing screen. Any other camera gets no
                // response to the click.
                if (mCamera.isSupportFloodlightDual() || (mCamera.capability.isSupportManualNight() && !mCamera.isSupportFloodlight())) {
                    if (mCamera.isSupportFloodlightDual())
                        AutoLightSettingActivity.start(getContext(), mCamera.deviceId);
                    else
                        AutoLightOnlyInfraredSettingActivity.start(getContext(), mCamera.deviceId);
                } else if (mCamera.capability.isSupportManualNight() && mCamera.isSupportFloodlight() && !mCamera.isSupportFloodlightDual()) {
                    // single floodlight with manual night mode
                    TimingLightSettingActivity.start(getContext(), mCamera.deviceId);
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(AppCompatImageView view, boolean isChecked) {
        // Requests are sent only for the light toggle, and only when canOperate allows it.
        if (view.getId() == R.id.func_light_image && canOperate()) {
            lightControl(isChecked);
        }
    }

    private void lightControl(boolean on) {
        DialogRegistry.getInstance().showDialog("LOADING", getContext());
        // The brightness argument is always 1 here; this view has no brightness control.
        deviceApiUnit.setFloodLightControl(mCamera.deviceId, on, 1, new ApiCallback() {
            @Override
            public void onFail(int errorCode, String msg) {
                // On failure only the dialog is closed, and the cached config keeps its previous
                // toggle value until the next poll.
                DialogRegistry.getInstance().dismissDialog("LOADING", 0);
            }

            @Override
            public void onSuccess(Object value) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                // Only the toggle is written back; the brightness held in the config is left as it
                // was.
                mCamera.floodlightConfig.setToggle(on);
                updateView(mCamera.floodlightConfig);
            }
        });
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        // Starting is idempotent, so expanding while a poll is running does not start a second
        // one.
        startRefreshLightStatus();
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
        updateView(mCamera.floodlightConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshLightStatus();
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        stopRefreshLightStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshLightStatus();
    }

    private void updateView(FloodLightConfig floodLightConfig) {
        // Shared cameras hide the settings shortcut and its label whether or not a config is
        // given.
        settingImage.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);
        settingTiming.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);

        if (floodLightConfig != null) {
            lightControl.setCheckedWithoutCallback(floodLightConfig.isToggle());
            textLight.setText(floodLightConfig.isToggle() ? getResources().getString(R.string.play_light_on) : getResources().getString(R.string.play_light_off));
        }
    }

    private void stopRefreshLightStatus() {
        // Stopping with no poll, or an already disposed one, does nothing.
        if (disposable == null || disposable.isDisposed())
            return;
        disposable.dispose();
        // Clearing the field lets a later start build a new subscription.
        disposable = null;
    }

    private void startRefreshLightStatus() {
        if (disposable == null || disposable.isDisposed()) {
            // The fetch runs on the io scheduler. A failure waits FETCH_TIME seconds and
            // resubscribes, and a completed fetch waits FETCH_TIME seconds and repeats, so polls
            // run about every 2 s plus the fetch time. Because RxJava 2 map rejects null, a null
            // result takes the retry path. Results arrive on the main thread.
            disposable = Flowable.just(1).map(integer -> deviceApiUnit.fetchFloodLightConfig(mCamera.getGatewayUrl(), mCamera.deviceId)).
                    retryWhen(objectFlowable -> objectFlowable.flatMap(throwable -> Flowable.timer(FETCH_TIME, TimeUnit.SECONDS))).
                    repeatWhen(objectFlowable -> objectFlowable.delay(FETCH_TIME, TimeUnit.SECONDS)).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(floodLightConfig -> {
                        if (floodLightConfig != null) {
                            // The fetched object replaces the shared config, so a later
                            // lightControl success updates this newest instance.
                            mCamera.floodlightConfig = floodLightConfig;
                            updateView(floodLightConfig);
                        }
                    });
        }
    }

}
