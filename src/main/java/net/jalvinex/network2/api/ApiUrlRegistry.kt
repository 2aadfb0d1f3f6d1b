/*
 * Gives Java callers static access to the endpoint URLs held in ApiEndpoints. initStartup sets the
 * base URL and the two portals, the update methods replace single service URLs, and the getters
 * read them back. Empty input is skipped by every updater except updateUacUrl, which forwards any
 * value and returns whatever setUacUrl returns.
 */
package net.jalvinex.network2.api

import kotlin.jvm.JvmStatic

import net.jalvinex.network2.model.bean.start.AppConfigBean

import unnamed.ApiEndpoints

/**
 * JVM-static facade over [ApiEndpoints].
 */
object ApiUrlRegistry {

    /**
     * The three setters run in this order, and none of the values is checked for emptiness.
     */
    @JvmStatic fun initStartup(urlBase: String, baseSdcPortal: String, baseUacPortal: String) {
        ApiEndpoints.setBaseUrl(urlBase)
        ApiEndpoints.setBaseSdcPortal(baseSdcPortal)
        ApiEndpoints.setBaseUacPortal(baseUacPortal)
    }

    @JvmStatic fun updateUacUrl(url: String) = ApiEndpoints.setUacUrl(url)

    /**
     * An empty url leaves the earlier value in place; for example, updateCapUrl("") keeps the
     * current SDC API URL.
     */
    @JvmStatic fun updateCapUrl(url: String) { if (url.isNotEmpty()) ApiEndpoints.setSdcApiUrl(url) }

    @JvmStatic fun updateEmcPortalUrl(url: String) { if (url.isNotEmpty()) ApiEndpoints.setEmcPortalUrl(url) }

    @JvmStatic fun updateStorPortalUrl(url: String) { if (url.isNotEmpty()) ApiEndpoints.setCloudStorUrl(url) }

    /** Updates the cap, EMC portal and store portal URLs from the non-empty fields of an AppConfigBean. */
    @JvmStatic fun updateFromAppConfig(bean: AppConfigBean) {
        // isNullOrEmpty has already ruled out null, so !! throws only if the property changes
        // between the two reads.
        if (!bean.capUrl.isNullOrEmpty()) {
            ApiEndpoints.setSdcApiUrl(bean.capUrl!!)
        }
        if (!bean.emcPortalUrl.isNullOrEmpty()) {
            ApiEndpoints.setEmcPortalUrl(bean.emcPortalUrl!!)
        }
        if (!bean.storePortalUrl.isNullOrEmpty()) {
            ApiEndpoints.setCloudStorUrl(bean.storePortalUrl!!)
        }
    }

    @JvmStatic fun uacUrl(): String = ApiEndpoints.getUacUrl()

    @JvmStatic fun capUrl(): String = ApiEndpoints.getSdcApiUrl()

    @JvmStatic fun emcPortalUrl(): String = ApiEndpoints.getEmcPortalUrl()

    @JvmStatic fun storPortalUrl(): String = ApiEndpoints.getCloudStorUrl()

    @JvmStatic fun urlBase(): String = ApiEndpoints.getBaseUrl()

    /** The SDC portal from initStartup; a non-empty ApiEndpoints.hostOverride takes precedence. */
    @JvmStatic fun baseSdcPortal(): String = ApiEndpoints.getBaseSdcPortal()

    @JvmStatic fun baseUacPortal(): String = ApiEndpoints.getBaseUacPortal()
}
