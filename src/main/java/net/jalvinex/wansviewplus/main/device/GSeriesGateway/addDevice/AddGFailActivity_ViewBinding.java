/*
 * Binds AddGFailActivity's views by id. The constructor finds the two buttons and the text view in
 * the source view, assigns them to the activity's fields, and routes both buttons' clicks to
 * onViewClicked. unbind reverses this.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AddGFailActivity_ViewBinding implements Unbinder {
  private AddGFailActivity target;

  private View viewNKnow;

  private View viewNReconnect;

  /**
   * Each lookup throws if the id is missing from the layout, with a message naming the field and,
   * for the buttons, the click method.
   */
  @UiThread
  public AddGFailActivity_ViewBinding(final AddGFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nknow, "field 'nKnow' and method 'onViewClicked'");
    target.nKnow = Utils.castView(view, R.id.nknow, "field 'nKnow'", Button.class);
    viewNKnow = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nreconnect, "field 'nReconnect' and method 'onViewClicked'");
    target.nReconnect = Utils.castView(view, R.id.nreconnect, "field 'nReconnect'", Button.class);
    viewNReconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGFailActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nKnow = null;
    target.nReconnect = null;
    target.mThree = null;

    // The listeners capture target, so removing them stops the views from holding onto the
    // activity.
    viewNKnow.setOnClickListener(null);
    viewNKnow = null;
    viewNReconnect.setOnClickListener(null);
    viewNReconnect = null;
  }
}
