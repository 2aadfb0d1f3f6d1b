/*
 * Binds the item_video_download layout, rooted in a LinearLayout, to eleven typed children: four
 * FrameLayouts, two ImageViews, a ProgressBar and four TextViews. Both inflate overloads funnel
 * into bind, which checks the children one by one in declaration order and builds the binding only
 * if each is present. The object then holds these references and nothing else.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemVideoDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public child fields are assigned once by the constructor and are non-null for any binding
   * that bind returns.
   */
  @NonNull
  public final FrameLayout flPausing;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Typed as ProgressBar, so the view with this ID must be a ProgressBar or a subclass, or bind
   * fails with ClassCastException at this lookup.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so only bind, after its null checks, can create instances.
   */
  private ItemVideoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPausing, @NonNull FrameLayout flRefresh,
      @NonNull FrameLayout flSelect, @NonNull FrameLayout flStart, @NonNull ImageView ivCover,
      @NonNull ImageView ivSelected, @NonNull ProgressBar pbProgress, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flPausing = flPausing;
    this.flRefresh = flRefresh;
    this.flSelect = flSelect;
    this.flStart = flStart;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.pbProgress = pbProgress;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the returned view the item root while
    // letting parent build its LayoutParams; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.item_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its ID in id before searching, so a break leaves id at the first absent
   * view; e.g. with fl_pausing through iv_selected present and pb_progress absent, id is
   * R.id.pb_progress and the four TextViews are never looked up.
   */
  @NonNull
  public static ItemVideoDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_pausing;
      // findChildViewById searches below rootView and returns null when no descendant has the ID.
      FrameLayout flPausing = ViewBindings.findChildViewById(rootView, id);
      if (flPausing == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.fl_select;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.fl_start;
      FrameLayout flStart = ViewBindings.findChildViewById(rootView, id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out of the block.
      return new ItemVideoDownloadBinding((LinearLayout) rootView, flPausing, flRefresh, flSelect,
          flStart, ivCover, ivSelected, pbProgress, tvDate, tvName, tvSize, tvTips);
    }
    // The missing view's resource name is reported and NullPointerException is thrown in place of a
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, in package:type/entry form, is appended to the fixed message.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
