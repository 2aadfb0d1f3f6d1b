/*
 * Binds the local-empty layout. Its root LinearLayout is itself exposed as llTfEmpty, alongside
 * one required TextView found by ID. inflate produces the root, optionally attaches it to a
 * parent, and calls bind.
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

public final class LayoutLocalEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final TextView tvTfError;

  private LayoutLocalEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTfEmpty,
      @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.llTfEmpty = llTfEmpty;
    this.tvTfError = tvTfError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the root that bind expects. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_local_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLocalEmptyBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, so llTfEmpty and rootView are the same object.
    // This cast runs before the lookup, so a root of another type throws ClassCastException at
    // once.
    LinearLayout llTfEmpty = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llTfEmpty.
      return new LayoutLocalEmptyBinding((LinearLayout) rootView, llTfEmpty, tvTfError);
    }
    // Reached only when tv_tf_error is absent. It is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Returned only if reporting returns normally.
    return null;
  }
}
