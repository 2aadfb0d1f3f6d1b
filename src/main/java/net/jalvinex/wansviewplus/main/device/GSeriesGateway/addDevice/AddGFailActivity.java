/*
 * Shows a setup-failure screen with two buttons and a tip text whose step prefix is renumbered.
 * Its views come from ButterKnife bindings, which are made in initView.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddGFailActivity extends BaseTittleActivity {
    @BindView(R.id.nknow)
    Button nKnow;
    @BindView(R.id.nreconnect)
    Button nReconnect;
    @BindView(R.id.three)
    TextView mThree;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle("Problems with settings");
        getToolbar().setLeftImg(R.drawable.nav_back_rl);
        // Every "2." in the tip is replaced, so "2. Reset the device" becomes "3. Reset the
        // device".
        String s = getResources().getString(R.string.tip_add_device_step_two).replace("2.", "3.");
        mThree.setText(s);
    }

    @OnClick({R.id.nknow, R.id.nreconnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nknow:
                break;
            case R.id.nreconnect:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addg_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
