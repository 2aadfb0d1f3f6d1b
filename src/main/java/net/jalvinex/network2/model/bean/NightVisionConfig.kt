/*
 * Serializable pair of night-mode and color-when-off strings, each defaulting to "0".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class NightVisionConfig(var nightMode: String = "0", var colorWhenOff:String = "0") : Serializable
