/*
 * Callback that receives a time value, as a long, through onTimeChange.
 */
package unnamed;

public interface TimeChangeListener {
   void onTimeChange(long time);
}
