/*
 * Gives typed access to the views of the message notification layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order and, once all are found, hands them to the private constructor. The root must be a
 * LinearLayout and is kept both as the root and as the main field. If a child is missing, bind
 * stops at the first absent id and reports its resource name instead of building the binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemMarketing;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ImageView itemNotificationArrow;

  @NonNull
  public final RelativeLayout itemSystem;

  @NonNull
  public final LinearLayout llNotices;

  /**
   * Same object as the root view: bind fills it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwitchCompat scMarketingSwitch;

  @NonNull
  public final SwitchCompat scSystemSwitch;

  @NonNull
  public final TextView tvMarketing;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvNotificationTips;

  @NonNull
  public final TextView tvSystem;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private ActivityMessageNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemMarketing, @NonNull RelativeLayout itemNotification,
      @NonNull ImageView itemNotificationArrow, @NonNull RelativeLayout itemSystem,
      @NonNull LinearLayout llNotices, @NonNull LinearLayout main,
      @NonNull SwitchCompat scMarketingSwitch, @NonNull SwitchCompat scSystemSwitch,
      @NonNull TextView tvMarketing, @NonNull TextView tvNotification,
      @NonNull TextView tvNotificationTips, @NonNull TextView tvSystem) {
    this.rootView = rootView;
    this.itemMarketing = itemMarketing;
    this.itemNotification = itemNotification;
    this.itemNotificationArrow = itemNotificationArrow;
    this.itemSystem = itemSystem;
    this.llNotices = llNotices;
    this.main = main;
    this.scMarketingSwitch = scMarketingSwitch;
    this.scSystemSwitch = scSystemSwitch;
    this.tvMarketing = tvMarketing;
    this.tvNotification = tvNotification;
    this.tvNotificationTips = tvNotificationTips;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the new root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root, while false keeps inflate from
    // attaching, so attaching is decided only by attachToParent below.
    View root = inflater.inflate(R.layout.activity_message_notification, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. The order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.item_marketing;
      RelativeLayout itemMarketing = ViewBindings.findChildViewById(rootView, id);
      if (itemMarketing == null) {
        break missingId;
      }

      id = R.id.item_notification;
      RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_notification_arrow;
      ImageView itemNotificationArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationArrow == null) {
        break missingId;
      }

      id = R.id.item_system;
      RelativeLayout itemSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemSystem == null) {
        break missingId;
      }

      id = R.id.ll_notices;
      LinearLayout llNotices = ViewBindings.findChildViewById(rootView, id);
      if (llNotices == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first five
      // lookups have already succeeded.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sc_marketing_switch;
      SwitchCompat scMarketingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMarketingSwitch == null) {
        break missingId;
      }

      id = R.id.sc_system_switch;
      SwitchCompat scSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSystemSwitch == null) {
        break missingId;
      }

      id = R.id.tv_marketing;
      TextView tvMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketing == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_tips;
      TextView tvNotificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTips == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; rootView is passed twice, as the
      // root and as main.
      return new ActivityMessageNotificationBinding((LinearLayout) rootView, itemMarketing,
          itemNotification, itemNotificationArrow, itemSystem, llNotices, main, scMarketingSwitch,
          scSystemSwitch, tvMarketing, tvNotification, tvNotificationTips, tvSystem);
    }
    // getResourceName returns the package:type/entry form. For example, if item_marketing is found
    // but item_notification is not, the message ends with the name ending in id/item_notification.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller gets null rather than a binding when a view is missing.
    return null;
  }
}
