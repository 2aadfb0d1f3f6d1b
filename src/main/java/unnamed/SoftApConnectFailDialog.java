/*
 * Shows a centered dialog 290 dp wide with a single continue button; neither back press nor an
 * outside touch closes it. A click notifies the registered Listener and then dismisses the dialog.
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

public class SoftApConnectFailDialog extends Dialog {

    public Context context;
    public Button continueButton;

    /**
     * These are looked up in onCreate but never filled in this class, so they stay null until the
     * dialog has been created.
     */
    public TextView titleView, contextView;

    public Listener listener;

    public SoftApConnectFailDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_soft_ap_connect_fail);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 位置
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = DensityUtil.dp2px(context, 290);
        dialogWindow.setAttributes(params);
        // A ColorDrawable with no color set is transparent, leaving only the layout's background
        // visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());

        continueButton = findViewById(R.id.btn_continue);
        titleView = findViewById(R.id.tv_title);
        contextView = findViewById(R.id.tv_context);
        continueButton.setOnClickListener(v -> onContinueClick(v));
    }

    public final void onContinueClick(View v) {
        // With no listener set, the click does nothing. Because the dialog cannot be cancelled, it
        // then stays open until code dismisses it.
        if (listener != null) {
            listener.onContinue();
            // Dismisses only after onContinue has returned.
            SoftApConnectFailDialog.this.dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public interface Listener{
        void onContinue();
    }
}
