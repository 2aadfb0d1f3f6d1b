/*
 * Pushes URLs from a startup response into ApiUrlRegistry, WebUrls and DiscoveryUrls. It then lets
 * the configured web URL policy choose the store portal style and the guide URL. Both overloads do
 * nothing for null input.
 */
package net.jalvinex.network2.api

import kotlin.jvm.JvmStatic

import net.jalvinex.network2.api.web.DefaultWebUrlPolicy
import net.jalvinex.network2.api.web.DiscoveryUrls
import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.bootstrap.Network2
import net.jalvinex.network2.model.bean.start.AppConfigBean
import net.jalvinex.network2.model.bean.start.AppStartUpBean

/**
 * Applies startup data to the global URL registries.
 */
object StartupUrlSync {

    @JvmStatic
    fun apply(appConfig: AppConfigBean?) {
        if (appConfig != null) {
            ApiUrlRegistry.updateFromAppConfig(appConfig)
            WebUrls.updateFromAppConfig(appConfig)
            DiscoveryUrls.updateFrom(appConfig.discoveryUrls)
            // The policy is looked up again on every call, so a new Network2.config takes effect
            // on the next apply.
            val policy = resolvePolicy()

            WebUrls.updateStorePortal(appConfig.storePortalWebUrl, policy.useNewCloudStyle())

            policy.resolveGuideUrl()?.let { WebUrls.guideUrl = it } // keep current if null
        }
    }

    private fun resolvePolicy(): IWebUrlPolicy = Network2.config?.webUrlPolicy ?: DefaultWebUrlPolicy

    @JvmStatic
    fun apply(bean: AppStartUpBean?) {
        if (bean == null) return
        val appConfig = bean.appConfig
        if (appConfig != null) {
            apply(appConfig)
        }
        // Vendor defaults are applied even when appConfig is null, while a missing or empty vendor
        // code skips them.
        bean.appVersion?.appVendorCode?.takeIf { it.isNotEmpty() }?.let { WebUrls.applyVendorDefaults(it) }
    }
}
