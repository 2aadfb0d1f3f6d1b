package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import net.jalvinex.wansviewplus.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Connects SettingChildDevicesActivity to its layout by looking up the RecyclerView by id and
 * casting it to RecyclerView. unbind() clears that field and the stored target, so a second call
 * throws IllegalStateException.
 */
public class SettingChildDevicesActivity_ViewBinding implements Unbinder {
  private SettingChildDevicesActivity target;

  @UiThread
  public SettingChildDevicesActivity_ViewBinding(SettingChildDevicesActivity target, View source) {
    this.target = target;

    // A required lookup, so the view must exist in the source layout with the id
    // rv_gateway_child_setting.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_gateway_child_setting, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChildDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind finds null and throws.
    this.target = null;

    target.mRecycler = null;
  }
}
