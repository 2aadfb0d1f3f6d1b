/*
 * Joins four values into an IllegalArgumentException message; capacity only presizes the builder,
 * so (16, "size ", 3, " > ", 2) gives "size 3 > 2".
 */
package unnamed;

public final class ArgumentErrorThrower {
    public static void throwIllegalArgument(int capacity, Object secondValue, int thirdValue, Object fourthValue, int fifthValue) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(secondValue);
        sb.append(thirdValue);
        sb.append(fourthValue);
        sb.append(fifthValue);
        throw new IllegalArgumentException(sb.toString());
    }
}
