/*
 * Binds the dialog_plan_cancel_fail layout, exposing two buttons, a close image, a ViewPager and a
 * CirclePageIndicator as fields. The binding only finds these views; it never connects the
 * indicator to the pager or sets any listener, so that wiring is left to the caller. Both inflate
 * overloads end in bind. bind checks the five ids one at a time, stops at the first one that is
 * absent, and otherwise passes every view to the private constructor.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

import unnamed.MissingViewReporter;

/**
 * Wrapper class for `dialog_plan_cancel_fail.xml`
 */
public final class DialogPlanCancelFailBinding implements ViewBinding {
  /**
   * This is the LinearLayout that bind cast from the view it was given. getRoot hands back this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnIKnow;

  @NonNull
  public final AppCompatButton btnPaypal;

  /**
   * The indicator is stored separately from viewPager. Nothing in this class links the two, so the
   * indicator shows no pages until the caller connects it.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is reached only from bind, after every lookup has returned non-null. Each
   * public field is therefore set exactly once and is non-null.
   */
  private DialogPlanCancelFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnIKnow, @NonNull AppCompatButton btnPaypal,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivClose,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.btnPaypal = btnPaypal;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanCancelFailBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a detached inflate. There is no parent, so no layout parameters come
    // from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanCancelFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. That
    // keeps bind's cast valid even when attachToParent is true, since the root is added
    // separately.
    View root = inflater.inflate(R.layout.dialog_plan_cancel_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanCancelFailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // For example, a missing indicator leaves id equal to R.id.indicator, and ivClose and
    // viewPager are skipped.
    missingId: {
      id = R.id.btn_i_know;
      AppCompatButton btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.btn_paypal;
      AppCompatButton btnPaypal = ViewBindings.findChildViewById(rootView, id);
      if (btnPaypal == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the other ids here, and it must match the layout
      // exactly.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogPlanCancelFailBinding((LinearLayout) rootView, btnIKnow, btnPaypal, indicator,
          ivClose, viewPager);
    }
    // Runs only after a break. The resource name of the first missing view is reported, and
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
