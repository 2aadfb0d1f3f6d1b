/*
 * Shown when the device was not heard during adding. It shows a type-specific image from
 * DeviceAddTypeHelper and two linked hints: one closes this screen, and the other opens
 * ContactActivity. The confirm button moves on to AddDeviceControlActivity, forwarding the
 * deviceId, type and isBind taken from the launch intent. initView sets the default title and
 * links. initData then needs the image view already bound, and for type 11 on the default brand it
 * replaces the title.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

import unnamed.SpanUtils;
public class AddDeviceNotHeardActivity extends BaseTittleActivity {
    private ImageView deviceImage;
    private Button confirmButton;
    private TextView firstLinkText, secondLinkText;
    private String token;
    private String deviceId;
    private boolean isBind;
    private int type;

    /**
     * Puts the extras that initData reads back under the same keys.
     */
    public static void launch(Context context, String token, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceNotHeardActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_not_heard_device;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // super runs first, so the base class's own data setup happens before the fields here are
        // read.
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // A missing type defaults to 6.
            type = getIntent().getIntExtra("type", 6);
            DeviceAddTypeHelper addFlowHelper = DeviceAddTypeHelper.getInstance(this);
            // setType comes before notHeardImage is read, so the image matches the type.
            addFlowHelper.setType(type);
            if(DeviceModelChecker.isDefaultBrand()) {
                deviceImage.setImageResource(addFlowHelper.notHeardImage.getImageRes());
                // Type 11 on the default brand gets a different title, replacing the one initView
                // set.
                if(type == 11) {
                    getToolbar().setTittle(getResources().getString(R.string.device_reset_did_not_success2_add_title));
                }
            } else {
                deviceImage.setImageResource(addFlowHelper.notHeardImage.getImageRes());
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.device_not_heard_fail));
        getToolbar().setLeftImg(R.drawable.tittle_back_btn);
        deviceImage = findViewById(R.id.guide_image);
        confirmButton = findViewById(R.id.soft_button);
        firstLinkText = findViewById(R.id.first_link_text);
        secondLinkText = findViewById(R.id.second_link_text);
        // The activity itself handles the confirm button's clicks, in onClick.
        confirmButton.setOnClickListener(this);
        String firstLinkStr = getResources().
                getString(R.string.device_not_heard_reset_link);
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the link text would
        // not respond.
        firstLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        firstLinkText.setText(SpanUtils.buildLinkText(firstLinkStr,
                getResources().getString(R.string.device_not_heard_reset_link_confirm), getResources().getColor(R.color.textBlue), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Closing this screen returns the user to the screen that launched it.
                        finish();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Uses the paint's link color and drops ClickableSpan's default underline.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }));

        // the contact-support hint is hidden for these builds
        if (DeviceModelChecker.isLiteBrand() || DeviceModelChecker.isOemBrand() || DeviceModelChecker.isPartnerBrand()) {
            secondLinkText.setVisibility(View.GONE);
        } else {
            // The "3." prefix makes the support sentence read as the third numbered step.
            String contactLinkStr = "3" + "." + getResources().
                    getString(R.string.device_reset_not_success);
            secondLinkText.setMovementMethod(LinkMovementMethod.getInstance());
            secondLinkText.setText(SpanUtils.buildLinkText(contactLinkStr,
                    getResources().getString(R.string.device_reset_not_success_link), getResources().getColor(R.color.textBlue), new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // A transparent highlight keeps the text from flashing a colored
                            // background when tapped.
                            if (view instanceof TextView) {
                                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                            }
                            Intent intent = new Intent(AddDeviceNotHeardActivity.this, ContactActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);
                        }
                    }));
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first, so the base class's click handling is kept before the
        // confirm-button check.
        super.onClick(view);
        if (view == confirmButton) {
            AddDeviceControlActivity.start(this, deviceId, type, isBind);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
