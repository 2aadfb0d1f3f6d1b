/*
 * Creates a new, empty Android Notification.ProgressStyle with nothing set.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {
   public static Notification.ProgressStyle createProgressStyle() {
      return new Notification.ProgressStyle();
   }
}
