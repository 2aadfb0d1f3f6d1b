/*
 * Binds the fragment_cloud_buy layout to five typed fields under a NestedScrollView root: two
 * LinearLayout containers and three text views. The inflate overloads build the tree and pass its
 * root to bind. bind looks up each ID in a fixed order and creates the binding only when all five
 * are found. Otherwise it reports the first missing resource name and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentCloudBuyBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's top element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPlanMethodContent;

  @NonNull
  public final TextView tvCameraNum;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPlanName;

  /**
   * Private; reached only from bind after all five views were found non-null.
   */
  private FragmentCloudBuyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPlanMethodContent,
      @NonNull TextView tvCameraNum, @NonNull TextView tvDays, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llPlanMethodContent = llPlanMethodContent;
    this.tvCameraNum = tvCameraNum;
    this.tvDays = tvDays;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back instead of parent; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_cloud_buy, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBuyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's ID.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_plan_method_content;
      LinearLayout llPlanMethodContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlanMethodContent == null) {
        break missingId;
      }

      id = R.id.tv_camera_num;
      TextView tvCameraNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraNum == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views.
      return new FragmentCloudBuyBinding((NestedScrollView) rootView, llContent,
          llPlanMethodContent, tvCameraNum, tvDays, tvPlanName);
    }
    // Example: if tv_days is absent, the first three lookups pass, id holds R.id.tv_days, and the
    // report names package:id/tv_days.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
