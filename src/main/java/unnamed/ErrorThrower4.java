package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorThrower4 {

    /**
     * Always throws; called where a when over all the values of an enum met none of them.
     */
    public static void throwError() {
        throw new NoWhenBranchMatchedException();
    }
}
