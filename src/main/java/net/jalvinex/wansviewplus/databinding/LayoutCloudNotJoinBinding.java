/*
 * Binds the cloud-not-join layout: a LinearLayout root with one button. inflate inflates
 * R.layout.layout_cloud_not_join and calls bind; bind needs btn_cloud_join and otherwise reports
 * that ID. llCloudNotJoin is the root itself, the same view getRoot returns.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCloudNotJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  /**
   * Same object as the root; never looked up by ID.
   */
  @NonNull
  public final LinearLayout llCloudNotJoin;

  private LayoutCloudNotJoinBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudJoin, @NonNull LinearLayout llCloudNotJoin) {
    this.rootView = rootView;
    this.btnCloudJoin = btnCloudJoin;
    this.llCloudNotJoin = llCloudNotJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_cloud_not_join, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudNotJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here; the button was already
      // found.
      LinearLayout llCloudNotJoin = (LinearLayout) rootView;

      return new LayoutCloudNotJoinBinding((LinearLayout) rootView, btnCloudJoin, llCloudNotJoin);
    }
    // Reached only when btn_cloud_join was absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
