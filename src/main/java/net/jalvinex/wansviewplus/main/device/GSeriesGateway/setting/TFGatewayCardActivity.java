/*
 * Shows a gateway camera's TF card usage and lets the user format the card, choose what happens
 * when it is full, and open the storage policy screen. start passes the device id. initData looks
 * the camera up in the application device cache, reads space figures from its tfcardConfig and
 * works on a deep copy of its localStorConfig, so dialog choices change only the copy. Pressing
 * back runs doSet, which sends the copy to the gateway only when it differs from the cached
 * config, writes it into the cache on success, and closes the screen either way.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;

import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.ConfirmDialog;
import unnamed.ApiCallback;
import unnamed.WriteModeDialog;
import unnamed.DebugLog;
import unnamed.AppEnvironment;
import unnamed.ToastUtils;

public class TFGatewayCardActivity extends BaseTittleActivity {

    private TextViewItem tv_storage_policy;
    private Button mFormat;
    private ProgressBar mSpaceBar;
    private TextView mSpaceUsed;
    private TextView mSpaceAvailable;
    private RelativeLayout mSwitchType;
    private TextView mSelectType;
    private DeviceApiUnit deviceApiUnit;
    private Camera camera;
    private String deviceId;
    /**
     * Working copy edited by the write-mode dialog; it replaces camera.localStorConfig only after
     * the gateway accepts it.
     */
    private LocalStorBean cloneBean;

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, TFGatewayCardActivity.class);
        starter.putExtra("deviceId", deviceId);
        context.startActivity(starter);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_format) {
            // status 5: the card is being formatted
            if (camera.tfcardConfig.status == 5) {
                ToastUtils.showAtView(mFormat, R.string.set_tfcard_formatting);
                return;
            }
            sureFormatDialog();
        } else if (v.getId() == R.id.item_switch_type) {
            showSwitchTypeDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tf_gateway_card;
    }

    @Override
    public int setBackgroundColor() {
        return ContextCompat.getColor(this, R.color.blue_light);
    }

    /**
     * Used space is capacity minus free bytes; both are converted to GiB and rounded half-up to
     * two decimals before the percentage is taken, e.g. 32 GiB capacity with 8 GiB free gives
     * 24.00 / 32.00 = 75%. Expects the views from initView to be bound already.
     */
    private void setSpaceShow() {
        TfcardConfigBean status = camera.tfcardConfig;
        long sum = status.capacityBytes;
        long used = status.capacityBytes - status.freespaceBytes;
        DebugLog.infoTagged(TAG, "1 sum:" + sum + " used :" + used);
        // Leaves the views untouched when capacity is zero or negative or free space is above
        // capacity, which also keeps the division below away from a zero total.
        if (sum < used || sum <= 0) {
            return;
        }

        double floatUsed = new BigDecimal(1D * used / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double floatSum = new BigDecimal(1D * sum / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DebugLog.infoTagged(TAG, "2  sum:" + sum + " used :" + used);
        double floatB = floatUsed / floatSum;
        double setUsed = 100 * floatB;
        mSpaceBar.setMax(100);
        DebugLog.infoTagged(TAG, "3  floatSum:" + floatSum + " floatUsed :" + floatUsed + "B:" + floatB + " setUsed :" + setUsed);
        // Usage above zero but below 1% shows one step, so a nearly empty card still looks
        // different from an empty one.
        if (setUsed > 0 && setUsed < 1) {
            mSpaceBar.setProgress(1);
        } else {
            mSpaceBar.setProgress((int) setUsed);
        }

        // Extended-portal builds on China accounts hide the total and show only the truncated
        // percentage; all others show used and total in GB.
        if (AppEnvironment.hasExtendedPortal() && AccountManager.INSTANCE.isChinaAccount()) {
            mSpaceAvailable.setVisibility(View.GONE);
            mSpaceUsed.setText(String.format(getString(R.string.set_tfcard_storage_used), String.valueOf((int) setUsed) + "%"));
        } else {
            mSpaceAvailable.setText(String.format(getString(R.string.set_tfcard_storage_total), String.valueOf(floatSum) + "GB"));
            mSpaceUsed.setText(String.format(getString(R.string.set_tfcard_storage_used), String.valueOf(floatUsed) + "GB"));
        }
    }

    private void sureFormatDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getResources().getString(R.string.set_tfcard_format_confirm));
        dialog.setOnConfirmListener(() -> {
            // The "format" key pairs this progress dialog with the dismissals in both callbacks.
            progressDialogManager.showDialog("format", this);
            deviceApiUnit.formatTfCard(camera.deviceId, new ApiCallback() {
                @Override
                public void onFail(int resultCode, String reason) {
                    progressDialogManager.dismissDialog("format", 0);
                    ToastUtils.show(mSpaceBar, reason);
                }

                @Override
                public void onSuccess(Object object) {
                    progressDialogManager.dismissDialog("format", 0);
                    mSpaceUsed.setText(String.format(getString(R.string.set_tfcard_storage_used), "0GB"));
                    mSpaceBar.setProgress(0);
                    // Marks the card as formatting, so later taps on the format button get the
                    // toast instead of sending another request; the bar and used text are reset
                    // locally without refetching.
                    camera.tfcardConfig.status = 5;
                }
            });
        });
        dialog.show();
    }

    @Override
    public void initView() {
        super.initView();

        getToolbar().setTittle(getResources().getString(R.string.set_card_storage));
        getToolbar().setLeftImg(R.drawable.ic_back);
        mFormat = findViewById(R.id.btn_format);
        mFormat.setOnClickListener(this);
        mSpaceBar = findViewById(R.id.pb_space_bar);
        mSpaceUsed = findViewById(R.id.tv_space_used);
        mSpaceAvailable = findViewById(R.id.tv_space_available);
        mSwitchType = findViewById(R.id.item_switch_type);
        mSwitchType.setOnClickListener(this);
        mSelectType = findViewById(R.id.tv_switch_type);
        tv_storage_policy = findViewById(R.id.tv_storage_policy);
        tv_storage_policy.setItemClick(view -> {

            KitSelectChildActivity.Companion.start(TFGatewayCardActivity.this, deviceId);

        });
    }

    @Override
    public void initData() {
        super.initData();
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            // The camera must be in the device cache; when it has no config, the copy starts from
            // a new LocalStorBean.
            LocalStorBean bean = camera.localStorConfig;
            if (bean != null) {
                cloneBean = (LocalStorBean) bean.deepClone();
            } else {
                cloneBean = new LocalStorBean();
            }
            setSpaceShow();
        }

        // Replaces the default back behaviour so changes are sent before leaving; doSet finishes
        // the activity itself.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                doSet();
            }
        });

        showSwitchType();
    }

    private void showSwitchType() {
        // "1" shows the cover label and "2" the stop label, matching what onCover and onStop
        // store; any other value leaves the label blank.
        if (cloneBean.getWriteMode().equals("1")) {
            mSelectType.setText(R.string.set_tfcard_full_action_cover);
        } else if (cloneBean.getWriteMode().equals("2")) {
            mSelectType.setText(R.string.set_tfcard_full_action_stop);
        } else {
            mSelectType.setText("");
        }
    }

    private void showSwitchTypeDialog() {
        WriteModeDialog view = new WriteModeDialog(this);
        view.setCallback(new WriteModeDialog.Callback() {
            @Override
            public void onStop() {
                mSelectType.setText(R.string.set_tfcard_full_action_stop);
                cloneBean.setWriteMode("2");
            }

            @Override
            public void onCover() {
                mSelectType.setText(R.string.set_tfcard_full_action_cover);
                cloneBean.setWriteMode("1");
            }
        });
        view.show();
    }

    private void doSet() {
        // Compared with equals against the cached config, so an unchanged copy closes the screen
        // without a network call.
        if (cloneBean.equals(camera.localStorConfig)) {
            finish();
            return;
        }
        progressDialogManager.showDialog(TAG, this);
        deviceApiUnit.setLocalStorConfig(camera.getGatewayUrl(), deviceId, cloneBean, new ApiCallback() {
            @Override
            public void onFail(int resultCode, String reason) {
                progressDialogManager.dismissDialog(TAG, 0);
                ToastUtils.show(reason);
                finish();
            }

            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dismissDialog(TAG, 0);

                camera.localStorConfig = cloneBean;

                finish();
            }
        });
    }
}
