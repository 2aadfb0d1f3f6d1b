/*
 * Lists one camera's local services and opens a separate settings screen for each row. initData
 * finds the camera in the device cache by the intent's id, and onResume shows or hides the ONVIF
 * and RTSP rows from the camera's capability flags. It also shows the ONVIF on/off state and
 * closes the screen when no camera was found. The ONVIF and account rows both open
 * OnIfSettingActivity and differ only by the FROM_ constant passed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class LocalServiceActivity extends BaseTittleActivity {
    private RelativeLayout onIfLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout rtspLayout;
    private String deviceId;
    private Camera camera;
    private TextView onIfTextView;

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, LocalServiceActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_service;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // The lookup runs once; each onResume reads fields from this same object.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // The activity itself is the listener; onClickView below tells the rows apart by
        // reference.
        onIfLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        rtspLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(R.string.set_local_application);

        onIfLayout = (RelativeLayout) findViewById(R.id.item_on_if);
        accountLayout = (RelativeLayout) findViewById(R.id.item_account);
        rtspLayout = (RelativeLayout) findViewById(R.id.item_rtsp);
        onIfTextView = (TextView) findViewById(R.id.tv_on_if_name);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Compares view references, so only these three rows start a screen.
        if (v == onIfLayout) {
            OnIfSettingActivity.start(this, deviceId, OnIfSettingActivity.FROM_ON_IF);
        } else if (v == accountLayout) {
            OnIfSettingActivity.start(this, deviceId, OnIfSettingActivity.FROM_ACCOUNT);
        } else if (v == rtspLayout) {
            RTSPServiceSetActivity.start(this, deviceId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a cached camera there is nothing to show, so the screen closes.
        if(null != camera){
            // With null capability, both rows keep the visibility set in the layout.
            if(null != camera.capability){
                // ONVIF
                if(camera.capability.onvif==1){
                    onIfLayout.setVisibility(View.VISIBLE);
                    // Shows "on" only when a config exists and is enabled; a missing config reads
                    // as "off".
                    if(null != camera.onvifConfig && camera.onvifConfig.enable()){
                        onIfTextView.setText(R.string.set_on);
                    }else{
                        onIfTextView.setText(R.string.set_off);
                    }
                }else{
                    onIfLayout.setVisibility(View.GONE);
                }
                // RTSP
                if(camera.capability.localRtsp==1){
                    rtspLayout.setVisibility(View.VISIBLE);
                }else{
                    rtspLayout.setVisibility(View.GONE);
                }
            }
        }else{
            finish();
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }
}
