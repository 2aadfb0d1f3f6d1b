/*
 * Static factory that returns a new android.graphics.ColorSpace.Rgb built from a name, primaries,
 * a white point, the opto and eotf transfer functions and the min-max range. It passes every
 * argument to the platform constructor in order.
 */
package unnamed;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public abstract class ColorSpaces {
    public static ColorSpace.Rgb createRgb(
            String name,
            float[] primaries,
            float[] whitePoint,
            DoubleUnaryOperator opto,
            DoubleUnaryOperator eotf,
            float min,
            float max) {
        return new ColorSpace.Rgb(
                name,
                primaries,
                whitePoint,
                opto,
                eotf,
                min,
                max);
    }
}
