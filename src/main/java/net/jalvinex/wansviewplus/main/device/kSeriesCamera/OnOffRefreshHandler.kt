/*
 * Polls the camera's gateway until the device reports status "1" or "2", then reloads it into the
 * live view. A message with what 20 sends one POST to fetch-infos, with a body built from the
 * cached camera. A network error, any other status, or an unsuccessful reply posts another what-20
 * message to this handler 5000 ms later. Polling repeats until a matching status arrives, the
 * activity is destroyed, or a reply ends it without a retry.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.AppEnvironment
import unnamed.HttpResponse
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

class OnOffRefreshHandler(
    private val activity: DeviceDetailNewActivity,
    looper: Looper
) : Handler(
    looper
) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Delayed messages can still arrive after the activity is destroyed; returning here sends
        // no new message, so the polling chain stops.
        if (activity.isDestroyed) {
            return
        }
        // The device id that retries put in msg.obj is never read; activity.deviceId is used
        // instead.
        if (msg.what != 20) {
            return
        }
        val camera = MainApplication.getApplication().deviceCache[activity.deviceId]
        // If no camera is cached, no request is sent and no retry is scheduled, so polling ends.
        if (camera != null) {
            val body = JSONObject()
            // The body has the shape {"devices":[{"did","scopes":[],"isShare","deviceType"}]}. A
            // JSONException is only printed, and the request is still sent with the body as built
            // so far.
            try {
                val devices = JSONArray()
                val obj = JSONObject()
                obj.put("did", activity.deviceId)
                obj.put("scopes", JSONArray())
                obj.put("isShare", camera.isShare)
                obj.put("deviceType", camera.deviceType)
                devices.put(obj)
                body.put("devices", devices)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Captured once so that retries and the EventBus post carry the id this request was
            // made for.
            val finalDeviceId = activity.deviceId
            val url = "${camera.gatewayUrl}/v1/fetch-infos"
            RepoHttp.newPostRequest(url)
                .setTag(this)
                .parseJsonBody(AppEnvironment.buildRequestBody(body, null))
                .enqueue(object : JsonCallback<ResponseBean<DevicesInfosBean>>() {

                        // A failed request retries after 5000 ms unless the activity was destroyed
                        // in the meantime.
                        override fun onError(response: HttpResponse<ResponseBean<DevicesInfosBean>>) {
                            super.onError(response)
                            if (activity.isDestroyed) {
                                return
                            }
                            val msg = Message()
                            msg.what = 20
                            msg.obj = finalDeviceId
                            sendMessageDelayed(msg, 5000)
                        }

                        override fun onSuccess(response: HttpResponse<ResponseBean<DevicesInfosBean>>?) {
                            if (activity.isDestroyed) {
                                return
                            }
                            // A null response or body returns without a retry, which ends polling.
                            val dataBean = response?.body() as ResponseBean<DevicesInfosBean>? ?: return
                            if (dataBean.isSuccess) {
                                // A successful reply with a null result or an empty infos list
                                // also ends polling with no retry. Only the first info is
                                // examined.
                                val result = dataBean.result ?: return
                                val infosBeanList = result.infos
                                if (infosBeanList != null && infosBeanList.size > 0) {
                                    // For status "1", the returned info is cached, then the camera
                                    // is read back from the cache by device id before the view is
                                    // rebuilt.
                                    if (TextUtils.equals(infosBeanList[0].info.base.onlineStatus, "1")) {
                                        MainApplication.getApplication().deviceCache.add(infosBeanList[0].info)
                                        activity.camera = MainApplication.getApplication().deviceCache[activity.deviceId]
                                        activity.initVirtualCamera()
                                        activity.initCameraView()
                                        if (activity.currentMode == 0) {
                                            activity.videoPlay()
                                        }
                                        EventBus.getDefault().post(ValueHolder(finalDeviceId))
                                        return
                                    }
                                    // Status "2" takes exactly the same steps as "1".
                                    if (TextUtils.equals(
                                            infosBeanList[0].info.base.onlineStatus, "2"
                                        )
                                    ) {
                                        MainApplication.getApplication().deviceCache.add(infosBeanList[0].info)
                                        activity.camera = MainApplication.getApplication().deviceCache[activity.deviceId]
                                        activity.initVirtualCamera()
                                        activity.initCameraView()
                                        if (activity.currentMode == 0) {
                                            activity.videoPlay()
                                        }
                                        EventBus.getDefault().post(ValueHolder(finalDeviceId))
                                        return
                                    }
                                    // Any other status, including null (TextUtils.equals treats
                                    // null as unequal to both), retries after 5000 ms.
                                    val msg = Message()
                                    msg.what = 20
                                    msg.obj = finalDeviceId
                                    sendMessageDelayed(msg, 5000)
                                    return
                                }
                                return
                            }
                            // A reply with isSuccess false schedules another attempt in 5000 ms.
                            val msg = Message()
                            msg.what = 20
                            msg.obj = finalDeviceId
                            sendMessageDelayed(msg, 5000)
                        }
                    })
        }
    }
}
