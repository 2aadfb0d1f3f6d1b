/*
 * Binds the forgot password layout, whose root is a LinearLayout rather than a ConstraintLayout.
 * The inflate methods create the tree, and bind looks up one AppCompatButton, three
 * MaterialEditText fields and one TextView by id, in that order. All five must be present for a
 * binding to be built; otherwise the first missing id is reported by name. The three
 * MaterialEditText fields share a type, so only their ids tell them apart.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReset;

  /**
   * editTextPassword, editTextUserName and metChooseCountry all hold MaterialEditText views.
   * Swapping ids in the layout would not fail any cast, so it would bind the wrong fields
   * silently.
   */
  @NonNull
  public final MaterialEditText editTextPassword;

  @NonNull
  public final MaterialEditText editTextUserName;

  @NonNull
  public final MaterialEditText metChooseCountry;

  @NonNull
  public final TextView tvPasswordHint;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReset, @NonNull MaterialEditText editTextPassword,
      @NonNull MaterialEditText editTextUserName, @NonNull MaterialEditText metChooseCountry,
      @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.metChooseCountry = metChooseCountry;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the layout root itself for bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // The id entries here mix camelCase and underscores, for example editText_password and
      // editText_userName. Field names drop the underscore and capitalize the following letter.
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

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all five
      // children were found.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnReset, editTextPassword,
          editTextUserName, metChooseCountry, tvPasswordHint);
    }
    // Turns the int id into its full name, for example net.jalvinex.wansviewplus:id/btn_reset when
    // the button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
