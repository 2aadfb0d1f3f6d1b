/*
 * Binds the view_record_control layout to a typed holder of 27 views. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each required view by id, in
 * a fixed order, and the private constructor stores the found views in public final fields. The
 * first id that is not found ends the lookups and is reported by resource name through
 * MissingViewReporter, after which bind returns null instead of a holder. The root must be a
 * LinearLayout, and getRoot hands back that same instance.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ViewRecordControlBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, as ViewBinding requires; it is the view
   * that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under rootView for the matching R.id. The fields are
   * final, so the set is fixed at construction, and every one is non-null whenever bind returns a
   * holder.
   */
  @NonNull
  public final BottomNavigationBar bnvMode;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final LinearLayout contentCloudEmpty;

  @NonNull
  public final LinearLayout contentCloudNotJoin;

  @NonNull
  public final ConstraintLayout contentRecord;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final FrameLayout layoutReplayTime;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final ReplayTimeAxisView replayTime;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TabLayout tlTimelineAccuracy;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvDate;

  private ViewRecordControlBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar bnvMode, @NonNull AppCompatButton btnCloudBuy,
      @NonNull AppCompatButton btnCloudBuyDirect, @NonNull AppCompatButton btnCloudJoin,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull LinearLayout contentCloudEmpty,
      @NonNull LinearLayout contentCloudNotJoin, @NonNull ConstraintLayout contentRecord,
      @NonNull CardView cvDelete, @NonNull CardView cvDownload, @NonNull ImageView imageView14,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivTips,
      @NonNull LottieAnimationView lavScale, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull FrameLayout layoutReplayTime, @NonNull FrameLayout layoutTop,
      @NonNull ReplayTimeAxisView replayTime, @NonNull TextView textView23,
      @NonNull TabLayout tlTimelineAccuracy, @NonNull TextView tvCloudIntroduction,
      @NonNull TextView tvCloudNoteContent, @NonNull TextView tvCloudNoteTitle,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bnvMode = bnvMode;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.contentCloudEmpty = contentCloudEmpty;
    this.contentCloudNotJoin = contentCloudNotJoin;
    this.contentRecord = contentRecord;
    this.cvDelete = cvDelete;
    this.cvDownload = cvDownload;
    this.imageView14 = imageView14;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivTips = ivTips;
    this.lavScale = lavScale;
    this.layoutRefresh = layoutRefresh;
    this.layoutReplayTime = layoutReplayTime;
    this.layoutTop = layoutTop;
    this.replayTime = replayTime;
    this.textView23 = textView23;
    this.tlTimelineAccuracy = tlTimelineAccuracy;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvDate = tvDate;
  }

  /**
   * Returns the same LinearLayout given to bind, not a copy, so attaching it to a parent or
   * setting it as content affects the views this holder references.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to take layout params from, and nothing gets
   * attached.
   */
  public static ViewRecordControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is given to the inflater only so the root's layout params suit that
   * container; attaching happens separately below. Passing attachToParent true with a null parent
   * fails at parent.addView with a NullPointerException.
   */
  public static ViewRecordControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false because LayoutInflater returns the parent rather than the
    // layout root when it attaches, and bind needs the layout root.
    View root = inflater.inflate(R.layout.view_record_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated layout lacks any required view.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, so rootView itself never matches
   * an id here. A rootView that is not a ViewGroup finds nothing and stops at the first lookup.
   */
  public static ViewRecordControlBinding bind(@NonNull View rootView) {
    // Written before each search so that, when a break leaves the block, it still holds the id of
    // the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block; the block's last statement returns, so
    // control reaches the code after it only through a break.
    missingId: {
      id = R.id.bnv_mode;
      BottomNavigationBar bnvMode = ViewBindings.findChildViewById(rootView, id);
      if (bnvMode == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      // Worked case: if the layout lacks btn_delete, the four earlier lookups succeed and id is
      // left at R.id.btn_delete. The break then skips every later lookup, and the report below
      // names btn_delete.
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_day;
      AppCompatButton btnDeleteDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.content_cloud_empty;
      LinearLayout contentCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentCloudEmpty == null) {
        break missingId;
      }

      id = R.id.content_cloud_not_join;
      LinearLayout contentCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (contentCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.content_record;
      ConstraintLayout contentRecord = ViewBindings.findChildViewById(rootView, id);
      if (contentRecord == null) {
        break missingId;
      }

      id = R.id.cv_delete;
      CardView cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.cv_download;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      LottieAnimationView lavScale = ViewBindings.findChildViewById(rootView, id);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_replay_time;
      FrameLayout layoutReplayTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayTime == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tl_timeline_accuracy;
      TabLayout tlTimelineAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tlTimelineAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only when all 27 locals are non-null. Arguments must follow the constructor's
      // parameter order; several share a type (six AppCompatButtons, five TextViews, four
      // ImageViews), so a swap would still compile but store the wrong view. A non-LinearLayout
      // root fails the cast here with ClassCastException.
      return new ViewRecordControlBinding((LinearLayout) rootView, bnvMode, btnCloudBuy,
          btnCloudBuyDirect, btnCloudJoin, btnDelete, btnDeleteDay, btnDownload, contentCloudEmpty,
          contentCloudNotJoin, contentRecord, cvDelete, cvDownload, imageView14, ivDelete,
          ivDownload, ivTips, lavScale, layoutRefresh, layoutReplayTime, layoutTop, replayTime,
          textView23, tlTimelineAccuracy, tvCloudIntroduction, tvCloudNoteContent,
          tvCloudNoteTitle, tvDate);
    }
    // Turns the id left by the failed lookup into its full package:type/entry resource name, so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after the break never ran.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get a NullPointerException instead of a binding.
    return null;
  }
}
