/*
 * Leaf BaseNode over a Text: it reports no children and its debug string is "text=" followed by
 * its chars.
 */
package unnamed;

public class TextNode extends BaseNode {
    public TextNode(Text text) {
        super(text);
    }

    @Override // unnamed.BaseNode
    public String toDebugString() {
        return "text=" + getChars();
    }

    @Override // unnamed.BaseNode
    public Text[] getChildren() {
        return BaseNode.EMPTY_CHILDREN;
    }
}
