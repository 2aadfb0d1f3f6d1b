/*
 * Serializable wrapper for a single required string field that has no default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class Vehicle(
    //车辆侦测配置 0：关，1：开
    var enable: String
) : Serializable
