/*
 * Binds the views of the dialog_pickerview layout to typed fields, so callers need no findViewById
 * calls of their own. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the two WheelView children and the two TextView children by id and stops at the first
 * one it cannot find. When all four are found, it builds the binding through the private
 * constructor, and getRoot then returns the same LinearLayout that bind was given.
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
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

import unnamed.MissingViewReporter;

/**
 * Wrapper class for `dialog_pickerview.xml`
 */
public final class DialogPickerviewBinding implements ViewBinding {
  /**
   * This is the view bind received. It is cast to LinearLayout only after all four children are
   * found, so a layout whose top view has another type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogPickerviewBinding(@NonNull LinearLayout rootView, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.hour = hour;
    this.min = min;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the view is not added
    // here. It is added below only on request, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_pickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first missing view. For
    // example, if hour is found but min is not, id equals R.id.min and the two TextViews are never
    // looked up.
    missingId: {
      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogPickerviewBinding((LinearLayout) rootView, hour, min, tvCancel, tvConfirm);
    }
    // This runs only after a break. The numeric id is turned into its full resource name for the
    // report message, and then null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
