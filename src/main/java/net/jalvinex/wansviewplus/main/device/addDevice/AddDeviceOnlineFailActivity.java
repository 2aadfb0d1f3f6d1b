/*
 * Offers two ways out after a device fails to come online: one button starts HomeActivity with the
 * "device" argument, and the other just closes this screen.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
        getToolbar().setTittle(getResources().getString(R.string.confirm));
        homeButton = findViewById(R.id.go_home_button);
        // Both buttons get their own lambdas, so the activity does not act as a shared click
        // listener here.
        homeButton.setOnClickListener(v -> goHome(v));
        closeButton = findViewById(R.id.close_page_button);
        closeButton.setOnClickListener(v -> closePage(v));
    }

    private void goHome(View v) {
        HomeActivity.start(this, "device");
    }
    private void closePage(View v) {
        AddDeviceOnlineFailActivity.this.finish();
    }
    /**
     * Starts the screen with no extras; nothing here reads the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddDeviceOnlineFailActivity.class);
        context.startActivity(intent);
    }

}
