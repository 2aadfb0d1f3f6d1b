/*
 * Binds AddSoftThirdWifiSetFragment's annotated views and click method. The constructor looks up
 * the Join button, the Wi-Fi name row, the name text, the password field and the mode image in the
 * inflated layout, casts each one, and stores it in the fragment's fields. The button and the row
 * both forward taps to onViewClicked, which tells them apart by comparing the view with the stored
 * fields. unbind clears those fields and listeners, and it may run only once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

/**
 * Keeps the two clickable views so that unbind can remove their listeners.
 */
public class AddSoftThirdWifiSetFragment_ViewBinding implements Unbinder {
  private AddSoftThirdWifiSetFragment target;

  private View viewJoin;

  private View viewRlWifiName;

  @UiThread
  public AddSoftThirdWifiSetFragment_ViewBinding(final AddSoftThirdWifiSetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing. The text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_wifi_setting_join, "field 'mJoin' and method 'onViewClicked'");
    target.mJoin = Utils.castView(view, R.id.btn_wifi_setting_join, "field 'mJoin'", Button.class);
    viewJoin = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on Join sends the
    // configuration only once per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWifiName = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_name, "field 'mWifiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wifi_name, "field 'mRlWifiName' and method 'onViewClicked'");
    target.mRlWifiName = Utils.castView(view, R.id.rl_wifi_name, "field 'mRlWifiName'", RelativeLayout.class);
    viewRlWifiName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password field is looked up as MaterialEditText, so the layout must use that view type
    // or the cast fails.
    target.mWifiKey = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_key, "field 'mWifiKey'", MaterialEditText.class);
    target.mImageMode = Utils.findRequiredViewAsType(source, R.id.iv_device_mode, "field 'mImageMode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSoftThirdWifiSetFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoin = null;
    target.mWifiName = null;
    target.mRlWifiName = null;
    target.mWifiKey = null;
    target.mImageMode = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewRlWifiName.setOnClickListener(null);
    viewRlWifiName = null;
  }
}
