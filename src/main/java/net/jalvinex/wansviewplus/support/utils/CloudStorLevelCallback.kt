/*
 * Turns a cloud-storage order-list reply into one shared flag. A failure, a null reply or an empty
 * order list sets SharedMethod's bird-feeder flag to false. Otherwise the flag is true only if
 * some order has one of the three levels listed below.
 */
package net.jalvinex.wansviewplus.support.utils

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import unnamed.CloudStorageOrderHelper

class CloudStorLevelCallback : CloudStorageOrderHelper.OrderListCallback {
    override fun onFail(code: Int, msg: String?) {
        SharedMethod.instance.setHasBirdFeeder(false)
    }

    override fun onOrderList(bean: CloudStorageOrderBean?) {

        if(bean == null || bean.orders == null || bean.orders.isEmpty()){
            SharedMethod.instance.setHasBirdFeeder(false)
            return
        }

        // Example: orders with levels "10" and "21" leave one match, so the flag becomes true.
        bean.orders.filter { isAdvancedLevel(it) }.let {
            SharedMethod.instance.setHasBirdFeeder(it.isNotEmpty())
        }
    }


    private fun isAdvancedLevel(order :CloudStorageOrderBean.CloudStorageOrder)= order.level == "20" || order.level == "21" || order.level == "22"
}
