/*
 * Ignores a granted permission. On denial, it shows a short permission-denied toast and, when go
 * is true, opens the app's detail settings and finishes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

class PermissionDenyFinishAltCallback(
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
        // When go is false, only the toast is shown and the activity stays open.
        if (go) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
