/*
 * Shows the dialog_sims_switch layout as a centered box of fixed width and wrapped height. It
 * closes through its close icon, its OK button or back, but not by a tap outside. onCreate wires
 * both buttons to this class's onClick, which only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;

public class SimsSwitchDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public ImageView closeButton;
    public View okButton;

    public SimsSwitchDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton || v == okButton) {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sims_switch);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 327 dp turned into pixels through DensityUtil.dpToPx with the stored context, so the box
        // keeps the same physical width on any screen density.
        attributes.width = DensityUtil.dpToPx(context, 327);
        window.setAttributes(attributes);

        // The button fields stay null until onCreate runs, that is, until the dialog is first
        // shown.
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }
}
