/*
 * Writes the given display-cutout mode into the layoutInDisplayCutoutMode field of the passed
 * window layout params.
 */
package unnamed;

import android.view.WindowManager;

public abstract class WindowUtils {
    public static void setCutoutMode(WindowManager.LayoutParams lp, int cutoutMode) {
        lp.layoutInDisplayCutoutMode = cutoutMode;
    }
}
