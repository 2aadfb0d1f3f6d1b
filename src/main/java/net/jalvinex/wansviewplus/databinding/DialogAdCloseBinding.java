/*
 * Binds the dialog_ad_close layout: bind finds three required TextViews under a LinearLayout root,
 * in a fixed order, and stores them in final fields, while inflate inflates the layout and
 * delegates to bind. If any id is absent, its resource name is reported through
 * MissingViewReporter instead of building the binding.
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

public final class DialogAdCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvSubscriptionNo;

  /**
   * Private so each instance holds three non-null children, checked by bind before this runs.
   */
  private DialogAdCloseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvRemove, @NonNull TextView tvSubscriptionNo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvRemove = tvRemove;
    this.tvSubscriptionNo = tvSubscriptionNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind searches, with attaching left to the
    // check below.
    View root = inflater.inflate(R.layout.dialog_ad_close, parent, false);
    // attachToParent true requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCloseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if tv_cancel and tv_remove exist but tv_subscription_no does not, the block exits
      // at the third check with id equal to R.id.tv_subscription_no.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_subscription_no;
      TextView tvSubscriptionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNo == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws.
      return new DialogAdCloseBinding((LinearLayout) rootView, tvCancel, tvRemove,
          tvSubscriptionNo);
    }
    // Reports the missing view by resource name rather than numeric id; the caller then receives
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
