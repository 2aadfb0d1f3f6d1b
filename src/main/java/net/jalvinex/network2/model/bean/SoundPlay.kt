/*
 * Describes a playback request: a group, a state, a play mode, a loop limit type and a limit, each
 * kept as a string, plus an optional list of names.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable
import java.util.ArrayList

data class SoundPlay(
    var group: String = "lullaby",
    var state: String = "play",
    var playMode: String = "once",
    var loopLimitType: String = "0",
    var loopLimit: String = "0",
    var names: ArrayList<SoundPlayName>?
) : Serializable
