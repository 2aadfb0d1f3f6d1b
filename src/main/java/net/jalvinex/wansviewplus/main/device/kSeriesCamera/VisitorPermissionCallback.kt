/*
 * Handles the permission answer for a visitor call. A grant accepts the call and hides the call
 * view, but only while a call is active or the visitor UI is showing. A denial toasts, restores
 * the call UI and, when go is true, opens app settings.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

class VisitorPermissionCallback(
    private val activity: DeviceDetailNewActivity
) : PermissionBaseActivity.PermissionCallback {
    override fun onGranted() {
        // If both flags are false, a grant that arrives late changes nothing.
        if (!activity.isCall && !activity.isVisitorUiShowing) {
            return
        }
        activity.performVisitorAccept()
        activity.visitorBinding.visitorCallView.hide()
    }

    override fun onDenied(go: Boolean) {
        Toast.makeText(
            activity,
            R.string.permission_denied,
            Toast.LENGTH_SHORT
        ).show()
        activity.restoreVisitorCallUi()
        if (go) {
            // Unlike the other denial callbacks here, the activity is not finished.
            activity.toAppDetailSetting()
        }
    }
}
