/*
 * Binds AddGSelectActivity's RecyclerView field, throwing if the id is missing or of another type,
 * and unbind clears it once.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddGSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call is detected.
   */
  private AddGSelectActivity target;

  @UiThread
  public AddGSelectActivity_ViewBinding(AddGSelectActivity target, View source) {
    this.target = target;

    target.mSelectRecycler = Utils.findRequiredViewAsType(source, R.id.rv_select_g_recycler, "field 'mSelectRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGSelectActivity target = this.target;
    // Repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectRecycler = null;
  }
}
