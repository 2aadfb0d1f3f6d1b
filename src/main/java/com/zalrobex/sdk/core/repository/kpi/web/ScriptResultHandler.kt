/*
 * Receives the raw timing JSON that the page script sends back and parses it with the data
 * source's Gson. It then calls onSuccess with the parsed timing, or onError with InvalidResult
 * when the text is empty or parses to null. Once the shared `received` flag is set, later calls
 * are ignored.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import com.zalrobex.weplansdk.WebAnalysisError
import com.zalrobex.weplansdk.WebAnalysisErrors
import com.zalrobex.weplansdk.WebTiming
import kotlin.jvm.internal.Ref

internal class ScriptResultHandler(
    private val received: Ref.BooleanRef,
    private val source: WebViewWebAnalysisDataSource,
    private val onError: (WebAnalysisError) -> Unit,
    private val onSuccess: (WebTiming) -> Unit
) : Function1<String, Unit> {

    override fun invoke(timingRaw: String) {
        if (received.element) return

        if (timingRaw.isNotEmpty()) {
            // A body of "null" makes fromJson return null, which leads to InvalidResult below.
            val timing = source.gson.fromJson(timingRaw, WebTiming::class.java)
            if (timing != null) {
                onSuccess(timing)
            } else {
                onError(WebAnalysisErrors.InvalidResult)
            }
        } else {
            onError(WebAnalysisErrors.InvalidResult)
        }

        // Set after the callback has run, so any later call from the page returns early at the
        // top.
        received.element = true
    }
}
