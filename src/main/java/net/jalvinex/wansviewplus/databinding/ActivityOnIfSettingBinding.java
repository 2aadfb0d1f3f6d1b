/*
 * Binds the views of the activity_on_if_setting layout into typed, final fields so callers reach
 * them without repeated lookups. Callers either call inflate, which inflates the layout and then
 * delegates to bind, or call bind directly on an already inflated root. bind looks up each
 * required child in a fixed order and constructs the binding only when all ten are found. The
 * first absent child is reported by its resource name. The instance holds only references set once
 * in the private constructor, so it shares no mutable state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityOnIfSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemOnIf;

  @NonNull
  public final RelativeLayout itemVerification;

  @NonNull
  public final LinearLayout llUserItem;

  @NonNull
  public final MaterialEditText metOnIfPort;

  @NonNull
  public final MaterialEditText metUserName;

  @NonNull
  public final MaterialEditText metUserPassword;

  @NonNull
  public final RelativeLayout rlPortItem;

  @NonNull
  public final SwitchCompat scOnIfStatus;

  @NonNull
  public final SwitchCompat scVerificationStatus;

  @NonNull
  public final TextView tvVerificationTips;

  /**
   * Only bind calls this constructor, after every lookup succeeded, so no argument is null here.
   */
  private ActivityOnIfSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemOnIf, @NonNull RelativeLayout itemVerification,
      @NonNull LinearLayout llUserItem, @NonNull MaterialEditText metOnIfPort,
      @NonNull MaterialEditText metUserName, @NonNull MaterialEditText metUserPassword,
      @NonNull RelativeLayout rlPortItem, @NonNull SwitchCompat scOnIfStatus,
      @NonNull SwitchCompat scVerificationStatus, @NonNull TextView tvVerificationTips) {
    this.rootView = rootView;
    this.itemOnIf = itemOnIf;
    this.itemVerification = itemVerification;
    this.llUserItem = llUserItem;
    this.metOnIfPort = metOnIfPort;
    this.metUserName = metUserName;
    this.metUserPassword = metUserPassword;
    this.rlPortItem = rlPortItem;
    this.scOnIfStatus = scOnIfStatus;
    this.scVerificationStatus = scVerificationStatus;
    this.tvVerificationTips = tvVerificationTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityOnIfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnIfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout params that fit
    // the parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_on_if_setting, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnIfSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup: each break skips the constructor
    // call and lands on the reporting code below, with id still holding the view that was not
    // found.
    missingId: {
      id = R.id.item_on_if;
      // findChildViewById searches below rootView, so a match must be a descendant, not rootView
      // itself.
      LinearLayout itemOnIf = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIf == null) {
        break missingId;
      }

      id = R.id.item_verification;
      RelativeLayout itemVerification = ViewBindings.findChildViewById(rootView, id);
      if (itemVerification == null) {
        break missingId;
      }

      id = R.id.ll_user_item;
      LinearLayout llUserItem = ViewBindings.findChildViewById(rootView, id);
      if (llUserItem == null) {
        break missingId;
      }

      id = R.id.met_on_if_port;
      MaterialEditText metOnIfPort = ViewBindings.findChildViewById(rootView, id);
      if (metOnIfPort == null) {
        break missingId;
      }

      id = R.id.met_user_name;
      MaterialEditText metUserName = ViewBindings.findChildViewById(rootView, id);
      if (metUserName == null) {
        break missingId;
      }

      id = R.id.met_user_password;
      MaterialEditText metUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (metUserPassword == null) {
        break missingId;
      }

      id = R.id.rl_port_item;
      RelativeLayout rlPortItem = ViewBindings.findChildViewById(rootView, id);
      if (rlPortItem == null) {
        break missingId;
      }

      id = R.id.sc_on_if_status;
      SwitchCompat scOnIfStatus = ViewBindings.findChildViewById(rootView, id);
      if (scOnIfStatus == null) {
        break missingId;
      }

      id = R.id.sc_verification_status;
      SwitchCompat scVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (scVerificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_verification_tips;
      TextView tvVerificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityOnIfSettingBinding((LinearLayout) rootView, itemOnIf, itemVerification,
          llUserItem, metOnIfPort, metUserName, metUserPassword, rlPortItem, scOnIfStatus,
          scVerificationStatus, tvVerificationTips);
    }
    // Example: if item_on_if and item_verification are found but ll_user_item is not, id equals
    // R.id.ll_user_item here and getResourceName yields its full name in package:type/entry form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
