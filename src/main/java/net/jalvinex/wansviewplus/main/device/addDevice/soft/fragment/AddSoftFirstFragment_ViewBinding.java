/*
 * Wires AddSoftFirstFragment's views. The constructor finds each required view in the inflated
 * layout, casts it to its field type and assigns it to the fragment. It also attaches debounced
 * click listeners to the next button and the no-voice prompt that forward to onViewClicked. unbind
 * reverses this by clearing the fragment's fields and detaching the two listeners. It may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.soft.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AddSoftFirstFragment_ViewBinding implements Unbinder {
    private AddSoftFirstFragment target;

    /**
     * These views are kept so unbind can detach their click listeners after the fragment's fields
     * are nulled.
     */
    private View heardVoiceView;
    private View noVicePromptView;

    @UiThread
    public AddSoftFirstFragment_ViewBinding(final AddSoftFirstFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes the description string if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.add_soft_first_next, "field 'mHeardVoice' and method 'onViewClicked'");
        target.mHeardVoice = Utils.castView(view, R.id.add_soft_first_next, "field 'mHeardVoice'", Button.class);
        heardVoiceView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_vice_prompt, "field 'mNoVicePrompt' and method 'onViewClicked'");
        target.mNoVicePrompt = Utils.castView(view, R.id.no_vice_prompt, "field 'mNoVicePrompt'", TextView.class);
        noVicePromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views have no listeners, so each is looked up and cast in one step.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.add_soft_first_image, "field 'mImage'", ImageView.class);
        target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", AppCompatCheckBox.class);
        target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.add_soft_qq_title, "field 'mTitle'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.add_soft_qq_note, "field 'mNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSoftFirstFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind hits the exception above.
        this.target = null;

        target.mHeardVoice = null;
        target.mNoVicePrompt = null;
        target.mImage = null;
        target.cb_check = null;
        target.ll_choose = null;
        target.mTitle = null;
        target.mNote = null;

        heardVoiceView.setOnClickListener(null);
        heardVoiceView = null;
        noVicePromptView.setOnClickListener(null);
        noVicePromptView = null;
    }
}
