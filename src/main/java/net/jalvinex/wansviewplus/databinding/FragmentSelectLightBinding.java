/*
 * Binds the fragment_select_light layout, whose root is a NestedScrollView, to a holder with two
 * buttons and two image views. The inflate methods build the layout and pass its root to bind.
 * bind looks up the four children by ID in a fixed order and builds the holder only when all four
 * are present. At the first one it cannot find, it reports that view's resource name and returns
 * null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentSelectLightBinding implements ViewBinding {
  /**
   * The scrolling root; bind casts it to NestedScrollView, and a root of another type throws a
   * ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnDoubleSelect;

  @NonNull
  public final AppCompatButton btnSingleSelect;

  @NonNull
  public final ImageView ivSingleLed;

  @NonNull
  public final ImageView ivTowLed;

  private FragmentSelectLightBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnDoubleSelect, @NonNull AppCompatButton btnSingleSelect,
      @NonNull ImageView ivSingleLed, @NonNull ImageView ivTowLed) {
    this.rootView = rootView;
    this.btnDoubleSelect = btnDoubleSelect;
    this.btnSingleSelect = btnSingleSelect;
    this.ivSingleLed = ivSingleLed;
    this.ivTowLed = ivTowLed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. The parent only supplies
    // layout params until addView attaches it on request.
    View root = inflater.inflate(R.layout.fragment_select_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup records its ID first, so a break leaves id naming the view that was missing. For
    // example, if iv_single_led is absent, both buttons are found, id ends as R.id.iv_single_led,
    // and iv_tow_led is never searched for.
    missingId: {
      id = R.id.btn_double_select;
      AppCompatButton btnDoubleSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleSelect == null) {
        break missingId;
      }

      id = R.id.btn_single_select;
      AppCompatButton btnSingleSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleSelect == null) {
        break missingId;
      }

      id = R.id.iv_single_led;
      ImageView ivSingleLed = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleLed == null) {
        break missingId;
      }

      id = R.id.iv_tow_led;
      ImageView ivTowLed = ViewBindings.findChildViewById(rootView, id);
      if (ivTowLed == null) {
        break missingId;
      }

      return new FragmentSelectLightBinding((NestedScrollView) rootView, btnDoubleSelect,
          btnSingleSelect, ivSingleLed, ivTowLed);
    }
    // Resolves the stored ID to its resource name for the message passed to
    // MissingViewReporter.report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
