/*
 * Binds the activity_cloud_pay_detail layout to typed fields, so callers reach its fifteen child
 * views without doing their own id lookups. Both inflate overloads build the layout from resources
 * and then pass the root to bind, so both paths share one set of checks. bind finds each child by
 * id and calls the private constructor only when all of them are present; the root itself must be
 * a LinearLayout. At the first missing child, bind passes a message with that id's resource name
 * to MissingViewReporter.reportMissingView and then throws NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class ActivityCloudPayDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; each public field refers to a view
   * that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  private ActivityCloudPayDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivName,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPrice, @NonNull RecyclerView rvHistory, @NonNull TextView tvName,
      @NonNull TextView tvPeriod, @NonNull TextView tvPeriodTips, @NonNull TextView tvPrice,
      @NonNull TextView tvRemove, @NonNull TextView tvState, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTips, @NonNull TextView tvType, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.layoutRefresh = layoutRefresh;
    this.llName = llName;
    this.llPrice = llPrice;
    this.rvHistory = rvHistory;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTips = tvPeriodTips;
    this.tvPrice = tvPrice;
    this.tvRemove = tvRemove;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root have no container to
    // resolve against, and the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root, and inflate returns the layout's own root rather than the parent, which bind needs
    // as its starting point. Attaching is done separately by addView just below.
    View root = inflater.inflate(R.layout.activity_cloud_pay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPayDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed.
      // Lookups run in alphabetical order of id name, so if both iv_name and tv_unit are absent,
      // only iv_name is reported.
      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_period_tips;
      TextView tvPeriodTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTips == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them are TextViews, so
      // swapping two would still compile but fill the wrong fields. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCloudPayDetailBinding((LinearLayout) rootView, ivName, layoutRefresh,
          llName, llPrice, rvHistory, tvName, tvPeriod, tvPeriodTips, tvPrice, tvRemove, tvState,
          tvTime, tvTimeTips, tvType, tvUnit);
    }
    // Reached only through a break. getResourceName turns the failed id into a name of the form
    // package:id/tv_name, so the message shows that name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Throwing here means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
