/*
 * Feedback body that needs did and opinionType; selTags defaults to an empty list, and the other
 * optional fields default to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RekFeedbackRequest(
    var did: String, //did
    var opinionType: Int, //opinionType
    var videoUrls: List<String>? = null, //videoUrls
    var rekTags: List<String>? = null,
    var selTags: List<String>? = emptyList(),
    var scene: String? = null
) : Serializable
