/*
 * Pairs one child device through a chain of model calls, and each call is retried every three
 * seconds until it succeeds. The steps are: get a sub-group token, start binding, check for a
 * token, find the device in the list, get its gateway url, then get the device info from that url.
 * PairStatus becomes 1 once a token is found and 2 after the device info loads. No loop has a
 * retry limit, so the loops end only on success or cancellation.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.network2.model.bean.DeviceSearchBean

class ChildPairFlow(
    private val model: PairDeviceModel,
    private val subGroupToken: String,
    private val bean: DeviceSearchBean
) {
    suspend fun collect(collector: FlowCollector<String>) {
        var subGroupToken = model.getSubGroupToken(subGroupToken)
        while (TextUtils.isEmpty(subGroupToken)) {
            delay(PAIR_TIMEOUT)
            // Retries pass the constructor's token again, not the empty result.
            subGroupToken = model.getSubGroupToken(this.subGroupToken)
        }
        var done = model.startBind(subGroupToken, bean)
        while (!done) {
            delay(PAIR_TIMEOUT)
            done = model.startBind(subGroupToken, bean)
        }
        var token = model.checkToken(subGroupToken)
        while (TextUtils.isEmpty(token)) {
            delay(PAIR_TIMEOUT)
            token = model.checkToken(subGroupToken)
        }
        model.PairStatus.value = 1
        var deviceList = model.getDeviceList(bean.deviceID)
        while (!deviceList) {
            delay(PAIR_TIMEOUT)
            deviceList = model.getDeviceList(bean.deviceID)
        }
        var url = model.getDeviceGatewayUrl(token, bean.deviceID, bean.deviceModel)
        while (TextUtils.isEmpty(url)) {
            delay(PAIR_TIMEOUT)
            url = model.getDeviceGatewayUrl(token, bean.deviceID, bean.deviceModel)
        }
        bean.pairStatus = 2
        // This is emitted before the device info loads, so the collector counts this child while
        // PairStatus is still 1.
        collector.emit(bean.deviceID)
        //去设备服务器获取设备信息
        var result = model.getDeviceInfo(url)
        while (!result) {
            delay(PAIR_TIMEOUT)
            result = model.getDeviceInfo(url)
        }
        model.PairStatus.value = 2
    }

    companion object {
        private val PAIR_TIMEOUT = 3000L
    }
}
