/*
 * Shows alarm entries in a RecyclerView, one row per device id, and can splice a single native ad
 * row into the same list. Both row kinds use one layout: an ad row hides the alarm content and
 * hosts the shared ad view, while an alarm row fills its title, text, unread dot and thumbnail
 * from device caches and the entry. setData and upDate feed the list, ask once for an ad, then
 * insert the ad row using any view already received. The ad request's first callback removes the
 * ad row again.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean;

import unnamed.AdvertisementFactory;
import unnamed.AnalyticsTracker;
import unnamed.AppEnvironment;
import unnamed.CdnRouter;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds alarm rows and at most one ad row, so adapter positions count the ad row too. setData
     * adopts the caller's list by reference, so the ad row is inserted into that same list object.
     */
    public List<AlarmEntity> mInfos;

    private static final int TYPE_ALARM = 0; // 有效
    private static final int TYPE_AD = 1; // 广告


    /**
     * Created lazily on the first ad request and kept for later close checks.
     */
    private AdvertisementBase advertisementManage;
    /**
     * Last ad view delivered. It is kept so later data changes can re-add the ad row and binding
     * can attach the view.
     */
    private View adView;
    /**
     * Set before the request goes out so repeated setData or upDate calls ask only once; nothing
     * in this class clears it.
     */
    private boolean nativeAdRequested;

    public AlertAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mInfos = new ArrayList<>();
    }

    /**
     * Skips the request when the cloud feature is off, a request was already made, there is no
     * data yet, or the ad feed is closed. Otherwise it marks the request and asks the manager for
     * a view.
     */
    private void requestNativeAdIfNeeded() {
        if (!AppEnvironment.isCloudFeatureEnabled() || nativeAdRequested || mInfos == null || mInfos.isEmpty()) {
            return;
        }
        if (advertisementManage != null && advertisementManage.isNativeFeedClosed(TYPE_AD)) {
            return;
        }

        nativeAdRequested = true;
        if (advertisementManage == null) {
            advertisementManage = AdvertisementFactory.create();
        }
        advertisementManage.getNativeExpressView(context, TYPE_AD, () -> {
            if (mInfos == null) {
                return null;
            }
            // removeIf reports whether anything was removed, so the full refresh happens only when
            // an ad row existed.
            if (mInfos.removeIf(entity -> entity.getItemType() == TYPE_AD)) {
                notifyDataSetChanged();
            }
            return null;
        }, view -> {
            adView = view;
            setAdItem(view);
            return null;
        });
    }

    /**
     * Adds an ad row only if a view and data exist, the feed is open and no ad row is present yet,
     * so repeated calls keep one ad row.
     */
    private void setAdItem(View view) {
        if (advertisementManage == null || view == null || advertisementManage.isNativeFeedClosed(TYPE_AD)) {
            return;
        }

        if (mInfos == null || mInfos.isEmpty()) {
            return;
        }
        if (mInfos.stream().anyMatch(item -> item.getItemType() == TYPE_AD)) {
            return;
        }

        AlarmEntity adEntity = new AlarmEntity();
        adEntity.setItemType(TYPE_AD);

        // With five alarms the ad goes to index 2 and becomes the third row. With one alarm it
        // goes to index 1, after the only row; an empty list was rejected above.
        if (mInfos.size() >= 2) {
            mInfos.add(2, adEntity);//在第三个下标的位置添加一个数据
        } else {
            mInfos.add(1, adEntity);//在第二个下标的位置添加一个数据
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on device id. A match replaces that row in place and refreshes only it; with no
     * match the entry is appended.
     */
    public void upDate(AlarmEntity entity) {
        if (mInfos == null) {
            mInfos = new ArrayList<>();
        }
        List<AlarmEntity> mList = mInfos;
        boolean find = false;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(mList.get(i).getDid(), entity.getDid())) {
                mList.set(i, entity);
                notifyItemChanged(i);
                find = true;
                break;
            }
        }
        if (!find) {
            mInfos.add(entity);
            notifyItemInserted(mInfos.size() - 1);
            // A new row may be the first data, so this is where the ad can be requested. An ad
            // view received earlier is then placed, which triggers a full refresh.
            requestNativeAdIfNeeded();
            setAdItem(adView);
        }
    }

    /**
     * A null list is tolerated, since every later step and getItemCount check for null. The full
     * refresh runs last so it covers the inserted ad row.
     */
    public void setData(List<AlarmEntity> list) {
        mInfos = list;
        requestNativeAdIfNeeded();
        setAdItem(adView);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row with this device id. For five rows, removing index 1 notifies a
     * change for rows 1 to 3, so the shifted rows rebind with their new positions.
     */
    public void remove(String did) {
        List<AlarmEntity> mList = mInfos;
        if (mList == null) {
            return;
        }
        if (mList.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                if (TextUtils.equals(mList.get(i).getDid(), did)) {
                    mInfos.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, mInfos.size() - i);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows get their own view type, so recycled holders are not shared between ad and alarm
        // rows.
        return mInfos.get(position).getItemType() == TYPE_AD ? TYPE_AD : TYPE_ALARM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument, and
        // indexes the list with it.
        int layoutPosition = holder.getAbsoluteAdapterPosition();
        AlarmEntity entity = mInfos.get(layoutPosition);

        if (entity.getItemType() == TYPE_AD) {
            AlarmHolder.getContentLayout((AlarmHolder) holder).setVisibility(View.GONE);
            AlarmHolder.getAdContainer((AlarmHolder) holder).setVisibility(View.VISIBLE);
            // Attaches only into an empty container. The view is first detached from its old
            // parent because an Android View can have just one parent and addView throws
            // otherwise.
            if (AlarmHolder.getAdContainer((AlarmHolder) holder).getChildCount() == 0 && adView != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                AlarmHolder.getAdContainer((AlarmHolder) holder).addView(adView);
            }
            return;
        }

        // Camera can be null for a device missing from the cache. The click handler below turns
        // that case into a toast.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(entity.getDid());
        AlarmHolder.getTitle((AlarmHolder) holder).setText(DeviceInfoDictionary.getNameByDevice(camera));
        AlarmHolder.getDate((AlarmHolder) holder).setText(DateUtils.getTimeOfDay(entity.getCtime()));

        // A non-empty scene text wins. Otherwise the type code is checked first, then the trigger
        // source, and set_motion is the default when nothing matches; for example type 5013 shows
        // the motion and sound labels joined by " | ".
        if (TextUtils.isEmpty(entity.getScene())) {
            String alertStr = context.getResources().getString(R.string.set_motion);
            if (TextUtils.equals(entity.getType(), "5010")) {
                alertStr = context.getResources().getString(R.string.set_motion);
            } else if (TextUtils.equals(entity.getType(), "5012")) {
                alertStr = context.getResources().getString(R.string.set_sound);
            } else if (TextUtils.equals(entity.getType(), "5013")) {
                alertStr = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
            } else if (TextUtils.equals(entity.getType(), "6010")) {
                alertStr = context.getResources().getString(R.string.home_visitor_call);
            } else if (TextUtils.equals(entity.getType(), "4030")) {
                alertStr = context.getResources().getString(R.string.alert_tamper);
            } else if (TextUtils.equals(entity.getTriggerSource(), "2")) {
                alertStr = context.getResources().getString(R.string.home_visitor_call);
            } else if (TextUtils.equals(entity.getTriggerSource(), "4")) {
                alertStr = context.getResources().getString(R.string.alert_tamper);
            }
            AlarmHolder.getDescription((AlarmHolder) holder).setText(alertStr);
        } else {
            AlarmHolder.getDescription((AlarmHolder) holder).setText(entity.getScene());
        }

        if (MainApplication.getApplication().getAlarmCountCache().hasUnread(entity.getDid())) {
            AlarmHolder.getDot((AlarmHolder) holder).setVisibility(View.VISIBLE);
        } else {
            AlarmHolder.getDot((AlarmHolder) holder).setVisibility(View.GONE);
        }

        // The thumbnail comes from the first image only, routed through the CDN when that is
        // enabled.
        ItemInfoBean info = entity.getImages().get(0);
        if (CdnRouter.isEnabled()) {
            ImageLoader.getInstance().loadUrlWithContext(context, CdnRouter.convertUrl(info.getUrl()), AlarmHolder.getThumbnail((AlarmHolder) holder));
        } else {
            ImageLoader.getInstance().loadImage(context, info.getUrl(), AlarmHolder.getThumbnail((AlarmHolder) holder));
        }

        // Details open only for refreshStatus 1 or 2. Vertical cameras use the vertical activity
        // and others the date-based one. The analytics event is sent on every click, even when
        // nothing opens.
        holder.itemView.setOnClickListener(v -> {
            if (camera == null) {
                ToastUtils.show(AlarmHolder.getDot((AlarmHolder) holder), R.string.device_unknow);
            } else {
                if (camera.refreshStatus == 2 || camera.refreshStatus == 1) {
                    if (camera.isVertical()) {
                        AlertDetailVActivity.Companion.start(context, entity.getDid(), entity.getCdate());
                    } else {
                        AlertDetailActivity.startWithDate(context, entity.getDid(), entity.getCdate());
                    }
                }
            }
            AnalyticsTracker.getInstance(context).track(AnalyticsTracker.ACTION_SELECT_DATE, 1);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; binding decides which part is visible.
        View view = inflater.inflate(R.layout.layout_inbox_alarm, parent, false);
        return new AlarmHolder(view);
    }

    /**
     * Looks up the row's views once at creation so binding does not search the view tree again.
     */
    public class AlarmHolder extends RecyclerView.ViewHolder {

        public TextView description;
        public ImageView thumbnail;
        public ImageView dot;
        public TextView date;
        public TextView title;
        public ConstraintLayout contentLayout;
        public FrameLayout adContainer;

        public AlarmHolder(View view) {
            super(view);
            description = view.findViewById(R.id.tv_description);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
            dot = view.findViewById(R.id.iv_dot);
            title = view.findViewById(R.id.tv_tittle);
            date = view.findViewById(R.id.tv_date);
            contentLayout = view.findViewById(R.id.constraintLayout);
            adContainer = view.findViewById(R.id.fl_ad);
        }

        /**
         * Static accessors take the holder explicitly; the adapter casts each generic ViewHolder
         * to AlarmHolder before calling them.
         */
        public static ConstraintLayout getContentLayout(AlarmHolder holder) {
            return holder.contentLayout;
        }

        public static FrameLayout getAdContainer(AlarmHolder holder) {
            return holder.adContainer;
        }

        public static ImageView getDot(AlarmHolder holder) {
            return holder.dot;
        }

        public static ImageView getThumbnail(AlarmHolder holder) {
            return holder.thumbnail;
        }

        public static TextView getDate(AlarmHolder holder) {
            return holder.date;
        }

        public static TextView getDescription(AlarmHolder holder) {
            return holder.description;
        }

        public static TextView getTitle(AlarmHolder holder) {
            return holder.title;
        }
    }

}
