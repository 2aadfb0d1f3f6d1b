/*
 * Binds the dialog_cloud_buy layout to typed view fields. inflate builds the view tree from the
 * layout, optionally adds it to a parent, and then passes the root to bind. bind looks up ten
 * required children by id and hands them, with the root cast to LinearLayout, to the private
 * constructor. The lookups run in a fixed order and stop at the first absent child, whose resource
 * name is sent to MissingViewReporter.report instead of a binding being built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Use the {@link View} and allow access to subviews.
 */
public final class DialogCloudBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView tvFreeOne;

  @NonNull
  public final TextView tvFreeTwo;

  @NonNull
  public final TextView tvPriceOne;

  @NonNull
  public final TextView tvPriceTwo;

  @NonNull
  public final TextView tvSaveOne;

  @NonNull
  public final TextView tvSaveTwo;

  @NonNull
  public final TextView tvTimeOne;

  @NonNull
  public final TextView tvTimeTwo;

  private DialogCloudBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTwo, @NonNull TextView tvFreeOne, @NonNull TextView tvFreeTwo,
      @NonNull TextView tvPriceOne, @NonNull TextView tvPriceTwo, @NonNull TextView tvSaveOne,
      @NonNull TextView tvSaveTwo, @NonNull TextView tvTimeOne, @NonNull TextView tvTimeTwo) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.tvFreeOne = tvFreeOne;
    this.tvFreeTwo = tvFreeTwo;
    this.tvPriceOne = tvPriceOne;
    this.tvPriceTwo = tvPriceTwo;
    this.tvSaveOne = tvSaveOne;
    this.tvSaveTwo = tvSaveTwo;
    this.tvTimeOne = tvTimeOne;
    this.tvTimeTwo = tvTimeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root, while attaching is left to the explicit addView below, so root is always the
    // layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_cloud_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // id is assigned just before each lookup, so after a break it still holds the id that failed.
    // For example, if ll_one and ll_two are found but tv_free_one is not, the block exits with id
    // equal to R.id.tv_free_one and the remaining seven lookups never run.
    missingId: {
      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.tv_free_one;
      TextView tvFreeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeOne == null) {
        break missingId;
      }

      id = R.id.tv_free_two;
      TextView tvFreeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTwo == null) {
        break missingId;
      }

      id = R.id.tv_price_one;
      TextView tvPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOne == null) {
        break missingId;
      }

      id = R.id.tv_price_two;
      TextView tvPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTwo == null) {
        break missingId;
      }

      id = R.id.tv_save_one;
      TextView tvSaveOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOne == null) {
        break missingId;
      }

      id = R.id.tv_save_two;
      TextView tvSaveTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTwo == null) {
        break missingId;
      }

      id = R.id.tv_time_one;
      TextView tvTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_time_two;
      TextView tvTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTwo == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups returned non-null; the cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new DialogCloudBuyBinding((LinearLayout) rootView, llOne, llTwo, tvFreeOne, tvFreeTwo,
          tvPriceOne, tvPriceTwo, tvSaveOne, tvSaveTwo, tvTimeOne, tvTimeTwo);
    }
    // getResourceName turns the numeric id into its package:type/entry text, so the report names
    // the child that was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, the caller gets null instead of a binding.
    return null;
  }
}
