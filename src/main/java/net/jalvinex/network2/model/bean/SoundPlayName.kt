/*
 * Describes one entry in SoundPlay's names: a type code, a nullable name and a current value.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class SoundPlayName (
    var type: Int = 0,
    var name: String?,
    var current: Int
) : Serializable
