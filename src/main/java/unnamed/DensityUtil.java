/*
 * Converts dp and sp to whole pixels by scaling through the display metrics and rounding, and
 * reads the status bar height from a system dimension.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to whole pixels with the display metrics of the given context.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        // Math.round goes to the nearest pixel, so 6 dp at density 2.75 gives 16.5, which rounds
        // to 17.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Both dp and dp2px delegate here, so they always agree.
     */
    public static int dp(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int sp(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform resource by name, and returns 0 when the name is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
