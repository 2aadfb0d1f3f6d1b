/*
 * Binds the activity_account_phone_two layout, rooted at a LinearLayout, to typed fields. inflate
 * creates the view tree and hands it to bind, which looks up seven required child views in
 * declaration order. A binding is built only if all seven are present. Callers use the public
 * final fields, among them two buttons and a MaterialEditText, and getRoot. On the first missing
 * view, bind reports its resource name and returns null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityAccountPhoneTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCode;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final MaterialEditText etVerificationCode;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCodeDivider;

  private ActivityAccountPhoneTwoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCode, @NonNull AppCompatButton btnNext,
      @NonNull MaterialEditText etVerificationCode, @NonNull FrameLayout flBack,
      @NonNull TextView tvEmail, @NonNull TextView tvTitle, @NonNull View viewCodeDivider) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnNext = btnNext;
    this.etVerificationCode = etVerificationCode;
    this.flBack = flBack;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
    this.viewCodeDivider = viewCodeDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountPhoneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout parameters generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPhoneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind needs; the optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.activity_account_phone_two, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPhoneTwoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id set to the failing lookup. If btn_code is missing, the block stops at
    // its first step, R.id.btn_code is what gets reported, and no later view is searched.
    missingId: {
      id = R.id.btn_code;
      AppCompatButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      MaterialEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_code_divider;
      View viewCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCodeDivider == null) {
        break missingId;
      }

      // All seven views are non-null here; the cast to LinearLayout throws ClassCastException for
      // any other root type.
      return new ActivityAccountPhoneTwoBinding((LinearLayout) rootView, btnCode, btnNext,
          etVerificationCode, flBack, tvEmail, tvTitle, viewCodeDivider);
    }
    // The numeric ID is turned into its package:type/entry name so the report is readable.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
