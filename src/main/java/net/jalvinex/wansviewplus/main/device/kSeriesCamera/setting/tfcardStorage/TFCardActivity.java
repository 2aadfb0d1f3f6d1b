/*
 * Shows and edits the TF card settings of one camera taken from the app's device cache. initData
 * looks the camera up by the id in the intent and copies its local-storage config into cloneBean.
 * Every edit on the screen changes only that copy and redraws it through showStorage. Leaving with
 * back runs doSet, which sends the copy only when it differs from the cached config. Format and
 * unmount go to the device as soon as they are confirmed, and on success they set
 * camera.tfcardConfig.status locally so the screen and later taps reflect the result.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityTfcardBinding;
import net.jalvinex.wansviewplus.databinding.DialogTfUnmountBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import unnamed.ApiCallback;
import unnamed.ConfigurableDialog;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;
import unnamed.WriteModeDialog;

/**
 * The camera's TF card: used and total space, recording on the card (on or off, all day or on
 * motion), what happens when it is full, format and unmount. Storage changes are sent when
 * leaving the screen; format and unmount are sent at once.
 */
public class TFCardActivity extends BaseTittleActivity {

    /** The card slot named in an unmount request. */
    private static final String CARD_LABEL = "tfcard";
    private ActivityTfcardBinding binding;
    private DeviceApiUnit deviceApiUnit;
    private Camera camera;
    private String deviceId;
    /**
     * The working copy that every edit changes; doSet compares it with the camera's cached config
     * and, once the device accepts it, installs it as the new cached config.
     */
    private LocalStorBean cloneBean;

    /**
     * The id travels as the "deviceId" extra; initData ends the screen at once when it is empty or
     * names no cached camera.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, TFCardActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityTfcardBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public int setBackgroundColor() {
        return ContextCompat.getColor(this, R.color.blue_light);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.set_card_storage));
        getToolbar().setLeftImg(R.drawable.ic_back);
        binding.btnFormat.setOnClickListener(v -> {
            // status 5: the card is being formatted
            if (camera.tfcardConfig != null && camera.tfcardConfig.status == 5) {
                ToastUtils.showAtView(binding.btnFormat, R.string.set_tfcard_formatting);
                return;
            }
            sureFormatDialog();
        });
        // The switch's checked state at the moment of the click becomes enable "1" or "0" in the
        // copy, and showStorage then shows or hides the mode rows to match.
        binding.itemStorageSwitch.setOnClickListener(v -> {
            cloneBean.setEnable(binding.itemStorageSwitch.isChecked() ? "1" : "0");
            showStorage();
        });
        // All-day ("0") and motion ("1") recording act as one radio group.
        binding.itemFullMode.setOnClickListener(v -> {
            cloneBean.setTriggerMode("0");
            showStorage();
        });
        binding.itemMotionMode.setOnClickListener(v -> {
            cloneBean.setTriggerMode("1");
            showStorage();
        });
        binding.itemSwitchType.setOnClickListener(v -> showSwitchTypeDialog());
        binding.itemTfUnmount.setOnClickListener(v -> showUnmountDialog());
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        deviceId = getIntent().getStringExtra("deviceId");
        // An empty id skips the cache lookup, and a missing camera finishes the screen before
        // cloneBean or the back handler is set up.
        camera = TextUtils.isEmpty(deviceId) ? null : MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            finish();
            return;
        }
        LocalStorBean bean = camera.localStorConfig;
        // Edits go to a deep copy, so doSet can tell whether anything changed.
        cloneBean = bean != null ? (LocalStorBean) bean.deepClone() : new LocalStorBean();
        // Back is taken over so that pending edits are sent first; doSet calls finish itself in
        // each of its branches.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                doSet();
            }
        });
        setSpaceShow();
        showStorage();
    }

    /**
     * Redraws every storage control from cloneBean alone, so each edit handler only changes the
     * copy and calls this. Any trigger mode other than "1", null included, checks the all-day box,
     * and the mode rows show only while recording is enabled.
     */
    private void showStorage() {
        boolean enabled = TextUtils.equals(cloneBean.getEnable(), "1");
        binding.itemStorageSwitch.setChecked(enabled);
        binding.llStorageMode.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.cbFull.setChecked(!TextUtils.equals(cloneBean.getTriggerMode(), "1"));
        binding.cbMotion.setChecked(TextUtils.equals(cloneBean.getTriggerMode(), "1"));
        // "1" means overwrite when full and "2" means stop when full.
        if ("1".equals(cloneBean.getWriteMode())) {
            binding.tvSwitchType.setText(R.string.set_tfcard_full_action_cover);
        } else if ("2".equals(cloneBean.getWriteMode())) {
            binding.tvSwitchType.setText(R.string.set_tfcard_full_action_stop);
        } else {
            // An unknown or missing write mode leaves the full-action text empty.
            binding.tvSwitchType.setText("");
        }
    }

