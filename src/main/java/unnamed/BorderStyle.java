/*
 * Immutable holder of one base style and four side styles, each exposed through a getter.
 */
package unnamed;

public class BorderStyle {

    public final BorderBase base;
    public final BorderSide bottom;
    public final BorderSide top;
    public final BorderSide right;
    public final BorderSide left;

    /**
     * Parameters come in the order bottom, top, right, left, which differs from the getter order,
     * so callers must match this sequence.
     */
    public BorderStyle(BorderBase base, BorderSide bottom, BorderSide top, BorderSide right, BorderSide left) {
        this.base = base;
        this.bottom = bottom;
        this.top = top;
        this.right = right;
        this.left = left;
    }

    public BorderBase getBase() {
        return base;
    }

    public BorderSide getTop() {
        return top;
    }

    public BorderSide getRight() {
        return right;
    }

    public BorderSide getBottom() {
        return bottom;
    }

    public BorderSide getLeft() {
        return left;
    }
}
