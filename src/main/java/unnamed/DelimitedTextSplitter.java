/*
 * Splits text into its first character, its trimmed middle and its last character.
 */
package unnamed;

public class DelimitedTextSplitter extends TextLayout {
    @Override
    public void split(Text text) {
        int length = text.length();
        this.start = text.subSequence(0, 1);
        // The text needs at least two characters; for example, "( x )" yields "(", "x" and ")".
        this.content = text.subSequence(1, length - 1).trim();
        this.end = text.subSequence(length - 1, length);
    }
}
