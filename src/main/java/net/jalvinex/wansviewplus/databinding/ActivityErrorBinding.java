/*
 * Binds the activity_error layout, whose root is a ScrollView, to a holder exposing its one
 * WebView, wb_show_error. Both inflate overloads route through bind, which finds the WebView below
 * the root and wraps it; if it is missing, bind reports the id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WebView wbShowError;

  private ActivityErrorBinding(@NonNull ScrollView rootView, @NonNull WebView wbShowError) {
    this.rootView = rootView;
    this.wbShowError = wbShowError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ScrollView root itself, and a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.wb_show_error;
      WebView wbShowError = ViewBindings.findChildViewById(rootView, id);
      if (wbShowError == null) {
        break missingId;
      }

      // Casting to ScrollView requires the bound view to be that class; any other class throws
      // ClassCastException.
      return new ActivityErrorBinding((ScrollView) rootView, wbShowError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view; the report throws NullPointerException.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
