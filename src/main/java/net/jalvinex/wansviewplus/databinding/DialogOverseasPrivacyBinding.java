/*
 * Gives typed handles to the dialog_overseas_privacy layout, all under a LinearLayout root: a
 * confirm button, an agree checkbox, a close image, terms, tips and title text views, and a
 * WebView. Both inflate overloads lead to bind, which checks the seven children one after another
 * and gives up at the first absent one. A binding is built only when all seven are found. A miss
 * is reported by the failing id's resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogOverseasPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found by id like the other views; this binding only holds the reference and does no WebView
   * setup.
   */
  @NonNull
  public final WebView wvPrivacy;

  private DialogOverseasPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatCheckBox cbAgree,
      @NonNull ImageView ivClose, @NonNull TextView tvTerms, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull WebView wvPrivacy) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgree = cbAgree;
    this.ivClose = ivClose;
    this.tvTerms = tvTerms;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.wvPrivacy = wvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogOverseasPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogOverseasPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is a separate, optional step below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_overseas_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogOverseasPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order, each assigning id first. For example, with
    // btn_confirm found and cb_agree absent, the block exits after the second lookup with id equal
    // to R.id.cb_agree, and the remaining five ids are not searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_privacy;
      WebView wvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups. A root of a different type fails
      // with ClassCastException.
      return new DialogOverseasPrivacyBinding((LinearLayout) rootView, btnConfirm, cbAgree, ivClose,
          tvTerms, tvTips, tvTitle, wvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException for a missing view.
    return null;
  }
}
