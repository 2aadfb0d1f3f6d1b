/*
 * A serializable feeder record; isShare is true only when rel is exactly "share".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class Feeder(
    val did: String,
    val name: String,
    val rel: String?
) : Serializable {

    fun isShare(): Boolean {
        return rel == "share"
    }
}
