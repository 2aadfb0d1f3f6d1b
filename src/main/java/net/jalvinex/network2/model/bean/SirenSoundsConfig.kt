/*
 * Holds the current sound group and sound name, together with lists of built-in and custom sound
 * entries.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable
import java.util.ArrayList

data class SirenSoundsConfig(
    var curSndGroup: String = "builtins",
    var curSndName: String = "",
    var builtins: ArrayList<Builtin>,
    var customs: ArrayList<Custom>
) : Serializable {

    data class Builtin(
        var name: String = "",
        var autype: String = "g711",
        var url: String = "",
        var memo: String = ""
    ) : Serializable

    /**
     * Has the same fields as Builtin plus rects; both implement Serializable, so the list elements
     * can be serialized with the parent.
     */
    data class Custom(
        var name: String = "",
        var autype: String = "g711",
        var url: String = "",
        var rects: String = "",
        var memo: String = ""
    ) : Serializable

}
