/*
 * Adds the read and delete operations that syncing needs on top of the SDK base source: rows in a
 * timestamp window, the newest row, and deletion by row id. Query failures are logged and turned
 * into null or an empty list instead of being thrown.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.KpiData
import com.zalrobex.weplansdk.SyncableDataSource

import java.sql.SQLException

internal abstract class SyncableSdkDataOrmLiteDataSource<RAW : SyncableEntity<SNAPSHOT>, SNAPSHOT : KpiData> (
    context: Context,
    classType: Class<RAW>
) : SdkDataOrmLiteBasicDataSource<RAW>(context, classType), SyncableDataSource<RAW> {

    override fun deleteData(data: List<RAW>) {
        deleteBatch(data.map { it.getRowId() })
    }

    override fun getLast(): RAW? {
        return try {
            // Sorted by timestamp descending and limited to one, so this is the newest row by
            // time, or null on an empty table.
            dao.queryBuilder().limit(1L).orderBy("timestamp", false).query().firstOrNull()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting last ${dao.dataClass}")
            null
        }
    }

    override fun getData(startMillis: Long, endMillis: Long, limit: Long): List<RAW> {
        return try {
            // BETWEEN includes both ends, so rows at exactly startMillis or endMillis are
            // returned. Results come in ascending _id order capped at limit; with limit 100 and
            // 250 matching rows, the 100 lowest ids come back.
            dao.queryBuilder().limit(limit).orderBy("_id", true).where().between("timestamp", startMillis, endMillis).query()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting unsent ${dao.dataClass} list")
            listOf()
        }
    }
}
