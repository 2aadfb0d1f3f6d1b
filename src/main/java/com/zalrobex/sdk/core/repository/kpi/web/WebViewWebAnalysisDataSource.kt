/*
 * Measures how a URL loads in an off-screen WebView and returns the result through a callback.
 * doAnalysis creates the WebView on the main looper and sizes it to the display. loadAnalyzedUrl
 * then attaches a JavaScript receiver backed by ScriptResultHandler and a LoadingWebViewClient,
 * and starts a timeout. The first outcome ends the analysis: parsed timing, a load error or the
 * timeout. The WebView is then destroyed and an AnalysisResult is passed to the caller. Two
 * per-load flags link the parts: `received` guards the script handler, and `finished` disarms the
 * timeout.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.webkit.WebView
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WebAnalysisError
import com.zalrobex.weplansdk.WebAnalysisErrors
import com.zalrobex.weplansdk.WebAnalysisResult
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.zalrobex.weplansdk.WebErrorCode
import com.zalrobex.weplansdk.WebTiming
import com.zalrobex.weplansdk.WebTimingDelta
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

class WebViewWebAnalysisDataSource(private val context: Context) {

    /**
     * SCRIPT_NAME is the JavaScript global under which the receiver is registered and which the
     * injected script calls back.
     */
    companion object {
        private const val SCRIPT = "$SCRIPT_NAME.getRawTiming(JSON.stringify(window.performance.timing.toJSON()));"
        private const val SCRIPT_NAME = "WeplanAnalytics"
    }

    /**
     * Built once, on first use by ScriptResultHandler. The custom deserializer lets Gson produce
     * the WebTiming interface.
     */
    internal val gson: Gson by lazy {
        GsonBuilder().registerTypeAdapter(WebTiming::class.java, TimingDeserializer()).create()
    }
    /**
     * Read once from the default display in pixels. It sets the WebView's layout size and the
     * width and height of every result.
     */
    private val displayInfo: DisplaySize by lazy {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
            val point = Point()
            defaultDisplay.getSize(point)
            DisplaySize(point.x, point.y)
        }
    }

    /**
     * The WebView is never attached to a window, so measure and layout give it the display size
     * directly. JavaScript is enabled for the timing script, and file-URL access is turned off.
     */
    private fun initWebView(webView: WebView): WebView {
        with(webView) {
            isDrawingCacheEnabled = true
            measure(displayInfo.width, displayInfo.height)
            layout(
                0, 0, displayInfo.width,
                displayInfo.height)
            settings.javaScriptEnabled = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
        }

        return webView
    }

    private fun loadAnalyzedUrl(webView: WebView,
                                url: String,
                                settings: WebAnalysisSettings,
                                onSuccess: (WebTiming) -> Unit,
                                onError: (WebAnalysisError) -> Unit) {

        Logger.Log.info("Loading URL: $url")

        with(webView) {
            // Clears the memory and disk cache, so resources are fetched again rather than served
            // from earlier analyses.
            clearCache(true)

            val received = Ref.BooleanRef()

            val handler = ScriptResultHandler(received, this@WebViewWebAnalysisDataSource, onError, onSuccess)
            // Registered before loadUrl, because WebView injects interfaces into the next page
            // that loads.
            addJavascriptInterface(WebAnalysisJavascriptReceiver(handler), SCRIPT_NAME)

            val finished = Ref.BooleanRef()
            val requestTimeMillis = WeplanDateUtils.nowMillis()

            webViewClient = LoadingWebViewClient(requestTimeMillis, settings, finished, this@WebViewWebAnalysisDataSource, onError)
            loadUrl(url)

            // Reports a timeout if the page has not finished loading in time
            Handler(Looper.getMainLooper()).postDelayed({
                // Only `finished` is checked. For example, with a maximum wait of 10000, a page
                // that has neither errored nor reached script injection by then produces Timeout.
                if (!finished.element) {
                    onError(WebAnalysisErrors.Timeout)
                }
            }, settings.getMaxWaitTimeMillis())
        }
    }

    internal fun loadScript(webView: WebView, script: String) {
        // Wraps the script in an immediately invoked function and runs it as a javascript: URL in
        // the current page.
        webView.loadUrl("javascript:(function() { $script })()")
    }

    private fun takeSnapshot(webView: WebView): Bitmap? {
        return null
    }

    private fun toDelta(timing: WebTiming): WebTimingDelta {
        return TimingDelta(timing)
    }

    /**
     * Posted to the main looper. The interface is removed before destroy.
     */
    private fun releaseWebView(webView: WebView) {
        Handler(Looper.getMainLooper()).post {
            webView.stopLoading()
            webView.removeJavascriptInterface(SCRIPT_NAME)
            webView.destroy()
        }
    }

    /**
     * All WebView work runs on the main looper. The callback gets null only if setup throws.
     * Otherwise it gets a result holding either timing and delta, or an error.
     */
    fun doAnalysis(url: String, settings: WebAnalysisSettings, callback: (WebAnalysisResult?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            try {
                val webView = WebView(context).let { initWebView(it) }
                loadAnalyzedUrl(webView, url, settings, { timing ->
                    val result = AnalysisResult(url, displayInfo, settings, timing, toDelta(timing), error = null, snapshot = takeSnapshot(webView))
                    // The WebView is released before the callback runs, so the callback never sees
                    // a live view.
                    releaseWebView(webView)
                    callback(result)
                }, { error ->
                    releaseWebView(webView)
                    // Every error path, including the timeout, builds a result with timing, delta
                    // and snapshot all null.
                    callback(AnalysisResult(url, displayInfo, settings, timing = null, delta = null, error = error, snapshot = null))
                })
            } catch (e: Exception) {
                // Only exceptions from creating, configuring or starting the load reach here.
                // Later failures go through the error callback instead.
                callback(null)
            }
        }
    }

    /**
     * Display size in pixels.
     */
    class DisplaySize(
        val width: Int,
        val height: Int
    )

    /**
     * typeOfT and context are ignored. The element is read as a JSON object, so a non-object value
     * makes the cast throw.
     */
    class TimingDeserializer : JsonDeserializer<WebTiming> {

        override fun deserialize(json: JsonElement?,
                                 typeOfT: Type?,
                                 context: JsonDeserializationContext?): WebTiming? {

            return if (json == null) {
                null
            } else {
                return TimingDeserializer.Timing(json as JsonObject)
            }
        }

        /**
         * A missing key becomes WeplanDate(0). For example, {"fetchStart":1500} gives fetchStart =
         * WeplanDate(1500) and 0 for every other field.
         */
        class Timing(json: JsonObject) : WebTiming {

            override val connectStart = WeplanDate(json.get("connectStart")?.asLong ?: 0L)
            override val navigationStart = WeplanDate(json.get("navigationStart")?.asLong ?: 0L)
            override val loadEventEnd = WeplanDate(json.get("loadEventEnd")?.asLong ?: 0L)
            override val domLoading = WeplanDate(json.get("domLoading")?.asLong ?: 0L)
            override val secureConnectionStart = WeplanDate(json.get("secureConnectionStart")?.asLong ?: 0L)
            override val fetchStart = WeplanDate(json.get("fetchStart")?.asLong ?: 0L)
            override val domContentLoadedEventStart = WeplanDate(json.get("domContentLoadedEventStart")?.asLong ?: 0L)
            override val responseStart = WeplanDate(json.get("responseStart")?.asLong ?: 0L)
            override val responseEnd = WeplanDate(json.get("responseEnd")?.asLong ?: 0L)
            override val domInteractive = WeplanDate(json.get("domInteractive")?.asLong ?: 0L)
            override val domainLookupEnd = WeplanDate(json.get("domainLookupEnd")?.asLong ?: 0L)
            override val redirectStart = WeplanDate(json.get("redirectStart")?.asLong ?: 0L)
            override val requestStart = WeplanDate(json.get("requestStart")?.asLong ?: 0L)
            override val unloadEventEnd = WeplanDate(json.get("unloadEventEnd")?.asLong ?: 0L)
            override val unloadEventStart = WeplanDate(json.get("unloadEventStart")?.asLong ?: 0L)
            override val domComplete = WeplanDate(json.get("domComplete")?.asLong ?: 0L)
            override val domainLookupStart = WeplanDate(json.get("domainLookupStart")?.asLong ?: 0L)
            override val loadEventStart = WeplanDate(json.get("loadEventStart")?.asLong ?: 0L)
            override val domContentLoadedEventEnd = WeplanDate(json.get("domContentLoadedEventEnd")?.asLong ?: 0L)
            override val redirectEnd = WeplanDate(json.get("redirectEnd")?.asLong ?: 0L)
            override val connectEnd = WeplanDate(json.get("connectEnd")?.asLong ?: 0L)
        }
    }

    /**
     * Width and height come from the display size captured for the analysis, not from the page.
     */
    class AnalysisResult(override val url: String,
                         private val displayInfo: DisplaySize,
                         override val settings: WebAnalysisSettings,
                         override val timing: WebTiming? = null,
                         override val delta: WebTimingDelta? = null,
                         override val error: WebAnalysisError? = null,
                         override val snapshot: Bitmap? = null
    ) : WebAnalysisResult {

        override val width: Int
            get() = displayInfo.width

        override val height: Int
            get() = displayInfo.height
    }

    /**
     * Holds the mapped WebView error code and its description. The description may be null on the
     * older overload.
     */
    class AnalysisError(
        override val code: WebErrorCode,
        override val description: String?
    ) : WebAnalysisError {

    }
}
