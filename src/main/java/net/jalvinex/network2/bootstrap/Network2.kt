/*
 * Holds the network layer's configuration and passes setup on to the NetworkClient singleton.
 * initFromApp wraps its arguments in a NetworkConfig and calls init, which stores the config,
 * initializes the client, and then raises the initialized flag. Callers check readiness with
 * isInitialized or requireConfig, and requireConfig reports through ErrorReporter but still
 * returns null before init.
 */
package net.jalvinex.network2.bootstrap

import android.app.Application

import net.jalvinex.network2.api.web.IWebUrlPolicy
import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.config.NetworkConfig
import net.jalvinex.network2.provider.IRequestMetaProvider

import okhttp3.OkHttpClient

import unnamed.ErrorReporter

/**
 * Network2 主入口单例。
 * 通过 NetworkBootstrap.init() 初始化，或直接调用 Network2.init(config)。
 */
object Network2 {

    /**
     * Volatile so that other threads see a config written on one thread; only init writes it.
     */
    @Volatile
    var config: NetworkConfig? = null
        private set

    /**
     * Raised only after NetworkClient.init returns, so true means the client finished initializing
     * without throwing.
     */
    @Volatile
    private var initialized = false

    @JvmStatic
    val client: NetworkClient get() = NetworkClient.getInstance()

    @JvmStatic
    fun init(config: NetworkConfig) {
        // The config is stored before client setup, so if NetworkClient.init throws, config is
        // non-null while isInitialized stays false.
        this.config = config
        NetworkClient.getInstance().init(config)
        initialized = true
    }

    /**
     * 从 APP 层便捷初始化，封装 NetworkConfig 构造。
     * uncheckHttpClient: 可选的 OkHttpClient。
     * webUrlPolicy: 可选 W 端 URL 门户策略。
     */
    @JvmStatic
    @JvmOverloads
    fun initFromApp(
        application: Application,
        deviceId: String,
        debug: Boolean,
        okHttpClient: OkHttpClient,
        metaProvider: IRequestMetaProvider,
        uncheckHttpClient: OkHttpClient? = null,
        webUrlPolicy: IWebUrlPolicy? = null,
    ) {
        init(
            NetworkConfig(
                application = application,
                deviceId = deviceId,
                debug = debug,
                okHttpClient = okHttpClient,
                uncheckHttpClient = uncheckHttpClient,
                metaProvider = metaProvider,
                webUrlPolicy = webUrlPolicy,
            )
        )
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun requireConfig(): NetworkConfig? = config.also {
        if (it == null) {
            ErrorReporter.report("Network2 is not initialized. Call NetworkBootstrap.init() first.")
        }
    }

    /**
     * 解析请求应使用的 OkHttpClient，与 [NetworkClient.resolveHttpClient] 一致。
     */
    @JvmStatic
    fun resolveHttpClient(okHttp: OkHttpClient?): OkHttpClient = client.resolveHttpClient(okHttp)
}
