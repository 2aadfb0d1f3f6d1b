/*
 * Orders group infos by ascending tsStart; compareValues places a null before any non-null value.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

object GroupStartComparator {

    fun compareByStart(a: GroupListBean.GroupInfo, b: GroupListBean.GroupInfo): Int =
        compareValues(a.tsStart, b.tsStart)
}
