/*
 * Gives typed, final references to the views of the activity_general_setting layout, whose root is
 * a NestedScrollView. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up twenty-two child ids in a fixed order and calls the private constructor only when every
 * lookup returns a view. Otherwise it passes the first missing id to MissingViewReporter. A built
 * binding holds no other state, and getRoot returns the view it was bound to.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityGeneralSettingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the view it receives to NestedScrollView, so
   * this is the same object that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and set once by the constructor. Only bind calls the constructor,
   * and only after a non-null lookup for every id, so no field of a built binding is null.
   */
  @NonNull
  public final RelativeLayout itemHw;

  @NonNull
  public final RelativeLayout itemLanguage;

  @NonNull
  public final ImageView itemLanguageArrow;

  @NonNull
  public final RelativeLayout itemMode;

  @NonNull
  public final ImageView itemModeArrow;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ImageView itemNotificationArrow;

  @NonNull
  public final RelativeLayout itemNotificationSound;

  @NonNull
  public final RelativeLayout itemTraffic;

  @NonNull
  public final SwitchCompat itemTrafficSwitch;

  @NonNull
  public final SwitchCompat scHw;

  @NonNull
  public final SwitchCompat scNotificationSound;

  @NonNull
  public final TextView tvHw;

  @NonNull
  public final TextView tvHwTips;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageTips;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeTips;

  @NonNull
  public final TextView tvNotificationSound;

  @NonNull
  public final TextView tvNotificationTips;

  @NonNull
  public final TextView tvTrafficTips;

  @NonNull
  public final TextViewItem tviPrivacySettings;

  /**
   * Private, so a binding can only come from bind or inflate, which have already found every
   * argument. The constructor just stores the references.
   */
  private ActivityGeneralSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout itemHw, @NonNull RelativeLayout itemLanguage,
      @NonNull ImageView itemLanguageArrow, @NonNull RelativeLayout itemMode,
      @NonNull ImageView itemModeArrow, @NonNull RelativeLayout itemNotification,
      @NonNull ImageView itemNotificationArrow, @NonNull RelativeLayout itemNotificationSound,
      @NonNull RelativeLayout itemTraffic, @NonNull SwitchCompat itemTrafficSwitch,
      @NonNull SwitchCompat scHw, @NonNull SwitchCompat scNotificationSound, @NonNull TextView tvHw,
      @NonNull TextView tvHwTips, @NonNull TextView tvLanguage, @NonNull TextView tvLanguageTips,
      @NonNull TextView tvMode, @NonNull TextView tvModeTips,
      @NonNull TextView tvNotificationSound, @NonNull TextView tvNotificationTips,
      @NonNull TextView tvTrafficTips, @NonNull TextViewItem tviPrivacySettings) {
    this.rootView = rootView;
    this.itemHw = itemHw;
    this.itemLanguage = itemLanguage;
    this.itemLanguageArrow = itemLanguageArrow;
    this.itemMode = itemMode;
    this.itemModeArrow = itemModeArrow;
    this.itemNotification = itemNotification;
    this.itemNotificationArrow = itemNotificationArrow;
    this.itemNotificationSound = itemNotificationSound;
    this.itemTraffic = itemTraffic;
    this.itemTrafficSwitch = itemTrafficSwitch;
    this.scHw = scHw;
    this.scNotificationSound = scNotificationSound;
    this.tvHw = tvHw;
    this.tvHwTips = tvHwTips;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTips = tvLanguageTips;
    this.tvMode = tvMode;
    this.tvModeTips = tvModeTips;
    this.tvNotificationSound = tvNotificationSound;
    this.tvNotificationTips = tvNotificationTips;
    this.tvTrafficTips = tvTrafficTips;
    this.tviPrivacySettings = tviPrivacySettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout parameters from, so the
   * root element's layout_ attributes are not applied until a parent supplies its own.
   */
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and that root is what bind needs. parent still supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's NestedScrollView root. The cast at construction throws
   * ClassCastException otherwise, but only after all child lookups have succeeded.
   */
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. For example, if item_hw is found but item_language is not, id is left as
    // R.id.item_language and the twenty later lookups never run.
    int id;
    // The labeled block lets any failed lookup jump straight to the reporting code below it,
    // skipping construction.
    missingId: {
      id = R.id.item_hw;
      RelativeLayout itemHw = ViewBindings.findChildViewById(rootView, id);
      if (itemHw == null) {
        break missingId;
      }

      id = R.id.item_language;
      RelativeLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.item_language_arrow;
      ImageView itemLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageArrow == null) {
        break missingId;
      }

      id = R.id.item_mode;
      RelativeLayout itemMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMode == null) {
        break missingId;
      }

      id = R.id.item_mode_arrow;
      ImageView itemModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemModeArrow == null) {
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

      id = R.id.item_notification_sound;
      RelativeLayout itemNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationSound == null) {
        break missingId;
      }

      id = R.id.item_traffic;
      RelativeLayout itemTraffic = ViewBindings.findChildViewById(rootView, id);
      if (itemTraffic == null) {
        break missingId;
      }

      id = R.id.item_traffic_switch;
      SwitchCompat itemTrafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemTrafficSwitch == null) {
        break missingId;
      }

      id = R.id.sc_hw;
      SwitchCompat scHw = ViewBindings.findChildViewById(rootView, id);
      if (scHw == null) {
        break missingId;
      }

      id = R.id.sc_notification_sound;
      SwitchCompat scNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationSound == null) {
        break missingId;
      }

      id = R.id.tv_hw;
      TextView tvHw = ViewBindings.findChildViewById(rootView, id);
      if (tvHw == null) {
        break missingId;
      }

      id = R.id.tv_hw_tips;
      TextView tvHwTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHwTips == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_tips;
      TextView tvLanguageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTips == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_mode_tips;
      TextView tvModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTips == null) {
        break missingId;
      }

      id = R.id.tv_notification_sound;
      TextView tvNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSound == null) {
        break missingId;
      }

      id = R.id.tv_notification_tips;
      TextView tvNotificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTips == null) {
        break missingId;
      }

      id = R.id.tv_traffic_tips;
      TextView tvTrafficTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficTips == null) {
        break missingId;
      }

      id = R.id.tvi_privacy_settings;
      // The generic result is cast implicitly to TextViewItem, so a view of another class under
      // this id throws ClassCastException instead of being treated as missing.
      TextViewItem tviPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (tviPrivacySettings == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views, and this is the only place a
      // binding is created.
      return new ActivityGeneralSettingBinding((NestedScrollView) rootView, itemHw, itemLanguage,
          itemLanguageArrow, itemMode, itemModeArrow, itemNotification, itemNotificationArrow,
          itemNotificationSound, itemTraffic, itemTrafficSwitch, scHw, scNotificationSound, tvHw,
          tvHwTips, tvLanguage, tvLanguageTips, tvMode, tvModeTips, tvNotificationSound,
          tvNotificationTips, tvTrafficTips, tviPrivacySettings);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // No binding exists when a required view is absent; the report throws NullPointerException.
    // Only the first missing id in lookup order is reported.
    return null;
  }
}
