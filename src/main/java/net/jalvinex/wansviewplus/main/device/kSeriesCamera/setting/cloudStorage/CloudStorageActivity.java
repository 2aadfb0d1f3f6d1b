/*
 * One camera's cloud recording settings are edited here. initData works on storBean, a deep clone
 * of the camera's config with initPolicies applied, so changes touch only that copy until doSet
 * succeeds and assigns it back to the camera. The switch, the seek bar and the schedule list
 * returned by the schedule editor all write into storBean, and refreshUI redraws the screen from
 * it. onBackPressed decides whether to send. Each save or removal that gets an answer ends in
 * finishWith, which returns the device and order ids with RESULT_UPDATE, RESULT_REMOVE or
 * RESULT_CANCELED.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityCloudStorageBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiCallback;
import unnamed.CloudPlanRefreshEvent;
import unnamed.CommonBottomDialog;
import unnamed.ToastUtils;
import unnamed.ValueHolder;

/**
 * Cloud storage settings of one camera in an order: recording on or off, clip length, schedule,
 * and removal from the order. The camera's cloud-stor config is edited on a copy and sent when the
 * user leaves (back); the battery cameras without the new storage use CloudStorageBatteryActivity.
 */
public class CloudStorageActivity extends BaseTittleActivity {
    /**
     * The codes are taken from the battery variant, so a caller can read both screens' results the
     * same way.
     */
    public static final int RESULT_REMOVE = CloudStorageBatteryActivity.RESULT_REMOVE;
    public static final int RESULT_UPDATE = CloudStorageBatteryActivity.RESULT_UPDATE;
    private static final String LOADING = "LOADING";

