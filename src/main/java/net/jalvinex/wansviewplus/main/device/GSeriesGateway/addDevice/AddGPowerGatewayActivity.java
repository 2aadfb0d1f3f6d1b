/*
 * Shows the power-on step for the gateway, with its image loaded through ImageLoader. The deviceId
 * and isBind it received are passed to AddGControlActivity when Next is pressed, while the
 * no-flashing link opens AddDeviceNotFlashActivity with type 14. ButterKnife injects the views and
 * routes both clicks to onViewClicked.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddGPowerGatewayActivity extends BaseTittleActivity {

    @BindView(R.id.btn_power_gateway_next)
    Button mNext;
    @BindView(R.id.tv_no_flashing)
    TextView mNoFlashing;
    @BindView(R.id.iv_image_battery)
    ImageView mImage;

    private String deviceId;
    private boolean isBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_gateway;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Extras are only read here; a missing deviceId stays null and is forwarded as is.
     */
    @Override
    protected void initData() {
        super.initData();
        if(getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
    }

    @Override
    protected void initView() {
        // Binding first fills the annotated fields before mImage is used below.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.add_device_gateway);
        getToolbar().setLeftImg(R.drawable.ic_back);
        ImageLoader.getInstance().loadImage(this, R.drawable.gateway_add_open, mImage);
    }

    /**
     * Both bound views share this handler and are told apart by id.
     */
    @OnClick({R.id.btn_power_gateway_next, R.id.tv_no_flashing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_power_gateway_next:
                AddGControlActivity.start(this, deviceId, isBind);
                break;
            case R.id.tv_no_flashing:
                AddDeviceNotFlashActivity.start(this, 14);
                break;
        }
    }
}
