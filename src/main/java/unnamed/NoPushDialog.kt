package unnamed

import android.content.Context
import net.jalvinex.wansviewplus.R

/**
 * Tells that the app's notifications are off; confirming opens the system's notification
 * settings for the app.
 */
class NoPushDialog(context: Context) : ConfirmDialog(
    context,
    context.getString(R.string.me_message_notification),
    context.getString(R.string.me_message_notification_unable)
) {
    init {
        setOnConfirmListener { NotificationUtils.openNotificationSettings(context) }
    }
}
