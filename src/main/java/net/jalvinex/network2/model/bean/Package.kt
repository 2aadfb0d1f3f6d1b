/*
 * Serializable wrapper holding one mutable enable value, stored as a string.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class Package(
        var enable: String
) : Serializable
