/*
 * Gives typed access to the views of the activity_ip_address_config layout: a root LinearLayout,
 * two checked text views, one LinearLayout and three MaterialEditText fields. The inflate
 * overloads build the view tree and pass its root to bind, which can also be called on a tree
 * built elsewhere. bind looks up each required child in a fixed order and creates the binding only
 * when all are present; otherwise it reports the first missing id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityIpAddressConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView actAuto;

  @NonNull
  public final AppCompatCheckedTextView actManual;

  @NonNull
  public final LinearLayout llManualIp;

  @NonNull
  public final MaterialEditText metIp;

  @NonNull
  public final MaterialEditText metNetmask;

  @NonNull
  public final MaterialEditText metRouter;

  private ActivityIpAddressConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView actAuto, @NonNull AppCompatCheckedTextView actManual,
      @NonNull LinearLayout llManualIp, @NonNull MaterialEditText metIp,
      @NonNull MaterialEditText metNetmask, @NonNull MaterialEditText metRouter) {
    this.rootView = rootView;
    this.actAuto = actAuto;
    this.actManual = actManual;
    this.llManualIp = llManualIp;
    this.metIp = metIp;
    this.metNetmask = metNetmask;
    this.metRouter = metRouter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpAddressConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpAddressConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent shape the root's layout params
    // without adding it yet; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_ip_address_config, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpAddressConfigBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Any failed lookup jumps past the constructor to the reporting code; checks run top to
    // bottom, so if act_auto and met_ip are both absent only act_auto is named.
    missingId: {
      id = R.id.act_auto;
      AppCompatCheckedTextView actAuto = ViewBindings.findChildViewById(rootView, id);
      if (actAuto == null) {
        break missingId;
      }

      id = R.id.act_manual;
      AppCompatCheckedTextView actManual = ViewBindings.findChildViewById(rootView, id);
      if (actManual == null) {
        break missingId;
      }

      id = R.id.ll_manual_ip;
      LinearLayout llManualIp = ViewBindings.findChildViewById(rootView, id);
      if (llManualIp == null) {
        break missingId;
      }

      id = R.id.met_ip;
      MaterialEditText metIp = ViewBindings.findChildViewById(rootView, id);
      if (metIp == null) {
        break missingId;
      }

      id = R.id.met_netmask;
      MaterialEditText metNetmask = ViewBindings.findChildViewById(rootView, id);
      if (metNetmask == null) {
        break missingId;
      }

      id = R.id.met_router;
      MaterialEditText metRouter = ViewBindings.findChildViewById(rootView, id);
      if (metRouter == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout.
      return new ActivityIpAddressConfigBinding((LinearLayout) rootView, actAuto, actManual,
          llManualIp, metIp, metNetmask, metRouter);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
