/*
 * Binds the activity_guardian_project_set layout, whose root is a LinearLayout, to fourteen typed
 * fields. inflate builds the view tree and passes its root to bind. bind looks up thirteen
 * children by id in field order and calls the private constructor only if it finds them all. One
 * field, llRoot, is not looked up at all: it is the root itself, so rootView and llRoot refer to
 * the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityGuardianProjectSetBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is the same LinearLayout instance as the public llRoot
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final TextViewItem itemAiType;

  @NonNull
  public final TextViewItem itemAlert;

  @NonNull
  public final TextViewItem itemCloudStorage;

  @NonNull
  public final TextView itemRemove;

  @NonNull
  public final TextViewItem itemShareDevice;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * Unlike the other fields, this one names the root view rather than a child, so it needs no
   * lookup and can never be the id that bind reports.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvPlanExpired;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRollingTime;

  /**
   * bind is the only caller, so every argument has either been checked non-null or is the root
   * itself.
   */
  private ActivityGuardianProjectSetBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPlan, @NonNull TextViewItem itemAiType, @NonNull TextViewItem itemAlert,
      @NonNull TextViewItem itemCloudStorage, @NonNull TextView itemRemove,
      @NonNull TextViewItem itemShareDevice, @NonNull ImageView ivRight,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llRoot, @NonNull TextView tvExpired,
      @NonNull TextView tvPlanExpired, @NonNull TextView tvPlanTitle, @NonNull TextView tvRenew,
      @NonNull TextView tvRollingTime) {
    this.rootView = rootView;
    this.cvPlan = cvPlan;
    this.itemAiType = itemAiType;
    this.itemAlert = itemAlert;
    this.itemCloudStorage = itemCloudStorage;
    this.itemRemove = itemRemove;
    this.itemShareDevice = itemShareDevice;
    this.ivRight = ivRight;
    this.llBackground = llBackground;
    this.llRoot = llRoot;
    this.tvExpired = tvExpired;
    this.tvPlanExpired = tvPlanExpired;
    this.tvPlanTitle = tvPlanTitle;
    this.tvRenew = tvRenew;
    this.tvRollingTime = tvRollingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGuardianProjectSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGuardianProjectSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root and not parent,
    // which is what bind must receive. parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.activity_guardian_project_set, parent, false);
    // Attaching requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. Only that id is reported, and
   * NullPointerException is thrown.
   */
  public static ActivityGuardianProjectSetBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it names the failing view after a break. For example, if
    // cv_plan and item_ai_type are found but item_alert is not, id is R.id.item_alert and the
    // remaining ten lookups are skipped.
    int id;
    missingId: {
      id = R.id.cv_plan;
      CardView cvPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvPlan == null) {
        break missingId;
      }

      id = R.id.item_ai_type;
      TextViewItem itemAiType = ViewBindings.findChildViewById(rootView, id);
      if (itemAiType == null) {
        break missingId;
      }

      id = R.id.item_alert;
      TextViewItem itemAlert = ViewBindings.findChildViewById(rootView, id);
      if (itemAlert == null) {
        break missingId;
      }

      id = R.id.item_cloud_storage;
      TextViewItem itemCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemCloudStorage == null) {
        break missingId;
      }

      id = R.id.item_remove;
      TextView itemRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemRemove == null) {
        break missingId;
      }

      id = R.id.item_share_device;
      TextViewItem itemShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemShareDevice == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      // This cast sits between two lookups, in field order. If rootView is not a LinearLayout it
      // throws ClassCastException here, before the tv_ lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_plan_expired;
      TextView tvPlanExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanExpired == null) {
        break missingId;
      }

      id = R.id.tv_plan_title;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_rolling_time;
      TextView tvRollingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRollingTime == null) {
        break missingId;
      }

      // The root is cast a second time here and yields the object already held in llRoot, so both
      // fields share one view.
      return new ActivityGuardianProjectSetBinding((LinearLayout) rootView, cvPlan, itemAiType,
          itemAlert, itemCloudStorage, itemRemove, itemShareDevice, ivRight, llBackground, llRoot,
          tvExpired, tvPlanExpired, tvPlanTitle, tvRenew, tvRollingTime);
    }
    // Converts the failing id into its resource name for the report message. A nameless id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
