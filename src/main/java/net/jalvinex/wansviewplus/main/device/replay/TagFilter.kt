/*
 * Narrows timeline models to those that matchesTags accepts for the selected AI tags, then logs
 * the tag types and the counts before and after filtering.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.DebugLog
import unnamed.matchesTags

/**
 * Keeps the records that match the selected tags; returns all records when no tag is selected.
 */
internal suspend fun AIReplayViewModel.filterRecordsByTags(
    records: ArrayList<TimelineModel>,
    tags: List<AITag>
): ArrayList<TimelineModel> {
    val rst = if (tags.isEmpty()) {
        // With no tags the same list instance is returned, not a copy, so changing the result also
        // changes records.
        records
    } else {
        ArrayList<TimelineModel>().also { filtered ->
            records.forEach { model ->
                if (matchesTags(model, tags)) {
                    filtered.add(model)
                }
            }
        }
    }
    DebugLog.debug(RECORD_LIST_TAG, "8.filter tags=${tags.map { it.type }} in=${records.size} out=${rst.size}")
    return rst
}
