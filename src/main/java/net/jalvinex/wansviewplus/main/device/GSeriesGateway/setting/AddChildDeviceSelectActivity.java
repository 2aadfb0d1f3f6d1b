/*
 * Offers ways to add a child device to the gateway whose id arrives in the "deviceId" extra. Both
 * option cards run the same server call, which puts the gateway into sub-device pairing mode and,
 * when the server replies "success", opens AddBCameraActivity. The "showNote" extra makes the
 * screen act as a follow-up step: it shows a note and a home button and hides the back arrow.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import net.jalvinex.wansviewplus.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

public class AddChildDeviceSelectActivity extends BaseTittleActivity {

    private CardView cardOption1;
    private CardView cardOption2;
    private TextView noteText;
    private Button homeButton;


    private String deviceId;

    /**
     * Shows the "wait" progress dialog and asks the gateway to enter sub-device pairing. Both
     * callbacks dismiss the dialog. Only the exact reply "success" moves on. Any other reply shows
     * the generic service error, and a failure toasts the server's own message.
     */
    private void checkDevice() {
        progressDialogManager.showDialog("wait", this);
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.startSubPairingMode(deviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                progressDialogManager.dismissDialog("wait", 0);
                if (data.equals("success")) {
                    // Hands on the gateway id together with the fixed arguments true and 22.
                    AddBCameraActivity.start(AddChildDeviceSelectActivity.this, deviceId, true, 22);
                } else {
                    ToastUtils.show(getString(R.string.service_error));
                }
            }

            @Override
            public void onFail(int errcode, String message) {
                ToastUtils.show(message);
                progressDialogManager.dismissDialog("wait", 0);
            }
        });

    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // Defaults to false, so a plain launch keeps the back arrow and hides the note and home
        // button.
        boolean showNote = getIntent().getBooleanExtra("showNote", false);
        if (showNote) {
            noteText.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.VISIBLE);
            // INVISIBLE hides the arrow but keeps its space in the toolbar, so the title does not
            // shift.
            getToolbar().getLeftImage().setVisibility(View.INVISIBLE);
        } else {
            noteText.setVisibility(View.GONE);
            homeButton.setVisibility(View.GONE);
            getToolbar().getLeftImage().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        cardOption1.setOnClickListener(this);
        cardOption2.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_add_child_device));
        getToolbar().setLeftImg(R.drawable.ic_back);
        cardOption1 = findViewById(R.id.cv_b1);
        cardOption2 = findViewById(R.id.cv_b2);
        noteText = findViewById(R.id.tv_bind_title);
        homeButton = findViewById(R.id.btn_no_thanks);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child_device_select;
    }

    @Override
    public void onClickView(View v) {
        // The two cards do the same thing. Only the home button leaves the flow, by opening
        // HomeActivity.
        switch (v.getId()) {
            case R.id.cv_b1:
                checkDevice();
                break;
            case R.id.cv_b2:
                checkDevice();
                break;
            case R.id.btn_no_thanks:
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the launch intent with the two extras that initData reads back.
     */
    public static void start(Context context, String deviceId, boolean showNote) {
        Intent i = new Intent(context, AddChildDeviceSelectActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("showNote", showNote);
        context.startActivity(i);
    }
}
