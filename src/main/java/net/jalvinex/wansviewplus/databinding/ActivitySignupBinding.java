/*
 * Binds the activity_signup layout: a LinearLayout root holding a next button, an agreement
 * checkbox, three MaterialEditText fields for password, user name and country, and two text views.
 * inflate turns the layout resource into views and passes the root to bind. bind resolves the
 * seven children by id and, when all are present, builds the binding with them through the private
 * constructor. The labeled block lets each failed lookup leave early, and the code after it names
 * the first absent id to MissingViewReporter.report.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView tvTerms;

  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatCheckBox cbAgree, @NonNull MaterialEditText editTextPassword,
      @NonNull MaterialEditText editTextUserName, @NonNull MaterialEditText metChooseCountry,
      @NonNull TextView tvPasswordHint, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAgree = cbAgree;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.metChooseCountry = metChooseCountry;
    this.tvPasswordHint = tvPasswordHint;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    missingId: {
      // The three MaterialEditText lookups use the ids editText_password, editText_userName and
      // met_choose_country. They are checked after btn_next and cb_agree, so a missing button is
      // reported before any missing field.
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

      id = R.id.editText_userName;
      MaterialEditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserName == null) {
        break missingId;
      }

      id = R.id.met_choose_country;
      MaterialEditText metChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (metChooseCountry == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // tv_terms is the last check; reaching the constructor means all seven lookups returned
      // non-null views.
      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ActivitySignupBinding((LinearLayout) rootView, btnNext, cbAgree, editTextPassword,
          editTextUserName, metChooseCountry, tvPasswordHint, tvTerms);
    }
    // getResourceName turns the id into a package:id/entry string, for example one ending in
    // id/tv_terms when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A layout without any one of these views gives a NullPointerException from the report.
    return null;
  }
}
