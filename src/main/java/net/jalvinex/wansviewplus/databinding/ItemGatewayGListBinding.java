/*
 * Wraps the item_gateway_g_list layout in a typed holder of a CardView root and thirteen named
 * views. Two are plain Views and one is the root card itself. inflate builds the view tree and
 * passes it to bind. bind takes the card from the root, then looks up eleven children by id in a
 * fixed order, stopping at the first miss. It builds the holder only when all are found, and
 * otherwise reports the missing id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemGatewayGListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvGatewayRoot;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final ImageView ivGatewayImageItem;

  @NonNull
  public final ImageView ivGatewaySetting;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivQuadScreen;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final RelativeLayout rlGatewayItem;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvGatewayNoteItem;

  @NonNull
  public final TextView tvGatewayTitleItem;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewSpace;

  private ItemGatewayGListBinding(@NonNull CardView rootView, @NonNull CardView cvGatewayRoot,
      @NonNull FrameLayout flSetting, @NonNull ImageView ivGatewayImageItem,
      @NonNull ImageView ivGatewaySetting, @NonNull ImageView ivNetwork,
      @NonNull ImageView ivQuadScreen, @NonNull LottieAnimationView lavAnimation,
      @NonNull RelativeLayout rlGatewayItem, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvGatewayNoteItem, @NonNull TextView tvGatewayTitleItem,
      @NonNull View viewDot, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.cvGatewayRoot = cvGatewayRoot;
    this.flSetting = flSetting;
    this.ivGatewayImageItem = ivGatewayImageItem;
    this.ivGatewaySetting = ivGatewaySetting;
    this.ivNetwork = ivNetwork;
    this.ivQuadScreen = ivQuadScreen;
    this.lavAnimation = lavAnimation;
    this.rlGatewayItem = rlGatewayItem;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvGatewayNoteItem = tvGatewayNoteItem;
    this.tvGatewayTitleItem = tvGatewayTitleItem;
    this.viewDot = viewDot;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public static ItemGatewayGListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemGatewayGListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params.
    // Attaching is done with addView below, which calls parent and so needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gateway_g_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGatewayGListBinding bind(@NonNull View rootView) {
    // The card field is the root view itself, not a child, so cvGatewayRoot and getRoot() are the
    // same object. This cast runs before any lookup, so a root that is not a CardView throws
    // ClassCastException before any search.
    CardView cvGatewayRoot = (CardView) rootView;

    int id;
    // id always names the lookup in progress, so the report names the first view not found. For
    // example, if fl_setting through rl_gateway_item are found but tv_device_status is not, the
    // message names tv_device_status. The last four ids are then never searched.
    missingId: {
      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.iv_gateway_image_item;
      ImageView ivGatewayImageItem = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewayImageItem == null) {
        break missingId;
      }

      id = R.id.iv_gateway_setting;
      ImageView ivGatewaySetting = ViewBindings.findChildViewById(rootView, id);
      if (ivGatewaySetting == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_quad_screen;
      ImageView ivQuadScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivQuadScreen == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      // The typed local makes a view with this id of another class fail with ClassCastException
      // rather than a report.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.rl_gateway_item;
      RelativeLayout rlGatewayItem = ViewBindings.findChildViewById(rootView, id);
      if (rlGatewayItem == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_gateway_note_item;
      TextView tvGatewayNoteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayNoteItem == null) {
        break missingId;
      }

      id = R.id.tv_gateway_title_item;
      TextView tvGatewayTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayTitleItem == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // view_dot and view_space are typed as View, so a view of any class with these ids passes
      // the lookup. Only their absence breaks out.
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // rootView fills both the root and, through cvGatewayRoot, the card field.
      return new ItemGatewayGListBinding((CardView) rootView, cvGatewayRoot, flSetting,
          ivGatewayImageItem, ivGatewaySetting, ivNetwork, ivQuadScreen, lavAnimation, rlGatewayItem,
          tvDeviceStatus, tvGatewayNoteItem, tvGatewayTitleItem, viewDot, viewSpace);
    }
    // Reached only through a break. The report then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Returned only if the report call comes back normally. No holder with a missing field is ever
    // built.
    return null;
  }
}
