/*
 * Keeps Wi-Fi provider records in the SDK database. They are looked up by BSSID or, for rows
 * carrying the fixed BSSID 02:00:00:00:00:00, by private IP. Only rows with that fixed BSSID are
 * removed by deleteExpired once expires_at has passed. Lookups log failures and return null or an
 * empty list.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WifiProvider
import com.zalrobex.weplansdk.WifiProviderDataSource

import java.sql.SQLException

internal class SqliteWifiProviderDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<WifiProviderEntity>(context, WifiProviderEntity::class.java), WifiProviderDataSource {

    fun getAll(): List<WifiProvider> {
        return try {
            // Sorted by descending _id, with no limit, so all rows are returned.
            dao.queryBuilder().orderBy("_id", false).query()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting ${dao.dataClass}")
            listOf()
        }
    }

    override fun getByBssid(bssid: String): WifiProvider? {
        return try {
            // Descending _id with queryForFirst returns the row with the largest id when several
            // rows share this BSSID.
            dao.queryBuilder().orderBy("_id", false).where()
                .eq("wifi_bssid", bssid).queryForFirst()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting ${dao.dataClass} by bssid: $bssid")
            null
        }
    }

    override fun getUnknownWifiProviderByIp(ip: String): WifiProvider? {
        return try {
            // Matches only rows whose BSSID is the fixed literal, so a provider with any other
            // BSSID is never returned here, even if its IP matches.
            dao.queryBuilder().orderBy("_id", false).where()
                .eq("private_ip", ip).and()
                .eq("wifi_bssid", "02:00:00:00:00:00").queryForFirst()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting ${dao.dataClass} by ip: $ip")
            null
        }
    }

    override fun save(data: WifiProvider) {
        saveRaw(WifiProviderEntity().invoke(data))
    }

    override fun deleteAll() {
        try {
            // A delete builder with no where clause removes every row in the table.
            dao.deleteBuilder().delete()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error in deleteAll")
        }
    }

    override fun deleteExpired() {
        try {
            dao.deleteBuilder().apply {
                // Targets fixed-BSSID rows whose expires_at is earlier than the current time in
                // milliseconds. Rows with any other BSSID stay regardless of expiry.
                this.where().eq("wifi_bssid", "02:00:00:00:00:00").and()
                    .lt("expires_at", WeplanDateUtils.nowMillis())
                // The where clause must be set on this builder before delete runs; without it, the
                // whole table would be cleared as in deleteAll.
                this.delete()
            }
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error in deleteExpired")
        }
    }

}
