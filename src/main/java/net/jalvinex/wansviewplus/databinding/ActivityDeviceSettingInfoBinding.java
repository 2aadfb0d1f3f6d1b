/*
 * Gives typed access to the views of the activity_device_setting_info layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind checks thirty required children one by one in
 * a fixed order and collects them into locals. Only after all of them are found does it call the
 * private constructor, which copies them into final public fields. A missing child ends the search
 * at once and becomes a reported NullPointerException that names that child's id.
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
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

/**
 * Instances come only from bind, since the constructor is private, so holding an instance means
 * every field was found under its root.
 */
public final class ActivityDeviceSettingInfoBinding implements ViewBinding {
  /**
   * The root given to bind after its cast to LinearLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemBuild;

  @NonNull
  public final TextView itemBuildTips;

  @NonNull
  public final RelativeLayout itemEthMac;

  @NonNull
  public final TextView itemEthTips;

  @NonNull
  public final RelativeLayout itemFirmware;

  @NonNull
  public final TextView itemFirmwareFirmware;

  @NonNull
  public final TextView itemFirmwareTips;

  /**
   * itemIccid4g has the custom TextViewItem type, so a view of another class under that id fails
   * the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final TextViewItem itemIccid4g;

  @NonNull
  public final RelativeLayout itemId;

  @NonNull
  public final TextView itemIdId;

  @NonNull
  public final TextView itemIdTips;

  /**
   * Unlike the other item_ containers, which are bound as RelativeLayout, item_ip_address is bound
   * as a LinearLayout. Changing its type in the layout means changing this field and its lookup
   * together.
   */
  @NonNull
  public final LinearLayout itemIpAddress;

  @NonNull
  public final TextView itemIpIp;

  @NonNull
  public final TextView itemIpTips;

  @NonNull
  public final RelativeLayout itemMac;

  @NonNull
  public final TextView itemMacMac;

  @NonNull
  public final TextView itemMacTips;

  @NonNull
  public final RelativeLayout itemName;

  @NonNull
  public final ImageView itemNameArrow;

  @NonNull
  public final TextView itemNameName;

  @NonNull
  public final TextView itemNameTips;

  @NonNull
  public final RelativeLayout itemTimezone;

  @NonNull
  public final ImageView itemTimezoneArrow;

  @NonNull
  public final TextView itemTimezoneName;

  @NonNull
  public final TextView itemTimezoneTips;

  @NonNull
  public final ImageView ivIp;

  @NonNull
  public final LinearLayout llBuild;

  @NonNull
  public final TextView tvBuildText;

  @NonNull
  public final TextView tvEthMac;

  /**
   * updateDot is bound as a plain View, so a view of any class under that id satisfies the lookup.
   */
  @NonNull
  public final View updateDot;

