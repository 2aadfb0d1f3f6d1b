/*
 * Shows the configuration-failed screen for cable setup: start stores the bind flag and device
 * type as extras, and initData reads them and picks a failure illustration. The buttons either
 * open the diagnosis screen or return to AddDeviceModeActivity with the same type and bind flag.
 * initData relies on ivBluePrint having been found in initView first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import unnamed.AppEnvironment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;

public class AddDeviceCableFailActivity extends BaseTittleActivity {
    private Button btnDiagnose;
    private Button btnBack;
    private int type;
    private boolean isBind;
    private ImageView ivBluePrint;
    private TextView tvTip3;


    /**
     * Argument order is (isBind, type), reversed from AddDeviceCableConfirmActivity.start; the
     * extra keys must match those read in initData.
     */
    public static void start(Context context, boolean isBind, int type) {
        Intent starter = new Intent(context, AddDeviceCableFailActivity.class);
        starter.putExtra("isBind", isBind);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_cable_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // With no intent, type stays 0 and isBind false, and the back button passes those values
        // on.
        if (null != getIntent()) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            type = getIntent().getIntExtra("type", 8);
            // Pick the LAN illustration for the device type
            if (type == 8) {
                ivBluePrint.setImageResource(R.drawable.ic_pair_failure_q3);
            } else if (type == 11) {
                ivBluePrint.setImageResource(R.drawable.ic_pair_failure_w4);
            } else if (type == 12) {
                ivBluePrint.setImageResource(R.drawable.ic_pair_failure_w5);
            } else if (type == 18) {
                ivBluePrint.setImageResource(R.drawable.ic_pair_failure_w6);
            } else if (type == 13) {
                ivBluePrint.setImageResource(R.drawable.ic_pair_failure_w9);
            } else {
                ivBluePrint.setImageResource(R.drawable.ic_pair_failure_q3);
            }
        }
    }

    @Override
    protected void initListener() {
        btnDiagnose.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_configuration_fail));
        getToolbar().setLeftImg(R.drawable.ic_back);
        btnDiagnose = (Button) findViewById(R.id.btn_diagnose);
        btnBack = (Button) findViewById(R.id.btn_back);
        ivBluePrint = (ImageView) findViewById(R.id.iv_add_device_blue_print);
        tvTip3 = (TextView) findViewById(R.id.tv_lan_tip3);
        // The "3." prefix is added in code, not taken from the resource; if the resource text is
        // "X", the view shows "3.X".
        String tip3 = "3." + getResources().getString(R.string.device_reset_not_success);
        tvTip3.setText(tip3);
    }


    /**
     * Handles the two buttons registered in initListener; other ids are ignored.
     */
    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_diagnose:
                DiagnosedActivity.start(this, 4, "", AppEnvironment.vendorCode);
                break;
            case R.id.btn_back:
                // Passes on the type and bind flag this screen received, with null as the second
                // argument.
                AddDeviceModeActivity.start(this, null, type, isBind);
                break;
        }
    }
}
