package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.DebugLog

/**
 * Drops the timeline items whose id is among the deleted ids.
 */
internal suspend fun AIReplayViewModel.dropDeletedRecords(
    items: List<TimelineModel>,
    deletedIds: List<String>
): List<TimelineModel> {
    // Keeps input order; each item scans deletedIds linearly.
    val rst = items.filterNot { it.id in deletedIds }
    DebugLog.debug(RECORD_LIST_TAG, "9.dropDeleted dropSize=${deletedIds.size} in=${items.size} out=${rst.size}")
    return rst
}
