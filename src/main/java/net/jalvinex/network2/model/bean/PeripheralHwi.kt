/*
 * Holds a serializable peripheral whose possible states are stored as parallel comma-separated
 * value and name lists. It derives the current state's name and the toggled state from those
 * lists. Every read re-splits the lists and returns null if any step throws.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PeripheralHwi(
    var id: String,
    var name: String,
    var type: String,//single, double
    var curState: String?,
    var stateNames: String?,
    var stateValues: String?,
) : Serializable {

    /**
     * The position of curState in stateValues picks the name at that position. With no
     * stateValues, the first name is used. An unmatched curState gives index -1, which throws and
     * yields null.
     */
    val curStateName: String?
        get() {
            return try {
                val stateValueItem: List<String>? = stateValues?.split(",")
                var stateIndex: Int = if (stateValueItem != null) {
                    stateValueItem.indexOf(curState)
                } else {
                    0
                }

                val stateNameItem: List<String>? = stateNames?.split(",")
                stateNameItem?.get(stateIndex)

            } catch (e: Exception) {
                null
            }
        }

    /**
     * For "on,off", curState "on" gives "off", and any other curState gives "on". Fewer than two
     * values throws and yields null.
     */
    val oppositeState: String?
        get() {
            return try {
                val state1 = stateValues?.split(",")?.get(0)
                val state2 = stateValues?.split(",")?.get(1)
                if (curState == state1) {
                    state2
                } else {
                    state1
                }
            } catch (e: Exception) {
                null
            }
        }

    val oppositeStateName: String?
        get() {
            return try {
                val stateValueItem: List<String>? = stateValues?.split(",")
                var stateIndex: Int = if (stateValueItem != null) {
                    stateValueItem.indexOf(curState)
                } else {
                    0
                }
                // Only index 0 maps to 1. An unmatched curState (index -1) maps to the first name.
                val opIndex = if (stateIndex == 0){
                    1
                }else{
                    0
                }
                val stateNameItem: List<String>? = stateNames?.split(",")
                stateNameItem?.get(opIndex)

            } catch (e: Exception) {
                null
            }
        }

    companion object {
        const val BUTTON_TYPE_SINGLE = "single"
        const val BUTTON_TYPE_DOUBLE = "double"
    }
}
