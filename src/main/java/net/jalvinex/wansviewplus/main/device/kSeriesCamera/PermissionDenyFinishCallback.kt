/*
 * Does nothing when the permission is granted. On denial, it shows a short permission-denied
 * toast. When go is true, it also opens the app detail settings screen and finishes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

class PermissionDenyFinishCallback(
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
        // With go false, the screen stays as it was apart from the toast.
        if (go) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
