/*
 * Which form appears is decided in onCreate by whether the ip-config constructor filled ipConfig.
 * The setters only store values, so they must run before the dialog is first shown; changes made
 * after onCreate are not applied. Two listener slots are kept: setOnConfirmListener sets only the
 * confirm callback, while setListener fills both, so cancel reaches onCancel only through a
 * Listener. Both forms share confirm and cancel, and the window is centred with a fixed width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.DialogIpConfigBinding;
import net.jalvinex.wansviewplus.databinding.DialogWarningBinding;

/**
 * Asks the user to confirm an action. The title and message form uses dialog_warning; the form
 * built with an IP address, netmask and router shows them in dialog_ip_config. Confirm calls the
 * listener and closes; cancel and the close icon only close.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * A Listener also gets onCancel, but only from the cancel button; the close icon dismisses
     * without notifying.
     */
    public interface Listener extends OnConfirmListener {
        void onCancel();
    }

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private String[] ipConfig;
    private int confirmBackground;
    private int cancelBackground;
    private OnConfirmListener onConfirmListener;
    /**
     * Set only through setListener, which also installs it as onConfirmListener; a later
     * setOnConfirmListener replaces the confirm callback but leaves this one in place for cancel.
     */
    private Listener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        this.context = context;
    }

    public ConfirmDialog(Context context, String title, String message) {
        this(context);
        this.title = title;
        this.message = message;
    }

    public ConfirmDialog(Context context, String ipAddress, String netmask, String router) {
        this(context);
        // The order is fixed: index 0 is the address, 1 the netmask, 2 the router, read back in
        // onCreate. A non-null array selects the ip-config layout even if a title is set later.
        this.ipConfig = new String[]{ipAddress, netmask, router};
    }

    /**
     * Stores the text for the dialog_warning title field rather than passing it to Dialog; the
     * ip-config form ignores it.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setConfirmBackground(int resId) {
        this.confirmBackground = resId;
    }

    public void setCancelBackground(int resId) {
        this.cancelBackground = resId;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        this.onConfirmListener = listener;
    }

    private void confirm() {
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    /**
     * notify is true for the cancel button and false for the close icon; either way the dialog
     * closes.
     */
    private void cancel(boolean notify) {
        dismiss();
        if (notify && listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (ipConfig != null) {
            DialogIpConfigBinding binding = DialogIpConfigBinding.inflate(inflater);
            setContentView(binding.getRoot());
            binding.tvIpAddress.setText(ipConfig[0]);
            binding.tvNetmask.setText(ipConfig[1]);
            binding.tvRouter.setText(ipConfig[2]);
            binding.btnOk.setOnClickListener(v -> confirm());
            binding.btnCancel.setOnClickListener(v -> cancel(true));
            binding.ivClose.setOnClickListener(v -> cancel(false));
        } else {
            DialogWarningBinding binding = DialogWarningBinding.inflate(inflater);
            setContentView(binding.getRoot());
            // A null value keeps the layout's default for that field; in the ip-config form,
            // title, message and backgrounds are never applied.
            if (title != null) {
                binding.tvTitle.setText(title);
            }
            if (message != null) {
                binding.tvContext.setText(message);
            }
            if (confirmBackground != 0) {
                binding.btnContinue.setBackgroundResource(confirmBackground);
            }
            if (cancelBackground != 0) {
                binding.btnCancel.setBackgroundResource(cancelBackground);
            }
            binding.btnContinue.setOnClickListener(v -> confirm());
            binding.btnCancel.setOnClickListener(v -> cancel(true));
            binding.ivClose.setOnClickListener(v -> cancel(false));
        }
        // Touching outside the dialog does not close it, so only the buttons and the close icon
        // end it by touch.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width is a fixed 290 passed through DensityUtil.dpToPx, while the height follows
            // the content.
            layoutParams.width = DensityUtil.dpToPx(context, 290);
            window.setAttributes(layoutParams);
            // An empty ColorDrawable replaces the window's default background, so only the
            // layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }
}
