/*
 * Wraps the fragment_device_not_heard layout, with a LinearLayout root, and holds references to
 * two buttons, two card views, two image views and two text views. Either inflate overload builds
 * the tree and passes it to bind. bind looks the eight ids up in declaration order and hands the
 * views to the private constructor only if every lookup succeeds; otherwise it reports the first
 * missing id by name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Instances exist only through bind, which passes each found view to the private constructor, so
 * every field holds a view from the same inflated tree.
 */
public final class FragmentDeviceNotHeardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFastSelect;

  @NonNull
  public final AppCompatButton btnSoftSelect;

  @NonNull
  public final CardView cdFast;

  @NonNull
  public final CardView cdSoft;

  @NonNull
  public final ImageView ivFast;

  @NonNull
  public final ImageView ivSoft;

  @NonNull
  public final TextView tvSoftTips;

  @NonNull
  public final TextView tvSoftTips3;

  private FragmentDeviceNotHeardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFastSelect, @NonNull AppCompatButton btnSoftSelect,
      @NonNull CardView cdFast, @NonNull CardView cdSoft, @NonNull ImageView ivFast,
      @NonNull ImageView ivSoft, @NonNull TextView tvSoftTips, @NonNull TextView tvSoftTips3) {
    this.rootView = rootView;
    this.btnFastSelect = btnFastSelect;
    this.btnSoftSelect = btnSoftSelect;
    this.cdFast = cdFast;
    this.cdSoft = cdSoft;
    this.ivFast = ivFast;
    this.ivSoft = ivSoft;
    this.tvSoftTips = tvSoftTips;
    this.tvSoftTips3 = tvSoftTips3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload calls this with a null parent and no attaching, which gives a
   * detached root with no parent-derived layout params.
   */
  public static FragmentDeviceNotHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root itself. Inflating with true
    // would return the parent, and bind would then search the wrong view, so attaching is done
    // afterwards by addView instead.
    View root = inflater.inflate(R.layout.fragment_device_not_heard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeviceNotHeardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup leaves it holding the first id whose lookup returned null,
      // so the report after the block names exactly that view and not a later one.
      id = R.id.btn_fast_select;
      AppCompatButton btnFastSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnFastSelect == null) {
        break missingId;
      }

      id = R.id.btn_soft_select;
      AppCompatButton btnSoftSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoftSelect == null) {
        break missingId;
      }

      id = R.id.cd_fast;
      CardView cdFast = ViewBindings.findChildViewById(rootView, id);
      if (cdFast == null) {
        break missingId;
      }

      id = R.id.cd_soft;
      CardView cdSoft = ViewBindings.findChildViewById(rootView, id);
      if (cdSoft == null) {
        break missingId;
      }

      id = R.id.iv_fast;
      ImageView ivFast = ViewBindings.findChildViewById(rootView, id);
      if (ivFast == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      ImageView ivSoft = ViewBindings.findChildViewById(rootView, id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.tv_soft_tips;
      TextView tvSoftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTips == null) {
        break missingId;
      }

      id = R.id.tv_soft_tips_3;
      TextView tvSoftTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTips3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentDeviceNotHeardBinding((LinearLayout) rootView, btnFastSelect,
          btnSoftSelect, cdFast, cdSoft, ivFast, ivSoft, tvSoftTips, tvSoftTips3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the view, so callers never receive null, as the
    // non-null fields promise.
    return null;
  }
}
