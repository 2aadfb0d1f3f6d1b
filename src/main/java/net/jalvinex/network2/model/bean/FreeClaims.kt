/*
 * Serializable wrapper around a mutable list of FreeClaim entries, empty by default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FreeClaims(
    var freeClaims: ArrayList<FreeClaim> = ArrayList()
): Serializable
