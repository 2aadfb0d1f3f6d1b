/*
 * Modal dialog for a given user id and device id, showing a close icon and an OK button. onCreate
 * inflates the layout, blocks every cancel path, centres the window at 327dp wide over a
 * transparent background, and then wires both buttons. Close only dismisses. OK dismisses and then
 * starts RechargeDataCheckUtil's checkRecharge with the stored ids and the context cast to an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil;

public final class LowDataCheckSuccessDialog extends Dialog {
    public Context context;
    public String userId;
    public String deviceId;

    /**
     * The context must be an Activity, because onConfirmClick casts it to one.
     */
    public LowDataCheckSuccessDialog(Context context, String userId, String deviceId) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_low_data_check_success);
        setCanceledOnTouchOutside(false);
        // Outside touches and back-press cancellation are both off, so the dialog closes only
        // through its two buttons.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 327dp is converted to pixels for the current density, while the height wraps the
        // content.
        attributes.width = DensityUtil.dpToPx(getContext(), 327);
        window.setAttributes(attributes);
        // A ColorDrawable with no colour argument is transparent, so the layout's own background
        // shows instead of the themed window background.
        window.setBackgroundDrawable(new ColorDrawable());

        AppCompatButton btnOk = findViewById(R.id.btn_ok);
        ImageView closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
        btnOk.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    private void onConfirmClick(View v) {
        // Dismissal happens before the recharge check starts, using the same Activity that hosted
        // the dialog.
        dismiss();
        RechargeDataCheckUtil.INSTANCE.checkRecharge((Activity) context, userId, deviceId);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
