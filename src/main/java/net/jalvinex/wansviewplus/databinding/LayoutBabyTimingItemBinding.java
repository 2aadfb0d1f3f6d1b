/*
 * Binds the children of layout_baby_timing_item. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up five required children by id in a fixed order and stores
 * them with the ConstraintLayout root in a binding whose fields never change. If a lookup fails,
 * bind reports the failing id's resource name and returns null rather than a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout layout_baby_timing_item.xml.
 */
public final class LayoutBabyTimingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is a positioning anchor for constraints and is not drawn, yet it
   * is still a required child that bind must find.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * Held as SwitchCompat, so its checked state and listener methods are available without a cast.
   */
  @NonNull
  public final SwitchCompat switchBabyTiming;

  @NonNull
  public final TextView textBabyTimingRepeat;

  @NonNull
  public final TextView textBabyTimingTime;

  @NonNull
  public final TextView textBabyTimingTips;

  private LayoutBabyTimingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull SwitchCompat switchBabyTiming,
      @NonNull TextView textBabyTimingRepeat, @NonNull TextView textBabyTimingTime,
      @NonNull TextView textBabyTimingTips) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.switchBabyTiming = switchBabyTiming;
    this.textBabyTimingRepeat = textBabyTimingRepeat;
    this.textBabyTimingTime = textBabyTimingTime;
    this.textBabyTimingTips = textBabyTimingTips;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this binding layout.
   * <br/>
   * Inflate binding layout do not attach to the parent view by default.
   * If you want to attach to the parent view, you should do it separately.
   * For example:
   * <pre>
   *   LayoutBabyTimingItemBinding binding = LayoutBabyTimingItemBinding.inflate(inflater);
   *   parentContainer.addView(binding.getRoot(), params);
   * </pre>
   */
  @NonNull
  public static LayoutBabyTimingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding layout.
   */
  @NonNull
  public static LayoutBabyTimingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // attachToRoot is false, so the view passed to bind is always the layout's own root; a
    // non-null container only sets up its layout params.
    View root = inflater.inflate(R.layout.layout_baby_timing_item, container, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and container is null.
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBabyTimingItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child can be reported by name.
    int id;
    // The block ends in the return below only when all five lookups succeed; a break leaves id at
    // the first lookup that failed.
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.switch_baby_timing;
      SwitchCompat switchBabyTiming = ViewBindings.findChildViewById(rootView, id);
      if (switchBabyTiming == null) {
        break missingId;
      }

      id = R.id.text_baby_timing_repeat;
      TextView textBabyTimingRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textBabyTimingRepeat == null) {
        break missingId;
      }

      id = R.id.text_baby_timing_time;
      TextView textBabyTimingTime = ViewBindings.findChildViewById(rootView, id);
      if (textBabyTimingTime == null) {
        break missingId;
      }

      id = R.id.text_baby_timing_tips;
      TextView textBabyTimingTips = ViewBindings.findChildViewById(rootView, id);
      if (textBabyTimingTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a ConstraintLayout.
      return new LayoutBabyTimingItemBinding((ConstraintLayout) rootView, guideline3,
          switchBabyTiming, textBabyTimingRepeat, textBabyTimingTime, textBabyTimingTips);
    }
    // Example: guideline3 and switch_baby_timing are found but text_baby_timing_repeat is not. The
    // name looked up here is then that of R.id.text_baby_timing_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
