/*
 * Edits one schedule entry for a camera, either a nightlight timing (type 0) or a baby feed timing
 * (any other type). initData must run first: it sets the type, creates the DeviceApiUnit, loads
 * the camera from the application's device cache and, when no entry was passed in, builds a
 * default one. doAdd and doDelete build a complete new list from the camera's current config and
 * hand it to configTiming, which sends it to the device and, on success, writes it back into the
 * device cache. The loading flow is set true when a request starts and false when it ends, and
 * onFinish receives null on success or a message.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.jalvinex.network2.model.bean.BabyFeedConfig
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback
import unnamed.TimingChecker

class TimingSettingViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Required navigation argument; checkNotNull throws IllegalStateException when the key is
     * absent.
     */
    val deviceId = checkNotNull(savedStateHandle.get<String>("P_DEVICE_ID"))
    /**
     * Null means a new entry; initData then replaces it with a numbered default.
     */
    var timing: Timings? = savedStateHandle["P_TIMING"]

    /**
     * 0 selects the nightlight list; any other value selects the baby feed list.
     */
    var type = 0
    var camera: Camera? = null
    var isNew = true
    var deviceApiUnit: DeviceApiUnit? = null

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Sends the whole list, so the device's schedule is replaced rather than patched.
     */
    private fun configTiming(timingList: List<Timings>, onFinish: (String?) -> Unit) {
        if (type == 0) {
            deviceApiUnit?.setNightLightTimings(camera?.gatewayUrl, deviceId, camera?.nightlightConfig?.state, timingList,
                object : ApiCallback<Any> {
                    override fun onSuccess(data: Any?) {
                        _loading.value = false
                        // Mirrors the sent list into the cached config so later screens see it;
                        // with no cached config a default one carrying the list is stored.
                        MainApplication.getApplication().deviceCache[deviceId].nightlightConfig =
                            MainApplication.getApplication().deviceCache[deviceId].nightlightConfig?.copy(
                                timings = timingList.toMutableList()) ?: NightlightConfig.default()
                                .apply { timings = timingList.toMutableList() }
                        onFinish(null)
                    }

                    override fun onFail(code: Int, message: String?) {
                        _loading.value = false
                        onFinish(message)
                    }

                })
        } else {
            deviceApiUnit?.setBabyFeedConfig(camera?.gatewayUrl, deviceId, timingList,
                object : ApiCallback<Any> {
                    override fun onSuccess(data: Any?) {
                        _loading.value = false
                        // Same cache update for baby feed, creating a new config when none is
                        // cached.
                        MainApplication.getApplication().deviceCache[deviceId].babyFeedConfig =
                            MainApplication.getApplication().deviceCache[deviceId].babyFeedConfig?.copy(
                                timings = timingList.toMutableList()) ?: BabyFeedConfig(1, timingList.toMutableList())
                        onFinish(null)
                    }

                    override fun onFail(code: Int, message: String?) {
                        _loading.value = false
                        onFinish(message)
                    }

                })
        }
    }

    fun doAdd(onFinish: (String?) -> Unit) {
        _loading.value = true

        val timing = timing
        // A one-off entry gets an absolute time: startTime is read as HHmmss in the camera's time
        // zone, e.g. "073000" becomes 07:30:00 today, or tomorrow if that moment has passed;
        // onceTimestamp holds it as epoch seconds.
        if ("once" == timing?.type) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(camera!!.timeConfig?.tzName))
            val hours = timing!!.startTime!!.subSequence(0, 2).toString().toInt()
            val minutes = timing.startTime!!.subSequence(2, 4).toString().toInt()
            val seconds = timing.startTime!!.subSequence(4, 6).toString().toInt()
            calendar[Calendar.HOUR_OF_DAY] = hours
            calendar[Calendar.MINUTE] = minutes
            calendar[Calendar.SECOND] = seconds
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            timing.onceTimestamp = (calendar.timeInMillis / 1000).toString()
        }

        // Checked before any list is built, so a duplicate sends no request.
        if (TimingChecker.isDuplicate(type, deviceId, timing!!)) {
            _loading.value = false
            onFinish(ContextCompat.getString(MainApplication.getApplication(), R.string.set_time_duplicate))
            return
        }

        // toMutableList makes a new list, so the cached config is not altered until the device
        // accepts the change.
        val timings = if (type == 0) {
            (camera!!.nightlightConfig?.copy()?.timings?.toMutableList() ?: mutableListOf())
        } else {
            (camera!!.babyFeedConfig?.copy()?.timings?.toMutableList() ?: mutableListOf())
        }

        // Removing the entry with the same number makes an edit replace the old entry instead of
        // adding a second copy.
        timings.find { it.no == timing.no }?.let {
            timings.remove(it)
        }

        timings.add(timing)

        configTiming(timings, onFinish)
    }

    fun doDelete(onFinish: (String?) -> Unit) {
        _loading.value = true

        val timing = timing
        if ("once" == timing?.type) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(camera!!.timeConfig?.tzName))
            val hours = timing!!.startTime!!.subSequence(0, 2).toString().toInt()
            val minutes = timing.startTime!!.subSequence(2, 4).toString().toInt()
            val seconds = timing.startTime!!.subSequence(4, 6).toString().toInt()
            calendar[Calendar.HOUR_OF_DAY] = hours
            calendar[Calendar.MINUTE] = minutes
            calendar[Calendar.SECOND] = seconds
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            timing.onceTimestamp = (calendar.timeInMillis / 1000).toString()
        }

        // Deleting is sending the list without the entry's number; with no config cached an empty
        // list is sent.
        val timings = (if (type == 0) {
            camera!!.nightlightConfig?.copy()?.timings?.filter { it.no != timing!!.no }
        } else {
            camera!!.babyFeedConfig?.copy()?.timings?.filter { it.no != timing!!.no }
        }) ?: emptyList()

        configTiming(timings, onFinish)
    }

    fun initData(context: Context, type: Int = 0) {
        this.type = type
        deviceApiUnit = DeviceApiUnit(context)
        val camera = MainApplication.getApplication().deviceCache[deviceId]
        this.camera = camera

        // Recorded before the default is assigned, so it reflects whether an entry was passed in.
        isNew = this.timing == null

        if (this.timing == null) {
            val timings = if (type == 0) {
                camera.nightlightConfig?.timings
            } else {
                camera.babyFeedConfig?.timings
            }

            // Example: numbers [1, 2, 4] give maxNo 5, and the loop below picks 3; with [1, 2, 3]
            // no gap exists and 4 is kept.
            var maxNo = timings?.maxByOrNull { it.no }?.no ?: 0
            maxNo += 1

            // Use the lowest free number, or one past the highest if none is free
            var targetAppNo = maxNo
            // With no existing entries the loop would have nothing to check, so numbering starts
            // at 1.
            if (timings?.isNotEmpty() == true) {
                for (appNo in IntRange(1, maxNo)) {
                    if (timings.find { it.no == appNo } != null) continue
                    targetAppNo = appNo
                    break
                }
            } else {
                targetAppNo = 1
            }

            // Picks the default template for the list type, then stamps it with the chosen number.
            this.timing = if (type == 0) {
                Timings.defaultLight()
            } else {
                Timings.defaultFeed()
            }?.apply {
                this.no = targetAppNo
            }
        }
    }
}
