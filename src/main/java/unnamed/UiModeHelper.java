package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the app's night mode (AppCompatDelegate MODE_NIGHT_NO 1, MODE_NIGHT_YES 2, anything
 * else follows the system) to AppCompat and to a context's resources.
 */
public abstract class UiModeHelper {

    /**
     * Sets AppCompat's default night mode from the stored DARK_MODE before the base context is
     * localized, so the first configuration already carries the chosen mode.
     */
    public static void init(Context base) {
        int mode = DarkModeHelper.getDarkMode(base);
        AppCompatDelegate.setDefaultNightMode(mode == 1 || mode == 2 ? mode : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void applyNightMode(Context context, int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        int bits;
        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            bits = Configuration.UI_MODE_NIGHT_YES;
        } else if (nightMode == AppCompatDelegate.MODE_NIGHT_NO) {
            bits = Configuration.UI_MODE_NIGHT_NO;
        } else {
            bits = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | bits;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The context's current night mode as MODE_NIGHT_YES or MODE_NIGHT_NO. */
    public static int resolveNightMode(Context context) {
        int bits = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return bits == Configuration.UI_MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }
}
