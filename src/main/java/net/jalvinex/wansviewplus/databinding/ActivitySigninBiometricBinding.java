/*
 * Binds the activity_signin_biometric layout, a ConstraintLayout root with a biometric image and
 * four text views, to typed public fields. inflate builds the tree from the layout resource and
 * calls bind. bind fetches each child by id in a fixed order and constructs the binding only when
 * all five are present, so the constructor never sees a null view. getRoot returns the same root
 * that bind received.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySigninBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBiometric;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUserName;

  private ActivitySigninBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBiometric, @NonNull TextView textView2, @NonNull TextView tvHint,
      @NonNull TextView tvMore, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imageBiometric = imageBiometric;
    this.textView2 = textView2;
    this.tvHint = tvHint;
    this.tvMore = tvMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySigninBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySigninBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent without attaching it yet.
    View root = inflater.inflate(R.layout.activity_signin_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySigninBiometricBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    missingId: {
      // Lookups run in the order image_biometric, textView2, tv_hint, tv_more, tv_userName. The
      // first null breaks out, so later views are not looked up and the message names only that
      // first gap.
      id = R.id.image_biometric;
      ImageView imageBiometric = ViewBindings.findChildViewById(rootView, id);
      if (imageBiometric == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ActivitySigninBiometricBinding((ConstraintLayout) rootView, imageBiometric,
          textView2, tvHint, tvMore, tvUserName);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the missing view.
    return null;
  }
}
