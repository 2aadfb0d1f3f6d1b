/*
 * Binds a LinearLayout root from layout_offline to typed references for the root itself and its
 * error tips text. inflate builds the hierarchy, attaches it if asked, and passes it to bind,
 * which builds the binding only when the tips view is found and otherwise reports that id by its
 * resource name.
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

public final class LayoutOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTfOffline;

  @NonNull
  public final TextView textErrorTips;

  private LayoutOfflineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTfOffline,
      @NonNull TextView textErrorTips) {
    this.rootView = rootView;
    this.llTfOffline = llTfOffline;
    this.textErrorTips = textErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineBinding bind(@NonNull View rootView) {
    // The root view itself is the offline container; only the tips text has to be looked up.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once; llTfOffline and getRoot() then return the same object.
      LinearLayout llTfOffline = (LinearLayout) rootView;

      // Only this line assigns id, so a break here always reports the text_error_tips name.
      id = R.id.text_error_tips;
      TextView textErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTips == null) {
        break missingId;
      }

      return new LayoutOfflineBinding((LinearLayout) rootView, llTfOffline, textErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
