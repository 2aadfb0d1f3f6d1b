/*
 * Holds typed references to the twenty child views of the item_device_cloud_list_sort layout,
 * whose root is a CardView. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up each child id in a fixed order and builds the binding only when every lookup
 * succeeds. On the first id not found, bind stops, turns that id into its resource name and passes
 * a message to MissingViewReporter. Callers then read views through the public final fields and
 * getRoot, none of which change after construction.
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

import unnamed.MissingViewReporter;

public final class ItemDeviceCloudListSortBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind fills it by casting the view it was
   * given to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnHibernate;

  @NonNull
  public final FrameLayout flCoverHibernate;

  @NonNull
  public final FrameLayout flCoverShare;

  /**
   * Typed as LinearLayout even though the name starts with fl, so the view under fl_last_online in
   * the layout must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout flLastOnline;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final ImageView ivBatteryCapacity;

  @NonNull
  public final ImageView ivFoodShortage;

  @NonNull
  public final ImageView ivSubDevice;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnail2;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LottieAnimationView lavCharging;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout rlFirst;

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
  public final TextView tvTittle;

  /**
   * Private, so instances come only from bind, which calls this only after all twenty lookups have
   * returned non-null.
   */
  private ItemDeviceCloudListSortBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnHibernate, @NonNull FrameLayout flCoverHibernate,
      @NonNull FrameLayout flCoverShare, @NonNull LinearLayout flLastOnline,
      @NonNull FrameLayout flPic, @NonNull ImageView ivBatteryCapacity,
      @NonNull ImageView ivFoodShortage, @NonNull ImageView ivSubDevice,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivThumbnail2,
      @NonNull ImageView ivWifiSignal, @NonNull LottieAnimationView lavCharging,
      @NonNull LinearLayout llPic, @NonNull LinearLayout rlFirst, @NonNull TextView tvCoverShareTip,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvHibernateHint,
      @NonNull TextView tvLastOnline, @NonNull TextView tvOfflineAt, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnHibernate = btnHibernate;
    this.flCoverHibernate = flCoverHibernate;
    this.flCoverShare = flCoverShare;
    this.flLastOnline = flLastOnline;
    this.flPic = flPic;
    this.ivBatteryCapacity = ivBatteryCapacity;
    this.ivFoodShortage = ivFoodShortage;
    this.ivSubDevice = ivSubDevice;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnail2 = ivThumbnail2;
    this.ivWifiSignal = ivWifiSignal;
    this.lavCharging = lavCharging;
    this.llPic = llPic;
    this.rlFirst = rlFirst;
    this.tvCoverShareTip = tvCoverShareTip;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHibernateHint = tvHibernateHint;
    this.tvLastOnline = tvLastOnline;
    this.tvOfflineAt = tvOfflineAt;
    this.tvTittle = tvTittle;
  }

  /**
   * Returns the same view that was passed to bind, so after inflate it is the inflated layout's
   * top view and not the parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached for the caller to add and its XML layout
   * params are resolved without a parent ViewGroup.
   */
  @NonNull
  public static ItemDeviceCloudListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the inflater returns the layout root rather than parent, then
   * attaches it manually when asked; parent is still passed so layout params are generated for it.
   * If attachToParent is true, parent must not be null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemDeviceCloudListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_cloud_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All twenty ids must be found. For example, if btn_hibernate is found but fl_cover_hibernate is
   * not, the block breaks with id equal to R.id.fl_cover_hibernate, the remaining eighteen lookups
   * are skipped and that id is the one reported.
   */
  @NonNull
  public static ItemDeviceCloudListSortBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the reporting code below it; the
    // block itself ends in a return, so control reaches that code only through a break.
    missingId: {
      id = R.id.btn_hibernate;
      // findChildViewById is generic, so the declared variable type acts as the cast; a view of an
      // incompatible class under this id throws ClassCastException here rather than producing
      // null.
      AppCompatButton btnHibernate = ViewBindings.findChildViewById(rootView, id);
      if (btnHibernate == null) {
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

      id = R.id.iv_battery_capacity;
      ImageView ivBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.iv_food_shortage;
      ImageView ivFoodShortage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodShortage == null) {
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

      id = R.id.lav_charging;
      LottieAnimationView lavCharging = ViewBindings.findChildViewById(rootView, id);
      if (lavCharging == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.rl_first;
      LinearLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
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

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the CardView cast of the root happens
      // here, so a root of another type fails only once all children have been found.
      return new ItemDeviceCloudListSortBinding((CardView) rootView, btnHibernate,
          flCoverHibernate, flCoverShare, flLastOnline, flPic, ivBatteryCapacity, ivFoodShortage,
          ivSubDevice, ivThumbnail, ivThumbnail2, ivWifiSignal, lavCharging, llPic, rlFirst,
          tvCoverShareTip, tvDeviceStatus, tvHibernateHint, tvLastOnline, tvOfflineAt, tvTittle);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the absent view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name goes into the message, then the report throws NullPointerException
    // instead of returning a binding.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
