/*
 * Holds a node's text part and reference part, each split into an opening mark, trimmed content
 * and closing mark. parseText and parseReference fill these pieces from raw input. getParts lists
 * all six, with the text pieces first unless the text is empty. resolve looks the reference up in
 * a ReferenceMap after passing it through the map's own key normalization.
 */
package unnamed;

/**
 * base class for nodes with text and reference
 */
public abstract class TextReferenceElement extends ContextualBase implements ReferencingNode {
    public Text openMark = Text.EMPTY;
    public Text text = Text.EMPTY;
    public Text closeMark = Text.EMPTY;

    public Text prefix = Text.EMPTY;
    public Text reference = Text.EMPTY;
    public Text suffix = Text.EMPTY;

    public boolean disabled = false;

    @Override
    public Text[] getParts() {
        // isEmpty compares by identity with Text.EMPTY, so the order switches to reference first
        // only while text holds that exact object.
        if (isEmpty()) return new Text[] { prefix, reference, suffix, openMark, text, closeMark };
        else return new Text[] { openMark, text, closeMark, prefix, reference, suffix };
    }

    @Override
    public String getDescription() {
        return "text=" + text + ", reference=" + reference;
    }

    public void setCloseMark(Text closeMark) {
        this.closeMark = closeMark;
    }

    public Text getReference() {
        return reference;
    }

    public LinkReferenceNode resolve(ReferenceMap document) {
        if (document == null) return null;
        // The cast assumes the map stores LinkReferenceNode values for such keys.
        LinkReferenceNode reference = (LinkReferenceNode) document.get(document.normalizeKey(this.reference));
        return reference;
    }

    public Text getText() {
        return text;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * @return true if no text part has been set
     */
    public boolean isEmpty() {
        return text == Text.EMPTY;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setOpenMark(Text openMark) {
        this.openMark = openMark;
    }

    public void parseReference(Text input) {
        int length = input.length();
        int iMax = length;

        // A leading '!' makes the prefix two characters: "![ref]" gives prefix "![", reference
        // "ref" and suffix "]", while "[ ref ]" gives prefix "[" and, after trim, reference "ref".
        int startChar = input.charAt(0) == '!' ? 2 : 1;

        prefix = input.subSequence(0, startChar);
        reference = input.subSequence(startChar, iMax - 1).trim();
        suffix = input.subSequence(iMax - 1, iMax);
    }

    public void parseText(Text input) {
        int length = input.length();
        int iMax = length;

        // The first and last characters become the marks, so "( a )" yields openMark "(", text "a"
        // and closeMark ")".
        openMark = input.subSequence(0, 1);
        text = input.subSequence(1, iMax - 1).trim();
        closeMark = input.subSequence(iMax - 1, iMax);
    }
}
