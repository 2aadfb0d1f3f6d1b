/*
 * Shows a centred, non-cancelable dialog with a given message text, which closes only through its
 * close icon or OK button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

public final class LowPowerDialog extends Dialog {

    public String message;

    public LowPowerDialog(Context context, String message) {
        super(context, R.style.NoTitleDialog);
        this.message = message;
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_low_power);
        setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor an outside touch dismisses it; only the
        // two click listeners below do.
        setCancelable(false);
        Window window = getWindow();
        // Throws NullPointerException if the dialog has no window.
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = DensityUtil.dpToPx(getContext(), 327);
        window.setAttributes(attributes);
        // A ColorDrawable with no color is transparent, replacing the window's previous
        // background.
        window.setBackgroundDrawable(new ColorDrawable());
        final AppCompatButton button = findViewById(R.id.btn_ok);
        ((TextView) findViewById(R.id.tv_tips)).setText(this.message);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(it -> {
            dismiss();
        });
        button.setOnClickListener(it -> {
            dismiss();
        });
    }
}
