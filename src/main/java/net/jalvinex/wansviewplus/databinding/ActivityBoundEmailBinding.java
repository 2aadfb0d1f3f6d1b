/*
 * Gives the email-binding screen typed access to the eight required views of the
 * activity_bound_email layout. inflate creates the view tree and forwards its root to bind. bind
 * checks each id in turn, and either passes all the views to the private constructor or reports
 * the first missing id. Three of the fields are MaterialEditText inputs, and a checkbox and a
 * terms TextView sit next to the bind button.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ActivityBoundEmailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the incoming root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBindIt;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final MaterialEditText editTextEmail;

  @NonNull
  public final MaterialEditText editTextPhone;

  /**
   * A child view whose id is R.id.linearLayout. It is a separate view from rootView, although both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The third MaterialEditText, which comes from R.id.met_region, next to the email and phone
   * fields.
   */
  @NonNull
  public final MaterialEditText metRegion;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvTerms;

  private ActivityBoundEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBindIt, @NonNull AppCompatCheckBox cbAgree,
      @NonNull MaterialEditText editTextEmail, @NonNull MaterialEditText editTextPhone,
      @NonNull LinearLayout linearLayout, @NonNull MaterialEditText metRegion,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnBindIt = btnBindIt;
    this.cbAgree = cbAgree;
    this.editTextEmail = editTextEmail;
    this.editTextPhone = editTextPhone;
    this.linearLayout = linearLayout;
    this.metRegion = metRegion;
    this.rlPhone = rlPhone;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoundEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoundEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false for attaching lets the inflater size the root from parent's layout
    // params without adding it; the optional add happens on the next lines.
    View root = inflater.inflate(R.layout.activity_bound_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoundEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup jumps out of this block with id still holding the missing view's id.
    missingId: {
      id = R.id.btn_bind_it;
      AppCompatButton btnBindIt = ViewBindings.findChildViewById(rootView, id);
      if (btnBindIt == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // The ids editText_email and editText_phone keep their mixed case, and the field names are
      // derived from them.
      id = R.id.editText_email;
      MaterialEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      MaterialEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.met_region;
      MaterialEditText metRegion = ViewBindings.findChildViewById(rootView, id);
      if (metRegion == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityBoundEmailBinding((LinearLayout) rootView, btnBindIt, cbAgree,
          editTextEmail, editTextPhone, linearLayout, metRegion, rlPhone, tvTerms);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Returned only if the reporter call comes back, so callers of inflate or bind get null here.
    return null;
  }
}
