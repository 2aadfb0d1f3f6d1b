/*
 * Shows the failure screen for cable device setup. The bind flag and device type are read from the
 * intent, the type is set on the shared DeviceAddTypeHelper, and its fail info supplies the image.
 * A numbered tip line appears only for variants that are not no-tip ones. Two buttons lead either
 * to the diagnosis screen or back to add-mode selection with the same type and bind flag.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.cable;

import unnamed.AppEnvironment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.main.device.addDevice.DeviceAddTypeHelper;
import net.jalvinex.wansviewplus.main.device.addDevice.FailReasonInfo;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceModeActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

public class AddDeviceCableFailActivity extends BaseTittleActivity {
    private Button diagnoseButton;
    private Button modeButton;
    private ImageView failImage;
    private TextView tipText;

    private boolean isBind;
    private int deviceType;

    /**
     * The argument order here differs from the confirm screen's start, since type comes last.
     */
    public static void start(Context context, boolean isBind, int type) {
        Intent intent = new Intent(context, AddDeviceCableFailActivity.class);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131558439;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(2132017207));
        getToolbar().setLeftImg(2131231053);
        diagnoseButton = (Button) findViewById(R.id.button_diagnose);
        modeButton = (Button) findViewById(R.id.button_mode);
        failImage = (ImageView) findViewById(R.id.iv_fail);
        tipText = (TextView) findViewById(2131364021);
        // The tip is shown, prefixed with "3.", only when all three no-tip checks are false;
        // otherwise it is hidden.
        if (!DeviceModelChecker.isNoTipVariant()&&!DeviceModelChecker.isAgreementPassiveNoTipVariant() && !DeviceModelChecker.isAgreementNoTipVariant()) {
            String s = "3." + getResources().getString(2132017344);
            tipText.setText(s);
        }else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            // A missing "type" extra falls back to 8, matching the confirm screen.
            deviceType = getIntent().getIntExtra("type", 8);
            DeviceAddTypeHelper.getInstance(this).setType(deviceType);
            // failInfo is read only after setType has been called on the same singleton.
            FailReasonInfo reasonInfo = DeviceAddTypeHelper.getInstance(this).failInfo;
            failImage.setImageResource(reasonInfo.getImageRes());
        }
    }

    @Override
    protected void initListener() {
        diagnoseButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.button_diagnose:
                // Diagnosis is opened with fixed arguments plus the vendor code from
                // AppEnvironment; it does not use deviceType or isBind.
                DiagnosedActivity.start(this, 4, "", AppEnvironment.vendorCode);
                break;
            case R.id.button_mode:
                // This returns to mode selection carrying the current type and bind flag, with
                // null as the second argument.
                AddDeviceModeActivity.launch(this, null, deviceType, isBind);
                break;
        }
    }


}
