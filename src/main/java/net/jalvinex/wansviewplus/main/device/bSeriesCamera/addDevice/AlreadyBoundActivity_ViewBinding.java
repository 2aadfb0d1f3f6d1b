/*
 * Connects AlreadyBoundActivity's btn_ok view to its mOk field and routes its clicks to
 * onViewClicked, which takes no argument. unbind clears the field and the listener.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AlreadyBoundActivity_ViewBinding implements Unbinder {
  private AlreadyBoundActivity target;

  private View okView;

  @UiThread
  public AlreadyBoundActivity_ViewBinding(final AlreadyBoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when btn_ok is missing from the layout, with the description string
    // naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOk' and method 'onViewClicked'");
    target.mOk = Utils.castView(view, R.id.btn_ok, "field 'mOk'", Button.class);
    okView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on the first, so a fast
    // double tap does not open HomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyBoundActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    okView.setOnClickListener(null);
    okView = null;
  }
}
