/*
 * Binds activity_privacy_area into typed fields covering an AreaSelectionImageView, a PrivateMedia
 * player, a switch row, two image views, two text views, layouts and a divider under a
 * ConstraintLayout root. inflate creates the tree and then calls bind, which resolves the eleven
 * children in a fixed order. The binding is built only when every lookup succeeds; otherwise the
 * search stops at the first absent child and that child's resource name is reported. Fields are
 * final and set once in the private constructor, so a binding carries no mutable state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.customview.AreaSelectionImageView;

import unnamed.MissingViewReporter;

public final class ActivityPrivacyAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AreaSelectionImageView asImageView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * divider is typed as plain View, so a view of any class with that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout itemPrivacyArea;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwitchCompat scPrivacyAreaSwitch;

  @NonNull
  public final TextView tvPrivateArea;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final PrivateMedia viewPlayer;

  /**
   * bind is the only caller, and it passes the views in the same order as the fields.
   */
  private ActivityPrivacyAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaSelectionImageView asImageView, @NonNull ConstraintLayout clBottom,
      @NonNull View divider, @NonNull RelativeLayout itemPrivacyArea, @NonNull ImageView ivInfo,
      @NonNull ImageView ivReset, @NonNull LinearLayout llTop,
      @NonNull SwitchCompat scPrivacyAreaSwitch, @NonNull TextView tvPrivateArea,
      @NonNull TextView tvSelect, @NonNull PrivateMedia viewPlayer) {
    this.rootView = rootView;
    this.asImageView = asImageView;
    this.clBottom = clBottom;
    this.divider = divider;
    this.itemPrivacyArea = itemPrivacyArea;
    this.ivInfo = ivInfo;
    this.ivReset = ivReset;
    this.llTop = llTop;
    this.scPrivacyAreaSwitch = scPrivacyAreaSwitch;
    this.tvPrivateArea = tvPrivateArea;
    this.tvSelect = tvSelect;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_privacy_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAreaBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the constructor call to the reporting code, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.asImageView;
      // The result's type comes from the variable; a view of another class under this id fails
      // with ClassCastException when assigned.
      AreaSelectionImageView asImageView = ViewBindings.findChildViewById(rootView, id);
      if (asImageView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_privacy_area;
      RelativeLayout itemPrivacyArea = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyArea == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sc_privacy_area_switch;
      SwitchCompat scPrivacyAreaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scPrivacyAreaSwitch == null) {
        break missingId;
      }

      id = R.id.tv_private_area;
      TextView tvPrivateArea = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateArea == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_player;
      PrivateMedia viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPrivacyAreaBinding((ConstraintLayout) rootView, asImageView, clBottom,
          divider, itemPrivacyArea, ivInfo, ivReset, llTop, scPrivacyAreaSwitch, tvPrivateArea,
          tvSelect, viewPlayer);
    }
    // Example: if the first ten children are found but view_player is not, id equals
    // R.id.view_player and the message ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
