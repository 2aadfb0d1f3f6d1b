/*
 * Gives typed access to the three images and one text view of the layout_viewangles layout, whose
 * root is a LinearLayout. inflate creates the layout detached, adds it to parent only on request,
 * and binds the new root. bind finds each child by id in order and builds the binding only when
 * all four are present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutViewanglesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivViewangle;

  @NonNull
  public final TextView tvName;

  private LayoutViewanglesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull ImageView ivViewangle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivViewangle = ivViewangle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutViewanglesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutViewanglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root that bind casts. A parent, when
    // given, supplies layout params only.
    View root = inflater.inflate(R.layout.layout_viewangles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutViewanglesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup: if iv_delete and iv_edit are found but iv_viewangle is not,
      // id stays R.id.iv_viewangle for the message below. LayoutViewangleHBinding uses the same
      // four ids.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_viewangle;
      ImageView ivViewangle = ViewBindings.findChildViewById(rootView, id);
      if (ivViewangle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout, such as the FrameLayout root that
      // LayoutViewangleHBinding expects, throws ClassCastException here after all four lookups
      // succeed.
      return new LayoutViewanglesBinding((LinearLayout) rootView, ivDelete, ivEdit, ivViewangle,
          tvName);
    }
    // id names the first missing view. The reporter throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
