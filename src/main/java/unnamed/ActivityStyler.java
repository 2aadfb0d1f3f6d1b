package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bar styling for activities: edge-to-edge drawing, inset padding and full screen.
 */
public final class ActivityStyler {

    private ActivityStyler() {
    }

    /**
     * The activity draws behind transparent status and navigation bars.
     */
    public static void enableEdgeToEdge(Activity activity) {
        setEdgeToEdge(activity.getWindow());
    }

    public static void setEdgeToEdge(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Pads the view by the system bar insets, so its content clears both bars.
     */
    public static void applyInsetsToView(View view) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Hides the status and navigation bars; a swipe shows them for a moment.
     */
    public static void enterFullScreen(Activity activity) {
        Window window = activity.getWindow();
        setEdgeToEdge(window);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Shows the status bar again, and the navigation bar too when showNavBar is true.
     */
    public static void exitFullScreen(Activity activity, View decorView, boolean showNavBar) {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), decorView);
        controller.show(showNavBar ? WindowInsetsCompat.Type.systemBars() : WindowInsetsCompat.Type.statusBars());
    }
}
