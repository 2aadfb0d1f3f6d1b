/*
 * Binds AddGPowerGatewayActivity's three view fields and sends clicks on the Next button and the
 * no-flashing text to its onViewClicked through debounced listeners. findRequiredView and
 * findRequiredViewAsType throw if an id is missing from the layout or has the wrong type. unbind
 * clears the fields and listeners, and may run only once.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGPowerGatewayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AddGPowerGatewayActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View nextView;

  private View noFlashingView;

  @UiThread
  public AddGPowerGatewayActivity_ViewBinding(final AddGPowerGatewayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_power_gateway_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_power_gateway_next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_flashing, "field 'mNoFlashing' and method 'onViewClicked'");
    target.mNoFlashing = Utils.castView(view, R.id.tv_no_flashing, "field 'mNoFlashing'", TextView.class);
    noFlashingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_battery, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGPowerGatewayActivity target = this.target;
    // A second unbind call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNext = null;
    target.mNoFlashing = null;
    target.mImage = null;

    // Removing the listeners drops their references to the activity.
    nextView.setOnClickListener(null);
    nextView = null;
    noFlashingView.setOnClickListener(null);
    noFlashingView = null;
  }
}
