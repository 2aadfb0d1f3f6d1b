/*
 * Binds the activity_recharge layout, rooted at a NestedScrollView, to fields for a button, an
 * image, a MaterialEditText and a tips TextView. Both inflate overloads inflate detached and call
 * bind. bind finds the four children in order and either builds the binding or reports the first
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as the project's MaterialEditText, so the layout element with id met_iccid must be
   * that class or a subclass for the cast on lookup to pass.
   */
  @NonNull
  public final MaterialEditText metIccid;

  @NonNull
  public final TextView tv4gTips;

  private ActivityRechargeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView ivImage,
      @NonNull MaterialEditText metIccid, @NonNull TextView tv4gTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivImage = ivImage;
    this.metIccid = metIccid;
    this.tv4gTips = tv4gTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // parent must be non-null on this branch. It receives the root only after inflation, so bind
    // still sees the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Every break in this block lands on the reporting code below, with id naming the lookup that
    // returned null.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.met_iccid;
      MaterialEditText metIccid = ViewBindings.findChildViewById(rootView, id);
      if (metIccid == null) {
        break missingId;
      }

      id = R.id.tv_4g_tips;
      TextView tv4gTips = ViewBindings.findChildViewById(rootView, id);
      if (tv4gTips == null) {
        break missingId;
      }

      // The cast requires the bound view to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new ActivityRechargeBinding((NestedScrollView) rootView, btnNext, ivImage, metIccid,
          tv4gTips);
    }
    // For example, a layout lacking tv_4g_tips passes the first three lookups and reports
    // tv_4g_tips.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
