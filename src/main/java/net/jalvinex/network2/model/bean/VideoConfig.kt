/*
 * Serializable holder of one string flag; it can be built with no arguments because that field has
 * a default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class VideoConfig(
    /**
     * 自适应http推流
     */
    var adaptiveFps: String = "0" // 0: 关 1: 开
)  : Serializable
