/*
 * OkHttp interceptor that adds the configured extra headers to requests whose URL matches the
 * settings endpoint by i(), and leaves other requests untouched. A header is skipped if its name
 * is in the fixed ignore list or the request already has it. One that q rejects is logged and
 * dropped.
 */
package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderForwardingInterceptor(
    private val settings: TelemetryRequest
) : Interceptor {
    private val host = settings.endpointUrl.toHttpUrlOrNull()?.i()
    private val extraHeaders: Map<String, String> = settings.headers.toMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val r = chain.request()

        // A request goes on unchanged when there are no extra headers or its URL's i() differs
        // from the endpoint's.
        if (extraHeaders.isEmpty() || r.url.i() != host) {
            return chain.proceed(r)
        }

        val headers = r.newBuilder()
        // The ignore check lowercases the name, and OkHttp's header lookup ignores case, so
        // headers already on the request win.
        extraHeaders.forEach { header ->
            if (header.key.lowercase() !in ignoredHeaders && r.header(header.key) == null) {
                headers.addHeaderSafely(header.key, header.value)
            }
        }

        return chain.proceed(headers.build())
    }

    fun Request.Builder.addHeaderSafely(name: String, value: String) {
        try {
            q(name, value)
        } catch (exception: IllegalArgumentException) {
            settings.logger.log("Dropping invalid request header '$name': ${exception.message}")
        }
    }

    companion object {
        private val ignoredHeaders = setOf(
            "content-type",
            "user-agent",
            "accept-encoding",
            "content-encoding"
        )
    }
}
