/*
 * Binds the item_cloud_order_head layout to typed view fields. The inflate overloads turn the
 * layout resource into a view tree and always finish by calling bind. bind looks up twenty child
 * views by id under the root and passes them, with the root cast to ConstraintLayout, to a private
 * constructor that stores each one in a final field. If a lookup finds nothing, bind stops there,
 * reports the resource name of the missing id through MissingViewReporter.report and returns null
 * instead of a binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Each instance keeps the exact views found when it was built: the fields are final and set only
 * by the private constructor, so re-binding a tree means calling bind again.
 */
public final class ItemCloudOrderHeadBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnReSub;

  @NonNull
  public final CardView cvOrderHead;

  @NonNull
  public final LinearLayout itemExpired;

  @NonNull
  public final LinearLayout itemNormal;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout rlTittleContent;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvItemExpiredTip;

  @NonNull
  public final TextView tvPlanDaysLeft;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final TextView tvTimeNum;

  @NonNull
  public final TextView tvUnsubscribed;

  @NonNull
  public final TextView tvUnsubscribedExpired;

  /**
   * Private, so bind is the only way to build an instance. Arguments come in the same order that
   * bind looks the views up.
   */
  private ItemCloudOrderHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReSub, @NonNull CardView cvOrderHead,
      @NonNull LinearLayout itemExpired, @NonNull LinearLayout itemNormal,
      @NonNull ImageView ivCamera, @NonNull ImageView ivSetting, @NonNull ImageView ivTime,
      @NonNull LinearLayout llDay, @NonNull LinearLayout llNum, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout rlTittleContent, @NonNull TextView tvCardType,
      @NonNull TextView tvDeviceNum, @NonNull TextView tvItemExpiredTip,
      @NonNull TextView tvPlanDaysLeft, @NonNull TextView tvPlanName, @NonNull TextView tvSubscribed,
      @NonNull TextView tvTimeNum, @NonNull TextView tvUnsubscribed,
      @NonNull TextView tvUnsubscribedExpired) {
    this.rootView = rootView;
    this.btnReSub = btnReSub;
    this.cvOrderHead = cvOrderHead;
    this.itemExpired = itemExpired;
    this.itemNormal = itemNormal;
    this.ivCamera = ivCamera;
    this.ivSetting = ivSetting;
    this.ivTime = ivTime;
    this.llDay = llDay;
    this.llNum = llNum;
    this.llTitle = llTitle;
    this.rlTittleContent = rlTittleContent;
    this.tvCardType = tvCardType;
    this.tvDeviceNum = tvDeviceNum;
    this.tvItemExpiredTip = tvItemExpiredTip;
    this.tvPlanDaysLeft = tvPlanDaysLeft;
    this.tvPlanName = tvPlanName;
    this.tvSubscribed = tvSubscribed;
    this.tvTimeNum = tvTimeNum;
    this.tvUnsubscribed = tvUnsubscribed;
    this.tvUnsubscribedExpired = tvUnsubscribedExpired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudOrderHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to build layout params from, so the
    // layout_* attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudOrderHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_cloud_order_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The result of bind is passed straight through, so both inflate overloads return null in the
    // same cases bind does.
    return bind(root);
  }

  @NonNull
  public static ItemCloudOrderHeadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, keeping its id for the report.
    int id;
    // The labeled block is the single exit for failures. Each failed lookup breaks out with id
    // still holding the id that failed, so the code after the block knows which view to name. For
    // example, if tv_plan_name is missing, the first fifteen lookups succeed, id is set to
    // R.id.tv_plan_name, and that name is reported.
    missingId: {
      id = R.id.btn_re_sub;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no descendant has the id.
      AppCompatButton btnReSub = ViewBindings.findChildViewById(rootView, id);
      if (btnReSub == null) {
        break missingId;
      }

      id = R.id.cv_order_head;
      CardView cvOrderHead = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderHead == null) {
        break missingId;
      }

      id = R.id.item_expired;
      LinearLayout itemExpired = ViewBindings.findChildViewById(rootView, id);
      if (itemExpired == null) {
        break missingId;
      }

      id = R.id.item_normal;
      LinearLayout itemNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemNormal == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_tittle_content;
      LinearLayout rlTittleContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTittleContent == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_item_expired_tip;
      TextView tvItemExpiredTip = ViewBindings.findChildViewById(rootView, id);
      if (tvItemExpiredTip == null) {
        break missingId;
      }

      id = R.id.tv_plan_days_left;
      TextView tvPlanDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDaysLeft == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_subscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      id = R.id.tv_time_num;
      TextView tvTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribed;
      TextView tvUnsubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribed == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribed_expired;
      TextView tvUnsubscribedExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribedExpired == null) {
        break missingId;
      }

      // This line is reached only after all twenty lookups succeed. The root itself is not looked
      // up by id, and the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemCloudOrderHeadBinding((ConstraintLayout) rootView, btnReSub, cvOrderHead,
          itemExpired, itemNormal, ivCamera, ivSetting, ivTime, llDay, llNum, llTitle,
          rlTittleContent, tvCardType, tvDeviceNum, tvItemExpiredTip, tvPlanDaysLeft, tvPlanName,
          tvSubscribed, tvTimeNum, tvUnsubscribed, tvUnsubscribedExpired);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the report names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Both bind and the inflate overloads hand this null to their callers, so any caller must
    // check for it before using the fields.
    return null;
  }
}
