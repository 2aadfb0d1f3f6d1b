/*
 * Wraps one nullable Boolean, so callers must tell null apart from false.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class CommonBean(
    val value: Boolean?
) : Serializable
