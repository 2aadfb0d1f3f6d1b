/*
 * Builds a typed holder for the activity_tamper_set layout. inflate creates the view tree and
 * hands its root to bind. bind looks up the one required child, sviTamperAlert, and calls the
 * private constructor only when that child is found.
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

public final class ActivityTamperSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchViewItem sviTamperAlert;

  private ActivityTamperSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchViewItem sviTamperAlert) {
    this.rootView = rootView;
    this.sviTamperAlert = sviTamperAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTamperSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTamperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is forced off, so the inflater can take layout params
    // from the parent; attaching happens below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tamper_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTamperSetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.svi_tamper_alert;
      SwitchViewItem sviTamperAlert = ViewBindings.findChildViewById(rootView, id);
      if (sviTamperAlert == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other class
      // throws ClassCastException here.
      return new ActivityTamperSetBinding((ConstraintLayout) rootView, sviTamperAlert);
    }
    // id still holds the id whose lookup failed, because the break skips everything after it in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A missing child gives the caller a NullPointerException naming it.
    return null;
  }
}
