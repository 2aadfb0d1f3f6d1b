/*
 * Keeps the sheet's texts and button backgrounds in fields and pushes them into the inflated view
 * through applyTexts, so the setters may be called before or after the sheet is shown. Before
 * onCreate they only store values, and onCreate applies them once the binding exists. Each later
 * setter call re-applies every field at once. onCreate also sets the window's bottom gravity, full
 * width and slide animation.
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

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.DialogCommonBottomBinding;

/**
 * Confirmation sheet at the bottom of the screen (dialog_common_bottom): an optional title, a hint
 * message, and confirm and cancel buttons. Confirm closes the sheet and calls the listener; cancel
 * only closes it.
 */
public class CommonBottomDialog extends Dialog {

    public interface BottomDialogListener {
        void onConfirm();
    }

    private CharSequence title;
    private CharSequence message;
    private CharSequence confirmText;
    private int confirmBackground;
    private int cancelBackground;
    private BottomDialogListener listener;
    private DialogCommonBottomBinding binding;

    public CommonBottomDialog(Context context) {
        super(context, R.style.NoTitleDialog);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // Every setter re-applies all fields, not only the one it changed, so a change made while
        // the sheet is showing appears at once.
        applyTexts();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        applyTexts();
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        applyTexts();
    }

    public void setConfirmBackground(int resId) {
        this.confirmBackground = resId;
        applyTexts();
    }

    public void setCancelBackground(int resId) {
        this.cancelBackground = resId;
        applyTexts();
    }

    public void setOnConfirmListener(BottomDialogListener listener) {
        this.listener = listener;
    }

    private void applyTexts() {
        // Until onCreate inflates the binding there is no view to update; the stored values are
        // applied later by the call in onCreate.
        if (binding == null) {
            return;
        }
        // A null title or message hides its line; an empty string still shows the line, blank.
        binding.tvTittle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        binding.tvTittle.setText(title);
        binding.tvHint.setVisibility(message == null ? View.GONE : View.VISIBLE);
        binding.tvHint.setText(message);
        // A null confirm text or a zero resource id leaves the layout's own text or background, so
        // 0 means "not set".
        if (confirmText != null) {
            binding.btnConfirm.setText(confirmText);
        }
        if (confirmBackground != 0) {
            binding.btnConfirm.setBackgroundResource(confirmBackground);
        }
        if (cancelBackground != 0) {
            binding.btnCancel.setBackgroundResource(cancelBackground);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCommonBottomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyTexts();
        // The sheet is dismissed first and the listener runs after; with no listener set, confirm
        // only closes.
        binding.btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());

        Window window = getWindow();
        if (window != null) {
            // The attributes are changed and then written back with setAttributes so the window
            // applies them.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.BottomInOutAnim);
        }
    }
}
