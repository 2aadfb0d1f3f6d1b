/*
 * Serializable pair of night-mode and LED-mode strings, each defaulting to "0".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class NightVision2Config(var nightMode: String = "0", var ledMode:String = "0") : Serializable
