/*
 * Binds four view fields of AddGWifiConfigurationModeActivity and sends clicks on the heard-voice
 * button and the no-voice text to its onViewClicked through debounced listeners. The Utils lookups
 * throw if an id is missing or the view is of the wrong type, so the layout must contain all four
 * ids. unbind clears the fields and listeners and fails on a second call.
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

public class AddGWifiConfigurationModeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null state is the guard against a repeat unbind.
   */
  private AddGWifiConfigurationModeActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View heardVoiceView;

  private View noVicePromptView;

  @UiThread
  public AddGWifiConfigurationModeActivity_ViewBinding(final AddGWifiConfigurationModeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice' and method 'onViewClicked'");
    target.mHeardVoice = Utils.castView(view, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice'", Button.class);
    heardVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
    target.mNoVicePrompt = Utils.castView(view, R.id.tv_no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
    noVicePromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mImage and mNote get no listener, so unbind only clears their fields.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gateway, "field 'mImage'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGWifiConfigurationModeActivity target = this.target;
    // Throws on a second call, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeardVoice = null;
    target.mNoVicePrompt = null;
    target.mImage = null;
    target.mNote = null;

    // Detaching listeners drops the references from the views back to the activity.
    heardVoiceView.setOnClickListener(null);
    heardVoiceView = null;
    noVicePromptView.setOnClickListener(null);
    noVicePromptView = null;
  }
}
