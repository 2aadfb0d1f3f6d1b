/*
 * Lets the user choose how to connect a camera being added. It uses the type from the launch
 * intent to get up to three step images from DeviceAddTypeHelper, and shows a card only for each
 * nonzero image. Each button then opens the next screen for its mode. initView binds the views and
 * initData fills them, so initData needs the views already bound. The deviceId, type and isBind
 * read in initData are the state the click handler forwards.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.cable.AddDeviceCableConfirmActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.wifi.AddDeviceCameraSettingActivity;

public class AddDeviceModeActivity extends BaseTittleActivity {

    private boolean isBind;
    private String deviceId;
    private Button cameraSettingButton;
    private Button softButton;
    private Button cableButton;
    private ImageView stepOneImage;
    private ImageView stepTwoImage;
    private ImageView stepThreeImage;
    private CardView firstCard;
    private CardView secondCard;
    private CardView thirdCard;
    /**
     * Device type from the intent. It selects the helper's images and the captions for type 101,
     * and it is forwarded on every button click.
     */
    private int type;
    private boolean isCable;

    /**
     * Starts this screen with the extras that initData reads back under the same keys. It does not
     * put isCable, so that value falls back to false when launched this way.
     */
    public static void launch(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceModeActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_model;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            isCable = getIntent().getBooleanExtra("isCable", false);
            // A missing type extra defaults to 8.
            type = getIntent().getIntExtra("type", 8);
            DeviceAddTypeHelper addFlowHelper = DeviceAddTypeHelper.getInstance(this);
            // The type is set on the helper before its modeImages are read, so the three images
            // below are looked up after the helper has this type.
            addFlowHelper.setType(type);
            // A resource id of 0 means that step has no image, so the whole card is hidden rather
            // than shown empty. For example, a zero second image leaves secondCard GONE.
            if(addFlowHelper.modeImages.getFirstModeImage() != 0) {
                stepOneImage.setImageResource(addFlowHelper.modeImages.getFirstModeImage());
                firstCard.setVisibility(View.VISIBLE);
            } else {
                firstCard.setVisibility(View.GONE);
            }
            if(addFlowHelper.modeImages.getSecondModeImage() != 0) {
                stepTwoImage.setImageResource(addFlowHelper.modeImages.getSecondModeImage());
                secondCard.setVisibility(View.VISIBLE);
            } else {
                secondCard.setVisibility(View.GONE);
            }
            if(addFlowHelper.modeImages.getThirdModeImage() != 0) {
                stepThreeImage.setImageResource(addFlowHelper.modeImages.getThirdModeImage());
                thirdCard.setVisibility(View.VISIBLE);
            } else {
                thirdCard.setVisibility(View.GONE);
            }

            // Type 101 keeps the same layout but swaps the first two step captions for
            // camera-specific wording.
            if (type == 101) {
                TextView firstCaption = findViewById(R.id.first_tip_caption);
                TextView secondCaption = findViewById(R.id.second_tip_caption);
                firstCaption.setText(R.string.first_device_step_tip_selectWay_camera);
                secondCaption.setText(R.string.second_device_step_tip_selectWay_camera);
            }
        } else {
            // Without an intent, no card visibility is changed here; the three images are only
            // cleared by setting resource 0.
            stepOneImage.setImageResource(0);
            stepThreeImage.setImageResource(0);
            stepTwoImage.setImageResource(0);
        }
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for all three buttons, and onClickView tells them
        // apart by view id.
        cameraSettingButton.setOnClickListener(this);
        cableButton.setOnClickListener(this);
        softButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.select_device_connect_mode));
        getToolbar().setLeftImg(R.drawable.tittle_back_btn);
        cameraSettingButton = findViewById(R.id.camera_setting_button);
        cableButton = findViewById(R.id.cable_button);
        cableButton = findViewById(R.id.cable_button);
        softButton = findViewById(R.id.soft_button);
        stepOneImage = findViewById(R.id.step_one_btn);
        stepThreeImage = findViewById(R.id.step_three_btn);
        stepTwoImage = findViewById(R.id.guide_image);
        firstCard = findViewById(R.id.pair_status_card);
        secondCard = findViewById(R.id.plug_power_card);
        thirdCard = findViewById(R.id.connect_wifi_card);

        // The second card starts hidden; initData makes it visible again only when the helper
        // gives a nonzero second image.
        secondCard.setVisibility(View.GONE);
    }

    @Override
    public void onClickView(View v) {
        // Every branch forwards type and isBind. The cable path does not receive deviceId, unlike
        // the camera-setting and soft paths.
        switch (v.getId()) {
            case R.id.camera_setting_button:
                AddDeviceCameraSettingActivity.start(this, deviceId, type, isBind);
                break;
            case R.id.cable_button:
                AddDeviceCableConfirmActivity.start(this, type, isBind);
                break;
            case R.id.soft_button:
                AddDeviceControlActivity.start(this, deviceId, type, isBind);
                break;
        }
    }

}
