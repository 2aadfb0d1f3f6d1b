/*
 * Binds the activity_signin_twice layout, whose ConstraintLayout root carries a sign-in button, a
 * MaterialEditText password field, an image, a LinearLayout and four text views. Callers either
 * inflate it or bind an existing view, and inflate delegates to bind. bind looks up all eight
 * children by id in declaration order and constructs the binding only when each one was found. The
 * first missing id stops the search, and its resource name goes into the message passed to
 * MissingViewReporter.report. A layout that drops or renames any of these ids is therefore
 * reported when bind runs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivitySigninTwiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignin;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llForgot;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvUserName;

  private ActivitySigninTwiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignin, @NonNull MaterialEditText editTextPassword,
      @NonNull ImageView imageView, @NonNull LinearLayout llForgot, @NonNull TextView textView2,
      @NonNull TextView textViewForgotPassword, @NonNull TextView tvMore,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.editTextPassword = editTextPassword;
    this.imageView = imageView;
    this.llForgot = llForgot;
    this.textView2 = textView2;
    this.textViewForgotPassword = textViewForgotPassword;
    this.tvMore = tvMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySigninTwiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySigninTwiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_signin_twice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySigninTwiceBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    missingId: {
      // id is overwritten before each of the eight lookups, so after any break it still identifies
      // the failed view.
      id = R.id.btn_signin;
      AppCompatButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_forgot;
      LinearLayout llForgot = ViewBindings.findChildViewById(rootView, id);
      if (llForgot == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Example: a layout with everything up to textView2 but no textView_forgot_password breaks
      // here with id set to R.id.textView_forgot_password. tv_more and tv_userName are then not
      // checked.
      id = R.id.textView_forgot_password;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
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

      // Arguments follow the constructor's field order, and the cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySigninTwiceBinding((ConstraintLayout) rootView, btnSignin,
          editTextPassword, imageView, llForgot, textView2, textViewForgotPassword, tvMore,
          tvUserName);
    }
    // The resource name has the form package:id/entry, so the message shows the XML id rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException naming the missing view.
    return null;
  }
}
