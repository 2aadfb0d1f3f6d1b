/*
 * Saves a dark-mode setting under DARK_MODE in the APP preferences, where reads default to 0, and
 * applies it through UiModeHelper after saving.
 */
package unnamed;

import android.content.Context;

public abstract class DarkModeHelper {

    public static final int getDarkMode(Context context) {
        return SharedPrefs.of(context, "APP").get("DARK_MODE", 0);
    }

    public static final void setDarkMode(Context context, int mode) {
        // Any value other than 0, 1 or 2 is stored as 0; for example, 7 is saved as 0 and applied
        // as -1.
        if (mode != 1 && mode != 2 && mode != 0)
            mode = 0;
        int res = -1;
        SharedPrefs.of(context, "APP").put("DARK_MODE", mode);
        // 1 and 2 are passed on as they are, anything else becomes -1
        if (mode != 1) {
            if (mode != 2) {
                res = -1;
            } else {
                res = 2;
            }
        } else {
            res = 1;
        }
        UiModeHelper.applyNightMode(context, res);
    }
}
