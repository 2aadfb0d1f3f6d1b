/*
 * Shows a centered, non-cancelable dialog 290 dp wide whose single continue button reports to a
 * Listener. The flow matches the connect-failure dialog; only the layout differs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class SoftApTipsDialog extends Dialog {

    public Context context;
    public Button continueButton;

    /**
     * Looked up in onCreate and not set in this class, so they are null before the dialog is
     * created.
     */
    public TextView titleView, contextView;

    public Listener listener;

    public SoftApTipsDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_soft_ap_tips);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 位置
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtil.dp2px(context, 290);
        dialogWindow.setAttributes(params);
        // A ColorDrawable without a color is transparent, so the layout supplies the visible
        // background.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());

        continueButton = findViewById(R.id.btn_continue);
        titleView = findViewById(R.id.tv_title);
        contextView = findViewById(R.id.tv_context);
        continueButton.setOnClickListener(v -> onContinueClick(v));
    }

    public final void onContinueClick(View v) {
        // The click is ignored while no listener is set. Since back press and outside touches are
        // disabled, the dialog then stays open.
        if (listener != null) {
            listener.onContinue();
            // Runs after onContinue, so the listener sees the dialog still showing.
            SoftApTipsDialog.this.dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public interface Listener{
        void onContinue();
    }
}
