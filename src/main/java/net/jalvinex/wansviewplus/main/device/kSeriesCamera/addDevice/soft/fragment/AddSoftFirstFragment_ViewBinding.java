/*
 * Binds AddSoftFirstFragment's annotated views and click method. The constructor looks up each
 * view in the inflated layout, casts it to its field type and stores it in the fragment. Both
 * clickable views forward taps to onViewClicked. unbind clears those fields and listeners, and it
 * may run only once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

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

/**
 * Keeps the two clickable views so that unbind can detach their listeners after the fragment's
 * fields are cleared.
 */
public class AddSoftFirstFragment_ViewBinding implements Unbinder {
  private AddSoftFirstFragment target;

  private View viewHeardVoice;

  private View viewNoVicePrompt;

  @UiThread
  public AddSoftFirstFragment_ViewBinding(final AddSoftFirstFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout. The
    // quoted text names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'mHeardVoice' and method 'onViewClicked'");
    target.mHeardVoice = Utils.castView(view, R.id.btn_flash, "field 'mHeardVoice'", Button.class);
    viewHeardVoice = view;
    // The debouncing listener drops rapid repeat taps, and it passes the clicked view so
    // onViewClicked can tell the two ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
    target.mNoVicePrompt = Utils.castView(view, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
    viewNoVicePrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gateway, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTitle'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSoftFirstFragment target = this.target;
    // A second unbind fails here, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeardVoice = null;
    target.mNoVicePrompt = null;
    target.mImage = null;
    target.mTitle = null;
    target.mNote = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after its
    // view is destroyed.
    viewHeardVoice.setOnClickListener(null);
    viewHeardVoice = null;
    viewNoVicePrompt.setOnClickListener(null);
    viewNoVicePrompt = null;
  }
}
