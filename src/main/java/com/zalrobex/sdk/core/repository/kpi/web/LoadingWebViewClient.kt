/*
 * Times a page load in a WebView, then, after a configured wait, runs a script that asks the page
 * to send its navigation timing back through the registered JavaScript interface. It also reports
 * main-frame load errors. It shares the `finished` flag with the data source, whose timeout
 * reports an error only while the flag is false. The flag is set true just before the script runs,
 * or when an error is reported. Of the two onReceivedError overloads, only the one that matches
 * the OS version reports, so each error is reported by at most one of them.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WebAnalysisError
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.zalrobex.weplansdk.WebErrorCode
import kotlin.jvm.internal.Ref

internal class LoadingWebViewClient(
    private val requestTimeMillis: Long,
    private val settings: WebAnalysisSettings,
    private val finished: Ref.BooleanRef,
    private val source: WebViewWebAnalysisDataSource,
    private val onError: (WebAnalysisError) -> Unit
) : WebViewClient() {

    // Taken on first use, which is when the page starts
    private val startMillis: Long by lazy { WeplanDateUtils.nowMillis() }

    /**
     * Sets `finished` before calling onError so that the data source's pending timeout does not
     * also report. The raw WebView error code is mapped through WebErrorCode.fromCode.
     */
    private fun reportError(errorCode: Int, description: String?) {
        finished.element = true
        onError(WebViewWebAnalysisDataSource.AnalysisError(WebErrorCode.fromCode(errorCode), description))
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // Time from onPageStarted to this callback. If this runs first, startMillis is taken now
        // and the result is 0.
        val elapsed = WeplanDateUtils.nowMillis() - startMillis
        Logger.Log.info("Web loaded in ${elapsed}ms")

        // Runs on the main looper after the configured load wait. Until then `finished` stays
        // false, so the data source's timeout can still fire if its maximum wait is shorter.
        Handler(Looper.getMainLooper()).postDelayed({
            injectScript(finished, source, view)
        }, settings.getLoadWaitTimeMillis())
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Delay between the load request and the page start. For example, a request at 1000 and a
        // start at 1350 gives 350ms.
        val elapsed = startMillis - requestTimeMillis
        Logger.Log.info("Web shown in ${elapsed}ms")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // API 23 and up report here. Only main-frame failures count, so a failed image or script
        // on the page does not end the analysis.
        if (OSVersionUtils.isGreaterOrEqualThanMarshmallow() && error != null && request?.isForMainFrame == true) reportError(error.errorCode, error.description.toString())
    }

    /**
     * Marks the load finished, which disarms the timeout, then calls the interface registered as
     * WeplanAnalytics with the page's performance timing as a JSON string.
     */
    private fun injectScript(ref: Ref.BooleanRef, source: WebViewWebAnalysisDataSource, view: WebView) {
        ref.element = true
        source.loadScript(view, "WeplanAnalytics.getRawTiming(JSON.stringify(window.performance.timing.toJSON()));")
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Below API 23 this overload reports every error it receives, with no main-frame check.
        if (!OSVersionUtils.isGreaterOrEqualThanMarshmallow()) reportError(errorCode, description)
    }
}
