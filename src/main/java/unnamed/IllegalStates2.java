package unnamed;

public final class IllegalStates2 {

    /**
     * Throws an {@code IllegalStateException} whose message is the concatenation of the given parts.
     */
    public static void throwIllegalState(Object part1, Object part2, Object part3) {
        // A null part shows up as the text "null" in the message.
        String string = "" + part1 + part2 + part3;
        throw new IllegalStateException(string);
    }
}
