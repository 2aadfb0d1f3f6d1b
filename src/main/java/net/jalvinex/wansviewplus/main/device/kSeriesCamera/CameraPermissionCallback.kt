/*
 * Continues a talk request once the permission prompt is answered. On grant, a muted virtual
 * camera is unmuted where the environment supports unmuting during talk; otherwise a tip is shown.
 * Talk then starts. On denial, a toast appears and both speak hints are hidden. If go is true, the
 * app's settings screen opens and the activity finishes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity

import unnamed.AppEnvironment
import unnamed.ToastUtils

class CameraPermissionCallback(
    private val activity: DeviceDetailNewActivity
) : PermissionBaseActivity.PermissionCallback {
    override fun onGranted() {
        activity.virtualCamera?.let {
            // A null virtual camera skips the unmute check, and talk still starts below.
            if (it.mute) {
                if (AppEnvironment.supportsUnmuteDuringTalk()) {
                    activity.onMuteClick(false)
                } else {
                    ToastUtils.show(R.string.play_call_mute_tips)
                }
            }
        }
        // allowVoice is true only when previewImage is set, the camera's capability reports
        // two-way video, and the CAMERA permission is already granted. A null camera or capability
        // makes it false.
        val allowVoice = activity.previewImage
                && activity.camera?.capability?.isSupportTwoWayVideo == true
                && ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        activity.tapSpeak(activity.previewMute, allowVoice)
    }

    override fun onDenied(go: Boolean) {
        Toast.makeText(
            activity,
            R.string.permission_denied,
            Toast.LENGTH_SHORT
        ).show()
        activity.contentBinding.layoutCameraLive.rlTopHintSpeak.visibility = View.GONE
        activity.contentBinding.layoutCameraLive.rlCenterHintSpeak.visibility = View.GONE
        // With go false, the activity stays open after the hints are hidden.
        if (go) {
            activity.toAppDetailSetting()
            activity.finish()
        }
    }
}
