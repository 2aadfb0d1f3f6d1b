package net.jalvinex.network2.api.web

/**
 * App-side choices for the web URLs built from startup data. The defaults keep the classic store
 * routes and the current guide URL.
 */
interface IWebUrlPolicy {
    /** True selects the new cloud-store routes in [WebUrls.updateStorePortal]. */
    fun useNewCloudStyle(): Boolean = false

    /** A guide URL to use instead of the current one; null keeps the current one. */
    fun resolveGuideUrl(): String? = null
}
