/*
 * Binds the views of the item_device_list layout, whose root is a CardView, to typed final fields
 * so callers reach each child without their own lookups. Both inflate methods build the view tree
 * and hand its root to bind. bind finds all 36 children by id in a fixed order and passes them to
 * the private constructor. An instance is created only after every lookup has returned a view, so
 * each public field is set for the whole life of the binding. When a lookup comes back empty, bind
 * stops at that id and reports its resource name.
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

public final class ItemDeviceListBinding implements ViewBinding {
  /**
   * The inflated item root. It is kept private and exposed only through getRoot, which returns it
   * typed as CardView rather than as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnHibernate;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flCoverHibernate;

  @NonNull
  public final FrameLayout flCoverShare;

  /**
   * Despite the fl prefix shared with the FrameLayout fields, this one is a LinearLayout. The view
   * under fl_last_online must be a LinearLayout, or the assignment in bind fails with a
   * ClassCastException.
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
   * Typed as the app's CheckableImageView, so the view under image_sort must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final CheckableImageView imageSort;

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
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final LottieAnimationView lavCharging;

  @NonNull
  public final LottieAnimationView lavCloud;

  @NonNull
  public final LinearLayout layoutCameraState;

  @NonNull
  public final LinearLayout llHasCloud;

  @NonNull
  public final LinearLayout llNoCloud;

  @NonNull
  public final LinearLayout llOrderInfo;

  /**
   * Another LinearLayout whose name prefix differs from its type. The same type rule applies to
   * its lookup in bind.
   */
  @NonNull
  public final LinearLayout rlFirst;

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
  public final TextView tvTittle;

  /**
   * These two fields are plain View, so their lookups cannot fail on type, only on absence.
   */
  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter.
   * Many parameters share a type (six FrameLayouts, ten ImageViews, eight TextViews), so swapping
   * two arguments in bind's call would still compile and bind the wrong view to a field.
   */
  private ItemDeviceListBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnHibernate,
      @NonNull FrameLayout flCover, @NonNull FrameLayout flCoverHibernate,
      @NonNull FrameLayout flCoverShare, @NonNull LinearLayout flLastOnline,
      @NonNull FrameLayout flPic, @NonNull FrameLayout flPlay, @NonNull FrameLayout flSetting,
      @NonNull CheckableImageView imageSort, @NonNull ImageView ivBatteryCapacity,
      @NonNull ImageView ivCloud, @NonNull ImageView ivDelete, @NonNull ImageView ivFoodShortage,
      @NonNull ImageView ivNotice, @NonNull ImageView ivOrderImage, @NonNull ImageView ivReplay,
      @NonNull ImageView ivSetting, @NonNull ImageView ivThumbnail, @NonNull ImageView ivWifiSignal,
      @NonNull LottieAnimationView lavCharging, @NonNull LottieAnimationView lavCloud,
      @NonNull LinearLayout layoutCameraState, @NonNull LinearLayout llHasCloud,
      @NonNull LinearLayout llNoCloud, @NonNull LinearLayout llOrderInfo,
      @NonNull LinearLayout rlFirst, @NonNull TextView tvCloud, @NonNull TextView tvCoverShareTip,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvHibernateHint,
      @NonNull TextView tvLastOnline, @NonNull TextView tvOfflineAt, @NonNull TextView tvOrderName,
      @NonNull TextView tvTittle, @NonNull View viewDot, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnHibernate = btnHibernate;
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
    this.ivThumbnail = ivThumbnail;
    this.ivWifiSignal = ivWifiSignal;
    this.lavCharging = lavCharging;
    this.lavCloud = lavCloud;
    this.layoutCameraState = layoutCameraState;
    this.llHasCloud = llHasCloud;
    this.llNoCloud = llNoCloud;
    this.llOrderInfo = llOrderInfo;
    this.rlFirst = rlFirst;
    this.tvCloud = tvCloud;
    this.tvCoverShareTip = tvCoverShareTip;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHibernateHint = tvHibernateHint;
    this.tvLastOnline = tvLastOnline;
    this.tvOfflineAt = tvOfflineAt;
    this.tvOrderName = tvOrderName;
    this.tvTittle = tvTittle;
    this.viewDot = viewDot;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root that bind received, already narrowed to CardView by the cast made there.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from its layout_
    // attributes. attachToRoot is always false, so inflate returns the item root itself rather
    // than the parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    // With attachToParent true, addView is called on parent, so callers asking to attach must pass
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root has already been added to the
    // parent by the time the failure is reported.
    return bind(root);
  }

  /**
   * Works on any given root: it neither inflates nor attaches, and it only reads views below
   * rootView.
   */
  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return, so control falls to
    // the reporting code with id still naming the view that was missing. Lookups run in field
    // order and stop at the first absent view. For example, if both fl_pic and tv_cloud were
    // missing, id would hold R.id.fl_pic when the break fires, and tv_cloud would never be
    // searched.
    missingId: {
      id = R.id.btn_hibernate;
      // findChildViewById is generic, so the target type comes from the variable. A view of the
      // wrong type under this id throws ClassCastException here instead of yielding null.
      AppCompatButton btnHibernate = ViewBindings.findChildViewById(rootView, id);
      if (btnHibernate == null) {
        break missingId;
      }

      // Each step assigns id before its lookup, so id always matches the lookup that just returned
      // null.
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

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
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

      id = R.id.lav_cloud;
      LottieAnimationView lavCloud = ViewBindings.findChildViewById(rootView, id);
      if (lavCloud == null) {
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

      id = R.id.rl_first;
      LinearLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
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

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Last lookup. Control reaches the constructor call only when this one and all 35 before it
      // have found a view.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView, as getRoot's type requires. A root of
      // another type throws ClassCastException here, even after all lookups have succeeded.
      return new ItemDeviceListBinding((CardView) rootView, btnHibernate, flCover, flCoverHibernate,
          flCoverShare, flLastOnline, flPic, flPlay, flSetting, imageSort, ivBatteryCapacity,
          ivCloud, ivDelete, ivFoodShortage, ivNotice, ivOrderImage, ivReplay, ivSetting,
          ivThumbnail, ivWifiSignal, lavCharging, lavCloud, layoutCameraState, llHasCloud,
          llNoCloud, llOrderInfo, rlFirst, tvCloud, tvCoverShareTip, tvDeviceStatus,
          tvHibernateHint, tvLastOnline, tvOfflineAt, tvOrderName, tvTittle, viewDot, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view. In the fl_pic example it ends with id/fl_pic.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: the report call after a lookup returned null throws NullPointerException.
    return null;
  }
}
