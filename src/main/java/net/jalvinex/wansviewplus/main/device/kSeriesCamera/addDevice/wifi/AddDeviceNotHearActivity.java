package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * Help screen for the case where the device's sound is not heard. It shows an image for the type
 * and a text with colored parts.
 */
public class AddDeviceNotHearActivity extends BaseTittleActivity {
    private int deviceType;
    private TextView linkText;
    private ImageView illustrationView;

    /**
     * Only the type is passed; initData reads it back under the same "type" key.
     */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, AddDeviceNotHearActivity.class);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // If "type" is missing it defaults to 6. Only types 6 and 8 get their own image; all
            // others keep the layout's.
            deviceType = getIntent().getIntExtra("type", 6);
            if (deviceType == 6) {
                illustrationView.setImageResource(2131558693);
            } else if (deviceType == 8) {
                illustrationView.setImageResource(2131558694);
            }
        }
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(
                getResources().getString(2131755167));
        getToolbar().setLeftImg(2131558406);
        illustrationView = (ImageView) findViewById(2131231526);
        linkText = (TextView) findViewById(2131232309);


        SpannableString spanString = SpanUtils.highlight(getResources().getString(2131755165),
                getResources().getString(2131755166), getResources().getColor(2131034173));
        // If 2131755164's text isn't part of 2131755165's text, indexOf returns -1, so colorRange
        // gets -1 as its start.
        SpanUtils.colorRange(spanString, getResources().getString(2131755165).indexOf(getResources().getString(2131755164)),
                getResources().getString(2131755165).indexOf(getResources().getString(2131755164)) + getResources().getString(2131755164).length(), getResources().getColor(2131034173));

        linkText.setText(spanString);

    }

    @Override
    protected int getLayoutId() {
        return 2131427376;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


}
