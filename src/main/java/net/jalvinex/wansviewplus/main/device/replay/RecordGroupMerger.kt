/*
 * Collapses record groups into timeline models by greedily merging consecutive entries while their
 * summed durations stay within a cap. A run of several entries becomes one merged model holding
 * the union of their AI tags and the run's entries, and a lone entry converts directly.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.collection.ArraySet

import java.io.Serializable

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.ObjectCopier
import unnamed.toAITag
import unnamed.toTimelineModel

/**
 * Merges adjacent recordings into timeline groups whose summed duration stays within the limit:
 * [type2Limit] when the first record has record type "2", [defaultLimit] otherwise.
 */
fun mergeGroups(
    defaultLimit: Int,
    type2Limit: Int,
    groupHours: List<GroupListBean.GroupInfo>
): List<TimelineModel> {
    if (groupHours.size > 1) {
        val maxDuration = if (groupHours[0].recordType != "2") defaultLimit else type2Limit
        val rst = ArrayList<TimelineModel>()
        var mergeDuration = 0
        var start = 0
        groupHours.forEachIndexed { index, item ->
            val end = index + 1
            mergeDuration += groupHours[index].duration.toInt()
            // With a cap of 60 and durations 20, 30, 20: index 0 continues (20+30=50), index 1
            // closes because 50+20=70 exceeds 60, and index 2 becomes a single model.
            if (index != groupHours.lastIndex && groupHours[end].duration.toInt() + mergeDuration <= maxDuration) {
                return@forEachIndexed
            }
            if (index - start > 0) {
                // Deep-copies the run's first entry so setting the end time and duration leaves
                // the input list unchanged.
                val groupInfo = (ObjectCopier.deepCopy(groupHours[start] as Serializable) as GroupListBean.GroupInfo).apply {
                    tsEnd = item.tsEnd
                    duration = mergeDuration.toString()
                    m3u8Url = null
                    m3u8Url2 = null
                    m3u8Url3 = null
                }

                val mergeCognitives = ArraySet<AITag>()
                val groupList = groupHours.subList(start, end).toMutableList()
                val recordGroupList = groupList.map { it.cognitives }
                recordGroupList.forEach { mergeCognitives.addAll(it?.mapNotNull { c -> c.toAITag() } ?: emptyList()) }

                val groups = groupInfo.toTimelineModel(true, groupList)
                groups.tags = mergeCognitives.toMutableList()
                rst.add(groups)
            } else {
                val groups = item.toTimelineModel()
                rst.add(groups)
            }
            mergeDuration = 0
            start = end
        }
        return rst
    }
    // A one-element input converts without merging, and an empty list throws
    // IndexOutOfBoundsException here.
    return listOf(groupHours[0].toTimelineModel())
}
