/*
 * Binds the dialog_temperature_unit layout, whose LinearLayout root holds three text views, to
 * typed final fields. Creation goes through inflate and then bind. bind fetches tv_cancel,
 * tv_celsius and tv_fahrenheit in that order and constructs the binding only if none of them is
 * missing.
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

public final class DialogTemperatureUnitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind runs after the three lookups succeed, so a root
   * that is not a LinearLayout throws ClassCastException at that point rather than being reported
   * as missing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCelsius;

  @NonNull
  public final TextView tvFahrenheit;

  private DialogTemperatureUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCelsius, @NonNull TextView tvFahrenheit) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCelsius = tvCelsius;
    this.tvFahrenheit = tvFahrenheit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created unattached and without layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_temperature_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the child when a child is missing.
   */
  @Nullable
  public static DialogTemperatureUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_celsius;
      TextView tvCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tvCelsius == null) {
        break missingId;
      }

      id = R.id.tv_fahrenheit;
      TextView tvFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      return new DialogTemperatureUnitBinding((LinearLayout) rootView, tvCancel, tvCelsius,
          tvFahrenheit);
    }
    // Reached only by a break, so id names the first absent child, for example tv_celsius when
    // tv_cancel was found. getResourceName turns that id into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
