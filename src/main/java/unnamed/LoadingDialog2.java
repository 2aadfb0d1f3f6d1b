/*
 * Shows a centered, dimmed loading dialog that can close itself after a timeout. showWithTimeout
 * posts a timeout task on a main-looper handler and then shows the dialog. Completion, cancel and
 * timeout all leave through dismissWithResult, which drops any pending timeout, reports a result
 * code to the callback, and then dismisses. The static canShow flag is cleared when a timeout
 * fires and set again by the default callback after it shows the timeout toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public class LoadingDialog2 extends Dialog {
    public final Activity activity;
    public LottieAnimationView animationView;
    public Animation rotateAnimation;
    // cleared when the loading times out, set again once the timeout has been reported
    public static boolean canShow = true;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if the dialog is already closed, so a late timeout has no effect.
            if (isShowing()) {
                canShow = false;
                dismissWithResult(DialogResult.TIMEOUT);
            }
        }
    };

    public final void postTimeout(int timeout) {
        handler.postDelayed(timeoutRunnable, timeout);
    }

    public interface ResultCallback {
        void onResult(LoadingDialog2 dialog, int result);
    }

    public ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(LoadingDialog2 dialog, int result) {
            if (DialogResult.TIMEOUT == result) {
                try {
                    // A failing toast is swallowed so that canShow is still restored below.
                    ToastUtils.show(animationView, R.string.http_time_out);
                } catch (Exception e) {
                }
                canShow = true;
            }
        }
    };

    public void setCallback(ResultCallback callback) {
        // The default callback is the only shown code that sets canShow back to true, so a
        // replacement that does not reset it leaves the flag false after a timeout.
        this.callback = callback;
    }

    public final OnCancelListener cancelListener = new OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            dismissWithResult(DialogResult.CANCEL);
        }
    };

    public void dismissWithResult(int result) {
        // Acts only while showing, so each showing reports at most one result. Any exception
        // inside is printed rather than thrown.
        if (isShowing()) {
            try {
                // The pending timeout is removed first, so it cannot cut short a later showing of
                // this dialog.
                handler.removeCallbacks(timeoutRunnable);
                // The callback runs before dismiss, while the dialog still counts as showing.
                callback.onResult(LoadingDialog2.this, result);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void completeLoading() {
        dismissWithResult(DialogResult.COMPLETE);
    }

    public LoadingDialog2(Activity activity) {
        super(activity, R.style.Theme_Jalvinex_Dialog);
        this.activity = activity;
        initWindow(false);
    }

    /**
     * Passing a null Boolean throws on unboxing. The constructor passes false, so the back key
     * does not cancel unless setCancelable is called later.
     */
    public final void initWindow(Boolean cancelable) {
        setContentView(createContentView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        params.gravity = Gravity.CENTER;

        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public final View createContentView() {
        View view = View.inflate(activity, R.layout.layout_progress_dialog, null);
        animationView = view.findViewById(R.id.loading_imageView);
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.progressdialog_anim);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        return view;
    }

    public void showWithTimeout(String title, String message, int timeout) {
        try {
            if (!isShowing()) {
                // The timeout is in milliseconds for postDelayed, and 0 means no timeout. When the
                // dialog is already showing, no second timeout is posted.
                if (timeout != 0) {
                    postTimeout(timeout);
                }
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result codes passed to the callback: 0 means completed, -1 means timed out, -2 means
     * cancelled.
     */
    private static class DialogResult {
        static final int COMPLETE = 0;
        static final int TIMEOUT = -1;
        static final int CANCEL = -2;
    }
}
