/*
 * Shows cameras and gateways as a reorderable list in which every row rocks while it is attached
 * and grows while it is held. setData copies a caller's list into mData, getItemViewType splits
 * rows into gateway and device types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the views from each Camera's status, snapshot, signal and battery fields.
 * Drag events arrive through the ItemTouchAdapter methods, which SimpleItemTouchHelperCallback
 * calls: onItemSelect scales a row up, onItemMove swaps two entries in mData and reports the move,
 * and onItemClear restores the scale. getData hands back the live list, so after a drag it holds
 * the new order.
 */
package net.jalvinex.wansviewplus.main.device.widget.drag;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import unnamed.DateUtils;
import unnamed.DpUtils;
import unnamed.ImageLoader;
import unnamed.ItemTouchAdapter;
import unnamed.ObjectCopier;

/**
 * Every position argument indexes into mData, so the list may change only together with a matching
 * notify call, as setData, onItemMove and onItemDismiss do.
 */
public class DeviceWidgetSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    private static final String TAG = "DeviceWidgetAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * The reference is final and setData replaces only the contents, so a list obtained from
     * getData stays the list the adapter draws from.
     */
    private final List<Camera> mData = new ArrayList<>();

    public DeviceWidgetSortAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Rotates from -2 to +2 degrees about the view's centre, since both pivots are 0.5 of the
     * view's own size, taking 500 ms each way; REVERSE with INFINITE repeats makes it swing back
     * and forth until clearAnimation stops it in onViewDetachedFromWindow or onViewRecycled.
     */
    private Animation createShakeAnimation() {
        Animation animation = new RotateAnimation(-2, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatMode(RotateAnimation.REVERSE);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        return animation;
    }

    // The background resource argument is not applied; the background is always cleared.
    private void setTextStatus(DeviceViewHolder holder, String string, int resId, int color) {
        DeviceViewHolder.getStatus(holder).setText(string);
        DeviceViewHolder.getStatus(holder).setTextColor(ContextCompat.getColor(context, color));
        // Resource id 0 removes any background, so the status text always shows with no background
        // of its own, whatever state the row was bound with before.
        DeviceViewHolder.getStatus(holder).setBackgroundResource(0);
    }

    /**
     * Returns the live backing list and not a copy; callers that change it must also notify the
     * adapter, or positions in the list and on screen drift apart.
     */
    public List<Camera> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Gateways get Camera.CAMERA_TYPE_GATEWAY and every other device gets 0; onCreateViewHolder
     * and onBindViewHolder both branch on this value, which keeps the holder cast in binding in
     * step with the layout that was inflated.
     */
    @Override
    public int getItemViewType(int position) {
        Camera device = mData.get(position);
        if (device.isGW()) {
            return Camera.CAMERA_TYPE_GATEWAY;
        }
        return 0;
    }

    /**
     * Binds the Camera at mData[position] to a recycled holder. Because holders are reused, most
     * views get their visibility set in both directions here; where a case sets nothing (for
     * example onlineStatus 0 or an unknown value), the views keep whatever the previous binding
     * left.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Camera device = mData.get(position);
        if (getItemViewType(position) == Camera.CAMERA_TYPE_GATEWAY) {
            GatewayViewHolder viewHolder = (GatewayViewHolder) holder;
            GatewayViewHolder.getImage(viewHolder).setImageResource(DeviceInfoDictionary.getGatewayIcon());
            // A null alias falls back to the device id; an empty but non-null alias is still
            // shown, as empty text.
            if (device.aliasName != null) {
                GatewayViewHolder.getTitle(viewHolder).setText(device.aliasName);
            } else {
                GatewayViewHolder.getTitle(viewHolder).setText(device.deviceId);
            }
            // The child count is concatenated into the format string, so it becomes "%s:%s/N" with
            // N the gateway's child count, and the two placeholders take the label and the
            // kit-device count for this gateway id; for example label "Sub", 2 counted and 4
            // children gives "Sub:2/4".
            GatewayViewHolder.getNote(viewHolder).setText(String.format("%s:%s/" + device.getGatewayChildCount(), context.getString(R.string.set_child_device), SharedMethod.INSTANCE.countKitDevices(device.deviceId)));
            // The whole row and the settings icon open the same settings screen, for this device
            // id with true as the third argument.
            GatewayViewHolder.getItemLayout(viewHolder).setOnClickListener(v -> CameraSettingActivity.Companion.start(context, device.deviceId, true));
            GatewayViewHolder.getSetting(viewHolder).setOnClickListener(v -> CameraSettingActivity.Companion.start(context, device.deviceId, true));
            // refreshStatus 0 tints the settings icon the third gray; every other value uses the
            // second gray.
            if (device.refreshStatus == 0) {
                ObjectCopier.setTintColor(GatewayViewHolder.getSetting(viewHolder), R.color.gray_third);
            } else {
                ObjectCopier.setTintColor(GatewayViewHolder.getSetting(viewHolder), R.color.gray_second);
            }
            // The network icon follows isOnline only, independent of refreshStatus and
            // onlineStatus.
            if (device.isOnline()) {
                GatewayViewHolder.getNetwork(viewHolder).setImageResource(R.drawable.ic_cable_signal_1);
            } else {
                GatewayViewHolder.getNetwork(viewHolder).setImageResource(R.drawable.ic_cable_signal_0);
            }
            // While refreshStatus is 0 the row shows the connecting text and returns here, so
            // onlineStatus is not read at all for this binding.
            if (device.refreshStatus == 0) {
                GatewayViewHolder.getAnimation(viewHolder).setVisibility(View.GONE);
                GatewayViewHolder.getStatus(viewHolder).setText(context.getResources().getString(R.string.home_connecting));
                GatewayViewHolder.getNote(viewHolder).setVisibility(View.VISIBLE);
                GatewayViewHolder.getStatus(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.yellow_first_80));
                return;
            }
            // Only values 1, 2 and 4 change the animation, note and status views; 0 and any other
            // value break at once and leave them as last bound.
            switch (device.onlineStatus) {
                case 0:
                default:
                    break;
                // offline
                case 1:
                    GatewayViewHolder.getAnimation(viewHolder).setVisibility(View.GONE);
                    GatewayViewHolder.getNote(viewHolder).setVisibility(View.VISIBLE);
                    GatewayViewHolder.getStatus(viewHolder).setText(context.getResources().getString(R.string.home_offline));
                    GatewayViewHolder.getStatus(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.red_dot));
                    break;
                // online
                case 2:
                    GatewayViewHolder.getNote(viewHolder).setVisibility(View.VISIBLE);
                    GatewayViewHolder.getAnimation(viewHolder).setVisibility(View.GONE);
                    GatewayViewHolder.getStatus(viewHolder).setText(context.getResources().getString(R.string.home_online));
                    GatewayViewHolder.getStatus(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    break;
                // upgrading
                case 4:
                    // Upgrading is the only state that shows the animation, and it hides the
                    // child-count note in its place.
                    GatewayViewHolder.getAnimation(viewHolder).setVisibility(View.VISIBLE);
                    GatewayViewHolder.getNote(viewHolder).setVisibility(View.GONE);
                    GatewayViewHolder.getStatus(viewHolder).setText(context.getResources().getString(R.string.set_upgrading));
                    GatewayViewHolder.getStatus(viewHolder).setTextColor(ContextCompat.getColor(context, R.color.yellow_first));
                    break;

            }
        } else {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            DeviceViewHolder.getTitle(viewHolder).setText(DeviceInfoDictionary.getNameByDevice(device));
            // Multi-PTZ devices get a 260 dp picture area with the second thumbnail shown; all
            // others get 130 dp and the second thumbnail hidden. The height is written into the
            // view's existing LayoutParams.
            if (device.isSupportMultiPTZ()) {
                DeviceViewHolder.getPic(viewHolder).getLayoutParams().height = (int) DpUtils.dpToPx(context, 260);
                DeviceViewHolder.getThumbnail2(viewHolder).setVisibility(View.VISIBLE);
                // The path is the device directory string with the file name appended directly, so
                // it resolves inside the directory only when getDeviceDir's result ends with a
                // separator. Each thumbnail first uses a locally saved frame, then the default
                // drawable when the snapshot URL is null or empty, and otherwise loads the URL.
                File file2 = new File(MainApplication.fileIO.getDeviceDir(device.deviceId) + "realtime_picture2.jpg");
                if (file2.exists()) {
                    ImageLoader.getInstance().loadFile(context, file2, DeviceViewHolder.getThumbnail2(viewHolder));
                } else if (TextUtils.isEmpty(device.snapshotUrl2)) {
                    ImageLoader.getInstance().loadResourceWithContext(context, R.drawable.ic_device_default, DeviceViewHolder.getThumbnail2(viewHolder));
                } else {
                    ImageLoader.getInstance().loadUrlWithContext(context, device.snapshotUrl2, DeviceViewHolder.getThumbnail2(viewHolder));
                }
            } else {
                DeviceViewHolder.getPic(viewHolder).getLayoutParams().height = (int) DpUtils.dpToPx(context, 130);
                DeviceViewHolder.getThumbnail2(viewHolder).setVisibility(View.GONE);
            }
            // Same three-step lookup for the main thumbnail, which every device row shows whether
            // or not the device is multi-PTZ.
            File file = new File(MainApplication.fileIO.getDeviceDir(device.deviceId) + "realtime_picture.jpg");
            if (file.exists()) {
                ImageLoader.getInstance().loadFile(context, file, DeviceViewHolder.getThumbnail(viewHolder));
            } else if (TextUtils.isEmpty(device.snapshotUrl)) {
                ImageLoader.getInstance().loadResourceWithContext(context, R.drawable.ic_device_default, DeviceViewHolder.getThumbnail(viewHolder));
            } else {
                ImageLoader.getInstance().loadUrlWithContext(context, device.snapshotUrl, DeviceViewHolder.getThumbnail(viewHolder));
            }
            // Clipping to an outline with a 10 px corner radius rounds the picture container; the
            // provider reads the view's width and height each time the outline is computed, so the
            // corners follow the 130 or 260 dp height set above.
            DeviceViewHolder.getPicLayout(viewHolder).setClipToOutline(true);
            DeviceViewHolder.getPicLayout(viewHolder).setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            // Share states come first: a share deleted by its owner, then an invalid share, each
            // show the share cover with its tip and skip refreshStatus and onlineStatus entirely.
            // Only devices that are not shares, or shares that are neither deleted nor invalid,
            // reach the status switch below.
            if (device.isShare() && device.isDeleteShare()) {
                DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.GONE);
                DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                DeviceViewHolder.getCoverShare(viewHolder).setVisibility(View.VISIBLE);
                DeviceViewHolder.getCoverShareTip(viewHolder).setText(R.string.home_deleted_by_owner);
                setTextStatus(viewHolder, context.getResources().getString(R.string.common_deleted), R.drawable.shape_gray_second_fill_t80, R.color.gray_second_80);
            } else if (device.isShare() && device.isInvalidShare()) {
                DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.GONE);
                DeviceViewHolder.getCoverShare(viewHolder).setVisibility(View.VISIBLE);
                DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                DeviceViewHolder.getCoverShareTip(viewHolder).setText(R.string.home_share_invalid_tips);
                setTextStatus(viewHolder, context.getResources().getString(R.string.home_invalid), R.drawable.shape_red_fill, R.color.red_dot);
            } else {
                DeviceViewHolder.getCoverShare(viewHolder).setVisibility(View.GONE);
                // As for gateways, refreshStatus 0 means connecting and overrides onlineStatus;
                // the hibernate cover and last-online bar are hidden.
                if (device.refreshStatus == 0) {
                    DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.GONE);
                    DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                    setTextStatus(viewHolder, context.getResources().getString(R.string.home_connecting), R.drawable.shape_gray_thrid_fill_t80, R.color.yellow_first);
                } else {
                    // default is listed beside case 0 and both just break, so any unknown value
                    // leaves the cover, last-online bar and status text unchanged.
                    switch (device.onlineStatus) {
                        default:
                        case 0:
                            break;
                        case 1:
                            //offline
                            DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.GONE);
                            setTextStatus(viewHolder, context.getResources().getString(R.string.home_offline), R.drawable.shape_gray_thrid_fill_t80, R.color.red_dot);
                            // A bizRestricted value naming unauthorized_iccid or regional_lockout
                            // replaces the last-online time with the matching 4G explanation and
                            // hides the offline-at label; the presence test reads
                            // device.bizRestricted while the message choice reads
                            // device.base.bizRestricted.
                            if (!TextUtils.isEmpty(device.bizRestricted) && (device.bizRestricted.contains("unauthorized_iccid") || device.bizRestricted.contains("regional_lockout"))) { // check whether is offline for card or region
                                DeviceViewHolder.getOfflineAt(viewHolder).setVisibility(View.GONE);
                                DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.VISIBLE);
                                if (device.base.bizRestricted.contains("unauthorized_iccid")) {
                                    DeviceViewHolder.getLastOnlineText(viewHolder).setText(context.getString(R.string.dialog_offline_not_support_card_4g));
                                } else if (device.base.bizRestricted.contains("regional_lockout")) {
                                    DeviceViewHolder.getLastOnlineText(viewHolder).setText(context.getString(R.string.dialog_offline_not_support_region_4g));
                                }
                            } else if (TextUtils.isEmpty(device.lastPingTime)) {
                                DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                            } else {
                                DeviceViewHolder.getOfflineAt(viewHolder).setVisibility(View.VISIBLE);
                                DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.VISIBLE);
                                // lastPingTime is parsed as a long and formatted in the device's
                                // configured time zone name; a non-numeric value, or any other
                                // exception from parsing or formatting, hides the bar instead of
                                // failing the bind.
                                try {
                                    DeviceViewHolder.getLastOnlineText(viewHolder).setText(DateUtils.formatMonthDayTimeLocalized(Long.parseLong(device.lastPingTime), device.getTimeConfig().getTzName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                                }

                            }
                            break;
                        // Online and upgrading both hide the hibernate cover and last-online bar
                        // and differ only in the status text and color.
                        case 2:
                            DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.GONE);
                            DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                            setTextStatus(viewHolder, context.getResources().getString(R.string.home_online), R.drawable.shape_blue_fill_t80, R.color.colorPrimary_80);
                            break;
                        case 4:
                            DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.GONE);
                            DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                            setTextStatus(viewHolder, context.getResources().getString(R.string.set_upgrading), R.drawable.shape_yellow_first_fill_t80, R.color.yellow_first_80);
                            break;
                        // Hibernating (8) shows the hibernate cover; a shared device gets the hint
                        // and not the button, and any other device gets the button and not the
                        // hint, so exactly one of the two is visible.
                        case 8:
                            DeviceViewHolder.getCoverHibernate(viewHolder).setVisibility(View.VISIBLE);
                            DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.GONE);
                            if (device.isShare()) {
                                DeviceViewHolder.getHibernateButton(viewHolder).setVisibility(View.GONE);
                                DeviceViewHolder.getHibernateHint(viewHolder).setVisibility(View.VISIBLE);
                            } else {
                                DeviceViewHolder.getHibernateButton(viewHolder).setVisibility(View.VISIBLE);
                                DeviceViewHolder.getHibernateHint(viewHolder).setVisibility(View.GONE);
                            }
                            setTextStatus(viewHolder, context.getResources().getString(R.string.set_off), R.drawable.shape_gray_second_fill, R.color.gray_second);
                            break;
                    }
                }
            }
            // The sub-device badge shows only for child cameras and is hidden otherwise, so a
            // recycled row never keeps it by mistake.
            if (device.isChildCamera()) {
                DeviceViewHolder.getSubDevice(viewHolder).setVisibility(View.VISIBLE);
                DeviceViewHolder.getSubDevice(viewHolder).setImageResource(R.drawable.ic_sub_device);
            } else {
                DeviceViewHolder.getSubDevice(viewHolder).setVisibility(View.GONE);
            }
            // getSignalIcon returns a drawable id, with 0 meaning no icon; an offline device gets
            // the same icon, tinted the third gray.
            int displayWifiSignal = SharedMethod.INSTANCE.getSignalIcon(device);
            if (displayWifiSignal == 0) {
                DeviceViewHolder.getWifiSignal(viewHolder).setVisibility(View.GONE);
            } else {
                DeviceViewHolder.getWifiSignal(viewHolder).setVisibility(View.VISIBLE);
                if (device.isOffline()) {
                    DeviceViewHolder.getWifiSignal(viewHolder).setImageResource(displayWifiSignal);
                    ObjectCopier.setTintColor(DeviceViewHolder.getWifiSignal(viewHolder), R.color.gray_third);
                } else {
                    DeviceViewHolder.getWifiSignal(viewHolder).setImageResource(displayWifiSignal);
                }
            }
            // This runs after the status switch and overrides it: low SIM data shows the
            // last-online bar with the offline-at label hidden, and an online device is relabelled
            // offline.
            if (device.isSimsLowData()) {
                DeviceViewHolder.getOfflineAt(viewHolder).setVisibility(View.GONE);
                DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.VISIBLE);
                if (device.isOnline()) {
                    setTextStatus(viewHolder, context.getResources().getString(R.string.home_offline), R.drawable.shape_gray_thrid_fill_t80, R.color.red_dot);
                }
            }
            if (device.isBatteryCamera()) {
                if (device.isCharging()) {
                    DeviceViewHolder.getBatteryIcon(viewHolder).setVisibility(View.GONE);
                    DeviceViewHolder.getCharging(viewHolder).setVisibility(View.VISIBLE);
                    // Only a capacity of exactly 100 picks the full-charging Lottie animation, any
                    // other level the ordinary one; the chosen animation is started again on every
                    // bind.
                    if (device.batteryCapacity == 100) {
                        DeviceViewHolder.getCharging(viewHolder).setAnimation("charging_full_list.json");
                    } else {
                        DeviceViewHolder.getCharging(viewHolder).setAnimation("charging_list.json");
                    }
                    DeviceViewHolder.getCharging(viewHolder).playAnimation();
                } else {
                    DeviceViewHolder.getBatteryIcon(viewHolder).setVisibility(View.VISIBLE);
                    DeviceViewHolder.getCharging(viewHolder).setVisibility(View.GONE);
                    // Capacity buckets: above 90 gives five bars, 71 to 90 four, 41 to 70 three,
                    // 21 to 40 two, and 20 or below one; for example 70 fails the >70 test and
                    // gets ic_battery_3, because each test is strictly greater than.
                    if (device.batteryCapacity > 90) {
                        DeviceViewHolder.getBatteryIcon(viewHolder).setImageResource(R.drawable.ic_battery_5);
                    } else if (device.batteryCapacity > 70) {
                        DeviceViewHolder.getBatteryIcon(viewHolder).setImageResource(R.drawable.ic_battery_4);
                    } else if (device.batteryCapacity > 40) {
                        DeviceViewHolder.getBatteryIcon(viewHolder).setImageResource(R.drawable.ic_battery_3);
                    } else if (device.batteryCapacity > 20) {
                        DeviceViewHolder.getBatteryIcon(viewHolder).setImageResource(R.drawable.ic_battery_2);
                    } else {
                        DeviceViewHolder.getBatteryIcon(viewHolder).setImageResource(R.drawable.ic_battery_1);
                    }
                }
                // For an online battery device, the unavailable-at-low-power tip wins over the
                // very-low-power charge tip, and either one takes over the last-online bar; an
                // offline battery device hides both battery views, charging or not.
                if (device.isOnline()) {
                    if (device.isBatteryLowPowerUnavailable()) {
                        DeviceViewHolder.getOfflineAt(viewHolder).setVisibility(View.GONE);
                        DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.VISIBLE);
                        DeviceViewHolder.getLastOnlineText(viewHolder).setText(context.getString(R.string.device_low_battery_unavailable_tips));
                    }else if (device.isBatteryVeryLowPower()){
                        DeviceViewHolder.getOfflineAt(viewHolder).setVisibility(View.GONE);
                        DeviceViewHolder.getLastOnline(viewHolder).setVisibility(View.VISIBLE);
                        DeviceViewHolder.getLastOnlineText(viewHolder).setText(context.getString(R.string.play_charge_tips));
                    }
                } else if (device.isOffline()) {
                    DeviceViewHolder.getBatteryIcon(viewHolder).setVisibility(View.GONE);
                    DeviceViewHolder.getCharging(viewHolder).setVisibility(View.GONE);
                }
            } else {
                DeviceViewHolder.getBatteryIcon(viewHolder).setVisibility(View.GONE);
                DeviceViewHolder.getCharging(viewHolder).setVisibility(View.GONE);
            }

            // The food-shortage icon is set in both directions on every bind, independent of all
            // the status states above.
            if (device.isFoodShortage()) {
                DeviceViewHolder.getFoodShortage(viewHolder).setVisibility(View.VISIBLE);
            } else {
                DeviceViewHolder.getFoodShortage(viewHolder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any view type other than the gateway constant gets the device layout, so 0 and every other
     * value share DeviceViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Camera.CAMERA_TYPE_GATEWAY) {
            return new GatewayViewHolder(inflater.inflate(R.layout.item_gateway_list_sort, parent, false));
        } else {
            return new DeviceViewHolder(inflater.inflate(R.layout.item_device_cloud_list_sort, parent, false));
        }
    }

    /**
     * Undoes the 1.1 scale from onItemSelect; it is called both after each move and when the
     * helper clears the view.
     */
    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    /**
     * Removes the row at the holder's current adapter position and animates its removal. If the
     * holder has no position, getAdapterPosition returns NO_POSITION (-1) and remove throws.
     */
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getAdapterPosition();
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * For example, dragging the first row down over the second on [A, B, C] swaps them to [B, A,
     * C] and reports a move from 0 to 1, so the list order matches what the user sees.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();

        // A swap happens only when both positions are below the list size; otherwise the list is
        // left as it is, but the scale is still reset below.
        if (fromPosition < mData.size() && toPosition < mData.size()) {
            Collections.swap(mData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        // The reset runs after every move call, so a held row drops back to normal size the first
        // time it crosses another row, not only when released.
        onItemClear(source);
    }

    /**
     * Grows the held row by 10 percent on both axes; the callback calls it for every non-idle
     * action state.
     */
    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1.1f);
        viewHolder.itemView.setScaleY(1.1f);
    }

    /**
     * Each attach starts a new shake from createShakeAnimation, so every visible row rocks while
     * this adapter is shown.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.itemView.startAnimation(createShakeAnimation());
    }

    /**
     * Detaching stops the shake so an off-screen view does not keep animating; a later attach
     * starts a new one.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * A recycled holder is cleared too, so a view reused for another row starts without a leftover
     * animation.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the rows are replaced by the
     * given list's elements, which are the same Camera objects and not copies, and every row is
     * rebound.
     */
    public void setData(List<Camera> data) {
        if (data == null) return;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up each device-row view once, at creation; the static getters return these fields and
     * are how onBindViewHolder reaches them. A field is null if the layout lacks that id.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;
        public TextView status;
        public FrameLayout coverShare;
        public TextView coverShareTip;
        public FrameLayout coverHibernate;
        public Button hibernateButton;
        public TextView hibernateHint;
        public LinearLayout lastOnline;
        public TextView lastOnlineText;
        public TextView offlineAt;
        public ImageView wifiSignal;
        public ImageView foodShortage;
        public ImageView batteryIcon;
        public LottieAnimationView charging;
        public ImageView subDevice;
        public ImageView thumbnail2;

        /**
         * pic gets its height set on each bind, and picLayout gets the rounded-corner clip.
         */
        public FrameLayout pic;
        public LinearLayout picLayout;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            title = (TextView) itemView.findViewById(R.id.tv_tittle);
            status = (TextView) itemView.findViewById(R.id.tv_device_status);
            coverShare = (FrameLayout) itemView.findViewById(R.id.fl_cover_share);
            coverShareTip = (TextView) itemView.findViewById(R.id.tv_cover_share_tip);
            coverHibernate = (FrameLayout) itemView.findViewById(R.id.fl_cover_hibernate);
            hibernateButton = (Button) itemView.findViewById(R.id.btn_hibernate);
            hibernateHint = (TextView) itemView.findViewById(R.id.tv_hibernate_hint);
            lastOnline = (LinearLayout) itemView.findViewById(R.id.fl_last_online);
            lastOnlineText = (TextView) itemView.findViewById(R.id.tv_last_online);
            offlineAt = (TextView) itemView.findViewById(R.id.tv_offline_at);
            wifiSignal = (ImageView) itemView.findViewById(R.id.iv_wifi_signal);
            foodShortage = (ImageView) itemView.findViewById(R.id.iv_food_shortage);
            batteryIcon = (ImageView) itemView.findViewById(R.id.iv_battery_capacity);
            charging = (LottieAnimationView) itemView.findViewById(R.id.lav_charging);
            subDevice = (ImageView) itemView.findViewById(R.id.iv_sub_device);
            thumbnail2 = (ImageView) itemView.findViewById(R.id.iv_thumbnail_2);
            pic = (FrameLayout) itemView.findViewById(R.id.fl_pic);
            picLayout = (LinearLayout) itemView.findViewById(R.id.ll_pic);
        }

        public static ImageView getBatteryIcon(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.batteryIcon;
        }

        public static Button getHibernateButton(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.hibernateButton;
        }

        public static FrameLayout getCoverHibernate(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.coverHibernate;
        }

        public static FrameLayout getCoverShare(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.coverShare;
        }

        public static LinearLayout getLastOnline(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.lastOnline;
        }

        public static FrameLayout getPic(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.pic;
        }

        public static ImageView getFoodShortage(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.foodShortage;
        }

        public static ImageView getSubDevice(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.subDevice;
        }

        public static ImageView getThumbnail(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.thumbnail;
        }

        public static ImageView getThumbnail2(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.thumbnail2;
        }

        public static ImageView getWifiSignal(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.wifiSignal;
        }

        public static LottieAnimationView getCharging(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.charging;
        }

        public static LinearLayout getPicLayout(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.picLayout;
        }

        public static TextView getCoverShareTip(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.coverShareTip;
        }

        public static TextView getTitle(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.title;
        }

        public static TextView getHibernateHint(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.hibernateHint;
        }

        public static TextView getLastOnlineText(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.lastOnlineText;
        }

        public static TextView getOfflineAt(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.offlineAt;
        }

        public static TextView getStatus(DeviceViewHolder deviceViewHolder) {
            return deviceViewHolder.status;
        }

    }

    /**
     * Holds the gateway-row views, each found once in item_gateway_list_sort and reached from
     * onBindViewHolder through the static getters below.
     */
    public class GatewayViewHolder extends RecyclerView.ViewHolder {

        public TextView note;
        public ImageView setting;
        public TextView title;
        public TextView status;
        public ImageView image;
        public CardView cardRoot;
        public ImageView network;
        public LottieAnimationView animation;
        public RelativeLayout itemLayout;

        public GatewayViewHolder(View view) {
            super(view);
            note = (TextView) view.findViewById(R.id.tv_gateway_note_item);
            title = (TextView) view.findViewById(R.id.tv_gateway_title_item);
            cardRoot = (CardView) view.findViewById(R.id.cv_gateway_root);
            setting = (ImageView) view.findViewById(R.id.iv_gateway_setting);
            // status uses the id tv_device_status, the same id the device row uses for its status
            // text.
            status = (TextView) view.findViewById(R.id.tv_device_status);
            animation = (LottieAnimationView) view.findViewById(R.id.lav_animation);
            image = (ImageView) view.findViewById(R.id.iv_gateway_image_item);
            network = (ImageView) view.findViewById(R.id.iv_network);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_gateway_item);
        }

        public static LottieAnimationView getAnimation(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.animation;
        }

        public static ImageView getImage(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.image;
        }

        public static ImageView getNetwork(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.network;
        }

        public static TextView getNote(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.note;
        }

        public static RelativeLayout getItemLayout(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.itemLayout;
        }

        public static ImageView getSetting(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.setting;
        }

        public static TextView getStatus(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.status;
        }

        public static TextView getTitle(GatewayViewHolder gatewayViewHolder) {
            return gatewayViewHolder.title;
        }
    }
}
