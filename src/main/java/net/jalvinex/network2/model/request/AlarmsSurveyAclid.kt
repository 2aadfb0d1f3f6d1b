/*
 * Pairs a required deviceId with an optional aclid; this is the element type of
 * AlarmsSurveyRequest.aclids.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AlarmsSurveyAclid(
    var deviceId: String,
    var aclid : String? = null
): Serializable
