/*
 * Writes link and source-position attributes on top of MarkupWriter, holding a pending link type
 * until text is appended. setLinkType stores the type; the next appendAndResolveLink resolves
 * attributes through the render context, records a valid position range in the document's
 * LINK_RANGES list and clears the pending type. setRenderContext has to run first, since these
 * paths read renderContext.
 */
package unnamed;

import java.util.ArrayList;

public class LinkRenderer extends MarkupWriter {
    public ParseContext renderContext;
    public LinkType pendingLinkType;

    public void setRenderContext(ParseContext parseContext) {
        this.renderContext = parseContext;
    }

    /**
     * The two ints go straight to MarkupWriter; the booleans set whether the open and close tag
     * lines are suppressed.
     */
    public LinkRenderer(Appendable appendable, int i, int i2, boolean z, boolean z2) {
        super(appendable, i, i2);
        setSuppressOpenTagLine(z);
        setSuppressCloseTagLine(z2);
    }

    public LinkRenderer addRange(int i, int i2) {
        // Writes nothing when start exceeds end or the options name no position attribute;
        // otherwise (3, 7) becomes the value "3-7".
        if (i <= i2 && !this.renderContext.getHtmlOptions().positionAttribute.isEmpty()) {
            super.attr(this.renderContext.getHtmlOptions().positionAttribute, i + "-" + i2);
        }
        return this;
    }

    public LinkRenderer addRangeOfPrevious(Text text) {
        // Non-multiline text adds no range; otherwise the range comes from text.up(), not from
        // text itself.
        if (!text.isMultiline()) {
            return this;
        }
        Text upText = text.up();

        return addRange(upText.getStartOffset(), upText.getEndOffset());
    }

    public LinkRenderer addRangeIfLinked(Text text) {
        return !text.isMultiline() ? this : addRange(text.getStartOffset(), text.getEndOffset());
    }

    /* Extends the range past trailing spaces, tabs and one line break. */
    public LinkRenderer addRangeWithLineEnd(Text text) {
        if (!text.isMultiline()) {
            return this;
        }
        // Example: chars "ab  \r\nc" with end offset 2 skips two spaces to 4, then \r to 5 and \n
        // to 6, so the range ends at 6.
        int offset = text.getEndOffset();
        CharSequence chars = text.getEmpty();
        while (offset < chars.length()) {
            char charAt = chars.charAt(offset);
            if (!(charAt == ' ' || charAt == '\t')) {
                break;
            }
            offset++;
        }
        if (offset < chars.length() && chars.charAt(offset) == '\r') {
            offset++;
        }
        if (offset < chars.length() && chars.charAt(offset) == '\n') {
            offset++;
        }
        return addRange(text.getStartOffset(), offset);
    }

    @Override
    public LinkRenderer appendAndResolveLink(CharSequence charSequence, boolean z) {
        if (this.pendingLinkType != null) {
            Resolution attributes = this.renderContext.resolveAttributes(this.pendingLinkType, getAttributes());
            String positionValue = attributes.getValue(this.renderContext.getHtmlOptions().positionAttribute);
            if (!positionValue.isEmpty()) {
                int startValue = -1;
                int endValue = -1;
                // Splits at the first '-' (code 45); a missing dash or a part that fails to parse
                // leaves that bound at -1.
                int indexOf = positionValue.indexOf(45);
                if (indexOf != -1) {
                    try {
                        startValue = Integer.valueOf(positionValue.substring(0, indexOf));
                    } catch (Throwable unused) {
                    }
                    try {
                        endValue = Integer.valueOf(positionValue.substring(indexOf + 1));
                    } catch (Throwable unused2) {
                    }
                }
                // "12-20" is recorded, while "5-5" is not, because only 0 <= start < end
                // qualifies.
                if (startValue >= 0 && startValue < endValue) {
                    ((ArrayList) this.renderContext.getDocument().get(ExtraKeys.LINK_RANGES)).add(new LinkRange(charSequence, startValue, endValue));
                }
            }
            // Clearing the pending type means later appends skip resolution until setLinkType is
            // called again.
            setAttributes(attributes);
            this.pendingLinkType = null;
        }
        super.appendAndResolveLink(charSequence, z);
        return this;
    }

    public LinkRenderer resetLinkType() {
        return setLinkType(LinkType.DEFAULT);
    }

    public LinkRenderer setLinkType(LinkType linkType) {
        super.withAttr();
        this.pendingLinkType = linkType;
        return this;
    }

    public LinkRenderer appendLinkStatus(LinkStatus linkStatus) {
        attr("Link Status", linkStatus.getName());
        return setLinkType(LinkType.LINK);
    }

    public LinkRenderer appendLinkStatusFrom(StyledText styledText) {
        return appendLinkStatus(styledText.getOptions());

    }
}
