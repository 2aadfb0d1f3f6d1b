/*
 * Handles the result of saving motion-detection settings for MotionDetectSptActivity. Success and
 * failure both dismiss progress dialog 1 and close the screen.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import unnamed.ApiCallback

class SptConfigCallback(private val activity: MotionDetectSptActivity) : ApiCallback<Any>{

    override fun onSuccess(data: Any?) {
        activity.progressDialogManager.dismiss(activity.TAG, 1)
        // Only success commits cloneBean to the camera, and it additionally saves the settings as
        // the user's config when the level is "Custom".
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
