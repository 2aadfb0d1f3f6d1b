/*
 * Serializable value, confidence and type strings, all optional, stored in lists by
 * CognitivesConverter.
 */
package net.jalvinex.wansviewplus.support.objectbox

import java.io.Serializable

data class Cognitives(
    var value: String? = null,
    var confidence: String? = null,
    var type: String? = null
) : Serializable
