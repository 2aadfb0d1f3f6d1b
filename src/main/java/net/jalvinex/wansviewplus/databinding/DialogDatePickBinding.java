/*
 * Binds the dialog_date_pick layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind, which looks up every required child by ID and passes them all
 * to the private constructor. The result holds a LinearLayout root plus llContent, seven numbered
 * ImageViews, seven numbered tvDate TextViews, seven numbered tvDay TextViews and three month
 * TextViews. The fields are final and set once, so binding the same tree again yields a new object
 * pointing at the same views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate, and that path ensures each field refers to a view found in the tree.
 */
public final class DialogDatePickBinding implements ViewBinding {
  /**
   * Top of the tree, cast from the View given to bind; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivLight1 to ivLight7 are numbered like tvDate1 to tvDate7 and tvDay1 to tvDay7, and each is
   * resolved in bind from the matching iv_light_N, tv_date_N or tv_day_N ID.
   */
  @NonNull
  public final ImageView ivLight1;

  @NonNull
  public final ImageView ivLight2;

  @NonNull
  public final ImageView ivLight3;

  @NonNull
  public final ImageView ivLight4;

  @NonNull
  public final ImageView ivLight5;

  @NonNull
  public final ImageView ivLight6;

  @NonNull
  public final ImageView ivLight7;

  /**
   * Typed as LinearLayout, so a view of another class under ll_content makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final TextView tvDate7;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay7;

  /**
   * The three month TextViews are looked up last in bind, so a missing one is reported only when
   * every earlier view was found.
   */
  @NonNull
  public final TextView tvMonthLeft;

  @NonNull
  public final TextView tvMonthMid;

  @NonNull
  public final TextView tvMonthRight;

  /**
   * Stores references only and does no lookups or checks. The positional list of 25 views in bind
   * must follow this exact parameter order, and swapping two views of the same type would not be
   * caught.
   */
  private DialogDatePickBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLight1,
      @NonNull ImageView ivLight2, @NonNull ImageView ivLight3, @NonNull ImageView ivLight4,
      @NonNull ImageView ivLight5, @NonNull ImageView ivLight6, @NonNull ImageView ivLight7,
      @NonNull LinearLayout llContent, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvDate3, @NonNull TextView tvDate4, @NonNull TextView tvDate5,
      @NonNull TextView tvDate6, @NonNull TextView tvDate7, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull TextView tvDay4,
      @NonNull TextView tvDay5, @NonNull TextView tvDay6, @NonNull TextView tvDay7,
      @NonNull TextView tvMonthLeft, @NonNull TextView tvMonthMid, @NonNull TextView tvMonthRight) {
    this.rootView = rootView;
    this.ivLight1 = ivLight1;
    this.ivLight2 = ivLight2;
    this.ivLight3 = ivLight3;
    this.ivLight4 = ivLight4;
    this.ivLight5 = ivLight5;
    this.ivLight6 = ivLight6;
    this.ivLight7 = ivLight7;
    this.llContent = llContent;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvDate7 = tvDate7;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvMonthLeft = tvMonthLeft;
    this.tvMonthMid = tvMonthMid;
    this.tvMonthRight = tvMonthRight;
  }

  /**
   * Returns the root stored at construction, typed as LinearLayout rather than View through a
   * narrowed return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static DialogDatePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view; addView below attaches only when asked. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_date_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view is already added to parent when bind
    // fails.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order: lights, llContent, dates, days, then months. For example,
   * if tv_date_2 is missing, the seven lights, llContent and tv_date_1 are found, id holds
   * R.id.tv_date_2 at the break, and nothing after it is searched.
   */
  public static DialogDatePickBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_light_1;
      // findChildViewById is generic, so the result is cast to the declared local type. A view of
      // another class under this ID throws ClassCastException rather than being treated as
      // missing.
      ImageView ivLight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight1 == null) {
        break missingId;
      }

      id = R.id.iv_light_2;
      ImageView ivLight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight2 == null) {
        break missingId;
      }

      id = R.id.iv_light_3;
      ImageView ivLight3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight3 == null) {
        break missingId;
      }

      id = R.id.iv_light_4;
      ImageView ivLight4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight4 == null) {
        break missingId;
      }

      id = R.id.iv_light_5;
      ImageView ivLight5 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight5 == null) {
        break missingId;
      }

      id = R.id.iv_light_6;
      ImageView ivLight6 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight6 == null) {
        break missingId;
      }

      id = R.id.iv_light_7;
      ImageView ivLight7 = ViewBindings.findChildViewById(rootView, id);
      if (ivLight7 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tv_date_7;
      TextView tvDate7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate7 == null) {
        break missingId;
      }

      id = R.id.tv_day_1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day_2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day_3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day_4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day_5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day_6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day_7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_month_left;
      TextView tvMonthLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLeft == null) {
        break missingId;
      }

      id = R.id.tv_month_mid;
      TextView tvMonthMid = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthMid == null) {
        break missingId;
      }

      id = R.id.tv_month_right;
      TextView tvMonthRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRight == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast needs the root itself to be a
      // LinearLayout, which bind does not check beforehand.
      return new DialogDatePickBinding((LinearLayout) rootView, ivLight1, ivLight2, ivLight3,
          ivLight4, ivLight5, ivLight6, ivLight7, llContent, tvDate1, tvDate2, tvDate3, tvDate4,
          tvDate5, tvDate6, tvDate7, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7,
          tvMonthLeft, tvMonthMid, tvMonthRight);
    }
    // getResourceName gives the full package:type/entry form, such as a name ending in
    // id/tv_date_2, so the message names the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The report throws NullPointerException rather than giving a partial binding.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Present so the method ends with a return after report; callers get the exception, not this
    // null.
    return null;
  }
}
