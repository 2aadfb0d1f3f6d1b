/*
 * Runs the confirmation step of cable-based device setup. The bind flag and device type come from
 * the launching intent, and the type is pushed into the shared DeviceAddTypeHelper singleton. Its
 * model info, together with DeviceModelChecker variant checks, decides the device image, the tip
 * text and whether an agreement checkbox is shown. initData uses views bound in initView, so it
 * must run after it. Confirm can be blocked until the checkbox is ticked and then opens
 * AddDeviceDiscoveryActivity with the bind flag, while the not-flash link passes the current type
 * on.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceDiscoveryActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.DeviceAddTypeHelper;
import net.jalvinex.wansviewplus.main.device.addDevice.DeviceModelInfo;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

import unnamed.ImageLoader;
import unnamed.ToastUtils;
public class AddDeviceCableConfirmActivity extends BaseTittleActivity {
    private Button confirmButton;
    private TextView notFlashLink;
    private TextView tipText;
    private ImageView deviceImage;
    private AppCompatCheckBox agreeCheckBox;
    private LinearLayout agreeLayout;
    /**
     * Whether the flow binds the device; read from the intent and forwarded unchanged to the next
     * screen.
     */
    private boolean isBind;

    /**
     * Device type code from the intent; it can be rewritten in initData and again on confirm.
     */
    private int deviceType;

    /**
     * Callers must use the same "isBind" and "type" keys that initData reads back.
     */
    public static void start(Context context, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCableConfirmActivity.class);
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
        return 2131558438;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(2132017221));
        getToolbar().setLeftImg(2131231053);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        notFlashLink = (TextView) findViewById(R.id.tv_not_flash_link);
        tipText = (TextView) findViewById(R.id.tv_text_tip);
        deviceImage = (ImageView) findViewById(R.id.iv_device);
        agreeCheckBox = (AppCompatCheckBox) findViewById(R.id.checkbox_agree);
        agreeLayout = (LinearLayout) findViewById(R.id.layout_agree);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            // A missing "type" extra falls back to 8.
            deviceType = getIntent().getIntExtra("type", 8);
            // For the passive-no-tip, passive and compat-image variants, type 9 is stored as 1.
            // For example, an intent type of 9 reaches setType as 1 on those variants.
            if ((DeviceModelChecker.isAgreementPassiveNoTipVariant() || DeviceModelChecker.isAgreementPassiveVariant() ||DeviceModelChecker.isCompatImageVariant()) && deviceType == 9) {
                deviceType = 1;
            }
            DeviceAddTypeHelper.getInstance(this).setType(deviceType);
            // modelInfo is read from the same singleton only after setType has been called with
            // the adjusted type.
            DeviceModelInfo deviceModel = DeviceAddTypeHelper.getInstance(this).modelInfo;
            // Hidden by default; only the non-remote, non-compat branch with an agreement variant
            // makes it visible again.
            agreeLayout.setVisibility(View.GONE);
            if (DeviceModelChecker.isRemoteImageVariant()) {
                ImageLoader.getInstance().displayImage(this,deviceModel.getImageRes(), deviceImage);
                // Types 11, 12 and 18 all get the same tip; any other type keeps the layout's
                // default text.
                switch (deviceType) {
                    case 11:
                        tipText.setText(2132017235);
                        break;
                    case 12:
                        tipText.setText(2132017235);
                        break;
                    case 18:
                        tipText.setText(2132017235);
                        break;
                }
            } else if (DeviceModelChecker.isCompatImageVariant()) {
                ImageLoader.getInstance().loadImage(this,deviceModel.getImageRes(), deviceImage);
                if (deviceType == 4) {
                    tipText.setText(2132017235);
                }
            } else {
                if (deviceType == 4 || deviceType == 42) {
                    tipText.setText(2132017235);
                }
                deviceImage.setImageResource(deviceModel.getImageRes());
                // Agreement variants show the checkbox, relabel the button and give it the same
                // background that the listener uses for the unchecked state.
                if (DeviceModelChecker.isAgreementPassiveNoTipVariant() || DeviceModelChecker.isAgreementPassiveVariant() || DeviceModelChecker.isAgreementNoTipVariant() || DeviceModelChecker.isAgreementVariant()) {
                    agreeLayout.setVisibility(View.VISIBLE);
                    confirmButton.setText(2132017734);
                    confirmButton.setBackground(ContextCompat.getDrawable(this,2131232109));
                    switch (deviceType) {
                        case 4:
                            tipText.setText(2132017235);
                            break;
                        case 41:
                            tipText.setText(2132017237);
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
        notFlashLink.setOnClickListener(this);

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked and unchecked states swap between two backgrounds, and the unchecked one
                // matches what initData set.
                confirmButton.setBackground(ContextCompat.getDrawable(AddDeviceCableConfirmActivity.this,isChecked?2131232086:2131232109));
            }
        });
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                // These are the same four agreement checks as in initData; without a ticked box a
                // toast is shown and the method returns before navigating.
                if ((DeviceModelChecker.isAgreementPassiveNoTipVariant() || DeviceModelChecker.isAgreementPassiveVariant()||DeviceModelChecker.isAgreementNoTipVariant())||DeviceModelChecker.isAgreementVariant()) {
                    if (!agreeCheckBox.isChecked()) {
                        ToastUtils.show(2132017325);
                        return;
                    }
                }
                // This rewrites the stored field rather than a local, so 41 becomes 4 and 43 or 44
                // become 42. A later tap on the not-flash link then passes the remapped value.
                if(DeviceModelChecker.isCompatImageVariant() ||  DeviceModelChecker.isTypeRemapVariant()){
                    if(deviceType == 41){
                        deviceType = 4;
                    }else if(deviceType == 43 ||deviceType == 44){
                        deviceType = 42;
                    }
                }
                AddDeviceDiscoveryActivity.start(this, isBind);
                break;
            case R.id.tv_not_flash_link:
                AddDeviceNotFlashActivity.start(this, deviceType); //找不到闪烁绿灯的情况发生
                break;
        }
    }
}
