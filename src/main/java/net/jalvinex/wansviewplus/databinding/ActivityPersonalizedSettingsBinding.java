/*
 * Binds activity_personalized_settings, a ConstraintLayout root with a single SwitchViewItem
 * child, to a typed field. inflate creates the tree and passes it to bind. bind either returns a
 * binding holding both views or reports the switch item's resource name when it is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

public final class ActivityPersonalizedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchViewItem sviPersonalized;

  private ActivityPersonalizedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchViewItem sviPersonalized) {
    this.rootView = rootView;
    this.sviPersonalized = sviPersonalized;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_personalized_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedSettingsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here means svi_personalized was not found.
    missingId: {
      id = R.id.svi_personalized;
      SwitchViewItem sviPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (sviPersonalized == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new ActivityPersonalizedSettingsBinding((ConstraintLayout) rootView, sviPersonalized);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