    private void setSpaceShow() {
        TfcardConfigBean status = camera.tfcardConfig;
        // Without a card (no config, or status 1) only the unplugged notice shows.
        boolean noCard = status == null || status.status == 1;
        binding.llUnplug.setVisibility(noCard ? View.VISIBLE : View.GONE);
        binding.llContent.setVisibility(noCard ? View.GONE : View.VISIBLE);
        if (noCard) {
            return;
        }
        // Used space is capacity minus free space. The check below returns when free space is
        // negative or capacity is zero or less, and then the bar and texts keep whatever the
        // layout had.
        long sum = status.capacityBytes;
        long used = status.capacityBytes - status.freespaceBytes;
        if (sum < used || sum <= 0) {
            return;
        }
        // Both sizes are turned into GB by dividing by 1024 three times and rounded half-up to two
        // decimals, and the percentage comes from those rounded values. Example: capacity
        // 32,000,000,000 and free 24,000,000,000 bytes give used 7.45 of 29.80, so 25.0 %.
        double floatUsed = new BigDecimal(1D * used / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double floatSum = new BigDecimal(1D * sum / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double setUsed = 100 * floatUsed / floatSum;
        binding.pbSpaceBar.setMax(100);
        // Any usage above 0 and below 1 % shows as 1, so a little use still shows on the bar;
        // other values are cut down to whole numbers, for example 25.9 becomes 25.
        binding.pbSpaceBar.setProgress(setUsed > 0 && setUsed < 1 ? 1 : (int) setUsed);
        binding.tvSpaceAvailable.setText(String.format(getString(R.string.set_tfcard_storage_total), floatSum + "GB"));
        binding.tvSpaceUsed.setText(String.format(getString(R.string.set_tfcard_storage_used), floatUsed + "GB"));
    }

    /**
     * The confirm dialog sends the format request for camera.deviceId at once, with a progress
     * dialog shown and dismissed under the key "format".
     */
    private void sureFormatDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.set_tfcard_format_confirm));
        dialog.setOnConfirmListener(() -> {
            progressDialogManager.showDialog("format", this);
            deviceApiUnit.formatTfCard(camera.deviceId, new ApiCallback<Object>() {
                @Override
                public void onFail(int resultCode, String reason) {
                    progressDialogManager.dismissDialog("format", 0);
                    ToastUtils.show(binding.pbSpaceBar, reason);
                }

                @Override
                public void onSuccess(Object data) {
                    progressDialogManager.dismissDialog("format", 0);
                    // Only the used text and the bar are set to zero; the total text keeps the
                    // value it had.
                    binding.tvSpaceUsed.setText(String.format(getString(R.string.set_tfcard_storage_used), "0GB"));
                    binding.pbSpaceBar.setProgress(0);
                    // Marked as formatting locally, so further taps on format are refused.
                    camera.tfcardConfig.status = 5;
                }
            });
        });
        dialog.show();
    }

    /**
     * The unmount dialog shows its confirmation text in etName; OK closes the dialog and then
     * sends the request to the camera's gateway URL with CARD_LABEL and the device id.
     */
    private void showUnmountDialog() {
        DialogTfUnmountBinding dialogBinding = DialogTfUnmountBinding.inflate(getLayoutInflater());
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setGravity(Gravity.CENTER)
                .setContentView2(dialogBinding.getRoot()).create();
        dialogBinding.etName.setText(R.string.set_tfcard_unmount_confirm);
        dialogBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            progressDialogManager.showDialog("unmount", this);
            deviceApiUnit.unmountTfCard(camera.getGatewayUrl(), CARD_LABEL, deviceId, new ApiCallback<Object>() {
                @Override
                public void onFail(int resultCode, String reason) {
                    progressDialogManager.dismissDialog("unmount", 0);
                    ToastUtils.show(reason);
                }

                @Override
                public void onSuccess(Object data) {
                    progressDialogManager.dismissDialog("unmount", 0);
                    // An unmounted card reads as no card until the camera reports it again.
                    camera.tfcardConfig.status = 1;
                    // Redrawing with status 1 hides the space panel and shows the unplugged
                    // notice.
                    setSpaceShow();
                }
            });
        });
        dialog.show();
    }

    /**
     * Each choice in the write-mode dialog only changes the copy and redraws; nothing reaches the
     * device until doSet runs.
     */
    private void showSwitchTypeDialog() {
        WriteModeDialog view = new WriteModeDialog(this);
        view.setCallback(new WriteModeDialog.Callback() {
            @Override
            public void onStop() {
                cloneBean.setWriteMode("2");
                showStorage();
            }

            @Override
            public void onCover() {
                cloneBean.setWriteMode("1");
                showStorage();
            }
        });
        view.show();
    }

    /**
     * Compares with the cached config, or with an empty bean when there is none, which matches how
     * initData built the copy, using LocalStorBean.equals. When nothing changed, the screen closes
     * without a request. Otherwise the whole copy is sent in one request. A failure shows the
     * reason and still closes the screen, leaving the cached config as it was.
     */
    private void doSet() {
        if (cloneBean.equals(camera.localStorConfig != null ? camera.localStorConfig : new LocalStorBean())) {
            finish();
            return;
        }
        progressDialogManager.showDialog(TAG, this);
        deviceApiUnit.setLocalStorConfig(camera.getGatewayUrl(), deviceId, cloneBean, new ApiCallback<Object>() {
            @Override
            public void onFail(int resultCode, String reason) {
                progressDialogManager.dismissDialog(TAG, 0);
                ToastUtils.show(reason);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismissDialog(TAG, 0);
                // The cached config is replaced only after the device accepts the change.
                camera.localStorConfig = cloneBean;
                finish();
            }
        });
    }
}
