/*
 * Sends every message down one of two paths. toast() drops null or empty text and builds a toast
 * on the application context. show(View, ...) makes a snackbar, or falls back to a toast when the
 * view is null. Both paths reach the main thread through onMain, which runs the work inline if it
 * is already there and otherwise posts it to one shared Handler. Resource ids are turned into
 * strings on the caller's thread, before that hop. The one-line aliases at the end only forward to
 * show, so a change to show reaches all of them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import net.jalvinex.wansviewplus.main.application.MainApplication;

/**
 * Shows a short message: a toast in the application context, or a snackbar on a given view.
 * Callers on any thread are served on the main thread. The other names are the forms the callers
 * use for the same messages.
 */
public final class ToastUtils {
    /**
     * Created once on the main looper, so work posted from any thread runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void onMain(Runnable r) {
        // On the main thread the message shows at once instead of waiting behind queued work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static void toast(Context context, CharSequence msg, int duration, boolean center) {
        // Checked before the hop to the main thread, so nothing is posted for empty text.
        if (msg == null || msg.length() == 0) {
            return;
        }
        onMain(() -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            if (center) {
                // Centred with zero offsets; otherwise the toast keeps the system's default
                // position.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }

    public static void show(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(Context context, int resId) {
        // The string is looked up through the given context's resources, then shown like any other
        // text.
        show(context, context.getString(resId));
    }

    public static void show(CharSequence msg) {
        show(MainApplication.getApplication(), msg);
    }

    public static void show(int resId) {
        show(MainApplication.getApplication(), resId);
    }

    public static void show(View view, CharSequence msg) {
        // A null view falls back to a toast on the application context, so callers without a view
        // still see the message.
        if (view == null) {
            show(msg);
            return;
        }
        onMain(() -> Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show());
    }

    public static void show(View view, int resId) {
        // The string comes from the application's resources, not from the view's context.
        show(view, MainApplication.getApplication().getString(resId));
    }

    public static void showLong(CharSequence msg) {
        toast(MainApplication.getApplication(), msg, Toast.LENGTH_LONG, false);
    }

    public static void showLong(int resId) {
        showLong(MainApplication.getApplication().getString(resId));
    }

    /**
     * The only centred form; every other toast uses the default gravity.
     */
    public static void showCenterToast(int resId) {
        toast(MainApplication.getApplication(), MainApplication.getApplication().getString(resId), Toast.LENGTH_SHORT, true);
    }

    public static void showError(Throwable e) {
        // A null throwable shows nothing. A throwable without a message reaches toast() as null
        // and is dropped there.
        if (e != null) show(e.getMessage());
    }

    /**
     * Each alias forwards to the show overload with the same arguments: a toast when no view is
     * passed, a snackbar when one is.
     */
    public static void showToast(CharSequence msg) { show(msg); }
    public static void showToast(int resId) { show(resId); }
    public static void showToast(View view, CharSequence msg) { show(view, msg); }
    public static void showToast(View view, int resId) { show(view, resId); }
    public static void showToast(Context context, CharSequence msg) { show(context, msg); }
    public static void showMessage(CharSequence msg) { show(msg); }
    public static void showMessage(View view, CharSequence msg) { show(view, msg); }
    public static void showMessage(View view, int resId) { show(view, resId); }
    public static void showError(CharSequence msg) { show(msg); }
    public static void showError(int resId) { show(resId); }
    public static void showError(View view, CharSequence msg) { show(view, msg); }
    public static void showText(CharSequence msg) { show(msg); }
    public static void showText(int resId) { show(resId); }
    public static void showText(View view, CharSequence msg) { show(view, msg); }
    public static void showInView(CharSequence msg) { show(msg); }
    public static void showInView(View view, CharSequence msg) { show(view, msg); }
    public static void showInView(View view, int resId) { show(view, resId); }
    public static void showSnackbar(View view, CharSequence msg) { show(view, msg); }
    public static void showSnackbar(View view, int resId) { show(view, resId); }
    public static void showWarning(CharSequence msg) { show(msg); }
    public static void showWarning(int resId) { show(resId); }
    public static void showRootToast(View view, int resId) { show(view, resId); }
    public static void showTextRes(int resId) { show(resId); }
    public static void showTextRes(View view, int resId) { show(view, resId); }
    public static void showSnack(View view, CharSequence msg) { show(view, msg); }
    public static void showSnack(View view, int resId) { show(view, resId); }
    public static void showShort(CharSequence msg) { show(msg); }
    public static void showShort(int resId) { show(resId); }
    public static void showRes(int resId) { show(resId); }
    public static void showResOnView(View view, int resId) { show(view, resId); }
    public static void showToastText(CharSequence msg) { show(msg); }
    public static void showSnackbarText(View view, CharSequence msg) { show(view, msg); }
    public static void showErrorToast(int resId) { show(resId); }
    public static void showErrorToast(Context context, CharSequence msg) { show(context, msg); }
    public static void showToastString(CharSequence msg) { show(msg); }
    public static void showToastAt(View view, int resId) { show(view, resId); }
    public static void showTextToast(CharSequence msg) { show(msg); }
    public static void showTextOnView(View view, CharSequence msg) { show(view, msg); }
    public static void showStringRes(int resId) { show(resId); }
    public static void showResToast(int resId) { show(resId); }
    public static void showNetworkError(CharSequence msg) { show(msg); }
    public static void showInfo(View view, int resId) { show(view, resId); }
    public static void showOnView(View view, CharSequence msg) { show(view, msg); }
    public static void showAtView(View view, int resId) { show(view, resId); }
}
