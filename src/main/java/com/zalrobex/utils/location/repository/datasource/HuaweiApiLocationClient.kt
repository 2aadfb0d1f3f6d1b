/*
 * Adapts the Huawei fused location provider to the ApiLocationClient interface. One lazily created
 * provider client and one shared LocationCallback serve every update request. The shared callback
 * forwards each non-null result to whichever ApiLocationCallback the latest requestLocationUpdates
 * stored, and removeLocationUpdates clears it. lastLocation and isLocationAvailable block on
 * Tasks.await, while getLastLocation awaits on a background thread and answers on the UI thread.
 * Raw results are wrapped so callers receive WeplanLocation objects tagged with this client's
 * name.
 */
package com.zalrobex.utils.location.repository.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.location.domain.model.WeplanLocation
import com.zalrobex.utils.location.domain.model.WeplanLocationCallback
import com.zalrobex.utils.location.domain.model.WeplanLocationResultReadable
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.utils.location.repository.WrappedLocation
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices

class HuaweiApiLocationClient(context: Context) : ApiLocationClient<LocationResult> {

    private val client: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    // Forwards location results to the currently registered callback
    private val clientLocationCallback: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // Null results are dropped, and so is any result that arrives while no callback is
                // stored.
                locationResult?.let { callback?.onLocationResult(it) }
            }
        }
    }

    /**
     * Holds one consumer at a time, so a later request replaces the earlier callback.
     */
    private var callback: ApiLocationCallback<LocationResult>? = null

    override val clientTag: String
        get() = CLIENT

    override val lastLocation: WeplanLocation?
        @SuppressLint("MissingPermission")
        get() {
            // Blocks the calling thread until the task finishes; a missing last location returns
            // null instead of a wrapper.
            val androidLocation = Tasks.await(client.lastLocation) ?: return null

            return WrappedLocation(androidLocation, CLIENT)
        }

    override val isLocationAvailable: Boolean
        get() {

            // Blocks the calling thread until the task completes. A null availability counts as
            // unavailable.
            val availability = Tasks.await(client.locationAvailability)
            return availability?.isLocationAvailable ?: false
        }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(weplanLocationSettings: WeplanLocationSettings,
                                        locationCallBack: ApiLocationCallback<LocationResult>) {
        // The callback is stored before registering so that results arriving right away reach the
        // new consumer.
        this.callback = locationCallBack
        // Registers the shared callback rather than the caller's, on the looper of the calling
        // thread.
        client.requestLocationUpdates(
            weplanLocationSettings.toLocationRequest(),
            clientLocationCallback,
            Looper.myLooper())
    }

    /**
     * The argument is not compared with the stored callback: every call clears it and removes the
     * shared registration.
     */
    override fun removeLocationUpdates(locationCallback: ApiLocationCallback<LocationResult>) {
        this.callback = null
        client.removeLocationUpdates(clientLocationCallback)
    }

    override fun wrap(result: LocationResult, weplanLocationSettings: WeplanLocationSettings): WeplanLocationResultReadable {
        // Locations are not converted here; the wrapper converts them lazily on first access.
        return WrappedHuaweiLocationResult(result, weplanLocationSettings)
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: WeplanLocationCallback) {
        // Runs the blocking await off the caller's thread and hands the result, which may be null,
        // back on the UI thread.
        doAsync {
            val location = Tasks.await(client.lastLocation)?.let { WrappedLocation(it, CLIENT) }

            uiThread {
                callback.onLocationResult(location)
            }
        }
    }

    /**
     * Copies each setting onto the Huawei request: maxEvents becomes numUpdates, and the
     * expiration is set as a duration.
     */
    private fun WeplanLocationSettings.toLocationRequest(): LocationRequest {
        val locationRequest = LocationRequest()

        locationRequest.priority = priority.toLocationRequestPriority()
        locationRequest.interval = intervalInMillis
        locationRequest.maxWaitTime = maxIntervalInMillis
        locationRequest.fastestInterval = minIntervalInMillis
        locationRequest.numUpdates = maxEvents
        locationRequest.setExpirationDuration(expirationDurationInMillis)

        return locationRequest
    }

    private fun WeplanLocationSettings.LocationPriority.toLocationRequestPriority(): Int {
        // The when covers all four priorities as an expression, so adding a priority fails
        // compilation until it is mapped here.
        return when (this) {
            WeplanLocationSettings.LocationPriority.NoPower -> LocationRequest.PRIORITY_NO_POWER
            WeplanLocationSettings.LocationPriority.LowPower -> LocationRequest.PRIORITY_LOW_POWER
            WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            WeplanLocationSettings.LocationPriority.HighAccuracy -> LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    companion object {
        /**
         * Tag stored in every wrapped location to mark this client as its source.
         */
        private const val CLIENT = "hms"
    }

    /**
     * Both properties are converted on first access and cached; lastLocation wraps whatever the
     * result reports as its last location.
     */
    class WrappedHuaweiLocationResult(locationResult: LocationResult, override val settings: WeplanLocationSettings): WeplanLocationResultReadable {

        override val lastLocation: WeplanLocation by lazy {
            WrappedLocation(locationResult.lastLocation, CLIENT)
        }

        override val locationList: List<WeplanLocation> by lazy {
            locationResult.locations.map { WrappedLocation(it, CLIENT) }
        }
    }
}
