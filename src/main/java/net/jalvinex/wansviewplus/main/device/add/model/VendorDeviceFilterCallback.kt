/*
 * Filters scan results down to devices whose ID matches their vendor code and resumes the
 * suspended coroutine with that list, which may be empty.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import net.jalvinex.network2.model.bean.DeviceSearchBean

import unnamed.AppEnvironment
import unnamed.DeviceScanner

class VendorDeviceFilterCallback(
    private val continuation: CancellableContinuation<List<DeviceSearchBean>>,
) : DeviceScanner.ScanCallback2 {
    override fun onDevicesFound(list: List<DeviceSearchBean>) {
        val listTemp = ArrayList<DeviceSearchBean>()
        // Empty input resumes with an empty list.
        if (list.isNotEmpty()) {
            // Entries with a null or empty vendorCode are dropped before the vendor check runs.
            list.forEach {
                // Keep only devices whose ID belongs to their vendor code
                if (!TextUtils.isEmpty(it.vendorCode) &&
                    AppEnvironment.isDeviceIdForVendor(it.deviceID, it.vendorCode)
                ) {
                    listTemp.add(it)
                }
            }
        }
        continuation.resume(listTemp)
    }
}
