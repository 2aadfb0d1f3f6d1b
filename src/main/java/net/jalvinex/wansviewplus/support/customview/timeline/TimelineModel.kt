/*
 * Holds one entry of the replay timeline, which is either a single recording with up to three
 * video URLs or, when isMixed is set, a chain of merged recordings in mixedList. The play-URL
 * methods take the URL that is now playing, find its segment by substring match on m3u8Url, and
 * return the next segment's URL for the chosen stream. getBaseSecond and timelineSeekInfo turn
 * positions in the chain into seconds offsets. The getPlayList methods expose the stream URLs in
 * order.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import java.io.Serializable

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/**
 * Serializable, so an entry can be passed whole between components. startTime, endTime and the
 * mixedList ts values are compared as milliseconds.
 */
data class TimelineModel(
        val isData: Boolean = false,
        var level: Int = 1,//影片等级
        val id: String? = null,
        val deviceId: String? = null,//设备id
        val startTime: Long,//视频开始时间戳
        val endTime: Long,//视频结束时间戳
        val duration:Long,//视频时长,毫秒
        val tzValue: Int,//时区
        val tzName: String? = null,//时区名称
        val thumbnail1: String? = null,//缩略图
        val thumbnail2: String? = null,//缩略图
        val thumbnail3: String? = null,//缩略图
        var videoUrl1: String? = null,//录像1播放地址
        var videoUrl2: String? = null,//录像2播放地址
        var videoUrl3: String? = null,//录像3播放地址
        val recordType: String? = null,// 录像方式（ 1：报警事件录像 2：定时录像）
        var tags: List<AITag> = mutableListOf(),

        //..合并多个录像片段
        var isMixed: Boolean = false,
        var mixedList: List<GroupListBean.GroupInfo> = emptyList(),

        //下面为ui显示用的字段，无关业务用
        var style: ReplayStyle = ReplayStyle.NORMAL
) : Serializable {
    /**
     * Any recordType other than "2", including null, counts as an alarm recording.
     */
    val isAlarm: Boolean
        get() = recordType != "2"

    /**
     * For a mixed entry, returns the whole seconds from the first segment's start to the start of
     * the segment after the one playing. For example, segments at 0–10000 and 15000–25000 with the
     * next at 30000, playing the second, give (5 + 10) + (5 + 10) = 30.
     */
    fun getBaseSecond(currentUrl:String?):Int{
        if(isMixed){
            if(currentUrl == null) return 0
            val index = mixedList.indexOfFirst { currentUrl.contains(it.m3u8Url) }
            // An unmatched URL or the last segment maps to the end of the entry.
            if(index == -1 || index == mixedList.lastIndex) return (duration / 1000).toInt()
            var result = 0
            for(i in 0..index){
                if(i < mixedList.lastIndex){
                    // The gap is truncated to Int before dividing, so each gap and each duration
                    // is floored to seconds on its own.
                    result += (mixedList[i + 1].tsStart - mixedList[i].tsEnd).toInt() / 1000
                }
                result += mixedList[i].duration.toInt() / 1000
            }
            return result
        }
        return 0
    }

    /**
     * A null URL starts the chain, and null means there is no next segment; a single recording
     * always returns its own URL.
     */
    fun getNextPlayUrl1(currentUrl:String?):String?{
        if(isMixed){
            if(currentUrl == null) return mixedList.first().m3u8Url
            val index = mixedList.indexOfFirst { currentUrl.contains(it.m3u8Url) }
            if(index == -1 || index == mixedList.lastIndex) return null
            return mixedList[index + 1].m3u8Url
        }
        return this.videoUrl1
    }

    fun getNextPlayUrl2(currentUrl1:String?):String?{
        if(isMixed){
            if(currentUrl1 == null) return mixedList.first().m3u8Url2
            // Stream 2 and stream 3 are located through the stream-1 URL, so the caller must pass
            // the URL of the first stream.
            val index = mixedList.indexOfFirst { currentUrl1.contains(it.m3u8Url) }
            if(index == -1 || index == mixedList.lastIndex) return null
            return mixedList[index + 1].m3u8Url2
        }
        return this.videoUrl2
    }

    fun getNextPlayUrl3(currentUrl1:String?):String?{
        if(isMixed){
            if(currentUrl1 == null) return mixedList.first().m3u8Url3
            val index = mixedList.indexOfFirst { currentUrl1.contains(it.m3u8Url) }
            if(index == -1 || index == mixedList.lastIndex) return null
            return mixedList[index + 1].m3u8Url3
        }
        return this.videoUrl3
    }

    /**
     * Where a fraction of this entry's span falls: the index of the recording in mixedList (0 when
     * not mixed), the fraction within that recording, and the seconds from the entry's start to
     * that recording's start. A null fraction gives (0, null, 0).
     */
    fun timelineSeekInfo(value: Float?): Triple<Int, Float?, Int> {
        if (value == null || !isMixed || mixedList.isEmpty()) return Triple(0, value, 0)
        val at = startTime + (duration * value).toLong()
        // This picks the last segment that starts at or before the target. For example, startTime
        // 1000, duration 20000 and value 0.5 give 11000, which falls into a segment starting at
        // 9000. A target before every segment clamps to index 0.
        val index = mixedList.indexOfLast { it.tsStart <= at }.coerceAtLeast(0)
        val record = mixedList[index]
        // The floor of 1 ms prevents division by zero for empty segments.
        val length = (record.tsEnd - record.tsStart).coerceAtLeast(1L)
        val position = ((at - record.tsStart).toFloat() / length).coerceIn(0f, 1f)
        return Triple(index, position, ((record.tsStart - startTime) / 1000).toInt())
    }

    /**
     * Follows mixedList order, so it is empty for an unmixed entry.
     */
    fun getPlayList1():List<String>{
        return mixedList.map { it.m3u8Url }
    }

    fun getPlayList2():List<String>{
        return mixedList.map { it.m3u8Url2 }
    }

    fun getPlayList3():List<String>{
        return mixedList.map { it.m3u8Url3 }
    }
}
