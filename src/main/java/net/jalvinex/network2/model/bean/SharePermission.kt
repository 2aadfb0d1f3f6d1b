/*
 * Holds eight on/off capability flags, all false by default, so an instance built without
 * arguments grants none of them.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * Every property is a var, so flags can be switched after construction, and being Serializable
 * lets it nest inside ShareSubmitBean.
 */
data class SharePermission(
        //!--视频播放-->
        var realTimeVideo: Boolean = false,
        //!--消息推送-->
        var alertPush: Boolean = false,
        //!--云端存储录像-->
        var cloudStorageRecord: Boolean = false,
        //!--本地存储录像-->
        var localStorageRecord: Boolean = false,
        //!--设备控制台音量/闪关灯-->
        var consoleControl: Boolean = false,
        //!--双向语音对讲-->
        var voiceDialogue: Boolean = false,
        //!--夜视灯控制-->
        var lightControl: Boolean = false,
        //!--报警器控制-->
        var alarmWhistle: Boolean = false,
) : Serializable
