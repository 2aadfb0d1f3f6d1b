/*
 * Connects AddGWifiSetFragment to its layout. The constructor finds each required view by id and
 * assigns it to the fragment's field. It wires the join button and the Wi-Fi name row to
 * onViewClicked through debounced listeners. The Wi-Fi name text and the key field are bound
 * without listeners. unbind nulls those fields, removes both listeners and clears its references.
 * A second unbind throws.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddGWifiSetFragment_ViewBinding implements Unbinder {
    private AddGWifiSetFragment target;

    /**
     * These references exist only so that unbind can detach the click listeners later.
     */
    private View joinView;
    private View rlWifiNameView;

    @UiThread
    public AddGWifiSetFragment_ViewBinding(final AddGWifiSetFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, and the message names the field and click method
        // affected.
        view = Utils.findRequiredView(source, R.id.btn_wifi_setting_join, "field 'mJoin' and method 'onViewClicked'");
        target.mJoin = Utils.castView(view, R.id.btn_wifi_setting_join, "field 'mJoin'", Button.class);
        joinView = view;
        // Rapid repeat taps are debounced before reaching onViewClicked, so one tap on join does
        // not send the Wi-Fi config twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name text view is bound with its type checked but has no listener; clicks are taken
        // by the surrounding row instead.
        target.mWifiName = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_name, "field 'mWifiName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wifi_name, "field 'mRlWifiName' and method 'onViewClicked'");
        target.mRlWifiName = Utils.castView(view, R.id.rl_wifi_name, "field 'mRlWifiName'", RelativeLayout.class);
        rlWifiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWifiKey = Utils.findRequiredViewAsType(source, R.id.me_wifi_setting_wifi_key, "field 'mWifiKey'", MaterialEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGWifiSetFragment target = this.target;
        // A cleared target means unbind has already run, so this throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mJoin = null;
        target.mWifiName = null;
        target.mRlWifiName = null;
        target.mWifiKey = null;

        // Detaching the listeners stops the views from calling into the fragment once its fields
        // are null.
        joinView.setOnClickListener(null);
        joinView = null;
        rlWifiNameView.setOnClickListener(null);
        rlWifiNameView = null;
    }
}
