/*
 * Binds the activity_device_sort layout, whose root is a ConstraintLayout, to a holder of two
 * ImageViews, a RelativeLayout, a RecyclerView and a TextView. The holder also exposes the root a
 * second time as the field main, so main and getRoot return the same object. Both inflate
 * overloads end in bind, which builds the holder only once every looked-up child has been found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityDeviceSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSortLeft;

  @NonNull
  public final ImageView ivSortRight;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RecyclerView rvDeviceSort;

  @NonNull
  public final TextView tvSortTitle;

  private ActivityDeviceSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSortLeft, @NonNull ImageView ivSortRight,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlSort,
      @NonNull RecyclerView rvDeviceSort, @NonNull TextView tvSortTitle) {
    this.rootView = rootView;
    this.ivSortLeft = ivSortLeft;
    this.ivSortRight = ivSortRight;
    this.main = main;
    this.rlSort = rlSort;
    this.rvDeviceSort = rvDeviceSort;
    this.tvSortTitle = tvSortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves placing the returned root to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false keeps the returned view the inflated root rather than the parent. Attachment,
    // which needs a non-null parent, is done explicitly below.
    View root = inflater.inflate(R.layout.activity_device_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceSortBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    // If rv_device_sort is absent, the lookups of iv_sort_left, iv_sort_right and rl_sort succeed,
    // id is set to R.id.rv_device_sort, and the break carries that value to the report.
    missingId: {
      id = R.id.iv_sort_left;
      ImageView ivSortLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSortLeft == null) {
        break missingId;
      }

      id = R.id.iv_sort_right;
      ImageView ivSortRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSortRight == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so main is taken by casting the
      // root itself. It needs no null check and never sets id, so it is never the view reported as
      // missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rv_device_sort;
      RecyclerView rvDeviceSort = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // Both casts in this method act on the same root, so the first and fourth constructor
      // arguments are one object.
      return new ActivityDeviceSortBinding((ConstraintLayout) rootView, ivSortLeft, ivSortRight,
          main, rlSort, rvDeviceSort, tvSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
