/*
 * Turns each emitted list of recording groups into timeline entries by scanning the list by
 * position and comparing every group with its neighbours. Consecutive groups that share a record
 * type, where each starts no more than 3000 ms after the previous one ends (overlaps included),
 * form a run. A run of two or more is passed to mergeGroups, and a lone group is converted with
 * toTimelineModel. Results are appended in list order and emitted once per input list, so an empty
 * list produces an empty emission.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.main.device.replay.mergeGroups
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

import unnamed.toTimelineModel

class LiveVerticalViewModelSpecialMap3Collector(
    val collector: FlowCollector<List<Any?>>
) : FlowCollector<List<GroupListBean.GroupInfo>> {

    override suspend fun emit(value: List<GroupListBean.GroupInfo>) {
        val list = value
        val records = ArrayList<Any?>()
        val recordIndices = ArrayList<Int>()
        val iterator = list.iterator()
        var index = 0
        // groupStart is the first index of the open run not yet written to records; when it equals
        // index, no run is open.
        var groupStart = 0
        // Neighbouring groups of the same record type at most 3000 ms apart are merged.
        while (iterator.hasNext()) {
            val nextIndex = index + 1
            val current = iterator.next()
            val previous = if (index == 0) null else list[index - 1]
            val next = if (index == list.lastIndex) null else list[nextIndex]
            // Both neighbours are missing only in a one-element list, which is converted directly
            // in the else branch.
            if (previous != null || next != null) {
                if (previous == null) {
                    // If the first group can't join its successor, it is written alone and the run
                    // restarts at 1. Otherwise groupStart stays 0 and the run stays open.
                    if (current.recordType != next!!.recordType || next.tsStart - current.tsEnd > 3000L) {
                        recordIndices.add(index)
                        records.add(current.toTimelineModel())
                        index = nextIndex
                        groupStart = index
                        continue
                    }
                } else if (next == null) {
                    if (current.recordType == previous.recordType && current.tsStart - previous.tsEnd <= 3000L) {
                        // drop takes the open run through the end of the list, so the current
                        // group is included.
                        val group = list.drop(groupStart)
                        recordIndices.addAll(group.map { list.indexOf(it) })
                        if (group.size > 1) {
                            records.addAll(mergeGroups(1800000, 14400000, group))
                        } else {
                            records.addAll(group.map { it.toTimelineModel() })
                        }
                    } else {
                        // The run stops before the last group. If groupStart already equals
                        // lastIndex, this slice is empty and adds nothing.
                        val group = list.subList(groupStart, list.lastIndex).toMutableList()
                        recordIndices.addAll(group.map { list.indexOf(it) })
                        if (group.size > 1) {
                            records.addAll(mergeGroups(1800000, 14400000, group))
                        } else {
                            records.addAll(group.map { it.toTimelineModel() })
                        }
                        recordIndices.add(index)
                        records.add(current.toTimelineModel())
                    }
                } else if (current.recordType != previous.recordType || current.tsStart - previous.tsEnd > 3000L) {
                    if (groupStart != index) {
                        // The current group opens the new run. Whether it joins its successor is
                        // decided when that successor is visited.
                        val group = list.subList(groupStart, index).toMutableList()
                        recordIndices.addAll(group.map { list.indexOf(it) })
                        if (group.size > 1) {
                            records.addAll(mergeGroups(1800000, 14400000, group))
                        } else {
                            records.addAll(group.map { it.toTimelineModel() })
                        }
                        groupStart = index
                        index = nextIndex
                        continue
                    }
                    // With no pending run, current is converted alone if it can't join next.
                    if (current.recordType != next.recordType || next.tsStart - current.tsEnd > 3000L) {
                        recordIndices.add(index)
                        records.add(current.toTimelineModel())
                        index = nextIndex
                        groupStart = index
                        continue
                    }
                }
            } else {
                recordIndices.add(index)
                records.add(current.toTimelineModel())
            }
            // A group that joins its predecessor only extends the open run; nothing is written
            // yet.
            index = nextIndex
        }
        // For example, with A(type 1, 0–1000), B(type 1, 2000–3000) and C(type 2, 10000–11000), A
        // opens a run and B extends it. At C, the run [A, B] goes to mergeGroups and C is
        // converted alone.
        collector.emit(records)
    }
}
