/*
 * Carries a motion detection config for sharing, with a string default for every field and a list
 * of area strings. It is Serializable and compares by value over all five properties.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

/**
 * 移动检测分享bean
 */
class DetectionsConfigShareBean : Serializable {

    var name: String = "share"
    // Falls back to "2" when the stored value is not a number
    var susceptiveness: String = "2"
        get() {
            // Parses only to check the value: "03" is returned as "03", while "abc" or " 3" yields
            // "2". The setter stores anything unchanged.
            return try {
                field.toInt()
                field
            } catch (e: Exception) {
                "2"
            }
        }
    var fullViewport: String = "1"
    /**
     * The default list has a single entry, which is one comma-separated string.
     */
    var areas: ArrayList<String> = arrayListOf("0, 0, 10000, 10000")
    var areaShowStyle: String = "0"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DetectionsConfigShareBean

        if (name != other.name) return false
        // Reads through the getter, so beans holding "abc" and "xyz" both report "2", compare
        // equal and hash alike.
        if (susceptiveness != other.susceptiveness) return false
        if (fullViewport != other.fullViewport) return false
        if (areas != other.areas) return false
        if (areaShowStyle != other.areaShowStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + susceptiveness.hashCode()
        result = 31 * result + fullViewport.hashCode()
        result = 31 * result + areas.hashCode()
        result = 31 * result + areaShowStyle.hashCode()
        return result
    }
}
