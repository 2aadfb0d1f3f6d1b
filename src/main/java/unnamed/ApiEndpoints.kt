package unnamed

object ApiEndpoints {
    /** The object itself, for callers that reach it as ApiEndpoints.instance. */
    @JvmField
    val instance: ApiEndpoints = this

    // Default values; replaced through the setters below
    private var baseUrl = "https://sdc.vendor.example"
    /**
     * An empty value means no override, and getApiHost then falls back to baseUrl.
     */
    private var hostOverride = ""

    /**
     * The versioned properties below read these fields on every access, so a later setter call
     * changes them too.
     */
    private var uacUrl = "https://uac.vendor.example/api"
    private var sdcApiUrl = "https://sdc.vendor.example/api"
    private var emcPortalUrl = "https://emc-portal.vendor.example/api"
    private var cloudStorUrl = "https://cloud-stor-portal.vendor.example/api"

    private var customApiUrl = ""

    // Portals from NetworkBootstrap.init: the SDC config portal and the account (UAC) portal
    private var baseSdcPortal = ""
    private var baseUacPortal = ""

    // ============================================================
    // UAC
    // ============================================================

    val uacApiV1: String get() = "$uacUrl/v1"

    val uacApiV2: String get() = "$uacUrl/v2"

    val uacApiV3: String get() = "$uacUrl/v3"

    val uacApiV4: String get() = "$uacUrl/v4"

    // ============================================================
    // SDC
    // ============================================================

    val sdcApiV1: String get() = "$sdcApiUrl/v1"

    // ============================================================
    // EMC portal
    // ============================================================

    val emcApiV1: String get() = "$emcPortalUrl/v1"

    // ============================================================
    // Cloud storage portal
    // ============================================================

    val cloudStorApiV1: String get() = "$cloudStorUrl/v1"

    val cloudStorApiV2: String get() = "$cloudStorUrl/v2"

    val cloudStorApiV4: String get() = "$cloudStorUrl/v4"

    // Base URLs (for configuration)
    fun getSdcApiUrl(): String = sdcApiUrl
    fun getEmcPortalUrl(): String = emcPortalUrl
    fun getCloudStorUrl(): String = cloudStorUrl
    fun getUacUrl(): String = uacUrl
    fun getBaseUrl(): String = baseUrl
    fun getHostOverride(): String = hostOverride
    fun getCustomApiUrl(): String = customApiUrl

    // Configuration setters
    fun setSdcApiUrl(url: String) { sdcApiUrl = url }
    fun setEmcPortalUrl(url: String) { emcPortalUrl = url }
    fun setCloudStorUrl(url: String) { cloudStorUrl = url }
    fun setUacUrl(url: String) { uacUrl = url }
    /**
     * Has no effect on getApiHost while hostOverride is non-empty.
     */
    fun setBaseUrl(url: String) { baseUrl = url }
    fun setHostOverride(host: String) { hostOverride = host }
    fun setCustomApiUrl(url: String) { customApiUrl = url }
    fun setBaseSdcPortal(url: String) { baseSdcPortal = url }
    fun setBaseUacPortal(url: String) { baseUacPortal = url }

    /** SDC portal host; like getApiHost, a non-empty hostOverride takes precedence. */
    fun getBaseSdcPortal(): String = hostOverride.ifEmpty { baseSdcPortal }

    /** UAC portal API base (ending in /api); with a hostOverride it is that host's /api. */
    fun getBaseUacPortal(): String = if (hostOverride.isEmpty()) baseUacPortal else "$hostOverride/api"

    /**
     * API base (ending in /api) for a service whose [url] otherwise comes from the server; with a
     * hostOverride every such service is reached on that host.
     */
    fun apiBase(url: String): String = if (hostOverride.isEmpty()) url else "$hostOverride/api"

    // ── API helper methods ───────────────────────────────────────────────

    /** Effective API host: hostOverride takes precedence over baseUrl. */
    fun getApiHost(): String =
        hostOverride.ifEmpty { baseUrl }

    /** Common helper to join path segments without duplicating slashes. */
    fun joinUrl(base: String, path: String): String {
        val normalizedBase = base.trimEnd('/')
        // A path that already starts with a slash is kept as is, so "/v1" and "v1" give the same
        // result.
        val normalizedPath = if (path.startsWith("/")) path else "/$path"
        return normalizedBase + normalizedPath
    }

    /** Joins [base] and [path] the same way as [joinUrl]. */
    fun joinUrlSafe(base: String, path: String): String {
        return joinUrl(base, path)
    }

    /** Replaces every `%1$s` placeholder in [template] with [value]. */
    fun replacePlaceholder(template: String, value: String): String =
        template.replace("%1\$s", value)

    /**
     * The host is concatenated directly, so it should carry no trailing slash.
     */
    fun getAppStartupUrl(): String = "${getApiHost()}/api/v1/app-startup"
    fun getMsdcConfigUrl(): String = "${getApiHost()}/api/v1/msdc-config"
    fun getDevConfigUrl(): String = "${getApiHost()}/api/v1/dev-config"
    fun getTimezonesUrl(): String = "${getApiHost()}/api/v1/timezones"
    fun getWipeDataUrl(): String = "${getApiHost()}/api/v1/wipe-data"
}
