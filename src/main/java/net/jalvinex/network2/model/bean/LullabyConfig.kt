/*
 * Mutable serializable holder where the count and start index are kept as strings defaulting to
 * "0", and the nullable name list has no default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable
import java.util.ArrayList

data class LullabyConfig(
        var builtinCount: String = "0",
        var builtinIndexStart: String = "0",
        var builtinNames: ArrayList<String>?
) : Serializable
