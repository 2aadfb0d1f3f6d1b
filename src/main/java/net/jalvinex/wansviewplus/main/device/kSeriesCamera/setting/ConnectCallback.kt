/*
 * Reacts to a device link attempt: success only runs the supplied onConnected action, while
 * failure closes the progress dialog, shows a fixed failure toast and refreshes the activity's UI.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import unnamed.ToastUtils

internal class ConnectCallback(
    private val onConnected: () -> Unit,
    private val activity: ImageAndAudioActivity
) : LinkInfo.MessageCallback {
    override fun onConnectSuccess(info: LinkInfo) {
        onConnected()
    }

    /**
     * did and resultCode are not read, so every failure gets the same message.
     */
    override fun onConnectFail(did: String, resultCode: Int) {
        activity.progressDialogManager.dismiss()
        ToastUtils.showToast(activity.getString(R.string.me_security_set_gesture_fail))
        activity.refreshUI()
    }

}
