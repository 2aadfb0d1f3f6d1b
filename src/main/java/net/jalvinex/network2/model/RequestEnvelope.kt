/*
 * Puts the meta and data objects under the keys "meta" and "data", serializes them and removes
 * every backslash from the text.
 */
package net.jalvinex.network2.model

import org.json.JSONObject

/**
 * 信封
 */
data class RequestEnvelope(
    val meta: JSONObject,
    val data: JSONObject
) {

    fun toJsonString(): String {
        val json = JSONObject()
        json.put("meta", meta)
        json.put("data", data)
        return json.toString()
            .replace("\\", "")
    }

}
