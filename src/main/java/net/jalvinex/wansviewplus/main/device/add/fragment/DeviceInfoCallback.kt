/*
 * Handles the device-info fetch that comes after a free-plan claim. On success it passes the
 * camera to the fragment's startSetCloud, and when that finishes it dismisses the progress dialog
 * and opens home. On failure it does those last two steps at once.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback

class DeviceInfoCallback(
    private val fragment: net.jalvinex.wansviewplus.main.device.add.fragment.FreeCloudFragment,
    private val camera: Camera
) : ApiCallback<Any> {
    override fun onSuccess(data: Any?) {
        val bean = data as DevicesInfosBean
        fragment.startSetCloud(camera, onBack = {
            fragment.progressDialogManager.dismiss(fragment.TAG, 1)
            fragment.startHomeActivity()
        })
    }

    override fun onFail(code: Int, msg: String?) {
        fragment.progressDialogManager.dismiss(fragment.TAG, 1)
        fragment.startHomeActivity()
    }

}
