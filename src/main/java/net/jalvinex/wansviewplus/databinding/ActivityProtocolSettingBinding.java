/*
 * Binds the activity_protocol_setting layout, whose LinearLayout root contains three
 * RelativeLayout items and three ImageView children. The inflate overloads produce a detached root
 * and pass it to bind. bind checks the six ids in order and builds the binding once all are
 * present; otherwise it reports the first missing id. The class holds only view references and no
 * other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityProtocolSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set only by the constructor, so a binding's references never
   * change after bind returns.
   */
  @NonNull
  public final RelativeLayout itemAuto;

  @NonNull
  public final RelativeLayout itemD;

  @NonNull
  public final RelativeLayout itemP;

  @NonNull
  public final ImageView ivAutoChoose;

  @NonNull
  public final ImageView ivDChoose;

  @NonNull
  public final ImageView ivPChoose;

  private ActivityProtocolSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemAuto, @NonNull RelativeLayout itemD,
      @NonNull RelativeLayout itemP, @NonNull ImageView ivAutoChoose,
      @NonNull ImageView ivDChoose, @NonNull ImageView ivPChoose) {
    this.rootView = rootView;
    this.itemAuto = itemAuto;
    this.itemD = itemD;
    this.itemP = itemP;
    this.ivAutoChoose = ivAutoChoose;
    this.ivDChoose = ivDChoose;
    this.ivPChoose = ivPChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller must place getRoot() into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol_setting, parent, false);
    // Requires a non-null parent; with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: item_auto, item_d, item_p, then the three image views. The
    // first one that returns null decides which id is reported.
    missingId: {
      id = R.id.item_auto;
      // findChildViewById returns null both when the id is absent and when rootView is not a
      // ViewGroup, so either case ends in the report below.
      RelativeLayout itemAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemAuto == null) {
        break missingId;
      }

      id = R.id.item_d;
      RelativeLayout itemD = ViewBindings.findChildViewById(rootView, id);
      if (itemD == null) {
        break missingId;
      }

      id = R.id.item_p;
      RelativeLayout itemP = ViewBindings.findChildViewById(rootView, id);
      if (itemP == null) {
        break missingId;
      }

      id = R.id.iv_auto_choose;
      ImageView ivAutoChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoChoose == null) {
        break missingId;
      }

      id = R.id.iv_d_choose;
      ImageView ivDChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivDChoose == null) {
        break missingId;
      }

      id = R.id.iv_p_choose;
      ImageView ivPChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivPChoose == null) {
        break missingId;
      }

      return new ActivityProtocolSettingBinding((LinearLayout) rootView, itemAuto, itemD, itemP,
          ivAutoChoose, ivDChoose, ivPChoose);
    }
    // For example, if only iv_p_choose is missing, the first five lookups pass and id holds
    // R.id.iv_p_choose when its name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
