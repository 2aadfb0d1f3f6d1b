/*
 * Mutable holder for one int; the public value field can be changed directly.
 */
package unnamed;

public final class IntCell {
   public int value;

   public IntCell(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
