/*
 * Connects the popupwindow_quality_vertical layout to typed references: five LinearLayout
 * containers and five TextViews. inflate builds the tree and passes its root to bind. bind finds
 * every child by id and, only if all ten are present, builds the binding with the root as final
 * fields. The first id it cannot find is reported through MissingViewReporter, and no binding is
 * built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class PopupwindowQualityVerticalBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is not looked up, so it cannot cause a
   * missing-view report.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout quality1;

  @NonNull
  public final LinearLayout quality2;

  @NonNull
  public final LinearLayout quality3;

  @NonNull
  public final LinearLayout quality4;

  @NonNull
  public final LinearLayout quality5;

  @NonNull
  public final TextView tvQuality1;

  @NonNull
  public final TextView tvQuality2;

  @NonNull
  public final TextView tvQuality3;

  @NonNull
  public final TextView tvQuality4;

  @NonNull
  public final TextView tvQuality5;

  private PopupwindowQualityVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout quality1, @NonNull LinearLayout quality2, @NonNull LinearLayout quality3,
      @NonNull LinearLayout quality4, @NonNull LinearLayout quality5,
      @NonNull TextView tvQuality1, @NonNull TextView tvQuality2, @NonNull TextView tvQuality3,
      @NonNull TextView tvQuality4, @NonNull TextView tvQuality5) {
    this.rootView = rootView;
    this.quality1 = quality1;
    this.quality2 = quality2;
    this.quality3 = quality3;
    this.quality4 = quality4;
    this.quality5 = quality5;
    this.tvQuality1 = tvQuality1;
    this.tvQuality2 = tvQuality2;
    this.tvQuality3 = tvQuality3;
    this.tvQuality4 = tvQuality4;
    this.tvQuality5 = tvQuality5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowQualityVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are dropped and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowQualityVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.popupwindow_quality_vertical, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowQualityVerticalBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error report.
    int id;
    missingId: {
      // All five containers are searched before any text view. So if quality_3 is absent, id holds
      // quality_3 at the break, and quality_4, quality_5 and every tv_quality id go unchecked.
      id = R.id.quality_1;
      LinearLayout quality1 = ViewBindings.findChildViewById(rootView, id);
      if (quality1 == null) {
        break missingId;
      }

      id = R.id.quality_2;
      LinearLayout quality2 = ViewBindings.findChildViewById(rootView, id);
      if (quality2 == null) {
        break missingId;
      }

      id = R.id.quality_3;
      LinearLayout quality3 = ViewBindings.findChildViewById(rootView, id);
      if (quality3 == null) {
        break missingId;
      }

      id = R.id.quality_4;
      LinearLayout quality4 = ViewBindings.findChildViewById(rootView, id);
      if (quality4 == null) {
        break missingId;
      }

      id = R.id.quality_5;
      LinearLayout quality5 = ViewBindings.findChildViewById(rootView, id);
      if (quality5 == null) {
        break missingId;
      }

      id = R.id.tv_quality_1;
      // The generic lookup is cast to TextView on assignment. A view with this id of an unrelated
      // class throws ClassCastException rather than being reported.
      TextView tvQuality1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality1 == null) {
        break missingId;
      }

      id = R.id.tv_quality_2;
      TextView tvQuality2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality2 == null) {
        break missingId;
      }

      id = R.id.tv_quality_3;
      TextView tvQuality3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality3 == null) {
        break missingId;
      }

      id = R.id.tv_quality_4;
      TextView tvQuality4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality4 == null) {
        break missingId;
      }

      id = R.id.tv_quality_5;
      TextView tvQuality5 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality5 == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is reached only after all ten lookups succeed.
      return new PopupwindowQualityVerticalBinding((LinearLayout) rootView, quality1, quality2,
          quality3, quality4, quality5, tvQuality1, tvQuality2, tvQuality3, tvQuality4, tvQuality5);
    }
    // The numeric id is turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive a NullPointerException once a view is missing.
    return null;
  }
}
