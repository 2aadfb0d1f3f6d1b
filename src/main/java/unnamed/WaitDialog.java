/*
 * A modal waiting dialog with a dimmed background that back or outside taps cannot close. It can
 * dismiss itself after a timeout through a task posted on the main looper. dismissWithResult first
 * cancels that pending timeout and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntDef;

import net.jalvinex.base.R;

public final class WaitDialog extends Dialog {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissTask = () -> {
        dismissWithResult(DismissType.TIMEOUT);
    };

    public WaitDialog(Context context) {
        super(context, R.style.Theme_Jalvinex_Dialog);
        View view = View.inflate(context, R.layout.layout_wait_dialog, null);
        this.setContentView(view);
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            if (lp != null) {
                // Assigning the flags replaces every existing window flag, leaving only
                // dim-behind, with the dim at 60% and the dialog centered.
                lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.6f;
                lp.gravity = Gravity.CENTER;
            }
        }

        // Because the dialog is not cancelable, the cancel listener runs only when cancel() is
        // called in code.
        setCancelable(false);
        setOnCancelListener((dialog) -> dismissWithResult(DismissType.USER_CANCEL));
    }

    public final void showDelayed(int timeout) {
        try {
            // A call while the dialog is showing does nothing, so no second timer is started.
            if (!isShowing()) {
                // The timeout is in milliseconds, for example 5000 closes the dialog after 5 s;
                // zero or a negative value shows it with no auto-dismiss.
                if (timeout > 0) {
                    handler.postDelayed(dismissTask, timeout);
                }
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissWithResult(@DismissType int type) {
        try {
            // The pending timeout is removed, so a timer left from this showing cannot close a
            // later one.
            handler.removeCallbacks(dismissTask);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onEvent(Event event) {
    }


    @IntDef({
            DismissType.TIMEOUT,
            DismissType.USER_CANCEL
    })
    public @interface DismissType {
        int TIMEOUT = -1;
        int USER_CANCEL = -2;
    }
}
