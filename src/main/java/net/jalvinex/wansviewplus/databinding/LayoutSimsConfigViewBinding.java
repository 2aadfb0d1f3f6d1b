/*
 * Gives typed access to the thirteen required children of the layout_sims_config_view layout,
 * whose root is a LinearLayout. Both inflate methods create the layout detached, add it to a
 * parent only when asked, and pass the new root to bind. bind finds each child by id in a fixed
 * order under that root and builds the binding only when none is missing. The one-argument inflate
 * just delegates with no parent and no attaching.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class LayoutSimsConfigViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoWeb;

  @NonNull
  public final LinearLayout llSimEnable;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvEnableCard;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final TextView tvUnofficial;

  @NonNull
  public final TextViewItem tviIccid;

  @NonNull
  public final TextViewItem tviNetworkMode;

  @NonNull
  public final TextViewItem tviNetworkServiceStatus;

  @NonNull
  public final TextViewItem tviOperator;

  @NonNull
  public final TextViewItem tviSignal;

  @NonNull
  public final TextViewItem tviStatus;

  @NonNull
  public final View viewItemLine;

  private LayoutSimsConfigViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoWeb, @NonNull LinearLayout llSimEnable,
      @NonNull TextView tvEnable, @NonNull TextView tvEnableCard, @NonNull TextView tvEnabled,
      @NonNull TextView tvUnofficial, @NonNull TextViewItem tviIccid,
      @NonNull TextViewItem tviNetworkMode, @NonNull TextViewItem tviNetworkServiceStatus,
      @NonNull TextViewItem tviOperator, @NonNull TextViewItem tviSignal,
      @NonNull TextViewItem tviStatus, @NonNull View viewItemLine) {
    this.rootView = rootView;
    this.btnGoWeb = btnGoWeb;
    this.llSimEnable = llSimEnable;
    this.tvEnable = tvEnable;
    this.tvEnableCard = tvEnableCard;
    this.tvEnabled = tvEnabled;
    this.tvUnofficial = tvUnofficial;
    this.tviIccid = tviIccid;
    this.tviNetworkMode = tviNetworkMode;
    this.tviNetworkServiceStatus = tviNetworkServiceStatus;
    this.tviOperator = tviOperator;
    this.tviSignal = tviSignal;
    this.tviStatus = tviStatus;
    this.viewItemLine = viewItemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout params are not applied from any parent, and the view
   * stays detached until the caller adds it.
   */
  public static LayoutSimsConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSimsConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, and bind
    // needs that root. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_sims_config_view, parent, false);
    // Attaching after inflating makes the attach optional. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout, because the lookups search only its
   * descendants. The cast at the end throws ClassCastException for any other view type, but only
   * after all thirteen lookups succeed.
   */
  public static LayoutSimsConfigViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return at the end of this block, so the code after it runs only when a
    // lookup has failed.
    missingId: {
      id = R.id.btn_go_web;
      AppCompatButton btnGoWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnGoWeb == null) {
        break missingId;
      }

      // If btn_go_web is found but ll_sim_enable is not, the break below leaves id at
      // R.id.ll_sim_enable and the message names that view. The later lookups are never tried.
      id = R.id.ll_sim_enable;
      LinearLayout llSimEnable = ViewBindings.findChildViewById(rootView, id);
      if (llSimEnable == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_enable_card;
      TextView tvEnableCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableCard == null) {
        break missingId;
      }

      id = R.id.tv_enabled;
      TextView tvEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvEnabled == null) {
        break missingId;
      }

      id = R.id.tv_unofficial;
      TextView tvUnofficial = ViewBindings.findChildViewById(rootView, id);
      if (tvUnofficial == null) {
        break missingId;
      }

      id = R.id.tvi_iccid;
      // Custom TextViewItem children are found the same way. The assignment casts the result, so a
      // view with this id but of another class throws ClassCastException.
      TextViewItem tviIccid = ViewBindings.findChildViewById(rootView, id);
      if (tviIccid == null) {
        break missingId;
      }

      id = R.id.tvi_network_mode;
      TextViewItem tviNetworkMode = ViewBindings.findChildViewById(rootView, id);
      if (tviNetworkMode == null) {
        break missingId;
      }

      id = R.id.tvi_network_service_status;
      TextViewItem tviNetworkServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tviNetworkServiceStatus == null) {
        break missingId;
      }

      id = R.id.tvi_operator;
      TextViewItem tviOperator = ViewBindings.findChildViewById(rootView, id);
      if (tviOperator == null) {
        break missingId;
      }

      id = R.id.tvi_signal;
      TextViewItem tviSignal = ViewBindings.findChildViewById(rootView, id);
      if (tviSignal == null) {
        break missingId;
      }

      id = R.id.tvi_status;
      TextViewItem tviStatus = ViewBindings.findChildViewById(rootView, id);
      if (tviStatus == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view.
      return new LayoutSimsConfigViewBinding((LinearLayout) rootView, btnGoWeb, llSimEnable,
          tvEnable, tvEnableCard, tvEnabled, tvUnofficial, tviIccid, tviNetworkMode,
          tviNetworkServiceStatus, tviOperator, tviSignal, tviStatus, viewItemLine);
    }
    // id still holds the first missing view's id here. The reporter throws NullPointerException in
    // place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
