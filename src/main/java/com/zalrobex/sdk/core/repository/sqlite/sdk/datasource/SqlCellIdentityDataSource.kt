/*
 * Stores cell identities as rows and reads them back. add converts a CellIdentity through parse
 * and writes it, while getAll and getLastDate read rows ordered by timestamp descending. Query
 * failures are logged and replaced by an empty list or a zero date.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityDataSource

import java.sql.SQLException

internal class SqlCellIdentityDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<CellIdentityEntity>(context, CellIdentityEntity::class.java), CellIdentityDataSource<CellIdentityEntity> {

    override fun getAll(): List<CellIdentityEntity> {
        return try {
            // Newest first with no limit, so every stored row is loaded into memory.
            dao.queryBuilder().orderBy("timestamp", false).query()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting CellIdentity list")
            listOf()
        }
    }

    override fun parse(cellIdentity: CellIdentity): CellIdentityEntity {
        return CellIdentityEntity().init(cellIdentity)
    }

    override fun add(cellIdentity: CellIdentity) {
        saveRaw(parse(cellIdentity))
    }

    override fun getLastDate(): WeplanDate {
        return try {
            // An empty table and a query failure both give WeplanDate(0L), so callers cannot tell
            // the two cases apart from the result.
            dao.queryBuilder().orderBy("timestamp", false).limit(1L).query().firstOrNull()?.date ?: WeplanDate(0L)
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting CellIdentity list")
            WeplanDate(0L)
        }
    }
}
