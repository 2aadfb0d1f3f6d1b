package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * 移动侦测相关配置信息
 */
data class MotionDetectConfig(var level: String?,
                              var pirDetectRange: String?,
                              var pirLingerDuration: String?,
                              var susceptiveness: String?,
                              var retriggerInterval: String?,
                              var aovWorkInterval: String?,
                              var aovWorkMinBattery: String?) : Serializable
