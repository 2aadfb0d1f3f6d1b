/*
 * Serializable request holding account query fields; every field may stay null except agent, which
 * defaults to an AgentInfo with nothing set.
 */
package net.jalvinex.network2.model.request

data class AccountNodeQueryRequest(
    var username: String?=null,
    var cr: String?=null,
    var ct: String?=null,
    var action: String?=null,
    var agent: AgentInfo = AgentInfo(),
    var allyName: String? = null,
    var allyToken: String?=null
) : java.io.Serializable{
}
