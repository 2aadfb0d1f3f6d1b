/*
 * Binds the dialog_timing_action layout, a LinearLayout root with three text views named
 * textCancel, textOff and textOn, to final fields. inflate hands the new tree to bind, which finds
 * text_cancel, text_off and text_on in that order. All three must exist for the binding to be
 * built; otherwise the first missing id is reported.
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

public final class DialogTimingActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOff;

  @NonNull
  public final TextView textOn;

  private DialogTimingActionBinding(@NonNull LinearLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textOff, @NonNull TextView textOn) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textOff = textOff;
    this.textOn = textOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogTimingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogTimingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timing_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogTimingActionBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing. With text_off
    // and text_on both absent, the break comes at text_off and text_on is never searched.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_off;
      TextView textOff = ViewBindings.findChildViewById(rootView, id);
      if (textOff == null) {
        break missingId;
      }

      id = R.id.text_on;
      TextView textOn = ViewBindings.findChildViewById(rootView, id);
      if (textOn == null) {
        break missingId;
      }

      return new DialogTimingActionBinding((LinearLayout) rootView, textCancel, textOff, textOn);
    }
    // If report returns, null goes back to the caller, including callers of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
