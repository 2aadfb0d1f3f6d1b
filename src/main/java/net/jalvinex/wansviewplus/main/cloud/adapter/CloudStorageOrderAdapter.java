/*
 * Shows cloud storage subscription orders as a flat scrolling list, with each order laid out as a
 * head row, one row per bound device and a foot row. setData rebuilds that list from a
 * CloudStorageOrderBean, and addItem, removeItem, updateItem and updateTittle patch it in place,
 * issuing the matching RecyclerView notifications. getItemViewType reads the head and foot flags
 * of each CloudStorageOrderInfo to choose one of three holder types. onBindViewHolder fills each
 * row from the account region, the shared device cache and cached snapshot files, and wires clicks
 * to the single CloudStorageOrderListener set through setListener.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.AppEnvironment;
import unnamed.ImageLoader;
import unnamed.SpanUtils;

public class CloudStorageOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat row model, in display order; for each order the head row comes first, then its device
     * rows, then its foot row, and removeItem and addItem depend on that order.
     */
    private List<CloudStorageOrderInfo> infos;
    private LayoutInflater inflater;
    private Context context;
    private CloudStorageOrderListener listener;
    /**
     * Read only when binding head rows whose status is "3"; setShowSubscribed issues no
     * notification, so already bound rows keep their look until they are rebound.
     */
    private boolean isShowSubscribed = false;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_HEAD = 0x00;
    private static int TYPE_DATA = 0x01;
    private static int TYPE_FOOT = 0x02;
    public static int TYPE_IPC = 0x00;
    public static int TYPE_BATTERY = 0x01;
    private int type;
    /**
     * Read once in the constructor from the current account, so a later account or region change
     * only takes effect in a new adapter; compared against "CN" to pick plan names, renewal
     * wording and the subscribed link.
     */
    private String region;
    private static SimpleDateFormat sd_two = new SimpleDateFormat("yyyy.MM.dd");

    public CloudStorageOrderAdapter(Context context, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        infos = new ArrayList<>();
        this.type = type;
        // Needs a current account to exist when the adapter is built, because getRegion is called
        // on the result directly.
        region = AccountManager.INSTANCE.getCurrentAccountInfo().getRegion();
    }

    /**
     * Rebuilds every row from the bean: each order adds a head, one data row per entry in
     * order.devices, and a foot. For example, two orders with 3 and 0 devices give 5 + 2 = 7 rows.
     */
    public void setData(CloudStorageOrderBean bean) {
        infos.clear();
        // Announces the emptied list before refilling it, so the later range insert starts from
        // zero rows.
        notifyDataSetChanged();
        for (CloudStorageOrderBean.CloudStorageOrder order : bean.orders) {
            infos.add(CloudStorageOrderInfo.getTittle(order, bean.relDids));
            if (order.devices != null && order.devices.size() > 0) {
                for (int i = 0; i < order.devices.size(); i++) {
                    infos.add(CloudStorageOrderInfo.getData(order, order.devices.get(i), bean.relDids));
                }
            }
            infos.add(CloudStorageOrderInfo.getFoot(order, bean.relDids));
        }
        notifyItemRangeInserted(0, infos.size());
    }

    public void setShowSubscribed(boolean showSubscribed) {
        this.isShowSubscribed = showSubscribed;
    }

    /**
     * Adds one device row per id to the order with the given id and raises that head's device
     * count by the same amount; an empty or null id list does nothing.
     */
    public void addItem(String orderId, List<String> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        CloudStorageOrderInfo headNeedUpdate = null;
        CloudStorageOrderInfo footNeedUpdate = null;
        // Scans every row without stopping early, so if more than one head or foot shares the id,
        // the last one found is used.
        for (CloudStorageOrderInfo item : infos) {
            if (item.isHead && TextUtils.equals(orderId, item._id)) {
                headNeedUpdate = item;
            }
            if (item.isFoot && TextUtils.equals(orderId, item._id)) {
                footNeedUpdate = item;
            }
        }
        if (headNeedUpdate != null) {
            // Only the count is bumped here; the head's text is rebuilt from deviceNum when
            // notifyItemChanged rebinds it.
            headNeedUpdate.deviceNum += ids.size();
            notifyItemChanged(infos.indexOf(headNeedUpdate));
        }
        if (footNeedUpdate != null) {
            List<CloudStorageOrderInfo> items = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                // Each new row is built from the foot's info plus one device id, so it carries the
                // order's fields.
                items.add(new CloudStorageOrderInfo(footNeedUpdate, ids.get(i)));
            }
            // Inserts just before the foot, which pushes the foot down. Example: foot at index 5
            // with 2 ids gives new rows at 5 and 6 and the foot at 7, so the insert range below
            // starts at 7 - 2 = 5 with count 2.
            infos.addAll(infos.indexOf(footNeedUpdate), items);
            notifyItemRangeInserted(infos.indexOf(footNeedUpdate) - items.size(), items.size());
            // Continuing the example, this rebinds from index 6 to the end of the list, so bound
            // rows pick up their new positions, which the click listeners read back through
            // infos.get(position).
            notifyItemRangeChanged(infos.indexOf(footNeedUpdate) - 1, infos.size() - infos.indexOf(footNeedUpdate) + 1);
        }
    }

    /**
     * Removes the first device row matching both the order id and the device id, then lowers that
     * order's device count.
     */
    public void removeItem(String orderId, String did) {
        if (infos != null && infos.size() > 0) {
            // Tracks the last head seen; because heads always come before their data rows, it is
            // the head of the matched row's own order when the match is found.
            int headPosition = 0;
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).isHead) {
                    headPosition = i;
                }
                CloudStorageOrderInfo item = infos.get(i);
                if (!item.isFoot && !item.isHead && TextUtils.equals(orderId, item._id) && TextUtils.equals(item.device.did, did)) {
                    infos.remove(i);
                    notifyItemRemoved(i);
                    // Rebinds every row after the removed one, since their positions have shifted
                    // and listeners bound earlier still hold the old indexes.
                    notifyItemRangeChanged(i, infos.size() - i);
                    // The head sits before the removed index, so its index is unchanged by the
                    // removal.
                    CloudStorageOrderInfo head = infos.get(headPosition);
                    if (head.isHead) {
                        head.deviceNum--;
                    }
                    notifyItemChanged(headPosition);
                    // Stops after the first match, so at most one row is removed per call.
                    return;
                }
            }
        }
    }

    /**
     * Rebinds the matching device row without changing the model, so it picks up fresh camera
     * cache data and the local snapshot file.
     */
    public void updateItem(String orderId, String did) {
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                CloudStorageOrderInfo item = infos.get(i);
                if (!item.isFoot && !item.isHead && TextUtils.equals(orderId, item._id) && TextUtils.equals(item.device.did, did)) {
                    notifyItemChanged(i, null);
                    return;
                }
            }
        }
    }

    /**
     * Replaces every head row whose id matches with the given object; the order's device and foot
     * rows keep their older info objects.
     */
    public void updateTittle(CloudStorageOrderInfo updateOrder) {
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                CloudStorageOrderInfo item = infos.get(i);
                if (item.isHead && TextUtils.equals(item._id, updateOrder._id)) {
                    infos.set(i, updateOrder);
                    notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    public CloudStorageOrderInfo getData(int position) {
        try {
            return infos.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row flagged as both head and foot is treated as a head, since isHead is checked first.
        if (infos != null) {
            if (infos.get(position).isHead) {
                return TYPE_HEAD;
            } else if (infos.get(position).isFoot) {
                return TYPE_FOOT;
            }
            return TYPE_DATA;
        }
        return super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type code other than head or foot gets a device holder.
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_cloud_order_head, parent, false));
        } else if (viewType == TYPE_FOOT) {
            return new FootHolder(inflater.inflate(R.layout.item_cloud_order_foot, parent, false));
        } else {
            return new DeviceHolder(inflater.inflate(R.layout.item_cloud_order_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position and row object are both read at bind time; click lambdas below call
        // infos.get(position) again when clicked, so they rely on later notifications to keep the
        // position current.
        int itemViewType = getItemViewType(position);
        CloudStorageOrderInfo info = infos.get(position);
        if (itemViewType == TYPE_HEAD) {
            HeadHolder headHolder = (HeadHolder) holder;
            // Sets the basic background first, so a level that matches none of the cases below
            // still shows it.
            headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_basic);
            if (TextUtils.equals(info.level, "0")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_basic);
                String planName = context.getResources().getString(R.string.cloud_plan_basic_single);
                headHolder.getPlanName(headHolder).setText(planName);
            } else if (TextUtils.equals(info.level, "1")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_basic);
                String planName = context.getResources().getString(R.string.cloud_plan_basic);
                // With level "1", a plan limited to one device shows the single-device basic name,
                // except when the region is "CN".
                if (TextUtils.equals(info.limitDevices, "1") && !TextUtils.equals(region, "CN")) {
                    planName = context.getResources().getString(R.string.cloud_plan_basic_single);
                }
                headHolder.getPlanName(headHolder).setText(planName);
            } else if (TextUtils.equals(info.level, "2")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_extented);
                String planName = context.getResources().getString(R.string.cloud_plan_extended);
                headHolder.getPlanName(headHolder).setText(planName);
            } else if (TextUtils.equals(info.level, "3")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_pro);
                String planName = context.getResources().getString(R.string.cloud_plan_pro);
                headHolder.getPlanName(headHolder).setText(planName);
            } else if (TextUtils.equals(info.level, "4")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_basic_plus);
                String planName = context.getResources().getString(R.string.cloud_plan_basic_plus);
                headHolder.getPlanName(headHolder).setText(planName);
            } else if (TextUtils.equals(info.level, "5")) {
                headHolder.getTitleContent(headHolder).setBackgroundResource(R.drawable.ic_cloudstorage_plan_bg_s_ai);
                String planName = context.getResources().getString(R.string.cloud_plan_basic_ai);
                headHolder.getPlanName(headHolder).setText(planName);
            }
            // Level "4" uses the continuous rolling days wording; every other level uses the plain
            // rolling days wording, both formatted with cycleDays.
            if (TextUtils.equals(info.level, "4")) {
                String timeNum = String.format(context.getResources().getString(R.string.cloud_storage_continuous_rolling_days), info.cycleDays);
                String match = String.format(context.getResources().getString(R.string.cloud_storage_continuous_rolling_days_match), info.cycleDays);
                headHolder.getTimeNum(headHolder).setText(SpanUtils.createSpan(timeNum, match, context.getResources().getColor(R.color.day_white)));
            } else {
                String timeNum = String.format(context.getResources().getString(R.string.cloud_storage_rolling_days), info.cycleDays);
                String match = String.format(context.getResources().getString(R.string.cloud_storage_rolling_days_match), info.cycleDays);
                headHolder.getTimeNum(headHolder).setText(SpanUtils.createSpan(timeNum, match, context.getResources().getColor(R.color.day_white)));
            }
            // Formats the used and allowed device counts; the highlighted match is "x" followed by
            // the used count, for example "x2" when two devices are bound.
            String deviceNum = String.format(context.getResources().getString(R.string.cloud_plan_camera_num), String.valueOf(info.deviceNum), String.valueOf(info.limitDevices));
            String match = "x" + info.deviceNum;
            headHolder.getDeviceNum(headHolder).setText(SpanUtils.createSpan(deviceNum, match, context.getResources().getColor(R.color.day_white)));

            headHolder.getSettingIcon(headHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPlanSettingClick(info);
                    }
                }
            });

            // Whole days until validTsEnd using integer division, so a remaining 2.5 days shows as
            // 2, and a past end date gives zero or a negative number.
            long leftDay = (info.validTsEnd - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);

            String planDaysLeft;
            // Trial wording applies when trialPeriod is "1" and the buy mode is not prepay; the
            // status branches below are then skipped.
            if (info.trialPeriod.equals("1") && !TextUtils.equals(info.product.buyMode, "prepay")) {
                // during a trial the remaining days count from the start plus the trial length
                if (!TextUtils.isEmpty(info.trialDays)) {
                    // A trial length such as "7" moves the end to validTsStart plus seven calendar
                    // days, and the day count is recomputed from that; zero or a negative length
                    // shows 0, and an empty value keeps the count based on validTsEnd.
                    int days = Integer.parseInt(info.trialDays);
                    if (days > 0) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(info.validTsStart);
                        calendar.add(Calendar.DAY_OF_MONTH, days);
                        leftDay = (calendar.getTimeInMillis() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                    } else {
                        leftDay = 0;
                    }
                }
                planDaysLeft = String.format(context.getResources().getString(R.string.cloud_free_trial_tips), leftDay + "");
            } else if (TextUtils.equals(info.status, "2")) {
                planDaysLeft = String.format(context.getResources().getString(R.string.cloud_plan_days_left), leftDay + "");
            } else if (TextUtils.equals(info.status, "1")) {
                // For status "1", prepay plans and the "CN" region get the plain days left text;
                // other plans get the renew wording.
                if (TextUtils.equals(info.product.buyMode, "prepay") || TextUtils.equals(region, "CN")) {
                    planDaysLeft = String.format(context.getResources().getString(R.string.cloud_plan_days_left), leftDay + "");
                } else {
                    planDaysLeft = String.format(context.getResources().getString(R.string.cloud_plan_days_left_renew), leftDay + "");
                }
            } else {
                planDaysLeft = String.format(context.getResources().getString(R.string.cloud_plan_days_left_renew), leftDay + "");
            }
            // Highlights the number only when it appears in the formatted text; if the localized
            // string does not contain it, the plain text is shown.
            if (planDaysLeft.contains(String.valueOf(leftDay))) {
                headHolder.getPlanDaysLeft(headHolder).setText(SpanUtils.createSpan(planDaysLeft, leftDay + "", context.getResources().getColor(R.color.day_white)));
            } else {
                headHolder.getPlanDaysLeft(headHolder).setText(planDaysLeft);
            }

            // Status "1" shows the normal block with no tag; status "2" shows the normal block
            // with a red unsubscribed tag; status "3" shows either the expired block or a grey
            // expired tag, depending on isShowSubscribed.
            if (TextUtils.equals(info.status, "1")) {
                headHolder.getSettingIcon(headHolder).setVisibility(View.VISIBLE);
                headHolder.getUnsubscribed(headHolder).setVisibility(View.INVISIBLE);
                headHolder.getNormalItem(headHolder).setVisibility(View.VISIBLE);
                headHolder.getExpiredItem(headHolder).setVisibility(View.GONE);
                headHolder.getUnsubscribedExpired(headHolder).setVisibility(View.GONE);
                // The subscribed link is made visible and clickable only for the "CN" region with
                // the extended portal enabled.
                if (TextUtils.equals(region, "CN") && AppEnvironment.hasExtendedPortal()) {
                    headHolder.getSubscribedText(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getSubscribedText(headHolder).setOnClickListener(v -> listener.onRenewClick(infos.get(position)));
                }
            } else if (TextUtils.equals(info.status, "2")) {
                headHolder.getSettingIcon(headHolder).setVisibility(View.VISIBLE);
                headHolder.getUnsubscribed(headHolder).setVisibility(View.VISIBLE);
                headHolder.getUnsubscribed(headHolder).setBackground(context.getResources().getDrawable(R.drawable.shape_red_fill));
                headHolder.getUnsubscribed(headHolder).setText(context.getResources().getString(R.string.cloud_plan_unsubscribed));
                headHolder.getNormalItem(headHolder).setVisibility(View.VISIBLE);
                headHolder.getExpiredItem(headHolder).setVisibility(View.GONE);
                headHolder.getUnsubscribedExpired(headHolder).setVisibility(View.GONE);
            } else if (TextUtils.equals(info.status, "3")) {
                // With isShowSubscribed, the expired block replaces the normal block and shows the
                // subscription failed tip; the resubscribe button is wired but stays invisible.
                if (isShowSubscribed) {
                    headHolder.getNormalItem(headHolder).setVisibility(View.GONE);
                    headHolder.getExpiredItem(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getUnsubscribed(headHolder).setVisibility(View.GONE);
                    headHolder.getUnsubscribedExpired(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getUnsubscribedExpired(headHolder).setBackground(context.getResources().getDrawable(R.drawable.shape_gray_thrid_fill));
                    headHolder.getExpiredTip(headHolder).setText(context.getString(R.string.cloud_plan_subscrib_fail));
                    headHolder.getUnsubscribedExpired(headHolder).setText(context.getResources().getString(R.string.cloud_plan_expired));
                    headHolder.getReSubButton(headHolder).setVisibility(View.INVISIBLE);
                    headHolder.getReSubButton(headHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onRenewClick(infos.get(position));
                            }
                        }
                    });
                } else {
                    headHolder.getNormalItem(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getExpiredItem(headHolder).setVisibility(View.GONE);
                    headHolder.getUnsubscribedExpired(headHolder).setVisibility(View.GONE);
                    headHolder.getUnsubscribed(headHolder).setVisibility(View.VISIBLE);
                    headHolder.getUnsubscribed(headHolder).setBackground(context.getResources().getDrawable(R.drawable.shape_gray_thrid_fill));
                    headHolder.getUnsubscribed(headHolder).setText(context.getResources().getString(R.string.cloud_plan_expired));
                }
            }
        } else if (itemViewType == TYPE_FOOT) {
            // The device limit string must parse as an integer here, or binding the foot throws.
            int limitDevices = Integer.parseInt(info.limitDevices);
            // The add-device row is hidden for status "3" or when no slots remain; for example, a
            // limit of "4" with 4 devices hides it, and with 3 devices it shows it.
            if (TextUtils.equals(info.status, "3") || (limitDevices - info.devices.size()) <= 0) {
                ((FootHolder) holder).content.setVisibility(View.GONE);
            } else {
                FootHolder footHolder = (FootHolder) holder;
                footHolder.content.setVisibility(View.VISIBLE);
                // Reports only the order id, so the listener has to resolve which order to add to.
                footHolder.content.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAddDeviceClick(info._id);
                    }
                });
            }
        } else if (itemViewType == TYPE_DATA) {
            String did = info.device.did;
            // Rows without a device id keep whatever the recycled holder last showed, because
            // nothing is bound for them.
            if (!TextUtils.isEmpty(did)){
                Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
                // The path is the device directory joined directly with the file name, so any
                // separator has to come from getDeviceDir.
                File file = new File(MainApplication.fileIO.getDeviceDir(did) + "realtime_picture.jpg");
                if (camera != null) {
                    // A locally saved live snapshot is preferred over the camera's snapshot URL.
                    if (file.exists()) {
                        ImageLoader.getInstance().loadFile(context, file, DeviceHolder.getDeviceImage((DeviceHolder) holder));
                    } else {
                        ImageLoader.getInstance().loadUrlWithContext(context, camera.snapshotUrl, DeviceHolder.getDeviceImage((DeviceHolder) holder));
                    }
                    DeviceHolder.getDeviceName((DeviceHolder) holder).setText(DeviceInfoDictionary.getNameByDevice(camera));
                    if (TextUtils.equals(info.status, "3")) {
                        String cloudStorageStatus = context.getString(R.string.cloud_plan_expired);
                        DeviceHolder.getDeviceState((DeviceHolder) holder).setText(cloudStorageStatus);
                    } else {
                        boolean hasSdcard = false;
                        // Battery cameras without the newer storage capability count as active
                        // when action detection is enabled; every other camera counts as active
                        // when its cloud storage config is enabled.
                        if (camera.isBatteryCamera() && !camera.capability.isSupportNewStorage() && camera.actionDetectConfig != null && TextUtils.equals(camera.actionDetectConfig.enable, "1")) {
                            hasSdcard = true;
                        } else {
                            hasSdcard = camera.cloudStorConfig != null && TextUtils.equals(camera.cloudStorConfig.enable, "1");
                        }
                        if (hasSdcard) {
                            String cloudStorageStatus = context.getString(R.string.home_storage_active);
                            DeviceHolder.getDeviceState((DeviceHolder) holder).setText(cloudStorageStatus);
                        } else {
                            String cloudStorageStatus = context.getString(R.string.home_storage_inactive);
                            DeviceHolder.getDeviceState((DeviceHolder) holder).setText(cloudStorageStatus);
                        }
                    }
                } else {
                    // A device missing from the cache shows its raw id, the local snapshot only if
                    // one exists, and an expired or inactive label that starts with a space.
                    if (file.exists()) {
                        ImageLoader.getInstance().loadFile(context, file, DeviceHolder.getDeviceImage((DeviceHolder) holder));
                    }
                    DeviceHolder.getDeviceName((DeviceHolder) holder).setText(info.device.did);
                    String cloudStorageStatus = TextUtils.equals(info.status, "3") ? " " + context.getString(R.string.cloud_plan_expired) : " " + context.getString(R.string.cloud_storage_inactive);
                    DeviceHolder.getDeviceState((DeviceHolder) holder).setText(cloudStorageStatus);
                }

                // Both branches set the device layout listener, because holders are recycled and a
                // layout clicked in an earlier row must not keep that row's listener.
                if (TextUtils.equals(info.status, "3")) {
                    DeviceHolder.getDeviceLayout((DeviceHolder) holder).setOnClickListener(null);
                    DeviceHolder.getDeviceLayout((DeviceHolder) holder).setClickable(false);
                    ((DeviceHolder) holder).getRootView((DeviceHolder) holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeviceClick(info);
                            }
                        }
                    });
                } else {
                    // For other statuses, the device area reports a device click and the rest of
                    // the row reports a settings click.
                    DeviceHolder.getDeviceLayout((DeviceHolder) holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeviceClick(info);
                            }
                        }
                    });
                    ((DeviceHolder) holder).getRootView((DeviceHolder) holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onSettingClick(info);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Only one listener is kept; every click callback checks for null, apart from the subscribed
     * link lambda, which calls it directly.
     */
    public void setListener(CloudStorageOrderListener l) {
        this.listener = l;
    }

    /**
     * Holds the head row views, looked up once when the holder is created so binding does no view
     * searches.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {

        public TextView planName;
        public TextView cardType;
        public TextView timeNum;
        public TextView deviceNum;
        public TextView planDaysLeft;
        public LinearLayout titleContent;
        public TextView unsubscribed;
        public ImageView settingIcon;
        public LinearLayout normalItem;
        public Button reSubButton;
        public TextView unsubscribedExpired;
        public LinearLayout titleLayout;
        public LinearLayout numLayout;
        public LinearLayout expiredItem;
        public TextView subscribedText;
        public TextView expiredTip;

        public HeadHolder(View itemView) {
            super(itemView);
            titleContent = (LinearLayout) itemView.findViewById(R.id.rl_tittle_content);
            planName = (TextView) itemView.findViewById(R.id.tv_plan_name);
            deviceNum = (TextView) itemView.findViewById(R.id.tv_device_num);
            planDaysLeft = (TextView) itemView.findViewById(R.id.tv_plan_days_left);
            unsubscribed = (TextView) itemView.findViewById(R.id.tv_unsubscribed);
            settingIcon = (ImageView) itemView.findViewById(R.id.iv_setting);
            timeNum = (TextView) itemView.findViewById(R.id.tv_time_num);
            expiredTip = (TextView) itemView.findViewById(R.id.tv_item_expired_tip);
            cardType = (TextView) itemView.findViewById(R.id.tv_card_type);
            unsubscribedExpired = (TextView) itemView.findViewById(R.id.tv_unsubscribed_expired);
            normalItem = (LinearLayout) itemView.findViewById(R.id.item_normal);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            expiredItem = (LinearLayout) itemView.findViewById(R.id.item_expired);
            reSubButton = (Button) itemView.findViewById(R.id.btn_re_sub);
            subscribedText = (TextView) itemView.findViewById(R.id.tv_subscribed);
            numLayout = (LinearLayout) itemView.findViewById(R.id.ll_num);
        }

        /**
         * The static accessors take the holder as an argument and return its field unchanged;
         * onBindViewHolder calls them through the instance.
         */
        public static LinearLayout getTitleContent(HeadHolder holder) {
            return holder.titleContent;
        }

        public static TextView getDeviceNum(HeadHolder holder) {
            return holder.deviceNum;
        }

        public static TextView getPlanName(HeadHolder holder) {
            return holder.planName;
        }

        public static TextView getTimeNum(HeadHolder holder) {
            return holder.timeNum;
        }

        public static TextView getUnsubscribed(HeadHolder holder) {
            return holder.unsubscribed;
        }

        public static TextView getUnsubscribedExpired(HeadHolder holder) {
            return holder.unsubscribedExpired;
        }

        public static TextView getPlanDaysLeft(HeadHolder holder) {
            return holder.planDaysLeft;
        }

        public static ImageView getSettingIcon(HeadHolder holder) {
            return holder.settingIcon;
        }

        public static LinearLayout getNormalItem(HeadHolder holder) {
            return holder.normalItem;
        }

        public static LinearLayout getExpiredItem(HeadHolder holder) {
            return holder.expiredItem;
        }

        public static Button getReSubButton(HeadHolder holder) {
            return holder.reSubButton;
        }

        public static TextView getSubscribedText(HeadHolder holder) {
            return holder.subscribedText;
        }

        public static TextView getExpiredTip(HeadHolder holder) {
            return holder.expiredTip;
        }

    }

    /**
     * Holds a device row; rootView is the whole item view, which receives the settings or fallback
     * device click.
     */
    public class DeviceHolder extends RecyclerView.ViewHolder {
        public ImageView deviceImage;
        public TextView deviceName;
        public TextView deviceState;
        public FrameLayout deviceLayout;
        public View rootView;

        public DeviceHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            deviceImage = (ImageView) itemView.findViewById(R.id.iv_device);
            deviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            deviceState = (TextView) itemView.findViewById(R.id.tv_device_state);
            deviceLayout = (FrameLayout) itemView.findViewById(R.id.fl_device);
        }

        public static ImageView getDeviceImage(DeviceHolder holder) {
            return holder.deviceImage;
        }

        public static TextView getDeviceName(DeviceHolder holder) {
            return holder.deviceName;
        }

        public static TextView getDeviceState(DeviceHolder holder) {
            return holder.deviceState;
        }

        public static FrameLayout getDeviceLayout(DeviceHolder holder) {
            return holder.deviceLayout;
        }

        public static View getRootView(DeviceHolder holder) {
            return holder.rootView;
        }
    }

    /**
     * Holds the foot row; content is the clickable add-device area that binding shows or hides.
     */
    public class FootHolder extends RecyclerView.ViewHolder {

        public LinearLayout content;

        private FootHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.content);
        }
    }

    /**
     * Receives row clicks; each callback gets the bound row's info object, except the add-device
     * callback, which gets the order id.
     */
    public interface CloudStorageOrderListener {
        /**
         * Fired by clicking a device row outside its device area when the status is not "3".
         */
        void onSettingClick(CloudStorageOrderInfo info);

        /**
         * Fired by the device area, or by the whole row when the status is "3".
         */
        void onDeviceClick(CloudStorageOrderInfo info);

        void onAddDeviceClick(String infoId);

        /**
         * Fired by the resubscribe button and by the subscribed link on head rows.
         */
        void onRenewClick(CloudStorageOrderInfo info);

        /**
         * Fired by the settings icon on head rows.
         */
        void onPlanSettingClick(CloudStorageOrderInfo info);
    }

}
