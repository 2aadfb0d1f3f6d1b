/*
 * Handles the result of an orientation request. Failure closes the dialog and shows the message.
 * Success copies cloneCamera's orientationValue onto camera and sets the placement label to
 * upright or inverted.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.text.TextUtils
import net.jalvinex.wansviewplus.R
import unnamed.ApiCallback
import unnamed.ToastUtils

internal class OrientationCallback(private val activity: ImageAndAudioActivity) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String) {
        activity.progressDialogManager.dismiss()
        ToastUtils.showMessage(message)
    }

    override fun onSuccess(data: Any?) {
        // ?.run skips the copy when camera is null, but cloneCamera must still be non-null.
        activity.camera?.run {
            orientationValue = activity.cloneCamera!!.orientationValue
        }
        activity.progressDialogManager.dismiss()
        // 改变方向选择的文字
        if (TextUtils.equals(activity.cloneCamera!!.orientationValue, "0")) {
            // Reached only when orientationValue equals "0"; any other value, null included, shows
            // inverted. placementTextView must be non-null in both branches.
            activity.placementTextView!!.text = activity.resources.getString(R.string.set_upright)
        } else {
            activity.placementTextView!!.text = activity.resources.getString(R.string.set_inverted)
        }
    }
}
