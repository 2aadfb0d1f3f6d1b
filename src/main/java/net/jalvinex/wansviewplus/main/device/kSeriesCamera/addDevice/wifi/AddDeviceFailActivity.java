/*
 * Shows the failure screen of the add-device flow and offers a diagnose action and a retry action.
 * initData reads the same intent keys the setting screen writes, then picks a failure image for
 * the model type. It then calls updateErrorTexts, which replaces some of the texts that initView
 * set. The retry button sends the user to a screen chosen by the type, and the diagnose button
 * opens diagnostics. The views must be assigned in initView before initData runs.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import net.jalvinex.wansviewplus.R;
import unnamed.AppEnvironment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGControlActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity;

public class AddDeviceFailActivity extends BaseTittleActivity {
    private Button diagnoseButton;
    private Button retryButton;
    private String deviceId;
    /**
     * Model code from the "type" extra. It selects the failure image, the error texts and the
     * retry target.
     */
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
            // A missing "type" extra defaults to 6, which gives the k3 image here and, on retry,
            // the camera setting screen.
            deviceType = getIntent().getIntExtra("type", 6);
            if (deviceType == 8) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_q3);
            } else if (deviceType == 6) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_k3);
            } else if (deviceType == 9) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_q5);
            } else if (deviceType == 7) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_k5);
            } else if (deviceType == 11) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_w4);
            } else if (deviceType == 12) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_w5);
            } else if (deviceType == 10) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_q6);
            } else if (deviceType == 13) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_w9);
            } else if (deviceType == 18) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_w6);
            } else if (deviceType == 15) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_b4);
            } else if (deviceType == 14) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_g2);
            } else if (deviceType == 22) {
                // An unlisted type keeps the layout's default image.
                illustrationView.setImageResource(R.drawable.ic_pair_failure_b7);
            } else if (deviceType == 16) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_b3);
            } else if (deviceType == 17) {
                illustrationView.setImageResource(R.drawable.ic_pair_failure_b6);
            }
        }
        // Runs even when there is no intent. deviceType then stays 0, matches no case, and every
        // text keeps its initView or layout value.
        updateErrorTexts();
    }

    /**
     * Must run after initView, because it overwrites texts set there. For example, only type 14
     * replaces the "3." line on stepText; all other types keep it.
     */
    private void updateErrorTexts() {
        if (deviceType == 14) {
            titleText.setText(getResources().getString(R.string.add_gateway_fail_1));
            subtitleText.setText(getResources().getString(R.string.add_gateway_fail_2));
            stepText.setText(getResources().getString(R.string.add_gateway_fail_3));
        } else if (deviceType == 15) {
            // Same text as the third step, shown here as step 2
            subtitleText.setText(getResources().getString(R.string.add_gateway_fail_3).replace("3","2"));
        } else if (deviceType == 16) {
            titleText.setText(getResources().getString(R.string.add_configuration_fail));
            subtitleText.setText(getResources().getString(R.string.add_unkown_error));
            // Types 16 and 22 get the same generic failure title, unknown-error subtitle and
            // try-again button label.
            retryButton.setText(getResources().getString(R.string.add_try_again));
        } else if (deviceType == 22) {
            titleText.setText(getResources().getString(R.string.add_configuration_fail));
            subtitleText.setText(getResources().getString(R.string.add_unkown_error));
            retryButton.setText(getResources().getString(R.string.add_try_again));
        }
    }

    @Override
    protected void initListener() {
        diagnoseButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_fail;
    }


    @Override
    protected void initView() {
        getToolbar().setTittle(
                getResources().getString(R.string.add_configuration_fail));
        getToolbar().setLeftImg(R.drawable.ic_back);
        diagnoseButton = (Button) findViewById(R.id.diagnoseButton);
        retryButton = (Button) findViewById(R.id.addDeviceButton);
        illustrationView = (ImageView) findViewById(R.id.failGuideImage);
        stepText = (TextView) findViewById(R.id.contactText);
        titleText = (TextView) findViewById(R.id.step1Text);
        subtitleText = (TextView) findViewById(R.id.step2Text);
        String step = getResources().getString(R.string.device_reset_not_success);
        // Prefixes the reset text with step number 3. For type 14, updateErrorTexts later replaces
        // this line with its own gateway text.
        stepText.setText("3." + step);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.addDeviceButton:
                // Types 15 and 16 go back to gateway selection, passing only the type. Type 14
                // goes to AddGControlActivity with the id and bind flag, and -11 just closes this
                // screen. None of the other branches finishes this activity.
                if (deviceType == 15 ||
                        deviceType == 16) {
                    AddGSelectActivity.start(this, deviceType);
                } else if (deviceType == 14) {
                    AddGControlActivity.start(this, deviceId, isBind);
                } else if (deviceType == -11) {
                    this.finish();
                } else {
                    // Every other type, including the default 6, restarts the camera flow at the
                    // setting screen with the same id, type and bind flag.
                    AddDeviceCameraSettingActivity.start(this, deviceId, deviceType, isBind);
                }
                break;
            case R.id.diagnoseButton:
                // Passes fixed arguments and the vendor code from AppEnvironment; the device id
                // and type are not sent to diagnostics.
                DiagnosedActivity.start(this, 4, "", AppEnvironment.vendorCode);
                break;

        }
    }

}
