/*
 * Shows the gateway's Wi-Fi configuration step, with an image and a note built by
 * SpanUtils.highlight from two string resources and the gray_first color. Pressing the heard-voice
 * button goes straight to AddGHotspotActivity when the intent supplied a deviceId. Otherwise it
 * requests the camera permission and opens CaptureActivity with request code 1, and
 * onActivityResult forwards the deviceId it returns. In both paths the isBind flag from the intent
 * goes along unchanged.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.ImageLoader;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import unnamed.DebugLog;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddGWifiConfigurationModeActivity extends BaseTittleActivity {

    @BindView(R.id.textView5)
    TextView mNote;
    @BindView(R.id.btn_wifi_mode_heard_voice)
    Button mHeardVoice;
    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;
    @BindView(R.id.iv_image_gateway)
    ImageView mImage;

    /**
     * Defaults to false when the starting intent has no extra; forwarded on every path to
     * AddGHotspotActivity.
     */
    private boolean isBind;
    /**
     * Null unless the starting intent carried it; null sends the button to the scan path instead.
     */
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_configuration_mode;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
    }

    /**
     * On grant the scanner opens for a result; on denial a toast shows and, when never-ask was
     * chosen, the app's detail settings open.
     */
    private void requestCameraPermission() {
        //android 6.0以上动态权限
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // Request code 1; onActivityResult does not compare requestCode, so any returning
                // result with code 0 is handled the same way.
                CaptureActivity.start(AddGWifiConfigurationModeActivity.this, 1);
            }

            @Override
            public void onDenied(boolean neverAsk) {
                Toast.makeText(AddGWifiConfigurationModeActivity.this, R.string.camera_permission_alert, Toast.LENGTH_SHORT).show();
                if (neverAsk) {//点击禁止后不再询问
                    toAppDetailSetting();
                }
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.tittle_wanview_add_g);
        getToolbar().setLeftImg(R.drawable.ic_back);
        ImageLoader.getInstance().loadImage(this, R.drawable.gateway_add_open, mImage);
        mNote.setText(SpanUtils.highlight(getResources().getString(R.string.gateway_add_description2), getResources().getString(R.string.add_red_blue_LEDs),
                ContextCompat.getColor(this, R.color.gray_first)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only resultCode 0 with non-null data; any other result, or a missing deviceId,
        // does nothing.
        if (resultCode == 0 && data != null) {
            // This local shadows the field, so the field stays null and a later button press scans
            // again.
            String deviceId = data.getStringExtra("deviceId");
            DebugLog.log("deviceID" + deviceId);
            if (deviceId != null) {
                AddGHotspotActivity.start(this, deviceId, isBind);
            }
        }
    }


    /**
     * Only the heard-voice button has a branch in the switch below.
     */
    @OnClick({R.id.btn_wifi_mode_heard_voice, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_mode_heard_voice:
                if (deviceId != null) {
                    AddGHotspotActivity.start(this, deviceId, isBind);
                }else{
                    requestCameraPermission();
                }
                break;
        }
    }
}
