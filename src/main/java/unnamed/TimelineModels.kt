@file:JvmName("TimelineModels")

package unnamed

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * A recording (one record group of the cloud or the TF card) as a timeline entry: its span, its
 * playlists and pictures, and the AI tags of what was recognised in it. mixed marks an entry that
 * stands for several recordings played one after another (mixedList).
 */
fun GroupListBean.GroupInfo.toTimelineModel(
    mixed: Boolean = false,
    mixedList: List<GroupListBean.GroupInfo> = emptyList()
): TimelineModel {
    val tags = cognitives.orEmpty().mapNotNull { c ->
        AITag.values().firstOrNull { it.type == c.type && (it.value.isNullOrEmpty() || it.value == c.value) }
    }.distinct()
    return TimelineModel(
        isData = true,
        id = _id ?: groupId,
        deviceId = did,
        startTime = tsStart,
        endTime = tsEnd,
        duration = duration?.toLongOrNull() ?: (tsEnd - tsStart),
        tzValue = tzValue?.toIntOrNull() ?: 0,
        tzName = tzName,
        thumbnail1 = intraPicture,
        thumbnail2 = intraPicture2,
        thumbnail3 = intraPicture3,
        videoUrl1 = m3u8Url,
        videoUrl2 = m3u8Url2,
        videoUrl3 = m3u8Url3,
        recordType = recordType,
        tags = tags,
        isMixed = mixed,
        mixedList = mixedList
    )
}
