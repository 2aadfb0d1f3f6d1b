/*
 * Connects the AddBCameraActivity fields to views in the given source view and routes clicks on
 * the next and not-flashing views to onViewClicked. unbind clears those fields and listeners and
 * may run only once.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AddBCameraActivity_ViewBinding implements Unbinder {
  private AddBCameraActivity target;

  private View viewNext;

  private View viewNotFlashing;

  @UiThread
  public AddBCameraActivity_ViewBinding(final AddBCameraActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    viewNext = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mContext = Utils.findRequiredViewAsType(source, R.id.context, "field 'mContext'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.not_flashing, "field 'mNotFlashing' and method 'onViewClicked'");
    target.mNotFlashing = Utils.castView(view, R.id.not_flashing, "field 'mNotFlashing'", TextView.class);
    viewNotFlashing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTimeNote = Utils.findRequiredViewAsType(source, R.id.time_note, "field 'mTimeNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBCameraActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNext = null;
    target.mContext = null;
    target.mTitle = null;
    target.mImage = null;
    target.mNotFlashing = null;
    target.mTimeNote = null;

    // The listeners are removed because each one holds the activity through its captured target.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewNotFlashing.setOnClickListener(null);
    viewNotFlashing = null;
  }
}
