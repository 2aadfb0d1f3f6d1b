/*
 * Binds the activity_cloud_plan_buy_success layout, whose root must be a FrameLayout, to a button,
 * a linear layout, a progress bar and a web view. These are the same ids and view types that
 * ActivityCloudPlanBuyFailBinding uses; the two differ only in which layout they inflate. Both
 * inflate overloads end in bind, which builds the binding only when all four children are found.
 * Otherwise it reports the first missing id's resource name to
 * MissingViewReporter.reportMissingView.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudPlanBuySuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCheck;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only after all four lookups return non-null.
   */
  private ActivityCloudPlanBuySuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCheck, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.llContent = llContent;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPlanBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlanBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind, with the parent
    // only supplying layout params; attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_cloud_plan_buy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPlanBuySuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order btn_check, ll_content, progress, webView. If both btn_check and
      // webView are absent, only btn_check is reported.
      id = R.id.btn_check;
      AppCompatButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCloudPlanBuySuccessBinding((FrameLayout) rootView, btnCheck, llContent,
          progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
