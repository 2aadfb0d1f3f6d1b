/*
 * Holds direct references to the named children of the item_device_cloud_list layout, under a
 * CardView root, so callers reach each one through a final field instead of searching the view
 * tree. inflate builds the view hierarchy from that layout, optionally adds it to a parent, and
 * hands the root to bind. bind resolves the children one id at a time and passes them, with the
 * root cast to CardView, to the private constructor. A failed lookup ends the sequence and sends
 * the resource name of the missing id to MissingViewReporter, with the fixed message prefix.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

import unnamed.MissingViewReporter;

/**
 * Binding for item_device_cloud_list with forty-three required child views. bind throws
 * NullPointerException if any one of them is missing.
 */
public final class ItemDeviceCloudListBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a CardView, which narrows the View type declared by
     * ViewBinding.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Each public field below is final and set once by the constructor, so it keeps pointing at
     * the same view for the life of the binding.
     */
    @NonNull
    public final AppCompatButton btnHibernate;

    @NonNull
    public final AppCompatButton btnRecharge;

    /**
     * The views under fl_4g_low_data, fl_cover, fl_cover_hibernate, fl_cover_share, fl_pic,
     * fl_play and fl_setting must each be a FrameLayout or a subclass for bind to succeed.
     */
    @NonNull
    public final FrameLayout fl4gLowData;

    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final FrameLayout flCoverHibernate;

    @NonNull
    public final FrameLayout flCoverShare;

    /**
     * Declared as LinearLayout, unlike the FrameLayout fields around it; the layout's view with id
     * fl_last_online must be a LinearLayout, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout flLastOnline;

    @NonNull
    public final FrameLayout flPic;

    @NonNull
    public final FrameLayout flPlay;

    @NonNull
    public final FrameLayout flSetting;

    /**
     * Typed as the project's CheckableImageView, so the view with id image_sort must be that class
     * or a subclass for bind to succeed.
     */
    @NonNull
    public final CheckableImageView imageSort;

    /**
     * Any ImageView subclass under these ids satisfies the field types, and the same holds for the
     * TextView fields further down.
     */
    @NonNull
    public final ImageView ivBatteryCapacity;

    @NonNull
    public final ImageView ivCloud;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFoodShortage;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final ImageView ivOrderImage;

    @NonNull
    public final ImageView ivReplay;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSubDevice;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final ImageView ivThumbnail2;

    @NonNull
    public final ImageView ivWifiSignal;

    /**
     * Like every field, its type must match the layout's view with the same id for the cast in
     * bind to pass.
     */
    @NonNull
    public final LottieAnimationView lavCharging;

    /**
     * Each of these LinearLayouts is looked up and required on its own; llHasCloud and llNoCloud
     * are separate ids, so both must be present.
     */
    @NonNull
    public final LinearLayout layoutCameraState;

    @NonNull
    public final LinearLayout llHasCloud;

    @NonNull
    public final LinearLayout llNoCloud;

    @NonNull
    public final LinearLayout llOrderInfo;

    @NonNull
    public final LinearLayout llPic;

    /**
     * rlFirst is declared as a LinearLayout, so the layout's rl_first view must be one.
     */
    @NonNull
    public final LinearLayout rlFirst;

    @NonNull
    public final TextView tv4gHint;

    @NonNull
    public final TextView tvCheckStatus;

    @NonNull
    public final TextView tvCloud;

    @NonNull
    public final TextView tvCoverShareTip;

    @NonNull
    public final TextView tvDeviceStatus;

    @NonNull
    public final TextView tvHibernateHint;

    @NonNull
    public final TextView tvLastOnline;

    @NonNull
    public final TextView tvOfflineAt;

    @NonNull
    public final TextView tvOrderName;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvTittle;

    /**
     * Typed as plain View, so any view class under view_dot or view_line is accepted; only absence
     * can make their lookups fail.
     */
    @NonNull
    public final View viewDot;

    @NonNull
    public final View viewLine;

    /**
     * Only bind calls this. Parameters are positional and many share a type, so two ImageView or
     * TextView arguments swapped in the call still compile yet bind the wrong views; the order
     * here, the field order and the call in bind must stay aligned.
     */
    private ItemDeviceCloudListBinding(@NonNull CardView rootView,
                                       @NonNull AppCompatButton btnHibernate,
                                       @NonNull AppCompatButton btnRecharge,
                                       @NonNull FrameLayout fl4gLowData, @NonNull FrameLayout flCover,
                                       @NonNull FrameLayout flCoverHibernate, @NonNull FrameLayout flCoverShare,
                                       @NonNull LinearLayout flLastOnline, @NonNull FrameLayout flPic,
                                       @NonNull FrameLayout flPlay, @NonNull FrameLayout flSetting,
                                       @NonNull CheckableImageView imageSort,
                                       @NonNull ImageView ivBatteryCapacity, @NonNull ImageView ivCloud,
                                       @NonNull ImageView ivDelete, @NonNull ImageView ivFoodShortage,
                                       @NonNull ImageView ivNotice, @NonNull ImageView ivOrderImage,
                                       @NonNull ImageView ivReplay, @NonNull ImageView ivSetting,
                                       @NonNull ImageView ivSubDevice, @NonNull ImageView ivThumbnail,
                                       @NonNull ImageView ivThumbnail2, @NonNull ImageView ivWifiSignal,
                                       @NonNull LottieAnimationView lavCharging,
                                       @NonNull LinearLayout layoutCameraState,
                                       @NonNull LinearLayout llHasCloud, @NonNull LinearLayout llNoCloud,
                                       @NonNull LinearLayout llOrderInfo, @NonNull LinearLayout llPic,
                                       @NonNull LinearLayout rlFirst, @NonNull TextView tv4gHint,
                                       @NonNull TextView tvCheckStatus, @NonNull TextView tvCloud,
                                       @NonNull TextView tvCoverShareTip, @NonNull TextView tvDeviceStatus,
                                       @NonNull TextView tvHibernateHint, @NonNull TextView tvLastOnline,
                                       @NonNull TextView tvOfflineAt, @NonNull TextView tvOrderName,
                                       @NonNull TextView tvOrderStatus, @NonNull TextView tvTittle,
                                       @NonNull View viewDot, @NonNull View viewLine) {
        // Plain assignments with no null checks; bind guarantees every argument is non-null before
        // calling.
        this.rootView = rootView;
        this.btnHibernate = btnHibernate;
        this.btnRecharge = btnRecharge;
        this.fl4gLowData = fl4gLowData;
        this.flCover = flCover;
        this.flCoverHibernate = flCoverHibernate;
        this.flCoverShare = flCoverShare;
        this.flLastOnline = flLastOnline;
        this.flPic = flPic;
        this.flPlay = flPlay;
        this.flSetting = flSetting;
        this.imageSort = imageSort;
        this.ivBatteryCapacity = ivBatteryCapacity;
        this.ivCloud = ivCloud;
        this.ivDelete = ivDelete;
        this.ivFoodShortage = ivFoodShortage;
        this.ivNotice = ivNotice;
        this.ivOrderImage = ivOrderImage;
        this.ivReplay = ivReplay;
        this.ivSetting = ivSetting;
        this.ivSubDevice = ivSubDevice;
        this.ivThumbnail = ivThumbnail;
        this.ivThumbnail2 = ivThumbnail2;
        this.ivWifiSignal = ivWifiSignal;
        this.lavCharging = lavCharging;
        this.layoutCameraState = layoutCameraState;
        this.llHasCloud = llHasCloud;
        this.llNoCloud = llNoCloud;
        this.llOrderInfo = llOrderInfo;
        this.llPic = llPic;
        this.rlFirst = rlFirst;
        this.tv4gHint = tv4gHint;
        this.tvCheckStatus = tvCheckStatus;
        this.tvCloud = tvCloud;
        this.tvCoverShareTip = tvCoverShareTip;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvHibernateHint = tvHibernateHint;
        this.tvLastOnline = tvLastOnline;
        this.tvOfflineAt = tvOfflineAt;
        this.tvOrderName = tvOrderName;
        this.tvOrderStatus = tvOrderStatus;
        this.tvTittle = tvTittle;
        this.viewDot = viewDot;
        this.viewLine = viewLine;
    }

    /**
     * Returns the same CardView that bind received, so it is already inside the parent whenever
     * inflate was called with attachToParent true.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so LayoutInflater has no container to derive the root's
     * layout parameters from.
     */
    public static ItemDeviceCloudListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeviceCloudListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflation never attaches by itself; the parent is used only for the root's layout
        // parameters, and attaching is done once below.
        View root = inflater.inflate(R.layout.item_device_cloud_list, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException. The root
        // joins the parent before bind, so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind's outcome passes straight back, so any failure in bind reaches the caller of
        // inflate after the root was already inflated and possibly attached.
        return bind(root);
    }

    /**
     * Lookups run in field order. On the first missing id, the remaining lookups are skipped, one
     * report is sent, and it throws NullPointerException, which inflate passes on.
     */
    public static ItemDeviceCloudListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds exactly the id that was
        // not found. Example: if every view up to iv_cloud is present but iv_delete is absent, the
        // fourteenth lookup breaks with id at R.id.iv_delete and the other twenty-nine are
        // skipped.
        int id;
        missingId: {
            id = R.id.btn_hibernate;
            // findChildViewById returns its generic type, so the result is cast to the local's
            // declared type; a view of another class under this id throws ClassCastException here
            // instead of reaching the report.
            AppCompatButton btnHibernate = ViewBindings.findChildViewById(rootView, id);
            if (btnHibernate == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            AppCompatButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.fl_4g_low_data;
            FrameLayout fl4gLowData = ViewBindings.findChildViewById(rootView, id);
            if (fl4gLowData == null) {
                break missingId;
            }

            id = R.id.fl_cover;
            FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
            if (flCover == null) {
                break missingId;
            }

            id = R.id.fl_cover_hibernate;
            FrameLayout flCoverHibernate = ViewBindings.findChildViewById(rootView, id);
            if (flCoverHibernate == null) {
                break missingId;
            }

            id = R.id.fl_cover_share;
            FrameLayout flCoverShare = ViewBindings.findChildViewById(rootView, id);
            if (flCoverShare == null) {
                break missingId;
            }

            // Assigned to LinearLayout, so this lookup throws ClassCastException if fl_last_online
            // is any other view class.
            id = R.id.fl_last_online;
            LinearLayout flLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (flLastOnline == null) {
                break missingId;
            }

            id = R.id.fl_pic;
            FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.fl_play;
            FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.fl_setting;
            FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
            if (flSetting == null) {
                break missingId;
            }

            // The cast to CheckableImageView also holds when image_sort is a subclass of it.
            id = R.id.image_sort;
            CheckableImageView imageSort = ViewBindings.findChildViewById(rootView, id);
            if (imageSort == null) {
                break missingId;
            }

            id = R.id.iv_battery_capacity;
            ImageView ivBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryCapacity == null) {
                break missingId;
            }

            id = R.id.iv_cloud;
            ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
            if (ivCloud == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_food_shortage;
            ImageView ivFoodShortage = ViewBindings.findChildViewById(rootView, id);
            if (ivFoodShortage == null) {
                break missingId;
            }

            id = R.id.iv_notice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.iv_order_image;
            ImageView ivOrderImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderImage == null) {
                break missingId;
            }

            id = R.id.iv_replay;
            ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
            if (ivReplay == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_sub_device;
            ImageView ivSubDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivSubDevice == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // iv_thumbnail_2 is a separate id from iv_thumbnail; both must be present, and since
            // both are ImageViews, swapping them in the constructor call would go unnoticed when
            // building.
            id = R.id.iv_thumbnail_2;
            ImageView ivThumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail2 == null) {
                break missingId;
            }

            id = R.id.iv_wifi_signal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            // A null here breaks out like any other lookup; a view of another class under
            // lav_charging throws ClassCastException instead.
            id = R.id.lav_charging;
            LottieAnimationView lavCharging = ViewBindings.findChildViewById(rootView, id);
            if (lavCharging == null) {
                break missingId;
            }

            id = R.id.layout_camera_state;
            LinearLayout layoutCameraState = ViewBindings.findChildViewById(rootView, id);
            if (layoutCameraState == null) {
                break missingId;
            }

            id = R.id.ll_has_cloud;
            LinearLayout llHasCloud = ViewBindings.findChildViewById(rootView, id);
            if (llHasCloud == null) {
                break missingId;
            }

            id = R.id.ll_no_cloud;
            LinearLayout llNoCloud = ViewBindings.findChildViewById(rootView, id);
            if (llNoCloud == null) {
                break missingId;
            }

            id = R.id.ll_order_info;
            LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (llOrderInfo == null) {
                break missingId;
            }

            id = R.id.ll_pic;
            LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
            if (llPic == null) {
                break missingId;
            }

            // rl_first is read into a LinearLayout, matching the rlFirst field type.
            id = R.id.rl_first;
            LinearLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
            if (rlFirst == null) {
                break missingId;
            }

            id = R.id.tv_4g_hint;
            TextView tv4gHint = ViewBindings.findChildViewById(rootView, id);
            if (tv4gHint == null) {
                break missingId;
            }

            id = R.id.tv_check_status;
            TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckStatus == null) {
                break missingId;
            }

            id = R.id.tv_cloud;
            TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvCloud == null) {
                break missingId;
            }

            id = R.id.tv_cover_share_tip;
            TextView tvCoverShareTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverShareTip == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_hibernate_hint;
            TextView tvHibernateHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHibernateHint == null) {
                break missingId;
            }

            id = R.id.tv_last_online;
            TextView tvLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvLastOnline == null) {
                break missingId;
            }

            id = R.id.tv_offline_at;
            TextView tvOfflineAt = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineAt == null) {
                break missingId;
            }

            id = R.id.tv_order_name;
            TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderName == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
            if (tvTittle == null) {
                break missingId;
            }

            // No class restriction here: any view with id view_dot passes, so only absence can
            // fail this lookup.
            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all forty-three lookups returned views. The root cast needs a
            // CardView, and any other root type throws ClassCastException at this point. Each call
            // builds a new binding and nothing is cached, so repeated bind calls repeat every
            // lookup.
            return new ItemDeviceCloudListBinding((CardView) rootView, btnHibernate, btnRecharge,
                    fl4gLowData, flCover, flCoverHibernate, flCoverShare, flLastOnline, flPic,
                    flPlay, flSetting, imageSort, ivBatteryCapacity, ivCloud, ivDelete,
                    ivFoodShortage, ivNotice, ivOrderImage, ivReplay, ivSetting, ivSubDevice,
                    ivThumbnail, ivThumbnail2, ivWifiSignal, lavCharging, layoutCameraState,
                    llHasCloud, llNoCloud, llOrderInfo, llPic, rlFirst, tv4gHint, tvCheckStatus,
                    tvCloud, tvCoverShareTip, tvDeviceStatus, tvHibernateHint, tvLastOnline,
                    tvOfflineAt, tvOrderName, tvOrderStatus, tvTittle, viewDot, viewLine);
        }
        // getResourceName gives the id's full package:type/entry name, which becomes the end of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, for example ending in
        // id/tv_tittle when that view is the first absent one.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // The report throws NullPointerException, so bind and both inflate overloads never return
        // null.
        return null;
    }
}