    private ActivityCloudStorageBinding binding;
    private String deviceId;
    private Camera camera;
    private CloudStorageOrderBean.CloudStorageOrder order;
    private CloudStorBean storBean;
    private CommonBottomDialog commonBottomDialog;

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityCloudStorageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.home_cloud_storage));
        getToolbar().setLeftImg(R.drawable.ic_back);
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("deviceId");
        // order may be absent. The plan name is then not shown, expireAt is not updated and the
        // result carries a null orderId.
        order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder");
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (order != null) {
            // A missing level or limitDevices defaults to "1" before the plan name is looked up.
            binding.tvCloudType.setText(SharedMethod.INSTANCE.getCloudPlanName(order.level == null ? "1" : order.level,
                    order.limitDevices == null ? "1" : order.limitDevices, AccountManager.INSTANCE.isChinaAccount()));
        }
        // Without a cached camera only the removal is offered; back leaves without saving.
        if (camera == null) {
            binding.itemStorage.setVisibility(View.GONE);
            binding.itemStorageSwitch.setEnabled(false);
            binding.itemTime.setVisibility(View.GONE);
            binding.itemRecording.setVisibility(View.GONE);
            binding.rlSeekbar.setVisibility(View.GONE);
            return;
        }
        // The deep clone keeps edits away from the cached config until a save succeeds. A camera
        // without a config starts from a new CloudStorBean, and initPolicies runs in both cases.
        storBean = camera.cloudStorConfig == null ? new CloudStorBean() : (CloudStorBean) camera.cloudStorConfig.deepClone();
        storBean.initPolicies();
        refreshUI();
    }

    @Override
    public void initListener() {
        binding.itemRemove.setOnClickListener(this);
        binding.itemTime.setOnClickListener(this);
        binding.itemStorageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // refreshUI sets the switch to the value just stored, so the switch does not change
            // again.
            storBean.enable = isChecked ? "1" : "0";
            refreshUI();
        });
        binding.itemRecordingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Steps of 10 s; 0 snaps back to the shortest clip.
                if (progress == 0) {
                    // Moving to 1 calls this method again, which shows 10 s instead of 0.
                    seekBar.setProgress(1);
                } else {
                    // Example: progress 6 shows "60" followed by the seconds unit.
                    binding.itemRecordingTime.setText(progress * 10 + getResources().getString(R.string.set_s));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing the thumb stores the length; dragging changes just the label.
                // Example: a release at progress 3 stores "30".
                storBean.ecoRecordDurationLimit = String.valueOf(seekBar.getProgress() * 10);
            }
        });
    }

    private void refreshUI() {
        if (storBean == null) {
            return;
        }
        // Only "1" counts as on; null or any other value hides the schedule and clip length rows.
        boolean on = TextUtils.equals(storBean.enable, "1");
        binding.itemStorageSwitch.setChecked(on);
        int visible = on ? View.VISIBLE : View.GONE;
        binding.itemTime.setVisibility(visible);
        // The clip length row shows only for cameras that report one.
        boolean hasLength = on && !TextUtils.isEmpty(storBean.ecoRecordDurationLimit);
        binding.itemRecording.setVisibility(hasLength ? View.VISIBLE : View.GONE);
        binding.rlSeekbar.setVisibility(hasLength ? View.VISIBLE : View.GONE);
        binding.tvRecordingTips.setVisibility(hasLength ? View.VISIBLE : View.GONE);
        if (hasLength) {
            // Example: "60" shows 60 s and sets progress 6. Text that does not parse counts as 0.
            int length = parseInt(storBean.ecoRecordDurationLimit);
            binding.itemRecordingTime.setText(length + getResources().getString(R.string.set_s));
            binding.itemRecordingSeekbar.setProgress(length / 10);
        }
        // Policy "1" is the all-day entry; otherwise the enabled periods "2" and "3" are named.
        for (Policy policy : storBean.policies) {
            if (TextUtils.equals(policy.no, "1")) {
                if (policy.enable == 1) {
                    binding.itemTimeTime.setText(R.string.set_all_day);
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (Policy p : storBean.policies) {
                        if (TextUtils.equals(p.no, "2") && p.enable == 1) {
                            sb.append(" ").append(getResources().getString(R.string.set_time_period_1));
                        } else if (TextUtils.equals(p.no, "3") && p.enable == 1) {
                            sb.append(" ").append(getResources().getString(R.string.set_time_period_2));
                        }
                    }
                    // With no enabled period the text becomes empty.
                    binding.itemTimeTime.setText(sb.toString());
                }
            }
        }
    }

    /**
     * Any text that is not a whole number gives 0, null included, since Integer.parseInt throws
     * NumberFormatException for null.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.item_time) {
            // The editor gets copies, so it can change its list freely; storBean takes a list only
            // through onActivityResult. The weekDays lists are shared with the originals, not
            // duplicated.
            DetectionTimeActivity.start(this, copyPolicies());
        } else if (id == R.id.item_remove) {
            Camera cached = MainApplication.getApplication().getDeviceCache().get(deviceId);
            // When the cache is valid and no longer holds this device, the camera-side plan change
            // is skipped and only the order unbinding runs. Otherwise doRemove asks the camera
            // first.
            if (MainApplication.getApplication().getDeviceCache().isValid && cached == null) {
                doRemoveForce();
            } else {
                doRemove();
            }
        }
    }

    private List<Policy> copyPolicies() {
        List<Policy> list = new ArrayList<>();
        for (Policy p : storBean.policies) {
            Policy copy = new Policy();
            copy.no = p.no;
            copy.enable = p.enable;
            copy.startTime = p.startTime;
            copy.endTime = p.endTime;
            copy.weekDays = p.weekDays;
            list.add(copy);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and data replaces the policies; a cancelled editor
        // leaves them as they were.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            storBean.policies = (List<Policy>) data.getSerializableExtra("policies");
            refreshUI();
        }
    }

    /**
     * Back saves: off is sent at once; on with an enabled period is sent (the all-day entry switches
     * the two periods off); on with nothing enabled asks the user first.
     */
    @Override
    public void onBackPressed() {
        if (camera == null) {
            finish();
            return;
        }
        // Anything other than "1" counts as off and is sent without checking the periods.
        if (!TextUtils.equals(storBean.enable, "1")) {
            doSet();
            return;
        }
        // The first policy that decides, in list order, triggers the send: an enabled "1", or an
        // enabled "2" or "3". A disabled "1" does not stop the scan.
        for (Policy policy : storBean.policies) {
            if (TextUtils.equals(policy.no, "1") && policy.enable == 1) {
                // Example: an all-day entry whose weekDays has 5 entries is reset to days 1 to 7
                // before sending.
                if (policy.weekDays == null || policy.weekDays.size() != 7) {
                    policy.weekDays = allWeek();
                }
                for (Policy other : storBean.policies) {
                    if (TextUtils.equals(other.no, "2") || TextUtils.equals(other.no, "3")) {
                        other.enable = 0;
                    }
                }
                doSet();
                return;
            } else if ((TextUtils.equals(policy.no, "2") || TextUtils.equals(policy.no, "3")) && policy.enable == 1) {
                doSet();
                return;
            }
        }
        // This is reached only when recording is on and no policy is enabled.
        showButtonDialog();
    }

    private static List<Integer> allWeek() {
        List<Integer> weekDays = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            weekDays.add(i);
        }
        return weekDays;
    }

    private void doSet() {
        progressDialogManager.showLoading(LOADING, this);
        if (order != null) {
            // Integer division drops the remainder, for example 5999 becomes 5.
            storBean.expireAt = order.validTsEnd / 1000;
        }
        new DeviceApiUnit(this).setCloudStorConfig(camera.getGatewayUrl(), deviceId, storBean, new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismissLoading(LOADING, 0);
                // For code -100 no message is shown, but the screen still closes.
                if (code != -100) {
                    ToastUtils.showMessage(msg);
                }
                // The cached config keeps its old value here, because only the copy was edited.
                finishWith(RESULT_CANCELED);
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismissLoading(LOADING, 0);
                // Only here does the edited copy become the camera's cached config.
                camera.cloudStorConfig = storBean;
                finishWith(RESULT_UPDATE);
            }
        });
    }

    private void finishWith(int result) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("orderId", order == null ? null : order._id);
        setResult(result, intent);
        finish();
    }

    /** The camera leaves the plan (setCloudStoragePlan 2), then the order drops the camera. */
    private void doRemove() {
        progressDialogManager.showLoading(LOADING, this);
        // On failure the screen stays open with a message; on success the order unbinding follows.
        new DeviceApiUnit(this).setCloudStoragePlan(deviceId, order, 2, new ApiCallback<UpdateBean>() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismissLoading(LOADING, 0);
                ToastUtils.showInView(getRootView(), msg);
            }

            @Override
            public void onSuccess(UpdateBean data) {
                doRemoveForce();
            }
        });
    }

    /** Used alone when the device is no longer in the valid device cache. */
    private void doRemoveForce() {
        progressDialogManager.showLoading(LOADING, this);
        new CloudStorageApiUnit(this).bindOrderToDevice(order._id, deviceId, new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismissLoading(LOADING, 0);
                ToastUtils.showInView(getRootView(), msg);
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismissLoading(LOADING, 0);
                // The device id and a plan refresh event go out to bus subscribers before the
                // screen returns RESULT_REMOVE.
                EventBus.getDefault().post(new ValueHolder(deviceId));
                EventBus.getDefault().post(new CloudPlanRefreshEvent());
                finishWith(RESULT_REMOVE);
            }
        });
    }

    private void showButtonDialog() {
        // The dialog is built once and reused on later back presses.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setMessage(getResources().getString(R.string.set_no_detection_time));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_blue_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(() -> {
                // Confirming turns on the first "1" entry for all seven days and then sends; only
                // the confirm action has a listener here.
                for (Policy policy : storBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = 1;
                        policy.weekDays = allWeek();
                        break;
                    }
                }
                doSet();
            });
        }
        commonBottomDialog.show();
    }
}
