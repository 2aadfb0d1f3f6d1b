/*
 * Builds a Gson by handing GsonFactory.create the four ping model classes: packet, latency, jitter
 * and record. As a () -> Gson object, it can be passed wherever a Gson supplier function is taken.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.PingInfo
import com.google.gson.Gson

internal object PingInfoGsonProvider: () -> Gson {
    override fun invoke(): Gson = GsonFactory.create(
        listOf(
            PingInfo.PingResult2.PingPacket::class.java,
            PingInfo.PingResult2.Latency::class.java,
            PingInfo.PingResult2.Jitter::class.java,
            PingInfo.PingRecord::class.java
        )
    )
}
