/*
 * Receives a single long time value through onTimeChange.
 */
package unnamed;

public interface TimeChangeListener2 {
    /**
     * 日期设置发生改变
     */
    void onTimeChange(long currentTime);
}
