/*
 * Orders cloud storage orders by their status using compareValues: nulls come first, then the
 * natural ordering of the values.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import kotlin.comparisons.compareValues
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean

class StatusComparator : Comparator<CloudStorageOrderBean.CloudStorageOrder> {
    override fun compare(o1: CloudStorageOrderBean.CloudStorageOrder, o2: CloudStorageOrderBean.CloudStorageOrder): Int {
        return compareValues(o1.status, o2.status)
    }
}
