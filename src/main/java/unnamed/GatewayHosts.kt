package unnamed

/**
 * URLs of the startup/config service (SDC) used by the legacy units and the capability query.
 */
object GatewayHosts {

    @JvmStatic fun getStartupUrl(): String = ApiEndpoints.getAppStartupUrl()

    /** dev-config: the gateway and other per-device URLs for the devices in the body. */
    @JvmStatic fun getGatewayUrl(): String = ApiEndpoints.getDevConfigUrl()

    @JvmStatic fun getCapabilityUrl(): String = ApiEndpoints.apiBase(ApiEndpoints.getSdcApiUrl()) + "/v1/capability"
}
