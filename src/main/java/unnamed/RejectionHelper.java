/*
 * Throws RejectedExecutionException whose message joins both arguments' string forms with no
 * separator.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class RejectionHelper {
    public static void throwRejected(Object requested, Object rejected) {
        throw new RejectedExecutionException(requested + "" + rejected);
    }
}
