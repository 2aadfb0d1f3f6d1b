/*
 * Callback interface with one method for each direction of a day change.
 */
package unnamed;

public interface DayChangeListener {
    void onNextDay();

    void onPreviousDay();
}
