/*
 * Connects AddGConfigurationFragment to its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's field and gives the two clickable views
 * debounced listeners. Each listener forwards to onViewClicked. unbind reverses this: it nulls the
 * fragment's fields, detaches the listeners and drops its own references, and it may run only
 * once.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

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

public class AddGConfigurationFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so that a second unbind can be detected.
     */
    private AddGConfigurationFragment target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View heardVoiceView;
    private View noVicePromptView;

    @UiThread
    public AddGConfigurationFragment_ViewBinding(final AddGConfigurationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice' and method 'onViewClicked'");
        target.mHeardVoice = Utils.castView(view, R.id.btn_wifi_mode_heard_voice, "field 'mHeardVoice'", Button.class);
        heardVoiceView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
        // onViewClicked is not run twice for one tap.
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
        // These three views only get fields and no click handling.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_image_gateway, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTitle'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGConfigurationFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeardVoice = null;
        target.mNoVicePrompt = null;
        target.mImage = null;
        target.mTitle = null;
        target.mNote = null;

        // Listeners are removed so that the views no longer call into the fragment after
        // unbinding.
        heardVoiceView.setOnClickListener(null);
        heardVoiceView = null;
        noVicePromptView.setOnClickListener(null);
        noVicePromptView = null;
    }
}
