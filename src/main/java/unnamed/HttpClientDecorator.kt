package unnamed

import net.jalvinex.network2.config.NetworkConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Applies the network config to a client handed in from outside: in debug mode it gets the body
 * log, once. Otherwise the client is used as it is.
 */
object HttpClientDecorator {

    @JvmStatic
    fun decorate(client: OkHttpClient, config: NetworkConfig): OkHttpClient {
        if (!config.debug || client.interceptors.any { it is HttpLoggingInterceptor }) return client
        return client.newBuilder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()
    }
}
