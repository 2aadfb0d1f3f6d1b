/*
 * Wraps one inflated item_cloud_buy_history layout, whose root is a RelativeLayout, and holds
 * typed references to eighteen of its child views so callers can fill them without repeated id
 * lookups. Both inflate overloads end in bind. bind can also be called on its own when a view of
 * this layout already exists. bind resolves the children in a fixed order and builds the instance
 * only when all of them are found. On the first absent id it passes a message naming that id to
 * MissingViewReporter. All references are final, so an instance keeps pointing at the views it was
 * bound to.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudBuyHistoryBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, so the root is read through the ViewBinding
   * contract; its RelativeLayout type matches the cast performed in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final LinearLayout llDeviceId;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceItem;

  @NonNull
  public final RelativeLayout rlAction;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTips;

  @NonNull
  public final TextView tvPrice;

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

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type, so the order here must match the argument list in bind's return statement; a
   * swap would still compile.
   */
  private ItemCloudBuyHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMore, @NonNull ImageView ivName, @NonNull LinearLayout llDeviceId,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llPriceItem, @NonNull RelativeLayout rlAction,
      @NonNull TextView tvDeviceId, @NonNull TextView tvName, @NonNull TextView tvPeriod,
      @NonNull TextView tvPeriodTips, @NonNull TextView tvPrice, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTips, @NonNull TextView tvType,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivName = ivName;
    this.llDeviceId = llDeviceId;
    this.llName = llName;
    this.llPrice = llPrice;
    this.llPriceItem = llPriceItem;
    this.rlAction = rlAction;
    this.tvDeviceId = tvDeviceId;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTips = tvPeriodTips;
    this.tvPrice = tvPrice;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTimeTips = tvTimeTips;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from its argument, which is the view a
    // container would hold as this item.
    return rootView;
  }

  @NonNull
  public static ItemCloudBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against any container and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the inflater never attaches here, so LayoutInflater can
    // build layout params that match that parent's type. Attaching is done separately below, which
    // keeps one path through bind for both cases.
    View root = inflater.inflate(R.layout.item_cloud_buy_history, parent, false);
    if (attachToParent) {
      // The new root is added only when attachToParent is true; with false, a container such as a
      // list adapter can add the detached view itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child inside rootView's subtree by its R.id. The order of lookups decides which
   * id is reported when several are absent. rootView must be a RelativeLayout, otherwise the cast
   * in the return statement throws ClassCastException.
   */
  @NonNull
  public static ItemCloudBuyHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the report below.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the id it searched
    // for. Control cannot fall off the block's end, because its last statement returns.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Example: if iv_delete is found but iv_more is absent, id is R.id.iv_more when the break
      // runs, and the sixteen later lookups are never attempted.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.ll_device_id;
      LinearLayout llDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceId == null) {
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

      id = R.id.ll_price_item;
      LinearLayout llPriceItem = ViewBindings.findChildViewById(rootView, id);
      if (llPriceItem == null) {
        break missingId;
      }

      id = R.id.rl_action;
      RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAction == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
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

      // The cast succeeds only when rootView comes from a layout whose root is a RelativeLayout.
      // The arguments follow the constructor's parameter order exactly.
      return new ItemCloudBuyHistoryBinding((RelativeLayout) rootView, ivDelete, ivMore, ivName,
          llDeviceId, llName, llPrice, llPriceItem, rlAction, tvDeviceId, tvName, tvPeriod,
          tvPeriodTips, tvPrice, tvState, tvTime, tvTimeTips, tvType, tvUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number; for iv_more the name ends in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException, so the caller never receives null.
    return null;
  }
}
