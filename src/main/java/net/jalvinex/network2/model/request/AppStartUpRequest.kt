/*
 * Carries a required, non-null list of device mode strings, which may still be empty.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AppStartUpRequest(
    var deviceModes: List<String>
) : Serializable
