/*
 * Walks a chain of BaseNode links from start to end inclusive, or from end back to start when
 * reverse, by following getNext or getPrevious. cursor holds the node next() will return. It
 * becomes null once the boundary node has been returned or a link runs out. remove unlinks the
 * node last returned, once per next call. EMPTY_ITERATOR is always exhausted.
 */
package unnamed;

import java.util.NoSuchElementException;

public class NodeIterator2 implements ReversibleNodeIterator {
   public static final ReversibleNodeIterator EMPTY_ITERATOR = new ReversibleNodeIterator() {
      @Override
      public boolean hasNext() {
         return false;
      }

      @Override
      public BaseNode next() {
         throw new NoSuchElementException();
      }

      @Override
      public void remove() {
      }

      @Override
      public boolean isReverse() {
         return false;
      }
   };
   public final BaseNode start;
   public final BaseNode end;
   public final boolean reverse;
   public BaseNode cursor;
   public BaseNode lastReturned;

   /**
    * In reverse the walk begins at end, so a reverse iterator with a null end has nothing to
    * return.
    */
   public NodeIterator2(BaseNode start, BaseNode end, boolean reverse) {
      this.start = start;
      this.end = end;
      this.reverse = reverse;
      BaseNode first;
      if (this.reverse) {
         first = end;
      } else {
         first = start;
      }

      this.cursor = first;
   }

   @Override
   public boolean isReverse() {
      return this.reverse;
   }

   @Override
   public BaseNode next() {
      this.lastReturned = null;
      BaseNode current = this.cursor;
      if (current != null) {
         this.lastReturned = current;
         BaseNode following;
         if (this.reverse) {
            following = current.getPrevious();
         } else {
            following = current.getNext();
         }

         // The cursor moves on before the caller can call remove, so unlinking the returned node
         // does not break the walk.
         this.cursor = following;
         // stop after the boundary node has been returned
         if (following == null || this.lastReturned == (this.reverse ? this.start : this.end)) {
            // Forward from A to C returns A, B, C and then stops; with a null end, as the
            // one-argument constructor sets, the walk stops only at a null link.
            this.cursor = null;
         }

         return this.lastReturned;
      } else {
         IterationErrors.noSuchElement();
         return null;
      }
   }

   public BaseNode peekNext() {
      BaseNode current = this.cursor;
      return current != null ? current : null;
   }

   @Override
   public boolean hasNext() {
      return this.cursor != null;
   }

   @Override
   public void remove() {
      BaseNode current = this.lastReturned;
      if (current != null) {
         current.unlink();
         this.lastReturned = null;
      } else {
         StateErrors.fail("Either next() was not called yet or the node was removed");
      }
   }

   public NodeIterator2(BaseNode start) {
      this(start, (BaseNode)null, false);
   }
}
