/*
 * Dialog that can't be cancelled, with cancel, close and OK controls, the BottomInOutAnim window
 * animation, and a width of 90% of the screen. onCreate assigns the button fields and wires their
 * handlers. Cancel and close only dismiss. OK dismisses and then calls onConfirm on the optional
 * Listener given through setListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;

public class WifiSwitchDialog extends Dialog {
    public Listener listener;
    public Context context;
    public Button cancelButton;
    public Button okButton;
    public ImageView closeButton;

    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public WifiSwitchDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_switch);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are both blocked, so the three controls are the only
        // way to close the dialog.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);
        WindowManager m = ((Activity) context).getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width comes from the default display's metrics, and the cast truncates. For example,
        // 1081 px gives 972.9, which becomes 972.
        p.width = (int) (width * 0.9);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        okButton = (Button)findViewById(R.id.btn_ok);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });
        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
        okButton.setOnClickListener(v -> onOkClick(v));
    }

    public final void onCancelClick(View v) {
        this.dismiss();
    }

    public final void onCloseClick(View v) {
        this.dismiss();
    }

    public final void onOkClick(View v) {
        this.dismiss();
        // Without a listener, OK acts like cancel.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Inside this class, this nested type shadows the package's Listener interface, so the
     * listener field holds an onConfirm callback.
     */
    public interface Listener {
        void onConfirm();
    }
}
