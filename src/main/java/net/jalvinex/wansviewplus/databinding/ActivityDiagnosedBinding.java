/*
 * Binds the activity_diagnosed layout, whose root is a LinearLayout, to a holder exposing its
 * single FrameLayout, diagnose_fragment. The inflate overloads inflate the layout and then call
 * bind. bind finds the FrameLayout below the root and wraps both; if it is missing, bind reports
 * its resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDiagnosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout diagnoseFragment;

  private ActivityDiagnosedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout diagnoseFragment) {
    this.rootView = rootView;
    this.diagnoseFragment = diagnoseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call inflates with false so that it returns the layout root rather than the parent. When
    // attachToParent is true, the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_diagnosed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDiagnosedBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.diagnose_fragment;
      FrameLayout diagnoseFragment = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a bound view of another class throws
      // ClassCastException.
      return new ActivityDiagnosedBinding((LinearLayout) rootView, diagnoseFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
