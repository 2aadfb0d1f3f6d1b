/*
 * Serializable holder of one mutable enable string, required at construction.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class Humanoid(var enable: String):Serializable {

}
