/*
 * Wraps an inflated activity_signin tree, whose root must be a FrameLayout, and keeps typed
 * references to fifteen child views plus one nested binding for the included choice layout.
 * inflate builds the tree and hands its root to bind. bind looks each id up in the same order as
 * the fields are declared and stops at the first one absent, so a binding is built only when every
 * view is present. The nested LayoutSignInChooseBinding is created inside that same pass, from the
 * view found under layout_sign_choose.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

/**
 * Binding for activity_signin: the account form (nsv_sign_in) and, over it, the sign-in choice
 * panel (fl_sign_in_choose) that includes layout_sign_in_choose.
 */
public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final AppCompatCheckBox cbRememberPassword;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final FrameLayout flSignInChoose;

  @NonNull
  public final ImageView ivBack;

  /**
   * Unlike the other fields this holds a binding, not a view, so the included layout's views are
   * reached through it, and its root through getRoot().
   */
  @NonNull
  public final LayoutSignInChooseBinding layoutSignChoose;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final NestedScrollView nsvSignIn;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTerms;

  private ActivitySigninBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSignIn,
      @NonNull AppCompatCheckBox cbAgree,
      @NonNull AppCompatCheckBox cbRememberPassword,
      @NonNull MaterialEditText editTextPassword,
      @NonNull MaterialEditText editTextUserName,
      @NonNull FrameLayout flSignInChoose,
      @NonNull ImageView ivBack,
      @NonNull LayoutSignInChooseBinding layoutSignChoose,
      @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llPrivacy,
      @NonNull MaterialEditText metChooseCountry,
      @NonNull NestedScrollView nsvSignIn,
      @NonNull TextView tvForgotPassword,
      @NonNull TextView tvMore,
      @NonNull TextView tvSignUp,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.cbAgree = cbAgree;
    this.cbRememberPassword = cbRememberPassword;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.flSignInChoose = flSignInChoose;
    this.ivBack = ivBack;
    this.layoutSignChoose = layoutSignChoose;
    this.llPassword = llPassword;
    this.llPrivacy = llPrivacy;
    this.metChooseCountry = metChooseCountry;
    this.nsvSignIn = nsvSignIn;
    this.tvForgotPassword = tvForgotPassword;
    this.tvMore = tvMore;
    this.tvSignUp = tvSignUp;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form creates a detached tree, so its root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // root. addView below adds it only on request, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it still holds the id that failed and the
    // report names that view. For example, if every view up to iv_back exists and
    // layout_sign_choose does not, the report names layout_sign_choose.
    missingId: {
      id = R.id.btn_sign_in;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_remember_password;
      AppCompatCheckBox cbRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberPassword == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editText_userName;
      MaterialEditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.fl_sign_in_choose;
      FrameLayout flSignInChoose = ViewBindings.findChildViewById(rootView, id);
      if (flSignInChoose == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_sign_choose;
      // The included layout is fetched as a plain View and checked only for presence here. Turning
      // it into a binding is left to LayoutSignInChooseBinding.bind on the next line.
      View layoutSignChooseView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignChooseView == null) {
        break missingId;
      }
      // This nested bind runs before ll_password and the later views are looked up. The nested
      // binding is therefore created even when one of those later views turns out to be absent.
      LayoutSignInChooseBinding layoutSignChoose = LayoutSignInChooseBinding.bind(layoutSignChooseView);

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.met_choose_country;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.nsv_sign_in;
      NestedScrollView nsvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (nsvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The cast requires activity_signin's root
      // to be a FrameLayout; otherwise it throws ClassCastException.
      return new ActivitySigninBinding((FrameLayout) rootView, btnSignIn, cbAgree, cbRememberPassword, editTextPassword, editTextUserName, flSignInChoose, ivBack, layoutSignChoose, llPassword, llPrivacy, metChooseCountry, nsvSignIn, tvForgotPassword, tvMore, tvSignUp, tvTerms);
    }
    // getResourceName turns the failing id into its package:type/entry name for the report text.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
