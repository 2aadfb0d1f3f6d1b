/*
 * A singly linked node with a fixed value and a next link that can be assigned only while it is
 * empty; contains walks a chain looking for an identical value.
 */
package unnamed;

public final class LinkedNode {

    public final Object value;
    public LinkedNode next;

    public LinkedNode(Object value, LinkedNode next) {
        this.value = value;
        this.next = next;
    }

    public Object getValue() {
        return value;
    }

    public LinkedNode getNext() {
        return next;
    }

    public void setNext(LinkedNode next) {
        // Once next is set, a second assignment calls Checks.fail instead of relinking the node.
        if (this.next == null) {
            this.next = next;
        } else {
            Checks.fail();
        }
    }

    public static boolean contains(LinkedNode linkedNode, Object value) {
        while (linkedNode != null) {
            // Matches by reference (==), not equals, so an equal but distinct object is not found.
            if (linkedNode.getValue() == value) {
                return true;
            }
            linkedNode = linkedNode.getNext();
        }
        return false;
    }
}
