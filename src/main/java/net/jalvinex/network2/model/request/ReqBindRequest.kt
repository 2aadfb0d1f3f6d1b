/*
 * Serializable request with optional prodName and subBindSeq; agent defaults to a new AgentInfo()
 * per instance.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class ReqBindRequest(
        var prodName: String? = null,
        var subBindSeq: String? = null,
        var agent: AgentInfo= AgentInfo()
): Serializable
