/*
 * Throws a bare IndexOutOfBoundsException, with no message, whenever it is called.
 */
package unnamed;

public final class IndexFailures {
    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }
}
