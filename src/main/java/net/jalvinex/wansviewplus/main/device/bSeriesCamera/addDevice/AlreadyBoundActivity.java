/*
 * Shows a screen saying the device is already bound, with a back arrow and an OK button that opens
 * the home screen.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class AlreadyBoundActivity extends BaseTittleActivity {
    @BindView(R.id.btn_ok)
    Button mOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_bound;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        // The title is a fixed English string rather than a string resource, so it is not
        // translated.
        getToolbar().setTittle("Already bound");
        getToolbar().setLeftImg(R.drawable.ic_arrow_back_black_24dp);
    }

    /**
     * Starts HomeActivity without calling finish here, so closing this screen is left to the
     * activity stack.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        startActivity(new Intent(this, HomeActivity.class));
    }
}
