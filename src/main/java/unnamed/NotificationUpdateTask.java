/*
 * Holds an owner and two notifications and, when run, passes both to the owner's
 * notificationCallback in primary, secondary order.
 */
package unnamed;

import android.app.Notification;

public class NotificationUpdateTask implements Runnable {

    public final NotificationHost owner;

    public final Notification primaryNotification;

    public final Notification secondaryNotification;

    public NotificationUpdateTask(NotificationHost owner, Notification primary, Notification secondary) {
        this.owner = owner;
        this.primaryNotification = primary;
        this.secondaryNotification = secondary;
    }

    @Override
    public void run() {
        // notificationCallback is read when the task runs, not when it is built.
        this.owner.notificationCallback.onNotificationsUpdated(this.primaryNotification, this.secondaryNotification);
    }
}
