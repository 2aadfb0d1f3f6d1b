/*
 * Serializable private region setting for a device; areas defaults to one comma-separated entry.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PrivateRegionConfig(
        var enable: String,
        var deviceId: String,
        var name: String,
        var areas: ArrayList<String> = arrayListOf("0, 0, 10000, 10000")
) : Serializable
