/*
 * Declares a node with insertion on either side and next and previous access.
 */
package unnamed;

/** linked list node */
public interface ListNode {

  void insertAfter(ListNode after);

  void insertBefore(ListNode before);

  ListNode getNext();

  ListNode getPrevious();

}
