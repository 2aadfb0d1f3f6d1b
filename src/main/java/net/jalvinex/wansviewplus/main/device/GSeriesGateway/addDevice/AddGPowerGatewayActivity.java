package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

/**
 * Asks the user to power the gateway, then passes deviceId and isBind on to AddGControlActivity.
 */
public class AddGPowerGatewayActivity extends BaseTittleActivity {

    @BindView(2131230882)
    Button mNext;
    @BindView(2131232201)
    TextView mNoFlashing;
    @BindView(2131231450)
    ImageView mImage;

    private String deviceId;
    private boolean isBind;

    @Override
    protected int getLayoutId() {
        return 2131427462;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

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
        // Binding comes first so mImage is set before the image load below.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(2131755176);
        getToolbar().setLeftImg(2131558406);
        ImageLoader.getInstance().loadImage(this, 2131165333, mImage);
    }

    @OnClick({2131230882, 2131232201})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131230882:
                // deviceId is passed as received, null if the intent lacked it.
                AddGControlActivity.start(this, deviceId, isBind);
                break;
        }
    }
}
