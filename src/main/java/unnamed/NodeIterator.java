/*
 * Walks a node tree depth first, yielding each node before its children. It wraps a child cursor
 * and keeps a stack of parent cursors that still have siblings left. next descends into a node's
 * children as soon as it returns that node, and climbs back by popping once a leaf ends the
 * current cursor.
 */
package unnamed;

import java.util.Stack;

public class NodeIterator implements NodeCursor {
    public final boolean reverse;
    public NodeCursor current;
    public Stack stack;
    public BaseNode lastNode;

    public NodeIterator(NodeCursor iterator) {
        this.reverse = iterator.isReverse();
        // A nested NodeIterator is unwrapped to its current cursor; its stack is not carried over.
        this.current = iterator instanceof NodeIterator ? ( (NodeIterator) iterator).current : iterator;
        this.stack = null;
        this.lastNode = null;
    }

    @Override
    public boolean isReverse() {
        return this.reverse;
    }

    @Override
    public BaseNode next() {
        this.lastNode = (BaseNode) this.current.next();
        if (this.lastNode.getFirstChild() != null) {
            // A parent cursor is saved only if it still has siblings, so exhausted levels are
            // never resumed.
            if (this.current.hasNext()) {
                Stack stack = this.stack;
                if (stack == null) {
                    stack = new Stack();
                    this.stack = stack;
                }
                this.stack.push(this.current);
            }
            BaseNode baseNode;
            if (this.reverse) {
                baseNode = this.lastNode;
                this.current = baseNode.reverseChildren();
            } else {
                baseNode = this.lastNode;
                this.current = baseNode.children();
            }
        } else {
            Stack stack = this.stack;
            // After a leaf that ended its level, the saved parent cursor becomes current.
            if (!(stack == null || stack.isEmpty() || this.current.hasNext())) {
                this.current = (NodeCursor) this.stack.pop();
            }
        }
        return this.lastNode;
    }

    @Override
    public boolean hasNext() {
        // Only the current cursor is asked, which relies on next having already switched cursors.
        return this.current.hasNext();
    }

    @Override
    public void remove() {
        // Only the last returned node can be detached, and only once; a second call reaches
        // ClosedCheck.fail.
        if (this.lastNode != null) {
            this.lastNode.detach();
            this.lastNode = null;
            return;
        }
        ClosedCheck.fail("Either next() was not called yet or the node was removed");
    }
}
