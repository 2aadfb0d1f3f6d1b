package unnamed

import android.app.Activity
import android.view.View
import net.jalvinex.wansviewplus.R

/**
 * Asks before a download starts off Wi-Fi; confirming runs onConfirm, cancelling starts nothing.
 */
class NoWifiTipDialog(activity: Activity, onConfirm: View.OnClickListener) : ConfirmDialog(
    activity,
    activity.getString(R.string.alert_download),
    activity.getString(R.string.alert_no_wifi)
) {
    init {
        setOnConfirmListener { onConfirm.onClick(null) }
    }
}
