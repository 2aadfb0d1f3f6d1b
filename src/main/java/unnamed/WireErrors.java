/*
 * Always throws zzaeg, stating that a protocol message tag had an invalid wire type.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaeg;

public final class WireErrors {

    public static void throwInvalidWireType() throws zzaeg {
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }
}
