/*
 * A maintenance screen for one cached camera, whose rows lead to restart, factory restore and
 * removal from the account. initView sets the row clicks, which confirm wraps in a ConfirmDialog
 * that runs the chosen method only when confirmed. Each action shows the LOADING dialog, calls
 * DeviceApiUnit and dismisses the dialog in both callbacks. A failure shows the server's message
 * and keeps the screen open. A success closes it; after a removal it also posts a CloudStateEvent
 * and opens HomeActivity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityMaintenanceBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import unnamed.ApiCallback;
import unnamed.CloudStateEvent;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;

/**
 * Maintenance of one camera: restart it, restore its factory settings, or remove it from the
 * account. Each action asks for confirmation first.
 */
public class MaintenanceActivity extends BaseTittleActivity {

    /**
     * Key that pairs showDialog with dismissDialog in each callback.
     */
    private static final String LOADING = "LOADING";
    private ActivityMaintenanceBinding binding;
    private String deviceId;
    private Camera camera;
    /**
     * Created in initData only after the camera is found.
     */
    private DeviceApiUnit deviceApiUnit;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, MaintenanceActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityMaintenanceBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getString(R.string.set_maintenance));
        getToolbar().setLeftImg(R.drawable.ic_back);
        // The method references are not run here. They run only when the dialog's confirm is
        // tapped.
        binding.itemRestart.setOnClickListener(v -> confirm(R.string.set_restart_confirm, this::restart));
        binding.itemRestore.setOnClickListener(v -> confirm(R.string.set_restore_confirm, this::restore));
        binding.itemDelete.setOnClickListener(v -> confirm(R.string.set_unbind_confirm, this::remove));
    }

    @Override
    protected void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // An empty id skips the cache lookup and takes the same error path as an unknown device.
        camera = TextUtils.isEmpty(deviceId) ? null : MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            ToastUtils.showToast(R.string.service_error);
            finish();
            return;
        }
        deviceApiUnit = new DeviceApiUnit(this);
        binding.itemRestartTips.setText(R.string.set_restart_camera);
        binding.itemRestoreTips.setText(R.string.set_restore_camera);
        binding.itemDeleteTips.setText(R.string.set_delete_camera);
    }

    private void confirm(int message, Runnable action) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(message));
        // Adapts the Runnable to the dialog's listener, so the action runs only on confirm.
        dialog.setOnConfirmListener(action::run);
        dialog.show();
    }

    private void restart() {
        progressDialogManager.showDialog(LOADING, this);
        // Restart needs the camera's gateway URL and device type from the cached camera.
        deviceApiUnit.restartDevice(camera.getGatewayUrl(), deviceId, camera.deviceType, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showToast(R.string.set_restarting_camera);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showMessage(message);
            }
        });
    }

    private void restore() {
        progressDialogManager.showDialog(LOADING, this);
        // Same request shape as restart, through resetDevice.
        deviceApiUnit.resetDevice(camera.getGatewayUrl(), deviceId, camera.deviceType, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showToast(R.string.common_success);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showMessage(message);
            }
        });
    }

    private void remove() {
        progressDialogManager.showDialog(LOADING, this);
        // Removal is sent with no gateway URL, and with null as its third argument.
        deviceApiUnit.removeDevice(deviceId, camera.deviceType, null, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                progressDialogManager.dismissDialog(LOADING, 0);
                // Posted with the device id before leaving, so subscribers learn which device was
                // removed.
                EventBus.getDefault().post(new CloudStateEvent(deviceId));
                // Goes to HomeActivity instead of back to the screen below this one.
                startActivity(new Intent(MaintenanceActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissDialog(LOADING, 0);
                ToastUtils.showMessage(message);
            }
        });
    }
}
