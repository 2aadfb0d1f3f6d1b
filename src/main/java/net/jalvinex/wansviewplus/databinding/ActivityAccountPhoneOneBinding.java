/*
 * Binds the activity_account_phone_one layout, which has a LinearLayout root, to typed fields.
 * inflate builds the tree and passes it to bind, which resolves nine required child views in a
 * fixed order, three of them MaterialEditText fields. Only when every lookup succeeds does bind
 * pass them to the private constructor. Callers reach the views through the public final fields
 * and the root through getRoot. A failed lookup makes bind report the missing view's resource name
 * and return null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityAccountPhoneOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText etChooseCode;

  @NonNull
  public final MaterialEditText etPhone;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TextView tvPasswordDescription;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each argument has been found.
   */
  private ActivityAccountPhoneOneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox cbAgree,
      @NonNull MaterialEditText editTextPassword, @NonNull MaterialEditText etChooseCode,
      @NonNull MaterialEditText etPhone, @NonNull FrameLayout flBack,
      @NonNull TextView tvPasswordDescription, @NonNull TextView tvTerms,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAgree = cbAgree;
    this.editTextPassword = editTextPassword;
    this.etChooseCode = etChooseCode;
    this.etPhone = etPhone;
    this.flBack = flBack;
    this.tvPasswordDescription = tvPasswordDescription;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPhoneOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPhoneOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the explicit addView
    // below, so bind receives the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_phone_one, parent, false);
    if (attachToParent) {
      // parent is dereferenced only in this branch, so passing null works unless attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPhoneOneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id tracks the lookup in progress. If btn_next and cb_agree are found but editText_password
    // is not, the break leaves id equal to R.id.editText_password, and that is the name reported.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.editText_password;
      MaterialEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.et_choose_code;
      MaterialEditText etChooseCode = ViewBindings.findChildViewById(rootView, id);
      if (etChooseCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      MaterialEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.tv_password_description;
      TextView tvPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivityAccountPhoneOneBinding((LinearLayout) rootView, btnNext, cbAgree,
          editTextPassword, etChooseCode, etPhone, flBack, tvPasswordDescription, tvTerms,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
