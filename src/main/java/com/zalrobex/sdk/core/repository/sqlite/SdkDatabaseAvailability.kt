/*
 * Allows data generation only when the host app is not a debug build, as reported by the
 * ServiceLocator's app host.
 */
package com.zalrobex.sdk.core.repository.sqlite

import android.content.Context
import com.zalrobex.weplansdk.ServiceLocator

internal object SdkDatabaseAvailability {

    private fun isAppHostInRelease(context: Context): Boolean {
        return !ServiceLocator.getInstance(context).getAppHost().isDebug()
    }

    fun canGenerateData(context: Context): Boolean {
        return isAppHostInRelease(context)
    }
}
