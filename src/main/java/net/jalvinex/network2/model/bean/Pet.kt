/*
 * Serializable holder for a single string enable flag.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class Pet(
    var enable: String,
) : Serializable
