/*
 * Builds a JSON request for one day's alarms of the view model's device and posts it synchronously
 * to the device's cloud endpoint. It then parses the wrapped response with Gson and emits the
 * alarm list exactly once to the given flow collector. A failed response or a missing result
 * yields an empty list.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp

import org.json.JSONObject

import unnamed.AppEnvironment
import unnamed.DateUtils

class AlarmListFetchLambda(
    private val viewModel: AlertDetailVViewModel,
    private val date: String
) {
    suspend operator fun invoke(collector: FlowCollector<List<AlarmEntity>>) {
        var alarms: List<AlarmEntity> = emptyList()
        // The access key, timezone value, cloud URL and device type are all read from this cached
        // device entry.
        val camera = MainApplication.getApplication().deviceCache.get(viewModel.deviceId)
        val json = JSONObject()
        json.put("deviceId", viewModel.deviceId)
        json.put("accessKey", camera.accessKey)
        json.put("tzValue", camera.timeConfig.tzValue)
        json.put("cdate", date)
        json.put("ctime", viewModel.time.value)
        // today is 1 only when the requested date equals the current date computed for the app's
        // local time zone, otherwise 0.
        json.put(
            "today",
            if (TextUtils.equals(
                    date,
                    DateUtils.getCurrentDateForTimezone(
                        MainApplication.getApplication(),
                        MainApplication.getApplication().localInfo.timeZone.toString()
                    )
                )
            ) 1 else 0
        )
        json.put("todayFirst", 1)
        json.put("limit", -1)

        // Devices that need a changed URL get the device type inserted after "/v1/"
        val url =
            camera.emcUrl + if (camera.isNeedChangeUrl) "/v1/" + camera.deviceType + "/v1/alarms-list".replace(
                "/v1",
                ""
            ) else "/v1/alarms-list"
        // Because replace strips "/v1" from the suffix, a device type of X yields emcUrl +
        // "/v1/X/alarms-list". The collector is attached as the request tag.
        val request = RepoHttp.newPostRequest(url)
            .tag(collector)
            .body(AppEnvironment.buildRequestBody(json, null))
            .execute()
        // On a failed status or a null body, alarms stays the empty list, so an empty list is
        // still emitted.
        if (request.isSuccessful) {
            request.body?.string()?.let { data ->
                val type = object : TypeToken<ResponseBean<AlarmListBean>>() {}.type
                val result = Gson().fromJson<ResponseBean<AlarmListBean>>(data, type)
                alarms = result.result?.alarms ?: emptyList()
            }
        }
        // The body is closed whether or not the call succeeded.
        request.body?.close()
        collector.emit(alarms)
    }
}
