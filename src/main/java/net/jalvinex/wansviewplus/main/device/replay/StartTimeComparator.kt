/*
 * Orders record groups by ascending tsStart, and it can be passed to FunctionComparator to sort
 * lists.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

// Compares record groups by their start time.
internal object StartTimeComparator : (GroupListBean.GroupInfo, GroupListBean.GroupInfo) -> Int {
    override fun invoke(o1: GroupListBean.GroupInfo, o2: GroupListBean.GroupInfo): Int {
        return o1.tsStart.compareTo(o2.tsStart)
    }
}
