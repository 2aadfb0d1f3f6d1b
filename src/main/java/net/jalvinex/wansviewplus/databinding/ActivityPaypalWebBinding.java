/*
 * Wraps the activity_paypal_web layout, whose ConstraintLayout root holds a LinearLayout and a
 * WebView, in a binding with typed fields. inflate creates the tree and hands it to bind, which
 * finds both children in order and reports the first one missing by name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityPaypalWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final WebView wbPay;

  private ActivityPaypalWebBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBg,
      @NonNull WebView wbPay) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.wbPay = wbPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaypalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaypalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the view is added by hand below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_paypal_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaypalWebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view not found, so only a complete pair
    // reaches the constructor.
    missingId: {
      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.wb_pay;
      WebView wbPay = ViewBindings.findChildViewById(rootView, id);
      if (wbPay == null) {
        break missingId;
      }

      return new ActivityPaypalWebBinding((ConstraintLayout) rootView, llBg, wbPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
