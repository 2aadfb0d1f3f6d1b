/*
 * Judges whether a packed color looks light by weighting its squared red, green and blue channels;
 * alpha is ignored.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorUtils2 {

    public static boolean isColorLight(int color) {
        double distance = Math.sqrt(
                Color.red(color) * Color.red(color) * 0.241
                        + Color.green(color) * Color.green(color) * 0.691
                        + Color.blue(color) * Color.blue(color) * 0.068);
        // The weights add up to 1, so white gives exactly 255 and black gives 0, and the cutoff
        // sits at 130.
        return distance > 130;
    }
}
