package unnamed;

/**
 * The alarms changed: 1 when a new alarm came in, 0 when the unread alarms are to be counted again.
 */
public class AlarmUnreadEvent {
    public final boolean hasNewAlarm;

    public AlarmUnreadEvent(int newAlarm) {
        this.hasNewAlarm = newAlarm == 1;
    }
}
