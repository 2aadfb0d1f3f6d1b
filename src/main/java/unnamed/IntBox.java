/*
 * Holds one mutable int that can be read directly or through a getter.
 */
package unnamed;

public final class IntBox {

  public int value;

  public IntBox(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
