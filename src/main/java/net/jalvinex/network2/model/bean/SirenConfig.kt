/*
 * Holds a siren toggle that defaults to off, plus a nullable auto policy that has no default and
 * must always be passed.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class SirenConfig(
    var toggle: String = "off",
    var autoPolicy: AutoPolicy?
) : Serializable {

    /**
     * triggersOn has no default value.
     */
    class AutoPolicy(
        var enable: String = "0",
        var triggersOn: MutableList<String>
    ) : Serializable
}
