/*
 * Orders cloud-storage orders by their status, using string comparison.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import java.util.Comparator

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean

/**
 * 按订单状态排序
 */
class OrderStatusComparator : Comparator<CloudStorageOrderBean.CloudStorageOrder> {
    override fun compare(
        a: CloudStorageOrderBean.CloudStorageOrder,
        b: CloudStorageOrderBean.CloudStorageOrder
    ): Int {
        // compareValues puts a null status first, then sorts as text, e.g. "1" before "3".
        return compareValues(a.status, b.status)
    }
}
