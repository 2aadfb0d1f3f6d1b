/*
 * Turns KpiData snapshots into stored rows for event data sources. save builds a fresh row from
 * the factory lambda, fills it from the snapshot and subscription, then writes it through saveRaw.
 * The same factory is also called once at construction to supply the row class passed to the
 * parent.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.weplansdk.EventDataSource
import com.zalrobex.weplansdk.KpiData
import com.zalrobex.weplansdk.SdkSubscription

internal abstract class SyncableEventSdkDataOrmLiteDataSource<RAW : SyncableEntity<SNAPSHOT>, SNAPSHOT : KpiData> (
    context: Context,
    private val createModelInstance: () -> RAW
) : SyncableSdkDataOrmLiteDataSource<RAW, SNAPSHOT>(context, createModelInstance().javaClass), EventDataSource<RAW, SNAPSHOT> {

    override fun save(snapshot: SNAPSHOT, sdkSubscription: SdkSubscription) {
        // A new row object on every call, so no earlier row instance is reused between saves.
        val model = createModelInstance().apply {
            this.setCommonInfo(sdkSubscription.subscriptionId, snapshot)
            this.setCustomData(snapshot)
        }
        saveRaw(model)
    }
}
