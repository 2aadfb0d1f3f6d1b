/*
 * Splits a link reference definition into bracket, label, tag and reference segments, then exposes
 * them in text order. Nodes sort by their trimmed label.
 */
package unnamed;

public class LinkReferenceNode extends SelectorParts implements Comparable {
    public Text openBracket;
    public Text label;
    public Text closeBracket;

    public LinkReferenceNode(Text text, Text tag, Text reference) {
        super(Text.EMPTY);
        this.openBracket = Text.EMPTY;
        this.label = Text.EMPTY;
        this.closeBracket = Text.EMPTY;
        // Takes the first character as the open bracket, the text from index 1 up to length minus
        // 2 as the trimmed label, and the last two characters as the close part. For example
        // "[foo]:" gives "[", "foo" and "]:". The text needs at least three characters.
        this.openBracket = text.subSequence(0, 1);
        this.label = text.subSequence(1, text.length() - 2).trim();
        this.closeBracket = text.subSequence(text.length() - 2, text.length());
        this.parseTag(tag);
        // The reference is optional. When present it is split into its first character, its middle
        // and its last character, so "<url>" gives "<", "url" and ">".
        if (reference != null) {
            this.firstChar = reference.subSequence(0, 1);
            this.middle = reference.subSequence(1, reference.length() - 1);
            this.lastChar = reference.subSequence(reference.length() - 1, reference.length());
        }

        this.setCharsFromSegments();
    }

    @Override
    public Text[] getSequences() {
        // The segments are listed in the order they appear in the source text.
        return new Text[]{this.openBracket, this.label, this.closeBracket, this.tagOpen, this.body, this.nameOnly, this.hashSeparator, this.idPart, this.tagClose, this.firstChar, this.middle, this.lastChar};
    }

    @Override
    public String describe() {
        return "reference=" + this.label + ", url=" + this.body;
    }

    @Override
    public Text getMiddle() {
        return this.middle;
    }

    @Override
    public Text getBody() {
        return this.body;
    }

    public Text getReference() {
        return this.label;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument other than a LinkReferenceNode throws ClassCastException. Only labels are
        // compared, not URLs.
        return this.compareReference((LinkReferenceNode) o);
    }

    public int compareReference(LinkReferenceNode other) {
        return this.getReference().compareTo(other.getReference());
    }

}
