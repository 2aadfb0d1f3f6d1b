/*
 * Serializable pairing of an integer no with a nullable uid string.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BindButton(var no: Int, var uid: String?) : Serializable {
}
