/*
 * Expression holding three Text operands, which getOperands returns in left, middle, right order;
 * the middle one also has a setter.
 */
package unnamed;

public class TernaryOp extends Expression implements Operable {
  public Text left;
  public Text middle;
  public Text right;

  public TernaryOp(Text left, Text op, Text right) {
    // The span handed to Expression is cut from left, using left's column count and right's span
    // count.
    super(left.subText(left.getColumnCount(), right.getSpanCount()));
    Text text = Text.EMPTY;
    this.left = left;
    this.middle = op;
    this.right = right;
  }

  @Override
  public Text[] getOperands() {
    return new Text[] { left, middle, right };
  }

  public Text getMiddle() {
    return middle;
  }

  @Override
  public void setMiddle(Text middle) {
    this.middle = middle;
  }
}
