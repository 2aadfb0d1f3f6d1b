/*
 * Wraps the inflated activity_setting_child_devices layout, a LinearLayout root holding one
 * required RecyclerView, in a typed holder. Both inflate overloads end in bind, which looks up the
 * RecyclerView by id and builds the holder through the private constructor, so every instance
 * comes from bind and carries a non-null list view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySettingChildDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGatewayChildSetting;

  private ActivitySettingChildDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGatewayChildSetting) {
    this.rootView = rootView;
    this.rvGatewayChildSetting = rvGatewayChildSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingChildDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingChildDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching is left to the
    // addView below, so with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.activity_setting_child_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingChildDevicesBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing and throws NullPointerException.
    int id;
    // The labeled block lets a failed lookup jump past the constructor while id still names that
    // view.
    missingId: {
      id = R.id.rv_gateway_child_setting;
      RecyclerView rvGatewayChildSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvGatewayChildSetting == null) {
        break missingId;
      }

      return new ActivitySettingChildDevicesBinding((LinearLayout) rootView,
          rvGatewayChildSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
