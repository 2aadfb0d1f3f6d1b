/*
 * Takes no action on grant. A denial shows a short permission-denied toast, and only when go is
 * true does it open the app detail settings and finish the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

class PermissionDenySettingsCallback(
    private val activity: DeviceDetailNewActivity
) : PermissionBaseActivity.PermissionCallback {
    override fun onGranted() {
        // no-op
    }

    override fun onDenied(go: Boolean) {
        Toast.makeText(
            activity,
            R.string.permission_denied,
            Toast.LENGTH_SHORT
        ).show()
        // The settings screen is opened before finish, so the user lands there.
        if (go) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
