/*
 * Carries push-agent settings as a serializable bundle nested inside PushSettingRequest.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * All eight fields are nullable strings defaulting to null.
 */
data class PushSettingAgent(
    var pushChannel: String? = null,
    var name: String? = null,
    var token: String? = null,
    var pushType: String? = null,
    var pushToken: String? = null,
    var sendTunnel: String? = null,
    var pushTopics: String? = null,
    var accept: String? = null
) : Serializable
