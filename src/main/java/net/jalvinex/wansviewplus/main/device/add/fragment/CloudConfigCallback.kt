/*
 * Finishes a cloud-storage config upload. On success it stores the uploaded bean on the camera,
 * and onBack runs whether the request succeeds or fails.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback

class CloudConfigCallback(
    private val camera: Camera,
    private val bean: CloudStorBean,
    private val onBack: () -> Unit
) : ApiCallback<Any> {
    override fun onSuccess(data: Any?) {
        camera.cloudStorConfig = bean
        onBack()
    }

    override fun onFail(code: Int, msg: String?) {
        onBack()
    }

}
