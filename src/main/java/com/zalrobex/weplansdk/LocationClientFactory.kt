/*
 * Returns a new LocationClientImpl for the given context on every call.
 */
package com.zalrobex.weplansdk

import android.content.Context

object LocationClientFactory {
    fun create(context: Context): LocationClient {
        return LocationClientImpl(context)
    }
}
