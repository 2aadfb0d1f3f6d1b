/*
 * Exposes the numeric error code carried by an AconfigStorageReadException through one static
 * call.
 */
package unnamed;

import android.os.flagging.AconfigStorageReadException;

public abstract class AconfigErrorCodes {

    public static int errorCodeOf(AconfigStorageReadException ex) {
        return ex.getErrorCode();
    }
}
