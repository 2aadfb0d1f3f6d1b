/*
 * Returns the newest ping row by timestamp, logging a query failure and returning null instead of
 * throwing.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.utils.logger.Logger

import java.sql.SQLException

internal class OrmLitePingDataSource(context: Context) : SyncableEventDataSource.Ping(context) {

    override fun getLast(): PingEntity? {
        return try {
            // An empty table also yields null through firstOrNull.
            return dao.queryBuilder().limit(1).orderBy("timestamp",  false).query().firstOrNull()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting unsent Ping list")
            null
        }
    }

}
