/*
 * Binds the activity_active_success layout, rooted at a ConstraintLayout, to typed fields that
 * include a ComposeView. inflate creates the view tree and passes it to bind, which requires five
 * child views. The binding is built only when every one of them is found. When one is missing,
 * bind reports its resource name and returns null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityActiveSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final ComposeView cvCompose;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llActiveSuccess;

  @NonNull
  public final TextView textView11;

  private ActivityActiveSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignIn, @NonNull ComposeView cvCompose,
      @NonNull ImageView imageView2, @NonNull LinearLayout llActiveSuccess,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.cvCompose = cvCompose;
    this.imageView2 = imageView2;
    this.llActiveSuccess = llActiveSuccess;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityActiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent and without attaching, so the root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root; attaching, if requested, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_active_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order btn_sign_in, cv_compose, imageView2, ll_active_success, textView11.
    // The first null breaks out with id naming that view, so later views are not searched.
    missingId: {
      id = R.id.btn_sign_in;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cv_compose;
      ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvCompose == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_active_success;
      LinearLayout llActiveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llActiveSuccess == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new ActivityActiveSuccessBinding((ConstraintLayout) rootView, btnSignIn, cvCompose,
          imageView2, llActiveSuccess, textView11);
    }
    // getResourceName converts the ID into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
