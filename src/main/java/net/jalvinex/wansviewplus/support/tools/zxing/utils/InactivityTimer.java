/*
 * The timer is one delayed finish callback on the main looper. onActivity and onResume restart the
 * five-minute count, and onPause and shutdown cancel it. The screen is therefore finished only
 * while it is resumed and has seen no onActivity call for five minutes.
 */
package net.jalvinex.wansviewplus.support.tools.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen after five minutes without a decoded code, to spare the battery. */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        this.finish = () -> {
            if (this.activity != null) {
                this.activity.finish();
            }
        };
    }

    public void onActivity() {
        // Removing the callback first keeps at most one finish pending, so each call pushes the
        // deadline back instead of adding another.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        handler.removeCallbacks(finish);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
