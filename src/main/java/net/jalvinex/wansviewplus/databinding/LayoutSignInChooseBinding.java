/*
 * Binds the layout_sign_in_choose layout: a ConstraintLayout root holding two AppCompatButtons, a
 * nested ConstraintLayout, four ImageViews and a TextView. The inflate overloads create the views
 * from the resource and hand the root to bind, which looks up all eight IDs in a fixed order and
 * stores them in final fields. If any is missing, bind stops at that one, reports its resource
 * name, and returns null, so a binding is built only once every lookup has succeeded.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutSignInChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final AppCompatButton btnSignUp;

  /**
   * A ConstraintLayout nested inside the root, kept separate from the root view returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout contentOthers;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final TextView textView13;

  private LayoutSignInChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSignIn, @NonNull AppCompatButton btnSignUp,
      @NonNull ConstraintLayout contentOthers, @NonNull ImageView ivGoogle,
      @NonNull ImageView ivLine, @NonNull ImageView ivTopLogo, @NonNull ImageView ivWeChat,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.contentOthers = contentOthers;
    this.ivGoogle = ivGoogle;
    this.ivLine = ivLine;
    this.ivTopLogo = ivTopLogo;
    this.ivWeChat = ivWeChat;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sign_in_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInChooseBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eight lookups; whatever it holds at a break is the ID
    // named in the report.
    int id;
    missingId: {
      id = R.id.btn_sign_in;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      // contentOthers is looked up as a ConstraintLayout; a view with this ID of another type
      // makes the generic lookup's result fail the assignment with ClassCastException rather than
      // being reported as missing.
      id = R.id.content_others;
      ConstraintLayout contentOthers = ViewBindings.findChildViewById(rootView, id);
      if (contentOthers == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      ImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.iv_we_chat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      // textView13 is the ID as declared in the layout and the field name follows it directly.
      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only after all eight views were found; the root cast requires a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new LayoutSignInChooseBinding((ConstraintLayout) rootView, btnSignIn, btnSignUp,
          contentOthers, ivGoogle, ivLine, ivTopLogo, ivWeChat, textView13);
    }
    // Example: if iv_line is missing, btn_sign_in, btn_sign_up, content_others and iv_google were
    // already found, id equals R.id.iv_line, and the remaining three IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
