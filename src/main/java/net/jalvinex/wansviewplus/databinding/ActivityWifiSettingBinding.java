/*
 * Binds the activity_wifi_setting layout, rooted in a LinearLayout, to typed fields for a join
 * button, a MaterialEditText, a RelativeLayout and three text views. inflate creates the tree and
 * hands its root to bind. bind looks up six children by id in order, reports the first one absent,
 * and otherwise builds an immutable holder. The root appears twice, as getRoot's value and as the
 * public llRootP field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityWifiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  /**
   * The same object as the root returned by getRoot; bind fills it by casting rootView, not by
   * lookup.
   */
  @NonNull
  public final LinearLayout llRootP;

  /**
   * Typed as the project's MaterialEditText, so the element with id me_wifi_setting_wifi_key must
   * be that class or a subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialEditText meWifiSettingWifiKey;

  /**
   * Typed as TextView, unlike meWifiSettingWifiKey, so the element with id
   * me_wifi_setting_wifi_name only has to be a TextView or a subclass.
   */
  @NonNull
  public final TextView meWifiSettingWifiName;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvNetWork;

  private ActivityWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull LinearLayout llRootP,
      @NonNull MaterialEditText meWifiSettingWifiKey, @NonNull TextView meWifiSettingWifiName,
      @NonNull RelativeLayout rlWifiName, @NonNull TextView textView6,
      @NonNull TextView tvNetWork) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.llRootP = llRootP;
    this.meWifiSettingWifiKey = meWifiSettingWifiKey;
    this.meWifiSettingWifiName = meWifiSettingWifiName;
    this.rlWifiName = rlWifiName;
    this.textView6 = textView6;
    this.tvNetWork = tvNetWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the LinearLayout root bind expects. If
    // attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_wifi_setting_join;
      AppCompatButton btnWifiSettingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is cast here. A root that is
      // not a LinearLayout throws ClassCastException at this point, before any later lookup.
      LinearLayout llRootP = (LinearLayout) rootView;

      // If this lookup fails, id already names me_wifi_setting_wifi_key, so the report below names
      // that view rather than btn_wifi_setting_join.
      id = R.id.me_wifi_setting_wifi_key;
      MaterialEditText meWifiSettingWifiKey = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiKey == null) {
        break missingId;
      }

      id = R.id.me_wifi_setting_wifi_name;
      TextView meWifiSettingWifiName = ViewBindings.findChildViewById(rootView, id);
      if (meWifiSettingWifiName == null) {
        break missingId;
      }

      id = R.id.rl_wifi_name;
      RelativeLayout rlWifiName = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      TextView tvNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWork == null) {
        break missingId;
      }

      // Argument order must follow the constructor's. Several parameters are TextView, so swapping
      // textView6 and tvNetWork would compile and fill the wrong fields.
      return new ActivityWifiSettingBinding((LinearLayout) rootView, btnWifiSettingJoin, llRootP,
          meWifiSettingWifiKey, meWifiSettingWifiName, rlWifiName, textView6, tvNetWork);
    }
    // The report throws NullPointerException, so bind() and inflate(), which are not marked
    // @Nullable, never return null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
