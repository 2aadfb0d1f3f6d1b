/*
 * Turns a list of GroupInfo records into TimelineModel entries in one pass, grouping neighbouring
 * records into runs. Each record either extends the pending run, closes it, or stands alone. A run
 * of two or more records goes through mergeGroups with the model's alert and all-time split times,
 * and a run of one record becomes a single model. The result is logged and emitted.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.DebugLog
import unnamed.toTimelineModel

class RecordListMergeCollector(
    private val collector: FlowCollector<List<TimelineModel>>,
    private val model: AIReplayViewModel
) : FlowCollector<Any?> {
    // Adjacent records of the same type with a gap of at most 3 s are merged into one run.
    override suspend fun emit(value: Any?) {
        val list = value as List<GroupInfo>
        val timelineModels = ArrayList<TimelineModel>()
        val mergedIndices = ArrayList<Int>()
        var i = 0
        // j is the first index not yet turned into a model, so records j to i-1 form the run still
        // pending.
        var j = 0
        while (i < list.size) {
            val cur: GroupInfo = list[i]
            val prev: GroupInfo? = if (i == 0) null else list[i - 1]
            val next: GroupInfo? = if (i == list.lastIndex) null else list[i + 1]
            // A one-element list yields one model, and an empty list skips the loop and emits an
            // empty list.
            if (prev == null && next == null) {
                mergedIndices.add(i)
                timelineModels.add(cur.toTimelineModel())
                i++
            } else if (prev == null) {
                val next1 = next!!
                // The first record stands alone when the next record has another type or starts
                // more than 3000 after it ends. Otherwise it opens the pending run at j = 0.
                if (cur.recordType != next1.recordType || next1.tsStart - cur.tsEnd > 3000L) {
                    mergedIndices.add(i)
                    timelineModels.add(cur.toTimelineModel())
                    j = i + 1
                    i = j
                } else {
                    i++
                }
            } else if (next == null) {
                // If the last record joins its predecessor, everything from j to the end is
                // emitted as one run.
                if (cur.recordType == prev.recordType && cur.tsStart - prev.tsEnd <= 3000L) {
                    val subList = list.drop(j)
                    mergedIndices.addAll(subList.map { list.indexOf(it) })
                    if (subList.size > 1) {
                        timelineModels.addAll(
                            mergeGroups(
                                model.alertSplitTime,
                                model.allTimeSplitTime,
                                subList
                            )
                        )
                    } else {
                        timelineModels.addAll(subList.map { it.toTimelineModel() })
                    }
                } else {
                    // Otherwise the run from j up to the last index is flushed first, and then the
                    // last record is added alone, so output stays in list order. For example,
                    // types A, A, B with a short gap between the two As give mergeGroups of [A, A]
                    // and then B.
                    val pendingRun = list.subList(j, list.lastIndex).toMutableList()
                    mergedIndices.addAll(pendingRun.map { list.indexOf(it) })
                    if (pendingRun.size > 1) {
                        timelineModels.addAll(
                            mergeGroups(
                                model.alertSplitTime,
                                model.allTimeSplitTime,
                                pendingRun
                            )
                        )
                    } else {
                        timelineModels.addAll(pendingRun.map { it.toTimelineModel() })
                    }
                    mergedIndices.add(i)
                    timelineModels.add(cur.toTimelineModel())
                }
                i++
            } else {
                // A middle record breaks the chain when it does not join its predecessor and
                // either a run is pending or it does not join its successor.
                if ((j != i ||
                        cur.recordType != next.recordType ||
                        next.tsStart - cur.tsEnd > 3000L) &&
                    (cur.recordType != prev.recordType || cur.tsStart - prev.tsEnd > 3000L)
                ) {
                    if (j == i) {
                        mergedIndices.add(i)
                        timelineModels.add(cur.toTimelineModel())
                        j = i + 1
                    } else {
                        // When a run is pending, records j to i-1 are flushed, and j = i makes the
                        // current record the start of the next run.
                        val pendingRun = list.subList(j, i).toMutableList()
                        mergedIndices.addAll(pendingRun.map { list.indexOf(it) })
                        if (pendingRun.size > 1) {
                            timelineModels.addAll(
                                mergeGroups(
                                    model.alertSplitTime,
                                    model.allTimeSplitTime,
                                    pendingRun
                                )
                            )
                        } else {
                            timelineModels.addAll(pendingRun.map { it.toTimelineModel() })
                        }
                        j = i
                    }
                }
                i++
            }
        }
        DebugLog.debug(
            model.RECORD_LIST_TAG,
            "7.merge in=${list.size} out=${timelineModels.size} mixed=${timelineModels.count { it.isMixed }}"
        )
        collector.emit(timelineModels)
    }
}
