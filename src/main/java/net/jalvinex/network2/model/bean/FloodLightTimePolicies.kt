/*
 * Serializable flood light time policy whose week days are cleaned on every read.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class FloodLightTimePolicies(
    var no: Int,
    var enable: Int,
    var toggle: String,
    var startTime: String?,
    var endTime: String?,
    weekDays: MutableList<Int>?
): Serializable {
    var weekDays: MutableList<Int>? = weekDays
        get() {
            // Each read builds a new list keeping only values 1..7, so [0,3,9] reads as [3] and
            // null reads as empty.
            var list = field?.filter {
                (1..7).contains(it)
            }?.toMutableList()
            if (list == null) list = mutableListOf<Int>()
            // More than seven valid entries can only come from duplicates and read as an empty
            // list.
            if (list.size > 7) {
                return mutableListOf()
            } else {
                return list
            }
        }
}
