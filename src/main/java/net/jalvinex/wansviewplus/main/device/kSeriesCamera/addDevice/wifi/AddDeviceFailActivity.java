package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import unnamed.AppEnvironment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;

/**
 * Shown when adding a device fails. Retry sends the user back to the setup screen that fits the
 * type, and diagnose opens the diagnosis screen.
 */
public class AddDeviceFailActivity extends BaseTittleActivity {
    private Button diagnoseButton;
    private Button retryButton;
    private String deviceId;
    private int deviceType;
    private ImageView illustrationView;
    private TextView stepText;
    private TextView titleText;
    private TextView subtitleText;
    private boolean isBind;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceType = getIntent().getIntExtra("type", 6);
            // Types without a branch, including the fallback for an unrecognised type, keep the
            // layout's image.
            if (deviceType == 8) {
                illustrationView.setImageResource(2131558643);
            } else if (deviceType == 6) {
                illustrationView.setImageResource(2131558641);
            } else if (deviceType == 9) {
                illustrationView.setImageResource(2131558644);
            } else if (deviceType == 7) {
                illustrationView.setImageResource(2131558642);
            } else if (deviceType == 11) {
                illustrationView.setImageResource(2131558647);
            } else if (deviceType == 12) {
                illustrationView.setImageResource(2131558648);
            } else if (deviceType == 10) {
                illustrationView.setImageResource(2131558645);
            } else if (deviceType == 13) {
                illustrationView.setImageResource(2131558650);
            } else if (deviceType == 18) {
                illustrationView.setImageResource(2131558649);
            } else if (deviceType == 15) {
                illustrationView.setImageResource(2131558638);
            } else if (deviceType == 14) {
                illustrationView.setImageResource(2131558646);
            } else if (deviceType == 22) {
                illustrationView.setImageResource(2131558640);
            } else if (deviceType == 16) {
                illustrationView.setImageResource(2131558637);
            } else if (deviceType == 17) {
                illustrationView.setImageResource(2131558639);
            }
        }
        // This runs even without an intent. deviceType then stays 0, matches no branch, and the
        // layout texts remain.
        updateErrorTexts();
    }

    /**
     * Only types 14, 15, 16 and 22 override texts; all others keep the layout texts and the "3."
     * step text from initView. For type 15, String.replace changes every "3" in the string, not
     * just the step number.
     */
    private void updateErrorTexts() {
        if (deviceType == 14) {
            titleText.setText(getResources().getString(2131755133));
            subtitleText.setText(getResources().getString(2131755134));
            stepText.setText(getResources().getString(2131755135));
        } else if (deviceType == 15) {
            // Same text as the third step, shown here as step 2
            subtitleText.setText(getResources().getString(2131755135).replace("3","2"));
        } else if (deviceType == 16) {
            titleText.setText(getResources().getString(2131755050));
            subtitleText.setText(getResources().getString(2131755051));
            retryButton.setText(getResources().getString(2131755049));
        } else if (deviceType == 22) {
            titleText.setText(getResources().getString(2131755050));
            subtitleText.setText(getResources().getString(2131755051));
            retryButton.setText(getResources().getString(2131755049));
        }
    }

    @Override
    protected void initListener() {
        diagnoseButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131427373;
    }


    @Override
    protected void initView() {
        getToolbar().setTittle(
                getResources().getString(2131755053));
        getToolbar().setLeftImg(2131558406);
        diagnoseButton = (Button) findViewById(2131230874);
        retryButton = (Button) findViewById(2131230886);
        illustrationView = (ImageView) findViewById(2131231430);
        stepText = (TextView) findViewById(2131232153);
        titleText = (TextView) findViewById(2131232151);
        subtitleText = (TextView) findViewById(2131232152);
        // The step text is numbered "3." here. Type 14 overwrites it in updateErrorTexts, which
        // only sticks if initView has already run.
        String step = getResources().getString(2131755163);
        stepText.setText("3." + step);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case 2131230886:
                // Gateway types 15 and 16 restart at gateway selection, and type 14 restarts at
                // the control step. The type is the only thing passed on for 15 and 16.
                if (deviceType == 15 ||
                        deviceType == 16) {
                    AddGSelectActivity.start(this, deviceType);
                } else if (deviceType == 14) {
                    AddGControlActivity.start(this, deviceId, isBind);
                } else if (deviceType == -11) {
                    this.finish();
                } else {
                    AddDeviceCameraSettingActivity.start(this, deviceId, deviceType, isBind);
                }
                break;
            case 2131230874:
                DiagnosedActivity.start(this, 4, "", AppEnvironment.vendorCode);
                break;

        }
    }

}
