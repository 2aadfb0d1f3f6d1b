/*
 * Immutable serializable playback status; result defaults to -1, and every other field must be
 * supplied.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class LullabyPlayInfo(
    val result: Int = -1,
    val state: String,
    val playMode: String,
    val index: Int,
    val volume: Int
) : Serializable
