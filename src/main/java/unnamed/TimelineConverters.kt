@file:JvmName("TimelineConverters")

package unnamed

import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/** The recording a timeline entry stands for, as the download and delete requests take it. */
fun TimelineModel.toGroupInfo(): GroupListBean.GroupInfo = GroupListBean.GroupInfo().also {
    it._id = id
    it.did = deviceId
    it.tsStart = startTime
    it.tsEnd = endTime
    it.duration = duration.toString()
    it.tzValue = tzValue.toString()
    it.tzName = tzName
    it.intraPicture = thumbnail1
    it.intraPicture2 = thumbnail2
    it.intraPicture3 = thumbnail3
    it.m3u8Url = videoUrl1
    it.m3u8Url2 = videoUrl2
    it.m3u8Url3 = videoUrl3
    it.recordType = recordType
}

fun TimelineEditModel.toGroupInfo(): GroupListBean.GroupInfo = GroupListBean.GroupInfo().also {
    it._id = id
    it.did = deviceId
    it.tsStart = startTime
    it.tsEnd = endTime
    it.duration = duration.toString()
    it.tzValue = tzValue.toString()
    it.tzName = tzName
    it.intraPicture = thumbnail1
    it.intraPicture2 = thumbnail2
    it.intraPicture3 = thumbnail3
    it.m3u8Url = videoUrl1
    it.m3u8Url2 = videoUrl2
    it.m3u8Url3 = videoUrl3
}

/**
 * A timeline entry as a row of the batch edit screen. A TF-card recording of the tertiary source
 * is known by its start second, which also names its thumbnail file.
 */
fun TimelineModel.toEditModel(isTertiary: Boolean): TimelineEditModel = TimelineEditModel(
    id = if (isTertiary) (startTime / 1000).toString() else id,
    deviceId = deviceId,
    startTime = startTime,
    endTime = endTime,
    duration = duration,
    tzValue = tzValue,
    tzName = tzName,
    thumbnail1 = thumbnail1,
    thumbnail2 = thumbnail2,
    thumbnail3 = thumbnail3,
    videoUrl1 = videoUrl1,
    videoUrl2 = videoUrl2,
    videoUrl3 = videoUrl3,
    tags = tags,
    isMixed = isMixed,
    mixedList = mixedList
)
