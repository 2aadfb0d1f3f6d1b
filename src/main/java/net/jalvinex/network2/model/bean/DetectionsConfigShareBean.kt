/*
 * Mutable, serializable detection settings with string-typed values, named "share" by default or
 * by one of the sensor constants; equality and hashing compare all five properties by value.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class DetectionsConfigShareBean(
        var name: String = "share",
) : Serializable {
    companion object {
        const val SENSOR_0 = "sensor0"
        const val SENSOR_1 = "sensor1"
    }

    // 非数字时返回默认值 "2"
    var susceptiveness = "2"
        get() {
            // The stored value stays as set but is returned only if it parses as an Int, so "abc"
            // reads back as "2".
            try {
                Integer.parseInt(field)
                return field
            } catch (ex: Exception) {
                return "2"
            }
        }

    var fullViewport = "1"

    //默认 0, 0, 10000, 10000
    var areas = ArrayList<String>().apply {
        add("0, 0, 10000, 10000")
    }

    //默认为0
    var areaShowStyle = "0"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match instead of an is-check, so a subclass instance never equals this
        // class.
        if (DetectionsConfigShareBean::class.java != other?.javaClass) return false

        other as DetectionsConfigShareBean

        if (name != other.name) return false
        // Goes through the getter, so two different non-numeric values both read as "2" and
        // compare equal.
        if (susceptiveness != other.susceptiveness) return false
        if (fullViewport != other.fullViewport) return false
        if (areas != other.areas) return false
        if (areaShowStyle != other.areaShowStyle) return false

        return true
    }

    /**
     * Uses the same five properties as equals, so equal beans hash alike; changing one after
     * adding the bean to a hash set changes its hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + susceptiveness.hashCode()
        result = 31 * result + fullViewport.hashCode()
        result = 31 * result + areas.hashCode()
        result = 31 * result + areaShowStyle.hashCode()
        return result
    }
}
