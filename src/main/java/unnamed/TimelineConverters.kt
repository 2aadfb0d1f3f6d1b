package unnamed

import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/** The recording a timeline entry stands for, as the download and delete requests take it. */
fun TimelineModel.toGroupInfo(): GroupListBean.GroupInfo = GroupListBean.GroupInfo().also {
    it.groupId = id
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
    it.fps = "15"
}

/** TimelineConverters.toGroupInfo as the callers' extension. */
fun TimelineEditModel.toGroupInfo(): GroupListBean.GroupInfo = TimelineConverters.toGroupInfo(this)
