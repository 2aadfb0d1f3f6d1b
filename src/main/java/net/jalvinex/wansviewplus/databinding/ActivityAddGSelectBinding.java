/*
 * Binds a selection screen: a RecyclerView and a TextView under a LinearLayout root. inflate
 * creates the tree from its layout resource and calls bind. bind looks up both children in order,
 * and the binding exists only when both are found. If either is missing, the first missing ID's
 * resource name is passed to MissingViewReporter and null is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddGSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelectGRecycler;

  @NonNull
  public final TextView textView8;

  private ActivityAddGSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelectGRecycler, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.rvSelectGRecycler = rvSelectGRecycler;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_g_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block at the first one missing.
    int id;
    missingId: {
      // The RecyclerView is checked first. If it and textView8 are both missing, only
      // rv_select_g_recycler appears in the report.
      id = R.id.rv_select_g_recycler;
      RecyclerView rvSelectGRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectGRecycler == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityAddGSelectBinding((LinearLayout) rootView, rvSelectGRecycler, textView8);
    }
    // id holds whichever of the two IDs failed, and getResourceName gives its readable
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
