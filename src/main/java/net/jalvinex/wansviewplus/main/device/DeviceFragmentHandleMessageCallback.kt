/*
 * Handles the result of one device-status request. An error, a failed response, or an online
 * status other than "1" or "2" schedules another poll. Status "1" or "2" stores the first info in
 * the application's device cache and posts a ValueHolder(deviceId) event on EventBus, which ends
 * this chain. A successful response with a null result, or with null or empty infos, does neither,
 * so polling stops without any event.
 */
package net.jalvinex.wansviewplus.main.device

import android.os.Message
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback
import org.greenrobot.eventbus.EventBus
import unnamed.HttpResponse
import unnamed.ValueHolder

/**
 * Polls one device's status. Each retry reposts MSG_POLL_STATUS carrying deviceId to the
 * fragment's handler after 5000 ms.
 */
class DeviceFragmentHandleMessageCallback(
    private val deviceId: String,
    private val fragment: DeviceFragment
) : JsonCallback<ResponseBean<DevicesInfosBean>>() {
    override fun onError(response: HttpResponse<ResponseBean<DevicesInfosBean>>) {
        // Any error leads to a retry 5000 ms later, whatever the response holds.
        super.onError(response)
        val message = Message()
        message.what = DeviceFragment.MSG_POLL_STATUS
        message.obj = deviceId
        fragment.handler.sendMessageDelayed(message, 5000)
    }

    override fun onSuccess(response: HttpResponse<ResponseBean<DevicesInfosBean>>) {
        val body: ResponseBean<DevicesInfosBean> = response.body()
        if (body.isSuccess) {
            if (body.result != null) {
                val data = body.result
                if (data.infos != null) {
                    if (data.infos.isNotEmpty()) {
                        // Only infos[0] is read and the other entries are ignored. For example,
                        // onlineStatus "2" caches that info and posts the event, while "0" reposts
                        // the poll.
                        val onlineStatus = data.infos[0].info.base.onlineStatus
                        if ("1" == onlineStatus) {
                            // Both accepted statuses take the same path. The cache add comes
                            // before the event, so the cache already holds the info when the event
                            // is posted.
                            MainApplication.getApplication().deviceCache
                                .add(data.infos[0].info)
                            EventBus.getDefault().post(ValueHolder(deviceId))
                        } else if ("2" == onlineStatus) {
                            MainApplication.getApplication().deviceCache
                                .add(data.infos[0].info)
                            EventBus.getDefault().post(ValueHolder(deviceId))
                        } else {
                            val message = Message()
                            message.what = DeviceFragment.MSG_POLL_STATUS
                            message.obj = deviceId
                            fragment.handler.sendMessageDelayed(message, 5000)
                        }
                    }
                }
            }
        } else {
            val message = Message()
            message.what = DeviceFragment.MSG_POLL_STATUS
            message.obj = deviceId
            fragment.handler.sendMessageDelayed(message, 5000)
        }
    }
}
