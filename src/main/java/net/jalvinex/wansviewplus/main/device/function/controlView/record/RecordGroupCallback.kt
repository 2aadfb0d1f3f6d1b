/*
 * Handles the reply to a record group request. It dismisses the loading dialog if showLoading is
 * set and stops the refresh spinner. It then merges the groups into webView.records, sorts them by
 * start time, and turns them into second-based ReplayUnitBeans for the time axis. Finally it
 * selects today's last record and notifies the callback. An empty group list or a failed request
 * calls requestFail instead.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.record

import java.util.ArrayList
import java.util.Objects

import net.jalvinex.network2.model.bean.ReplayUnitBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

import unnamed.ApiCallback
import unnamed.DialogRegistry

class RecordGroupCallback constructor(
    private val showLoading: Boolean,
    private val webView: RecordControlWebView
) : ApiCallback<Any> {

    override fun onSuccess(data: Any?) {
        // The result is cast directly, so any payload that is not a GroupListBean throws here.
        handleGroupList(data as GroupListBean)
    }

    override fun onFail(code: Int, message: String) {
        if (showLoading) {
            DialogRegistry.getInstance().dismissDialog("LOADING", 0)
        }
        webView.layoutRefresh!!.isRefreshing = false
        webView.requestFail()
    }

    fun handleGroupList(groupListBean: GroupListBean) {
        if (showLoading) {
            DialogRegistry.getInstance().dismissDialog("LOADING", 0)
        }
        webView.layoutRefresh!!.isRefreshing = false
        if (groupListBean.groups.isNotEmpty()) {
            webView.addAllRecords(groupListBean.groups)
            // Sorting by tsStart, ascending, puts groups next to each other in time, which the
            // overlap check below relies on.
            webView.records.sortWith { cloudGroup, nextCloudGroup -> cloudGroup.tsStart.compareTo(nextCloudGroup.tsStart) }
            val recordList = ArrayList<ReplayUnitBean>()
            val recordSize = webView.records.size
            var i = 0
            while (i < recordSize) {
                val groupInfoBean = webView.records[i]
                if (i < webView.records.size - 1) {
                    val nextGroupInfoBean = webView.records[i + 1]
                    // Example: A ends at 10000 ms and B starts at 10000 ms. A's end becomes 9000
                    // ms, which is 9 s against B's 10 s, so the two never share a second. The
                    // stored group itself is changed.
                    if (groupInfoBean.tsEnd == nextGroupInfoBean.tsStart) {
                        groupInfoBean.tsEnd = groupInfoBean.tsEnd - 1000
                    }
                }
                // Integer division turns milliseconds into seconds, for example 12999 becomes 12.
                // A null recordType throws a NullPointerException.
                val replayUnitBean = ReplayUnitBean(
                    groupInfoBean.tsStart / 1000,
                    groupInfoBean.tsEnd / 1000,
                    Objects.requireNonNull(
                        groupInfoBean.recordType
                    )
                )
                recordList.add(replayUnitBean)
                i++
            }
            // Taken after the sort and the trimming, so it reflects the adjusted ends.
            val todayLastRecord = webView.getTodayLastRecord()
            webView.replayTimeAxisView!!.setRecordList(recordList)
            webView.currentGroupInfo = todayLastRecord
            // The !! calls require getTodayLastRecord to return a group whenever the list is
            // non-empty.
            webView.replayTimeAxisView!!
                .moveTo(
                    webView.currentGroupInfo!!.tsStart, webView.currentGroupInfo!!.tsStart,
                    webView.currentGroupInfo!!.tsEnd
                )
            webView.callback?.onRecordDataChanged(webView.records)
            // onRecordDataChanged fires whenever a callback is set, but the selected group is
            // reported only while the view is active.
            if (webView.callback != null && webView.isActive) {
                webView.callback?.onCurrentGroupChanged(todayLastRecord)
            }
        } else {
            webView.requestFail()
        }
    }
}
