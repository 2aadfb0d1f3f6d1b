/*
 * Explains what to do when the device's indicator light is not flashing, using a picture, up to
 * two numbered tip lines and a final numbered line that links to the contact screen, all chosen by
 * device type. initView hides the second tip and writes a default contact line numbered 2.
 * initData then sets the picture per type. updateTipsByType runs last and rewrites the tips and
 * renumbers the contact line for types 14 through 17 and 22. Each later write to the contact view
 * replaces the earlier one.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.R;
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

import unnamed.ImageLoader;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity;

/**
 * 指示灯未闪烁
 */

public class AddDeviceNotFlashActivity extends BaseTittleActivity {


    private TextView subText;
    private TextView mainText;
    private TextView contactText;
    private ImageView illustrationImage;
    private int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_not_flash;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Builds "<order>.<reset-not-success text>" and makes the device_reset_not_success_link part
     * clickable in colorPrimary. The order is the step number shown before the text, for example
     * "3" when two tip lines come before it. LinkMovementMethod is needed for the span to receive
     * clicks.
     */
    private void showContactLink(String order) {
        String imageSource = order + "." + getResources().getString(R.string.device_reset_not_success);
        contactText.setMovementMethod(LinkMovementMethod.getInstance());
        contactText.setText(SpanUtils.buildClickableText(imageSource, getResources().getString(R.string.device_reset_not_success_link), getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Clearing the highlight color keeps the tapped span from staying tinted after the
                // click.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                AddDeviceNotFlashActivity.this.startActivity(new Intent(AddDeviceNotFlashActivity.this, ContactActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the paint's link color without the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }));
    }

    /**
     * The help screen needs only the type, which defaults to 6 in initData.
     */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, AddDeviceNotFlashActivity.class);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Types not listed keep the layout's picture. With no intent, deviceType stays 0 and only
        // the layout defaults remain.
        if (getIntent() != null) {
            deviceType = getIntent().getIntExtra("type", 6);
            // the device type selects the illustration and texts
            if (deviceType == 6) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_k3);
            } else if (deviceType == 8) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_q3);
            } else if (deviceType == 9) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_q5);
            } else if (deviceType == 10) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_q6);
            } else if (deviceType == 7) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_k5);
            } else if (deviceType == 11) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_w4);
                mainText.setText(getResources().getString(R.string.add_not_flashing_tips_1_w));
                subText.setVisibility(View.GONE);
                showContactLink("2");
            } else if (deviceType == 12) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_w5);
                mainText.setText(getResources().getString(R.string.add_not_flashing_tips_1_w));
                subText.setVisibility(View.GONE);
                showContactLink("2");
            } else if (deviceType == 13) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_w9);
            } else if (deviceType == 18) {
                mainText.setText(getResources().getString(R.string.add_not_flashing_tips_1_w));
                subText.setVisibility(View.GONE);
                showContactLink("2");
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_w6);
            } else if (deviceType == 15) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_b4);
            } else if (deviceType == 14) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_g2);
            } else if (deviceType == 16) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_b3);
            } else if (deviceType == 17) {
                illustrationImage.setImageResource(R.drawable.ic_pair_not_flashing_b4);
            } else if (deviceType == 22) {
                // Type 22 loads its picture through ImageLoader; its tips come from
                // updateTipsByType.
                ImageLoader.getInstance().loadResourceWithContext(this, R.drawable.ic_pair_configuration_b7, illustrationImage);
            }
        }
        // Runs even when there is no intent, after the picture has been set.
        updateTipsByType();
    }

    /**
     * Builds the same clickable contact line as showContactLink, with the step number fixed at 2.
     */
    private void showStepTwoLink() {
        String imageSource = "2." + getResources().getString(R.string.device_reset_not_success);
        contactText.setMovementMethod(LinkMovementMethod.getInstance());
        contactText.setText(SpanUtils.buildClickableText(imageSource, getResources().getString(R.string.device_reset_not_success_link), getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                AddDeviceNotFlashActivity.this.startActivity(new Intent(AddDeviceNotFlashActivity.this, ContactActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }));
    }

    private void updateTipsByType() {
        // Example: type 16 shows both tips, so the contact line becomes step 3, that is "3."
        // followed by the reset-not-success text.
        if (deviceType == 15 || deviceType == 16 || deviceType == 22) {
            mainText.setText(getResources().getString(R.string.add_not_flashing_tips_1));
            subText.setText(getResources().getString(R.string.add_not_flashing_tips_2));
            mainText.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            showContactLink("3");
        } else if (deviceType == 17) {
            mainText.setVisibility(View.GONE);
            // Type 17 hides the first tip and numbers the reset tip itself as 1, so the contact
            // line is step 2.
            subText.setText(String.format("1.%s", getResources().getString(R.string.add_device_reset_led_turn_on)));
            subText.setVisibility(View.VISIBLE);
            showStepTwoLink();
        } else if (deviceType == 14) {
            // Type 14 shows a single tip, which leaves the contact line as step 2.
            mainText.setText(getResources().getString(R.string.add_not_flashing_tips_1_w));
            subText.setVisibility(View.GONE);
            showStepTwoLink();
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_not_seen_title));
        getToolbar().setLeftImg(R.drawable.ic_back);

        mainText = findViewById(R.id.first_step_text);
        subText = findViewById(R.id.second_step_text);
        // Hidden by default so that types with no second step show one tip; updateTipsByType shows
        // it again for types 15, 16, 17 and 22.
        subText.setVisibility(View.GONE);
        contactText = findViewById(R.id.contact_link_text);
        illustrationImage = findViewById(R.id.device_image);
        // Default contact line numbered 2, which initData may replace.
        showContactLink("2");
    }
}
