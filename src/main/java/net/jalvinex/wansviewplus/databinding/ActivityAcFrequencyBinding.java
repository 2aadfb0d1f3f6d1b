/*
 * Binds the activity_ac_frequency layout to typed fields. inflate builds the view tree and passes
 * it to bind, which looks up seven required child views by ID. Only when all seven are found does
 * bind hand them, with the root, to the private constructor. Callers then use the public final
 * fields and getRoot. When a lookup fails, bind reports the first missing ID by resource name and
 * returns null instead of a binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAcFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout item50Ac;

  @NonNull
  public final RelativeLayout item60Ac;

  @NonNull
  public final ImageView iv50Choose;

  @NonNull
  public final ImageView iv60Choose;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tv50;

  @NonNull
  public final TextView tv60;

  private ActivityAcFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout item50Ac, @NonNull RelativeLayout item60Ac,
      @NonNull ImageView iv50Choose, @NonNull ImageView iv60Choose, @NonNull View line,
      @NonNull TextView tv50, @NonNull TextView tv60) {
    this.rootView = rootView;
    this.item50Ac = item50Ac;
    this.item60Ac = item60Ac;
    this.iv50Choose = iv50Choose;
    this.iv60Choose = iv60Choose;
    this.line = line;
    this.tv50 = tv50;
    this.tv60 = tv60;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the inflated root rather than the
    // parent; the parent only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_ac_frequency, parent, false);
    if (attachToParent) {
      // A null parent throws here, so null is allowed only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcFrequencyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried; for example, with
    // item_50_ac found and item_60_ac absent, id is R.id.item_60_ac when the report runs.
    missingId: {
      id = R.id.item_50_ac;
      RelativeLayout item50Ac = ViewBindings.findChildViewById(rootView, id);
      if (item50Ac == null) {
        break missingId;
      }

      id = R.id.item_60_ac;
      RelativeLayout item60Ac = ViewBindings.findChildViewById(rootView, id);
      if (item60Ac == null) {
        break missingId;
      }

      id = R.id.iv_50_choose;
      ImageView iv50Choose = ViewBindings.findChildViewById(rootView, id);
      if (iv50Choose == null) {
        break missingId;
      }

      id = R.id.iv_60_choose;
      ImageView iv60Choose = ViewBindings.findChildViewById(rootView, id);
      if (iv60Choose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_50;
      TextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tv_60;
      TextView tv60 = ViewBindings.findChildViewById(rootView, id);
      if (tv60 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityAcFrequencyBinding((ConstraintLayout) rootView, item50Ac, item60Ac,
          iv50Choose, iv60Choose, line, tv50, tv60);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
