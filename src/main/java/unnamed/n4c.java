/*
 * Formats two-dimensional vectors: the constructor passes "{", "}", "; " and a NumberFormat to
 * h5c, d and e build one for the default or a given locale through wl2.c, and c requires a
 * Vector2D, whose x and y go to b.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.math3.geometry.Vector;
import org.apache.commons.math3.geometry.euclidean.twod.Vector2D;

public class n4c extends h5c
{
    public n4c(final NumberFormat numberFormat) {
        super("{", "}", "; ", numberFormat);
    }

    public static n4c d() {
        return e(Locale.getDefault());
    }

    public static n4c e(final Locale locale) {
        return new n4c(wl2.c(locale));
    }

    @Override
    public StringBuffer c(final Vector vector, final StringBuffer sb, final FieldPosition fieldPosition) {
        final Vector2D vector2D = (Vector2D)vector;
        return this.b(sb, fieldPosition, vector2D.getX(), vector2D.getY());
    }
}
