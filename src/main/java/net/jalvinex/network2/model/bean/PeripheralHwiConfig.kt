/*
 * Wraps an optional list of peripheral entries for serialization.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PeripheralHwiConfig(
    var items: List<PeripheralHwi>?
) : Serializable
