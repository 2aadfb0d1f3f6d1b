/*
 * Wraps one public mutable int that is set at construction.
 */
package unnamed;

public class IntHolder {
  
  public int value;
  
  public IntHolder(int value) {
    this.value = value;
  }
  
}
