/*
 * Shows the help screen for a user whose camera gave no sound prompt during setup. It shows a
 * picture of the device model and a tip whose Cancel link closes the screen, and its next button
 * continues setup. Launch values arrive as intent extras written by start and read in initData,
 * which picks the picture, and for some models the title, from the device type code. initData uses
 * the image view that initView looks up, so initView must run first. On next, a known device ID
 * leads to AddDeviceControlActivity, and a missing one leads to the QR scanner once camera
 * permission is granted.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import net.jalvinex.wansviewplus.R;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddDeviceNotHeardActivity extends BaseTittleActivity {
    /**
     * Device type code from the "type" extra, defaulting to 6. It is read under whichever code
     * scheme isNewApi selects and passed unchanged to the next setup screen.
     */
    private int deviceType;
    private ImageView deviceImage;
    private Button nextButton;
    /**
     * Null when the launcher supplied no ID, and onClick uses that to choose between the scanner
     * and the control flow.
     */
    private String deviceId;
    private TextView tipText;
    private boolean isBind;
    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()){
            deviceId = getIntent().getStringExtra("deviceId");
            getIntent().getStringExtra("token");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // The default of 6 only matters under the new scheme, where it shows the device3
            // picture. Under the old scheme no branch matches 6, so the layout's own image stays.
            deviceType = getIntent().getIntExtra("type", 6);
            // The two branches use different device type code schemes
            if (DeviceModelChecker.isNewApi()) {
                if (deviceType == 8) {
                    deviceImage.setImageResource(R.drawable.device5_other_white);
                } else if (deviceType == 11) {
                    deviceImage.setImageResource(R.drawable.device10_other_white);
                    // Replaces the not-heard title that initView set, so only these models end up
                    // titled as adding a device.
                    getToolbar().setTittle(getResources().getString(R.string.add_device));
                } else if (deviceType == 12) {
                    deviceImage.setImageResource(R.drawable.device11_other_white);
                } else if (deviceType == 7) {
                    deviceImage.setImageResource(R.drawable.device4_other_white);
                } else if (deviceType == 6){
                    deviceImage.setImageResource(R.drawable.device3_other_white);
                } else if (deviceType == 9){
                    deviceImage.setImageResource(R.drawable.device6_other_white);
                } else if (deviceType == 10){
                    deviceImage.setImageResource(R.drawable.device7_other_white);
                }else if (deviceType == 13) {
                    deviceImage.setImageResource(R.drawable.device13_other_white);
                }else if (deviceType == 18) {
                    deviceImage.setImageResource(R.drawable.device12_other_white);
                }
            } else {
                if (deviceType == 3){
                    deviceImage.setImageResource(R.drawable.device3_other_white);
                } else if (deviceType == 1 || deviceType == 2){
                    deviceImage.setImageResource(R.drawable.device5_other_white);
                } else if (deviceType == 4){
                    getToolbar().setTittle(getResources().getString(R.string.add_device));
                    deviceImage.setImageResource(R.drawable.device10_other_white);
                } else if (deviceType == 13 || deviceType == 42){
                    getToolbar().setTittle(getResources().getString(R.string.add_device));
                    deviceImage.setImageResource(R.drawable.device13_other_white);
                } else if (deviceType == 9) {
                    getToolbar().setTittle(getResources().getString(R.string.add_device));
                    deviceImage.setImageResource(R.drawable.device11_other_white);
                }
            }
        } else {
            // With no intent at all, this falls back to the device5 picture.
            deviceImage.setImageResource(R.drawable.device5_other_white);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_not_heard;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.not_hear_tittle));
        getToolbar().setLeftImg(R.drawable.back_white);
        deviceImage = findViewById(R.id.iv_device_type);
        nextButton = findViewById(R.id.btn_next);
        tipText = findViewById(R.id.tv_tip);
        nextButton.setOnClickListener(this);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it the
        // Cancel word would not respond.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        String tip = getResources().getString(R.string.add_device_guide_step1);
        String cancel = getResources().getString(R.string.Cancel);
        CharSequence builder =
                SpanUtils.createClickableText(tip, cancel, getResources().getColor(R.color.color_system_blue),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Tapping Cancel only closes this screen and returns to whichever screen
                        // launched it.
                        finish();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drawn in the paint's link color with no underline, so the span looks
                        // like coloured text rather than a default link.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                });
        tipText.setText(builder);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == nextButton){
            // With no ID, the device has to be identified by scanning its code, which needs the
            // camera.
            if (deviceId == null){
                requestCameraPermission();
            } else {
                AddDeviceControlActivity.start(this, deviceId, deviceType, isBind);
            }
        }
    }

    private void requestCameraPermission() {
        checkPermissions(new String[]{ Manifest.permission.CAMERA }, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddDeviceNotHeardActivity.this, deviceType, isBind);
            }

            @Override
            public void onDenied(boolean isNeverCheck) {
                // The toast shows on every denial. When the user has chosen not to be asked again
                // (isNeverCheck), toAppDetailSetting is also called, because the system prompt
                // will no longer appear.
                Toast.makeText(AddDeviceNotHeardActivity.this, R.string.camera_permission_alert, Toast.LENGTH_SHORT).show();
                if (isNeverCheck){
                    toAppDetailSetting();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The extra keys here must match those read in initData. deviceId may be null, which sends the
     * next button to the scanner.
     */
    public static void start(Context context, String token, String deviceId, int deviceType, boolean bind){
        Intent intent = new Intent(context, AddDeviceNotHeardActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("isBind", bind);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }
}
