/*
 * Binds the dialog_download layout. inflate builds the view tree from the resource, and bind
 * resolves nine required children, among them an AppCompatButton, a FrameLayout, a
 * LottieAnimationView and a ProgressBar, before the private constructor stores them with the
 * LinearLayout root. A missing child stops binding with a report naming its resource ID, so a
 * returned binding has every field set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivCover;

  /**
   * Resolved from lav_update as a LottieAnimationView; bind throws ClassCastException if the
   * layout puts a different view class under that ID.
   */
  @NonNull
  public final LottieAnimationView lavUpdate;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * The ProgressBar comes from R.id.progress, while tvProgress and llProgress are separate views
   * with their own IDs.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Only bind calls this, passing the nine views in the same order as the parameters.
   */
  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull FrameLayout flCancel, @NonNull ImageView ivCover,
      @NonNull LottieAnimationView lavUpdate, @NonNull LinearLayout llProgress,
      @NonNull ProgressBar progress, @NonNull TextView tvProgress, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flCancel = flCancel;
    this.ivCover = ivCover;
    this.lavUpdate = lavUpdate;
    this.llProgress = llProgress;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build LayoutParams for it. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups run from btn_ok to tv_tips_2. If, say, both progress and tv_tips_1 are absent, only
    // progress is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lav_update;
      LottieAnimationView lavUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdate == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogDownloadBinding((LinearLayout) rootView, btnOk, flCancel, ivCover, lavUpdate,
          llProgress, progress, tvProgress, tvTips1, tvTips2);
    }
    // id is the ID of the failed lookup, turned into its resource name for the report. The report
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Follows the throwing report, so callers never receive this null.
    return null;
  }
}
