/*
 * Throws a measurement error exception carrying the given message; it never returns normally.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaeh;

public final class ThrowHelper {

    public static void throwMeasurementError(String errorMessage) throws zzaeh {
        throw new zzaeh(errorMessage);
    }
}
