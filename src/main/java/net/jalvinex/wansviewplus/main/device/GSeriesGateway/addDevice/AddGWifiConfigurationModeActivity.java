package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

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

/**
 * Asks whether the device's voice prompt was heard. It continues to the hotspot step with a known
 * ID, or scans a QR code to get one.
 */
public class AddGWifiConfigurationModeActivity extends BaseTittleActivity {

    @BindView(2131232022)
    TextView mNote;
    @BindView(2131230905)
    Button mHeardVoice;
    @BindView(2131232202)
    TextView mNoVicePrompt;
    @BindView(2131231452)
    ImageView mImage;

    private boolean isBind;
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return 2131427488;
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

    private void requestCameraPermission() {
        //android 6.0以上动态权限
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // Request code 1; the scan result comes back through onActivityResult.
                CaptureActivity.start(AddGWifiConfigurationModeActivity.this, 1);
            }

            @Override
            public void onDenied(boolean neverAsk) {
                Toast.makeText(AddGWifiConfigurationModeActivity.this, 2131755849, Toast.LENGTH_SHORT).show();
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
        getToolbar().setTittle(2131755225);
        getToolbar().setLeftImg(2131558406);
        ImageLoader.getInstance().loadImage(this, 2131165354, mImage);
        // Shows the first string with the second one highlighted in the given color.
        mNote.setText(SpanUtils.highlight(getResources().getString(2131755143), getResources().getString(2131755184),
                ContextCompat.getColor(this, 2131034248)));
    }

    /**
     * Any request code is accepted. Only resultCode 0 with a non-null "deviceId" extra continues.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0 && data != null) {
            // This local shadows the field, so the field keeps its intent value.
            String deviceId = data.getStringExtra("deviceId");
            DebugLog.log("deviceID" + deviceId);
            if (deviceId != null) {
                AddGHotspotActivity.start(this, deviceId, isBind);
            }
        }
    }


    @OnClick({2131230905, 2131232202})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131230905:
                // An ID from the intent skips scanning.
                if (deviceId != null) {
                    AddGHotspotActivity.start(this, deviceId, isBind);
                }else{
                    requestCameraPermission();
                }
                break;
        }
    }
}
