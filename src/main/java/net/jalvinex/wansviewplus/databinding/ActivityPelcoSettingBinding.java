/*
 * Gives typed access to the views of activity_pelco_setting: a MaterialEditText, and a
 * RelativeLayout row with an ImageView and two TextViews. inflate builds the tree and calls bind,
 * which resolves the five children in declaration order and constructs the binding only when all
 * exist. A missing child stops the search at that point and its resource name is reported, so a
 * layout lacking several views reports just the first in this order.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityPelcoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText etBaudRate;

  @NonNull
  public final RelativeLayout itemProtocol;

  @NonNull
  public final ImageView itemProtocolArrow;

  @NonNull
  public final TextView itemProtocolTips;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private so instances come only from bind, which has already checked every argument.
   */
  private ActivityPelcoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText etBaudRate, @NonNull RelativeLayout itemProtocol,
      @NonNull ImageView itemProtocolArrow, @NonNull TextView itemProtocolTips,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.etBaudRate = etBaudRate;
    this.itemProtocol = itemProtocol;
    this.itemProtocolArrow = itemProtocolArrow;
    this.itemProtocolTips = itemProtocolTips;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelcoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelcoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the attach step below is explicit; parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_pelco_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelcoSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields; moving one changes which view is named when
      // more than one is missing.
      id = R.id.et_baudRate;
      MaterialEditText etBaudRate = ViewBindings.findChildViewById(rootView, id);
      if (etBaudRate == null) {
        break missingId;
      }

      id = R.id.item_protocol;
      RelativeLayout itemProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocol == null) {
        break missingId;
      }

      id = R.id.item_protocol_arrow;
      ImageView itemProtocolArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolArrow == null) {
        break missingId;
      }

      id = R.id.item_protocol_tips;
      TextView itemProtocolTips = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocolTips == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityPelcoSettingBinding((LinearLayout) rootView, etBaudRate, itemProtocol,
          itemProtocolArrow, itemProtocolTips, tvProtocol);
    }
    // Example: with et_baudRate and item_protocol present but item_protocol_arrow absent, the
    // break leaves id at R.id.item_protocol_arrow, and that name is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
