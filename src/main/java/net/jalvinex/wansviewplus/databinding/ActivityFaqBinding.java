/*
 * Binds the activity_faq layout, whose root is a LinearLayout, to a holder exposing a ProgressBar
 * and a WebView. Both inflate overloads inflate the layout and call bind. bind looks up progress
 * and then webView, and builds the holder only when both exist; otherwise it reports the resource
 * name of the first one missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root that bind casts, and attaching
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    // If progress is present but webView is not, id moves to R.id.webView before that lookup
    // returns null, so the report names webView; if progress is missing, webView is never looked
    // up.
    missingId: {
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

      return new ActivityFaqBinding((LinearLayout) rootView, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
