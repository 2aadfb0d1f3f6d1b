/*
 * On success, copies the three time-zone values into the cached device's time config, then resumes
 * the coroutine with true; failure resumes with false and leaves the cache alone.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback

class TimeZoneUpdateCallback(
    private val deviceId: String,
    private val tzName: String?,
    private val tzDistrict: String?,
    private val tzValue: String?,
    private val continuation: CancellableContinuation<Boolean>,
) : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        // A missing device, a device that is not a Camera, or a null timeConfig skips the copy
        // without error.
        val device = MainApplication.getApplication().deviceCache.get(deviceId)
        (device as? Camera)?.timeConfig?.tzName = tzName
        (device as? Camera)?.timeConfig?.tzDistrict = tzDistrict
        (device as? Camera)?.timeConfig?.tzValue = tzValue
        continuation.resume(true)
    }

    override fun onFail(code: Int, message: String?) {
        continuation.resume(false)
    }
}
