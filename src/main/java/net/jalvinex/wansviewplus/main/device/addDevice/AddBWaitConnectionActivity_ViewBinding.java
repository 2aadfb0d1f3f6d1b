/*
 * Connects the four views of AddBWaitConnectionActivity to its fields by id, and unbind sets those
 * fields to null again.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

public class AddBWaitConnectionActivity_ViewBinding implements Unbinder {

    /**
     * Kept so that unbind can reach the target. It is null after unbinding, which makes a second
     * unbind throw.
     */
    private AddBWaitConnectionActivity activity;

    @UiThread
    public AddBWaitConnectionActivity_ViewBinding(AddBWaitConnectionActivity target, View source) {

        this.activity = target;

        // Each lookup requires a view with that id and of that type. The quoted field name appears
        // in the error raised when one is missing or of another type.
        target.mUpTime = Utils.findRequiredViewAsType(source, R.id.vt_up_time, "field 'mUpTime'", VerticalTextview.class);
        target.mWait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'mWait'", ImageView.class);
        target.mNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'mNoteTime'", TextView.class);
        target.tv_tip_one = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'tv_tip_one'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        AddBWaitConnectionActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so that the target is released even though its fields are reset
        // afterwards.
        this.activity = null;

        target.mUpTime = null;
        target.mWait = null;
        target.mNoteTime = null;
        target.tv_tip_one = null;

    }
}
