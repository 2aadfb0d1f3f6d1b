/*
 * Shows the add-device failure screen. It offers network diagnosis or a retry that routes back to
 * the entry screen matching the device type. initData reads the same deviceId, type and isBind
 * extras as the setup screens and sets the failure guide image through DeviceAddTypeHelper.
 * updateTipsByType then rewrites the step texts and buttons for gateway and type-101 flows. The
 * contact link is built in initView for editions other than Lite, Basic and Home.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.wifi;

import unnamed.AppEnvironment;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.jalvinex.wansviewplus.main.device.addDevice.DeviceAddTypeHelper;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

import unnamed.DensityUtil;
import unnamed.SpanUtils;
public class AddDeviceFailActivity extends BaseTittleActivity {
    private Button diagnoseButton, addDeviceButton;
    private ImageView guideImage;
    private TextView step1Text, step2Text, contactText;

    private boolean isBind;
    private int deviceType;
    private String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // Defaults to 6 when the extra is missing. If the intent itself is absent, deviceType
            // stays 0 and no tip branch matches.
            deviceType = getIntent().getIntExtra("type", 0x06);
            DeviceAddTypeHelper deviceAddTypeHelper = DeviceAddTypeHelper.getInstance(this);
            deviceAddTypeHelper.setType(deviceType);
            // setType must precede reading failGuide, because the guide follows the type set
            // last.
            guideImage.setImageResource(deviceAddTypeHelper.failGuide.getImage());
        }
        // Runs after initView, so its text changes override the initial contents, including the
        // contact link.
        updateTipsByType();
    }

    @Override
    protected void initListener() {
        diagnoseButton.setOnClickListener(this);
        addDeviceButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.fail_reload_add_device));
        getToolbar().setLeftImg(R.mipmap.back);

        diagnoseButton = (Button) findViewById(R.id.diagnoseButton);
        addDeviceButton = (Button) findViewById(R.id.addDeviceButton);
        guideImage = (ImageView) findViewById(R.id.failGuideImage);
        contactText = (TextView) findViewById(R.id.contactText);
        step1Text = (TextView) findViewById(R.id.step1Text);
        step2Text = (TextView) findViewById(R.id.step2Text);

        // Lite, Basic and Home editions hide the contact line, so initContactLink is never called
        // there.
        if (DeviceModelChecker.isLiteEdition()
            || DeviceModelChecker.isBasicEdition() ||DeviceModelChecker.isHomeEdition()) {
            contactText.setVisibility(View.GONE);
        } else {
            initContactLink();
        }

    }

    private void initContactLink() {
        // Prefixes "3." so the line reads as the third step after step1Text and step2Text.
        String text = "3." + getResources().getString(R.string.device_not_find_tips_3);
        contactText.setMovementMethod(LinkMovementMethod.getInstance());
        contactText.setText(SpanUtils.buildClickableText(text, getResources().getString(R.string.device_not_find_tips_4), getResources().getColor(R.color.color_5871EB), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clearing the highlight color stops the tapped span from flashing a selection
                // background before ContactActivity opens.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(AddDeviceFailActivity.this, ContactActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link colour and removes the default underline that ClickableSpan would
                // otherwise draw.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }));
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.diagnoseButton://网络诊断
                // Passes the fixed value 4 together with deviceId and the vendor code from
                // AppEnvironment.
                DiagnosedActivity.start(this, 4, deviceId, AppEnvironment.vendorCode);
                break;
            case R.id.addDeviceButton://重新添加
                // Retry routing picks the screen by type. Types 1 and 4 reopen mode selection,
                // types 15 and 16 reopen gateway selection, type 14 reopens the control flow, and
                // -11 simply closes. All other types, including 2, 3 and 102 to 104, restart the
                // camera setting guide.
                if (deviceType == 3
                        || deviceType == 2
                        || deviceType == 102
                        || deviceType == 104
                        || deviceType == 103) {
                    AddDeviceCameraSettingActivity.start(this, deviceId, deviceType, isBind);
                } else if (deviceType == 1
                        || deviceType == 4) {
                    AddDeviceModeActivity.launch(this, deviceId, deviceType, isBind);
                } else if (deviceType == 15 || deviceType == 16) {
                    AddGSelectActivity.start(this, deviceType);
                } else if (deviceType == 14) {
                    AddGControlActivity.start(this, deviceId, isBind);
                } else if (deviceType == - 11) {
                    finish();
                } else {
                    AddDeviceCameraSettingActivity.start(this, deviceId, deviceType, isBind);
                }

                break;
        }
    }

    private void updateTipsByType() {
        // For type 14 the contact line becomes plain step text, replacing any clickable link.
        if (deviceType == 14) {
            step1Text.setText(getResources().getString(R.string.add_g_control_step1));
            step2Text.setText(getResources().getString(R.string.add_g_control_step2));

            contactText.setText(getResources().getString(R.string.add_g_control_step5));
        } else if (deviceType == 15) {
            // replace swaps every '3' in the string for '2', so a text like "3.Reset" becomes
            // "2.Reset".
            step2Text.setText(getResources().getString(R.string.add_g_control_step5).replace("3", "2"));
        } else if (deviceType == 16) {
            step1Text.setText(getResources().getString(R.string.add_g_cloud_sub_step1));
            step2Text.setText(getResources().getString(R.string.add_g_cloud_sub_step2));

            addDeviceButton.setText(getResources().getString(R.string.add_g_cloud_sub_step_active));
        } else if (deviceType == 22) {
            step1Text.setText(getResources().getString(R.string.add_g_cloud_sub_step1));
            step2Text.setText(getResources().getString(R.string.add_g_cloud_sub_step2));

            addDeviceButton.setText(getResources().getString(R.string.add_g_cloud_sub_step_active));
        } else if (deviceType == 101) {
            step1Text.setText(String.format("1.%s", getResources().getString(R.string.add_gwc_od_step3)));
            step2Text.setText(String.format("2.%s", getResources().getString(R.string.add_gwc_od_step4)));

            // Type 101 offers no diagnosis, so the retry button is widened to take its place.
            diagnoseButton.setVisibility(View.GONE);

            // The fresh params make the button full width and 48 dp tall, with 24 dp start and end
            // margins. They carry no RelativeLayout rules, so any positioning rules from the
            // layout file are dropped.
            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 48));
            params.setMarginStart(DensityUtil.dp2px(this, 24));
            params.setMarginEnd(DensityUtil.dp2px(this, 24));
            addDeviceButton.setLayoutParams(params);
        }
    }
}
