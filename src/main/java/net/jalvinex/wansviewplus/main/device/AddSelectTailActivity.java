/*
 * Shows a two-choice step in the add-device flow: one button goes on to light selection, the other
 * to mode selection, and each passes on the device type that arrived in the launching intent.
 * start puts deviceId, type and isBind into the intent, and initData reads type back. For type 42,
 * initData also swaps both preview images. Both buttons launch the next screen with a null device
 * id and a true flag.
 */
package net.jalvinex.wansviewplus.main.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddSelectLightActivity;

public class AddSelectTailActivity extends BaseTittleActivity {

    private ImageView leftImage;
    private ImageView rightImage;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_select_tail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            getIntent().getStringExtra("deviceId");
            getIntent().getBooleanExtra("isBind", false);
            // Falls back to 1 when the launching intent carries no "type" extra.
            type = getIntent().getIntExtra("type", 1);
        }

        // Needs initView to have already bound leftImage and rightImage, since both are written
        // here.
        if (type == 42) {
            leftImage.setImageResource(R.drawable.ic_model_w9);
            rightImage.setImageResource(R.drawable.ic_pair_model_w9);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.add_device);
        getToolbar().setLeftImg(R.drawable.ic_back);
        leftImage = findViewById(R.id.iv_left);
        rightImage = findViewById(R.id.iv_right);
        AppCompatButton btnLight = findViewById(R.id.bt_light);
        AppCompatButton btnMode = findViewById(R.id.bt_mode);

        btnLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddSelectLightActivity.launch(AddSelectTailActivity.this, null, type, true);
            }
        });
        btnMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 42 is sent to the mode screen as 44 and every other type goes through
                // unchanged, so type 42 gives 44 and type 7 gives 7. The light button always
                // passes the raw type.
                int modeChannel = type;
                if (type == 42) {
                    modeChannel = 44;
                }
                AddDeviceModeActivity.start(AddSelectTailActivity.this, null, modeChannel, true);
            }
        });
    }

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Context context, String deviceId, int deviceType, boolean isBind) {
        Intent intent = new Intent(context, AddSelectTailActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", deviceType);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }
}
