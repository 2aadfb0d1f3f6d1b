/*
 * Shows the screen reached when a device failed to come online, with two ways out. One button
 * opens the home screen through HomeActivity.start, and the other finishes this activity to return
 * to the previous screen. It reads no extras, so start needs only a context.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class AddDeviceOnlineFailActivity extends BaseTittleActivity {
    private Button homeButton, closeButton;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_online_fail;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.online_tittle));
        homeButton = findViewById(R.id.btn_back_home);
        homeButton.setOnClickListener(v -> {
            // Uses the same home destination and argument as the success screen's home button.
            HomeActivity.start(AddDeviceOnlineFailActivity.this, "device");
        });
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(v ->{
            finish();
         });
    }

    public static void start(Context context){
        Intent intent = new Intent(context, AddDeviceOnlineFailActivity.class);
        context.startActivity(intent);
    }
}
