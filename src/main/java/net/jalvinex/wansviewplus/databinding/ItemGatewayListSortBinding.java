/*
 * Holds typed references to the views of the item_gateway_list_sort layout, whose root is a
 * CardView. The inflate overloads build the view tree and hand its root to bind. bind looks up
 * twelve child views by id in a fixed order and builds the binding only when all of them are
 * found. The first id not found stops the search, and its resource name goes into a report and a
 * NullPointerException. Once built, every field is final and points into that one view tree.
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

public final class ItemGatewayListSortBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root to CardView and passes it for both constructor
   * parameters, so it is never looked up as a child.
   */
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

  private ItemGatewayListSortBinding(@NonNull CardView rootView, @NonNull CardView cvGatewayRoot,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemGatewayListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so the parent only supplies the
    // root's layout params. The addView below does the attaching when asked, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gateway_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a missing child fails after the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemGatewayListSortBinding bind(@NonNull View rootView) {
    // A root that is not a CardView fails here with ClassCastException, before any child lookup.
    CardView cvGatewayRoot = (CardView) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing,
    // and no later view is searched. findChildViewById searches below rootView, not rootView
    // itself, which is why the card root is taken from rootView directly.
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
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. rootView is cast once more for the private
      // root field.
      return new ItemGatewayListSortBinding((CardView) rootView, cvGatewayRoot, flSetting,
          ivGatewayImageItem, ivGatewaySetting, ivNetwork, ivQuadScreen, lavAnimation,
          rlGatewayItem, tvDeviceStatus, tvGatewayNoteItem, tvGatewayTitleItem, viewDot, viewSpace);
    }
    // This is reached only through a break. The exception means no binding was made.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
