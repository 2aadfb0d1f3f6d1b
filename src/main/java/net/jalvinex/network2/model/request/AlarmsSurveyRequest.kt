/*
 * Wraps a nullable list of deviceId and aclid pairs, and the list defaults to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AlarmsSurveyRequest(
    var aclids: List<AlarmsSurveyAclid>? = null
) : Serializable
