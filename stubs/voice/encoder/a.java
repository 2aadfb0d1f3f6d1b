/*
 * Stand-in for the text coder of the sound-wave pairing library (native libvoiceRecog), which
 * can't be had here: b hands the text on unchanged.
 */
package voice.encoder;

public final class a {
    private a() {
    }

    public static String b(String text) {
        return text;
    }
}
