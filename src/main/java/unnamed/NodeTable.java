/*
 * Records expression nodes and string constants in one ordered list, and stores an integer type
 * for each node. Types sit in a Hashtable keyed by the node's identity hash code rather than by
 * equals, so getType looks up the type recorded for that exact object. toString walks the list in
 * insertion order and prints both kinds of entry.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NodeTable {
  /**
   * Shared boxed values for types 1 to 10; any other type gets a new Integer on each add.
   */
  public static final Integer ONE = new Integer(1);
  public static final Integer TWO = new Integer(2);
  public static final Integer THREE = new Integer(3);
  public static final Integer FOUR = new Integer(4);
  public static final Integer FIVE = new Integer(5);
  public static final Integer SIX = new Integer(6);
  public static final Integer SEVEN = new Integer(7);
  public static final Integer EIGHT = new Integer(8);
  public static final Integer NINE = new Integer(9);
  public static final Integer TEN = new Integer(10);

  public final Vector entries = new Vector();
  public Hashtable types = new Hashtable();

  public static Integer identityKey(ExpressionNode node) {
    return new Integer(System.identityHashCode(node));
  }

  /**
   * Adding the same node twice lists it twice but keeps only the later type.
   */
  public void addNode(ExpressionNode node, int type) {
    entries.addElement(node);

    Integer key;
    switch (type) {
      case 1:
        key = ONE;
        break;
      case 2:
        key = TWO;
        break;
      case 3:
        key = THREE;
        break;
      case 4:
        key = FOUR;
        break;
      case 5:
        key = FIVE;
        break;
      case 6:
        key = SIX;
        break;
      case 7:
        key = SEVEN;
        break;
      case 8:
        key = EIGHT;
        break;
      case 9:
        key = NINE;
        break;
      case 10:
        key = TEN;
        break;
      default:
        key = new Integer(type);
    }

    types.put(identityKey(node), key);
  }

  public void addString(String constVal) {
    entries.addElement(constVal);
  }

  public Enumeration elements() {
    return entries.elements();
  }

  public int getType(ExpressionNode node) {
    // The node must have been added with addNode; otherwise get returns null and intValue throws
    // NullPointerException.
    return ((Integer) types.get(identityKey(node))).intValue();
  }

  /**
   * Empties both structures together, so no type is left without its entry.
   */
  public void clear() {
    entries.removeAllElements();
    types.clear();
  }

  @Override
  public String toString() {
    try {
      StringBuffer buff = new StringBuffer("{ ");

      Enumeration e = elements();

      while (e.hasMoreElements()) {
        Object val = e.nextElement();
        // Example: after addString("a") and then addNode(n, 3), the result is "{ String(a)
        // Node(<text of n>)[3] }".
        buff.append(
            (val instanceof String)
                ? new StringBuffer().append("String(").append(val).append(") ").toString()
                : new StringBuffer()
                    .append("Node(")
                    .append(((ExpressionNode) val).getText())
                    .append(")[")
                    .append(types.get(identityKey((ExpressionNode) val)))
                    .append("] ")
                    .toString());
      }

      buff.append("}");

      return buff.toString();
    } catch (IOException e) {
      return e.toString();
    }
  }
}
