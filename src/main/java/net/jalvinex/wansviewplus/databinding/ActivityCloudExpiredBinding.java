/*
 * Binds the cloud-expired layout, a LinearLayout root with one AppCompatButton and one TextView,
 * into final fields. inflate builds the tree and calls bind. bind finds both children by id and
 * builds the binding, or reports the first missing id through MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRenewSubscription;

  @NonNull
  public final TextView tvSubscription;

  private ActivityCloudExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRenewSubscription, @NonNull TextView tvSubscription) {
    this.rootView = rootView;
    this.btnRenewSubscription = btnRenewSubscription;
    this.tvSubscription = tvSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind requires, not
    // parent.
    View root = inflater.inflate(R.layout.activity_cloud_expired, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * NullPointerException is thrown when either view is missing, and id then names the first one
   * absent.
   */
  public static ActivityCloudExpiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_renew_subscription is checked first, so if both children are absent, id stays at its
      // id and tv_subscription is never looked up.
      id = R.id.btn_renew_subscription;
      AppCompatButton btnRenewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root of another type throws ClassCastException
      // at this cast.
      return new ActivityCloudExpiredBinding((LinearLayout) rootView, btnRenewSubscription,
          tvSubscription);
    }
    // Reached when a required child view is missing; id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
