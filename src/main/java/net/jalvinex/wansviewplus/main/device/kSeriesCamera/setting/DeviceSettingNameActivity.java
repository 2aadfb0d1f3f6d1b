/*
 * Lets the user edit a device's name in a text field and save it from the toolbar. start() passes
 * the device id and the current name as extras. initData reads these extras and fills the field.
 * The toolbar's save text leads to saveName, which rejects an empty name, closes at once on an
 * unchanged one, and otherwise sends the rename. Only on success does it update the cached camera
 * and post a ValueHolder event before closing.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityDeviceSettingNameBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiCallback;
import unnamed.ToastUtils;
import unnamed.ValueHolder;

/**
 * Renames a device: the name is saved to the account's device list (DeviceApiUnit.renameDevice),
 * then the cached camera takes it and the lists showing it redraw that device.
 */
public class DeviceSettingNameActivity extends BaseTittleActivity {

    /**
     * Key that pairs the progress dialog's show with its dismiss in both callbacks.
     */
    private static final String LOADING = "loading";

    private ActivityDeviceSettingNameBinding binding;
    private String deviceId;
    private String oldName;

    /**
     * The extra keys "deviceId" and "name" must match the ones initData reads.
     */
    public static void start(Context context, String deviceId, String name) {
        Intent starter = new Intent(context, DeviceSettingNameActivity.class);
        starter.putExtra("deviceId", deviceId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_name;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The base class inflates getLayoutId(), and the binding is attached to that existing
        // view.
        binding = ActivityDeviceSettingNameBinding.bind(getContentView());
    }

    @Override
    public void initData() {
        super.initData();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(R.string.set_device_name);
        getToolbar().setRightText(R.string.set_save);
        deviceId = getIntent().getStringExtra("deviceId");
        oldName = getIntent().getStringExtra("name");
        binding.etName.setHint(R.string.input_device_name_hint);
        if (!TextUtils.isEmpty(oldName)) {
            binding.etName.setText(oldName);
            // Puts the caret after the prefilled name so that typing appends to it.
            binding.etName.setSelection(oldName.length());
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // ll_right is the toolbar's save text set in initData.
        if (v.getId() == R.id.ll_right) {
            saveName();
        }
    }

    private void saveName() {
        // A null text becomes "", and trimming turns a name of only spaces into "", which the next
        // check rejects.
        final String name = binding.etName.getText() == null ? "" : binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            binding.etName.setError(getString(R.string.add_th_name));
            return;
        }
        // Compared after trimming. Example: old name "Cam" and typed "Cam  " give "Cam", so the
        // screen closes without a request.
        if (TextUtils.equals(name, oldName)) {
            finish();
            return;
        }
        progressDialogManager.show(LOADING, this);
        new DeviceApiUnit(this).renameDevice(deviceId, name, new ApiCallback() {
            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss(LOADING, -1);
                ToastUtils.showText(message);
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss(LOADING, -1);
                // If the cache has no entry for this device, no camera is updated, but the event
                // is still posted.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera != null) {
                    camera.aliasName = name;
                }
                // The ValueHolder carries the device id, so subscribers can tell which device was
                // renamed.
                EventBus.getDefault().post(new ValueHolder(deviceId));
                finish();
            }
        });
    }
}
