/*
 * Orders nullable cloud-storage orders by status; a null order or status sorts first, and other
 * statuses compare as strings, so "2" comes before "3".
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage

import java.util.Comparator

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean

class OrderStatusComparatorAlt : Comparator<CloudStorageOrderBean.CloudStorageOrder> {
    override fun compare(o1: CloudStorageOrderBean.CloudStorageOrder?, o2: CloudStorageOrderBean.CloudStorageOrder?): Int {
        return compareValues(o1?.status, o2?.status)
    }
}
