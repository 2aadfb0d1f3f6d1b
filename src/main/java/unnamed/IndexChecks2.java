package unnamed;

public final class IndexChecks2 {

    /**
     * Throws an {@code IndexOutOfBoundsException} with the given message.
     */
    public static void throwIndexOutOfBounds(String message) {
        // Always throws. The method is declared void, so callers still need their own return or
        // throw after it.
        throw new IndexOutOfBoundsException(message);
    }

}
