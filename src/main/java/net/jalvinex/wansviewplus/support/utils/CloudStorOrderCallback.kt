/*
 * Handles an order-list reply by binding each camera that is not yet in cloud service to a
 * matching order, then enabling cloud recording on it. For each camera the work is a chain of
 * async calls: bindDevicesToOrder, then setCloudStorConfig, then fetchDeviceInfos. Each call
 * starts only from the previous call's success. onComplete is invoked on every path that ends,
 * including each camera's own end, so with several cameras it can run more than once. A chain that
 * fully succeeds also posts a ValueHolder with the device id on the default EventBus.
 */
package net.jalvinex.wansviewplus.support.utils

import android.text.TextUtils
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.CloudStorageOrderHelper
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

/**
 * cameras may be null, and then nothing is bound.
 */
class CloudStorOrderCallback(val onComplete: (() -> Unit)?, val cameras: List<Camera>?,
                                      val cloudStorageApi:CloudStorageApiUnit,val deviceApi :DeviceApiUnit) :CloudStorageOrderHelper.OrderListCallback{

    /**
     * A failed order fetch binds nothing and only signals completion.
     */
    override fun onFail(code: Int, msg: String?) {
        onComplete?.let { it() }
    }

    override fun onOrderList(bean: CloudStorageOrderBean?) {
        if(bean == null){
            onComplete?.let { it() }
            return
        }

        // A null cameras list yields null here and ends at the check below, just as an empty
        // result does.
        val camerasToBind = cameras?.filter {
            !it.isCloudInService
        }
        if (camerasToBind.isNullOrEmpty()) {
            onComplete?.let { it() }
            return
        }

        // Because && binds tighter than ||, orders with status "1" or "2" always qualify, while
        // status "3" also needs the PayPal agreement to be "Active". Among qualifying orders that
        // list this camera's did, the one with the latest validTsEnd wins. Example: two qualifying
        // orders ending at 100 and 200 that both list the camera select the 200 one.
        camerasToBind.forEach { camera ->
            //设备是否已经绑定订阅
            val order = bean.orders
                .filter { o ->
                    o.devices.isNotEmpty() &&
                            (o.status == "1" || o.status == "2"
                                    || TextUtils.equals(
                                o.status,
                                "3"
                            ) && o.paypal.agreementState.equals("Active"))
                }
                .sortedWith { o1, o2 -> compareValues(o2.validTsEnd, o1.validTsEnd) }//过期时间从远到近
                .firstOrNull { o ->
                    o.devices.any { d -> d.did == camera.deviceId }
                }

            //设备未绑定订阅，直接返回
            if (order == null){
                // This return skips only this camera, so later cameras
                // are still handled.
                onComplete?.let { it() }
                return@forEach
            }

            //绑定订阅
            cloudStorageApi.bindDevicesToOrder(
                order._id,
                arrayListOf(camera.deviceId),
                object : ApiCallback<Any> {
                    // The camera's existing config is reused when present, otherwise a fresh
                    // CloudStorBean is used, and initPolicies is called on it before policies is
                    // read.
                    override fun onSuccess(`object`: Any?) {
                        val cloudStorConfig = camera.cloudStorConfig ?: CloudStorBean()
                        cloudStorConfig.initPolicies()

                        //开启编号为1的策略，周1-周日
                        for (policy in cloudStorConfig.policies){
                            // Only the first policy numbered "1" is changed because break ends the
                            // loop. If there is no such policy, no policy is enabled, but enable
                            // is still set to "1".
                            if (TextUtils.equals(policy.no ,"1")) {
                                policy.enable = 1
                                policy.weekDays = arrayListOf(1,2,3,4,5,6,7)
                                break
                            }
                        }
                        cloudStorConfig.enable = "1"
                        //设置云存策略
                        deviceApi.setCloudStorConfig(camera.gatewayUrl,camera.deviceId,cloudStorConfig,object :ApiCallback<Any>{
                            // camera.cloudStorConfig is reassigned only after the device accepts
                            // the write. This matters when a fresh CloudStorBean was created
                            // above.
                            override fun onSuccess(`object`: Any?) {

                                //更新设备信息
                                camera.cloudStorConfig = cloudStorConfig
                                deviceApi.fetchDeviceInfos(camera.gatewayUrl,arrayListOf(camera.deviceId),object :ApiCallback<Any>{
                                    override fun onSuccess(`object`: Any?) {
                                        //发送事件
                                        EventBus.getDefault().post(ValueHolder(camera.deviceId))
                                        onComplete?.let { it() }
                                    }

                                    override fun onFail(status: Int, error: String) {
                                        onComplete?.let { it() }
                                    }
                                })
                            }

                            override fun onFail(status: Int, error: String) {
                                onComplete?.let { it() }
                            }
                        })
                    }


                    // Every failure in the chain still signals completion, so the caller does not
                    // wait forever for this camera.
                    override fun onFail(status: Int, error: String) {
                        onComplete?.let { it() }
                    }
                })


        }


    }
}
