/*
 * Shows a help screen for a device that was not heard during setup. It sets an image for the model
 * type and a link text coloured with SpanUtils. initView builds the text and initData picks the
 * image. initData writes into illustrationView, so initView must have run first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import net.jalvinex.wansviewplus.R;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddDeviceNotHearActivity extends BaseTittleActivity {
    private int deviceType;
    private TextView linkText;
    private ImageView illustrationView;

    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, AddDeviceNotHearActivity.class);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Only types 6 and 8 get a specific image, and 6 is also the default when "type" is
            // missing. Every other type keeps the layout's image.
            deviceType = getIntent().getIntExtra("type", 6);
            if (deviceType == 6) {
                illustrationView.setImageResource(R.drawable.ic_pair_way_softap_k3);
            } else if (deviceType == 8) {
                illustrationView.setImageResource(R.drawable.ic_pair_way_softap_q3);
            }
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(
                getResources().getString(R.string.not_hear_tittle));
        getToolbar().setLeftImg(R.drawable.ic_back);
        illustrationView = (ImageView) findViewById(R.id.device_image);
        linkText = (TextView) findViewById(R.id.tv_link);


        // SpanUtils.highlight gets the full link text, the confirm phrase and the primary colour.
        // colorRange's result is not kept, so it acts on spanString, using the
        // reset_not_success_link phrase's index as start and that index plus its length as end.
        // For example, a 5-character phrase found at index 12 gives the range 12 to 17.
        SpannableString spanString = SpanUtils.highlight(getResources().getString(R.string.device_not_heard_reset_link),
                getResources().getString(R.string.device_not_heard_reset_link_confirm), getResources().getColor(R.color.colorPrimary));
        // If R.string.device_reset_not_success_link's text isn't part of R.string.device_not_heard_reset_link's text, indexOf returns -1, so colorRange
        // gets -1 as its start.
        SpanUtils.colorRange(spanString, getResources().getString(R.string.device_not_heard_reset_link).indexOf(getResources().getString(R.string.device_reset_not_success_link)),
                getResources().getString(R.string.device_not_heard_reset_link).indexOf(getResources().getString(R.string.device_reset_not_success_link)) + getResources().getString(R.string.device_reset_not_success_link).length(), getResources().getColor(R.color.colorPrimary));

        // linkText shows the spannable as colorRange left it.
        linkText.setText(spanString);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_not_hear;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


}
