/*
 * A fixed-width, centered dialog with a buy button and a close button. Both buttons reach onClick,
 * which always dismisses the dialog; onBuyClick is called only for the buy button and only when a
 * listener has been set. The listener is read at click time, so setListener works before or after
 * the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

public class CloudStorageBuyDialog extends Dialog implements View.OnClickListener {
    public Button buyButton;
    public Button closeButton;
    public static String TYPE_IPC = "IPC";
    public static String TYPE_BATTERY = "BATTERY";
    public Context context;
    public String message;
    public TextView noticeText;
    public OnBuyClickListener listener;

    /**
     * Only this constructor assigns context, which onCreate needs to convert the 327dp width to
     * pixels.
     */
    public CloudStorageBuyDialog(Context context, String message) {
        this(context, R.style.FullscreenDialog);
        this.context = context;
        this.message = message;
    }

    /**
     * The theme-only constructor leaves context and message unset.
     */
    public CloudStorageBuyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means every click closes the dialog, including a buy click with no
        // listener.
        this.dismiss();
        if (this.listener != null) {
            if (view.getId() == R.id.btn_ok) {
                this.listener.onBuyClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_battery_cloud_buy);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Centered, height wraps its content, and width is a fixed 327dp converted to pixels.
        attributes.gravity = Gravity.CENTER;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = DensityUtil.dpToPx(this.context, 327);
        window.setAttributes(attributes);
        // A tap outside the window also closes the dialog, but without reaching onClick or the
        // listener.
        this.setCanceledOnTouchOutside(true);
        this.buyButton = (Button)this.findViewById(R.id.btn_ok);
        this.closeButton = (Button)this.findViewById(R.id.btn_close);
        this.noticeText = (TextView)this.findViewById(R.id.tv_notice_context);
        this.buyButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // The notice always shows this string resource, replacing any text the layout defined.
        this.noticeText.setText(R.string.cloud_storage_have_no_ipc);
    }

    public interface OnBuyClickListener {
        void onBuyClick();
    }
}
