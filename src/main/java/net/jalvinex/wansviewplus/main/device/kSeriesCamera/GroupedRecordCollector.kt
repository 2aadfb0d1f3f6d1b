/*
 * Turns each upstream list of group records into one list of timeline models and forwards it to
 * the wrapped collector. Neighbouring records form a run while they share recordType and the next
 * tsStart is at most 3000 past the previous tsEnd. A run of several records goes through
 * mergeGroups, and a single record is converted alone. indexSave holds where the open run starts,
 * and a run is flushed on a break or at the last record, so output keeps input order.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.main.device.replay.mergeGroups
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.toTimelineModel

class GroupedRecordCollector(private val collector: FlowCollector<ArrayList<TimelineModel>>) :
    FlowCollector<List<GroupListBean.GroupInfo>> {
    /**
     * An empty value emits an empty list. Example: records A, A, B with small gaps. Item 0 opens a
     * run and item 1 extends it. Item 2 breaks on type, so items 0 and 1 go through mergeGroups
     * and item 2 follows alone.
     */
    override suspend fun emit(value: List<GroupListBean.GroupInfo>) {
        val recordGroupList = ArrayList<TimelineModel>()

        val range = mutableListOf<Int>()
        // indexLast equals the current index at the top of every iteration, because each path
        // raises it exactly once, either before an early return or at the bottom.
        var indexSave = 0
        var indexLast = 0
        value.forEachIndexed { index, item ->
            val lastItem = if (index == 0) null else value.getOrNull(index - 1)
            val nextItem = if (index == value.lastIndex) null else value.getOrNull(index + 1)
            // A lone record has no neighbours, so it is converted directly.
            if (lastItem == null && nextItem == null) {
                range.add(indexLast)
                recordGroupList.add(item.toTimelineModel())
            } else if (lastItem == null) { //第一条
                item.apply {
                    // nextItem cannot be null here because the both-null case was handled above. A
                    // break after the first record emits it alone and moves the run start past it.
                    if (recordType != nextItem!!.recordType || nextItem.tsStart - tsEnd > 3000) {
                        //抛一条出来
                        range.add(indexLast)
                        recordGroupList.add(item.toTimelineModel())
                        indexLast += 1
                        indexSave = indexLast
                        return@forEachIndexed
                    }
                }
            } else if (nextItem == null) { //最后一条
                item.apply {
                    // A break from the previous record flushes the open run, if there is one,
                    // before the last record goes out alone.
                    if (recordType != lastItem.recordType || tsStart - lastItem.tsEnd > 3000) {
                        if (indexSave == indexLast) {
                            range.add(index)
                            recordGroupList.add(item.toTimelineModel())
                        } else {
                            val list = value.subList(indexSave, indexLast).toMutableList()
                            range.addAll(list.map { value.indexOf(it) })
                            if (list.size > 1) {
                                recordGroupList.addAll(
                                    mergeGroups(30 * 60 * 1000, 4 * 60 * 60 * 1000, list)
                                )
                            } else {
                                recordGroupList.addAll(list.map { it.toTimelineModel() })
                            }
                            range.add(index)
                            recordGroupList.add(item.toTimelineModel())
                        }
                    } else if (recordType == lastItem.recordType && tsStart - lastItem.tsEnd <= 3000) {
                        val list = value.drop(indexSave)
                        range.addAll(list.map { value.indexOf(it) })
                        if (list.size > 1) {
                            recordGroupList.addAll(
                                mergeGroups(30 * 60 * 1000, 4 * 60 * 60 * 1000, list)
                            )
                        } else {
                            recordGroupList.addAll(list.map { it.toTimelineModel() })
                        }
                    }
                }
            } else { //中间部分
                item.apply { //普通Item
                    // A break from the previous item acts, unless the open run starts at this item
                    // and the item continues with the next one: then the run stays open.
                    if ((indexSave != indexLast || recordType != nextItem.recordType || nextItem.tsStart - tsEnd > 3000) &&
                        (recordType != lastItem.recordType || tsStart - lastItem.tsEnd > 3000)
                    ) {
                        // The open run starts at this item, which breaks from the next one too, so
                        // it is emitted alone and the run restarts at the next index.
                        if (indexSave == indexLast) {
                            range.add(indexLast)
                            recordGroupList.add(item.toTimelineModel())
                            indexLast += 1
                            indexSave = indexLast
                            return@forEachIndexed
                        } else {
                            // The open run ends just before this record. After flushing it,
                            // indexSave moves here so this record starts the next run.
                            val list = value.subList(indexSave, indexLast).toMutableList()
                            range.addAll(list.map { value.indexOf(it) })
                            if (list.size > 1) {
                                recordGroupList.addAll(
                                    mergeGroups(30 * 60 * 1000, 4 * 60 * 60 * 1000, list)
                                )
                            } else {
                                recordGroupList.addAll(list.map { it.toTimelineModel() })
                            }
                            indexSave = indexLast
                            indexLast += 1
                            return@forEachIndexed
                        }
                    }
                }
            }
            // Reached when the record opens or extends a run, which stays pending until a later
            // break or the last record.
            indexLast += 1
        }
        // One list is emitted per upstream emission, only after the whole input has been walked.
        collector.emit(recordGroupList)
    }
}
