package unnamed;

public final class IllegalStates2 {

    /**
     * Throws an {@code IllegalStateException} whose message is the concatenation of the given parts.
     */
    public static void throwIllegalState(Object object, Object object2, Object object3) {
        // A null part shows up as the text "null" in the message.
        String string = "" + object + object2 + object3;
        throw new IllegalStateException(string);
    }
}
