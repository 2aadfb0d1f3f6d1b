/*
 * Adapts Camera objects into cards in a RecyclerView and is annotated with the device types B2C,
 * B3C and R3C. createViewHolder inflates device_item_b2 into a B2Holder. bindViewHolder then fills
 * that card in a fixed order: title and thumbnail, cloud service line, status badge and overlays,
 * action icons, Wi-Fi and battery icons, and finally click handlers that open play, replay or
 * setting screens. Most decisions read item.refreshStatus, item.onlineStatus and whether the
 * camera is shared and still valid. Removing an invalid shared camera goes from the delete icon to
 * a confirm dialog, then to deleteDevice, which calls the server and posts DeviceDeletedEvent on
 * success.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.common.event.CloudTabEvent;
import net.jalvinex.wansviewplus.common.event.DeviceActionEvent;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;
import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.common.util.TimeUtils;
import unnamed.ToastUtils;
import unnamed.SpanUtils;
import unnamed.SharedPrefs;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatteryCameraSettingActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingShareActivity;
import net.jalvinex.wansviewplus.main.device.widget.DeviceClassify;
import net.jalvinex.wansviewplus.main.device.widget.BaseDeviceAdapter;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network2.model.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import unnamed.ConfirmDialog;
import unnamed.DialogRegistry;

import org.greenrobot.eventbus.EventBus;

@DeviceClassify(devTypes = {"B2C", "B3C", "R3C"})
public class CameraB2 extends BaseDeviceAdapter<Camera> {
    // Both come from the activity passed to the constructor and serve every card; the activity
    // also supplies resources and starts the screens opened from the cards.
    private LayoutInflater inflater;
    private Activity activity;
    // Key under which deleteDevice shows and later dismisses its loading dialog; both calls must
    // use the same tag.
    public static String loadingTag="LOADING";

    public CameraB2(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to parent itself.
        return new B2Holder(inflater.inflate(R.layout.device_item_b2, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull Camera item, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The holder is cast without a check, so a holder of another class throws
        // ClassCastException here.
        B2Holder b2Holder = (B2Holder) holder;
        b2Holder.title.setText(DeviceInfoDictionary.getNameByDevice(item));
        // Thumbnail source in order of preference: the locally stored realtime_picture.jpg in the
        // device directory, then snapshotUrl, then the bg_battery_thumb drawable. For example,
        // with no file and an empty or null snapshotUrl, the drawable is shown.
        File file = new File(MainApplication.fileManager.getDeviceDir(item.deviceId) + "/realtime_picture.jpg");
        if (file.exists()) {
            ImageLoader.getInstance().loadFile(activity, file, b2Holder.iv_thumbnail);
        } else {
            if (TextUtils.isEmpty(item.snapshotUrl)) {
                ImageLoader.getInstance().loadResource(activity, R.drawable.bg_battery_thumb, b2Holder.iv_thumbnail);
            } else {
                ImageLoader.getInstance().loadUrlWithContext(activity, item.snapshotUrl, b2Holder.iv_thumbnail);
            }
        }
        //云服务
        if (item.refreshStatus == 0) {
            b2Holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.color_grey_4));
            b2Holder.tv_cloud.setText(R.string.device_pageview_loading);
            b2Holder.tv_cloud.setOnClickListener(null);
        } else {
            if (item.isShare()) {  //分享
                b2Holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.color_grey_4));
                b2Holder.tv_cloud.setText(R.string.device_cloud_shared);
                b2Holder.tv_cloud.setOnClickListener(null);
            } else {
                if (item.isCloudInService()) {
                    ActionDetectBean actionConfig = item.actionDetectConfig;
                    // Motion detection counts as off when there is no config, enable is null or
                    // empty, or enable is "0"; any other value, such as "1", shows the in-service
                    // text.
                    if (actionConfig == null || TextUtils.isEmpty(actionConfig.enable) ||
                            TextUtils.equals(item.actionDetectConfig.enable, "0")) {
                        b2Holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.color_grey_4));
                        b2Holder.tv_cloud.setText(R.string.device_cloud_no_motion_detection);
                        b2Holder.tv_cloud.setOnClickListener(null);
                    } else {  //已购买
                        b2Holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.color_grey_4));
                        b2Holder.tv_cloud.setText(R.string.device_cloud_in_service);
                        b2Holder.tv_cloud.setOnClickListener(null);
                    }
                } else {  //未购买
                    b2Holder.tv_cloud.setTextColor(activity.getResources().getColor(R.color.color_grey_4));
                    // Highlights the premium call-to-action text inside the no-service message in
                    // red; the click posts a DeviceActionEvent carrying CloudTabEvent.CLOUD on the
                    // default EventBus.
                    b2Holder.tv_cloud.setText(
                            SpanUtils.highlight(activity.getResources().getString(R.string.device_cloud_no_service),
                                    activity.getResources().getString(R.string.device_cloud_premium_cta),
                                    activity.getResources().getColor(R.color.color_red)));
                    b2Holder.tv_cloud.setOnClickListener(view -> EventBus.getDefault().post(new DeviceActionEvent(2, CloudTabEvent.CLOUD)));
                }
            }
        }
        // A shared camera that is no longer valid gets the invalid badge on the offline
        // background, with every overlay and the last-online row hidden, regardless of
        // refreshStatus and onlineStatus.
        if (item.isShare() && !item.isVaild()) {  //分享
            b2Holder.fl_cover.setVisibility(View.GONE);
            b2Holder.fl_cover_share.setVisibility(View.GONE);
            b2Holder.fl_play.setVisibility(View.GONE);
            b2Holder.fl_last_online.setVisibility(View.GONE);
            b2Holder.status.setText(activity.getResources().getString(R.string.device_invalid));
            b2Holder.status.setBackgroundResource(R.drawable.camera_item_offline);
        } else {
            // fl_cover_share is hidden here as well, so no path through this method shows it.
            b2Holder.fl_cover_share.setVisibility(View.GONE);
            if (item.refreshStatus == 0) {
                b2Holder.fl_play.setVisibility(View.GONE);
                b2Holder.fl_cover.setVisibility(View.GONE);
                b2Holder.fl_last_online.setVisibility(View.GONE);
                b2Holder.status.setText(activity.getResources().getString(R.string.device_pageview_loading));
                b2Holder.status.setBackgroundResource(R.drawable.camera_item_loading);
            } else {
                // onlineStatus 1 is shown as offline; the last-online row appears only when
                // lastPingTime is non-empty and can be formatted.
                if (item.onlineStatus == 1) {
                    b2Holder.fl_play.setVisibility(View.GONE);
                    b2Holder.fl_cover.setVisibility(View.GONE);
                    b2Holder.status.setText(activity.getResources().getString(R.string.device_status_offline));
                    b2Holder.status.setBackgroundResource(R.drawable.camera_item_offline);
                    if (TextUtils.isEmpty(item.lastPingTime)) {
                        b2Holder.fl_last_online.setVisibility(View.GONE);
                    } else {
                        b2Holder.fl_last_online.setVisibility(View.VISIBLE);

                        // lastPingTime is parsed as a long and formatted in the time zone named by
                        // the camera's time config. A non-numeric value such as "abc" throws
                        // NumberFormatException, which lands in the catch and hides the row
                        // instead of breaking the bind.
                        try {
                            b2Holder.tv_last_online.setText(TimeUtils.formatTime(
                                    Long.parseLong(item.lastPingTime),
                                    item.getTimeConfig().getTzName()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            b2Holder.fl_last_online.setVisibility(View.GONE);
                        }
                    }
                } else if (item.onlineStatus == 2) {
                    b2Holder.fl_play.setVisibility(View.VISIBLE);
                    b2Holder.fl_last_online.setVisibility(View.GONE);
                    if (item.refreshStatus == 1) {
                        b2Holder.fl_cover.setVisibility(View.GONE);
                        b2Holder.status.setText(activity.getResources().getString(R.string.device_pageview_loading));
                        b2Holder.status.setBackgroundResource(R.drawable.camera_item_online);
                    } else if (item.refreshStatus == 2) {
                        b2Holder.fl_cover.setVisibility(View.GONE);
                        b2Holder.status.setText(activity.getResources().getString(R.string.device_item_get_connection));
                        b2Holder.status.setBackgroundResource(R.drawable.camera_item_connecting);
                    }
                } else if (item.onlineStatus == 4) {
                    b2Holder.fl_last_online.setVisibility(View.GONE);
                    b2Holder.fl_play.setVisibility(View.GONE);
                    b2Holder.fl_cover.setVisibility(View.VISIBLE);
                    b2Holder.status.setText(activity.getResources().getString(R.string.goto_upgrade));
                    b2Holder.status.setBackgroundResource(R.drawable.camera_item_online);
                }
            }
        }
        //share
        if (item.isShare()) {
            b2Holder.view_dot.setVisibility(View.GONE);
            if (item.isVaild()) {
                // Replay is offered on a valid shared camera only when the per-device flag in the
                // ACCOUNT preferences is true; false is passed as the fallback value.
                boolean masterHasCloudService = (boolean) SharedPrefs.get(activity, "ACCOUNT").get("MASTER_CAMERA_HAS_CLOUD" + item.deviceId, false);
                b2Holder.imageReplay.setVisibility(masterHasCloudService ? View.VISIBLE : View.GONE);
                b2Holder.imageSetting.setVisibility(View.VISIBLE);
                b2Holder.imageDelete.setVisibility(View.GONE);
            } else {
                b2Holder.imageReplay.setVisibility(View.GONE);
                b2Holder.imageSetting.setVisibility(View.GONE);
                b2Holder.imageDelete.setVisibility(View.VISIBLE);
                // Only an invalid shared camera gets the delete icon, and tapping it asks for
                // confirmation before anything is sent.
                b2Holder.imageDelete.setOnClickListener(view -> showDeleteConfirm(item.deviceId));
            }
        } else {
            b2Holder.imageReplay.setVisibility(View.VISIBLE);
            b2Holder.imageSetting.setVisibility(View.VISIBLE);
            b2Holder.imageDelete.setVisibility(View.GONE);
            // For the user's own camera, the dot is shown when hasFwNewVersion is true.
            if (item.hasFwNewVersion()) {
                b2Holder.view_dot.setVisibility(View.VISIBLE);
            } else {
                b2Holder.view_dot.setVisibility(View.GONE);
            }
        }

        // With refreshStatus 0, the play overlay is hidden again here, whatever the status block
        // above decided.
        if (item.refreshStatus == 0) {
            b2Holder.fl_play.setVisibility(View.GONE);
            b2Holder.imageReplay.setImageResource(R.drawable.ic_play_offline);
            b2Holder.imageSetting.setImageResource(R.drawable.ic_setting_offline);
        } else {
            b2Holder.imageReplay.setImageResource(R.drawable.ic_play_online);
            b2Holder.imageSetting.setImageResource(R.drawable.ic_setting_online);
        }

        // Signal thresholds: above 66 is high, 34 through 66 is medium, and 33 or below is low;
        // for example, 50 gives medium and 33 gives low.
        int signal = item.wifiSignal;
        int battery = item.batteryCapacity;
        if (signal > 66) {
            b2Holder.wifiSignal.setImageResource(R.drawable.ic_wifi_high);
        } else if (signal > 33) {
            b2Holder.wifiSignal.setImageResource(R.drawable.ic_wifi_medium);
        } else {
            b2Holder.wifiSignal.setImageResource(R.drawable.ic_wifi_low);
        }
        // A chargeStatus that is non-empty and not "0" replaces the battery icon with the charging
        // animation, so the level is not shown while charging.
        if (!TextUtils.isEmpty(item.chargeStatus) && !item.chargeStatus.equals("0")) {
            b2Holder.batteryView.setVisibility(View.GONE);
            b2Holder.lav_charging.setVisibility(View.VISIBLE);
        } else {
            b2Holder.batteryView.setVisibility(View.VISIBLE);
            b2Holder.lav_charging.setVisibility(View.GONE);
            // Battery levels: 91 and up is full, 71 to 90 is seventy, 41 to 70 is fiften, 21 to 40
            // is twenty, and 20 or below is empty; for example, 70 shows ic_battery_fiften.
            if (battery > 90) {
                b2Holder.batteryView.setImageResource(R.drawable.ic_battery_full);
            } else if (battery > 70) {
                b2Holder.batteryView.setImageResource(R.drawable.ic_battery_seventy);
            } else if (battery > 40) {
                b2Holder.batteryView.setImageResource(R.drawable.ic_battery_fiften);
            } else if (battery > 20) {
                b2Holder.batteryView.setImageResource(R.drawable.ic_battery_twenty);
            } else {
                b2Holder.batteryView.setImageResource(R.drawable.ic_battery_empty);
            }
        }

        // This block runs after the one above and sets the same two images, so for refreshStatus 0
        // the replay icon finally shown is ic_play_loading.
        if (item.refreshStatus == 0) {
            b2Holder.imageReplay.setImageResource(R.drawable.ic_play_loading);
            b2Holder.imageSetting.setImageResource(R.drawable.ic_setting_offline);
        } else {
            b2Holder.imageReplay.setImageResource(R.drawable.ic_play_online);
            b2Holder.imageSetting.setImageResource(R.drawable.ic_setting_online);
        }

        // The lambdas below capture item itself, so they act on its field values at click time
        // rather than at bind time. A tap on an invalid shared card does nothing; other cards show
        // the upgrading toast for onlineStatus 4 and otherwise open BatteryPlayActivity.
        b2Holder.mRootView.setOnClickListener(view -> {
            if (item.isShare()) {
                if (item.isVaild()) {
                    if (item.onlineStatus == 4) {
                        ToastUtils.show(b2Holder.mRootView, R.string.device_upgrading_tip);
                    } else {
                        BatteryPlayActivity.start(activity, item.deviceId);
                    }
                }
            } else {
                if (item.onlineStatus == 4) {
                    ToastUtils.show(b2Holder.mRootView, R.string.device_upgrading_tip);
                } else {
                    BatteryPlayActivity.start(activity, item.deviceId);
                }
            }
        });
        // Replay acts only when refreshStatus is 1 or 2, so taps while it is 0 are ignored; it
        // opens the player with mode 1.
        b2Holder.imageReplay.setOnClickListener(view -> {
            if (item.refreshStatus == 2 || item.refreshStatus == 1) {
                if (item.onlineStatus == 4) {
                    ToastUtils.show(b2Holder.mRootView, R.string.device_upgrading_tip);
                } else {
                    BatteryPlayActivity.startWithMode(activity, item.deviceId, 1);
                }
            }
        });
        // The listener is on flSetting rather than on imageSetting and applies the same
        // refreshStatus and upgrade checks as replay. Shared cameras open
        // DeviceSettingShareActivity, and the user's own cameras open
        // BatteryCameraSettingActivity.
        b2Holder.flSetting.setOnClickListener(view -> {
            if (item.refreshStatus == 2 || item.refreshStatus == 1) {
                if (item.onlineStatus == 4) {
                    ToastUtils.show(b2Holder.mRootView, R.string.device_upgrading_tip);
                } else {
                    if (item.isShare()) {
                        DeviceSettingShareActivity.start(activity, item.deviceId);
                    } else {
                        BatteryCameraSettingActivity.start(activity, item.deviceId, true);
                    }
                }
            }
        });
    }

    // Shows the loading dialog, then asks the server to remove the shared camera. Both callbacks
    // dismiss the dialog, but only success posts DeviceDeletedEvent with the id, and a failure
    // shows nothing to the user.
    private void deleteDevice(final String deviceId) {
        DialogRegistry.getInstance().showDialog(loadingTag, activity);
        new UserApiUnit(activity).deleteShareDevice(deviceId, new ApiCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                DialogRegistry.getInstance().dismissDialog(loadingTag, 0);
                EventBus.getDefault().post(new DeviceDeletedEvent(deviceId));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                DialogRegistry.getInstance().dismissDialog(loadingTag, 0);
            }
        });
    }

    private void showDeleteConfirm(final String deviceId) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(activity.getResources().getString(R.string.tip_delete_shared_camera));
        // deleteDevice runs only from the confirm listener.
        dialog.setOnConfirmListener(() -> deleteDevice(deviceId));
        dialog.show();
    }

    // Non-static inner class holding the card's views; the fields stay package-private because
    // CameraB2$B2Holder_ViewBinding assigns them directly.
    class B2Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        CardView mRootView;
        @BindView(R.id.fl_setting)
        FrameLayout flSetting;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.image_setting)
        ImageView imageSetting;
        @BindView(R.id.image_delete)
        ImageView imageDelete;
        @BindView(R.id.image_replay)
        ImageView imageReplay;
        @BindView(R.id.view_dot)
        View view_dot;
        @BindView(R.id.iv_battery)
        ImageView batteryView;
        @BindView(R.id.iv_wifi)
        ImageView wifiSignal;
        @BindView(R.id.tv_cloud)
        TextView tv_cloud;
        @BindView(R.id.fl_cover)
        FrameLayout fl_cover;
        @BindView(R.id.fl_cover_share)
        FrameLayout fl_cover_share;
        @BindView(R.id.lav_charging)
        LottieAnimationView lav_charging;
        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;
        @BindView(R.id.fl_play)
        FrameLayout fl_play;
        @BindView(R.id.fl_last_online)
        LinearLayout fl_last_online;
        @BindView(R.id.tv_last_online)
        TextView tv_last_online;

        public B2Holder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the returned Unbinder is not kept, so the
            // bindings stay for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
