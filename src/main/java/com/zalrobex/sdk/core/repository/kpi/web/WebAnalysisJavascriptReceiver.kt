/*
 * Passes page timing text from JavaScript in a WebView to a Kotlin callback, logging it first.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import android.webkit.JavascriptInterface
import com.zalrobex.utils.logger.Logger

class WebAnalysisJavascriptReceiver(private val callback: (rawTiming: String) -> Unit) {
    @JavascriptInterface
    fun getRawTiming(timing: String) {
        Logger.info("TIMING: $timing")
        callback(timing)
    }
}
