/*
 * Always throws IllegalArgumentException whose message joins args, index, arg1 and arg2 with no
 * separators, e.g. "bad", 2, "x", null gives "bad2xnull".
 */
package unnamed;

public final class ArgumentErrors {

    public static void failWithArguments(String args, int index, Object arg1, Object arg2) {
        StringBuilder formatted = new StringBuilder().append(args).append(index).append(arg1).append(arg2);
        throw new IllegalArgumentException(formatted.toString());
    }
}
