/*
 * Wraps the inflated activity_signup_verify layout in an object holding typed references to its
 * root LinearLayout and nine descendant views, so callers read fields instead of looking views up.
 * Both inflate overloads end in bind. bind finds each required view by ID in a fixed order and
 * builds the instance only when all of them are present. On the first absent view it sends that
 * view's resource name to MissingViewReporter and throws NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.vciv.VerificationCodeInputView;

import unnamed.MissingViewReporter;

public final class ActivitySignupVerifyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the concrete LinearLayout type
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSignin;

  @NonNull
  public final ConstraintLayout clLottie;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvNotFind;

  @NonNull
  public final TextView tvOpenMail;

  @NonNull
  public final TextView tvPhoneSignUp;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final VerificationCodeInputView vcEmailCode;

  private ActivitySignupVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSignin, @NonNull ConstraintLayout clLottie,
      @NonNull TextView tvEmail, @NonNull TextView tvErrorCode, @NonNull TextView tvNotFind,
      @NonNull TextView tvOpenMail, @NonNull TextView tvPhoneSignUp, @NonNull TextView tvType,
      @NonNull VerificationCodeInputView vcEmailCode) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.clLottie = clLottie;
    this.tvEmail = tvEmail;
    this.tvErrorCode = tvErrorCode;
    this.tvNotFind = tvNotFind;
    this.tvOpenMail = tvOpenMail;
    this.tvPhoneSignUp = tvPhoneSignUp;
    this.tvType = tvType;
    this.vcEmailCode = vcEmailCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySignupVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent.
    // Passing parent still lets it build layout params that match that parent.
    View root = inflater.inflate(R.layout.activity_signup_verify, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a jump. Any break skips the constructor call and leaves id
    // holding the first missing view's ID, so the checks run in this order, later IDs are not
    // searched, and only that one ID is named.
    missingId: {
      id = R.id.btn_signin;
      // findChildViewById searches the root's descendants but not the root itself, and it returns
      // null when rootView is not a ViewGroup.
      AppCompatButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.cl_lottie;
      ConstraintLayout clLottie = ViewBindings.findChildViewById(rootView, id);
      if (clLottie == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_not_find;
      TextView tvNotFind = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFind == null) {
        break missingId;
      }

      id = R.id.tv_open_mail;
      TextView tvOpenMail = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMail == null) {
        break missingId;
      }

      id = R.id.tv_phone_sign_up;
      TextView tvPhoneSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSignUp == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vc_email_code;
      VerificationCodeInputView vcEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (vcEmailCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySignupVerifyBinding((LinearLayout) rootView, btnSignin, clLottie, tvEmail,
          tvErrorCode, tvNotFind, tvOpenMail, tvPhoneSignUp, tvType, vcEmailCode);
    }
    // getResourceName gives the full name. If tv_email is missing, the message becomes "Missing
    // required view with ID: package:id/tv_email".
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The same message first goes to MissingViewReporter and then reaches the caller as a
    // NullPointerException, so bind returns only with a complete set of views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