  /**
   * Assigns each argument to its matching field and nothing more; all the null checks happen in
   * bind beforehand.
   */
  private ActivityDeviceSettingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemBuild, @NonNull TextView itemBuildTips,
      @NonNull RelativeLayout itemEthMac, @NonNull TextView itemEthTips,
      @NonNull RelativeLayout itemFirmware, @NonNull TextView itemFirmwareFirmware,
      @NonNull TextView itemFirmwareTips, @NonNull TextViewItem itemIccid4g,
      @NonNull RelativeLayout itemId, @NonNull TextView itemIdId, @NonNull TextView itemIdTips,
      @NonNull LinearLayout itemIpAddress, @NonNull TextView itemIpIp,
      @NonNull TextView itemIpTips, @NonNull RelativeLayout itemMac, @NonNull TextView itemMacMac,
      @NonNull TextView itemMacTips, @NonNull RelativeLayout itemName,
      @NonNull ImageView itemNameArrow, @NonNull TextView itemNameName,
      @NonNull TextView itemNameTips, @NonNull RelativeLayout itemTimezone,
      @NonNull ImageView itemTimezoneArrow, @NonNull TextView itemTimezoneName,
      @NonNull TextView itemTimezoneTips, @NonNull ImageView ivIp, @NonNull LinearLayout llBuild,
      @NonNull TextView tvBuildText, @NonNull TextView tvEthMac, @NonNull View updateDot) {
    this.rootView = rootView;
    this.itemBuild = itemBuild;
    this.itemBuildTips = itemBuildTips;
    this.itemEthMac = itemEthMac;
    this.itemEthTips = itemEthTips;
    this.itemFirmware = itemFirmware;
    this.itemFirmwareFirmware = itemFirmwareFirmware;
    this.itemFirmwareTips = itemFirmwareTips;
    this.itemIccid4g = itemIccid4g;
    this.itemId = itemId;
    this.itemIdId = itemIdId;
    this.itemIdTips = itemIdTips;
    this.itemIpAddress = itemIpAddress;
    this.itemIpIp = itemIpIp;
    this.itemIpTips = itemIpTips;
    this.itemMac = itemMac;
    this.itemMacMac = itemMacMac;
    this.itemMacTips = itemMacTips;
    this.itemName = itemName;
    this.itemNameArrow = itemNameArrow;
    this.itemNameName = itemNameName;
    this.itemNameTips = itemNameTips;
    this.itemTimezone = itemTimezone;
    this.itemTimezoneArrow = itemTimezoneArrow;
    this.itemTimezoneName = itemTimezoneName;
    this.itemTimezoneTips = itemTimezoneTips;
    this.ivIp = ivIp;
    this.llBuild = llBuild;
    this.tvBuildText = tvBuildText;
    this.tvEthMac = tvEthMac;
    this.updateDot = updateDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root stored at construction, which is the view that inflate
    // produced or that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here. With it on, the inflater would return parent instead of the
    // layout root, and bind would then search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_device_setting_info, parent, false);
    // A true attachToParent with a null parent throws from addView, so the two arguments must
    // agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so a failed bind leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup sets id before searching, so whenever a break fires, id names the view that
    // just failed. The code after the block relies on that.
    missingId: {
      id = R.id.item_build;
      // ViewBindings.findChildViewById looks only among rootView's descendants, not at rootView
      // itself, and yields null when nothing matches. The result is cast to the local's type
      // without a check of its own.
      RelativeLayout itemBuild = ViewBindings.findChildViewById(rootView, id);
      if (itemBuild == null) {
        break missingId;
      }

      id = R.id.item_build_tips;
      TextView itemBuildTips = ViewBindings.findChildViewById(rootView, id);
      if (itemBuildTips == null) {
        break missingId;
      }

      id = R.id.item_eth_mac;
      RelativeLayout itemEthMac = ViewBindings.findChildViewById(rootView, id);
      if (itemEthMac == null) {
        break missingId;
      }

      id = R.id.item_eth_tips;
      TextView itemEthTips = ViewBindings.findChildViewById(rootView, id);
      if (itemEthTips == null) {
        break missingId;
      }

      id = R.id.item_firmware;
      RelativeLayout itemFirmware = ViewBindings.findChildViewById(rootView, id);
      if (itemFirmware == null) {
        break missingId;
      }

      id = R.id.item_firmware_firmware;
      TextView itemFirmwareFirmware = ViewBindings.findChildViewById(rootView, id);
      if (itemFirmwareFirmware == null) {
        break missingId;
      }

      id = R.id.item_firmware_tips;
      TextView itemFirmwareTips = ViewBindings.findChildViewById(rootView, id);
      if (itemFirmwareTips == null) {
        break missingId;
      }

      // Example: with item_build through item_firmware_tips all present and item_iccid_4g absent,
      // this eighth lookup breaks with id equal to R.id.item_iccid_4g, and the remaining
      // twenty-two lookups never run.
      id = R.id.item_iccid_4g;
      TextViewItem itemIccid4g = ViewBindings.findChildViewById(rootView, id);
      if (itemIccid4g == null) {
        break missingId;
      }

      id = R.id.item_id;
      RelativeLayout itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.item_id_id;
      TextView itemIdId = ViewBindings.findChildViewById(rootView, id);
      if (itemIdId == null) {
        break missingId;
      }

      id = R.id.item_id_tips;
      TextView itemIdTips = ViewBindings.findChildViewById(rootView, id);
      if (itemIdTips == null) {
        break missingId;
      }

      id = R.id.item_ip_address;
      LinearLayout itemIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemIpAddress == null) {
        break missingId;
      }

      id = R.id.item_ip_ip;
      TextView itemIpIp = ViewBindings.findChildViewById(rootView, id);
      if (itemIpIp == null) {
        break missingId;
      }

      id = R.id.item_ip_tips;
      TextView itemIpTips = ViewBindings.findChildViewById(rootView, id);
      if (itemIpTips == null) {
        break missingId;
      }

      id = R.id.item_mac;
      RelativeLayout itemMac = ViewBindings.findChildViewById(rootView, id);
      if (itemMac == null) {
        break missingId;
      }

      id = R.id.item_mac_mac;
      TextView itemMacMac = ViewBindings.findChildViewById(rootView, id);
      if (itemMacMac == null) {
        break missingId;
      }

      id = R.id.item_mac_tips;
      TextView itemMacTips = ViewBindings.findChildViewById(rootView, id);
      if (itemMacTips == null) {
        break missingId;
      }

      id = R.id.item_name;
      RelativeLayout itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_arrow;
      ImageView itemNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemNameArrow == null) {
        break missingId;
      }

      id = R.id.item_name_name;
      TextView itemNameName = ViewBindings.findChildViewById(rootView, id);
      if (itemNameName == null) {
        break missingId;
      }

      id = R.id.item_name_tips;
      TextView itemNameTips = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTips == null) {
        break missingId;
      }

      id = R.id.item_timezone;
      RelativeLayout itemTimezone = ViewBindings.findChildViewById(rootView, id);
      if (itemTimezone == null) {
        break missingId;
      }

      id = R.id.item_timezone_arrow;
      ImageView itemTimezoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemTimezoneArrow == null) {
        break missingId;
      }

      id = R.id.item_timezone_name;
      TextView itemTimezoneName = ViewBindings.findChildViewById(rootView, id);
      if (itemTimezoneName == null) {
        break missingId;
      }

      id = R.id.item_timezone_tips;
      TextView itemTimezoneTips = ViewBindings.findChildViewById(rootView, id);
      if (itemTimezoneTips == null) {
        break missingId;
      }

      id = R.id.iv_ip;
      ImageView ivIp = ViewBindings.findChildViewById(rootView, id);
      if (ivIp == null) {
        break missingId;
      }

      id = R.id.ll_build;
      LinearLayout llBuild = ViewBindings.findChildViewById(rootView, id);
      if (llBuild == null) {
        break missingId;
      }

      id = R.id.tv_build_text;
      TextView tvBuildText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildText == null) {
        break missingId;
      }

      id = R.id.tv_eth_mac;
      TextView tvEthMac = ViewBindings.findChildViewById(rootView, id);
      if (tvEthMac == null) {
        break missingId;
      }

      id = R.id.update_dot;
      View updateDot = ViewBindings.findChildViewById(rootView, id);
      if (updateDot == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout here means that binding a tree whose root is of another
      // class fails with a ClassCastException, even when every child is present.
      return new ActivityDeviceSettingInfoBinding((LinearLayout) rootView, itemBuild,
          itemBuildTips, itemEthMac, itemEthTips, itemFirmware, itemFirmwareFirmware,
          itemFirmwareTips, itemIccid4g, itemId, itemIdId, itemIdTips, itemIpAddress, itemIpIp,
          itemIpTips, itemMac, itemMacMac, itemMacTips, itemName, itemNameArrow, itemNameName,
          itemNameTips, itemTimezone, itemTimezoneArrow, itemTimezoneName, itemTimezoneTips, ivIp,
          llBuild, tvBuildText, tvEthMac, updateDot);
    }
    // Runs only after a break. getResourceName converts the int id saved above into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the message through MissingViewReporter first, so it goes out even if a caller later
    // catches the exception thrown below.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Throwing instead of returning null means every instance that is returned has all of its
    // fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
