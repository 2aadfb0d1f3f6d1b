/*
 * Finds the newest location-cell row that matches one subscription, cell id and geohash within a
 * timestamp window. The built statement and the dates of the result are logged before the first
 * row is returned, and an SQLException is logged and yields null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkSubscription

import java.sql.SQLException

internal class OrmLiteLocationCellDataSource(context: Context) : SyncableEventDataSource.LocationCell(context) {

    override fun getLatest(
        sdkSubscription: SdkSubscription,
        startMillis: Long,
        endMillis: Long,
        cellId: Long,
        geohash: String
    ): LocationCellEntity? {
        try {
            return dao.queryBuilder().limit(1).orderBy("timestamp",  false).where()
                .between("timestamp", startMillis, endMillis).and()
                .eq("subscription_id", sdkSubscription.subscriptionId).and()
                .eq("cell_id", cellId).and()
                .eq("geohash", geohash).apply {
                    // Logs the SQL text before it runs, which shows how the four chained filters
                    // were combined.
                    Logger.info("Query: ${this.statement}")
                }.query().apply {
                    // With the limit of one, this list holds at most one date.
                    Logger.info("Query Result: ${this.map { it.date }}")
                }.firstOrNull()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting unsent LocationCellEntity list")
            return null
        }
    }

}
