/*
 * Starts the network layer in one call. It registers the three API base addresses in
 * ApiUrlRegistry, then passes the remaining arguments to Network2.initFromApp, where httpClient
 * becomes okHttpClient.
 */
package net.jalvinex.network2.bootstrap

import android.app.Application

import net.jalvinex.network2.api.ApiUrlRegistry
import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.provider.IRequestMetaProvider

import okhttp3.OkHttpClient

/**
 * 便捷启动 Facade。
 * 本类负责初始化 ApiUrlRegistry 并触发 Network2.initFromApp。
 */
object NetworkBootstrap {

    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        deviceId: String,
        debug: Boolean,
        httpClient: OkHttpClient,
        metaProvider: IRequestMetaProvider,
        urlBase: String,
        baseSdcPortal: String,
        baseUacPortal: String,
        uncheckHttpClient: OkHttpClient? = null,
        webUrlPolicy: IWebUrlPolicy? = null,
    ) {
        // Runs first, so the registry has its base addresses before NetworkClient.init runs inside
        // Network2.
        ApiUrlRegistry.initStartup(urlBase, baseSdcPortal, baseUacPortal)
        Network2.initFromApp(
            application = application,
            deviceId = deviceId,
            debug = debug,
            okHttpClient = httpClient,
            uncheckHttpClient = uncheckHttpClient,
            metaProvider = metaProvider,
            webUrlPolicy = webUrlPolicy,
        )
    }
}
