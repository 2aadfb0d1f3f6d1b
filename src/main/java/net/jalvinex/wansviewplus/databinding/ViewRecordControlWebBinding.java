/*
 * Binds the view_record_control_web layout to a typed holder of 25 views. inflate creates the view
 * tree from the layout resource and passes its root to bind, which looks up each required view by
 * id, in a fixed order, beneath that root. When every lookup succeeds, the private constructor
 * stores the views in public final fields, and getRoot exposes the root LinearLayout. The first id
 * not found ends the lookups and is reported by resource name through MissingViewReporter, and
 * bind then returns null. Callers read the fields directly once inflate or bind has returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;
import net.jalvinex.wansviewplus.support.customview.TriangleView;

import unnamed.MissingViewReporter;

public final class ViewRecordControlWebBinding implements ViewBinding {
  /**
   * Private so the root is reachable only through getRoot, as the ViewBinding contract expects; it
   * is the same view that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field refers to the view found for its matching R.id. All are final and non-null
   * whenever bind produces a holder.
   */
  @NonNull
  public final BottomNavigationBar bnvMode;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDeleteDay;

  @NonNull
  public final AppCompatButton btnDownload;

  /**
   * contentCloudNotJoin and contentRecord are typed NestedScrollView. The layout must declare
   * those ids on NestedScrollView elements or subclasses, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView contentCloudNotJoin;

  @NonNull
  public final NestedScrollView contentRecord;

  @NonNull
  public final CardView cvDelete;

  @NonNull
  public final CardView cvDownload;

  /**
   * gapTips, gapTipsTriangle and imageGapTipsClose are required like the rest; a layout lacking
   * any of them makes bind report that id and return null.
   */
  @NonNull
  public final LinearLayout gapTips;

  @NonNull
  public final TriangleView gapTipsTriangle;

  @NonNull
  public final ImageView imageGapTipsClose;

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
  public final TextView tvDate;

  @NonNull
  public final FrameLayout viewCloudEmptyContent;

  /**
   * Invoked only from bind, after each lookup has returned non-null. It stores the references as
   * given and performs no validation.
   */
  private ViewRecordControlWebBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationBar bnvMode, @NonNull AppCompatButton btnCloudJoin,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDeleteDay,
      @NonNull AppCompatButton btnDownload, @NonNull NestedScrollView contentCloudNotJoin,
      @NonNull NestedScrollView contentRecord, @NonNull CardView cvDelete,
      @NonNull CardView cvDownload, @NonNull LinearLayout gapTips,
      @NonNull TriangleView gapTipsTriangle, @NonNull ImageView imageGapTipsClose,
      @NonNull ImageView imageView14, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivTips, @NonNull LottieAnimationView lavScale,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull FrameLayout layoutReplayTime,
      @NonNull FrameLayout layoutTop, @NonNull ReplayTimeAxisView replayTime,
      @NonNull TextView textView23, @NonNull TabLayout tlTimelineAccuracy,
      @NonNull TextView tvDate, @NonNull FrameLayout viewCloudEmptyContent) {
    this.rootView = rootView;
    this.bnvMode = bnvMode;
    this.btnCloudJoin = btnCloudJoin;
    this.btnDelete = btnDelete;
    this.btnDeleteDay = btnDeleteDay;
    this.btnDownload = btnDownload;
    this.contentCloudNotJoin = contentCloudNotJoin;
    this.contentRecord = contentRecord;
    this.cvDelete = cvDelete;
    this.cvDownload = cvDownload;
    this.gapTips = gapTips;
    this.gapTipsTriangle = gapTipsTriangle;
    this.imageGapTipsClose = imageGapTipsClose;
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
    this.tvDate = tvDate;
    this.viewCloudEmptyContent = viewCloudEmptyContent;
  }

  /**
   * Hands back the exact LinearLayout passed to bind, so changes made through it reach the same
   * tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container-derived layout params and is left
   * unattached.
   */
  public static ViewRecordControlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the root's layout params during inflation; attachment is done
   * afterwards by addView. attachToParent true with a null parent throws NullPointerException at
   * parent.addView.
   */
  public static ViewRecordControlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because, when attaching, LayoutInflater returns the parent instead of the
    // layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.view_record_control_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException when any required view is missing from the inflated layout.
    return bind(root);
  }

  /**
   * Resolves every required view among the children of rootView in a fixed order. It throws
   * NullPointerException at the report of the first miss. rootView must be a LinearLayout, and that
   * cast runs only after all 25 lookups succeed.
   */
  public static ViewRecordControlWebBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the id whose search came back null.
    int id;
    // A null result breaks out of this labeled block. The block ends in a return, so the report
    // below runs only after a break.
    missingId: {
      id = R.id.bnv_mode;
      BottomNavigationBar bnvMode = ViewBindings.findChildViewById(rootView, id);
      if (bnvMode == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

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

      id = R.id.content_cloud_not_join;
      NestedScrollView contentCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (contentCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.content_record;
      NestedScrollView contentRecord = ViewBindings.findChildViewById(rootView, id);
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

      // Worked case: if gap_tips is absent, the nine earlier views are found and id stays at
      // R.id.gap_tips. The break skips gap_tips_triangle through view_cloud_empty_content, and the
      // report names gap_tips.
      id = R.id.gap_tips;
      LinearLayout gapTips = ViewBindings.findChildViewById(rootView, id);
      if (gapTips == null) {
        break missingId;
      }

      id = R.id.gap_tips_triangle;
      TriangleView gapTipsTriangle = ViewBindings.findChildViewById(rootView, id);
      if (gapTipsTriangle == null) {
        break missingId;
      }

      id = R.id.image_gap_tips_close;
      ImageView imageGapTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageGapTipsClose == null) {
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_cloud_empty_content;
      FrameLayout viewCloudEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (viewCloudEmptyContent == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. Several share a type (five
      // ImageViews, four AppCompatButtons, three FrameLayouts), so a swap would compile yet store
      // the wrong view in a field.
      return new ViewRecordControlWebBinding((LinearLayout) rootView, bnvMode, btnCloudJoin,
          btnDelete, btnDeleteDay, btnDownload, contentCloudNotJoin, contentRecord, cvDelete,
          cvDownload, gapTips, gapTipsTriangle, imageGapTipsClose, imageView14, ivDelete,
          ivDownload, ivTips, lavScale, layoutRefresh, layoutReplayTime, layoutTop, replayTime,
          textView23, tlTimelineAccuracy, tvDate, viewCloudEmptyContent);
    }
    // Converts the id left by the failed lookup into its package:type/entry resource name, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view appears in the message; lookups after the break never ran, so
    // other missing ids stay unreported.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The NullPointerException reaches inflate's callers too.
    return null;
  }
}
