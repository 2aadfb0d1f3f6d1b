/*
 * Inflates the activity_customer_service layout, whose root is a LinearLayout, and exposes two
 * FrameLayouts, a RelativeLayout title area, a TextView and a WebView as final public fields.
 * inflate delegates to bind, and bind finds each id in turn. The private constructor is called
 * only once all five views have been found. A missing view is reported by resource name through
 * MissingViewReporter, after which bind returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final WebView webview;

  /**
   * Only bind calls this, after checking every argument for null, so all fields hold views from
   * the same tree.
   */
  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flRight,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvTittle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flRight = flRight;
    this.layoutTitle = layoutTitle;
    this.tvTittle = tvTittle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only provides layout params, and attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view and reports its resource name; the report throws
   * NullPointerException.
   */
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks here and goes to the reporting code, skipping construction, with id
    // set to the id that was not found.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, flBack, flRight,
          layoutTitle, tvTittle, webview);
    }
    // Builds the full package:type/entry name of the missing id, for example one ending in
    // id/webview when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns, so callers can receive null here.
    return null;
  }
}
