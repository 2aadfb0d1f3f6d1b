/*
 * Gives RangeCallback subclasses an onRange that ignores all six arguments and an end that returns
 * 0.
 */
package unnamed;

public abstract class EmptyListener implements RangeCallback {

  @Override
  public void onRange(int i, int i2, int i3, int i4, int i5, int i6) {
      
  }
  
  @Override
  public double end() {
    return 0;
  }

}
