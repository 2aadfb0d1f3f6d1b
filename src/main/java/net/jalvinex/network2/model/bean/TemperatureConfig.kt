/*
 * Serializable temperature-alarm settings; every field has a default, so an instance can be
 * created with no arguments.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class TemperatureConfig(
    var alarmSwitch: Int = 0, // 温感开关
    var unit: String = "C", // 单位
    var highThreshold: Int = 0, // 上限环境温度
    var lowThreshold: Int = 0, // 下限环境温度
    var current: String = "" // 当前温度
) : Serializable
