/*
 * Holds one recorded segment for the replay edit timeline, with its time range, time zone, three
 * thumbnails and video URLs, AI tags and any merged group entries.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import java.io.Serializable

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

/**
 * The generated equals and hashCode cover mutable fields such as isSelect and tags, so changing
 * them changes equality. Java serialization works only if every AITag and GroupInfo held here is
 * serializable too.
 */
data class TimelineEditModel(
        var isSelect: Boolean = false,
        val id: String? = null,
        val deviceId: String? = null,
        val startTime: Long,
        val endTime: Long,
        val duration: Long,
        val tzValue: Int,
        val tzName: String? = null,
        val thumbnail1: String? = null,
        val thumbnail2: String? = null,
        val thumbnail3: String? = null,
        var videoUrl1: String? = null,
        var videoUrl2: String? = null,
        var videoUrl3: String? = null,
        var tags: List<AITag> = emptyList(),
        var isMixed: Boolean = false,
        var mixedList: List<GroupListBean.GroupInfo> = emptyList()
) : Serializable
