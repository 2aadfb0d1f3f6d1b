package net.jalvinex.network2.model.bean

import java.io.Serializable

class PelcoConfig : Serializable {
    /**
     * Reads always return "d"; the stored "auto" or assigned value is never returned.
     */
    var protocol: String = "auto"
        get() = "d"

    var baudRate: String = "0"
}
