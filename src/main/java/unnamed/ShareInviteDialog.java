/*
 * Dialog that shows a message built by formatting the device's receiverName into a string
 * resource, with the name highlighted in the primary color. The constructor stores the context and
 * the device, and onCreate builds the window and text, so device must not be null when the dialog
 * is shown. Tapping the OK button or the close icon dismisses the dialog and then calls the
 * registered callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean;

public class ShareInviteDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public ShareDeviceBean device;

    public TextView receiverText;
    public Button okButton;
    public ImageView closeButton;

    public interface InviteCallback {
        void onConfirm();
    }

    /**
     * The callback is optional; when it is null, a click only dismisses the dialog.
     */
    public InviteCallback callback;

    public void setCallback(InviteCallback callback) {
        this.callback = callback;
    }

    /**
     * The context must be an Activity, because onCreate casts it to one.
     */
    public ShareInviteDialog(Context context, ShareDeviceBean device) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed on every click before the id is checked, so it closes even when
        // no callback is set.
        dismiss();
        // The OK button and the close icon both call onConfirm, so neither one has a separate
        // cancel path.
        if (v.getId() == R.id.btn_ok || v.getId() == R.id.iv_close) {
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_success);
        Window win = this.getWindow();
        win.setWindowAnimations(R.style.BottomInOutAnim);

        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Activity activity = (Activity) context;
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        WindowManager.LayoutParams params = win.getAttributes();
        // The width is set to the full pixel width of the default display, and the dialog is
        // centered.
        params.width = width;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        // Touching outside cancels the dialog without going through onClick, so the callback is
        // not called in that case.
        setCanceledOnTouchOutside(true);

        receiverText = (TextView) findViewById(R.id.tv_receive);
        // LinkMovementMethod lets clickable spans in the highlighted text respond to taps.
        receiverText.setMovementMethod(LinkMovementMethod.getInstance());

        String reveiverTemplate = context.getString(R.string.dialog_receive_device);
        String receiver = device.receiverName;
        // The receiver name fills the template's placeholder; for example, a template "To %s" with
        // receiver "abc" gives "To abc".
        String receiverTemplate = String.format(reveiverTemplate, receiver);

        String watch = context.getString(R.string.dialog_receive_device_attention);
        int color = context.getResources().getColor(R.color.colorPrimary);
        // SpanUtils.highlight receives the formatted text, the receiver name, the attention text
        // and the color, and its result is shown as it is.
        SpannableStringBuilder sb = SpanUtils.highlight(receiverTemplate,
                receiver, watch, color);
        receiverText.setText(sb);

        okButton = (Button) findViewById(R.id.btn_ok);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }
}
