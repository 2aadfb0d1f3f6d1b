/*
 * Mutable serializable protocol and baud-rate settings, stored as strings that default to "auto"
 * and "0".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class PelcoConfig : Serializable {
    var protocol: String = "auto"

    var baudRate: String = "0"
}
