/*
 * Lets the user pick a 50 or 60 Hz lighting frequency for one cached camera and sends it to the
 * device when the screen is left with back. initData reads the device id from the intent, looks
 * the camera up in the application's device cache and marks its current frequency. It uses the
 * views found in initView, so initView has to run first. Taps write the choice straight into the
 * cached camera's lightingFreqConfig, and lightFreq later sends that value. A progress dialog
 * keyed "wait" covers the save, and every save outcome closes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.LinkManager;
import unnamed.ToastUtils;

public class AcFrequencyActivity extends BaseTittleActivity {


    /**
     * Null when the id is missing or not cached. Later uses either check it or run only after
     * onBackPressed has checked it.
     */
    private Camera camera;
    private String deviceId;
    ImageView mChoose50;
    RelativeLayout mItem50Ac;
    ImageView mChoose60;
    RelativeLayout mItem60Ac;
    TextView tv_50;
    TextView tv_60;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_frequency;
    }

    /**
     * The id travels as the "deviceId" extra, which initData reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, AcFrequencyActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            camera = application.getDeviceCache().get(deviceId);
        }

        // A stored value other than 50 or 60 leaves neither option marked or bold.
        if (camera != null && camera.lightingFreqConfig != null){
                if(camera.lightingFreqConfig.freqValue == 50){
                    mChoose50.setVisibility(View.VISIBLE);
                    mChoose60.setVisibility(View.INVISIBLE);
                    tv_50.setTypeface(Typeface.DEFAULT_BOLD);
                }else if(camera.lightingFreqConfig.freqValue == 60){
                    mChoose60.setVisibility(View.VISIBLE);
                    mChoose50.setVisibility(View.INVISIBLE);
                    tv_60.setTypeface(Typeface.DEFAULT_BOLD);
                }else{
                    mChoose60.setVisibility(View.INVISIBLE);
                    mChoose50.setVisibility(View.INVISIBLE);
                }
        }



    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(R.string.set_ac_frequency);
        mChoose50 = findViewById(R.id.iv_50_choose);
        mItem50Ac = findViewById(R.id.item_50_ac);
        mChoose60 = findViewById(R.id.iv_60_choose);
        mItem60Ac = findViewById(R.id.item_60_ac);
        tv_50 = findViewById(R.id.tv_50);
        tv_60 = findViewById(R.id.tv_60);
        mItem50Ac.setOnClickListener(this);
        mItem60Ac.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
       // Back does not call super; without a cached camera or its frequency config the screen
       // closes at once, otherwise it closes only from the timeout or the request callbacks.
       if (camera == null || camera.lightingFreqConfig == null) {
           finish();
           return;
       }
       if (camera.isBatteryCamera()){
            // The result callback treats BUTTON_POSITIVE as failure: it shows a failure toast and
            // closes the screen. lightFreq dismisses with 0, so a finished request does not reach
            // this branch.
            progressDialogManager.createDialog("wait", this, null, (bundle, result) -> {
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    ToastUtils.showText(R.string.me_security_set_gesture_fail);
                    finish();
                }
            }, 15000);
            // Battery cameras need a link connection first, and the request goes out only once the
            // connection succeeds.
            LinkManager.instance.connectLink(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectSuccess(LinkInfo linkInfo) {
                    runLightFreq(AcFrequencyActivity.this);
                }

                // A failed connect ends the save at once, as the 15000 ms dialog timeout would.
                @Override
                public void onConnectFail(String did, int resultCode) {
                    progressDialogManager.dismissDialog("wait", DialogInterface.BUTTON_POSITIVE);
                }
            });
        }else{
            // Non-battery cameras get the dialog without a timeout and the request at once, and
            // the request callbacks close it.
            progressDialogManager.showDialog("wait", this);
           lightFreq();
        }

    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // A tap only updates the marks and the cached value; nothing is sent until back is
        // pressed.
        switch (v.getId()){
            case R.id.item_50_ac:
                mChoose50.setVisibility(View.VISIBLE);
                mChoose60.setVisibility(View.INVISIBLE);
                if (camera != null && camera.lightingFreqConfig != null) camera.lightingFreqConfig.freqValue = 50;
                tv_50.setTypeface(Typeface.DEFAULT_BOLD);
                tv_60.setTypeface(Typeface.DEFAULT);
                break;

            case R.id.item_60_ac:
                mChoose60.setVisibility(View.VISIBLE);
                mChoose50.setVisibility(View.INVISIBLE);
                if (camera != null && camera.lightingFreqConfig != null) camera.lightingFreqConfig.freqValue = 60;
                tv_50.setTypeface(Typeface.DEFAULT);
                tv_60.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }
    /**
     * Assumes camera and its lightingFreqConfig are non-null, which onBackPressed checks before
     * any path reaches here. Success closes the screen quietly; failure shows a generic error
     * toast and then closes it too.
     */
    private void lightFreq() {
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(AcFrequencyActivity.this);
        deviceApiUnit.setLightingFreq(deviceId, camera.lightingFreqConfig.freqValue, new ApiCallback() {
            @Override
            public void onSuccess(Object obj) {
                progressDialogManager.dismissDialog("wait", 0);
                finish();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                progressDialogManager.dismissDialog("wait", 0);
                ToastUtils.showError(R.string.common_error);
                finish();
            }
        });
    }

    /**
     * Static bridge that the link callback uses to reach the private lightFreq.
     */
    public static void runLightFreq(AcFrequencyActivity acFrequencyActivity) {
        acFrequencyActivity.lightFreq();
    }
}
