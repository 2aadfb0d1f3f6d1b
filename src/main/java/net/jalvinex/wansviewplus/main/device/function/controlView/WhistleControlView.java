/*
 * Controls the camera siren: an on/off toggle, an auto-trigger-on-detection toggle, and a button
 * that opens WhistleSetActivity for further settings. Working state is held in cloneConfig, which
 * is taken from mCamera.sirenConfig with defaults filled in, and is stored back on the camera
 * after each successful API call. While the panel is expanded, or resumed while active, an Rx
 * chain keeps fetching the siren config every FETCH_TIME seconds and redraws both rows; collapsing
 * or stopping disposes it. initView must run before initData, which creates deviceApiUnit, and
 * both the click handlers and the polling depend on deviceApiUnit.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.jalvinex.network2.model.bean.SirenConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.WhistleSetActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

import unnamed.ApiCallback;
import unnamed.DialogRegistry;
import io.reactivex.disposables.Disposable;
import unnamed.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import unnamed.ToastUtils;

public class WhistleControlView extends AbstractControlView {
    /**
     * Seconds to wait before repeating a successful fetch and before retrying a failed one.
     */
    private static final int FETCH_TIME = 2;
    private Disposable disposable;
    private LinearLayout layout_whistle_pir;
    private LinearLayout layout_whistle_sire;
    private ImageView iv_whistle_image;
    private ImageView iv_whistle_pir_image;
    private ImageView iv_whistle_set_image;
    private TextView tv_whistle_text;
    private TextView tv_whistle_pir_text;

    /**
     * Key under which the progress dialog is registered; showing and dismissing must use the same
     * key.
     */
    private final String SHOW_DIALOG = "SHOW_DIALOG";
    private DialogRegistry dialogManager = DialogRegistry.getInstance();
    /**
     * Despite its name, this holds the camera's own config object when one exists, so edits to it
     * also change mCamera.sirenConfig straight away.
     */
    private SirenConfig cloneConfig;
    /**
     * Created in initData and null until then.
     */
    private DeviceApiUnit deviceApiUnit;

    public WhistleControlView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(mActivity.get());
        updateWhistleView(getWhistleStatus());
        updatePirView(getPirStatus());
        // The siren-sounds row needs a camera that supports siren sounds and is not shared.
        // INVISIBLE rather than GONE keeps its space in the layout.
        layout_whistle_sire.setVisibility(mCamera != null && mCamera.isSupportSirenSounds() && !mCamera.isShare() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Besides returning the toggle state, this reloads cloneConfig from the camera and fills in
     * defaults: toggle "off", and an auto policy disabled ("0") with the single action
     * "action-detect". getPirStatus reads cloneConfig, so every shown caller runs this first.
     * Returns true only when the toggle equals "on".
     */
    private boolean getWhistleStatus() {
        cloneConfig = mCamera.sirenConfig;
        if (cloneConfig == null) {
            List<String> listActions = new ArrayList<>();
            listActions.add("action-detect");
            cloneConfig = new SirenConfig("off", new SirenConfig.AutoPolicy("0", listActions));
        }
        if (cloneConfig.getAutoPolicy() == null) {
            List<String> listActions = new ArrayList<>();
            listActions.add("action-detect");
            cloneConfig.setAutoPolicy(new SirenConfig.AutoPolicy("0", listActions));
        }
        return cloneConfig.getToggle().equals("on");
    }

    private int getPirStatus() {
        // Only an enable value of exactly "1" counts as on; any other value, including null,
        // yields 0.
        if (cloneConfig.getAutoPolicy() != null && TextUtils.equals(cloneConfig.getAutoPolicy().getEnable(), "1")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void initView(View rootView) {
        layout_whistle_pir = (LinearLayout) rootView.findViewById(R.id.layout_whistle_pir);
        iv_whistle_image = (ImageView) rootView.findViewById(R.id.iv_whistle_image);
        iv_whistle_pir_image = (ImageView) rootView.findViewById(R.id.iv_whistle_pir_image);
        iv_whistle_set_image = (ImageView) rootView.findViewById(R.id.iv_whistle_set_image);
        layout_whistle_sire = (LinearLayout) rootView.findViewById(R.id.layout_whistle_sire);
        tv_whistle_text = (TextView) rootView.findViewById(R.id.tv_whistle_text);
        tv_whistle_pir_text = (TextView) rootView.findViewById(R.id.tv_whistle_pir_text);
        lav_animation = (LottieAnimationView) rootView.findViewById(R.id.lav_animation);

        iv_whistle_image.setOnClickListener(v -> {
            if (canOperate()) {
                // Reads the current state from the camera again and requests the opposite.
                sirenControl(!getWhistleStatus());
            }
        });
        iv_whistle_pir_image.setOnClickListener(v -> {
            if (canOperate()) {
                // getPirStatus returns only 0 or 1, so the two cases cover every result: enabled
                // turns detection off, disabled turns it on.
                switch (getPirStatus()) {
                    case 1://打开
                        sirenConfig(false);
                        break;
                    case 0://关闭
                        sirenConfig(true);
                        break;
                }
            }
        });
        iv_whistle_set_image.setOnClickListener(v -> {
            if (canOperate()) {
                WhistleSetActivity.Companion.start(mActivity.get(), mCamera.deviceId);
            }
        });
    }

    private void updateWhistleView(boolean isOpen) {
        String title;
        if (isOpen) {
            title = rootView.getContext().getString(R.string.play_whistle_on);
            iv_whistle_image.setImageResource(R.drawable.ic_whistle_on);
        } else {
            title = rootView.getContext().getString(R.string.play_whistle_off);
            iv_whistle_image.setImageResource(R.drawable.ic_whistle_off);
        }
        tv_whistle_text.setText(title);
        setAnimation(isOpen);
    }

    private LottieAnimationView lav_animation;

    /**
     * Turning off also rewinds to progress 0, so the icon rests on the first frame rather than
     * mid-animation.
     */
    private void setAnimation(boolean isOpen) {
        if (isOpen) {
            lav_animation.playAnimation();
        } else {
            lav_animation.pauseAnimation();
            lav_animation.setProgress(0);
        }
    }

    /**
     * Shared cameras hide the detection row entirely and stop here. Every shown caller passes 0 or
     * 1, so the third drawable is reached only by other values.
     */
    private void updatePirView(int value) {
        layout_whistle_pir.setVisibility(mCamera.isShare() ? View.GONE : View.VISIBLE);
        if (mCamera.isShare()) return;

        int drawableResId;
        String title = rootView.getContext().getString(R.string.play_whistle_detective);
        if (value == 1) {
            drawableResId = R.drawable.ic_pir_whistle_on;
        } else if (value == 0) {
            drawableResId = R.drawable.ic_pir_whistle_off;
        } else {
            drawableResId = R.drawable.ic_pir_whistle_light;
        }
        iv_whistle_pir_image.setImageResource(drawableResId);
        tv_whistle_pir_text.setText(title);
    }

    //开关警笛
    private void sirenControl(boolean isToggle) {
        // Shows the progress dialog only if it is not already visible, so repeated taps do not
        // stack dialogs. Both callbacks dismiss it.
        if (dialogManager.getDialog(SHOW_DIALOG) == null || !dialogManager.getDialog(SHOW_DIALOG).isShowing()) {
            dialogManager.showDialog(SHOW_DIALOG, mActivity.get());
        }
        deviceApiUnit.setSirenToggle(mCamera.deviceId, isToggle, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                dialogManager.dismissDialog(SHOW_DIALOG, 1);
                // Local state changes only after the server confirms. On failure nothing is
                // altered and the error message is shown as a toast.
                cloneConfig.setToggle(isToggle ? "on" : "off");
                mCamera.sirenConfig = cloneConfig;
                updateWhistleView(isToggle);
                setAnimation(isToggle);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                dialogManager.dismissDialog(SHOW_DIALOG, 1);
                ToastUtils.show(errorMsg);
            }
        });
    }

    //开启侦查
    private void sirenConfig(boolean isToggle) {
        if (dialogManager.getDialog(SHOW_DIALOG) == null || !dialogManager.getDialog(SHOW_DIALOG).isShowing()) {
            dialogManager.showDialog(SHOW_DIALOG, mActivity.get());
        }
        // The enable flag is changed before the request because the whole config is sent. onFail
        // restores the previous value: for example, enabling sets "1", and a failure puts "0"
        // back.
        cloneConfig.getAutoPolicy().setEnable(isToggle ? "1" : "0");
        deviceApiUnit.setSirenConfig(mCamera.deviceId, cloneConfig, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                dialogManager.dismissDialog(SHOW_DIALOG, 1);
                // Stores the config on the camera, which also covers the case where cloneConfig
                // was a freshly built default.
                mCamera.sirenConfig = cloneConfig;
                updatePirView(isToggle ? 1 : 0);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                dialogManager.dismissDialog(SHOW_DIALOG, 1);
                cloneConfig.getAutoPolicy().setEnable(isToggle ? "0" : "1");
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.view_whistle;
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_alarm_whistle);
    }

    @Override
    public void onResume() {
        // Both start paths share this field, so at most one polling chain runs at a time. Fetch
        // errors are retried after FETCH_TIME seconds without limit, so they never reach the
        // subscriber. Each completed fetch is repeated after the same delay. The network call runs
        // on the io scheduler, and results are handled on the main thread.
        if (disposable == null && isActive) {
            // Polls the siren config, retrying after an error and repeating after each result
            disposable = Observable.just(1)
                    .map(integer -> deviceApiUnit.getSirenConfig(mCamera.getGatewayUrl(), mCamera.deviceId))
                    .retryWhen(errors -> errors.flatMap(throwable -> Observable.timer(FETCH_TIME, TimeUnit.SECONDS)))
                    .repeatWhen(completions -> completions.delay(FETCH_TIME, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sirenConfig -> {
                        // A fetched config replaces the camera's copy, and getWhistleStatus then
                        // rebuilds cloneConfig from it before both rows are redrawn.
                        if (sirenConfig != null) {
                            mCamera.sirenConfig = sirenConfig;
                            updateWhistleView(getWhistleStatus());
                            updatePirView(getPirStatus());
                        }
                    });
        }
    }

    @Override
    public void onStop() {
        // Clearing the field after disposing lets onResume or onExpanded start a new chain later.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        // Same polling chain as onResume, but expanding starts it without checking isActive.
        if (disposable == null) {
            disposable = Observable.just(1)
                    .map(integer -> deviceApiUnit.getSirenConfig(mCamera.getGatewayUrl(), mCamera.deviceId))
                    .retryWhen(errors -> errors.flatMap(throwable -> Observable.timer(FETCH_TIME, TimeUnit.SECONDS)))
                    .repeatWhen(completions -> completions.delay(FETCH_TIME, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sirenConfig -> {
                        if (sirenConfig != null) {
                            mCamera.sirenConfig = sirenConfig;
                            updateWhistleView(getWhistleStatus());
                            updatePirView(getPirStatus());
                        }
                    });
        }
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        // Collapsing stops polling in the same way onStop does.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // Replaces mCamera with the entry cached under the same device id. The following calls
        // then rebuild cloneConfig and both rows from the new object.
        mCamera = MainApplication.getApplication().getDeviceCache().get(mCamera.deviceId);
        updateWhistleView(getWhistleStatus());
        updatePirView(getPirStatus());
    }
}
