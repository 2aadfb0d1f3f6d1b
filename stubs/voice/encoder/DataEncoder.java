/*
 * Stand-in for the text coder of the sound-wave pairing library (native libvoiceRecog), which
 * can't be had here: encodeString hands the text on unchanged.
 */
package voice.encoder;

public final class DataEncoder {
    private DataEncoder() {
    }

    public static String encodeString(String text) {
        return text;
    }
}
