package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import devicetype.DeviceAddTypeHelper;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

/**
 * End screen for a device that came online. It shows a type-specific image and a done button that
 * leads home.
 */
public class AddDeviceOnlineSuccessActivity extends BaseTittleActivity {
    private ImageView deviceImage;
    private Button doneButton;
    private int type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_online_success;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // If the extra is missing, type falls back to 6.
            type = getIntent().getIntExtra("type", 6);
        }
        // setType runs even without an intent. In that case type is still 0.
        DeviceAddTypeHelper addFlowHelper = DeviceAddTypeHelper.getInstance(this);
        addFlowHelper.setType(type);

        // Default-brand builds use their own set of success images.
        if(DeviceModelChecker.isDefaultBrand()) {
            deviceImage.setImageResource(addFlowHelper.defaultBrandOnlineSuccessImage.getImageRes());
        } else {
            deviceImage.setImageResource(addFlowHelper.onlineSuccessImage.getImageRes());
        }
    }
    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.confirm));
        deviceImage = findViewById(R.id.online_success_image);
        doneButton = findViewById(R.id.done_button);
        // Done opens home on the "device" tab.
        doneButton.setOnClickListener(v -> goHome(v));
    }

    private void goHome(View v) {
        HomeActivity.start(this, "device");
    }
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddDeviceOnlineSuccessActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
