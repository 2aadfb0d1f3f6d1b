/*
 * Shows troubleshooting steps for when a device's light does not flash while it is being added.
 * The device image comes from DeviceAddTypeHelper for the intent's type. The step texts and a
 * contact-support link are chosen first by the brand checks in DeviceModelChecker and then by
 * type. initView sets a default first step and contact link, initData then overwrites the texts
 * for specific types, and for the default brand updateStepTexts runs last, so its texts win over
 * the earlier switch. setContactLink prefixes the support sentence with a step number so it
 * continues the numbered list above it.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

import unnamed.ImageLoader;
import unnamed.SpanUtils;
import unnamed.AppEnvironment;
public class AddDeviceNotFlashActivity extends BaseTittleActivity {
    private TextView firstStepText, secondStepText;
    private ImageView deviceImage;
    private int type;
    private TextView contactText;

    /**
     * Only the type is passed; initData defaults it to 6 when missing.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddDeviceNotFlashActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_not_flash;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 6);
            DeviceAddTypeHelper addFlowHelper = DeviceAddTypeHelper.getInstance(this);
            addFlowHelper.setType(type);
            // setType comes before notFlashImage is read, so the image matches this type.
            deviceImage.setImageResource(addFlowHelper.notFlashImage.getImageRes());

            if(DeviceModelChecker.isDefaultBrand()) {
                // When step numbers are hidden, the tip is shown as is; otherwise it becomes
                // "1.<tip>".
                if(AppEnvironment.isStepNumberHidden()) {
                    firstStepText.setText(getResources().getString(R.string.device_not_flash_when_add));
                } else {
                    firstStepText.setText(String.format("1.%s", getResources().getString(R.string.device_not_flash_when_add)));
                }
                switch (type) {
                    // Types 11, 12 and 18 show a single step, so the second line is hidden and the
                    // support link is numbered 2.
                    case 11:
                        firstStepText.setText(String.format("1.%s", getResources().getString(R.string.device_not_flash_xmb8_tip)));
                        secondStepText.setVisibility(View.GONE);
                        setContactLink("2");
                        break;
                    case 12:
                        firstStepText.setText(String.format("1.%s", getResources().getString(R.string.device_not_flash_xmb8_tip)));
                        secondStepText.setVisibility(View.GONE);
                        setContactLink("2");
                        break;
                    case 18:
                        firstStepText.setText(String.format("1.%s", getResources().getString(R.string.device_not_flash_xmb8_tip)));
                        secondStepText.setVisibility(View.GONE);
                        setContactLink("2");
                        break;
                    // Types 26, 29, 33, 30 and 31 share one single-step tip, with the support link
                    // numbered 2.
                    case 26:
                    case 29:
                    case 33:
                    case 30:
                    case 31:
                        firstStepText.setText(String.format("1.%s", getResources().getString(R.string.device_not_flash_pb1_tip)));
                        secondStepText.setVisibility(View.GONE);
                        setContactLink("2");
                        break;
                    case 22:
                        // Type 22 loads the same image again through ImageLoader; its texts are
                        // set afterwards by updateStepTexts.
                        ImageLoader.getInstance().load(this, addFlowHelper.notFlashImage.getImageRes(), deviceImage);
                        break;
                }

                // Runs after the switch, so for types 14, 15, 16, 17, 22, 28 and 32 its texts and
                // link number replace whatever the switch set.
                updateStepTexts();
            } else if(DeviceModelChecker.isOemBrand() || DeviceModelChecker.isRegionalBrand() || DeviceModelChecker.isPartnerBrand()) {
                // In this branch, types not listed keep the texts set in initView, and the second
                // step stays hidden unless a case shows it.
                switch (type) {
                    case 4:
                        firstStepText.setText(getString(R.string.device_not_flash_xmb8_tip));
                        break;
                    case 104:
                        // The first step fills the wrong-input template with the mode name. The
                        // second step is a link whose tap finishes this screen, returning to the
                        // one below it.
                        firstStepText.setText(String.format(getString(R.string.device_add_input_wrong_step1_tip), getString(R.string.p3_network_mode_ac)));
                        secondStepText.setVisibility(View.VISIBLE);
                        // LinkMovementMethod is what lets the ClickableSpan in this text respond
                        // to taps.
                        secondStepText.setMovementMethod(LinkMovementMethod.getInstance());
                        secondStepText.setText(SpanUtils.buildLinkText(getResources().getString(R.string.device_add_input_wrong_step2_tip),
                                getResources().getString(R.string.device_add_fail_next_step_confirm), getResources().getColor(R.color.textBlue), new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        // A transparent highlight color keeps the TextView from
                                        // flashing a selection background when the link is tapped.
                                        if (view instanceof TextView) {
                                            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        // Draws the link in the paint's link color with no
                                        // underline, replacing ClickableSpan's default underlined
                                        // style.
                                        ds.setColor(ds.linkColor);
                                        ds.setUnderlineText(false);
                                    }
                                }));
                        break;
                    case 102:
                        // Same two steps as type 104, but the template is filled with the
                        // lowercased step-three tip text.
                        firstStepText.setText(String.format(getString(R.string.device_add_input_wrong_step1_tip), getString(R.string.wp1_add_step_tip3).toLowerCase()));
                        secondStepText.setVisibility(View.VISIBLE);
                        secondStepText.setMovementMethod(LinkMovementMethod.getInstance());
                        secondStepText.setText(SpanUtils.buildLinkText(getResources().getString(R.string.device_add_input_wrong_step2_tip),
                                getResources().getString(R.string.device_add_fail_next_step_confirm), getResources().getColor(R.color.textBlue), new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        if (view instanceof TextView) {
                                            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        ds.setColor(ds.linkColor);
                                        ds.setUnderlineText(false);
                                    }
                                }));
                        break;
                    case 101:
                        // Type 101 shows two numbered steps: its own tip as step 1 and the generic
                        // tip as step 2, with no link on the second.
                        firstStepText.setText(String.format("1.%s", getResources().getString(R.string.device_not_flash_hl1_tip)));
                        secondStepText.setVisibility(View.VISIBLE);
                        secondStepText.setText(String.format("2.%s", getResources().getString(R.string.device_not_flash_when_add)));
                        break;
                    }
            } else {
                String step1Str = getString(R.string.device_not_flash_when_add);
                // The "1." prefix is added only when the string does not already start with "1".
                // For example, "Check the power" becomes "1.Check the power", while "1.Check the
                // power" is kept as is.
                if (!step1Str.startsWith("1")) {
                    step1Str = String.format("1.%s", step1Str);
                }
                // Only types 4 and 42 use the prefixed text; other types keep what initView set.
                switch (type) {
                    case 4:
                        firstStepText.setText(step1Str);
                        break;
                    case 42:
                        firstStepText.setText(step1Str);
                        break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.device_not_flash));
        getToolbar().setLeftImg(R.drawable.tittle_back_btn);
        firstStepText = findViewById(R.id.first_step_text);
        secondStepText = findViewById(R.id.second_step_text);
        secondStepText.setVisibility(View.GONE);
        contactText = findViewById(R.id.contact_link_text);
        deviceImage = findViewById(R.id.device_image);
        // For these brands the contact link is hidden and the first step is left for initData to
        // fill. Every other brand gets the default numbered tip here, plus a support link as step
        // 2, which initData may later renumber.
        if (DeviceModelChecker.isOemBrand() || DeviceModelChecker.isLiteBrand() || DeviceModelChecker.isPartnerBrand()) {
            contactText.setVisibility(View.GONE);
        } else {
            String tipOne = getString(R.string.device_not_flash_when_add);
            firstStepText.setText(String.format("1.%s", tipOne));
            setContactLink("2");
        }
    }

    /**
     * 不亮灯联系客服
     */
    private void setContactLink(String step) {
        // The step number and a dot are put in front, so step "3" gives "3.<text>". The link part
        // of the text opens ContactActivity.
        String contactLinkStr = step + "." + getResources().
                getString(R.string.device_reset_not_success);
        contactText.setMovementMethod(LinkMovementMethod.getInstance());
        contactText.setText(SpanUtils.buildLinkText(contactLinkStr,
                getResources().getString(R.string.device_reset_not_success_link), getResources().getColor(R.color.textBlue), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (view instanceof TextView) {
                            ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                        }
                        Intent intent = new Intent(AddDeviceNotFlashActivity.this, ContactActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }));

    }

    private void updateStepTexts() {
        // Types 15, 16 and 22 show two steps, so the support link becomes step 3.
        if (type == 15 || type == 16 || type == 22) {
            firstStepText.setText(String.format(getResources().getString(R.string.device_add_input_wrong_step1_tip), getResources().getString(R.string.wp1_add_step_tip3).toLowerCase()));
            secondStepText.setText(getResources().getString(R.string.device_add_input_wrong_step2_tip));
            firstStepText.setVisibility(View.VISIBLE);
            secondStepText.setVisibility(View.VISIBLE);
            setContactLink("3");
        } else if (type == 17) {
            firstStepText.setVisibility(View.GONE);
            secondStepText.setText(String.format("1.%s",
                    getResources().getString(R.string.device_not_flash_nv1_tip)));
            secondStepText.setVisibility(View.VISIBLE);
            setContactLink("2");
        } else if (type == 28 || type == 32) {
            firstStepText.setText(getResources().getString(R.string.device_not_flash_pv1_tip));
            secondStepText.setVisibility(View.GONE);
            setContactLink("2");
        } else if (type == 14) {
            firstStepText.setText(getResources().getString(R.string.device_not_flash_x5_tip));
            secondStepText.setVisibility(View.GONE);
            setContactLink("2");
        }
    }
}
