/*
 * Serializable description of the calling client; every field defaults to null, so AgentInfo()
 * gives an agent with no values set.
 */
package net.jalvinex.network2.model.request

data class AgentInfo(
    var agentType:String?=null,
    var agentName:String?=null,
    var agentModel:String?=null,
    var agentOs:String?=null,
    var agentOsVersion:String?=null,
    var agentToken:String?=null,
    var agentVendorCode:String?=null
) : java.io.Serializable {
}
