/*
 * Connects the layout's views to AddSuccessfullyActivity: it fills mOk, mNameEdiText and mImage,
 * and sends clicks on the ok and skip views to onViewClicked. unbind undoes both, and the stored
 * okView and skipView let it remove the listeners.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddSuccessfullyActivity_ViewBinding implements Unbinder {
  private AddSuccessfullyActivity target;

  private View okView;

  private View skipView;

  @UiThread
  public AddSuccessfullyActivity_ViewBinding(final AddSuccessfullyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onViewClicked'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", Button.class);
    okView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on the first, so a double tap
    // does not start loadDeviceList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameEdiText = Utils.findRequiredViewAsType(source, R.id.name_ediText, "field 'mNameEdiText'", MaterialEditText.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImage'", ImageView.class);
    // The skip view gets only a listener and no field; onViewClicked tells it apart from ok by id.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSuccessfullyActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;
    target.mNameEdiText = null;
    target.mImage = null;

    // Clearing the listeners stops these views from holding a reference to the activity.
    okView.setOnClickListener(null);
    okView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
