/*
 * Holds the current tone group and name, an autoplay flag and a list of custom tones.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FeedToneConfig(
    var curToneGroup: String = "customs",
    var curToneName: String = "",
    var autoplay: Int = 0,
    var customs: ArrayList<FeedTone>
) : Serializable {

    /**
     * Serializable as well, so the config serializes together with its tones.
     */
    data class FeedTone(
        var name: String = "",
        var autype: String = "g711",
        var url: String = "",
        var rects: String = "",
        var lang: String = "",
        var memo: String = ""
    ) : Serializable
}
