/*
 * Resumes a talk request once the permission prompt is answered. On grant, it unmutes a muted
 * virtual camera where the environment allows this, then calls tapSpeak with speak as withVideo.
 * On denial, it toasts and, if go is true, opens app settings and finishes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.widget.Toast

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

import unnamed.AppEnvironment

class SpeakPermissionCallback(
    private val activity: DeviceDetailNewActivity,
    private val speak: Boolean
) : PermissionBaseActivity.PermissionCallback {
    override fun onGranted() {
        // A null virtual camera fails the == true check, so no unmute is attempted.
        if (AppEnvironment.supportsUnmuteDuringTalk() && activity.virtualCamera?.mute == true) {
            activity.onMuteClick(false)
        }
        // The first argument keeps its default value
        activity.tapSpeak(withVideo = speak)
    }

    override fun onDenied(go: Boolean) {
        Toast.makeText(
            activity,
            R.string.permission_denied,
            Toast.LENGTH_SHORT
        ).show()
        // With go false, the activity stays open after the toast.
        if (go) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
