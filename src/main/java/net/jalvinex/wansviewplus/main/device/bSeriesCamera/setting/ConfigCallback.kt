/*
 * Handles the result of saving motion-detection settings for MotionDetectActivity. Both outcomes
 * dismiss progress dialog 1 and finish the activity.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import unnamed.ApiCallback

class ConfigCallback(private val activity: MotionDetectActivity) : ApiCallback<Any>{

    override fun onSuccess(data: Any?) {
        activity.progressDialogManager.dismiss(activity.TAG, 1)
        // Only on success does the edited copy become the camera's config; a "Custom" level is
        // also stored as the user's own setting.
        activity.camera.motionDetectConfig = activity.cloneBean
        if(activity.cloneBean.level == "Custom")
            activity.putUserMotionConfig(activity.cloneBean)
        activity.finish()
    }

    override fun onFail(code: Int, message: String?) {
        activity.progressDialogManager.dismiss(activity.TAG, 1)
        activity.finish()
    }

}
